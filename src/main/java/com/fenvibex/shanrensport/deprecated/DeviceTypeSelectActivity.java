/*
 * Device-type picker for the scan screen. Each tile opens ScanConnectActivity with a numeric
 * device type, and the two heart tiles also pass "Beat10" or "Beat20" as the device name. A tile
 * is refused with a toast when the matching slot in SRBluetoothManager already holds a MAC longer
 * than one character. The Beat15 and heart tiles each check both of those slots, so only one of
 * the two kinds can be bound at a time. The screen registers with EventBus in initView,
 * unregisters in onDestroy, and closes when any BLEConnectRefresh arrives.
 */
package com.fenvibex.shanrensport.deprecated;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.ui.devices.ScanConnectActivity;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫描连接  单车选择跳转页面
 */
public class DeviceTypeSelectActivity extends MyActivity {

    /**
     * Eight tiles are kept as fields; the beat15, sc20, heart20 and max30 tiles are wired by id
     * only.
     */
    private LinearLayout llDiscovery, llRaptor, llCadence, llHeart, llSensor, llSpeed, llRaze, llMini;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_type_select;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // EventBus throws when the same subscriber is registered twice, so registration is guarded
        // in case initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        llDiscovery = findViewById(R.id.ll_device_discovery);
        llRaptor = findViewById(R.id.ll_device_raptor);
        llCadence = findViewById(R.id.ll_device_cadence);
        llHeart = findViewById(R.id.ll_device_heart);
        llSensor = findViewById(R.id.ll_device_sensor);
        llSpeed = findViewById(R.id.ll_device_speed);
        llRaze = findViewById(R.id.ll_device_raze);
        llMini = findViewById(R.id.ll_device_mini);

        setOnClickListener(llDiscovery, llRaptor, llCadence, llHeart, llSensor, llSpeed, llRaze, llMini);
        // These four tiles get the shared click handler without view fields.
        setOnClickListener(new int[]{
                R.id.ll_device_beat15, R.id.ll_device_sc20, R.id.ll_device_heart20, R.id.ll_device_max30
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This mirrors the guard in initView, so unregistering is skipped when registration never
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Each case treats a MAC longer than one character as an occupied slot; an empty or
        // one-character MAC lets the scan start.
        switch (v.getId()) {
            case R.id.ll_device_sc20: {
                if (SRBluetoothManager.getInstance(mContext).srDeviceSc20.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                    return;
                }
                toScanActivity(10);
                break;
            }
            case R.id.ll_device_beat15: {//beat15--类型使用9
                // The heart slot is checked as well as the Beat15 slot, so a Beat15 cannot be
                // added while a type-5 heart device is bound.
                if (SRBluetoothManager.getInstance(mContext).srDeviceHeart.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                    return;
                }
                if (SRBluetoothManager.getInstance(mContext).srDeviceBeat15.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                    return;
                }
                toScanActivity(9);
                break;
            }
            case R.id.ll_device_raze: {//tail light
                if (SRBluetoothManager.getInstance(mContext).srDeviceTaillight.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                    return;
                }
                toScanActivity(7);
                break;
            }
            case R.id.ll_device_discovery: {
                if (SRBluetoothManager.getInstance(mContext).srDeviceDiscovery.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                    return;
                }
                toScanActivity(1);
                break;
            }
            case R.id.ll_device_raptor: {
                if (SRBluetoothManager.getInstance(mContext).srDeviceRaptor.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                    return;
                }
                toScanActivity(2);
                break;
            }
            case R.id.ll_device_cadence: {
                if (SRBluetoothManager.getInstance(mContext).srDeviceCADENCE.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                    return;
                }
                toScanActivity(4);
                break;
            }
            case R.id.ll_device_heart20: {
                // Both heart tiles use type 5 and differ only in the device name passed on; like
                // the Beat15 tile, they also check the Beat15 slot.
                if (SRBluetoothManager.getInstance(mContext).srDeviceBeat15.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                    return;
                }
                if (SRBluetoothManager.getInstance(mContext).srDeviceHeart.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                    return;
                }
                toScanActivity(5, "Beat20");
                break;
            }
            case R.id.ll_device_heart: {
                if (SRBluetoothManager.getInstance(mContext).srDeviceBeat15.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                    return;
                }
                if (SRBluetoothManager.getInstance(mContext).srDeviceHeart.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                    return;
                }
                toScanActivity(5, "Beat10");
                break;
            }
            case R.id.ll_device_sensor: {
                if (SRBluetoothManager.getInstance(mContext).srDeviceSensor.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                    return;
                }
                toScanActivity(6);
                break;
            }
            case R.id.ll_device_mini: {
                //小骑
                if (SRBluetoothManager.getInstance(mContext).srDeviceMiles.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                    return;
                }
                toScanActivity(8);
                break;
            }
            case R.id.ll_device_speed: {//速度传感器3

                if (SRBluetoothManager.getInstance(mContext).srDeviceSPEED.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                    return;
                }

                toScanActivity(3);
                break;
            }
            case R.id.ll_device_max30: {
                if (SRBluetoothManager.getInstance(mContext).srDeviceMax30.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                    return;
                }
                toScanActivity(11);
                break;
            }
        }
    }

    private void toScanActivity(int type, String deviceName) {
        //跳转扫描页面，传入设备类型和设备名称
        Intent intent1 = new Intent(this, ScanConnectActivity.class);
        intent1.putExtra("deviceType", type);
        intent1.putExtra("deviceName", deviceName);
        startActivity(intent1);
    }

    private void toScanActivity(int type) {
        toScanActivity(type, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final BLEConnectRefresh pTrace) {
        // Any BLEConnectRefresh closes this screen, whatever its MAC, type or success flag.
        finish();
    }

}
