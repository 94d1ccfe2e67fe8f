/*
 * Runs the account login screen: email and password login, plus social logins whose providers
 * depend on the device locale. initView stores a China or abroad server location from the
 * language, and onClick sends each button to its path. The email path hashes the password and
 * posts it in login. The QQ, WeChat, Google and Facebook paths all end in loginPlatform, reached
 * through loginListener and updateUserInfo, ListenerWXLoginSuccess, or onActivityResult. Both
 * request paths share mLoginRetryFlag, so a failed attempt switches server location and is tried
 * once more. On success, profile data goes to shared preferences and the screen opens either
 * profile setup or home.
 */
package com.fenvibex.shanrensport.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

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
import com.fenvibex.shanrensport.utils.thirdlogin.TencentUtils;
import com.fenvibex.widget.view.ScaleImageView;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * The soft-keyboard callbacks are implemented with empty bodies, so keyboard state changes have no
 * effect on this screen.
 */
public class LoginNewActivity extends MyActivity implements KeyboardWatcher.SoftKeyboardStateListener {

    /**
     * Assigned in initData as a permission builder bound to this activity; myRequestPermissions
     * builds its own instead of using this one.
     */
    private XXPermissions mXxPermissions;
    private EditText mPhoneView;
    private EditText mPasswordView;
    private ScaleImageView mQQView;
    private ImageView mLogoView;
    private TextView mCommitView;
    private View mRegisterView;
    private View mForgetView;
    /**
     * Holds the permission dialog built by showPermissionDialog; that dialog's OK button dismisses
     * it through this field.
     */
    Dialog dialog;
    /**
     * Shares its name with the method showLegalInfoDialog, which assigns it; the accept and reject
     * buttons there dismiss the dialog through this field.
     */
    private Dialog showLegalInfoDialog;
    /**
     * Checkbox inside the legal-info dialog, read by that dialog's accept button; it is a
     * different view from mReadAndAcceptBox, which gates the login buttons on the main layout.
     */
    private AppCompatCheckBox readAndAcceptBox;
    private ScaleImageView mWeChatView;
    private LinearLayout mThreeLL;
    private AppCompatCheckBox mReadAndAcceptBox;
    /**
     * Kept after first creation so later onResume calls show the same message dialog again instead
     * of building a new one.
     */
    private BaseDialog mBaseDialog;
    /**
     * Set only in initView when flaglanguage is true, so it stays null for abroad locales;
     * onActivityResult and updateUserInfo check it for null before use.
     */
    private Tencent mTencent;
    /**
     * True when the app language contains "CN"; it selects the server location, which social
     * providers are offered, and which privacy and terms pages are opened.
     */
    private boolean flaglanguage = true;
    /**
     * Request codes passed to startActivityForResult for the Google and Facebook login activities;
     * onActivityResult branches on these values.
     */
    private final int REST_GOOGLE = 272;
    private final int REST_FACE_BOOK = 273;

