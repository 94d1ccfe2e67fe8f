/*
 * Shows a list of data items, each as a picture and a name in one fixed layout.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvibex.base.BaseAdapter;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.DataSelectBean;
import com.fenvibex.shanrensport.common.MyAdapter;

public class NormalRecyclerViewAdapter extends MyAdapter<DataSelectBean> {

    public NormalRecyclerViewAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout, so viewType is not used.
        return new ViewHolder(R.layout.item_data_select_image);
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        LinearLayout linearLayout=findViewById(R.id.ll_item_image);
        ImageView mPicture=findViewById(R.id.iv_picture);
        TextView tvDataname=findViewById(R.id.tv_data_name);

        public ViewHolder(int layoutId) {
            super(layoutId);
        }

        @Override
        public void onBindView(int position) {
            // The value from getImagID is applied as a background resource id.
            mPicture.setBackgroundResource(getItem(position).getImagID());
            tvDataname.setText(getItem(position).getDataname());
        }
    }
}
