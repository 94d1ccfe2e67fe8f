/*
 * Service that posts an ongoing notification on Android O and later and then subscribes to
 * heart-rate notifications on the heart device held by SRBluetoothManager. Every packet is parsed
 * into a heart-rate value, and positive values are posted on EventBus as a BleDataRefresh of type
 * 85. The subscribed device is remembered so onDestroy can hand it back to the manager.
 */
package com.fenvibex.shanrensport.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import org.greenrobot.eventbus.EventBus;

public class MyForegroundService extends Service {
    /**
     * Holds the last parsed reading; the starting 60 is never posted, because posting happens only
     * right after parsing.
     */
    private int heartValue = 60;//心率

    /**
     * The device whose callback this service took over; it is null if the manager had no heart
     * device.
     */
    private BleDevice notifyDevice;

    @Override
    public void onCreate() {
        super.onCreate();
        startNotificationForeground();
    }

    private void startNotificationForeground() {
        // Below O no channel is created and startForeground is never called, so the service is not
        // made foreground there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String CHANNEL_ONE_ID = "MyForegroundService";
            final String CHANNEL_ONE_NAME = "主服务";
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The channel must be registered before a notification can use its id.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setDescription("bottombar notification");
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            Notification notification = new Notification.Builder(this, CHANNEL_ONE_ID)
                    .setAutoCancel(false)
                    .setContentTitle(CHANNEL_ONE_NAME)
                    .setContentText("运行中...")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.logo_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo_launcher))
                    .build();
            // The notification id passed to startForeground must not be 0.
            startForeground(1, notification);
        }

        // Subscribing happens on every Android version, after the notification when one is shown.
        BleDevice devices = SRBluetoothManager.getInstance(this).srDeviceHeart.getBleDevice();
        setEcgSensorNotify(devices);
    }

    /**
     * notifyDevice is stored before subscribing, so onDestroy restores the manager's callback even
     * when this subscription fails.
     */
    public void setEcgSensorNotify(BleDevice devices) {
        notifyDevice = devices;
        BleManager.getInstance().notify(
                devices,
                SRBluetoothManager.ECG_SERVICE.toString(),
                SRBluetoothManager.ECG_NOTIFY_CHARACTERISTIC.toString(),
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        //注册监听心率回调--->>
                        LogUtil.e("MyForegroundService,setEcgSensorNotify --->> " + "打开心率通知成功");
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        LogUtil.e("MyForegroundService,onNotifyFailure --->> " + "打开心率通知失败");
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        LogUtil.e("MyForegroundService,onCharacteristicChanged");
                        // Bit 0 of the flags byte selects the width: if clear, one value byte is
                        // needed (length ≥ 2); if set, two value bytes are needed (length ≥ 3).
                        // Shorter packets are ignored and heartValue keeps its old value.
                        if (data.length > 1 && ((data[0] & 0x01) == 0 || data.length > 2)) {
                            if ((data[0] & 0x01) != 0) {
                                //16位心率值，低字节在前
                                heartValue = (data[1] & 0xff) + ((data[2] & 0xff) << 8);
                            } else {
                                // Example: {0x00, 0x48} gives 72; the & 0xff stops bytes of 0x80
                                // or more from turning negative.
                                heartValue = data[1] & 0xff;
                            }

                            // A reading of 0 is stored but not posted.
                            if (heartValue > 0) {
                                BleDataRefresh bleDataRefresh = new BleDataRefresh();
                                // Subscribers pick this event out by type 85; value holds the
                                // heart rate.
                                bleDataRefresh.type = 85;
                                bleDataRefresh.value = heartValue;
                                EventBus.getDefault().post(bleDataRefresh);
                            }
                        }

                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        // The characteristic holds one callback, so SRBluetoothManager's, which this service's
        // replaced, is set again: heart rate keeps coming after the workout.
        if (notifyDevice != null) {
            SRBluetoothManager.getInstance(this).setEcgSensorNotify(notifyDevice);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can only start the service.
        return null;
    }
}
