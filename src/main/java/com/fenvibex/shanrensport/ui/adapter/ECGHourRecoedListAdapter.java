/*
 * Stand-alone RecyclerView adapter that lists TracksBean records as a start -- end time range in a
 * single text view. Each holder wires its main area and its delete area to a
 * RecyclerViewHeartSportRecodeListAdapter.OnitemClick listener. The current adapter position is
 * reported as either an item click or a remove click. onClick calls the listener directly, so it
 * has to be set with setOnitemClickLintener before rows can be tapped.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.utils.DateUtils;

import java.util.List;

public class ECGHourRecoedListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference with no setter; callers change this same list and then notify the adapter.
     */
    private List<TracksBean> data;

    public ECGHourRecoedListAdapter(List<TracksBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ecg_hour_record, parent, false);
        return new ECGHourRecoedListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TracksBean beardsBean = data.get(position);
        // Both the start and end timestamps go through the same getTimesToString1 format.
        String starttime = DateUtils.getTimesToString1(beardsBean.getStarttime());
        String endtime = DateUtils.getTimesToString1(beardsBean.getEndtime());
        String time = starttime + " -- " + endtime;
        ((ECGHourRecoedListAdapter.MyViewHolder) holder).tvDate.setText(time);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private RecyclerViewHeartSportRecodeListAdapter.OnitemClick onitemClick;

    public void setOnitemClickLintener(RecyclerViewHeartSportRecodeListAdapter.OnitemClick onitemClick) {
        this.onitemClick = onitemClick;
    }

    /**
     * An inner class, not static, so it can reach the adapter's onitemClick field.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_item_ecghourrecord_size);
            itemView.findViewById(R.id.main_item_heartsport_ecg).setOnClickListener(this);
            itemView.findViewById(R.id.delete_item_heartsport_ecg).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at click time, so the reported position follows any
            // inserts or removals made after binding.
            int id = v.getId();
            if (id == R.id.main_item_heartsport_ecg) {
                //条目
                onitemClick.onItemClick(getAdapterPosition());
            } else if (id == R.id.delete_item_heartsport_ecg) {
                int adapterPosition = getAdapterPosition();
                onitemClick.onRemoveClick(adapterPosition);
            }
        }
    }
}
