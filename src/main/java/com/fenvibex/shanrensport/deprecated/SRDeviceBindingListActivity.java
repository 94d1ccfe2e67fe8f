/*
 * Lists the bound devices held by SRBluetoothManager and opens the settings screen that fits each
 * one. The list is copied from the manager on every onResume, so devices bound or unbound on other
 * screens show up on return. Tapping a row routes by the device's type number, and connection
 * events mark matching rows as connected. The add button opens the device type picker.
 */
package com.fenvibex.shanrensport.deprecated;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.ui.adapter.MySRDevicesAdapter;
import com.fenvibex.shanrensport.ui.devices.discovery.DiscoverySettingActivity;
import com.fenvibex.shanrensport.ui.devices.heart.ECGSettingActivity;
import com.fenvibex.shanrensport.ui.devices.miles.MilesSettingActivity;
import com.fenvibex.shanrensport.ui.devices.raptor.RaptorSeetingActivity;
import com.fenvibex.shanrensport.ui.devices.sc20.Sc20SettingActivity;
import com.fenvibex.shanrensport.ui.devices.sensor.SpeedSettingActivity;
import com.fenvibex.shanrensport.ui.devices.taillight.TaillightSettingActivity;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SRDeviceBindingListActivity extends MyActivity {


    private RecyclerView mRecycleView;
    private MySRDevicesAdapter mAdapter;
    /**
     * Owned by this activity and handed to the adapter; it is refilled from the manager's list
     * rather than sharing it.
     */
    private List<SRDevicesBean> mList = new ArrayList<>();
    private TextView tvAdd;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_s_r_device_binding_list;
    }

    @Override
    protected void initView() {
        // Needed for onEventMainThread below to receive connection events.
        registerEventBus();

        // Clicks on the add button are routed to onClick below.
        setOnClickListener(R.id.tv_srdevice_adddevice);
        mRecycleView = (RecyclerView) findViewById(R.id.rv_srdevices);
        tvAdd = (TextView) findViewById(R.id.tv_srdevice_adddevice);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mAdapter = new MySRDevicesAdapter(mContext);
        // Routes by getDeviceType; a type with no case, such as 0 or anything above 11, does
        // nothing on tap.
        mAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            SRDevicesBean item = mAdapter.getItem(position);
            Intent intent;
            switch (item.getDeviceType()) {
                case 1:
                    startActivity(new Intent(mContext, DiscoverySettingActivity.class).putExtra("srDevice", item));
                    break;
                case 2:
                    startActivity(new Intent(mContext, RaptorSeetingActivity.class).putExtra("srDevice", item));
                    break;
                case 3:
                // Types 3, 4 and 6 share one screen and are told apart by the deviceType extra.
                case 4:
                case 6:
                    intent = new Intent(mContext, SpeedSettingActivity.class);
                    intent.putExtra("deviceType", item.getDeviceType());
                    startActivity(intent.putExtra("srDevice", item));
                    break;
                case 5:
                    // Type 5 goes to the ECG screen only when a BLE device is attached and its
                    // name contains "20" or "ECG"; otherwise, including a null or empty name, it
                    // uses the sensor screen with deviceType 5.
                    if (item.getBleDevice() == null) {
                        intent = new Intent(mContext, SpeedSettingActivity.class);
                        intent.putExtra("deviceType", 5);
                        startActivity(intent.putExtra("srDevice", item));
                    } else {
                        String bleName = item.getBleDevice().getName();
                        if (!TextUtils.isEmpty(bleName) && (bleName.contains("20") || bleName.contains("ECG"))) {
                            startActivity(new Intent(mContext, ECGSettingActivity.class).putExtra("srDevice", item));
                        } else {
                            intent = new Intent(mContext, SpeedSettingActivity.class);
                            intent.putExtra("deviceType", 5);
                            startActivity(intent.putExtra("srDevice", item));
                        }
                    }
                    break;
                case 7:
                    startActivity(new Intent(mContext, TaillightSettingActivity.class).putExtra("srDevice", item));
                    break;
                case 8:
                    startActivity(new Intent(mContext, MilesSettingActivity.class).putExtra("srDevice", item));
                    break;
                case 9:
                    startActivity(new Intent(mContext, Beat15SettingActivity.class).putExtra("srDevice", item));
                    break;
                case 10:
                    startActivity(new Intent(mContext, Sc20SettingActivity.class).putExtra("srDevice", item));
                    break;
                case 11:
                    startActivity(new Intent(mContext, Max30SettingActivity.class).putExtra("srDevice", item));
                    break;
            }
        });

        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(mAdapter);
    }


    @Override
    protected void initData() {


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here rather than in initData picks up binding changes made on screens opened
        // from this one.
        initDeviceList();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_srdevice_adddevice:
                startActivity(DeviceTypeSelectActivity.class);
                break;
        }
    }


    private void initDeviceList() {
        // Clearing first keeps repeated onResume calls from duplicating rows.
        mList.clear();
        mList.addAll(SRBluetoothManager.getInstance(mContext).mList);
        mAdapter.setData(mList);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BLEConnectRefresh event) {
        final int deviceType = event.type;
        for (SRDevicesBean s : mList) {
            if (s.getDeviceType() == deviceType) {
                s.setFlagConnection(true);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

}
