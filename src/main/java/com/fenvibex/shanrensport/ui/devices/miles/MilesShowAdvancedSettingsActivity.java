/*
 * Screen for a device's auto-switch display setting. On start it reads the BLE device and the
 * device type from the launch extras. For type 11 it also builds a grid of six loop times in
 * seconds. initData attaches the switch listener and sends one request; the reply arrives through
 * EventBus as BleDataRefresh and sets the switch and the checked time. Each later change to the
 * switch or the time is written straight to the device, using the timed command for type 11 and
 * the plain on/off command for other types.
 */
package com.fenvibex.shanrensport.ui.devices.miles;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.MenuBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.helper.other.GridSpaceDecoration;
import com.fenvibex.shanrensport.ui.adapter.LoopTimeSwitchAdapter;
import com.fenvibex.shanrensport.ui.devices.max30.Max30ShowSetActivity;
import com.fenvibex.shanrensport.utils.ViewUtils;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Miles highly Settings interface
 */
public class MilesShowAdvancedSettingsActivity extends MyActivity {
    // device type 11 supports a selectable loop switch time
    private int mDeviceType = 8;
    private BleDevice mBleDevice;
    private RecyclerView mRecyclerView;
    private SwitchCompat mAutoSwitch;
    private List<MenuBean> mTimesList;
    private LoopTimeSwitchAdapter mLoopTimeSwitchAdapter;
    /**
     * Chosen loop time in seconds. It starts at 5 and is replaced by a tapped grid entry or by
     * byte 4 of a reply; it is sent whenever the switch turns on for type 11.
     */
    private int mLoopSwitchTimeSec = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so that the reply to the request sent in initData reaches
        // onMessageEvent.
        registerEventBus();
    }

    @Override
    protected void initView() {
        // Falls back to the field's default of 8 when the extra is absent, which takes the plain
        // on/off path everywhere below.
        mDeviceType = getInt("deviceType", mDeviceType);
        mBleDevice = getParcelable("bleDevice");

        mRecyclerView = findViewById(R.id.rv_auto_switch_time);
        mAutoSwitch = findViewById(R.id.sw_setting_show_auto_switch);

        setOnClickListener(R.id.sb_miles_go_show);


        // Only type 11 gets the list and adapter, so for other types mTimesList and
        // mLoopTimeSwitchAdapter stay null; every later use of them is guarded by the same type
        // check.
        if (mDeviceType == 11) {
            mTimesList = new ArrayList<>();
            addTimeData(mTimesList, "5");
            addTimeData(mTimesList, "10");
            addTimeData(mTimesList, "15");
            addTimeData(mTimesList, "20");
            addTimeData(mTimesList, "30");
            addTimeData(mTimesList, "60");
            mLoopTimeSwitchAdapter = new LoopTimeSwitchAdapter(mContext, mTimesList, R.layout.item_loop_switch_layout);
            mLoopTimeSwitchAdapter.setOnItemClickListener(((adapter, view, position) -> {
                // Tapping the entry that is already checked does nothing, so no duplicate write is
                // sent; otherwise the check moves to this entry alone. Example: tapping "15" sets
                // mLoopSwitchTimeSec to 15 and sends the timed command with 1, 1, 15.
                if (!mTimesList.get(position).isChecked()) {
                    for (int i = 0; i < mTimesList.size(); i++) {
                        mTimesList.get(i).setChecked(false);
                    }
                    mTimesList.get(position).setChecked(true);
                    mLoopSwitchTimeSec = Integer.parseInt(mTimesList.get(position).getName());
                    mLoopTimeSwitchAdapter.notifyDataSetChanged();
                    SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, BleCMDUtils.settingAutoSwitchTime(1, 1, mLoopSwitchTimeSec));
                }
            }));
            ViewUtils.getInstance().setRecyclerViewGridLayoutAdapter(mContext, mRecyclerView, mLoopTimeSwitchAdapter, 3);
            mRecyclerView.addItemDecoration(new GridSpaceDecoration(20, 60));

        }

    }

    /**
     * Names must be plain integers, because the tap handler parses them with Integer.parseInt and
     * the reply parser matches them against the seconds as text.
     */
    private void addTimeData(List<MenuBean> mList, String time) {
        MenuBean d = new MenuBean();
        d.setName(time);
        d.setChecked(false);
        mList.add(d);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_miles_show_advanced_settings;
    }

    @Override
    protected void initData() {
        // The listener is attached before any reply can set the switch, so a switch change made by
        // parsingBytesData also fires a write with the current state.
        mAutoSwitch.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (isChecked) {
                if (mDeviceType == 11) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // Keeps a zero seconds value from a reply from being sent when the switch
                    // turns on; 5 is used instead.
                    if (mLoopSwitchTimeSec <= 0) {
                        mLoopSwitchTimeSec = 5;
                    }
                    SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, BleCMDUtils.settingAutoSwitchTime(1, 1, mLoopSwitchTimeSec));
                } else {
                    SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, BleCMDUtils.settingAutoSwitch(1, 1));
                }
            } else {
                if (mDeviceType == 11) {
                    mRecyclerView.setVisibility(View.GONE);
                    SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, BleCMDUtils.settingAutoSwitchTime(1, 0, 0));
                } else {
                    SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, BleCMDUtils.settingAutoSwitch(1, 0));
                }
            }
        }));
        // Sent with a leading argument of 0; the reply with head 0x13 0x0E is what fills the
        // switch and the time grid.
        if (mDeviceType == 11) {
            SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, BleCMDUtils.settingAutoSwitchTime(0, 0, 0));
        } else {
            SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, BleCMDUtils.settingAutoSwitch(0, 0));
        }

    }


    /**
     * Type 11 passes the device on to Max30ShowSetActivity, while other types open
     * MilesShowSetActivity without extras.
     */
    @Override
    public void onClick(View view) {
        if (mDeviceType == 11) {
            Intent intent = new Intent(getContext(), Max30ShowSetActivity.class);
            intent.putExtra("bleDevice", mBleDevice);
            startActivity(intent);
        } else {
            startActivity(MilesShowSetActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh event) {
        // Only replies matching this type and this device's MAC are parsed, so data from other
        // connected devices is ignored.
        if (event.type == mDeviceType && event.mac.equals(mBleDevice.getMac())) {
            parsingBytesData(event.data);
        }
    }


    private void parsingBytesData(byte[] bytes) {
        if (bytes.length > 0) {
            int headFirst = bytes[0] & 0xFF;
            int headSecond = bytes[1] & 0xFF;
            if (headFirst == 0x13 && headSecond == 0x0E) {
                if (mDeviceType == 11) {
                    // Byte 4 is read as an unsigned number of seconds. For example, 30 checks the
                    // "30" entry, and a value matching no entry leaves every entry unchecked.
                    mLoopSwitchTimeSec = (bytes[4] & 0xFF);
                    for (int i = 0; i < mTimesList.size(); i++) {
                        MenuBean menuBean = mTimesList.get(i);
                        menuBean.setChecked(false);
                        if (menuBean.getName().equals(mLoopSwitchTimeSec + "")) {
                            menuBean.setChecked(true);
                        }
                    }
                    mLoopTimeSwitchAdapter.notifyDataSetChanged();
                }
                // Set after the time is read, as the listener writes that time back.
                mAutoSwitch.setChecked(bytes[3] == 1);
            }
        }
    }

}