    /**
     * Both values travel as intent extras under "email" and "password", which initData reads back
     * to prefill the fields.
     */
    @DebugLog
    public static void start(Context context, String phone, String password) {

        Intent intent = new Intent(context, LoginNewActivity.class);
        intent.putExtra("email", phone);
        intent.putExtra("password", password);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().finishAllActivities(LoginNewActivity.class);
        mLogoView = findViewById(R.id.iv_login_logo);
        mPhoneView = findViewById(R.id.et_login_email);
        mPasswordView = findViewById(R.id.et_login_password);
        mForgetView = findViewById(R.id.tv_login_forget);
        mRegisterView = findViewById(R.id.tv_login_register);
        mCommitView = findViewById(R.id.tv_login_commit);
        mThreeLL = findViewById(R.id.ll_three);
        mQQView = findViewById(R.id.iv_login_icon1);
        mWeChatView = findViewById(R.id.iv_login_icon2);
        mReadAndAcceptBox = findViewById(R.id.box_read_and_accept_login);
        setOnClickListener(mForgetView, mRegisterView, mCommitView, mQQView, mWeChatView);
        setOnClickListener(R.id.tv_read_and_accept_privacy, R.id.tv_read_and_accept_service);
        // For example, a language string containing "CN" stores the China location and keeps
        // flaglanguage true; any other value stores the abroad location. loginRetry later flips
        // whichever location is stored here.
        if (AppUtil.getLanguage().contains("CN")) {
            flaglanguage = true;
            SRUrl.saveServerLocation(mContext, SRUrl.Server_Location_China);
        } else {
            flaglanguage = false;
            SRUrl.saveServerLocation(mContext, SRUrl.Server_Location_Abroad);
        }
        if (flaglanguage) {
            mTencent = TencentUtils.getTencentInstance(mContext);
            mQQView.setImageResource(R.drawable.icon_login_qq);
            mWeChatView.setImageResource(R.drawable.icon_login_wechat);
        } else {
            mQQView.setImageResource(R.drawable.icon_login_facebook);
            mWeChatView.setImageResource(R.drawable.icon_login_google);
            mWeChatView.setVisibility(View.GONE);
            mQQView.setVisibility(View.GONE);
            mThreeLL.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate so the WeChat login result, delivered as a UserInfoBean
        // event, can reach ListenerWXLoginSuccess.
        registerEventBus();
    }

    @Override
    protected void initData() {
        // Prefills the form from the extras that start places in the intent.
        mPhoneView.setText(getString("email"));
        mPasswordView.setText(getString("password"));
        mXxPermissions = XXPermissions.with(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isPermanentRefused is set only when permissions were denied permanently in
        // myRequestPermissions; from then on every resume shows a non-cancelable prompt whose
        // confirm opens the system permission settings and whose cancel closes the screen.
        if (isPermanentRefused) {
            if (mBaseDialog == null) {
                mBaseDialog = new MessageDialog.Builder(LoginNewActivity.this)
                        .setMessage(R.string.denied_permission_please)
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                XXPermissions.startPermissionActivity(LoginNewActivity.this);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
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
        // A successful registration returns email and password, which are written into the fields
        // before onClick(mCommitView) runs, so the same agreement and format checks apply to the
        // automatic login.
        startActivityForResult(RegisterActivity.class, (resultCode, data) -> {
            if (resultCode == RESULT_OK && data != null) {
                mPhoneView.setText(data.getStringExtra("email"));
                mPasswordView.setText(data.getStringExtra("password"));
                mPasswordView.setSelection(mPasswordView.getText().length());
                onClick(mCommitView);
            }
        });
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        // Each login the user starts may fall back to the other server once.
        mLoginRetryFlag = false;
        if (v.getId() == R.id.tv_read_and_accept_privacy) {
            showPrivacy();
        } else if (v.getId() == R.id.tv_read_and_accept_service) {
            showTermsOfService();
        } else if (v == mForgetView) {
            startActivity(PasswordForgetActivity.class);
        } else if (v == mRegisterView) {
            RegisterActivity.start(this, mPhoneView.getText().toString(), mPasswordView.getText().toString(), (email, password) -> {
                mPhoneView.setText(email);
                mPasswordView.setText(password);
                mPasswordView.requestFocus();
                mPasswordView.setSelection(mPasswordView.getText().length());
                onClick(mCommitView);
            });
        } else if (v == mCommitView) {
            // Every login path, email or social, first requires the agreement checkbox on the main
            // layout to be ticked.
            if (!mReadAndAcceptBox.isChecked()) {
                toast(R.string.txt_read_and_accept_reminder);
                return;
            }
            String phone = mPhoneView.getText().toString();
            String password = mPasswordView.getText().toString();
            // Checks run in order: a malformed email is reported first, and only a valid email
            // with an empty password reaches the second message; both cases stop with a toast and
            // send nothing.
            if (!MD5Util.isEmail(phone)) {
                toast(mContext.getResources().getString(R.string.please_enter_the_correct_email_format));
            } else if (TextUtils.isEmpty(password)) {
                toast(mContext.getResources().getString(R.string.input_password));
            } else {
                login(phone, password);
            }

        } else if (v == mQQView || v == mWeChatView) {
            if (!mReadAndAcceptBox.isChecked()) {
                toast(R.string.txt_read_and_accept_reminder);
                return;
            }
            if (flaglanguage) {
                if (v == mQQView) {
                    // The QQ login starts only when no valid session exists; with a valid session
                    // the click shows nothing and sends nothing. The progress dialog shown here is
                    // hidden later by loginListener or the login result.
                    if (!mTencent.isSessionValid()) {
                        showDialog();
                        mTencent.login(this, "all", loginListener);
                    }

                } else if (v == mWeChatView) {
                    // 判断是否有安装微信
                    if (!TencentUtils.getWXApiInstance(getContext()).isWXAppInstalled()) {
                        toast("您的设备未安装微信客户端");
                    } else {
                        // 发送授权登录信息
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test";
                        TencentUtils.getWXApiInstance(getContext()).sendReq(req);
                    }
                } else {
                    throw new IllegalStateException("are you ok?");
                }
            } else {
                // Abroad, the QQ icon stands for Facebook and the WeChat icon for Google, matching
                // the images set in initView.
                if (v == mQQView) {
                    Intent intent = new Intent(mContext, FenvibexFacebookLoginActivity.class);
                    startActivityForResult(intent, REST_FACE_BOOK);
                } else if (v == mWeChatView) {
                    Intent intent = new Intent(mContext, FenvibexGoogleLoginActivity.class);
                    startActivityForResult(intent, REST_GOOGLE);
                } else {
                    throw new IllegalStateException("are you ok?");
                }
            }


        }
    }

    /**
     * Serves both mTencent.login and Tencent.onActivityResultData. A null response or an empty
     * JSON object ends with a toast. Otherwise the openid is read, a cached session is restored if
     * no access token is held, and updateUserInfo fetches the profile.
     */
    IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (null == response) {
                toast("返回为空,登录失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                toast("返回为空,登录失败");
                return;
            }
            LogUtil.e(response.toString());
            String openId = jsonResponse.optString("openid");
            // An empty access token means the session is not in memory, so the session stored for
            // the QQ app id is loaded back before the profile request needs the token.
            if (TextUtils.isEmpty(mTencent.getAccessToken())) {
                mTencent.initSessionCache(mTencent.loadSession(TencentUtils.getQQAppid(mContext)));
            }
            updateUserInfo(openId);
        }

        @Override
        public void onError(UiError e) {
            toast("第三方登录出错：" + e.errorMessage);
            hideDialog();
        }

        @Override
        public void onCancel() {
            toast("取消第三方登录");
            hideDialog();
        }

        @Override
        public void onWarning(int i) {
            LogUtil.e("onWarning" + i);
            hideDialog();
        }
    };

    /**
     * Does nothing unless mTencent exists and holds a valid session. Otherwise it requests the QQ
     * profile, and a complete response leads to loginPlatform with the "qquid" field and the
     * openid.
     */
    private void updateUserInfo(String openId) {
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new DefaultUiListener() {

                @Override
                public void onError(UiError e) {
                    toast("获取用户信息出错：" + e.errorMessage);
                    hideDialog();
                }

                @Override
                public void onComplete(final Object response) {
                    // The work runs on a new thread; loginPlatform switches its result back to the
                    // main thread with observeOn, so the UI updates there still happen on the main
                    // thread.
                    Thread t = new Thread() {
                        @Override
                        public void run() {
                            JSONObject json = (JSONObject) response;
                            LogUtil.e(json.toString());
                            String faceimg = json.optString("figureurl_qq_2");
                            LogUtil.e("昵称：" + json.optString("nickname") + "\n" + "性别：" + json.optString("gender"));
                            String name = json.optString("nickname");
                            // The QQ avatar URL is stored under "faceimg", the same key the Google
                            // and Facebook branches use for their photos.
                            SPUtil.put(LoginNewActivity.this, "faceimg", faceimg);

                            loginPlatform("qquid", openId, name);
                        }

                    };
                    t.start();

                }

                @Override
                public void onCancel() {
                    hideDialog();
                }

            };
            // The profile request is built from the QQ token that the session restored in
            // loginListener provides.
            UserInfo info = new UserInfo(this, mTencent.getQQToken());
            info.getUserInfo(listener);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example when a login screen is closed without a result, only hides
        // the progress dialog.
        if (null == data) {
            hideDialog();
            return;
        }
        // Reads the "uid", "name" and "photo" extras; the photo is stored as "faceimg" only when
        // present, and the uid is posted under the "googleuid" field.
        if (resultCode == REST_GOOGLE) {
            LogUtil.e("google登录成功");
            String id = data.getStringExtra("uid");
            String name = data.getStringExtra("name");
            String photo = data.getStringExtra("photo");
            LogUtil.e("onActivityResult googlelogin photo = " + photo);
            if (photo != null) {
                SPUtil.put(mContext, "faceimg", photo);
            } else {
                LogUtil.e("google photo = null");
            }

            loginPlatform("googleuid", id, name);
        } else if (resultCode == REST_FACE_BOOK) {
            // This branch stores the China server location before posting the login under the
            // "facebookuid" field.
            SRUrl.saveServerLocation(mContext, SRUrl.Server_Location_China);
            LogUtil.e("facebook 登录成功");
            String id = data.getStringExtra("uid");
            String name = data.getStringExtra("name");
            String photo = data.getStringExtra("photo");
            LogUtil.e("onActivityResult googlelogin photo = " + photo);
            if (photo != null) {
                SPUtil.put(mContext, "faceimg", photo);
            } else {
                LogUtil.e("google photo = null");
            }

            loginPlatform("facebookuid", id, name);
        } else {
            // Any other result goes to the QQ SDK with loginListener, which is how the QQ login
            // started in onClick reports back to onComplete.
            if (mTencent != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
            }
        }
    }

    /**
     * ASYNC mode runs this handler on a background thread; loginPlatform moves its result handling
     * to the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void ListenerWXLoginSuccess(UserInfoBean bean) {
        loginPlatform("weixinuid", bean.getWeixinuid(), bean.getNickname());
    }

    private boolean isPermanentRefused = false;
    private final float mLogoScale = 0.8f;

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        // nothing
    }

    @Override
    public void onSoftKeyboardClosed() {
        // nothing
    }

    private final int mAnimTime = 300;

    private String mEmail;

    /**
     * Posts the email and the MD5 hash of the password, never the plain password. An empty hash
     * stops with an unknown-error toast before any request. mEmail keeps the address for the
     * success callback, which also saves it.
     */
    @CheckNet
    private void login(String email, String password) {

        String md5 = MD5Util.getMD5(password);
        if (TextUtils.isEmpty(md5)) {
            toast(getString(R.string.txt_unknown_error));
            return;
        }
        mEmail = email;
        showDialog();
        mDisposables.add(RxHttp.postForm("api/account/login")
                .add("email", email)
                .add("password", md5)
                .asResponse(UserInfoBean.class)
                .subscribe(bean -> {
                    hideDialog();
                    LogUtil.e("登录成功：" + bean.getNickname());
                    toast(getString(R.string.login_success));
                    SPUtil.put(this, "email", mEmail);
                    LogUtil.e("loginactivity -->> userid = " + bean.getUserid() + "getPic_url = " + bean.getPic_url());
                    UserInfoSPSave.SaveUserInfo(mContext, bean.getUserid(), bean.getNickname(), bean.getPic_url(), bean.getSex() + "", mEmail);
                    if (bean.getBg_pic_url() != null) {
                        SPUtil.put(mContext, "bgimage", bean.getBg_pic_url());
                    }
                    // Each successful login clears these four connection flags under
                    // "DiscoveryisConnect" and resets the "Tracknumber" count to 0.
                    SPUtil.put(mContext, "DiscoveryisConnect", "Discovery", false);
                    SPUtil.put(mContext, "DiscoveryisConnect", "speedisConnect", false);
                    SPUtil.put(mContext, "DiscoveryisConnect", "cadenceisConnect", false);
                    SPUtil.put(mContext, "DiscoveryisConnect", "load", false);
                    SPUtil.put(mContext, "Tracknumber", "count", 0);
                    try {
                        // Age is the current calendar year minus the birth year; a birth year 30
                        // below the current year stores an age of 30, and a birth year of 0 or
                        // less stores nothing.
                        if (bean.getBirth_year() > 0) {
                            Calendar ca = Calendar.getInstance();
                            int year = ca.get(Calendar.YEAR);
                            int age = year - bean.getBirth_year();
                            SPUtil.put(mContext, "HeartRange", "age", age);
                        }
                    } catch (Exception e) {
                        LogUtil.e("保存年龄出错了" + e.getMessage());
                    }
                    Intent intent;
                    // A weight or height of 0 means the profile is incomplete, so the user goes to
                    // InfoSetActivity with userid and nickname. Otherwise weight, height and sex
                    // are saved and the user goes home. Either way this screen finishes.
                    if (bean.getWeight() == 0 || bean.getHeight() == 0) {
                        intent = new Intent(this, InfoSetActivity.class);
                        intent.putExtra("userid", bean.getUserid());
                        intent.putExtra("nickname", bean.getNickname());
                    } else {
                        SPUtil.put(mContext, "weight", bean.getWeight());
                        SPUtil.put(mContext, "height", bean.getHeight());
                        SPUtil.put(mContext, "sex", bean.getSex() + "");
                        intent = new Intent(this, HomeActivity.class);
                    }
                    startActivity(intent);
                    finish();
                }, e -> {
                    hideDialog();
                    String error = e.getMessage();
                    if (error != null && error.equals("用户未注册")) {
                        // For example, the first failure finds the flag false and calls
                        // loginRetry; if the retried request fails too, the flag is true and the
                        // email_register toast is shown.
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
     * Cleared by onClick at each user-started attempt and set by loginRetry or the loginPlatform
     * error handler, so each attempt gets at most one switch of server location.
     */
    private boolean mLoginRetryFlag = false;
    /**
     * Collects both the email and the third-party requests; onDestroy disposes them so no callback
     * runs after the screen is gone.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * The flag is set before calling login again, so a failure of the retried request shows its
     * message instead of switching server location a second time.
     */
    private void loginRetry(String email, String password) {
        mLoginRetryFlag = true;
        SRUrl.switchServerLocation(getContext());
        login(email, password);
    }

    /**
     * 第三方登录
     */
    private void loginPlatform(String uidType, String id, String name) {
        // uidType is the form field name, one of "qquid", "weixinuid", "googleuid" or
        // "facebookuid", and id is its value; source is the carrier and model strings joined with
        // nothing between them.
        LogUtil.e("uidType=" + uidType);
        LogUtil.e("id=" + id);
        LogUtil.e("name=" + name);
        LogUtil.e("source=" + MyApplication.carrier + MyApplication.model);
        // observeOn moves the result to the main thread, because callers come from the QQ worker
        // thread and the ASYNC event handler as well as the main thread.
        mDisposables.add(RxHttp.postForm("api/account/third_party_login")
                .add(uidType, id)
                .add("nickname", name)
                .add("source", MyApplication.carrier + MyApplication.model)
                .asResponse(UserInfoBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    toast(getString(R.string.login_success));
                    hideDialog();
                    LogUtil.e("loginfragment onSuccessLogin-->> userid = " + bean.getUserid() + ", getPic_url = " + bean.getPic_url());
                    // Unlike the email path, this stores height, weight and heart rate limits
                    // along with the profile, all converted to strings.
                    UserInfoSPSave.SaveUserInfo2(mContext, bean.getUserid(), bean.getNickname(),
                            bean.getPic_url(), bean.getSex() + "", bean.getHeight() + "", bean.getWeight() + "",
                            bean.getHeart_rate_max() + "", bean.getHeart_rate_min() + "");

                    try {
                        if (bean.getBirth_year() > 0) {
                            Calendar ca = Calendar.getInstance();
                            int year = ca.get(Calendar.YEAR);
                            int age = year - bean.getBirth_year();
                            SPUtil.put(mContext, "HeartRange", "age", age);
                        }
                    } catch (Exception e) {
                        LogUtil.e("保存年龄出错了" + e.getMessage());
                    }
                    // Routing matches the email path: zero weight or height opens InfoSetActivity.
                    // The background image, weight, height and sex are saved only when the user
                    // goes home.
                    if (bean.getWeight() == 0 || bean.getHeight() == 0) {

                        Intent intent = new Intent(this, InfoSetActivity.class);
                        intent.putExtra("userid", bean.getUserid());
                        intent.putExtra("nickname", bean.getNickname());

                        startActivity(intent);

                    } else {
                        if (bean.getBg_pic_url() != null) {
                            SPUtil.put(mContext, "bgimage", bean.getBg_pic_url());
                        }
                        SPUtil.put(mContext, "weight", bean.getWeight());
                        SPUtil.put(mContext, "height", bean.getHeight());
                        SPUtil.put(mContext, "sex", bean.getSex() + "");
                        Intent intent = new Intent(mContext, HomeActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }, e -> {
                    LogUtil.e("error = " + e.getMessage());
                    // The first failure sets the flag, switches server location and repeats the
                    // same request with the same arguments; a second failure shows the network
                    // error and hides the progress dialog.
                    if (!mLoginRetryFlag) {
                        mLoginRetryFlag = true;
                        SRUrl.switchServerLocation(getContext());
                        loginPlatform(uidType, id, name);
                    } else {
                        toast(R.string.network_error);
                        hideDialog();
                    }
                }));

    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops pending login callbacks, which would otherwise start
        // activities or write preferences after destruction.
        mDisposables.dispose();
        super.onDestroy();
    }

    /**
     * Builds a non-cancelable dialog: accept closes it and opens the permission dialog only when
     * its checkbox is ticked, otherwise a reminder toast appears; reject closes it and finishes
     * the activity.
     */
    private void showLegalInfoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_legal_info, null);
        Button acceptBtn = view.findViewById(R.id.btn_dialog_legal_info_accept);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readAndAcceptBox.isChecked()) {
                    showLegalInfoDialog.dismiss();
                    showPermissionDialog();
                } else {
                    showReadAndAcceptTips();
                }
            }
        });
        Button rejectBtn = view.findViewById(R.id.btn_dialog_legal_info_reject);
        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLegalInfoDialog.dismiss();
                finish();
            }
        });
        TextView privacy = view.findViewById(R.id.tv_dialog_legal_info_privacy);
        // setFlags replaces all paint flags with underline alone, so anti-aliasing is turned back
        // on in the next line.
        privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacy.getPaint().setAntiAlias(true);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacy();
            }
        });
        TextView service = view.findViewById(R.id.tv_dialog_legal_info_terms_of_service);
        service.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        service.getPaint().setAntiAlias(true);
        service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTermsOfService();
            }
        });
        // The accept listener reads this field at click time, so assigning it after the listener
        // is set but before show is enough.
        readAndAcceptBox = (AppCompatCheckBox) view.findViewById(R.id.box_read_and_accept);
        showLegalInfoDialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        showLegalInfoDialog.show();
    }

    /**
     * Non-cancelable dialog whose OK button only dismisses it; the field is assigned before show,
     * so it is set by the time the button can be pressed.
     */
    private void showPermissionDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_permission, null);
        Button permissionOkBtn = view.findViewById(R.id.btn_dialog_permission_ok);
        permissionOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("onClick");
                dialog.dismiss();
            }
        });
        dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        dialog.show();
    }

    private void showReadAndAcceptTips() {
        toast(R.string.txt_read_and_accept_reminder);
    }

    /**
     * Requests four storage, media and location permissions. Full and partial grants give
     * different toasts. A permanent denial sets isPermanentRefused for onResume and opens the
     * system settings, while an ordinary denial only gives a toast.
     */
    private void myRequestPermissions() {
        XXPermissions.with(this)
                .permission(
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION"
                )
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            toast(R.string.permission_successfully);
                        } else {
                            toast(R.string.permissions_not);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            isPermanentRefused = true;
                            toast(R.string.denied_permission);
                            XXPermissions.startPermissionActivity(LoginNewActivity.this);
                        } else {
                            toast(R.string.permissions_fail);
                        }
                    }
                });
    }

    /**
     * Opens a local asset page in BrowserActivity; flaglanguage picks between the two privacy
     * pages.
     */
    public void showPrivacy() {
        Intent privacyIntent = new Intent(LoginNewActivity.this, BrowserActivity.class);
        if (flaglanguage) {
            privacyIntent.putExtra("url", "file:///android_asset/privacy1.html");
        } else {
            privacyIntent.putExtra("url", "file:///android_asset/privacy2.html");
        }
        privacyIntent.putExtra("title", getString(R.string.txt_privacy));
        startActivity(privacyIntent);
    }

    /**
     * Same pattern as showPrivacy, picking between the two terms pages by flaglanguage.
     */
    public void showTermsOfService() {
        Intent serviceIntent = new Intent(LoginNewActivity.this, BrowserActivity.class);
        if (flaglanguage) {
            serviceIntent.putExtra("url", "file:///android_asset/terms1.html");
        } else {
            serviceIntent.putExtra("url", "file:///android_asset/terms2.html");
        }
        serviceIntent.putExtra("title", getString(R.string.txt_terms_service));
        startActivity(serviceIntent);
    }
}
