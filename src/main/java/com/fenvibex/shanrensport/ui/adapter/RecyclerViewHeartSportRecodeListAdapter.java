/*
 * A RecyclerView adapter that shows a list of TracksBean sessions, one row per item, with date,
 * total time and kcal. Each MyViewHolder listens for taps on its main area and its delete area,
 * and passes the holder's current adapter position to an OnitemClick listener. onClick calls that
 * listener without a null check, so setOnitemClickLintener must be called before any row can be
 * tapped.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;

import java.util.List;

public class RecyclerViewHeartSportRecodeListAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's list itself, held as given, so the caller's changes appear once the
     * adapter is notified.
     */
    private List<TracksBean> data;
    private OnitemClick onitemClick;


    public RecyclerViewHeartSportRecodeListAdapter(List<TracksBean> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_herartsport_record,parent,false);
        MyViewHolder viewHolder =new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TracksBean tracksBean = data.get(position);
        // A null entry returns early and leaves the holder showing whatever it was last bound to.
        if (tracksBean == null)return;
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // The start time is treated as seconds and multiplied by the long literal, so the product
        // is computed as a long. For example, 1600000000 becomes 1600000000000, which is beyond
        // the int range.
        String date = DateUtils.getTimeFormatYear(tracksBean.getStarttime() * 1000L);

        viewHolder.tvDate.setText(date+"");
        viewHolder.tvRunnTime.setText(DateUtils.getmmHHss(tracksBean.getAllTime()));

        double allKcal = tracksBean.getHangAllKcal();

        viewHolder.tvKcal.setText(StringFormatUtils.convertThousand(allKcal,2,1));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnitemClickLintener(OnitemClick onitemClick){
        this.onitemClick = onitemClick;
    }

    /**
     * onItemClick fires for the main area and onRemoveClick fires for the delete area. Both
     * receive the adapter position at the moment of the tap.
     */
    public interface OnitemClick{
        void onItemClick(int position);
        void onRemoveClick(int position);
    }

    /**
     * The holder itself is the click listener for two child views and is attached once when the
     * holder is created, so no new listeners are created on bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView img;
        TextView tvDate;
        TextView tvRunnTime;
        TextView tvKcal;

        public MyViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.iv_item_heartsport_iocn);
            tvDate = (TextView) itemView.findViewById(R.id.tv_item_heartsport_date);
            tvRunnTime = (TextView) itemView.findViewById(R.id.tv_item_heartsport_alltime);
            tvKcal = (TextView) itemView.findViewById(R.id.tv_item_heartsport_kcal);


            itemView.findViewById(R.id.main_item_heartsport).setOnClickListener(this);
            itemView.findViewById(R.id.delete_item_heartsport).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.main_item_heartsport:
                    // getAdapterPosition reflects moves made since the last bind. RecyclerView
                    // returns -1 (NO_POSITION) if the item has already been removed.
                    onitemClick.onItemClick(getAdapterPosition());
                    break;
                case R.id.delete_item_heartsport:
                    int position = getAdapterPosition();
                    onitemClick.onRemoveClick(position);
                    break;
            }
        }
    }
}
