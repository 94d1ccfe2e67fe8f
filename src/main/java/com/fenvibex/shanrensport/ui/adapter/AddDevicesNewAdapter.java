/*
 * Binds a device list where rows of view type 2 are group headers showing the group name. All
 * other rows are device entries showing a type icon, the device name and its MAC address. The view
 * type comes from the parent adapter's getItemViewType.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.utils.ViewUtils;

import java.util.List;

public class AddDevicesNewAdapter extends MyDevicesNewAdapter {
    private final int mGroupLayoutId;
    private final int mChildLayoutId;

    public AddDevicesNewAdapter(Context context, List<SRDevicesBean> data, int groupLayoutId, int childLayoutId) {
        super(context, data, groupLayoutId, childLayoutId);
        mGroupLayoutId = groupLayoutId;
        mChildLayoutId = childLayoutId;
    }


    @Override
    protected void onBindData(RecyclerViewHolder holder, SRDevicesBean item, int position) {
        //类型 2 为分组标题，其余为设备条目
        if (getItemViewType(position) == 2) {
            // Despite its name, mBindCount receives the item's group name.
            TextView mBindCount = (TextView) holder.getView(R.id.tv_parent_device);
            mBindCount.setText(item.getGroupName());
        } else {
                TextView mDeviceName = (TextView) holder.getView(R.id.tv_add_device_name);
                TextView mDeviceAdr = (TextView) holder.getView(R.id.tv_add_device_dec);
                ImageView mDeviceIcon = (ImageView) holder.getView(R.id.iv_add_device_icon);
                // The device type selects the icon through ViewUtils, so unknown types depend on
                // that helper's handling.
                int deviceType = item.getDeviceType();
                //设置图片
                ViewUtils.getInstance().setDeviceTypeImage(mDeviceIcon, deviceType);

                mDeviceName.setText(item.getDeviceName());
                // mDeviceAdr shows the device MAC address.
                mDeviceAdr.setText(item.getDeviceMac());
        }
    }
}
