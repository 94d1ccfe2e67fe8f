/*
 * Runs the emailed-code step of password recovery: the user enters an email address in the field
 * named for a phone, asks for a verification code, then submits that code for checking. initData
 * first chooses a server location from the device language. getCode asks for the code, and on
 * failure getCodeRetry switches the location once and asks again; mLoginRetryFlag guards that
 * single retry. When the commit check succeeds, the email and code pass to PasswordResetActivity
 * and this screen closes. Replies are parsed as BaseBean, and server errors are matched by
 * substring against fixed error texts, each mapped to its own toast.
 */
package com.fenvibex.shanrensport.ui.activity;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.BaseBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.helper.net.SRUrl;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.widget.view.CountdownView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import rxhttp.RxHttp;

/**
 *  忘记密码
 */
public class PasswordForgetActivity extends MyActivity {

    private EditText mPhoneView;
    private EditText mCodeView;
    private CountdownView mCountdownView;
    private Button mCommitView;



    /**
     * Set in getCodeRetry and never cleared, so each instance of this activity switches server
     * location at most once; any later failure shows the get_security_code_fail toast.
     */
    private boolean    mLoginRetryFlag   = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_forget;
    }

    @Override
    protected void initView() {
        mPhoneView = findViewById(R.id.et_password_forget_phone);
        mCodeView = findViewById(R.id.et_password_forget_code);
        mCountdownView = findViewById(R.id.cv_password_forget_countdown);
        mCommitView = findViewById(R.id.btn_password_forget_commit);
        setOnClickListener(mCountdownView, mCommitView);
    }

    @Override
    protected void initData() {
        // A language string containing "CN" stores the China location and anything else stores the
        // abroad one, before any request is made.
        if (AppUtil.getLanguage().contains("CN")) {
            SRUrl.saveServerLocation(mContext, SRUrl.Server_Location_China);
        } else {
            SRUrl.saveServerLocation(mContext, SRUrl.Server_Location_Abroad);
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Read once for both buttons; this text is what is sent as the "email" field.
        String phoneNumber = mPhoneView.getText().toString();
        if (view == mCountdownView) {
            // 请求获取验证码
            if (phoneNumber.length() < 1) {
                mPhoneView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.txt_input_no_null);
                return;
            }

            getCode(phoneNumber);
        } else if (view == mCommitView) {
            // 校验验证码并进入密码重置界面
            if (phoneNumber.length() < 1) {
                mPhoneView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.please_enter_a_valid_email_address);
                return;
            }
            // The minimum length comes from the sms_code_length resource; only shorter input is
            // rejected, so a longer code still gets sent.
            int code = getResources().getInteger(R.integer.sms_code_length);
            if (mCodeView.getText().toString().length() < code) {
                mCodeView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_code_error_hint);
                return;
            }
            // Posts to the same path that getCode calls with GET, adding check_code to the email
            // and status fields.
            RxHttp.postForm("api/account/forgetpwd")
                    .add("email", phoneNumber)
                    .add("status", "forgetpwd")
                    .add("check_code", mCodeView.getText().toString())
                    .asString()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        LogUtil.e("验证码校验:"+s);

                        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);

                        // A success opens the reset screen with the current field texts and closes
                        // this one, so pressing back does not return here.
                        if (baseBean.isSuccess()) {
                            PasswordResetActivity.start(getActivity(), mPhoneView.getText().toString(), mCodeView.getText().toString());
                            finish();
                        } else {
                            // Error descriptions matching neither text produce no toast, only the
                            // log line above.
                            if (baseBean.getError_desc().contains("邮箱未注册")) {
                                toast(R.string.email_register);
                            } else if (baseBean.getError_desc().contains("验证码错误")) {
                                toast(R.string.verification_code_error);
                            }
                        }
                    }, throwable -> {
                        // 验证码校验异常
                        LogUtil.e(throwable.getMessage());
                        String message = throwable.getMessage();
                        if (message != null && message.contains("邮箱未注册")) {
                            toast(R.string.email_register);
                        } else if (message != null && message.contains("验证码错误")) {
                            toast(R.string.verification_code_error);
                        }
                    });
        }
    }

    /**
     * 获取验证码
     */
    private void getCode(String phoneNumber) {
        showDialog();
        RxHttp.get("api/account/forgetpwd")
                .add("email", phoneNumber)
                .add("status", "forgetpwd")
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // 成功回调
                    hideDialog();
                    BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                    // The countdown view starts only after the server reports success, not when
                    // the button is pressed.
                    if (baseBean.isSuccess()) {
                        toast(R.string.common_code_send_hint);
                        mCountdownView.start();
                    } else {
                        LogUtil.e("获取验证码 error getError_desc ->> " + baseBean.getError_desc());
                        // An unregistered-email reply triggers one retry against the other server
                        // location; every other error description is only logged.
                        if (baseBean.getError_desc().contains("邮箱未注册")) {
                            if (!mLoginRetryFlag) {
                                getCodeRetry(phoneNumber);
                            } else {
                                toast(R.string.get_security_code_fail);
                            }
                        }
                    }
                }, throwable -> {
                    // 失败回调
                    hideDialog();
                    LogUtil.e("获取验证码 error getMessage ->> " + throwable.getMessage());
                    String message = throwable.getMessage();
                    // The early return only skips the check below; both paths behave the same, so
                    // every failure retries once. Trace: first failure with the flag false calls
                    // getCodeRetry; the second failure finds the flag true and shows the toast.
                    if (message != null && message.contains("邮箱未注册")) {
                        if (!mLoginRetryFlag) {
                            getCodeRetry(phoneNumber);
                        } else {
                            toast(R.string.get_security_code_fail);
                        }
                        return;
                    }
                    if (!mLoginRetryFlag) {
                        getCodeRetry(phoneNumber);
                    } else {
                        toast(R.string.get_security_code_fail);
                    }
                });
    }

    /**
     * 切换服务器重试获取验证码
     */
    private void getCodeRetry(String phoneNumber) {
        // The flag is set before the repeated getCode, so a second failure ends with a toast
        // instead of retrying again.
        mLoginRetryFlag = true;
        // Changes the stored server location before the repeated request.
        SRUrl.switchServerLocation(getContext());
        getCode(phoneNumber);
    }

}
