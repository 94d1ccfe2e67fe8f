/*
 * List adapter for TireBean items in the tire picker. Each row's view holder inflates item_trun
 * and shows the entry's length beside its name.
 */
package com.fenvibex.shanrensport.ui.devices;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvibex.base.BaseAdapter;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TireBean;

class MyAdapter extends com.fenvibex.shanrensport.common.MyAdapter<TireBean> {

    public MyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A fresh holder is built on each call and viewType is ignored, since every row uses one
        // layout.
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView tvNumber;
        private TextView tvName;

        public ViewHolder() {
            super(R.layout.item_trun);

            tvNumber = (TextView) findViewById(R.id.tv_number);
            tvName = (TextView) findViewById(R.id.tv_name);
        }

        @Override
        public void onBindView(int position) {
            TireBean item = getItem(position);

            // The length is turned into text by string concatenation.
            tvNumber.setText(item.getLength() + "");
            tvName.setText(item.getName());
        }
    }
}
