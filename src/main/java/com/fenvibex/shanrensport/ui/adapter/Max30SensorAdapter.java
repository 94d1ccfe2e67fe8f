/*
 * Renders paired sensors as rows, each with a delete button, a connection-type icon, an optional
 * signal reading, and a type label and image chosen by the entry's type code. Rows with no name
 * show only the type label, while named rows show the type and the name. Delete taps reach the
 * listener set through setOnDeleteClickListener, together with the row position stored in the
 * button's tag at bind time.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.MenuBean;
import com.fenvibex.shanrensport.utils.ViewUtils;

import java.util.List;

public class Max30SensorAdapter extends BaseSlideRecyclerViewAdapter<MenuBean> {
    /**
     * Stays null until setOnDeleteClickListener is called; delete taps before that do nothing.
     */
    private RecordAdapter.OnDeleteClickLister mDeleteClickListener;

    public Max30SensorAdapter(Context context, List<MenuBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void onBindData(BaseSlideRecyclerViewAdapter.RecyclerViewHolder holder, final MenuBean bean, final int position) {
        TextView tvDlete = holder.getView(R.id.tv_delete_max30_sensor);
        ImageView ivSingle = holder.getView(R.id.iv_max30_sensor_single);
        TextView tvSingle = holder.getView(R.id.tv_max30_sensor_single);
        ImageView ivImage = holder.getView(R.id.iv_max30_sensor_image);
        TextView tvNameImage = holder.getView(R.id.tv_max30_sensor_name_image);
        TextView tvOnlyName = holder.getView(R.id.tv_max30_sensor_only_name);
        TextView tvType = holder.getView(R.id.tv_max30_sensor_type);
        TextView tvName = holder.getView(R.id.tv_max30_sensor_name);
        tvDlete.setVisibility(View.VISIBLE);
        tvNameImage.setText(bean.getValue());
        // Device type 1 puts the blue drawable at the end of the label; every other value gets the
        // ant icon.
        if (bean.getDeviceType() == 1) {
            tvNameImage.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.blue, 0);
        } else {
            tvNameImage.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ant_icon, 0);
        }
        // A null or empty name selects the type-only layout. Otherwise both the type and the name
        // views are shown.
        if (TextUtils.isEmpty(bean.getName())) {
            tvOnlyName.setVisibility(View.VISIBLE);
            tvType.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
        } else {
            tvOnlyName.setVisibility(View.GONE);
            tvType.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
        }
        tvName.setText(bean.getName());
        int rssi = bean.getRssi();
        // An RSSI of zero counts as no reading and hides the icon and the number. A nonzero value
        // such as -60 is shown as text and passed to ViewUtils to pick the signal icon.
        if (rssi == 0) {
            ivSingle.setVisibility(View.GONE);
            tvSingle.setVisibility(View.GONE);
        } else {
            tvSingle.setText(rssi + "");
            ivSingle.setVisibility(View.VISIBLE);
            tvSingle.setVisibility(View.VISIBLE);
            ViewUtils.getInstance().setDeviceSingleImage(ivSingle, rssi);
        }

        // Type codes 1 to 6 set both labels and the image. Any other code changes none of them, so
        // they keep whatever the row last displayed.
        switch (bean.getType()) {
            case 6:
                tvOnlyName.setText(R.string.txt_raze);
                tvType.setText(R.string.txt_raze);
                ivImage.setImageResource(R.drawable.ico_list_razpro);
                break;
            case 4:
                tvOnlyName.setText(R.string.heart_rate);
                tvType.setText(R.string.heart_rate);
                ivImage.setImageResource(R.drawable.ico_list_rate80);
                break;
            case 1:
                tvOnlyName.setText(R.string.txt_speed);
                tvType.setText(R.string.txt_speed);
                ivImage.setImageResource(R.drawable.ico_list_speed);
                break;
            case 2:
                tvOnlyName.setText(R.string.txt_cadence);
                tvType.setText(R.string.txt_cadence);
                ivImage.setImageResource(R.drawable.ico_list_cadence);
                break;
            case 3:
                tvOnlyName.setText(R.string.txt_speed_cadence);
                tvType.setText(R.string.txt_speed_cadence);
                ivImage.setImageResource(R.drawable.ico_list_speed);
                break;
            case 5:
                tvOnlyName.setText(R.string.power);
                tvType.setText(R.string.power);
                ivImage.setImageResource(R.drawable.ico_list_power);
                break;
        }

        // The tag is refreshed on every bind, while the listener is attached only once per view.
        // Because the listener reads the tag at click time, it reports the row's current position,
        // not the one it had when the listener was added.
        tvDlete.setTag(position);
        // Prevents a recycled view from getting a new lambda on each bind. The single listener
        // works for every position because it reads the tag.
        if(!tvDlete.hasOnClickListeners()){
            tvDlete.setOnClickListener(v -> {
                if(mDeleteClickListener != null){
                    mDeleteClickListener.onDeleteClick(v, (int) v.getTag());
                }
            });
        }
    }
    public void setOnDeleteClickListener(RecordAdapter.OnDeleteClickLister listener){
        mDeleteClickListener = listener;
    }
}
