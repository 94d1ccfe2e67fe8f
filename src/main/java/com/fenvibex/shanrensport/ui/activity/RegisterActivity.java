/*
 * Creates an account from a nickname, email and password entered on screen, and returns the email
 * and password to the caller that opened it. start launches it through BaseActivity's callback
 * form of startActivityForResult and turns the result into OnRegisterListener.onSucceed or
 * onCancel. getRegister checks the form in a fixed order and stops with a toast at the first rule
 * that fails. register posts the password's MD5 hash together with the device manufacturer and
 * model, and stores the returned user id and nickname through SPUtil. A failure other than the
 * already-registered error retries once on the other server location through registerRetry. The
 * privacy and service links open bundled HTML pages in BrowserActivity, and the file is chosen by
 * language.
 */
package com.fenvibex.shanrensport.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.fenvibex.base.BaseActivity;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.DebugLog;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.helper.net.SRUrl;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.MD5Util;
import com.fenvibex.shanrensport.utils.SPUtil;

import org.json.JSONObject;

import rxhttp.RxHttp;

public class RegisterActivity extends MyActivity {

    private EditText etName;
    private EditText etEmail;
    private EditText etPwd;
    private EditText etCheckPwd;
    private TextView tvRegister;

    /**
     * Filled from Build in initData and sent, joined to carrier, as the "source" field.
     */
    private String model;
    private String carrier;

    /**
     * Guards a single server switch; registerRetry sets it before retrying and nothing clears it.
     */
    private boolean mLoginRetryFlag = false;
    private AppCompatCheckBox mReadAndAcceptBox;

