package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.Data7HeartBean;
import com.fenvibex.shanrensport.utils.DateUtils;

import java.util.List;

/**
 * Row adapter for heart-rate records. Each row shows only the record's date.
 */
public class Beat15HeartListJavaAdapter extends BaseSlideRecyclerViewAdapter<Data7HeartBean> {

    public Beat15HeartListJavaAdapter(Context context, List<Data7HeartBean> list, int itemLayoutResId) {
        super(context, list, itemLayoutResId);
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, Data7HeartBean model, int position) {
        TextView tvDate = viewHolder.getView(R.id.rv_beat15_heart_date);
        // The timestamp is formatted by DateUtils.getTimesToString1; no other field of the record
        // is shown.
        tvDate.setText(DateUtils.getTimesToString1(model.getTimestamp()));
    }
}
