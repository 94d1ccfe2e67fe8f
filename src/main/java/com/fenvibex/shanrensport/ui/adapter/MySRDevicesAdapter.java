/*
 * Binds devices to rows of a single fixed layout showing the name, type icon and connection state.
 * Each holder looks up its three views once when it is created. onBindView then refills them from
 * the item at the given position.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvibex.base.BaseAdapter;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.common.MyAdapter;
import com.fenvibex.shanrensport.utils.ViewUtils;

public class MySRDevicesAdapter extends MyAdapter<SRDevicesBean> {
    public MySRDevicesAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MySRDevicesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MySRDevicesAdapter.ViewHolder();
    }

    /**
     * The field lookups run after the super constructor that receives the layout id, as Java runs
     * field initialisers only after super returns.
     */
    private final class ViewHolder extends BaseAdapter<BaseAdapter.ViewHolder>.ViewHolder {
        private final ImageView ivIcon = findViewById(R.id.iv_item_srdevices_icon);
        private final TextView tvName = findViewById(R.id.tv_item_srdevices_name);
        private final TextView tvConn = findViewById(R.id.tv_item_srdevices_conn);

        private ViewHolder() {
            super(R.layout.item_srdevices_bindinglist);
        }

        @Override
        public void onBindView(int position) {

            final SRDevicesBean bean = getItem(position);
            int deviceType = bean.getDeviceType();
            tvName.setText(bean.getDeviceName());
            ViewUtils.getInstance().setDeviceTypeImage(ivIcon, deviceType);
            // The stored name is set first, so only a connected type 5 device replaces it with
            // "Beat10". Disconnected devices keep their stored name.
            if (bean.isFlagConnection()) {
                tvConn.setText(getString(R.string.txt_connection_yes));
                if (deviceType == 5) {
                    tvName.setText("Beat10");
                }
            } else {
                tvConn.setText(getString(R.string.txt_connection_no));
            }
        }
    }
}
