/*
 * Shows each track file as a row with date, two time fields, size, a 24h marker and a download
 * status. The status has three cases: done when the file is flagged downloaded or progress is 100,
 * in progress with a red progress bar when progress is above 0, and waiting otherwise. The status
 * view is disabled, so it displays state only.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TrackFileBean;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;

import java.util.List;

public class MilesAutoDownloadAdapter extends BaseSlideRecyclerViewAdapter<TrackFileBean> {

    public MilesAutoDownloadAdapter(Context context, List<TrackFileBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void onBindData(final BaseSlideRecyclerViewAdapter.RecyclerViewHolder holder, final TrackFileBean bean, final int position) {
        TextView tvDate = holder.getView(R.id.tv_track_down_date);
        TextView tvSize = holder.getView(R.id.tv_track_down_size);
        TextView tvFittype = holder.getView(R.id.tv_track_down_fittype);
        TextView tvTime = holder.getView(R.id.tv_track_down_time);
        TextView tv_track_down_time1 = holder.getView(R.id.tv_track_down_time1);
        TextView tvStart = holder.getView(R.id.tv_track_down_start);
        ProgressBar pbProgress = holder.getView(R.id.pb_track_down_progress);
        pbProgress.setProgressTintList(ColorStateList.valueOf(Color.RED));
        tvDate.setText(bean.getDateYMD());
        // Divides the file size by 1024 before StringFormatUtils formats it and "kb" is appended,
        // so 2048 becomes 2 before the suffix.
        tvSize.setText(StringFormatUtils.getDoubleInt(bean.getFilesize() / 1024d) + "kb");
        tvTime.setText(bean.getDateTime());
        tv_track_down_time1.setText(bean.getDateTime1());
        tvStart.setEnabled(false);
        // The done check comes first, so progress 100 shows as done even though it also satisfies
        // the in-progress test below.
        if (bean.isDownload() || bean.getProgress() == 100) {
            tvStart.setText(MyApplication.getInstance().getResources().getString(R.string.txt_download_yes));
            pbProgress.setVisibility(View.GONE);
        } else if (bean.getProgress() > 0) {
            tvStart.setText(MyApplication.getInstance().getResources().getString(R.string.txt_download_curr));
            pbProgress.setProgress(bean.getProgress());
            pbProgress.setVisibility(View.VISIBLE);
        } else {
            tvStart.setText(MyApplication.getInstance().getResources().getString(R.string.txt_download_wait));
            pbProgress.setVisibility(View.GONE);
        }
        // Any file name containing ".24h" shows the marker. INVISIBLE rather than GONE keeps the
        // marker's space in the layout when it is hidden.
        if (bean.getFileName().contains(".24h")) {
            tvFittype.setText("24h");
            tvFittype.setVisibility(View.VISIBLE);
        } else {
            tvFittype.setVisibility(View.INVISIBLE);
        }
    }
}
