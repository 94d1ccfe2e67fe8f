/*
 * Builds fixed 20-byte packets for call and message alerts and writes each to the BLE device held
 * by the SRBluetoothManager singleton. Every packet starts with the same three header bytes, and
 * byte 3 selects the kind of alert. Any text is copied one char per byte from index 4 on, and
 * unused bytes stay zero. Only Ringing checks a flag and its input before sending. The answer,
 * hang-up and dial handlers only log.
 */
package com.fenvibex.shanrensport.notification;

import android.content.Context;
import android.text.TextUtils;

import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CallProcess {

    /**
     * 来电
     */
    public static void Ringing(Context context, String comePhone) {
        LogUtil.e("添加来电相关处理逻辑:" + comePhone);
        // Nothing is sent unless MyApplication.startservice is set and a number is present, so a
        // null number from the receiver stops here.
        if(!MyApplication.startservice || TextUtils.isEmpty(comePhone)){
            return;
        }
        // A number with any non-digit, such as a leading plus or a space, fails isDigit and sends
        // nothing.
        if (isDigit(comePhone)) {
            byte b[] = new byte[20];
            b[0] = (byte) 0x1a;
            b[1] = (byte) 1;
            b[2] = (byte) 1;
            b[3] = (byte) 0;
            for (int i = 0; i < comePhone.length(); i++) {
                // The guard keeps at most 16 characters, in bytes 4 to 19; a 7-digit number fills
                // bytes 4 to 10 and leaves bytes 11 to 19 at zero.
                if (i + 4 < 20) {
                    b[i + 4] = (byte) comePhone.charAt(i);
                }
            }

            SRBluetoothManager.getInstance(context)
                    .writeData(SRBluetoothManager.getInstance(context).srDeviceDiscovery.getBleDevice(), b);
        }
    }

    /**
     * 接听
     */
    public static void OffHook(Context context, String phone) {
        LogUtil.e("添加接听处理逻辑");
    }

    /**
     * 挂断
     */
    public static void HungUp(Context context, String phone) {
        LogUtil.e("添加挂断处理逻辑");
    }

    /**
     * 拨出
     */
    public static void OutCall(Context context, String phone) {
        LogUtil.e("添加拨出处理逻辑");
    }

    public static void toWXMessage(Context context, String comePhone) {
        LogUtil.e("添加微信消息处理逻辑");
        LogUtil.e("comePhone str.getBytes() = " + Arrays.toString(comePhone.getBytes()));
        byte b[] = new byte[20];
        b[0] = (byte) 0x1a;
        b[1] = (byte) 1;
        b[2] = (byte) 1;
        b[3] = (byte) 2;//操作类型 2：微信
        // The 15-character cap fills at most bytes 4 to 18, so the guard below never trips and
        // byte 19 stays zero.
        for (int i = 0; i < (comePhone.length() > 15 ? 15 : comePhone.length()); i++) {
            if (i + 4 < 20) {
                b[i + 4] = (byte) comePhone.charAt(i);
            }
        }
        LogUtil.e("comePhone Arrays.toString(b) = " + Arrays.toString(b));
        SRBluetoothManager.getInstance(context)
                .writeData(SRBluetoothManager.getInstance(context).srDeviceDiscovery.getBleDevice(), b);
    }

    public static void toQQMessage(Context context, String comePhone) {
        LogUtil.e("添加QQ消息处理逻辑");
        LogUtil.e("comePhone str.getBytes() = " + Arrays.toString(comePhone.getBytes()));
        byte b[] = new byte[20];
        b[0] = (byte) 0x1a;
        b[1] = (byte) 1;
        b[2] = (byte) 1;
        // The type byte is the same as in the packet above, so the two packets differ only in
        // their text bytes.
        b[3] = (byte) 2;
        for (int i = 0; i < (comePhone.length() > 15 ? 15 : comePhone.length()); i++) {
            if (i + 4 < 20) {
                b[i + 4] = (byte) comePhone.charAt(i);
            }
        }
        LogUtil.e("comePhone Arrays.toString(b) = " + Arrays.toString(b));
        SRBluetoothManager.getInstance(context)
                .writeData(SRBluetoothManager.getInstance(context).srDeviceDiscovery.getBleDevice(), b);
    }

    public static void toSMSMessage(Context context, String phoneName) {
        LogUtil.e("-->> 短信");

        byte b[] = new byte[20];
        b[0] = (byte) 0x1a;
        b[1] = (byte) 1;
        b[2] = (byte) 1;
        b[3] = (byte) 1;
        // Byte 4 is a fixed 1 and no text is copied, so every SMS packet is identical.
        b[4] = (byte) 1;
        LogUtil.e("comeShortMessage Arrays.toString(b) = " + Arrays.toString(b));
        SRBluetoothManager.getInstance(context)
                .writeData(SRBluetoothManager.getInstance(context).srDeviceDiscovery.getBleDevice(), b);

    }

    /**
     * 电话号码中只允许包含数字
     */
    public static boolean isDigit(String str) {
        // matches() needs the whole string to be one or more ASCII digits, so an empty string also
        // returns false.
        Pattern pattern = Pattern.compile("[0-9]{1,}");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
}
