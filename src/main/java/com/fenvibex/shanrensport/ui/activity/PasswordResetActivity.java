/*
 * Sets a new password for an account whose emailed verification code PasswordForgetActivity has
 * already accepted. start puts the email and code into the launch intent, and initData reads them
 * back under the same keys. The commit button checks that both password fields match and then
 * posts the email, the code and an MD5 hash of the new password to the changepwd endpoint. On
 * success LoginNewActivity opens; otherwise the server's error text is shown as a toast.
 */
package com.fenvibex.shanrensport.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.DebugLog;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.BaseBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.MD5Util;

import rxhttp.RxHttp;

public class PasswordResetActivity extends MyActivity {

    private EditText mFirstPassword;
    private EditText mSecondPassword;
    private Button mCommitView;
    private String mPhoneNumber;
    private String mVerifyCode;

    @DebugLog
    public static void start(Context context, String phoneNumber, String verifyCode) {
        Intent intent = new Intent(context, PasswordResetActivity.class);
        intent.putExtra("email", phoneNumber);
        intent.putExtra("code", verifyCode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_reset;
    }

    @Override
    protected void initView() {
        mFirstPassword = findViewById(R.id.et_password_reset_password1);
        mSecondPassword = findViewById(R.id.et_password_reset_password2);
        mCommitView = findViewById(R.id.btn_password_reset_commit);
        setOnClickListener(mCommitView);
    }

    @Override
    protected void initData() {
        // Keys "email" and "code" must match the extras put in start.
        mPhoneNumber = getString("email");
        mVerifyCode = getString("code");
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == mCommitView) {
            // Only equality is checked here; unlike RegisterActivity, no minimum length applies to
            // the new password.
            if (!mFirstPassword.getText().toString().equals(mSecondPassword.getText().toString())) {
                mFirstPassword.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                mSecondPassword.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.password_reset_input_error);
                return;
            }

            // The password goes out as its MD5 hash, the same form RegisterActivity sends at
            // sign-up.
            RxHttp.postForm("api/account/changepwd")
                    .add("email", mPhoneNumber)
                    .add("status", "changepwd")
                    .add("check_code", mVerifyCode)
                    .add("password", MD5Util.getMD5(mFirstPassword.getText().toString()))
                    .asString()
                    .subscribe(s -> {
                        LogUtil.e("" + s);
                        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                        if (baseBean.isSuccess()) {
                            // Opens the login screen on success without finishing this one.
                            startActivity(new Intent(this, LoginNewActivity.class));
                        } else {
                            toast(baseBean.getError_desc());
                        }
                        LogUtil.e("重置密码 throwable.getMessage = " + baseBean.getError_desc());
                    }, throwable -> {
                        String s = throwable.getMessage();
                        // Only the already-registered text is replaced with English, and only when
                        // the language lacks "zh"; any other message is shown as received.
                        if (s != null && s.contains("用户已经注册") && !AppUtil.getLanguage().contains("zh"))
                            s = "User has already registered";
                        toast(s);
                        LogUtil.e("重置密码 throwable.getMessage = " + throwable.getMessage());
                    });
        }
    }

}
