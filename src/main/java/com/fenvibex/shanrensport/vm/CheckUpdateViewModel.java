/*
 * Asks the server for the latest APK and compares a number taken from the APK file name with the
 * installed version name. When the server's number is higher, it posts the URL and both version
 * strings to mAppVersionUpdateLiveData. downloadApk saves the APK to the cache directory and shows
 * progress as notification 1. When the download finishes, it asks for the install-packages
 * permission and then opens the system installer. The lazily created mNotificationManager is
 * shared: sendNotification creates it during the download, and installApk later uses it to cancel
 * notification 1.
 */
package com.fenvibex.shanrensport.vm;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.Permissions;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SRStringUtil;
import com.fenvibex.shanrensport.utils.UriUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Progress;

/**
 * @ClassName CheckUpdateViewModel
 * @Description 检测版本更新
 */
public class CheckUpdateViewModel extends ViewModel {
    /**
     * Holds, in this order, the download URL, the server version segment and the local version
     * name. It is posted only when the server version is strictly newer.
     */
    public MutableLiveData<ArrayList<String>> mAppVersionUpdateLiveData = new MutableLiveData<>();
    public MutableLiveData<Progress> mDownloadApkProgress = new MutableLiveData<>();

    public void checkVersionUpdate(final Context context) {
        // The request sends name=sr, and the response body is read as a JSON string whose "url"
        // field points at the APK.
        RxHttp.get("app/version_update")
                .add("name", "sr")
                .asString()
                .subscribe(data -> {
                    LogUtil.e("检查版本更新 data = " + data);
                    JSONObject jsonObject = new JSONObject(data);
                    String url = jsonObject.optString("url");
                    // The version is the second underscore-separated part of the URL's last path
                    // segment. For example, ".../app_12_release.apk" gives "app_12_release.apk"
                    // and then "12". If the segment has no underscore, indexing split1[1] throws,
                    // and RxJava routes that throw to the error handler below.
                    String[] split = url.split("/");
                    String s = split[split.length - 1];
                    String[] split1 = s.split("_");
                    String s1 = split1[1];
                    int urlVersion = SRStringUtil.getStringInt(s1);
                    String appVersionName = AppUtil.getAppVersionName(context);
                    // Both strings go through the same SRStringUtil.getStringInt conversion, so
                    // the comparison is made on the resulting numbers, not on the raw strings.
                    int localAppVersion = SRStringUtil.getStringInt(appVersionName);
                    if (urlVersion > localAppVersion) {
                        ArrayList<String> listStr = new ArrayList<String>();
                        listStr.add(url);
                        listStr.add(s1);
                        listStr.add(appVersionName);
                        mAppVersionUpdateLiveData.postValue(listStr);
                    } else {
                        // Equal or older versions are only logged, and nothing is posted.
                        LogUtil.e(urlVersion + "<=>" + localAppVersion);
                    }
                }, throwable -> {
                    // Network, JSON and parsing failures all end here. Observers receive nothing,
                    // so they cannot tell a failure from "no update".
                    LogUtil.e("检查版本更新 error = " + throwable.getMessage());
                });
    }
    /**
     * Stays null until sendNotification first runs, which happens on the first download progress
     * callback.
     */
    private NotificationManager mNotificationManager;
    public void downloadApk(Activity activity, String downUrl, String appName) {
        File saveDir = CacheUtils.getSaveDir("apk");
        File apkFile = new File(saveDir, appName);
        // Any earlier file with the same name is removed so the download does not mix with stale
        // bytes.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        RxHttp.get(downUrl)
                .asDownload(apkFile.getAbsolutePath(), AndroidSchedulers.mainThread(), progress -> {
                    int currentProgress = progress.getProgress();
                    LogUtil.e("downloadApk currentProgress = "+currentProgress);
                    sendNotification(activity, currentProgress, apkFile);
                })
                .subscribe(s -> {
                    LogUtil.e("downloadApk = 下载完成");
                    Toaster.show("下载完成");
                    // The install starts only after the download succeeds, and it goes through the
                    // permission request first.
                    checkPermission(activity, apkFile);
                }, throwable -> {
                    LogUtil.e("downloadApk = 下载失败" + throwable.getMessage());
                    // A failed download deletes the partial file, so a retry starts from an empty
                    // path.
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                });
    }

