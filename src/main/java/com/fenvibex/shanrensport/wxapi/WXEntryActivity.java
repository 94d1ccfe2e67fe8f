/*
 * Receives results from the WeChat SDK and, after a successful login authorization, turns the
 * returned code into the user's openid and nickname. onResp starts getUserInfo and finishes the
 * activity at once. getUserInfo exchanges the code for an access token and openid, uses them to
 * fetch the user info, and posts a UserInfoBean on the default EventBus. Any other request or
 * response just closes the activity.
 */
package com.fenvibex.shanrensport.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.UserInfoBean;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.thirdlogin.TencentUtils;
import com.hjq.toast.Toaster;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * 微信回调（微信 SDK 回到 包名.wxapi.WXEntryActivity）：登录授权后用 code 换 access_token 和 openid，
 * 再取用户信息，把微信 id 和昵称通过 EventBus 交给登录页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false for an intent the SDK cannot read, and the activity then
        // closes since it has nothing to show.
        if (!TencentUtils.getWXApiInstance(this).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when this activity is reused with a new intent.
        setIntent(intent);
        TencentUtils.getWXApiInstance(this).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.e("微信回调 type = " + resp.getType() + ", errCode = " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The application context is passed because the requests go on after this activity has
            // finished.
            getUserInfo(getApplicationContext(), ((SendAuth.Resp) resp).code);
        }
        finish();
    }

    /**
     * 微信开放平台接口地址：设置 "weixin_url"，没有时用资源 weixin_url
     */
    private static String getWeixinUrl(Context context) {
        String url = (String) SPUtil.get(context, "weixin_url", "");
        // A stored base address wins over the resource; paths are appended straight to it, so it
        // has to end with a slash.
        return TextUtils.isEmpty(url) ? context.getString(R.string.weixin_url) : url;
    }

    private static void getUserInfo(Context context, String code) {
        String url = getWeixinUrl(context);
        RxHttp.get(url + "sns/oauth2/access_token")
                .add("appid", TencentUtils.getWXAppid(context))
                .add("secret", TencentUtils.getWXId(context, "WX_SECRET"))
                .add("code", code)
                .add("grant_type", "authorization_code")
                .asString()
                .flatMap(s -> {
                    // The token reply feeds the second request; a missing access_token or openid
                    // key throws a JSONException, which ends the chain in the error handler below.
                    JSONObject token = new JSONObject(s);
                    return RxHttp.get(url + "sns/userinfo")
                            .add("access_token", token.getString("access_token"))
                            .add("openid", token.getString("openid"))
                            .asString();
                })
                .subscribe(s -> {
                    // A JSON error here also reaches the error handler, and then no bean is
                    // posted.
                    JSONObject info = new JSONObject(s);
                    UserInfoBean bean = new UserInfoBean();
                    bean.setWeixinuid(info.getString("openid"));
                    bean.setNickname(info.getString("nickname"));
                    EventBus.getDefault().post(bean);
                }, e -> {
                    LogUtil.e("微信登录 获取用户信息失败 error = " + e.getMessage());
                    // Every failure, whether network or parsing, shows the same network error
                    // toast.
                    Toaster.show(R.string.network_error);
                });
    }
}
