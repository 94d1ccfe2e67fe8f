/*
 * Shows the devices held by SRBluetoothManager as one grouped list. initData builds the adapter
 * over mDeviceList, and setDeviceData refills that same list from the manager under group header
 * rows. The refill runs once at setup and again on each BLEConnectRefresh event, which arrives on
 * the main thread through the EventBus registration made in initView. Tapping a row hands its bean
 * to ViewUtils, and the add-device row asks HomeActivity to switch screens.
 */
package com.fenvibex.shanrensport.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.common.MyBaseFragment;
import com.fenvibex.shanrensport.databinding.FragmentMyDevicesBinding;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.ui.adapter.MyDevicesNewAdapter;
import com.fenvibex.shanrensport.ui.adapter.SpacesItemDecoration;
import com.fenvibex.shanrensport.utils.ViewUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   :我的设备
 */
public class MyDevicesFragment extends MyBaseFragment<FragmentMyDevicesBinding, HomeActivity> {

    public static MyDevicesFragment newInstance() {
        return new MyDevicesFragment();
    }

    /**
     * Flat display list of header beans and device beans. The adapter is built over this instance,
     * so it must be cleared and refilled in place, never reassigned.
     */
    private List<SRDevicesBean> mDeviceList;
    private MyDevicesNewAdapter mDevicesNewAdapter;

    @Override
    protected FragmentMyDevicesBinding getViewBinding() {
        return FragmentMyDevicesBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    protected void initView() {
        // Registers for EventBus here so that onEventMainThread receives BLEConnectRefresh events
        // while this fragment lives.
        registerEventBus();
        mViewBinding.llSrdeviceAdddevice.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mDeviceList = new ArrayList<>();
        // The two layouts are passed for parent and child rows; the group headers made in
        // comparisonGroupDevice carry only a group name.
        mDevicesNewAdapter = new MyDevicesNewAdapter(mContext, mDeviceList, R.layout.layout_parent_device, R.layout.layout_child_device);
        mDevicesNewAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Looks up the bean at the clicked position in mDeviceList, which holds header beans
            // as well as devices.
            SRDevicesBean bean = mDeviceList.get(i);
            ViewUtils.getInstance().setDeviceItemClickListener(getAttachActivity(), bean);
        });

        mViewBinding.elMyDevices.addItemDecoration(new SpacesItemDecoration(0, 0, 0, 40));
        ViewUtils.getInstance().setRecyclerViewLinearLayoutAdapter(mContext, mViewBinding.elMyDevices, mDevicesNewAdapter);
        // Must run after the adapter exists, because setDeviceData calls notifyDataSetChanged on
        // it.
        setDeviceData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_srdevice_adddevice:
                // Switches screens by a string key that HomeActivity resolves; this fragment keeps
                // no reference to the target.
                getAttachActivity().switchDeviceFragment("AddDevicesFragment");
                break;
        }

    }

    private void setDeviceData() {
        // Clearing before addAll keeps a refresh from duplicating rows already shown.
        mDeviceList.clear();
        mDeviceList.addAll(dealGroupDevices(mContext, SRBluetoothManager.getInstance(mContext).mList));
        mDevicesNewAdapter.notifyDataSetChanged();
    }

    /**
     * Splits the manager's devices into four buckets by device type, keeping source order inside
     * each bucket, then joins them in a fixed order: bike computer, tail light, sensor, heart-rate
     * monitor. A type code outside the listed cases matches no case and is dropped. For example,
     * types [7, 1, 5, 1] give [bike-computer header, 1, 1, tail-light header, 7, hr-monitor
     * header, 5], with no sensor header because that bucket is empty.
     */
    private List<SRDevicesBean> dealGroupDevices(Context context, List<SRDevicesBean> mDevices) {
        List<SRDevicesBean> mList = new ArrayList<>();
        List<SRDevicesBean> mBikeComputerDevices = new ArrayList<>();
        List<SRDevicesBean> mTailLightDevices = new ArrayList<>();
        List<SRDevicesBean> mSensorDevices = new ArrayList<>();
        List<SRDevicesBean> mHrMonitorDevices = new ArrayList<>();

        for (int i = 0; i < mDevices.size(); i++) {
            SRDevicesBean bean = mDevices.get(i);

            // 按设备类型分组
            switch (bean.getDeviceType()) {
                case 1:
                case 2:
                case 8:
                case 11:
                    mBikeComputerDevices.add(bean);
                    break;
                case 3:
                case 4:
                case 6:
                case 10:
                    mSensorDevices.add(bean);
                    break;
                case 5:
                case 9:
                case 12:
                    mHrMonitorDevices.add(bean);
                    break;
                case 7:
                    mTailLightDevices.add(bean);
                    break;
            }
        }

        comparisonGroupDevice(mList, mBikeComputerDevices, context.getString(R.string.txt_bike_computer));
        comparisonGroupDevice(mList, mTailLightDevices, context.getString(R.string.txt_tail_light));
        comparisonGroupDevice(mList, mSensorDevices, context.getString(R.string.txt_sensor));
        comparisonGroupDevice(mList, mHrMonitorDevices, context.getString(R.string.txt_hr_monitor));
        return mList;
    }

    /**
     * Appends a header bean that carries only the group name, followed by the group's devices. An
     * empty group adds nothing, not even the header.
     */
    private void comparisonGroupDevice(List<SRDevicesBean> mList, List<SRDevicesBean> mGroupList, String groupName) {
        // 分组非空时添加分组名称头部
        if (mGroupList.size() > 0) {
            SRDevicesBean bean = new SRDevicesBean();
            bean.setGroupName(groupName);
            mList.add(bean);
            mList.addAll(mGroupList);
        }
    }

    /**
     * Runs on the main thread, so the list can be rebuilt and the adapter notified directly from
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BLEConnectRefresh event) {
        setDeviceData();
    }
}
