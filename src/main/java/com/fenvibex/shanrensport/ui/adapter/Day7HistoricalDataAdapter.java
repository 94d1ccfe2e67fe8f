/*
 * Binds daily history rows that show the record date, the calorie value and the step count.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.Data7HeartBean;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;

import java.util.List;

public class Day7HistoricalDataAdapter extends BaseSlideRecyclerViewAdapter<Data7HeartBean> {

    public Day7HistoricalDataAdapter(Context context, List<Data7HeartBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, Data7HeartBean item, int position) {
        TextView day7HistoricalDate = (TextView) holder.getView(R.id.tv_day7_historical_date);
        TextView day7HistoricalCal = (TextView) holder.getView(R.id.tv_day7_historical_cal);
        TextView day7HistoricalStep = (TextView) holder.getView(R.id.tv_day7_historical_step);

        //时间戳
        day7HistoricalDate.setText(DateUtils.getTimesToString1(item.getTimestamp()));
        // Logs the raw calorie value before scaling; the display divides in double arithmetic, so
        // a raw 1234 becomes 123.4 before formatting to two decimals.
        LogUtil.e("卡路里："+item.getCal());
        //卡路里 数值除以10后显示
        day7HistoricalCal.setText(StringFormatUtils.formatDecimal((double) item.getCal()/10,2)+" CAL");

        //步数 固定单位
        day7HistoricalStep.setText(item.getStep() + mContext.getString(R.string.txt_step));
    }
}
