/*
 * Binds TrackFileBean items into notification rows. The item's date-time string goes into the time
 * view, its year-month-day string is used as the title, and its file name fills the body text;
 * every field is rewritten on each bind.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TrackFileBean;

import java.util.List;

public class SystemNotificationAdapter extends BaseSlideRecyclerViewAdapter<TrackFileBean> {

    public SystemNotificationAdapter(Context context, List<TrackFileBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TrackFileBean itemData, int position) {
        TextView time = (TextView) holder.getView(R.id.tv_system_notification_time);
        TextView title = (TextView) holder.getView(R.id.tv_system_notification_title);
        TextView context = (TextView) holder.getView(R.id.tv_system_notification_context);

        time.setText(itemData.getDateTime());
        title.setText(itemData.getDateYMD());
        context.setText(itemData.getFileName());

    }
}
