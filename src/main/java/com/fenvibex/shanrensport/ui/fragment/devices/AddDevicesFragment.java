/*
 * Builds a grouped list of devices in code and opens the scan-and-connect screen for the tapped
 * entry. initData fills one list through HomeActivity.addSRDeviceBeanData. It hands that list to
 * AddDevicesNewAdapter with a parent row layout and a child row layout. The click handler reads
 * the same list by position to get the device type it sends to ScanConnectActivity. The title
 * bar's back button sends the host activity back to its device list fragment.
 */
package com.fenvibex.shanrensport.ui.fragment.devices;

import android.content.Intent;
import android.view.LayoutInflater;

import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.common.MyBaseFragment;
import com.fenvibex.shanrensport.databinding.FragmentAddDevicesBinding;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.ui.adapter.AddDevicesNewAdapter;
import com.fenvibex.shanrensport.ui.adapter.SpacesItemDecoration;
import com.fenvibex.shanrensport.ui.devices.ScanConnectActivity;
import com.fenvibex.shanrensport.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AddDevicesFragment extends MyBaseFragment<FragmentAddDevicesBinding, HomeActivity> {

    @Override
    protected void initView() {

    }

    @Override
    protected FragmentAddDevicesBinding getViewBinding() {
        return FragmentAddDevicesBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    protected void initData() {
        // Entry order here is display order: each group starts with a call passing -1 and a 0
        // subtitle, followed by its items. The click handler relies on adapter positions matching
        // indices of this list, so inserting a row shifts what every later tap opens.
        List<SRDevicesBean> mDataList = new ArrayList<>();
        ((HomeActivity)getAttachActivity()).addSRDeviceBeanData(mDataList, R.string.txt_bike_computer, -1, 0);
        ((HomeActivity)getAttachActivity()).addSRDeviceBeanData(mDataList, R.string.text_max30, 11, R.string.txt_gps_bike);
        ((HomeActivity)getAttachActivity()).addSRDeviceBeanData(mDataList, R.string.text_miles, 8, R.string.txt_gps_bike);
        ((HomeActivity)getAttachActivity()).addSRDeviceBeanData(mDataList, R.string.txt_discoverypro_title, 1, R.string.txt_gps_bike);
        ((HomeActivity)getAttachActivity()).addSRDeviceBeanData(mDataList, R.string.txt_raptor_ii_pro, 2, R.string.txt_ble_bike);

        ((HomeActivity)getAttachActivity()).addSRDeviceBeanData(mDataList, R.string.txt_tail_light, -1, 0);
        ((HomeActivity)getAttachActivity()).addSRDeviceBeanData(mDataList, R.string.txt_raze, 7, R.string.txt_smart_tail);

        ((HomeActivity)getAttachActivity()).addSRDeviceBeanData(mDataList, R.string.txt_sensor, -1, 0);
        ((HomeActivity)getAttachActivity()).addSRDeviceBeanData(mDataList, R.string.text_sc20, 10, R.string.txt_dual_sensor);
        ((HomeActivity)getAttachActivity()).addSRDeviceBeanData(mDataList, R.string.txt_speed, 3, R.string.txt_ble_ant_sensor);
        ((HomeActivity)getAttachActivity()).addSRDeviceBeanData(mDataList, R.string.txt_cadence, 4, R.string.txt_ble_ant_sensor);

        ((HomeActivity)getAttachActivity()).addSRDeviceBeanData(mDataList, R.string.txt_hr_monitor, -1, 0);
        ((HomeActivity)getAttachActivity()).addSRDeviceBeanData(mDataList, R.string.text_beat, 9, R.string.txt_armband_heart);
        ((HomeActivity)getAttachActivity()).addSRDeviceBeanData(mDataList, R.string.text_beat10, 5, R.string.txt_ble_ant_heart);
        ((HomeActivity)getAttachActivity()).addSRDeviceBeanData(mDataList, R.string.text_beat20, 12, R.string.txt_ecg_heart_monitor);

        // The adapter gets two layouts, one for parent rows and one for child rows; the listener
        // below reads mDataList itself, not adapter data.
        AddDevicesNewAdapter mAdapterList = new AddDevicesNewAdapter(mContext, mDataList, R.layout.layout_parent_device, R.layout.layout_child_device_add);
        mAdapterList.setOnItemClickListener((adapter, view, position) -> {
            // Position indexes mDataList directly, and whatever row is tapped passes that bean's
            // device type on.
            SRDevicesBean bean = mDataList.get(position);
            toScanActivity(bean.getDeviceType());
        });
        mViewBinding.elMyDevices.addItemDecoration(new SpacesItemDecoration(0, 0, 0, 20));
        ViewUtils.getInstance().setRecyclerViewLinearLayoutAdapter(mContext, mViewBinding.elMyDevices, mAdapterList);
    }

    /**
     * The device type travels as the int extra "deviceType", so the receiving activity must read
     * that exact key.
     */
    private void toScanActivity(int deviceType) {
        Intent intent = new Intent(mContext, ScanConnectActivity.class);
        intent.putExtra("deviceType", deviceType);
        startActivity(intent);
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // Back goes to the fragment the host activity knows by the name "MyDevicesFragment".
        getAttachActivity().switchDeviceFragment("MyDevicesFragment");
    }
}
