/*
 * Runs the email/password sign-in screen plus a third-party path that, for non-Chinese locales,
 * starts Facebook or Google sign-in activities, and puts a legal-terms dialog and a runtime
 * permission request in front of the screen. initView picks the default server region and the
 * third-party icons from the device language. initData fills the fields from the launch extras and
 * opens the legal dialog; its accept button leads to the permission dialog and then to the
 * permission request. A commit click checks the input and calls login, which posts an MD5-hashed
 * password; on most failures it switches server region once through loginRetry, guarded by
 * mLoginRetryFlag. A successful login stores profile values in SharedPreferences and opens
 * HomeActivity or InfoSetActivity, depending on whether weight and height are set.
 */
package com.fenvibex.shanrensport.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.CheckNet;
import com.fenvibex.shanrensport.aop.DebugLog;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.UserInfoBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.helper.ActivityStackManager;
import com.fenvibex.shanrensport.helper.net.SRUrl;
import com.fenvibex.shanrensport.helper.other.KeyboardWatcher;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.MD5Util;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.UserInfoSPSave;
import com.fenvibex.widget.view.ScaleImageView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

import rxhttp.RxHttp;

/**
 * desc   : 登录界面
 */
public class LoginOldActivity extends MyActivity implements KeyboardWatcher.SoftKeyboardStateListener {

