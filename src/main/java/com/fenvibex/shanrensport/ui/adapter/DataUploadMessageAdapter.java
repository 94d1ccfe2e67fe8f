/*
 * Lists upload records; each row joins the file name with a localized success message and shows
 * the upload time.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.AutoUploadBean;
import com.fenvibex.shanrensport.utils.DateUtils;

import java.util.List;

public class DataUploadMessageAdapter extends BaseSlideRecyclerViewAdapter<AutoUploadBean> {
    public DataUploadMessageAdapter(Context context, List<AutoUploadBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, AutoUploadBean item, int position) {
        TextView dataUploadContext = (TextView) holder.getView(R.id.tv_data_upload_context);
        TextView dataUploadTime = (TextView) holder.getView(R.id.tv_data_upload_time);

        String uploadMsg = item.getFileName() + " " + mContext.getString(R.string.msg_uploading_successful);
        dataUploadContext.setText(uploadMsg);

        long uploadTime = item.getUploadTime();
        // The upload time is treated as seconds and scaled to milliseconds before formatting; for
        // example, 1700 becomes 1700000 ms.
        dataUploadTime.setText(DateUtils.getTimeFormatYear(uploadTime * 1000L));
    }
}
