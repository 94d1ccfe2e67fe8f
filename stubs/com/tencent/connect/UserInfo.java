/*
 * Stand-in for the QQ SDK's user info request (com.tencent.connect.UserInfo; QQ's service can't be
 * had): answers on the main thread for a valid token with the account's nickname and picture URL
 * (see Tencent), else with an error.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null || !token.isSessionValid()) {
                listener.onError(new UiError(100030, "token invalid", null));
                return;
            }
            try {
                listener.onComplete(new JSONObject().put("ret", 0)
                        .put("nickname", Tencent.NICKNAME)
                        .put("figureurl_qq_2", Tencent.pictureUrl(token.openId)));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, e.getMessage(), null));
            }
        });
    }
}
