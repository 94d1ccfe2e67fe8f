/*
 * Runs one BLE scan and reconnects every saved device whose MAC address shows up among the named
 * scan results. SRBluetoothManager's isDealNUll flag guards the pass: it is set before scanning
 * and cleared when the scan finishes or fails to start. While it is set, further calls return at
 * once.
 */
package com.fenvibex.shanrensport.vm;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import java.util.List;

/**
 * @ClassName DeviceAutoReconnectViewModel
 * @Description 自动重连设备
 */
public class DeviceAutoReconnectViewModel extends ViewModel {

    //扫描并重新连接连接为null的设备
    public synchronized void deviceReconnect(Context context, List<SRDevicesBean> nullDeviceMacList) {
        // Returns while an earlier pass is still scanning. The flag lives on the shared
        // SRBluetoothManager, so it blocks every caller, not just this instance.
        if (SRBluetoothManager.getInstance(context).isDealNUll) {
            LogUtil.e("上次处理连接null的情况还没处理结束，等下一次");
            return;
        }
        // A null or empty list returns before the flag is set, so the next call is not blocked.
        if (nullDeviceMacList==null||nullDeviceMacList.size() == 0) {
            return;
        }
        LogUtil.e("开始处理连接为null的情况");
        SRBluetoothManager.getInstance(context).isDealNUll = true;
        // An empty rule applies no name, MAC or UUID filter, so all nearby devices are reported
        // and matching happens below.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                // If the scan fails to start, the flag is cleared so a later call can try again.
                if (!success) {
                    SRBluetoothManager.getInstance(context).isDealNUll = false;
                }
            }

            @Override
            public void onScanning(BleDevice bleDevice) {

            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                LogUtil.e("DeviceAutoReconnectViewModel-------->",nullDeviceMacList.size() + "个设备为null");
                // Unnamed results are skipped. For each named device, the first saved entry with
                // the same MAC is reconnected using its stored type and name, and the break stops
                // checking further entries.
                for (BleDevice bleDevice1 : scanResultList) {
                    if (!TextUtils.isEmpty(bleDevice1.getName())) {
                        for (SRDevicesBean deviceBean : nullDeviceMacList) {
                            if (bleDevice1.getMac().equals(deviceBean.getDeviceMac())) {//重新连接设备
                                SRBluetoothManager.getInstance(context).connectDevice(bleDevice1, deviceBean.getDeviceType(), deviceBean.getDeviceName());
                                LogUtil.e("重新连接：mac=" + deviceBean.getDeviceMac() + "设备类型：type=" + deviceBean.getDeviceType());
                                break;
                            }
                        }
                    }
                }
                // Cleared only after every match has been handed to connectDevice, so calls made
                // during the scan are rejected.
                SRBluetoothManager.getInstance(context).isDealNUll = false;
            }
        });
    }

}
