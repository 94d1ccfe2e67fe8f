/*
 * Shows a summary of one stored sport record and shares it as a single long image. initView reads
 * the start time from the Intent, binds the views and applies a custom font to the numeric values.
 * initData loads the record for the current user and that start time, then fills the header, chart
 * image, avatar and one of two data grids; for non-CN languages it also creates a Facebook
 * callback manager. The title bar's right button captures the whole scroll view into a bitmap,
 * saves it and opens ShareDialogNew. onActivityResult sends the returned share result to Facebook
 * or to the Tencent SDK.
 */
package com.fenvibex.shanrensport.ui.activity.details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.CallbackManager;
import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.helper.glide.GlideApp;
import com.fenvibex.shanrensport.helper.other.AppConfig;
import com.fenvibex.shanrensport.ui.dialog.ShareDialogNew;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.ImageUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.LongScreenshotUtil;
import com.fenvibex.shanrensport.utils.RunCalculateUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.UriUtil;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;
import com.fenvibex.shanrensport.utils.thirdlogin.TencentUtils;
import com.tencent.tauth.Tencent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

/**室内运动分享页面
 */
public  class ShareIndoorActivity extends MyActivity {
    //内容的滚动视图
    ScrollView scrollView;
    //长图生成
    private Bitmap bitmapAll;
    //头像
    CircleImageView ivIcon;
    //姓名
    TextView tvName;
    //开始结束时间
    TextView tvStrartEndTime;
    //时间
    TextView tvTime;
    //时间单位
    TextView tvTimeUint;
    //kcal
    TextView tvKcal;
    /**
     * Label under the calorie value; getdata fills it with the total-kcal string.
     */
    TextView tvKcalUint;

    //显示2条数据的布局
    LinearLayout llData2;
    //名称·
    TextView tvName21;
    //数值
    TextView tvValue21;
    //单位
    TextView tvUnit21;
    //名称·
    TextView tvName22;
    //数值
    TextView tvValue22;
    //单位
    TextView tvUnit22;

    //显示6条数据的布局
    LinearLayout llData6;
    //名称·
    TextView tvName61;
    //数值
    TextView tvValue61;
    //单位
    TextView tvUnit61;
    //名称·
    TextView tvName62;
    //数值
    TextView tvValue62;
    //单位
    TextView tvUnit62;

    //名称·
    TextView tvName63;
    //数值
    TextView tvValue63;
    //单位
    TextView tvUnit63;

    //名称·
    TextView tvName64;
    //数值
    TextView tvValue64;
    //单位
    TextView tvUnit64;

    //名称·
    TextView tvName65;
    //数值
    TextView tvValue65;
    //单位
    TextView tvUnit65;

    //名称·
    TextView tvName66;
    //数值
    TextView tvValue66;
    //单位
    TextView tvUnit66;


    //指定字体
    private Typeface typeface;
    //版本号
    TextView tvVersion;
    //运动模式
    int sport = 4;
    //运动记录
    TracksBean tracksBean;
    /**
     * Shows the cached chart PNG for this record; getdata hides it when no such file exists.
     */
    ImageView ivIndoorChart;

    /**
     * Start time from the Intent extra "starttime". It is the key for loading the record and is
     * also passed when saving the share image.
     */
    int mStartTime = 0;


    /**
     * Request code given to the share dialog for Facebook sharing. onActivityResult uses it to
     * tell a Facebook result apart from other results.
     */
    private final int mFacebookShareRequestCode = 0x110;

    /**
     * Created in initData only when the language does not contain "CN"; otherwise it stays null.
     */
    private CallbackManager mFacebookCallbackManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_indoor;
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is missing. The record query in getdata then normally finds
        // nothing, and the views keep their layout defaults.
        mStartTime = getIntent().getIntExtra("starttime", 0);
        // Loaded from assets each time the screen is created. It is applied only to the numeric
        // value views, so names and units keep the layout font.
        typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/sharen.ttf");
        // Must run before the setTypeface calls below, because every view field is null until
        // findview assigns it.
        findview();
        tvTime.setTypeface(typeface);
        tvKcal.setTypeface(typeface);

