/*
 * Lists devices that can be updated, showing each one's type icon, name and MAC address. Pressing
 * a row's start button passes that row's device to the owning FirmwareUpdateListActivity's
 * checkUpdate.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.ui.activity.FirmwareUpdateListActivity;
import com.fenvibex.shanrensport.utils.ViewUtils;

import java.util.List;

public class FirmwareUpdateListAdapter extends BaseSlideRecyclerViewAdapter<SRDevicesBean> {

    /**
     * Kept alongside the base context so button taps can call checkUpdate on the activity
     * directly.
     */
    private final FirmwareUpdateListActivity mActivity;

    public FirmwareUpdateListAdapter(FirmwareUpdateListActivity activity, Context context, List<SRDevicesBean> data, int layoutId) {
        super(context, data, layoutId);
        mActivity = activity;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, SRDevicesBean item, int position) {
        ImageView deviceIcon = (ImageView) holder.getView(R.id.iv_select_update_icon);
        TextView deviceName = (TextView) holder.getView(R.id.tv_select_update_name);
        TextView deviceMac = (TextView) holder.getView(R.id.tv_select_update_mac);
        View updateStart = holder.getView(R.id.bt_select_update_start);

        ViewUtils.getInstance().setDeviceTypeImage(deviceIcon, item.getDeviceType());
        deviceName.setText(item.getDeviceName());
        deviceMac.setText(item.getDeviceMac());

        // The listener is replaced on every bind, so a recycled row's button acts on the item most
        // recently bound to it.
        updateStart.setOnClickListener(v -> {
            mActivity.checkUpdate(item);
        });
    }
}
