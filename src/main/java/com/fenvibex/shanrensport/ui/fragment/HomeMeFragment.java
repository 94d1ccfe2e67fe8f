/*
 * Shows the signed-in user's "me" page: avatar, sex icon, nickname, totals summed from stored
 * tracks, and a red dot for new system messages. Each onResume rereads everything from SPUtil
 * preferences and LoveDao, so edits made on other screens show up when the user comes back. The
 * avatar is only loaded when it is an http(s) URL, and is also written to a per-user PNG file. The
 * dot is shown either from a stored flag or by comparing a server count with a stored one. Logout
 * wipes the preference stores and opens the login screen.
 */
package com.fenvibex.shanrensport.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.deprecated.SRDeviceBindingListActivity;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.helper.glide.GlideApp;
import com.fenvibex.shanrensport.ui.activity.BrowserActivity;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.ui.activity.LoginNewActivity;
import com.fenvibex.shanrensport.ui.activity.me.AboutActivity;
import com.fenvibex.shanrensport.ui.activity.me.FeedbackNewActivity;
import com.fenvibex.shanrensport.ui.activity.me.HomeMeGaojiActivity;
import com.fenvibex.shanrensport.ui.activity.me.HomeMessageActivity;
import com.fenvibex.shanrensport.ui.activity.me.PersonalDataActivity;
import com.fenvibex.shanrensport.ui.activity.me.PersonalDataTypeActivity;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.ImageUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import rxhttp.RxHttp;

public class HomeMeFragment extends MyFragment<HomeActivity> {
    private ImageView ivSex;
    private TextView tvName, tvTime, tvKcal, tvNum, tvHelp;
    private CircleImageView ivIcon;
    /**
     * Hidden by default in the layout; onResume and getMessagesystem switch it to VISIBLE or GONE.
     */
    private ImageView mMessageDot;//消息小红点
    /**
     * Kept as a field so the second avatar check in onResume can reuse the value read while a user
     * was set.
     */
    private String faceimg;

    public static HomeMeFragment newInstance() {
        return new HomeMeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        ivIcon = findViewById(R.id.iv_personal_icon);
        ivSex = findViewById(R.id.iv_personal_sex);
        tvName = findViewById(R.id.tv_personal_name);
        tvTime = findViewById(R.id.tv_personal_total_time);
        tvKcal = findViewById(R.id.tv_personal_total_kcal);
        tvNum = findViewById(R.id.tv_personal_total_num);
        mMessageDot = findViewById(R.id.iv_personal_message_dot);

        // Each id here must have a matching case in onClick, or its tap does nothing.
        setOnClickListener(
                R.id.rl_personal_userinfo,
                R.id.ll_persional_data,
                R.id.tv_personal_mydevice,
                R.id.tv_personal_advaced_settings,
                R.id.tv_personal_help,
                R.id.tv_personal_feedback,
                R.id.tv_personal_logout,
                R.id.tv_personal_about,
                R.id.iv_personal_message);
    }

    @Override
    protected void initData() {

    }

    /**
     * 设置性别和名字
     */
    private void updateSexName() {
        // A stored "0" or a missing value means the man icon; any other value gets the woman icon,
        // including "" once logout has reset it.
        String sex = SPUtil.get(mContext, "sex", "0").toString();
        String nickname = (String) SPUtil.get(mContext, "nickname", "");

        if ("0".equals(sex)) {
            ivSex.setImageResource(R.drawable.icon_me_man);
        } else {
            ivSex.setImageResource(R.drawable.icon_me_woman);
        }
        tvName.setText(nickname);
    }

    @Override
    public void onResume() {
        int totalKcal = 0, totalTime = 0, totalNum = 0;
        super.onResume();

        // Avatar and track totals are only refreshed when a user ID is present; otherwise the
        // three totals keep whatever text they already had.
        if (!TextUtils.isEmpty(userID)) {
            faceimg = (String) SPUtil.get(mContext, "faceimg", "");
            // The first time an avatar is seen with no stored timestamp, the current time in
            // milliseconds is saved once; later resumes keep that value.
            if (TextUtils.isEmpty((String) SPUtil.get(mContext, "faceimg_time", ""))) {
                String timeS = System.currentTimeMillis() + "";
                SPUtil.put(mContext, "faceimg_time", timeS);
            }

            // One cached file per user, "<userID>.png" in the "faceimg" save directory; Glide
            // overwrites it on every successful load.
            File pictureFile = new File(CacheUtils.getSaveDir("faceimg"), userID + ".png");

            // An empty or local path falls back to the bundled default picture instead of being
            // passed to Glide.
            if (!faceimg.startsWith("http://") && !faceimg.startsWith("https://")) {
                ivIcon.setImageResource(R.drawable.pic_man);
            } else {
                LogUtil.e(faceimg);
                GlideApp.with(this).asBitmap().load(faceimg).into(new BitmapImageViewTarget(ivIcon) {
                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        ivIcon.setImageBitmap(resource);
                        // The bitmap is shown first and then written to pictureFile on this same
                        // callback.
                        ImageUtils.saveToSDCard(resource, pictureFile);

                    }

                });
            }

            List<TracksBean> trackList = LoveDao.quermmAllTrackList(userID);
            if (trackList.size() > 0) {
                totalNum = trackList.size();
                for (int i = 0; i < trackList.size(); i++) {
                    TracksBean tr = trackList.get(i);
                    double juli = tr.getHangAllJuLi();
                    float kcal = tr.getHangAllKcal();
                    float min = tr.getRunTime();
                    // Compound assignment narrows the float sum to int on every step, so fractions
                    // are dropped each time: run times 1.7 and 1.7 give 1, then 2, not 3.
                    totalTime += min;
                    totalKcal += kcal;
                }
            }
            tvTime.setTypeface(typeface);
            tvKcal.setTypeface(typeface);
            tvNum.setTypeface(typeface);

            // Kcal are summed as ints and divided by 1000 before formatting, so a total of 2500 is
            // passed to getDoubleInt as 2.5.
            tvKcal.setText(StringFormatUtils.getDoubleInt(((double) totalKcal) / 1000));
            tvTime.setText(DateUtils.getmmHH1(totalTime));
            tvNum.setText(totalNum + "");
        }