    /**
     * Requests REQUEST_INSTALL_PACKAGES. If granted, the installer opens. If denied, a toast is
     * shown. If denied permanently, the app's permission settings page is opened instead.
     */
    private void checkPermission(Activity activity, File file) {
        XXPermissions.with(activity)
                .permission(Permission.REQUEST_INSTALL_PACKAGES)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        installApk(activity, file);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        Toaster.show(R.string.permissions_fail);
                        if (never) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(activity);
                        }
                    }
                });
    }

    @Permissions(Permission.REQUEST_INSTALL_PACKAGES)
    private void installApk(Activity activity, File file) {
        Intent installApkIntent = getInstallApkIntent(file);
        activity.startActivity(installApkIntent);
        mNotificationManager.cancel(1);
    }

    /**
     * Builds the install intent shared by installApk and by the finished-download notification. It
     * grants read/write access to the content URI from UriUtil and uses the APK MIME type. It adds
     * FLAG_ACTIVITY_NEW_TASK so the intent can be started from a PendingIntent as well as from an
     * Activity.
     */
    private Intent getInstallApkIntent(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = UriUtil.getFileUri(file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Every call rebuilds notification 1 on channel "001", so each update replaces the previous
     * one. Registering the channel again on every call is harmless, because the system keeps an
     * existing channel.
     */
    public void sendNotification(Context context, int downLoadProgress, File apkFile) {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        String channelId = "001";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // 2 is the value of NotificationManager.IMPORTANCE_LOW, so progress updates appear
            // without sound.
            int NOTIFICATION_CHANNEL_LOW_IMPORTANCE = 2;
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    "channel_name",
                    NOTIFICATION_CHANNEL_LOW_IMPORTANCE);
            notificationChannel.enableVibration(false);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        String contentText = context.getString(R.string.txt_download_curr) +
                downLoadProgress + "%";
        // The progress bar is fixed at a maximum of 100, so downLoadProgress is expected to be a
        // percentage from 0 to 100.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(context.getString(R.string.txt_taillight_updata))
                .setContentText(contentText)
                .setSmallIcon(R.mipmap.logo_launcher)
                .setProgress(100, downLoadProgress, false);
        // Only the final 100% update becomes tappable. Tapping it launches the installer, and
        // auto-cancel removes the notification.
        if (downLoadProgress==100) {
            builder.setAutoCancel(true);
            builder.setContentText("下载完成,点击安装");
            PendingIntent mBuild;
            Intent intent = getInstallApkIntent(apkFile);
            // Android 12 and later require a PendingIntent to declare its mutability, so
            // FLAG_IMMUTABLE is added there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                mBuild = PendingIntent.getActivity(context,
                        0,
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            }else {
                mBuild = PendingIntent.getActivity(context,
                        0,
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            builder.setContentIntent(mBuild);
        }
        Notification notification = builder.build();
        // While the download is running, FLAG_NO_CLEAR stops the user from swiping the
        // notification away. At 100 it stays clearable.
        if (downLoadProgress < 100) {
            notification.flags = Notification.FLAG_NO_CLEAR;
        }
        mNotificationManager.notify(1, notification);
    }

    private void createNotifyChannel(NotificationManager notificationManager, String channelId) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Channel",
                    android.app.NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            channel.setShowBadge(true); //显示角标
            channel.canBypassDnd();   //是否可以绕过请勿打扰模式
            channel.enableLights(true);  //闪光
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏界面上不显示通知
            channel.setLightColor(Color.RED);  //指定闪光的颜色
            channel.canShowBadge();   //桌面launcher消息角标
            channel.enableVibration(true); //设置振动
            channel.getGroup();    //获取通知渠道组
            channel.setVibrationPattern(new long[]{100, 100, 200}); //振动规则
            channel.shouldShowLights(); //判断是否会闪光
            notificationManager.createNotificationChannel(channel);
        }
    }
}
