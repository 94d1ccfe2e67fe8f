/*
 * Shows the app version, a localized website address and links to the terms and privacy pages, and
 * hides a developer-settings entry behind repeated taps on the version text. initData reads the
 * persisted "Developer" flag to set that entry's visibility, and it picks the site by whether the
 * language string contains "CN". onClick routes each row. The version text feeds continuousClick,
 * which flips the flag and the entry after five taps within one second. The other rows open the
 * developer screen, an external browser, or BrowserActivity with a local asset page.
 */
package com.fenvibex.shanrensport.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.ui.activity.BrowserActivity;
import com.fenvibex.shanrensport.ui.activity.developers.FenviBexDeveloperActivity;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.widget.layout.SettingBar;

/**
 * 关于页面
 *
 */
public class AboutActivity extends MyActivity {

    private TextView mVersionTV;
    private SettingBar mWebsiteSettingBar,tvDeveloper;

    private static final long DURATION = 1000;
    private static final int COUNTS = 5;//点击次数

    private String mWbaURL = "http://www.sportvendor.example";

    /**
     * Holds the times of the last COUNTS taps, oldest at index 0; it starts all zero.
     */
    private long[] mHits = new long[COUNTS];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        tvDeveloper = findViewById(R.id.tv_developers_settings);
        mVersionTV = findViewById(R.id.tv_version);
        mWebsiteSettingBar = findViewById(R.id.sb_about_official_website);
        setOnClickListener(new int[]{R.id.sb_about_privacy_policy, R.id.sb_about_terms_service, R.id.sb_about_official_website, R.id.tv_developers_settings , R.id.tv_version});
    }

    @Override
    protected void initData() {
        mVersionTV.setText("V" + AppUtil.getAppVersionName(this));

        Boolean isDeveloper = (Boolean) SPUtil.get(mContext,"Developer",false);
        if (isDeveloper)
        {
            tvDeveloper.setVisibility(View.VISIBLE);
        }else {
            tvDeveloper.setVisibility(View.GONE);
        }
        // Only the site address depends on this locale check; the terms and privacy pages choose
        // their asset by MyApplication.languageChina instead.
        if (AppUtil.getLanguage().contains("CN")) {
            mWbaURL = "http://www.sportvendor-cn.example";
        } else {
            mWbaURL = "http://www.sportvendor.example";
        }

        mWebsiteSettingBar.setRightText(mWbaURL);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_developers_settings:
                startActivity(FenviBexDeveloperActivity.class);
                break;
            case R.id.tv_version:
                //连续点击
                continuousClick();
                break;
            case R.id.sb_about_official_website:
                //官方网站
                openBrowser(getContext(), mWbaURL);
                break;
            case R.id.sb_about_terms_service:
                //服务条款
                intent = new Intent(AboutActivity.this, BrowserActivity.class);
                if (MyApplication.languageChina ){
                    intent.putExtra("url", "file:///android_asset/terms1.html");
                }else {
                    intent.putExtra("url", "file:///android_asset/terms2.html");
                }
                intent.putExtra("title", getString(R.string.txt_terms_service));
                startActivity(intent);
                break;
            case R.id.sb_about_privacy_policy:
                //隐私政策
                intent = new Intent(AboutActivity.this, BrowserActivity.class);
                if (MyApplication.languageChina ){
                    intent.putExtra("url", "file:///android_asset/privacy1.html");

                }else {
                    intent.putExtra("url", "file:///android_asset/privacy2.html");

                }
                intent.putExtra("title", getString(R.string.txt_privacy));
                startActivity(intent);
                break;
        }
    }

    /**
     * 浏览器打开
     */
    private void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The URL is handed to whichever app handles ACTION_VIEW for it, started in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * 连续点击
     */
    private void continuousClick() {
        //每次点击时，数组向前移动一位
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //为数组最后一位赋值
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // Fires when the oldest of the last five taps is at most DURATION ms old. Example: taps at
        // 0, 200, 400, 600 and 800 ms leave mHits[0] = 0, which is >= 800 - 1000, so the flag
        // toggles. With the fifth tap at 1200 instead, 0 < 200 and nothing happens.
        if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
            // Clearing the history means the next toggle needs five fresh taps, not just one more.
            mHits = new long[COUNTS];//重新初始化数组
            toast("连续点击5次");
            Boolean isDeveloper = (Boolean) SPUtil.get(mContext,"Developer",false);
            // The stored flag and the entry's visibility are flipped together, so initData shows
            // the same state on the next visit.
            if (!isDeveloper)
            {
                SPUtil.put(mContext,"Developer",true);
                tvDeveloper.setVisibility(View.VISIBLE);
            }else {
                SPUtil.put(mContext,"Developer",false);
                tvDeveloper.setVisibility(View.GONE);
            }
        }
    }

}
