/*
 * Static helpers for UI and Bluetooth work: building menu lists, looping view animations, and
 * reading a MAC address from a BLE scan record. Others choose runtime Bluetooth permissions and
 * receiver flags by API level, start a Nordic DFU firmware update, and check whether a Context is
 * still alive. isContextExisted relies on isServiceExisted for Service contexts; the other helpers
 * stand alone.
 */
package com.fenvibex.shanrensport.utils;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.utils.HexUtil;
import com.fenvibex.shanrensport.bean.MenuBean;
import com.fenvibex.shanrensport.utils.ble.ota.DfuService;

import java.io.File;
import java.util.List;

import no.nordicsemi.android.dfu.DfuServiceInitiator;

public class Utils {
    /**
     * 添加菜单
     *
     * @param menuList  菜单列表
     * @param title     左边
     * @param subTitle  右边描述
     */
    public static void addMenu(List<MenuBean> menuList, int id, String title, String subTitle) {
        addMenu(menuList, id, 0, title, subTitle);
    }

    public static void addMenu(List<MenuBean> menuList, int id, int leftIcon, String title, String subTitle) {
        MenuBean bean = new MenuBean(id, title, subTitle);
        bean.setLeftIconRes(leftIcon);
        menuList.add(bean);
    }
    public static void moveDownAnimator(View targetView, TimeInterpolator interpolator, float start, float... from) {
        // from holds the translationY values in pixels; alpha runs from start to 1 alongside it,
        // and both restart forever, so the view keeps fading in while it moves.
        ObjectAnimator moveDown = ObjectAnimator.ofFloat(targetView, "translationY", from);
        moveDown.setRepeatCount(ValueAnimator.INFINITE);
        moveDown.setRepeatMode(ValueAnimator.RESTART);
        ObjectAnimator alphaDown = ObjectAnimator.ofFloat(targetView, "alpha", start, 1f);
        alphaDown.setRepeatCount(ValueAnimator.INFINITE);
        alphaDown.setRepeatMode(ValueAnimator.RESTART);
        AnimatorSet animatorSet = new AnimatorSet();
        // The set's 1500 ms duration and interpolator replace those of both child animators.
        animatorSet.setDuration(1500);
        animatorSet.setInterpolator(interpolator);
        animatorSet.play(moveDown).with(alphaDown);
        animatorSet.start();
    }

    public static void leftRightExtendAnimator(final View view) {
        if (view == null) {
            return;
        }
        // Width goes from 20 to 100 pixels every 1.5 s and restarts; the view must already have
        // layout params or the listener throws NullPointerException.
        ValueAnimator valueAnim1 = ValueAnimator.ofInt(20, 100);
        valueAnim1.setRepeatCount(ValueAnimator.INFINITE);
        valueAnim1.setRepeatMode(ValueAnimator.RESTART);
        valueAnim1.setDuration(1500).start();
        valueAnim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                view.getLayoutParams().width = currentValue;
                view.requestLayout();
            }
        });
    }

    public static String parseMac(byte[] scanRecord, int length, boolean isReverse) {
        int startPosition = length;
        byte[] macBytes=new byte[6];
        // Copies six bytes starting at offset length, so scanRecord must hold at least length + 6
        // bytes or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(scanRecord,startPosition,macBytes,0,6);
        // The spaces between hex pairs become colons; isReverse only upper-cases the result and
        // leaves the byte order as read.
        String mac = HexUtil.formatHexString(macBytes, true).replace(" ", ":");
        return isReverse ? mac.toUpperCase() : mac;
    }
    public static String[] getCheckBluetoothPermissions() {
        // From Android 12 (API 31), scanning and connecting need their own runtime permissions in
        // addition to fine location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        } else {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        }
    }
    public static void registerReceiverVersionMatch(Context context, BroadcastReceiver receiver, IntentFilter filter, boolean isExport){
        // From API 26 the flags overload is used so the caller's export choice is passed; on older
        // versions isExport is ignored.
        if (Build.VERSION.SDK_INT >= 26){
            //android 8以上动态注册广播
            context.registerReceiver(receiver, filter,
                    isExport ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
        }else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void setDFUAndStart(Context context, BleDevice mDevice,File file) {
        Uri uri = UriUtil.getFileUri(file);

        final DfuServiceInitiator starter = new DfuServiceInitiator(mDevice.getMac())
                .setDeviceName(mDevice.getName());
        // The bond is not kept after the update, packet receipt notifications are off so the value
        // 10 has no effect, and buttonless entry into secure DFU is allowed.
        starter.setKeepBond(false)
                .setPacketsReceiptNotificationsEnabled(false)
                .setPacketsReceiptNotificationsValue(10)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        // The file is handed to the DFU service by URI and is read as a zip package.
        starter.setZip(uri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8, the notification channel must exist before the DFU service can show
            // its progress notification.
            DfuServiceInitiator.createDfuNotificationChannel(context);
        }
        // With resume disabled, an interrupted transfer starts over from the beginning.
        starter.disableResume();
        starter.start(context, DfuService.class);
    }

    public static boolean isServiceExisted(Context context, String serviceName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.
                ACTIVITY_SERVICE);
        // Compared against the fully qualified class name, so callers must pass getName(), not the
        // simple name.
        List<ActivityManager.RunningServiceInfo> runningServices = am.getRunningServices(Integer.MAX_VALUE);
        if (runningServices.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningServices.size(); i++) {
            ActivityManager.RunningServiceInfo runningServiceInfo = runningServices.get(i);
            if (runningServiceInfo.service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }
    public static boolean isContextExisted(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return false;
                } else {
                    return true;
                }
            } else if (context instanceof Service) {
                // A Service counts as alive only if its own class appears among running services;
                // any Context type not matched here returns false.
                return isServiceExisted(context, context.getClass().getName());
            } else if (context instanceof Application) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }
}