        tvValue21.setTypeface(typeface);
        tvValue22.setTypeface(typeface);

        tvValue61.setTypeface(typeface);
        tvValue62.setTypeface(typeface);
        tvValue63.setTypeface(typeface);
        tvValue64.setTypeface(typeface);
        tvValue65.setTypeface(typeface);
        tvValue66.setTypeface(typeface);
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        shareImage();
    }

    @Override
    protected void initData() {
        getdata();
        // showShareDialog makes the same language check before passing the manager to the dialog,
        // so the dialog only receives a manager created here.
        if (!AppUtil.getLanguage().contains("CN")) {
            mFacebookCallbackManager = CallbackManager.Factory.create();
        }
    }

    private void findview() {
        //滚动视图
        scrollView = findViewById(R.id.scrollView_share_indoor);


        //头像
        ivIcon = findViewById(R.id.iv_share_indoor_icon);
        //姓名
        tvName = findViewById(R.id.tv_share_indoor_name);
        //开始结束时间
        tvStrartEndTime = findViewById(R.id.tv_share_indoor_start_end_time);
        //时间
        tvTime = findViewById(R.id.tv_share_indoor_time_value);
        //时间单位
        tvTimeUint = findViewById(R.id.tv_share_indoor_time_unit);
        //kcal
        tvKcal = findViewById(R.id.tv_share_indoor_kcal);
        //kcal单位
        tvKcalUint = findViewById(R.id.tv_share_indoor_kacl_unit);

        //显示2条数据的布局
        llData2 = findViewById(R.id.ll_share_indoor_data2);
        //名称·
        tvName21 = findViewById(R.id.tv_share_item21_name);
        //数值
        tvValue21 = findViewById(R.id.tv_share_item21);
        //单位
        tvUnit21 = findViewById(R.id.tv_share_item21_unit);
        //名称·
        tvName22 = findViewById(R.id.tv_share_item22_name);
        //数值
        tvValue22 = findViewById(R.id.tv_share_item22);
        //单位
        tvUnit22 = findViewById(R.id.tv_share_item22_unit);

        //显示6条数据的布局
        llData6 = findViewById(R.id.ll_share_indoor_data6);
        //名称·

        tvName61 = findViewById(R.id.tv_share_item61_name);
        //数值
        tvValue61 = findViewById(R.id.tv_share_item61);
        //单位
        tvUnit61 = findViewById(R.id.tv_share_item61_unit);
        //名称·
        tvName62 = findViewById(R.id.tv_share_item62_name);
        //数值
        tvValue62 = findViewById(R.id.tv_share_item62);
        //单位
        tvUnit62 = findViewById(R.id.tv_share_item62_unit);

        //名称·
        tvName63 = findViewById(R.id.tv_share_item63_name);
        //数值
        tvValue63 = findViewById(R.id.tv_share_item63);
        //单位
        tvUnit63 = findViewById(R.id.tv_share_item63_unit);
        //名称·
        tvName64 = findViewById(R.id.tv_share_item64_name);
        //数值
        tvValue64 = findViewById(R.id.tv_share_item64);
        //单位
        tvUnit64 = findViewById(R.id.tv_share_item64_unit);

        //名称·
        tvName65 = findViewById(R.id.tv_share_item65_name);
        //数值
        tvValue65 = findViewById(R.id.tv_share_item65);
        //单位
        tvUnit65 = findViewById(R.id.tv_share_item65_unit);
        //名称·
        tvName66 = findViewById(R.id.tv_share_item66_name);
        //数值
        tvValue66 = findViewById(R.id.tv_share_item66);
        //单位
        tvUnit66 = findViewById(R.id.tv_share_item66_unit);
        ivIndoorChart = findViewById(R.id.iv_share_indoor_chart);

        //版本号
        tvVersion = findViewById(R.id.tv_share_version);
        // The version label is part of the scroll content, so it appears in the shared image.
        tvVersion.setText("V" + AppConfig.getVersionName());

    }

    /**
     * Loads the record matching userID and mStartTime and fills every view from it. The chart
     * image and the avatar load asynchronously through Glide, while all text is set synchronously.
     */
    private void getdata() {
        //查询对应的运动记录
        List<TracksBean> tracksBeans = LoveDao.quermmTrackListOne(userID, mStartTime);
        // With no matching record the method returns early: tracksBean stays null, the title is
        // not set, and sharing still captures the unfilled layout.
        if (tracksBeans.size() == 0) {
            return;
        }
        tracksBean = tracksBeans.get(0);
        // A sport value of 4 gets the indoor title; any other value gets the ECG-record title.
        sport = tracksBean.getShanrensport();
        if (sport == 4) {
            setTitle(getString(R.string.txt_indoor1));
        } else {
            setTitle(getString(R.string.txt_ecg_record));
        }
        LogUtil.e("tracksBeans.size() = " + tracksBeans.size());
        if (tracksBean != null) {
            //图片
            File file = new File(CacheUtils.getSaveDir("img_char"), "image_" + tracksBean.getSingleTrackid() + ".png");
            if (file.exists()) {
                // Glide decodes the file in the background, and the overridden onResourceReady
                // sets the bitmap once it is ready. The view is made visible straight away, before
                // decoding finishes.
                GlideApp.with(mContext).asBitmap()
                        .load(file)
                        .into(new BitmapImageViewTarget(ivIndoorChart) {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                ivIndoorChart.setImageBitmap(bitmap);
                            }
                        });
                ivIndoorChart.setVisibility(View.VISIBLE);
            } else {
                ivIndoorChart.setVisibility(View.GONE);
            }

            //头像
            File saveDir = CacheUtils.getSaveDir("faceimg");
            File file1 = new File(saveDir, userID + ".png");
            // A locally saved avatar named after userID is preferred. Otherwise the URL stored
            // under "faceimg" is loaded, and an empty string is used when nothing is stored.
            if (file1.exists()) {
                Uri fileUri = UriUtil.getFileUri(file1);
                ivIcon.setImageURI(fileUri);
            } else {
                String faceurl = (String) SPUtil.get(mContext, "faceimg", "");
                GlideApp.with(mContext)
                        .asBitmap()
                        .load(faceurl)
                        .into(ivIcon);
            }
            //姓名
            String name = (String) SPUtil.get(mContext, "nickname", "");
            tvName.setText("" + name);
            //开始结束时间
            String strartTime = StringFormatUtils.getStratEndTiemData(tracksBean.getStarttime(), "yyyy.MM.dd HH:mm");
            String endtime = StringFormatUtils.getStratEndTiemData(tracksBean.getEndtime(), strartTime);
            // Both formatted times are joined into one "start ~ end" line.
            endtime = strartTime + " ~ " + endtime;

            tvStrartEndTime.setText(endtime);

            int runtime = tracksBean.getRunTime();
            int alltime = tracksBean.getAllTime();
            //运动时间异常时
            if (runtime < 1 || runtime > alltime) {
                //取总时间
                runtime = tracksBean.getAllTime();
            }

            // The stored calorie value is divided by 1000 before formatting; for example, 152300
            // becomes 152.3 before getDoubleInt formats it.
            double totalkcal = tracksBean.getHangAllKcal() / (double) 1000;
            tvKcal.setText("" + StringFormatUtils.getDoubleInt(totalkcal));
            tvKcalUint.setText(getString(R.string.txt_total_kcal));

            //总时间
            int sportTime = tracksBean.getAllTime();
            // The total time (allTime) is shown here, not the runtime checked above.
            tvTime.setText("" + DateUtils.getms2HMS(sportTime));

            //最大心率
            int maxheart = tracksBean.getMaxHeartrete();
            //心率
            int hangheart = tracksBean.getHeartrete();
            float sumJuli = tracksBean.getHangAllJuLi();


            // A positive distance selects the six-value grid, which adds distance, pace, cycle
            // count and speed. Zero or negative distance falls back to the two-value grid with
            // average and maximum heart rate only.
            if (sumJuli > 0) {
                llData2.setVisibility(View.GONE);
                llData6.setVisibility(View.VISIBLE);

                tvName61.setText(getString(R.string.txt_avg_heart));
                tvValue61.setText(hangheart + "");
                tvUnit61.setText("bpm");

                tvName62.setText(getString(R.string.txt_data_set_total_dis));
                // The raw distance is divided by 1000 before unit conversion; for example, 5230
                // becomes 5.23. The mUnit flag chosen by UnitUtil also picks the km or mile label
                // below.
                tvValue62.setText(UnitUtil.getUnitJuliKm((sumJuli / 1000f), mUnit, 0));
                if (mUnit) {
                    tvUnit62.setText("km");
                } else {
                    tvUnit62.setText("mile");
                }

                tvName63.setText(getString(R.string.txt_avg_peisu1));
                // Pace is worked out from the raw distance and the total time, not the runtime.
                tvValue63.setText(RunCalculateUtil.calPeisu(sumJuli, tracksBean.getAllTime()));
                tvUnit63.setText("");

                tvName64.setText(getString(R.string.txt_max_heart));
                tvValue64.setText("" + maxheart);
                tvUnit64.setText("bpm");

                tvName65.setText(getString(R.string.txt_total_pace_number));
                tvValue65.setText(tracksBean.getTotalCycles() + "");
                tvUnit65.setText(" ");

                //平均速度
                tvName66.setText(getString(R.string.txt_average_speed));
                // Speed is 3.6 times distance divided by total time; for example, 5000 and 1800
                // give 3.6 × 5000 / 1800 = 10.0.
                tvValue66.setText(StringFormatUtils.getDoubleTwo(3.6 * tracksBean.getHangAllJuLi() / tracksBean.getAllTime()));
                tvUnit66.setText("km/h");

            } else {
                llData2.setVisibility(View.VISIBLE);
                llData6.setVisibility(View.GONE);

                tvName21.setText(getString(R.string.txt_avg_heart));
                tvValue21.setText(hangheart + "");
                tvUnit21.setText("bpm");

                tvName22.setText(getString(R.string.txt_max_heart));
                tvValue22.setText(maxheart + "");
                tvUnit22.setText("bpm");
            }
        }
    }


    private void shareImage() {
        // Captures the full scroll content, including the part off screen, so the shared image
        // contains the whole summary rather than just the visible area.
        bitmapAll = LongScreenshotUtil.getBitmapByView(scrollView, 1);

        // If the capture fails and returns null, nothing is saved and no dialog appears.
        if (bitmapAll != null) {
            // The start time is passed along with the bitmap when saving, and the returned path is
            // what the share dialog sends.
            String path = ImageUtils.saveBitmap(bitmapAll, mStartTime);
            showShareDialog(path);
        }
    }


    private void showShareDialog(String path) {
        // The builder always gets the saved image path; the Facebook option is added only for
        // non-CN languages, matching the check in initData.
        ShareDialogNew.Builder builder = new ShareDialogNew.Builder(this).setImagePath(path);
        if (!AppUtil.getLanguage().contains("CN")) {
            builder.setFacebookShareDialog(mFacebookCallbackManager,
                mFacebookShareRequestCode);
        }

        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result carrying the Facebook request code goes to the callback manager created in
        // initData.
        if (requestCode == mFacebookShareRequestCode) {
            mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (AppUtil.getLanguage().contains("CN")) {
            // Any other result, and only when the language contains "CN", goes to the Tencent SDK
            // with the shared QQ-zone listener.
            Tencent.onActivityResultData(requestCode, resultCode, data, TencentUtils.qqZoneShareListener);
        }
    }

}
