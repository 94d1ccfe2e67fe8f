/*
 * Binds each TrackFileBean into a slide-to-reveal list row showing its date, two times, its size
 * in kilobytes, an optional "24h" tag and a download button. Row clicks are not handled here. The
 * delete area and the download button pass the bound position to listeners that the host sets
 * after construction, and a click is dropped while the matching listener is still null. The
 * downshow flag, fixed at construction, decides whether the download button is visible at all.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TrackFileBean;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;

import java.util.List;

public class TrackDownloadListAdapter extends BaseSlideRecyclerViewAdapter<TrackFileBean> {
    /**
     * When false, onBindData hides the download button on every row, and this adapter never shows
     * it again.
     */
    private boolean downshow;

    public interface onItemDownloadListener {
        void onDownloadClick(int position);
    }
  public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }
    private OnDeleteClickLister mDeleteClickListener;
    private onItemDownloadListener onDownloadClick;

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        this.mDeleteClickListener = listener;
    }

    public void setOnItemDownloadListener(onItemDownloadListener clickListener) {
        this.onDownloadClick = clickListener;
    }

    /**
     * The three-argument form keeps the download button visible.
     */
    public TrackDownloadListAdapter(Context context, List<TrackFileBean> list, int resId) {
        super(context, list, resId);
        this.downshow = true;
    }

    public TrackDownloadListAdapter(Context context, List<TrackFileBean> list, int resId, boolean downshow) {
        super(context, list, resId);
        this.downshow = downshow;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TrackFileBean model, final int position) {
        TextView tv_track_down_date = (TextView) holder.getView(R.id.tv_track_down_date);
        TextView tv_track_down_size = (TextView) holder.getView(R.id.tv_track_down_size);
        TextView tv_track_down_fittype = (TextView) holder.getView(R.id.tv_track_down_fittype);
        TextView tv_track_down_time = (TextView) holder.getView(R.id.tv_track_down_time);
        TextView tv_track_down_time1 = (TextView) holder.getView(R.id.tv_track_down_time1);
        TextView tv_track_down_start = (TextView) holder.getView(R.id.tv_track_down_start);
     View delete = holder.getView(R.id.tv_delete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener may still be unset, and the position is the one captured when
                    // the row was bound.
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(view, position);
                    }
                }
            });
        tv_track_down_date.setText(model.getDateYMD());
        // The file size in bytes becomes kilobytes before formatting. For example, 2048 bytes
        // gives 2.0, then the text returned by getDoubleInt followed by "kb".
        tv_track_down_size.setText(StringFormatUtils.getDoubleInt(model.getFilesize() / 1024.0) + "kb");
        tv_track_down_time.setText(model.getDateTime());
        tv_track_down_time1.setText(model.getDateTime1());
        // A track that is already downloaded gets a disabled button, so the click listener set
        // below does not fire for it. Both branches set the text and the enabled state because
        // recycled rows keep the previous row's values.
        if (model.isDownload()) {
            tv_track_down_start.setText(MyApplication.getInstance().getResources().getString(R.string.txt_download_yes));
            tv_track_down_start.setEnabled(false);
        } else {
            tv_track_down_start.setText(MyApplication.getInstance().getResources().getString(R.string.txt_download) );
            tv_track_down_start.setEnabled(true);
        }
        if (!this.downshow) {
            tv_track_down_start.setVisibility(View.INVISIBLE);
        }
        String fname = model.getFileName();
        // Any file name containing ".24h" anywhere gets the tag. The name must not be null, or
        // contains throws here.
        if (fname.contains(".24h")) {
            tv_track_down_fittype.setText("24h");
            tv_track_down_fittype.setVisibility(View.VISIBLE);
        } else {
            tv_track_down_fittype.setVisibility(View.INVISIBLE);
        }
        tv_track_down_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDownloadClick != null) {
                    onDownloadClick.onDownloadClick(position);
                }
            }
        });
    }
}
