/*
 * Screen with four heart-sport pages in a view pager under tabs, and a toolbar whose right-hand
 * text shows whether the current Bluetooth device is connected. That text is read once from
 * BleManager while the views are built. After that, BLEConnectRefresh events on the main thread
 * keep it current; the class gets them because initView registers with the event bus first.
 */
package com.fenvibex.shanrensport.ui.devices.heart.heartsport;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.google.android.material.tabs.TabLayout;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.ui.adapter.HeartSportFragmentAdapter;
import com.fenvibex.shanrensport.widget.HeartSportToolbar;
import com.fenvibex.widget.layout.NoScrollViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeartSportActivity extends MyActivity{
    private HeartSportToolbar heartSportToolbar;
    /**
     * Set together with the toolbar text in both setConnectState and the event handler, so it
     * records whether the connected message was the last one shown.
     */
    private boolean flagConnect = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_sport;
    }
    @Override
    protected void initView() {
        registerEventBus();
        getDevice();

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setBackgroundResource(R.color.section_color_bg5);
        heartSportToolbar = findViewById(R.id.heartsporttoolbar_fm);
        heartSportToolbar.setLeftTitleClickListener(view -> finish());
        // Must come after heartSportToolbar is looked up, since setConnectState writes its
        // right-hand text.
        setConnectState();
        heartSportToolbar.setRightTitleClickListener(view -> {
        });
        NoScrollViewPager viewPager = findViewById(R.id.viewPager);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.txt_heart_sport));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.txt_heartsport_tab2));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.txt_heartsport_tab3));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.txt_heartsport_tab4));
        // The adapter gets the same four title strings as the tabs added above, so the labels
        // agree once setupWithViewPager links tabs and pager.
        HeartSportFragmentAdapter heartSportFragmentAdapter = new HeartSportFragmentAdapter(getSupportFragmentManager(),
                getString(R.string.txt_heart_sport),
                getString(R.string.txt_heartsport_tab2),
                getString(R.string.txt_heartsport_tab3),
                getString(R.string.txt_heartsport_tab4) );
        viewPager.setAdapter(heartSportFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
    }
    private void setConnectState() {
        // With no device bean or no BleDevice, neither the text nor flagConnect changes.
        if (mSrDevicesBean == null || mSrDevicesBean.getBleDevice() == null) {
            return;
        }
        BleDevice bleDevice = mSrDevicesBean.getBleDevice();
        String connectStr = getString(R.string.txt_device_connected_no);
        if (BleManager.getInstance().isConnected(bleDevice)) {
            flagConnect = true;
            // Connected text is the connected string, a space and the device name; otherwise only
            // the not-connected string is shown.
            connectStr = getString(R.string.txt_device_connected_ok) + " " + bleDevice.getName();
        } else {
            flagConnect = false;
        }
        heartSportToolbar.setRightTitleText(connectStr);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BLEConnectRefresh bleConnectRefresh) {
        // Only events whose mac equals mBleDevice's mac are handled; a null event, event mac or
        // mBleDevice drops the event.
        if (bleConnectRefresh != null && bleConnectRefresh.mac != null && mBleDevice != null && bleConnectRefresh.mac.equals(mBleDevice.getMac())) {
            int type = bleConnectRefresh.type;
            // Types 5 and 12 carry the outcome in FlagConnectSuccess and use mBleDevice's name.
            // Type 9 re-reads the state from BleManager instead, and other types are ignored.
            if (type == 5 || type == 12) {
                String connectRefresh;
                if (bleConnectRefresh.FlagConnectSuccess) {
                    flagConnect = true;
                    connectRefresh = getString(R.string.txt_device_connected_ok) + " " + mBleDevice.getName();
                    heartSportToolbar.setRightTitleText(connectRefresh);
                } else {
                    flagConnect = false;
                    connectRefresh = getString(R.string.txt_device_connected_no);
                    heartSportToolbar.setRightTitleText(connectRefresh);
                }
            } else if (type == 9) {
                setConnectState();
            }
        }
    }
}
