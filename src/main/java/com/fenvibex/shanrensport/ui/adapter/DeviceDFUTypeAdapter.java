/*
 * Shows firmware choices as rows with an icon drawable resource and a name from each FirmwareBean;
 * row selection goes through the base adapter's item click listener with the row position.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.FirmwareBean;

import java.util.List;

public class DeviceDFUTypeAdapter extends BaseSlideRecyclerViewAdapter<FirmwareBean> {
    public DeviceDFUTypeAdapter(Context context, List<FirmwareBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, FirmwareBean item, int position) {
        ImageView icon = (ImageView) holder.getView(R.id.iv_restore_icon);
        TextView name = (TextView) holder.getView(R.id.iv_restore_name);

        icon.setImageResource(item.getIcon());
        name.setText(item.getName());
    }


}
