/* Stand-in for the QQ SDK's token (com.tencent.connect.auth.QQToken): app id, openid, access token and its expiry. */
package com.tencent.connect.auth;

public class QQToken {
    public final String appId, openId, accessToken;
    public final long expiresAt;

    public QQToken(String appId, String openId, String accessToken, long expiresAt) {
        this.appId = appId;
        this.openId = openId;
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }
}
