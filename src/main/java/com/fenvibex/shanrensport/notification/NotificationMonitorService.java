/*
 * Listens to posted status-bar notifications and forwards alerts for selected messaging packages
 * to the band through CallProcess. On creation it runs as a foreground service on API 26 and up.
 * It then checks that its own component is running in this process and, if not, disables and
 * re-enables the component so the system rebinds the listener. Posted notifications are filtered
 * by package prefix. Their title, text and subtitle are read from the extras, but the text and
 * subtitle are only logged, and the title is used only as the SMS text argument. The other
 * callbacks only log.
 */
package com.fenvibex.shanrensport.notification;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.utils.LogUtil;

import java.util.List;

public class NotificationMonitorService extends NotificationListenerService {
    /**
     * These package-name prefixes are matched with startsWith in onNotificationPosted, and MMS and
     * SAMSUNG both lead to the SMS packet.
     */
    public static final String QQ = "com.tencent.mobileqq";
    public static final String WX = "com.tencent.mm";
    public static final String MMS = "com.android.mms";
    public static final String SAMSUNG = "com.samsung.android.messaging";

    /**
     * The same channel id is given to createNotificationChannel and to the Notification.Builder,
     * so the foreground notification is posted on the channel created just before it.
     */
    public final String CHANNEL_ID_STRING = "service_chatroom";

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e("通知服务NotificationMonitorService -->> onCreate ");
        // Notification channels, and the builder that takes a channel id, exist only from API 26,
        // so older versions skip the foreground setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(
                    CHANNEL_ID_STRING, getString(R.string.app_name), importance);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(
                    getApplicationContext(), CHANNEL_ID_STRING).build();
            startForeground(1, notification);
        }

        ensureCollectorRunning();
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    // 有新通知时会回调这个方法
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        LogUtil.e(" -- >> onNotificationPosted(StatusBarNotification sbn)");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap) {
        // The base two-argument method forwards to the one-argument overload, so each post logs
        // both lines.
        super.onNotificationPosted(sbn, rankingMap);
        LogUtil.e(" -- >> 两参数 onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap)");
        try {
            // Packages whose name contains this substring are dropped before any extras are read.
            if (sbn.getPackageName().contains("qihoo360")) {
                return;
            }
            Bundle extras = sbn.getNotification().extras;
            String notificationPkg = sbn.getPackageName();//包名
            long postTime = sbn.getNotification().when;//消息推送时间

            // getString returns null when an extra is missing or is not a String, which is why the
            // title is checked with isEmpty below.
            String notificationTitle = extras.getString(Notification.EXTRA_TITLE);//标题
            String notificationText = extras.getString(Notification.EXTRA_TEXT);//内容
            String contentSubtext = extras.getString(Notification.EXTRA_SUB_TEXT);//二级标题
            LogUtil.e("通知栏监听： notificationPkg = " + notificationPkg + ",contentSubtext = " + contentSubtext +
                    " ,notificationTitle= " + notificationTitle + " ,&notificationText = " + notificationText);
            //微信处理
            if (notificationPkg.startsWith(WX)) {
                // The packet text is a fixed label rather than the notification's content, so it
                // stays under the 15-character cap.
                CallProcess.toWXMessage(getApplicationContext(), "WeChat message");
            }
            //QQ处理
            if (notificationPkg.startsWith(QQ)) {
                CallProcess.toQQMessage(getApplicationContext(), "QQ message");
            }
            //短信
            if (notificationPkg.startsWith(MMS)) {
                // A blank title falls back to a string resource, and the early return ends the
                // method, so the later prefix checks are skipped.
                if (TextUtils.isEmpty(notificationTitle)) {
                    CallProcess.toSMSMessage(getApplicationContext(), this.getApplicationContext().getResources().getString(R.string.txt_new_sms));
                    return;
                }
                CallProcess.toSMSMessage(getApplicationContext(), notificationTitle);
            }

            //三星
            if (notificationPkg.startsWith(SAMSUNG)) {
                if (TextUtils.isEmpty(notificationTitle)) {
                    CallProcess.toSMSMessage(getApplicationContext(), this.getApplicationContext().getResources().getString(R.string.txt_new_sms));
                    return;
                }
                CallProcess.toSMSMessage(getApplicationContext(), notificationTitle);
            }

        } catch (Exception e) {
            // Any exception thrown while reading or sending is logged and swallowed, so the
            // listener goes on to the next notification.
            LogUtil.e("NotificationMonitorService -->> error" + e.toString());
        }
    }

    // 通知被移除时会回调这个方法
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn, RankingMap rankingMap) {
        super.onNotificationRemoved(sbn);
        LogUtil.e(" -- >> 两参数 onNotificationRemoved(StatusBarNotification sbn,RankingMap rankingMap)");
    }

    /**
     * 确定通知监听被系统杀掉之后，重新运行起来
     */
    private void ensureCollectorRunning() {
        ComponentName collectorComponent = new ComponentName(this, NotificationMonitorService.class);

        ActivityManager manager = (ActivityManager) getSystemService(
                ACTIVITY_SERVICE);
        boolean collectorRunning = false;
        // Integer.MAX_VALUE asks for every entry the system will return, and a null list ends the
        // check without a restart.
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningServices == null) {
            return;
        }
        for (ActivityManager.RunningServiceInfo service : runningServices) {
            if (service.service.equals(collectorComponent)) {
                // A match counts only when its pid is this process, so the same component reported
                // under another process still triggers the restart.
                if (service.pid == Process.myPid()) {
                    collectorRunning = true;
                }
            }
        }
        if (collectorRunning) {
            return;
        }
        toggleNotificationListenerService();
    }

    /**
     * 完成通知监听的重运行。
     */
    private void toggleNotificationListenerService() {
        ComponentName thisComponent = new ComponentName(this, NotificationMonitorService.class);

        PackageManager pm = getPackageManager();

        // Disabling and then re-enabling the component with DONT_KILL_APP leaves the process alive
        // while the system unbinds and rebinds the listener. Both calls are needed, in this order,
        // so that the component ends up enabled.
        pm.setComponentEnabledSetting(thisComponent,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(thisComponent,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("通知服务NotificationMonitorService -->> onDestroy ");
    }

}
