/*
 * Fills each track row with its start time, a headline figure with its unit, the total run time
 * and an upload button, plus an icon chosen by sport type. The headline is heart rate, calories or
 * distance depending on that type. Distance is labelled in kilometres or miles according to the
 * unit flag given at construction. The upload button calls back into the hosting
 * UploadServerActivity with the row position, so the adapter only works when that activity creates
 * it.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.ui.activity.UploadServerActivity;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;

import java.util.List;

public class UploadServerAdapter extends BaseSlideRecyclerViewAdapter<TracksBean> {
    private Activity mActivity;
private Typeface typeface;
    public UploadServerAdapter(Activity context, List<TracksBean> list,boolean unitss) {
        super(context, list, R.layout.item_track_upload);
        // True selects the "km" label and false "mile". The field itself is declared at the bottom
        // of the class.
        this.unit = unitss;
        mActivity = context;
        // The custom font is read from assets once per adapter and reused for the mileage and time
        // views of every row.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/sharen.ttf");
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TracksBean model, final int position) {
        TextView tv_upload_record_starttime = (TextView) holder.getView(R.id.tv_upload_record_starttime);
        TextView tv_upload_record_mileage = (TextView) holder.getView(R.id.tv_upload_record_mileage);
        TextView tv_upload_record_unit = (TextView) holder.getView(R.id.tv_upload_record_unit);
        TextView tv_upload_record_alltime = (TextView) holder.getView(R.id.tv_upload_record_alltime);
        TextView tv_track_upload_start = (TextView) holder.getView(R.id.tv_track_upload_start);
        tv_upload_record_mileage.setTypeface(typeface);
        tv_upload_record_alltime.setTypeface(typeface);
        // Only the value 1 counts as uploaded and disables the button. Any other value leaves it
        // enabled with the upload label.
        if(model.getIsupload()==1){
            tv_track_upload_start.setEnabled(false);
            tv_track_upload_start.setText(R.string.txt_upload_cloud_uploaded);
        }else {
            tv_track_upload_start.setEnabled(true);
            tv_track_upload_start.setText(R.string.txt_upload_cloud_upload);
        }
        // Casts the adapter's activity, so any other host activity would throw ClassCastException
        // on click. This list always passes false as the second argument.
        tv_track_upload_start.setOnClickListener(view -> {
            ((UploadServerActivity) mActivity).upDataTrack(position,false);
        });

        // sport type: 2 running, 3 walking, 4 room, 5/7 heart, 6 indoor cycling, others riding
        switch (model.getShanrensport()) {
            case 2:
                tv_upload_record_starttime.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_type_running), null, null, null);
                break;
            case 3:
                tv_upload_record_starttime.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_type_trekking), null, null, null);
                break;
            case 5:
            case 7:
                tv_upload_record_starttime.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_type_heart), null, null, null);
                break;
            case 4:
                tv_upload_record_starttime.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_type_room), null, null, null);
                break;
            case 6:
                tv_upload_record_starttime.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_type_indoorcyc), null, null, null);
                break;
            default:
                tv_upload_record_starttime.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_type_riding), null, null, null);
                break;
        }
        tv_upload_record_starttime.setText(DateUtils.getTimesToString1(model.getStarttime()));
        // Types 5 and 7 show the raw heart rate value followed by "bpm".
        if (model.getShanrensport() == 5 || model.getShanrensport() == 7) {
            tv_upload_record_mileage.setText("" + model.getHeartrete());
            tv_upload_record_unit.setText("bpm");
        } else if (model.getShanrensport() == 4) {
            // The stored total is divided by 1000 and formatted with getDoubleTwo. For example,
            // 123456 becomes 123.456 before formatting, shown with the "kcal" unit.
            tv_upload_record_mileage.setText("" + StringFormatUtils.getDoubleTwo((model.getHangAllKcal() / 1000.0)));
            tv_upload_record_unit.setText("kcal");
        } else if (model.getShanrensport() == 6) {
            // Type 6 takes the same distance path as the default branch. The total is divided by
            // 1000 and passed to UnitUtil.getUnitJuliKm with the unit flag and 0; for example,
            // 5000 goes in as 5.0.
            tv_upload_record_mileage.setText(UnitUtil.getUnitJuliKm(model.getHangAllJuLi() / 1000.0f, unit, 0));
            tv_upload_record_unit.setText(unit ? "km" : "mile");
        }  else {
            tv_upload_record_mileage.setText(UnitUtil.getUnitJuliKm(model.getHangAllJuLi() / 1000.0f, unit, 0));
            tv_upload_record_unit.setText(unit ? "km" : "mile");
        }
        tv_upload_record_alltime.setText(DateUtils.getms2HMS(model.getRunTime()));
    }

    /**
     * Set only in the constructor, and read by onBindData for both the distance text and its unit
     * label.
     */
    private boolean unit;

}