        //头像不是网络地址时显示默认头像
        if (TextUtils.isEmpty(faceimg) || (!faceimg.startsWith("http://") && !faceimg.startsWith("https://"))) {
            ivIcon.setImageResource(R.drawable.pic_man);
        } else if (TextUtils.isEmpty(userID)) {
            GlideApp.with(mContext).load(faceimg).into(ivIcon);
        }
        updateSexName();
        // A true updateStravaDot flag shows the dot without a network call; only when it is false
        // is the server asked.
        if ((boolean) SPUtil.get(mContext, "updateStravaDot", false)) {
            mMessageDot.setVisibility(View.VISIBLE);
        }else{
            getMessagesystem();
        }

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_personal_message://系统消息
                startActivity(HomeMessageActivity.class);
                break;
            case R.id.rl_personal_userinfo://点击用户信息
                startActivity(PersonalDataActivity.class);
                break;
            case R.id.ll_persional_data://点击浏览数据
                startActivity(PersonalDataTypeActivity.class);
                break;
            case R.id.tv_personal_advaced_settings:
                startActivity(HomeMeGaojiActivity.class);
                break;
            case R.id.tv_personal_help://帮助
                //按系统语言选择帮助页面
                String url;
                // Only the language code counts, so any "zh" locale, whatever its region, gets the
                // first page.
                String language = getResources().getConfiguration().locale.getLanguage();
                if (language.equals("zh")) {
                    url = "https://cn.vendor.example/html/about/support";
                } else {
                    url = "https://www.vendor.example/en/support/video";
                }

                LogUtil.e(url);
                Intent zhuceXieyi = new Intent(mContext, BrowserActivity.class);
                zhuceXieyi.putExtra("url", url);
                zhuceXieyi.putExtra("title", getString(R.string.txt_help));
                startActivity(zhuceXieyi);
                break;
            case R.id.tv_personal_feedback:
                startActivity(FeedbackNewActivity.class);
                break;
            case R.id.tv_personal_about:
                startActivity(AboutActivity.class);
                break;

            case R.id.tv_personal_mydevice:
                startActivity(SRDeviceBindingListActivity.class);
                break;

            case R.id.tv_personal_logout://点击退出登录
                showLogout();
                break;
        }

    }

    private void showLogout() {
        new MessageDialog.Builder(mContext)
                .setMessage(getString(R.string.txt_quit_message))
                .setConfirm(getString(R.string.txt_ok))
                .setCancel(getString(R.string.txt_cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Each key is blanked first; the clear calls below then wipe the default
                        // store and the "Tracknumber" and "DiscoveryisConnect" stores.
                        SPUtil.put(mContext, "Userid", "");
                        SPUtil.put(mContext, "nickname", "");
                        SPUtil.put(mContext, "faceimg", "");
                        SPUtil.put(mContext, "sex", "");
                        SPUtil.put(mContext, "faceimg_time", "");
                        SPUtil.put(mContext, "bgimage", "");
                        SPUtil.put(mContext, "Tracknumber", "count", 0);
                        SPUtil.put(mContext, "Tracknumber", "lunZhouChang", 0);
                        SPUtil.clear(mContext);
                        SPUtil.clear(mContext, "Tracknumber");
                        SPUtil.clear(mContext, "DiscoveryisConnect");
                        SPUtil.clear(mContext, "DiscoveryisConnect");
                        // After the wipe the login screen is opened and finish() is called, so
                        // this page is not left behind for the logged-out user.
                        Intent intent = new Intent(mContext, LoginNewActivity.class);
                        startActivity(intent);
                        finish();

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }
//消息小红点
//判断系统消息是否有更新
private void getMessagesystem() {
    // The app language is mapped to a request code: any "cn" substring gives CN, else any "ko"
    // gives KO, else EN; "ko-kr" gives KO and "fr" gives EN.
    String language = AppUtil.getLanguage().toLowerCase();
    LogUtil.e(language);
    String languageData = language.contains("cn") ? "CN" : (language.contains("ko") ? "KO" : "EN");
    RxHttp.get("api/system_notification")
            .add("status", "systemnotification")
            .add("system", "Android")
            .add("language", languageData)
            .asString()
            .subscribe(data -> {
                // The response must be JSON with a "data" object holding an int "num", the latest
                // system message count.
                if (data != null) {
                    JSONObject object1 = new JSONObject(data);
                    JSONObject result = object1.optJSONObject("data");
                    int sysId = result.optInt("num");
                    // The stored count defaults to 0, so a server num of 1 shows the dot until a
                    // higher count is saved under systemMessageNum.
                    int  mSysId = (int) SPUtil.get(mContext, "systemMessageNum",0);
                    if (sysId>mSysId){
                        // post() makes the visibility change run on the view's UI thread, because
                        // this callback is not explicitly moved onto the main thread.
                        mMessageDot.post(() -> mMessageDot.setVisibility(View.VISIBLE));
                    }else {
                        mMessageDot.post(() -> mMessageDot.setVisibility(View.GONE));
                    }

                }
            }, throwable -> {
                // On failure only a log line is written and the dot keeps its current state.
                LogUtil.e("获取系统消息 error = " + throwable.getMessage());
            });
}
}
