package com.fenvibex.shanrensport.ui.activity.me;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyBaseActivity;
import com.fenvibex.shanrensport.databinding.ActivitySRStravaBinding;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Strava 授权：OAuth against the "strava_url" preference (else the string resource). The authorize
 * request answers with a redirect carrying a code, which is exchanged for the token kept in
 * "StravaTOKEN" (read by MyStravaAPI and the upload screens). The switch keeps "autoUpload"; turning
 * it on sets "openUploadTime" (seconds) so AutoUploadStravaService takes only tracks from then on.
 */
public class SRStravaActivity extends MyBaseActivity<ActivitySRStravaBinding> {

    private static final String CLIENT_ID = "YOUR_STRAVA_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_STRAVA_CLIENT_SECRET";
    private static final String REDIRECT_URI = "shanrensport://strava/authorize";

    @Override
    protected ActivitySRStravaBinding getViewBinding() {
        return ActivitySRStravaBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    protected void initView() {
        setOnClickListener(mViewBinding.loginButton);
        mViewBinding.swSettingAutoUpload.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked && TextUtils.isEmpty((String) SPUtil.get(mContext, "StravaTOKEN", ""))) {
                toast(R.string.txt_msg_unauthorized);
                button.setChecked(false, false);
                return;
            }
            SPUtil.put(mContext, SPUtil.AUTO_UPLOAD_KEY, isChecked);
            if (isChecked) {
                SPUtil.put(mContext, SPUtil.UPLOAD_TIME_KEY, System.currentTimeMillis() / 1000L);
            }
        });
    }

    @Override
    protected void initData() {
        mViewBinding.swSettingAutoUpload.setChecked((boolean) SPUtil.get(mContext, SPUtil.AUTO_UPLOAD_KEY, false), false);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == mViewBinding.loginButton) {
            authorize();
        }
    }

    private void authorize() {
        String url = (String) SPUtil.get(mContext, "strava_url", "");
        String stravaUrl = TextUtils.isEmpty(url) ? getString(R.string.strava_url) : url;
        showDialog();
        new Thread(() -> {
            String token = null;
            OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).build();
            String authorizeUrl = Uri.parse(stravaUrl + "oauth/authorize").buildUpon()
                    .appendQueryParameter("client_id", CLIENT_ID)
                    .appendQueryParameter("redirect_uri", REDIRECT_URI)
                    .appendQueryParameter("response_type", "code")
                    .appendQueryParameter("approval_prompt", "auto")
                    .appendQueryParameter("scope", "activity:write,read").build().toString();
            try (Response redirect = client.newCall(new Request.Builder().url(authorizeUrl).build()).execute()) {
                String location = redirect.header("Location");
                String code = location == null ? null : Uri.parse(location).getQueryParameter("code");
                if (!TextUtils.isEmpty(code)) {
                    FormBody body = new FormBody.Builder().add("client_id", CLIENT_ID).add("client_secret", CLIENT_SECRET)
                            .add("code", code).add("grant_type", "authorization_code").build();
                    try (Response response = client.newCall(new Request.Builder().url(stravaUrl + "oauth/token").post(body).build()).execute()) {
                        if (response.isSuccessful()) {
                            token = new JSONObject(response.body().string()).optString("access_token");
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.e("Strava 授权 error = " + e.getMessage());
            }
            String accessToken = token;
            runOnUiThread(() -> {
                hideDialog();
                if (TextUtils.isEmpty(accessToken)) {
                    toast(R.string.network_error);
                } else {
                    SPUtil.put(mContext, "StravaTOKEN", accessToken);
                    toast(R.string.login_success);
                }
            });
        }).start();
    }
}