    @DebugLog
    public static void start(BaseActivity activity, String email, String password, OnRegisterListener listener) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("password", password);
        // Only RESULT_OK with a non-null intent counts as success; a back press, or a finish
        // without setResult, reaches onCancel, and a null listener drops the result.
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (listener != null) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The password handed back is the plain confirm-field text, not the hash that
                    // was sent.
                    listener.onSucceed(data.getStringExtra("email"), data.getStringExtra("password"));
                } else {
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        etName = findViewById(R.id.et_name);
        etEmail = findViewById(R.id.et_email);
        etPwd = findViewById(R.id.et_pwd);
        etCheckPwd = findViewById(R.id.et_check_pwd);
        tvRegister = findViewById(R.id.tv_register);
        mReadAndAcceptBox = (AppCompatCheckBox) findViewById(R.id.box_read_and_accept_login);
        // The two link views route to onClick below; the register button has its own lambda.
        setOnClickListener(R.id.tv_read_and_accept_privacy, R.id.tv_read_and_accept_service);
        tvRegister.setOnClickListener(tv -> {
            getRegister();
        });
    }

    @Override
    protected void initData() {
        model = Build.MODEL;
        carrier = Build.MANUFACTURER;
        if (AppUtil.getLanguage().contains("CN")) {
            SRUrl.saveServerLocation(mContext, SRUrl.Server_Location_China);
        } else {
            SRUrl.saveServerLocation(mContext, SRUrl.Server_Location_Abroad);
        }
    }

    public interface OnRegisterListener {
        void onSucceed(String email, String password);
        /**
         * Having a default body lets callers implement only onSucceed.
         */
        default void onCancel() {}
    }

    private void getRegister() {
        // 请输入昵称
        // 请输入邮箱
        // 请输入密码
        // 请输入确认密码
        // 两次密码不一样

        if (!mReadAndAcceptBox.isChecked()) {
            toast(R.string.txt_read_and_accept_reminder);
            return;
        }

        String userName = etName.getText().toString().trim();
        // authCode holds the trimmed text of the email field.
        String authCode = etEmail.getText().toString().trim();
        // Passwords are trimmed first, so "  abc  " becomes "abc" and then fails the six-character
        // rule.
        String pwd = etPwd.getText().toString().trim();
        String checkPwd = etCheckPwd.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            toast(getResources().getString(R.string.please_enter_a_nickname));
            return;
        }
        if (TextUtils.isEmpty(authCode)) {
            toast(getResources().getString(R.string.input_email));
            return;
        }
        if (!MD5Util.isEmail(authCode)) {
            toast(getString(R.string.please_enter_the_correct_email_format));
            return;
        }
        if( TextUtils.isEmpty(pwd)){
            toast(getResources().getString(R.string.input_password));
            return;
        }
        // Length is counted after trimming: "abcde" (5) is rejected and "abcdef" (6) passes.
        if (pwd.length() < 6) {
            toast(getString(R.string.txt_password_min_length));
            return;
        }

        if( TextUtils.isEmpty(checkPwd)){
            toast(getResources().getString(R.string.input_password_again));
            return;
        }
        if (!pwd.equals(checkPwd)){
            toast(getResources().getString(R.string.password_not_match));
            return;
        }
        String md5pwd = MD5Util.getMD5( pwd);
        // An empty hash is treated as an internal failure and stops the request.
        if (TextUtils.isEmpty(md5pwd)) {
            toast(getString(R.string.txt_unknown_error));
            return;
        }

        register(userName, authCode, md5pwd);
    }

    private void register(String userName, String authCode, String md5pwd) {
        RxHttp.postForm("api/account/register")
                .add("nickname", userName)
                .add("email", authCode)
                .add("password", md5pwd)
                .add("source", carrier + model)
                .asResponse(String.class)
                .subscribe(s -> {
                    // A missing "userid" or "nickname" key makes getString throw; RxJava passes
                    // that to the error consumer below, where it counts as a failed request.
                    final JSONObject jsonObject = new JSONObject(s);
                    String userId = jsonObject.getString("userid");
                    String nickName = jsonObject.getString("nickname");
                    SPUtil.put(mContext, "Userid", userId);
                    SPUtil.put( mContext, "nickname", nickName);
                    // The result re-reads the field texts untrimmed, not the trimmed values that
                    // were registered.
                    setResult(Activity.RESULT_OK, new Intent()
                            .putExtra("email", etEmail.getText().toString())
                            .putExtra("password", etCheckPwd.getText().toString()));
                    finish();
                }, throwable -> {
                    final String message = throwable.getMessage();
                    // Uses exact equality, unlike the substring checks on the password screens.
                    if (message != null && message.equals("用户已经注册")) {
                        toast(R.string.is_registered);
                    } else if (!mLoginRetryFlag) {
                        registerRetry(userName, authCode, md5pwd);
                    } else {
                        toast(R.string.network_error);
                    }
                    LogUtil.e(" 注册 throwable.getMessage" + throwable.getMessage());
                });
    }

    private void registerRetry(String userName, String authCode, String md5pwd) {
        mLoginRetryFlag = true;
        // The server location changes before the same three values are posted again.
        SRUrl.switchServerLocation(getContext());
        register(userName, authCode, md5pwd);
    }

    public void showPrivacy() {
        Intent intent = new Intent(this, BrowserActivity.class);
        // A language string containing "CN" opens privacy1.html and any other opens privacy2.html;
        // showTermsOfService follows the same rule with the terms files.
        if (AppUtil.getLanguage().contains("CN")) {
            intent.putExtra("url", "file:///android_asset/privacy1.html");
        } else {
            intent.putExtra("url", "file:///android_asset/privacy2.html");
        }
        intent.putExtra("title", getString(R.string.txt_privacy));
        startActivity(intent);
    }

    public void showTermsOfService() {
        Intent intent = new Intent(this, BrowserActivity.class);
        if (AppUtil.getLanguage().contains("CN")) {
            intent.putExtra("url", "file:///android_asset/terms1.html");
        } else {
            intent.putExtra("url", "file:///android_asset/terms2.html");
        }
        intent.putExtra("title", getString(R.string.txt_terms_service));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the two link ids are handled; other clicks do nothing here.
        if (v.getId() == R.id.tv_read_and_accept_privacy){
            showPrivacy();
        } else if (v.getId() == R.id.tv_read_and_accept_service) {
            showTermsOfService();
        }
    }
}
