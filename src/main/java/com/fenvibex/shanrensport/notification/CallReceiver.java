/*
 * Receives phone-state broadcasts and maps the ringing, idle and off-hook states onto the matching
 * CallProcess handlers, passing the incoming number from the intent. A PhoneStateListener field
 * does the same mapping from telephony callbacks and cleans the number first.
 */
package com.fenvibex.shanrensport.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fenvibex.shanrensport.utils.LogUtil;

public class CallReceiver extends BroadcastReceiver {
    private Context context;
    private String mPhoneNumber;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The context is stored so the listener callback, which gets no Context of its own, can
        // pass one to CallProcess.
        this.context = context;
        intent.getAction();
        String phone_state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // The number extra may be absent, in which case phone is null and Ringing returns without
        // sending.
        String phone = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(phone_state)) { // 来电
            CallProcess.Ringing(context, phone);
        }
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(phone_state)) { // 挂断
            CallProcess.HungUp(context, phone);
        }
        if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(phone_state)) { // 接听
            CallProcess.OffHook(context, phone);
        }

    }

    private PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phone) {
            LogUtil.e("来电 phone = " + phone);
            super.onCallStateChanged(state, phone);
            String localPhone = phone;
            // An empty callback number falls back to mPhoneNumber when that field holds one.
            if (TextUtils.isEmpty(localPhone) && !TextUtils.isEmpty(mPhoneNumber)) {
                localPhone = mPhoneNumber;
            }
            // Dashes and spaces are stripped, so a formatted number like 555-1234 becomes 5551234
            // and passes the digits-only check in Ringing.
            localPhone = localPhone.replace("-", "");
            localPhone = localPhone.replace(" ", "");
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:// 空闲状态
                    CallProcess.HungUp(context, localPhone);
                    break;
                case TelephonyManager.CALL_STATE_RINGING: // 来电响铃
                    CallProcess.Ringing(context, localPhone);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:// 接听状态
                    CallProcess.OffHook(context, localPhone);
                    break;
            }
        }
    };

}
