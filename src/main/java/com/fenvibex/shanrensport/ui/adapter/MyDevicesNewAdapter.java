/*
 * Shows devices as a grouped list in which each entry is either a group header or a device row.
 * getItemViewType decides this from the device type, and that choice drives both the layout
 * inflated in onCreateViewHolder and the branch taken in onBindData. Only device rows get the
 * adapter itself as click and long-click listener, so headers do not respond to taps.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.utils.ViewUtils;

import java.util.List;

public class MyDevicesNewAdapter extends BaseSlideRecyclerViewAdapter<SRDevicesBean> {
    private final int mGroupLayoutId;
    private final int mChildLayoutId;
    /**
     * These are the view-type values returned by getItemViewType. The child layout id is also the
     * one handed to the base constructor.
     */
    public final int TYPE_GROUP = 2;
    public final int TYPE_CHILD = 3;

    public MyDevicesNewAdapter(Context context, List<SRDevicesBean> data, int groupLayoutId, int childLayoutId) {
        super(context, data, childLayoutId);
        this.mGroupLayoutId = groupLayoutId;
        this.mChildLayoutId = childLayoutId;
    }

    @Override
    public int getItemViewType(int position) {
        SRDevicesBean entity = getData().get(position);
        // A device type of 0 or below marks a header that shows only a group name. For example,
        // type 0 gives TYPE_GROUP and type 5 gives TYPE_CHILD.
        if (entity.getDeviceType() > 0) {
            return TYPE_CHILD;
        } else {
            return TYPE_GROUP;
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == TYPE_GROUP) {
            itemView = LayoutInflater.from(mContext).inflate(mGroupLayoutId, parent, false);
        } else {
            itemView = LayoutInflater.from(mContext).inflate(mChildLayoutId, parent, false);
            // The adapter itself receives the clicks, so dispatch to item handlers happens in the
            // base adapter's listener methods.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
        return new RecyclerViewHolder(itemView);
    }

    @Override
    protected void onBindData(BaseSlideRecyclerViewAdapter.RecyclerViewHolder holder, SRDevicesBean bean, int position) {
        // The type is recomputed from the same data used at creation, so the ids looked up match
        // the layout that was inflated.
        if (getItemViewType(position) == TYPE_GROUP) {
            TextView tvName = holder.getView(R.id.tv_parent_device);
            tvName.setText(bean.getGroupName());
        } else {
            TextView tvName = holder.getView(R.id.tv_my_device_name);
            TextView tvMac = holder.getView(R.id.tv_my_device_mac);
            TextView tvConn = holder.getView(R.id.tv_home_device_conn);
            ImageView ivType = holder.getView(R.id.iv_my_device_type);
            int deviceType = bean.getDeviceType();
            ViewUtils.getInstance().setDeviceTypeImage(ivType, deviceType);
            tvName.setText(bean.getDeviceName());
            tvMac.setText(bean.getDeviceMac());
            if (bean.isFlagConnection()) {
                tvConn.setText(mContext.getString(R.string.txt_connection_yes));
                // A connected device of type 5 shows the fixed name "Beat10". Every other row
                // keeps the stored name that was set just above.
                if (deviceType == 5) {
                    tvName.setText("Beat10");
                }
            } else {
                tvConn.setText(mContext.getString(R.string.txt_connection_no));
            }

        }

    }
}
