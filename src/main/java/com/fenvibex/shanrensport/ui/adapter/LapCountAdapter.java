/*
 * Fills a lap table row with the lap number, formatted time, distance and average speed. The unit
 * flag given at construction selects the units. Laps marked fast are drawn in green in all four
 * columns, and all other laps in black.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.LapBean;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;

import java.util.List;

public class LapCountAdapter extends BaseSlideRecyclerViewAdapter<LapBean> {
    /**
     * Passed unchanged to UnitUtil for both distance and speed; what true or false selects is
     * decided there.
     */
    private boolean mUnit;

    public LapCountAdapter(Context context, List<LapBean> data, int layoutId, boolean unit) {
        super(context, data, layoutId);
        this.mUnit = unit;
    }

    @Override
    protected void onBindData(final BaseSlideRecyclerViewAdapter.RecyclerViewHolder holder, LapBean bean, final int position) {
        AppCompatTextView tvLapCount = holder.getView(R.id.tv_lap_count);
        AppCompatTextView tvLapTime = holder.getView(R.id.tv_lap_time);
        AppCompatTextView tvLapDistance = holder.getView(R.id.tv_lap_distance);
        AppCompatTextView tvLapSpeed = holder.getView(R.id.tv_lap_avg_speed);

        // The index is zero-based, so one is added: message index 0 is shown as "1". Concatenating
        // with the empty string turns the int into text.
        tvLapCount.setText("" + (bean.getMessage_index() + 1));
        tvLapTime.setText(bean.getFormTime());
        // Total distance is divided by 1000 before formatting with one decimal place, so 2500
        // reaches UnitUtil as 2.5.
        tvLapDistance.setText(UnitUtil.getUnitJuliKm(bean.getTotal_distance() / 1000f, mUnit, 1));
        tvLapSpeed.setText(UnitUtil.getTransitionSpeed(bean.getAvg_speed(), mUnit, 1));
        // Both branches set every column's colour because rows are recycled. Setting only green
        // would leave a reused row green for a slower lap.
        if (bean.isFast()) {
            tvLapCount.setTextColor(mContext.getResources().getColor(R.color.txt_green_color));
            tvLapTime.setTextColor(mContext.getResources().getColor(R.color.txt_green_color));
            tvLapDistance.setTextColor(mContext.getResources().getColor(R.color.txt_green_color));
            tvLapSpeed.setTextColor(mContext.getResources().getColor(R.color.txt_green_color));
        } else {
            tvLapCount.setTextColor(mContext.getResources().getColor(R.color.black));
            tvLapTime.setTextColor(mContext.getResources().getColor(R.color.black));
            tvLapDistance.setTextColor(mContext.getResources().getColor(R.color.black));
            tvLapSpeed.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }
}
