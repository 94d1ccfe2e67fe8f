/*
 * Logs each Bluetooth adapter state broadcast, and only when the adapter reaches STATE_ON asks
 * SRBluetoothManager to refresh device status.
 */
package com.fenvibex.shanrensport.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

public class BluetoothMonitorReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null){
            return;
        }

        // A missing EXTRA_STATE gives 0, which matches none of the four cases, so nothing is
        // logged.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);

        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                LogUtil.e("蓝牙已经关闭");
                break;

            case BluetoothAdapter.STATE_TURNING_OFF:
                LogUtil.e("蓝牙正在关闭");
                break;

            case BluetoothAdapter.STATE_ON:
                LogUtil.e("蓝牙已经打开");
                // The refresh waits for the fully-on state; the turning-on state is only logged.
                SRBluetoothManager.getInstance(context).refreshDevicesStatus();
                break;

            case BluetoothAdapter.STATE_TURNING_ON:
                LogUtil.e("蓝牙正在打开");
                break;
        }


    }
}
