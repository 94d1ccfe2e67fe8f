/*
 * Runs the splash screen and decides where the app goes next. When the stored "firstOpen"
 * preference is not yet true, it shows a legal-consent dialog that cannot be cancelled. Accepting
 * that dialog grants privacy consent to the Baidu map and location SDKs, starts them, stores the
 * flag, and routes the user. Once the flag is stored, later launches route the user when the
 * Lottie animation ends instead. In both paths the user goes to login when no user id is stored
 * and to home otherwise. initData also sets the debug marker, registers with WeChat for Chinese
 * locales and loads the server location.
 */
package com.fenvibex.shanrensport.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.helper.net.SRUrl;
import com.fenvibex.shanrensport.helper.other.AppConfig;
import com.fenvibex.shanrensport.srmap.bdmap.service.LocationService;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.Utils;
import com.fenvibex.shanrensport.utils.thirdlogin.TencentUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Calendar;

public class SplashActivity extends MyActivity {

    private LottieAnimationView mLottieView;
    private TextView mPutRecordTV;
    private View mDebugView;

    private Dialog showLegalInfoDialog;
    private AppCompatCheckBox readAndAcceptBox;
    private TextView mCopyrightTV;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        mLottieView = findViewById(R.id.iv_splash_lottie);
        mPutRecordTV = findViewById(R.id.tv_put_record_number);
        mDebugView = findViewById(R.id.iv_splash_debug);

        mCopyrightTV = findViewById(R.id.iv_splash_name);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        mCopyrightTV.setText(getString(R.string.app_copyright, year + ""));

