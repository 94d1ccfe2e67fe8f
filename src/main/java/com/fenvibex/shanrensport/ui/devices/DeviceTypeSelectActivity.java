package com.fenvibex.shanrensport.ui.devices;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lets the user pick a device type before scanning. Each row opens ScanConnectActivity with a
 * numeric deviceType. The numbers follow the DeviceType list on SRDeviceBindingListActivity.
 */
public class DeviceTypeSelectActivity extends MyActivity {

    LinearLayout llDiscovery;
    LinearLayout llRaptor;
    LinearLayout llCadence;
    LinearLayout llSpeed;
    LinearLayout llSensor;
    LinearLayout llHeart;
    LinearLayout llRaze;
    LinearLayout llMini;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_type_select;
    }

    @Override
    protected void initView() {
        // Guarded because EventBus throws if the same subscriber registers twice.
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
        setOnClickListener(llDiscovery, llRaptor, llCadence, llHeart,
                llSensor, llSpeed, llRaze, llMini);
        // These two rows have no fields, so they are bound by view id.
        setOnClickListener(R.id.ll_device_beat15, R.id.ll_device_sc20);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here so the bus keeps no reference to the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_device_discovery:
                // A MAC longer than one character counts as a bound device of that type. In that
                // case a toast is shown instead of scanning, so only one device per type can be
                // bound.
                if (SRBluetoothManager.getInstance(mContext).srDeviceDiscovery.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                } else {
                    toScanActivity(1);
                }
                break;
            case R.id.ll_device_raptor:
                if (SRBluetoothManager.getInstance(mContext).srDeviceRaptor.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                } else {
                    toScanActivity(2);
                }
                break;
            case R.id.ll_device_cadence:
                if (SRBluetoothManager.getInstance(mContext).srDeviceCADENCE.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                } else {
                    // Cadence sends 4 and speed sends 3, the reverse of the order in this switch.
                    toScanActivity(4);
                }
                break;
            case R.id.ll_device_speed:
                if (SRBluetoothManager.getInstance(mContext).srDeviceSPEED.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                } else {
                    toScanActivity(3);
                }
                break;
            case R.id.ll_device_heart:
                // The heart strap and Beat15 block each other: if either one is bound, scanning
                // for both is refused.
                if (SRBluetoothManager.getInstance(mContext).srDeviceBeat15.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                } else if (SRBluetoothManager.getInstance(mContext).srDeviceHeart.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                } else {
                    toScanActivity(5);
                }
                break;
            case R.id.ll_device_sensor:
                if (SRBluetoothManager.getInstance(mContext).srDeviceSensor.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                } else {
                    toScanActivity(6);
                }
                break;
            case R.id.ll_device_raze:
                if (SRBluetoothManager.getInstance(mContext).srDeviceTaillight.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                } else {
                    toScanActivity(7);
                }
                break;
            case R.id.ll_device_mini:
                if (SRBluetoothManager.getInstance(mContext).srDeviceMiles.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                } else {
                    toScanActivity(8);
                }
                break;
            case R.id.ll_device_beat15:
                if (SRBluetoothManager.getInstance(mContext).srDeviceHeart.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                } else if (SRBluetoothManager.getInstance(mContext).srDeviceBeat15.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                } else {
                    // Type 9 is checked with the same two MACs as type 5, in the opposite order.
                    toScanActivity(9);
                }
                break;
            case R.id.ll_device_sc20:
                if (SRBluetoothManager.getInstance(mContext).srDeviceSc20.getDeviceMac().length() > 1) {
                    toast(getString(R.string.txt_toast_unbund_type));
                } else {
                    toScanActivity(10);
                }
                break;
        }
    }

    /**
     * The type is sent under the key "deviceType" and must use the DeviceType numbers.
     */
    private void toScanActivity(int type) {
        Intent intent = new Intent(DeviceTypeSelectActivity.this, ScanConnectActivity.class);
        intent.putExtra("deviceType", type);
        startActivity(intent);

    }

    /**
     * Any BLEConnectRefresh event closes this picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BLEConnectRefresh sub) {
        finish();
    }
}
