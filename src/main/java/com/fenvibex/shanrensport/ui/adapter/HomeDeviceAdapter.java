/*
 * Binds each saved device to a home-list row showing its name, MAC, a type icon and a connected or
 * not-connected label. A connected device of type 5 or 12 shows the name reported by its Bluetooth
 * device instead of the stored name.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.utils.ViewUtils;

import java.util.List;

public class HomeDeviceAdapter extends BaseSlideRecyclerViewAdapter<SRDevicesBean> {
    public HomeDeviceAdapter(Context context, List<SRDevicesBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void onBindData(final BaseSlideRecyclerViewAdapter.RecyclerViewHolder holder, final SRDevicesBean bean, final int position) {
        ImageView ivIcon = holder.getView(R.id.iv_home_device_icon);
        TextView tvName = holder.getView(R.id.tv_home_device_name);
        TextView tvMac = holder.getView(R.id.tv_home_device_mac);
        TextView tvConn = holder.getView(R.id.tv_home_device_conn);

        int deviceType = bean.getDeviceType();
        // The stored name is written on every bind and replaced below only on the connected type 5
        // or 12 path. A recycled row therefore never keeps a name from an earlier item.
        tvName.setText(bean.getDeviceName());
        tvMac.setText(bean.getDeviceMac());
        ViewUtils.getInstance().setDeviceTypeImage(ivIcon,deviceType);
        if (bean.isFlagConnection()) {
            tvConn.setText(mContext.getString(R.string.txt_connection_yes));
            if (deviceType == 5 || deviceType == 12) {
                // getBleDevice is dereferenced only here, so a connected bean of type 5 or 12
                // needs a non-null device object.
                tvName.setText(bean.getBleDevice().getName());
            }
        } else {
            tvConn.setText(mContext.getString(R.string.txt_connection_no));
        }

    }
}