    /**
     * Puts email and password into the launch Intent; initData later copies these extras into the
     * two input fields.
     */
    @DebugLog
    public static void start(Context context, String email, String password) {
        Intent intent = new Intent(context, LoginOldActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("password", password);
        context.startActivity(intent);
    }

    private ImageView mLogoView;

    private EditText mPhoneView;
    private EditText mPasswordView;
    private View mForgetView;
    private View mRegisterView;
    private TextView mCommitView;
    /**
     * Set in initView from the device language. It also decides which third-party flow a tap
     * starts and which privacy and terms asset pages are opened.
     */
    private boolean flaglanguage = true;// true 中文  ，false 外文


    /*三方登录相关*/
    private LinearLayout mThreeLL;
    private ScaleImageView mQQView;
    private ScaleImageView mWeChatView;
    /**
     * Passed as request codes when the Google and Facebook sign-in activities start.
     * onActivityResult compares the returned result code against these same values.
     */
    private final int REST_GOOGLE = 0x110;
    private final int REST_FACE_BOOK = 0x111;

    /*权限相关*/
    private BaseDialog mBaseDialog; // 重复申请权限用
    private XXPermissions mXxPermissions; //Xpermissions权限框架
    /**
     * Only onDenied sets this, and it is never cleared. Once true, onResume shows the settings
     * prompt and a partial grant no longer triggers another request.
     */
    private boolean isPermanentRefused = false; // 是否已经勾选不再提示权限，是对是，否对否

    /**
     * Permission explanation dialog. showPermissionDialog creates it, and its OK button dismisses
     * it before the permissions are requested.
     */
    Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

        //finish掉其他页面
        ActivityStackManager.getInstance().finishAllActivities(LoginOldActivity.class);
        mLogoView = findViewById(R.id.iv_login_logo);
        mPhoneView = findViewById(R.id.et_login_email);
        mPasswordView = findViewById(R.id.et_login_password);
        mForgetView = findViewById(R.id.tv_login_forget);
        mRegisterView = findViewById(R.id.tv_login_register);
        mCommitView = findViewById(R.id.tv_login_commit);

        mThreeLL = (LinearLayout) findViewById(R.id.ll_three);
        mQQView = (ScaleImageView) findViewById(R.id.iv_login_icon1);
        mWeChatView = (ScaleImageView) findViewById(R.id.iv_login_icon2);

        setOnClickListener(mForgetView, mRegisterView, mCommitView, mQQView, mWeChatView);

        // A language string containing "CN" selects the China server and the QQ/WeChat icons. Any
        // other value selects the overseas server and hides the icon row. SRUrl can later switch
        // this stored location during a retry.
        if (AppUtil.getLanguage().contains("CN")) {
            flaglanguage = true;
            // 在中国先默认中国服务器，如果连接不上，才会切换
            SRUrl.saveServerLocation(mContext, SRUrl.Server_Location_China);
        } else {
            flaglanguage = false;
            // 在国外先默认海外服务器，如果连接不上，才会切换
            SRUrl.saveServerLocation(mContext, SRUrl.Server_Location_Abroad);
        }

        //根据语言来判断要显示哪些第三方登录icon
        if (flaglanguage) {
            //china
            mQQView.setImageResource(R.drawable.icon_login_qq);
            mWeChatView.setImageResource(R.drawable.icon_login_wechat);
        } else {
            //out China
            mQQView.setImageResource(R.drawable.icon_login_facebook);
            mWeChatView.setImageResource(R.drawable.icon_login_google);
            // With the icons and their container set to GONE, the Facebook and Google images
            // assigned just above are not shown.
            mWeChatView.setVisibility(View.GONE);
            mQQView.setVisibility(View.GONE);
            mThreeLL.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        mPhoneView.setText(getString("email"));
        mPasswordView.setText(getString("password"));
        mXxPermissions = XXPermissions.with(this);

        // The legal dialog opens on every launch. The permission request starts only after the
        // user accepts it.
        showLegalInfoDialog();


    }

    /*请求权限使用*/
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the settings page opened from
        // onDenied. Because the flag is never reset, the prompt comes back on each resume once a
        // permission has been permanently refused.
        if (isPermanentRefused) {
            // 权限被永久拒绝后，回到页面时提示去设置中授权
            if (mBaseDialog == null) {
                mBaseDialog = new MessageDialog.Builder(this)
                        .setMessage(R.string.denied_permission_please)
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                XXPermissions.startPermissionActivity(LoginOldActivity.this);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                // Cancelling the prompt closes the login screen.
                                finish();
                            }
                        })
                        .show();
            } else {
                mBaseDialog.show();
            }
        }

    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // 跳转到注册界面
        startActivityForResult(RegisterActivity.class, (resultCode, data) -> {
            // 判断是否注册成功
            if (resultCode == RESULT_OK && data != null) {
                // 获取电话号码和密码并自动填充
                mPhoneView.setText(data.getStringExtra("email"));
                mPasswordView.setText(data.getStringExtra("password"));
                // 将光标移动到密码末尾
                mPasswordView.setSelection(mPasswordView.getText().length());
                // 模拟登录按钮点击
                onClick(mCommitView);
            }
        });

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == mForgetView) {
            // 跳转到重置密码的界面
            startActivity(PasswordForgetActivity.class);
        } else if (v == mRegisterView) {
            // 跳转到注册界面
            RegisterActivity.start(this, mPhoneView.getText().toString(), mPasswordView.getText().toString(), (email, password) -> {
                // 填充客户输入的账号和密码
                mPhoneView.setText(email);
                mPasswordView.setText(password);

                // 将光标移动到输入密码的输入框
                mPasswordView.requestFocus();
                mPasswordView.setSelection(mPasswordView.getText().length());

                // 模拟登录按钮点击
                onClick(mCommitView);

            });

        } else if (v == mCommitView) {
            // 获取输入账号及密码
            final String email = mPhoneView.getText().toString();
            final String password = mPasswordView.getText().toString();
            // Each manual commit clears the flag first, so login may switch server and retry
            // exactly once.
            mLoginRetryFlag = false;
            // 校验账号和密码的正确性
            if (!MD5Util.isEmail(email)) {
                toast(mContext.getResources().getString(R.string.please_enter_the_correct_email_format));
            } else if (TextUtils.isEmpty(password)) {
                toast(mContext.getResources().getString(R.string.input_password));
            } else {
                login(email, password);
            }

        } else if (v == mQQView || v == mWeChatView) {
            // In Chinese locales, QQ and WeChat taps do nothing.
            if (flaglanguage) {
                //国内
                if (v == mQQView) {
                    //点击QQ
                } else if (v == mWeChatView) {
                    //点击了微信
                } else {
                    // The outer condition already limits v to these two views, so this branch is
                    // not reached.
                    throw new IllegalStateException("are you ok?");
                }
            } else {
                //国外
                if (v == mQQView) {
                    //点击Facebook
                    startActivityForResult(new Intent(mContext, FenvibexFacebookLoginActivity.class), REST_FACE_BOOK);
                } else if (v == mWeChatView) {
                    // 点击Google
                    startActivityForResult(new Intent(mContext, FenvibexGoogleLoginActivity.class), REST_GOOGLE);
                } else {
                    throw new IllegalStateException("are you ok?");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 这里的 resultCode 用于区分 Google 和 Facebook 登录的返回
        // 这里的 data 是 FenvibexGoogleLoginActivity or FenvibexFacebookLoginActivity 返回的Intent
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared so that loginPlatform may switch server and retry once if the request fails.
        mLoginRetryFlag = false;

        // The branch depends on resultCode, which the sign-in activity sets. The uid, name and
        // photo extras are then read from the returned Intent.
        if (resultCode == REST_GOOGLE) {
            // 依次获取三个相关的信息
            LogUtil.e("google登录成功");
            String uid = data.getStringExtra("uid");
            String name = data.getStringExtra("name");
            String photo = data.getStringExtra("photo");
            LogUtil.e("onActivityResult googlelogin photo = " + photo);
            // 将头像存入SharedPreferences
            if (photo != null) {
                // The photo is stored under faceimg before the server call, whatever that call's
                // outcome.
                SPUtil.put(mContext, "faceimg", photo);
            } else {
                LogUtil.e("google photo = null");
            }
            //进行网络请求，到我们自己的服务器端进行登录校验
            loginPlatform("googleuid", uid, name);
        }

        if (resultCode == REST_FACE_BOOK) {
            // The Facebook path stores the China server location before calling loginPlatform.
            SRUrl.saveServerLocation(mContext, SRUrl.Server_Location_China);
            LogUtil.e("facebook 登录成功");
            // 依次获取三个相关的信息
            String uid = data.getStringExtra("uid");
            String name = data.getStringExtra("name");
            String photo = data.getStringExtra("photo");
            LogUtil.e("onActivityResult googlelogin photo = " + photo);
            // 将头像存入SharedPreferences
            if (photo != null) {
                SPUtil.put(mContext, "faceimg", photo);
            } else {
                LogUtil.e("google photo = null");
            }
            //进行网路请求，到我们自己的服务端进行登录校验
            loginPlatform("facebookuid", uid, name);
        }

    }

    /**
     * Kept so the success handler saves the email that was actually sent with the request.
     */
    private String mEmail;
    /**
     * False means one server switch and retry is still allowed. Both login and loginPlatform set
     * it to true before retrying, and then show a toast on the next failure.
     */
    private boolean mLoginRetryFlag = false;
    /**
     * Holds the login request subscriptions. onDestroy disposes them so their callbacks no longer
     * run for this activity.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * 用户登录
     *
     * @param email:    登录的邮箱
     * @param password: 登录的密码
     */
    @CheckNet
    private void login(String email, String password) {

        // 对密码进行加密
        String md5Password = MD5Util.getMD5(password);

        // An empty hash is reported as an unknown error, and no request is sent.
        if (TextUtils.isEmpty(md5Password)) {
            toast(getString(R.string.txt_unknown_error));
            return;
        }
        this.mEmail = email;
        // The progress dialog shown here is hidden in both the success handler and the error
        // handler.
        showDialog();

        // Posts email and hashed password as a form. asResponse maps the reply to a UserInfoBean
        // and raises an error whose message the error handler inspects.
        mDisposables.add(RxHttp.postForm("api/account/login")
                .add("email", email)
                .add("password", md5Password)
                .asResponse(UserInfoBean.class)
                .subscribe(userInfoBean -> {
                    hideDialog();

                    LogUtil.e("登录成功：" + userInfoBean.getNickname());

                    // 吐丝摸下，说明登录成功
                    toast(getString(R.string.login_success));
                    // 把邮箱地址保存到缓存中
                    SPUtil.put(LoginOldActivity.this, "email", mEmail);
                    LogUtil.e("loginactivity -->> userid = " + userInfoBean.getUserid() + "getPic_url = " + userInfoBean.getPic_url());
                    // 保存用户信息
                    UserInfoSPSave.SaveUserInfo(
                            mContext,
                            userInfoBean.getUserid(),
                            userInfoBean.getNickname(),
                            userInfoBean.getPic_url(),
                            userInfoBean.getSex() + "", mEmail
                    );
                    // bgimage is only overwritten when the server returns a background URL, so an
                    // earlier value stays otherwise.
                    if (userInfoBean.getBg_pic_url() != null) {
                        SPUtil.put(mContext, "bgimage", userInfoBean.getBg_pic_url());
                    }

                    // Each successful login resets these stored connection flags to false and the
                    // count to 0.
                    SPUtil.put(mContext, "DiscoveryisConnect", "Discovery", false);
                    SPUtil.put(mContext, "DiscoveryisConnect", "speedisConnect", false);
                    SPUtil.put(mContext, "DiscoveryisConnect", "cadenceisConnect", false);
                    SPUtil.put(mContext, "DiscoveryisConnect", "load", false);
                    SPUtil.put(mContext, "Tracknumber", "count", 0);


                    Intent intent;

                    // Both weight and height must be non-zero to cache them with sex and go to
                    // HomeActivity. Otherwise InfoSetActivity receives userid and nickname so the
                    // profile can be completed.
                    if (userInfoBean.getWeight() != 0 && userInfoBean.getHeight() != 0) {
                        // 把体重和身高保存到SP中
                        int weight = userInfoBean.getWeight();
                        int height = userInfoBean.getHeight();
                        SPUtil.put(mContext, "weight", weight);
                        SPUtil.put(mContext, "height", height);
                        SPUtil.put(mContext, "sex", userInfoBean.getSex() + "");

                        intent = new Intent(this, HomeActivity.class);
                    } else {
                        // 跳转到个人资料填写界面
                        intent = new Intent(this, InfoSetActivity.class);
                        intent.putExtra("userid", userInfoBean.getUserid());
                        intent.putExtra("nickname", userInfoBean.getNickname());
                    }
                    startActivity(intent);
                    // Closes the login screen so Back does not return to it.
                    finish();
                }, throwable -> {
                    hideDialog();
                    String error = throwable.getMessage();
                    // Example with the flag false: a non-password error calls loginRetry, which
                    // sets the flag, switches server and calls login again. If that attempt fails
                    // too, the toast is email_register for the unregistered message and
                    // network_error for other errors. The password-error message shows its toast
                    // at once and never retries.
                    if (error != null && error.equals("用户未注册")) {
                        if (!mLoginRetryFlag) {
                            loginRetry(email, password);
                        } else {
                            toast(R.string.email_register);
                        }
                    } else if (error != null && error.equals("密码错误")) {
                        toast(R.string.incorrect_email_or_password);
                    } else {
                        if (!mLoginRetryFlag) {
                            loginRetry(email, password);
                        } else {
                            toast(R.string.network_error);
                        }
                    }
                    LogUtil.e("error= " + error);
                }));
    }

    /**
     * Sets the flag before calling login again, so a second failure ends in a toast rather than
     * another retry.
     */
    private void loginRetry(String email, String password) {
        mLoginRetryFlag = true;
        SRUrl.switchServerLocation(getContext());
        login(email, password);
    }


    /**
     * uidType is the form field name ("googleuid" or "facebookuid") that carries the provider's
     * user id. source joins MyApplication.carrier and MyApplication.model.
     */
    private void loginPlatform(String uidType, String id, String name) {
        LogUtil.e("uidType=" + uidType);
        LogUtil.e("id=" + id);
        LogUtil.e("name=" + name);
        LogUtil.e("source=" + MyApplication.carrier + MyApplication.model);

        mDisposables.add(RxHttp.postForm("api/account/third_party_login")
                .add(uidType, id)
                .add("nickname", name)
                .add("source", MyApplication.carrier + MyApplication.model)
                .asResponse(UserInfoBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfoBean -> {
                    toast(getString(R.string.login_success));

                    LogUtil.e("loginfragment onSuccessLogin-->> userid = " +
                            userInfoBean.getUserid() + ", getPic_url = " + userInfoBean.getPic_url());


                    // Unlike login, this also stores height, weight and both heart-rate limits,
                    // each turned into a string.
                    UserInfoSPSave.SaveUserInfo2(mContext,
                            userInfoBean.getUserid(),
                            userInfoBean.getNickname(),
                            userInfoBean.getPic_url(),
                            userInfoBean.getSex() + "",
                            userInfoBean.getHeight() + "", userInfoBean.getWeight() + "",
                            userInfoBean.getHeart_rate_max() + "",
                            userInfoBean.getHeart_rate_min() + "");
                    if (userInfoBean.getWeight() != 0 && userInfoBean.getHeight() != 0) {
                        // Here bgimage is saved only when the profile is complete.
                        if (userInfoBean.getBg_pic_url() != null) {
                            SPUtil.put(mContext, "bgimage", userInfoBean.getBg_pic_url());
                        }
                        // 把体重和身高保存到SP中
                        int weight = userInfoBean.getWeight();
                        int height = userInfoBean.getHeight();
                        SPUtil.put(mContext, "weight", weight);
                        SPUtil.put(mContext, "height", height);
                        SPUtil.put(mContext, "sex", userInfoBean.getSex() + "");
                        // 跳转到主页面
                        Intent intent = new Intent(mContext, HomeActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        // 跳转到个人资料填写界面
                        Intent intent = new Intent(this, InfoSetActivity.class);
                        intent.putExtra("userid", userInfoBean.getUserid());
                        intent.putExtra("nickname", userInfoBean.getNickname());
                        startActivity(intent);
                        finish();
                    }
                }, throwable -> {
                    LogUtil.e("error = " + throwable.getMessage());
                    // Inline version of loginRetry: one server switch and a repeat call with the
                    // same arguments, then network_error on the next failure.
                    if (!mLoginRetryFlag) {
                        mLoginRetryFlag = true;
                        SRUrl.switchServerLocation(getContext());
                        loginPlatform(uidType, id, name);
                    } else {
                        toast(R.string.network_error);
                    }
                }));

    }

    @Override
    protected void onDestroy() {
        // Disposed before super so that pending login replies are dropped along with the activity.
        mDisposables.dispose();
        super.onDestroy();
    }

    /**
     * Kept as a field so the accept and reject handlers can dismiss the dialog.
     */
    private Dialog showLegalInfoDialog;
    private CheckBox readAndAcceptBox;

    private void showLegalInfoDialog() {
        View legalInfoView = LayoutInflater.from(this).inflate(R.layout.dialog_legal_info, null);

        Button acceptBtn = legalInfoView.findViewById(R.id.btn_dialog_legal_info_accept);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting works only with the checkbox ticked; otherwise a reminder toast is
                // shown and the dialog stays open.
                if (readAndAcceptBox.isChecked()) {
                    showLegalInfoDialog.dismiss();
                    showPermissionDialog();
                } else {
                    showReadAndAcceptTips();
                }
            }
        });

        Button rejectBtn = legalInfoView.findViewById(R.id.btn_dialog_legal_info_reject);
        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLegalInfoDialog.dismiss();
                // Rejecting the legal terms closes the login screen.
                LoginOldActivity.this.finish();
            }
        });

        TextView privacyView = legalInfoView.findViewById(R.id.tv_dialog_legal_info_privacy);
        // setFlags replaces every paint flag with underline alone, so the next line turns
        // anti-aliasing back on.
        privacyView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyView.getPaint().setAntiAlias(true);
        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrivacy();
            }
        });

        TextView termsOfServiceView = legalInfoView.findViewById(R.id.tv_dialog_legal_info_terms_of_service);
        termsOfServiceView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        termsOfServiceView.getPaint().setAntiAlias(true);
        termsOfServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTermsOfService();
            }
        });

        readAndAcceptBox = legalInfoView.findViewById(R.id.box_read_and_accept);

        // Not cancelable, so Back or an outside tap cannot dismiss it; the user must accept or
        // reject.
        showLegalInfoDialog = new AlertDialog.Builder(LoginOldActivity.this)
                .setView(legalInfoView)
                .setCancelable(false)
                .create();

        showLegalInfoDialog.show();
    }

    private void showReadAndAcceptTips() {
        toast(R.string.txt_read_and_accept_reminder);
    }

    private void showPermissionDialog() {
        View permissionView = LayoutInflater.from(this).inflate(R.layout.dialog_permission, null);
        Button okBtn = permissionView.findViewById(R.id.btn_dialog_permission_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.e("onClick");
                // Dismissed first so the system permission prompt is not covered by this dialog.
                dialog.dismiss();
                myRequestPermissions();
            }
        });

        dialog = new AlertDialog.Builder(LoginOldActivity.this)
                .setView(permissionView)
                .setCancelable(false)
                .create();

        dialog.show();
    }

    private final float mLogoScale = 0.8f; // logo 的缩放比例
    private final int mAnimTime = 300; // 动画的时间


    private void myRequestPermissions() {
        // 申请存储卡权限和定位权限
        XXPermissions.with(this)
                .permission("android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted.
                        if (all) {
                            toast(R.string.permission_successfully);
                        } else {
                            // 部分权限未正常授予，重新申请
                            toast(R.string.permissions_not);
                            // On a partial grant, the request runs again unless a permanent
                            // refusal has already been recorded.
                            if (!isPermanentRefused) myRequestPermissions();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never means the user chose not to be asked again. The flag makes
                        // onResume show its reminder after the settings page returns.
                        if (never) {
                            isPermanentRefused = true;
                            toast(R.string.denied_permission);
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(LoginOldActivity.this);
                        } else {
                            toast(R.string.permissions_fail);
                            // A plain denial requests again at once, so the system prompt returns
                            // until the user grants or permanently refuses.
                            myRequestPermissions();
                        }
                    }
                });
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
    }


    @Override
    public void onSoftKeyboardClosed() {
    }

    /**
     * Opens a bundled asset page in BrowserActivity, with the Chinese or the foreign page chosen
     * by flaglanguage.
     */
    public void showPrivacy() {
        Intent intent = new Intent(this, BrowserActivity.class);
        if (flaglanguage) {
            intent.putExtra("url", "file:///android_asset/privacy1.html" );
        } else {
            intent.putExtra("url", "file:///android_asset/privacy2.html");
        }
        intent.putExtra("title", getString(R.string.txt_privacy));
        startActivity(intent);
    }

    /**
     * Same as showPrivacy, but for the terms-of-service asset pages.
     */
    public void showTermsOfService() {
        Intent intent = new Intent(this, BrowserActivity.class);
        if (flaglanguage) {
            intent.putExtra("url", "file:///android_asset/terms1.html" );
        } else {
            intent.putExtra("url", "file:///android_asset/terms2.html");
        }
        intent.putExtra("title", getString(R.string.txt_terms_service));
        startActivity(intent);
    }

}
