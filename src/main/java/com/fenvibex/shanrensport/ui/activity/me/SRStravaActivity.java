/*
 * authorize() stores a random state and opens the authorize URL in a browser. When a redirect
 * arrives, readCode checks that its state matches the stored one and clears the stored state so a
 * code is used only once. It then posts the code, client id and secret to the token endpoint on a
 * worker thread and saves the access token on success. The auto-upload switch can only turn on
 * once a token exists.
 */
package com.fenvibex.shanrensport.ui.activity.me;

import android.content.Intent;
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

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Strava 授权：OAuth against the "strava_url" preference (else the string resource). The authorize
 * page opens in the browser; its redirect to REDIRECT_URI, which the manifest routes back here (at
 * creation or in onNewIntent), carries a code, which is exchanged for the token kept in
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
            // Without a stored token the switch is set back off and nothing is saved.
            if (isChecked && TextUtils.isEmpty((String) SPUtil.get(mContext, "StravaTOKEN", ""))) {
                toast(R.string.txt_msg_unauthorized);
                button.setChecked(false, false);
                return;
            }
            SPUtil.put(mContext, SPUtil.AUTO_UPLOAD_KEY, isChecked);
            if (isChecked) {
                // Written only when turning on, so turning off keeps the earlier start time.
                SPUtil.put(mContext, SPUtil.UPLOAD_TIME_KEY, System.currentTimeMillis() / 1000L);
            }
        });
    }

    @Override
    protected void initData() {
        mViewBinding.swSettingAutoUpload.setChecked((boolean) SPUtil.get(mContext, SPUtil.AUTO_UPLOAD_KEY, false), false);
        // Handles the intent that launched the screen, so a redirect that created it is processed;
        // a redirect into a running screen arrives through onNewIntent instead.
        readCode(getIntent());
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == mViewBinding.loginButton) {
            authorize();
        }
    }

    /** Strava's sign-in and approval page, in the browser; its answer comes back as REDIRECT_URI with a code */
    private void authorize() {
        // A new random state for each attempt; readCode accepts only a redirect carrying this
        // exact value, so any other redirect is ignored.
        String state = UUID.randomUUID().toString();
        SPUtil.put(mContext, "StravaState", state);
        // The base URL has paths appended with no separator, so it must end with a slash; the
        // scope asks for read access and for permission to write activities.
        String authorizeUrl = Uri.parse(stravaUrl() + "oauth/authorize").buildUpon()
                .appendQueryParameter("state", state)
                .appendQueryParameter("client_id", CLIENT_ID)
                .appendQueryParameter("redirect_uri", REDIRECT_URI)
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("approval_prompt", "auto")
                .appendQueryParameter("scope", "activity:write,read").build().toString();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(authorizeUrl)));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the redirect instead of the first launch
        // intent.
        setIntent(intent);
        readCode(intent);
    }

    private String stravaUrl() {
        String url = (String) SPUtil.get(mContext, "strava_url", "");
        // An empty preference falls back to the string resource.
        return TextUtils.isEmpty(url) ? getString(R.string.strava_url) : url;
    }

    /** the redirect's code, exchanged for the token */
    private void readCode(Intent intent) {
        String code = intent.getData() == null ? null : intent.getData().getQueryParameter("code");
        if (TextUtils.isEmpty(code)) {
            return;
        }
        String expectedState = (String) SPUtil.get(mContext, "StravaState", "");
        // If the stored state is empty, for example after an earlier redirect cleared it, or
        // differs from the returned one, the code is rejected.
        if (TextUtils.isEmpty(expectedState) || !expectedState.equals(intent.getData().getQueryParameter("state"))) {
            return;
        }
        // Cleared before the exchange, so the same redirect delivered again cannot start a second
        // exchange.
        SPUtil.put(mContext, "StravaState", "");
        // Read on the UI thread before the worker starts; the worker only uses this captured
        // string.
        String stravaUrl = stravaUrl();
        showDialog();
        new Thread(() -> {
            String token = null;
            OkHttpClient client = new OkHttpClient();
            FormBody body = new FormBody.Builder().add("client_id", CLIENT_ID).add("client_secret", CLIENT_SECRET)
                    .add("code", code).add("grant_type", "authorization_code").build();
            // The response is closed by try-with-resources. A reply that is not 2xx leaves token
            // null, and network or JSON errors are logged. A reply with no access_token yields an
            // empty string. Each of these cases ends in the network-error toast.
            try (Response response = client.newCall(new Request.Builder().url(stravaUrl + "oauth/token").post(body).build()).execute()) {
                if (response.isSuccessful()) {
                    token = new JSONObject(response.body().string()).optString("access_token");
                }
            } catch (Exception e) {
                LogUtil.e("Strava 授权 error = " + e.getMessage());
            }
            // Copied into an effectively final local so the UI-thread lambda can capture it.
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
