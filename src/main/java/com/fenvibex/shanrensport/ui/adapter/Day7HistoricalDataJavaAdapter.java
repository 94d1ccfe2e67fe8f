package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.Data7HeartBean;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;

import java.util.List;

public class Day7HistoricalDataJavaAdapter extends BaseSlideRecyclerViewAdapter<Data7HeartBean> {

    public Day7HistoricalDataJavaAdapter(Context context, List<Data7HeartBean> list, int itemLayoutResId) {
        super(context, list, itemLayoutResId);
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, Data7HeartBean model, int position) {
        TextView tvDate = viewHolder.getView(R.id.tv_day7_historical_date);
        TextView tvCal = viewHolder.getView(R.id.tv_day7_historical_cal);
        TextView tvStep = viewHolder.getView(R.id.tv_day7_historical_step);


        tvDate.setText(DateUtils.getTimesToString1(model.getTimestamp()));
        LogUtil.e("卡路里：" +model.getCal());
        // The stored value is divided by 10 as a double so the fraction is kept. For example, 1234
        // gives 123.4, which is then formatted with 2 decimals.
        tvCal.setText(StringFormatUtils.formatDecimal((double) model.getCal() / 10 ,2)+" CAL");
        // The localized unit string is appended straight after the count, with no space added.
        tvStep.setText(model.getStep() + mContext.getString(R.string.txt_step));
    }

}
