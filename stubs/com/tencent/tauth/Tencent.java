/*
 * Stand-in for the QQ SDK (com.tencent.tauth.Tencent; not served, and QQ can't be had): login signs
 * in at once, in QQ's place, as this phone's one QQ account (openid: MD5 of the app id, nickname
 * "QQ用户", picture URL under the reserved host qlogo.invalid) and answers the listener on the main
 * thread with openid, access token and expiry (90 days); the session is kept for loadSession.
 * Sharing an image to QQ or Qzone completes when the image is there, else fails.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Tencent {
    public static final String NICKNAME = "QQ用户";
    private static final long LIFETIME_S = 90L * 24 * 3600;
    private static final Map<String, JSONObject> SESSIONS = new HashMap<>();
    private final String appId;
    private QQToken token;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public static String pictureUrl(String openId) {
        return "https://qlogo.invalid/qq/" + openId + "/100";
    }

    public boolean isSessionValid() {
        return token != null && token.isSessionValid();
    }

    public String getAccessToken() {
        return token != null ? token.accessToken : null;
    }

    public QQToken getQQToken() {
        return token;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        try {
            String openId = String.format(Locale.ROOT, "%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(String.valueOf(appId).getBytes())));
            JSONObject session = new JSONObject().put("ret", 0).put("openid", openId)
                    .put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT))
                    .put("expires_in", LIFETIME_S)
                    .put("expires_time", System.currentTimeMillis() + LIFETIME_S * 1000);
            SESSIONS.put(appId, session);
            initSessionCache(session);
            post(() -> listener.onComplete(session));
        } catch (Exception e) {
            post(() -> listener.onError(new UiError(-6, e.getMessage(), null)));
        }
        return 0;
    }

    public JSONObject loadSession(String appId) {
        return SESSIONS.get(appId);
    }

    public void initSessionCache(JSONObject session) {
        if (session != null) token = new QQToken(appId, session.optString("openid"), session.optString("access_token"), session.optLong("expires_time"));
    }

    /** QQ's own screen answers through here; the stand-in answers the listener directly instead. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public int shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        String path = params.getString("imageLocalUrl");
        share(path != null && new File(path).isFile(), listener);
        return 0;
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        ArrayList<String> images = params.getStringArrayList("imageUrl");
        share(images != null && !images.isEmpty(), listener);
    }

    private static void share(boolean imageThere, IUiListener listener) {
        post(() -> {
            try {
                if (imageThere) listener.onComplete(new JSONObject().put("ret", 0));
                else listener.onError(new UiError(-6, "image not found", null));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, e.getMessage(), null));
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
