package com.fenvibex.shanrensport.notification;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.ui.activity.me.HomeMeGaojiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import devices.BikeComputer;
import devices.StandInDevices;

/** A phone's notifications and calls reach the connected Discovery once forwarding is switched on in the settings. */
@RunWith(RobolectricTestRunner.class)
public class ForwardingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();
    /**
     * The list is held by reference, so alerts added after setup show in it.
     */
    private List<String> shown;

    @Before
    public void switchOnAndConnect() {
        // Grants notification access first by naming the app's listener in Android's setting, as
        // the person does there, before the switch is flipped.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationMonitorService.class).flattenToString());
        driver.start(AppDriver.intent(HomeMeGaojiActivity.class.getName(), "")).click("switch_act_gaoji_notify");
        driver.connect(1);
        shown = ((BikeComputer) StandInDevices.all().get(0)).alerts;
    }

    @After
    public void stop() {
        driver.closeAll();
        StandInDevices.stopAll();
    }

    @Test
    public void postedWeChatNotificationReachesTheDiscovery() {
        Notification notification = new Notification.Builder(app, "chat").setContentTitle("Ann").setContentText("Hi").build();
        // The listener is built directly and handed the notification, as Android hands it to the
        // granted listener; the posting package is the listener's WX one.
        NotificationMonitorService listener = Robolectric.buildService(NotificationMonitorService.class).create().get();
        listener.onNotificationPosted(new StatusBarNotification(NotificationMonitorService.WX, NotificationMonitorService.WX,
                1, null, 0, 0, 0, notification, Process.myUserHandle(), 0), null);
        // Waits 200 ms, on the app's clock and the wall clock, so the forwarding runs before the
        // list is compared.
        driver.waitFor(200);
        assertEquals(List.of("2 WeChat message"), shown);
    }

    @Test
    public void incomingCallReachesTheDiscovery() {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "13800138000"));
        driver.waitFor(200);
        assertEquals(List.of("0 13800138000"), shown);
    }
}