        // This reads from the "shanrensport" preference file and defaults to false. Only
        // agreePrivacy writes true, so true means consent was already given on an earlier launch.
        boolean first_open = (boolean) SPUtil.get(mContext,"shanrensport","firstOpen",false);
        if (first_open) {
            // This listener only exists on the consented path. onDestroy removes it, so a
            // destroyed activity never starts another screen.
            mLottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    String userid = (String) SPUtil.get(SplashActivity.this,"Userid","");
                    LogUtil.e("SplashActivity userid = " + userid);
                    if (TextUtils.isEmpty(userid)) {
                        startActivity(LoginNewActivity.class);
                    } else {
                        startActivity(HomeActivity.class);
                    }


                    // Finishing keeps the splash screen out of the back stack once the next screen
                    // opens.
                    finish();
                }
            });
        } else {
            // On this path no animator listener is attached, so the animation ending does nothing.
            // The user can only leave through the dialog buttons.
            showLegalInfoDialog();
        }

        // The four bytes are packed with the first byte in the top 8 bits. Masking each byte with
        // 0xff stops negative bytes from sign-extending over the higher bits.
        byte[] mac = new byte[]{(byte) 0xDA, 0x65, (byte) 0xE7, (byte) 0xB2};
        int address = (mac[0] & 0xff) << 24;
        address |= (mac[1] & 0xff) << 16;
        address |= (mac[2] & 0xff) << 8;
        address |= mac[3] & 0xff;
        LogUtil.e("mac 测试地址:" + (address & 0xffL));

    }

    @Override
    protected void initData() {
        // The debug marker is made INVISIBLE rather than GONE, so it still keeps its layout space
        // in release builds.
        if (AppConfig.isDebug()) {
            mDebugView.setVisibility(View.VISIBLE);
        } else {
            mDebugView.setVisibility(View.INVISIBLE);
        }

        // regToWx also controls whether the record-number text is shown, not only the WeChat
        // registration.
        regToWx();

        SRUrl.loadServerLocation(getContext());

    }

    /**
     * readAndAcceptBox is assigned before show(), and the click listeners read it only later when
     * tapped. This keeps the accept check from seeing a null box.
     */
    private void showLegalInfoDialog() {
        View mDialog = LayoutInflater.from(this).inflate(R.layout.dialog_legal_info, null);

        Button acceptBtn = mDialog.findViewById(R.id.btn_dialog_legal_info_accept);
        acceptBtn.setOnClickListener(v -> {
            // Accepting needs the checkbox ticked. Otherwise a toast is shown and the dialog stays
            // open.
            if (readAndAcceptBox.isChecked()) {
                showLegalInfoDialog.dismiss();
                agreePrivacy();
            } else {
                showReadAndAcceptTips();
            }
        });

        Button rejectBtn = mDialog.findViewById(R.id.btn_dialog_legal_info_reject);
        rejectBtn.setOnClickListener(v -> {
            // Rejecting closes the screen without storing the flag, so the same dialog appears on
            // the next launch.
            showLegalInfoDialog.dismiss();
            finish();
        });

        TextView privacyBtn = mDialog.findViewById(R.id.tv_dialog_legal_info_privacy);
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG. setFlags replaces all paint flags, which is why
        // anti-aliasing is switched back on right after.
        privacyBtn.getPaint().setFlags(8);
        privacyBtn.getPaint().setAntiAlias(true);
        privacyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacy();
            }
        });

        TextView termsOfServiceBtn = mDialog.findViewById(R.id.tv_dialog_legal_info_terms_of_service);
        termsOfServiceBtn.getPaint().setFlags(8);
        termsOfServiceBtn.getPaint().setAntiAlias(true);
        termsOfServiceBtn.setOnClickListener(v -> showTermsOfService());

        readAndAcceptBox = mDialog.findViewById(R.id.box_read_and_accept);


        // setCancelable(false) stops the back key and outside taps from dismissing the dialog.
        // Together with the empty onBackPressed, the two buttons are the only way out.
        showLegalInfoDialog = new AlertDialog.Builder(this).
                setView(mDialog).
                setCancelable(false).
                create();

        showLegalInfoDialog.show();
    }

    /**
     * Both consent calls come before LocationService is built and before
     * SDKInitializer.initialize. The SDK objects are only created after the privacy flags are set.
     */
    private void agreePrivacy() {
        // 百度地图 赋予隐私权限
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);

        LocationClient.setAgreePrivacy(true);

        MyApplication.locationService = new LocationService(
                getApplicationContext());

        SDKInitializer.initialize(getApplicationContext());
        // Map coordinates are set to GCJ02 right after initialization, before any map screen
        // opens.
        SDKInitializer.setCoordType(CoordType.GCJ02);

        String userid = (String) SPUtil.get(this,"Userid","");
        LogUtil.e("SplashActivity userid = " + userid);
        if (TextUtils.isEmpty(userid)) {
            startActivity(LoginNewActivity.class);
        } else {
            startActivity(HomeActivity.class);
        }

        // Storing true here makes the next launch take the animation path in initView.
        SPUtil.put(mContext,"shanrensport","firstOpen",true);

        finish();
    }

    private void showReadAndAcceptTips() {
        toast(R.string.txt_read_and_accept_reminder);
    }

    /**
     * The body is empty on purpose: back presses are swallowed while the splash or consent dialog
     * is showing.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Both bars are hidden for the splash only. Other settings come from the parent
        // configuration.
        return super.createStatusBarConfig()
                // 隐藏状态栏和导航栏
                .hideBar(BarHide.FLAG_HIDE_BAR);
    }

    //微信 注册 Appid
    private void regToWx() {
        /**
         * 判断手机语言，英文手机不显示备案域名
         */
        if (AppUtil.getLanguage().contains("CN")) {
            // The record number and the WeChat registration both apply only when the language
            // string contains "CN". Other locales skip both.
            mPutRecordTV.setVisibility(View.VISIBLE);
            final String WX_APPID = TencentUtils.getWXAppid(getContext());
            final IWXAPI api = TencentUtils.getWXApiInstance(getContext());
            api.registerApp(WX_APPID);
            // WeChat's refresh broadcast triggers registerApp again with the same app id, so the
            // registration is repeated whenever WeChat asks for it.
            Utils.registerReceiverVersionMatch(mContext, new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    LogUtil.e("监听微信广播注册");
                    //将该app注册到微信
                    api.registerApp(WX_APPID);
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), true);
        }
    }

    /**
     * 查看隐私政策
     */
    public void showPrivacy() {
        // The privacy page is a bundled asset picked by language, so it opens without any network
        // access.
        Intent intent = new Intent(this, BrowserActivity.class);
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
        // The terms page follows the same language rule as showPrivacy: privacy1/terms1 for "CN",
        // and the "2" files otherwise.
        if (AppUtil.getLanguage().contains("CN")) {
            intent.putExtra("url", "file:///android_asset/terms1.html");
        } else {
            intent.putExtra("url", "file:///android_asset/terms2.html");
        }

        intent.putExtra("title", getString(R.string.txt_terms_service));
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        // Listeners are removed before super.onDestroy, so an animation ending after destruction
        // cannot call startActivity or finish.
        mLottieView.removeAllAnimatorListeners();
        super.onDestroy();
    }
}
