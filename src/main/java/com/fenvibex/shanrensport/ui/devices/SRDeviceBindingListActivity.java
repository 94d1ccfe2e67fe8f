package com.fenvibex.shanrensport.ui.devices;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.OnTitleBarListener;
import com.fenvibex.base.BaseAdapter;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.ui.adapter.MySRDevicesAdapter;
import com.fenvibex.shanrensport.ui.devices.beat15.Beat15SettingJavaActivity;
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

/**
 * DeviceType :1：探索者 2：猛禽 3：SPEED 4：CADENCE 5:心率带 6：传感器 7:智能尾灯 8：Miles 9:beat15心率带
 * 10：SC20
 */
public class SRDeviceBindingListActivity extends MyActivity {
    private RecyclerView mRecycleView;
    private MySRDevicesAdapter mAdapter;
    private List<SRDevicesBean> mList = new ArrayList<>();
    private TextView tvAdd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_s_r_device_binding_list;
    }

    @Override
    protected void initView() {
        // Needed for the BLEConnectRefresh subscriber below, which marks rows connected while this
        // screen is open.
        this.registerEventBus();
        getTitleBar().setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        setOnClickListener(R.id.tv_srdevice_adddevice);
        mRecycleView = findViewById(R.id.rv_srdevices);
        tvAdd = findViewById(R.id.tv_srdevice_adddevice);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        mAdapter = new MySRDevicesAdapter(mContext);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                SRDevicesBean bean = mAdapter.getItem(position);
                // Routes by DeviceType (see the class comment) to that type's settings screen. An
                // unknown type does nothing.
                switch (bean.getDeviceType()) {
                    case 1: //探索者设置页面
                        startActivity(DiscoverySettingActivity.class);
                        break;
                    case 2://猛禽设置页面
                        startActivity(RaptorSeetingActivity.class);
                        break;
                    // Speed, cadence and the generic sensor share one settings screen and are told
                    // apart by the "deviceType" extra. This key differs from the "device_type" key
                    // used by the type picker.
                    case 3://速度传感器设置页面
                    case 4://速度传感器设置页面
                    case 6://传感器设置页面
                        Intent intent = new Intent(mContext, SpeedSettingActivity.class);
                        intent.putExtra("deviceType", bean.getDeviceType());
                        startActivity(intent);
                        break;
                    case 5://心率带设置页面

                        // With no BLE device there is no name to check, so the plain heart-strap
                        // settings open. The return leaves the listener early.
                        if (bean.getBleDevice() == null) {
                            Intent hintent = new Intent(mContext, SpeedSettingActivity.class);
                            hintent.putExtra("deviceType", 5);
                            startActivity(hintent);
                            return;
                        }

                        String name = bean.getBleDevice().getName();
                        // Names containing "20" or "ECG" open the ECG settings. Empty, null or
                        // other names fall back to the plain strap screen.
                        if (!TextUtils.isEmpty(name) && (name.contains("20")||name.contains("ECG"))) {
                            startActivity(ECGSettingActivity.class);
                        } else {
                            Intent hintent = new Intent(mContext, SpeedSettingActivity.class);
                            hintent.putExtra("deviceType", 5);
                            startActivity(hintent);
                        }

                        break;
                    case 7://智能尾灯设置页面
                        startActivity(TaillightSettingActivity.class);
                        break;
                    case 8://Miles
                        startActivity(MilesSettingActivity.class);
                        break;
                    case 9:
                        startActivity(Beat15SettingJavaActivity.class);
                        break;
                    case 10:
                        startActivity(Sc20SettingActivity.class);
                        break;
                }
            }
        });
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so devices bound or unbound on other screens appear
        // when the user comes back.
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
        // The list is cleared first so repeated resumes don't add duplicates. The adapter gets
        // this activity's list, not the manager's list.
        mList.clear();
        mList.addAll(SRBluetoothManager.getInstance(mContext).mList);
        mAdapter.setData(mList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BLEConnectRefresh sub) {
        int type = sub.type;
        // Only the first row of the event's type is marked connected. The whole list is redrawn
        // because no row position is tracked.
        for (SRDevicesBean item : mList) {
            if (item.getDeviceType() == type) {
                item.setFlagConnection(true);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
