/*
 * Binds paired sensor entries into swipe-to-reveal rows. Each row shows the entry's value on the
 * right with an icon for its connection kind, the sensor kind on the left, and an unbind button
 * that is always visible. A tap on unbind is passed, with the row's position, to a listener set
 * through setOnDeleteClickListener, which reuses RecordAdapter's callback interface.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.MenuBean;
import com.fenvibex.widget.layout.SettingBar;

import java.util.List;

public class PairedSensorListAdapter extends BaseSlideRecyclerViewAdapter<MenuBean> {

    /**
     * Stays null until setOnDeleteClickListener is called, and unbind taps are ignored until then.
     */
    private RecordAdapter.OnDeleteClickLister mDeleteClickListener;

    public PairedSensorListAdapter(Context context, List<MenuBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, MenuBean menuBean, final int position) {

        TextView tvdelete = (TextView) holder.getView(R.id.tv_delete_sb_sensor);
        SettingBar paired_sensor_bar = (SettingBar) holder.getView(R.id.paired_sensor_bar);

        paired_sensor_bar.setRightText(menuBean.getValue());
        // A device type of 1 gets the blue icon, and any other value gets the ant icon, so the
        // right icon is set on every bind.
        if(menuBean.getDeviceType()==1){
            paired_sensor_bar.setRightIcon(R.drawable.blue);
        }else{
            paired_sensor_bar.setRightIcon(R.drawable.ant_icon);
        }
        // Visibility and text are set on every bind, so a recycled row always shows the unbind
        // action. A type outside 1 to 6 matches no case below and leaves the left text and icon as
        // they were.
        tvdelete.setVisibility(View.VISIBLE);
        tvdelete.setText(R.string.unbind);

        // sensor type: 1 speed, 2 cadence, 3 speed/cadence, 4 heart rate, 5 power, 6 razpro
        switch (menuBean.getType()){
            case 1:
                paired_sensor_bar.setLeftText(R.string.txt_speed);
                paired_sensor_bar.setLeftIcon(R.drawable.ico_list_speed);
                break;
            case 2:
                paired_sensor_bar.setLeftText(R.string.txt_cadence);
                paired_sensor_bar.setLeftIcon(R.drawable.ico_list_cadence);
                break;
            case 3:
                paired_sensor_bar.setLeftText(R.string.txt_speed_cadence);
                paired_sensor_bar.setLeftIcon(R.drawable.ico_add_sencer);
                break;
            case 4:
                paired_sensor_bar.setLeftText(R.string.heart_rate);
                paired_sensor_bar.setLeftIcon(R.drawable.ico_list_rate80);
                break;
            case 5:
                paired_sensor_bar.setLeftText(R.string.power);
                paired_sensor_bar.setLeftIcon(R.drawable.ico_list_power);
                break;
            case 6:
                paired_sensor_bar.setLeftText(R.string.txt_raze);
                paired_sensor_bar.setLeftIcon(R.drawable.ico_list_razpro);
                break;
        }

        // the listener is only attached once per view, so the current position travels in the tag
        tvdelete.setTag(position);
        // The lambda reads mDeleteClickListener when the tap happens, not when it is attached, so
        // a listener set after rows are bound still receives the taps.
        if (!tvdelete.hasOnClickListeners()) {
            tvdelete.setOnClickListener(v -> {
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                }
            });
        }
    }
    /**
     * Replaces any earlier listener, and passing null stops taps from being forwarded.
     */
    public void setOnDeleteClickListener(RecordAdapter.OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }
}
