/*
 * Binds Data7HeartBean items into rows that show only the record's timestamp, formatted with
 * DateUtils.getTimesToString1; clicks and the empty state are handled by the base adapter.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.Data7HeartBean;
import com.fenvibex.shanrensport.utils.DateUtils;

import java.util.List;

public class Beat15HeartListAdapter extends BaseSlideRecyclerViewAdapter<Data7HeartBean> {
    public Beat15HeartListAdapter(Context context, List<Data7HeartBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, Data7HeartBean item, int position) {
        TextView day7HistoricalDate = (TextView) holder.getView(R.id.rv_beat15_heart_date);
        //时间戳
        day7HistoricalDate.setText(DateUtils.getTimesToString1(item.getTimestamp()));
    }
}
