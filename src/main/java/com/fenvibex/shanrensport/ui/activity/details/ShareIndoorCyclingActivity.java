/*
 * Shows a shareable summary card for one indoor cycling record and lets the user share a
 * screenshot of it. The record is chosen by the "starttime" intent extra. initView binds the views
 * and builds three tabs; selecting a tab swaps a cached chart or data PNG into ivShareChart.
 * initData loads the record through LoveDao and fills the header, the totals and three metric
 * slots, each of which falls back to another metric when its value is zero. The share button
 * captures the whole scroll view, saves it and hands the path to ShareDialogNew, where Facebook
 * sharing is set up only when the language string lacks "CN"; onActivityResult routes results to
 * Facebook or the Tencent SDK on the same split.
 */
package com.fenvibex.shanrensport.ui.activity.details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.Toaster;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.helper.glide.GlideApp;
import com.fenvibex.shanrensport.ui.dialog.ShareDialogNew;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.ImageUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.LongScreenshotUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.UriUtil;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;
import com.fenvibex.shanrensport.utils.thirdlogin.TencentUtils;
import com.tencent.tauth.Tencent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

public class ShareIndoorCyclingActivity extends MyActivity {
    ImageView ivBack;
    ImageView ivShare;
    TabLayout tabLayout;
    ScrollView scrollViewShare;
    CircleImageView ivIcon;
    TextView ivName;
    TextView tvStartEndTime;

    TextView tvLicheng;
    TextView tvLichengUnit;
    TextView tvTotalTime;

    TextView tvTotalHeight;
    TextView tvTotalHeightUnit;

    TextView tvrunSpeed;
    TextView tvrunSpeedUnit;
    TextView tvKcal;


    LinearLayout llShareItem1;
    TextView tvShareItemName1;
    TextView tvShareItem1;
    TextView tvShareItemUnit1;

    LinearLayout llShareItem2;
    TextView tvShareItemName2;
    TextView tvShareItem2;
    TextView tvShareItemUnit2;

    LinearLayout llShareItem3;
    TextView tvShareItemName3;
    TextView tvShareItem3;
    TextView tvShareItemUint3;

    ImageView ivShareChart;

    TextView tvVersion;

    /**
     * Record shown on the card. It stays null when the query returns no rows, and then selecting
     * the chart or data tab does nothing.
     */
    TracksBean tracksBean;


    /**
     * Start time taken from the intent, or 0 when the extra is absent. It is the query key for the
     * record and the base number of the saved screenshot's name.
     */
    int mStartTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_indoor_cycling;
    }

    @Override
    protected void initView() {
        mStartTime = getIntent().getIntExtra("starttime", 0);

        findview();
        // Only these two ids are routed to onClick.
        setOnClickListener(R.id.iv_share_back_indoorcyc, R.id.iv_share_right_indoorcyc);

        // Tabs are, by position, 0 chart, 1 data and 2 card, labelled below; the listener relies
        // on position 1 being the data tab.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());

        tabLayout.getTabAt(0).setText(R.string.txt_chart);
        tabLayout.getTabAt(1).setText(getString(R.string.txt_data));
        tabLayout.getTabAt(2).setText(getString(R.string.txt_card));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtil.e("-- >> onTabSelected " + tab.getText() + ",tab.getPosition() = " + tab.getPosition() + " ,tracksBean == nul ? " + (tracksBean == null));
                // The card tab is recognised by its label text, not its position, so this
                // comparison depends on the label set from R.string.txt_card.
                if (!tab.getText().equals(getString(R.string.txt_card))) {

                    if (tracksBean != null) {
                        File imgFile;
                        // The data tab reads from the "img_data" cache folder and the chart tab
                        // from "img_char"; both use the name image_<singleTrackid>.png.
                        if (tab.getPosition() == 1) {
                            imgFile = new File(CacheUtils.getSaveDir("img_data"), "image_" + tracksBean.getSingleTrackid() + ".png");
                        } else {
                            imgFile = new File(CacheUtils.getSaveDir("img_char"), "image_" + tracksBean.getSingleTrackid() + ".png");
                        }
                        if (imgFile.exists()) {
                            // The last argument is true only for the data tab.
                            ImageUtils.fileImageToGlideLoad(mContext, ivShareChart, imgFile, tab.getPosition() == 1);
                        } else {
                            // A missing cache file shows a toast and hides the image view instead
                            // of leaving the previous tab's picture in place.
                            Toaster.show(mContext.getString(R.string.txt_file_not_exist));
                            ivShareChart.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ivShareChart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });




    }


    @Override
    protected void initData() {
        // getdata writes into the views bound by findview in initView, so it needs those views to
        // exist first.
        getdata();
        // The callback manager is created under the same language test that showShareDialog uses
        // before passing it to the dialog.
        if (!AppUtil.getLanguage().contains("CN")) {
            mFacebookCallbackManager = CallbackManager.Factory.create();
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share_back_indoorcyc:
                finish();
                break;
            case R.id.iv_share_right_indoorcyc:
                shareImage();
                break;
        }
    }

    private void findview() {
        ivBack = (ImageView) findViewById(R.id.iv_share_back_indoorcyc);
        ivShare = (ImageView) findViewById(R.id.iv_share_right_indoorcyc);
        tabLayout = (TabLayout) findViewById(R.id.tab_share_indoorcyc);

        scrollViewShare = (ScrollView) findViewById(R.id.scrollView_share_indoorcyc);
        ivIcon = (CircleImageView) findViewById(R.id.iv_share_icon_indoorcyc);
        ivName = (TextView) findViewById(R.id.tv_share_name_indoorcyc);
        tvStartEndTime = (TextView) findViewById(R.id.tv_share_start_end_time_indoorcyc);
        tvLicheng = (TextView) findViewById(R.id.tv_share_licheng_value_indoorcyc);
        tvLichengUnit = (TextView) findViewById(R.id.tv_share_licheng_unit_indoorcyc);

        tvTotalTime = (TextView) findViewById(R.id.tv_share_time_value_indoorcyc);


        tvrunSpeed = (TextView) findViewById(R.id.tv_share_runspeed_indoorcyc);
        tvrunSpeedUnit = (TextView) findViewById(R.id.tv_share_runspeed_unit_indoorcyc);
        tvKcal = (TextView) findViewById(R.id.tv_share_kcal_indoorcyc);

        tvTotalHeight = (TextView) findViewById(R.id.tv_share_total_up_indoorcyc);
        tvTotalHeightUnit = (TextView) findViewById(R.id.tv_share_total_up_unit_indoorcyc);

        llShareItem1 = (LinearLayout) findViewById(R.id.ll_share_item1_indoorcyc);
        tvShareItemName1 = (TextView) findViewById(R.id.tv_share_item1_name_indoorcyc);
        tvShareItem1 = (TextView) findViewById(R.id.tv_share_item1_indoorcyc);
        tvShareItemUnit1 = (TextView) findViewById(R.id.tv_share_item1_unit_indoorcyc);

        llShareItem2 = (LinearLayout) findViewById(R.id.ll_share_item2_indoorcyc);
        tvShareItemName2 = (TextView) findViewById(R.id.tv_share_item2_name_indoorcyc);
        tvShareItem2 = (TextView) findViewById(R.id.tv_share_item2_indoorcyc);
        tvShareItemUnit2 = (TextView) findViewById(R.id.tv_share_item2_unit_indoorcyc);

        llShareItem3 = (LinearLayout) findViewById(R.id.ll_share_item3_indoorcyc);
        tvShareItemName3 = (TextView) findViewById(R.id.tv_share_item3_name_indoorcyc);
        tvShareItem3 = (TextView) findViewById(R.id.tv_share_item3_indoorcyc);
        tvShareItemUint3 = (TextView) findViewById(R.id.tv_share_item3_unit_indoorcyc);

        ivShareChart = (ImageView) findViewById(R.id.iv_share_chart_indoorcyc);

        tvVersion = (TextView) findViewById(R.id.tv_share_version);
    }


    /**
     * Holds the most recent screenshot taken by shareImage.
     */
    Bitmap bitmapAll;

    private void getdata() {

        // The first row returned for the inherited userID and this start time is the record used.
        List<TracksBean> tracksBeans = LoveDao.quermmTrackListOne(userID, mStartTime);
        // On an empty result the method returns before any text is set, so every field keeps its
        // layout default.
        if (tracksBeans.size() == 0) {
            return;
        }
        tracksBean = tracksBeans.get(0);
        LogUtil.e("tracksBeans.size() = " + tracksBeans.size());


        if (tracksBean != null) {
            // The chart tab is selected first, so the chart image from "img_char" is loaded up
            // front with the data-tab flag false.
            File imgFile = new File(CacheUtils.getSaveDir("img_char"), "image_" + tracksBean.getSingleTrackid() + ".png");
            if (imgFile.exists()) {
                ImageUtils.fileImageToGlideLoad(mContext, ivShareChart, imgFile, false);
            } else {
                ivShareChart.setVisibility(View.GONE);
            }
        }


        // A locally cached avatar named after userID takes priority; otherwise the avatar address
        // stored in preferences under "faceimg" is loaded with Glide.
        File faceimgFile = new File(CacheUtils.getSaveDir("faceimg"), userID + ".png");
        if (faceimgFile.exists()) {
            Uri fileUri = UriUtil.getFileUri(faceimgFile);
            ivIcon.setImageURI(fileUri);
        } else {
            String faceimg = (String) SPUtil.get(mContext, "faceimg", "");
            GlideApp.with(mContext).asBitmap().load(faceimg).into(ivIcon);

        }

        String nickname = (String) SPUtil.get(mContext, "nickname", "");


        ivName.setText(nickname + "");

        // Start and end times use the same pattern and are joined with " ~ ".
        String stratEndTiemData = StringFormatUtils.getStratEndTiemData(tracksBean.getStarttime(), "yyyy.MM.dd HH:mm");

        String toTimeData = stratEndTiemData + " ~ " + StringFormatUtils.getStratEndTiemData(tracksBean.getEndtime(), "yyyy.MM.dd HH:mm");

        tvStartEndTime.setText(toTimeData);
        // If the run time is below 1 second, the record's total time is used instead for both the
        // duration and the average speed.
        int runningSec = tracksBean.getRunTime();
        if (runningSec < 1 || tracksBean.getRunTime() > runningSec) {
            runningSec = tracksBean.getAllTime();
        }

        // typeface is inherited and applied to every numeric value view.
        tvLicheng.setTypeface(typeface);
        tvKcal.setTypeface(typeface);
        tvTotalHeight.setTypeface(typeface);
        tvrunSpeed.setTypeface(typeface);
        tvShareItem1.setTypeface(typeface);
        tvShareItem2.setTypeface(typeface);
        tvShareItem3.setTypeface(typeface);
        tvTotalTime.setTypeface(typeface);

        // The stored distance is divided by 1000 before UnitUtil formats it with mUnit.
        tvLicheng.setText(UnitUtil.getUnitJuliKm(tracksBean.getHangAllJuLi() / 1000.0f, mUnit, 0));

        // Distance over seconds times 3.6 gives the speed per hour, e.g. 9000 over 1800 s is 5,
        // and 5 × 3.6 gives 18.
        float avgSpeedKms = tracksBean.getHangAllJuLi() / runningSec * 3.6f;

        tvrunSpeed.setText(UnitUtil.getUnitSpeedTwo(avgSpeedKms, mUnit));
        // The cast binds before the division, so the integer division truncates, e.g. 250700
        // becomes 250.
        tvKcal.setText(((int) tracksBean.getHangAllKcal() / 1000) + "");

        tvTotalTime.setText(DateUtils.getms2HMS(runningSec));

        // The climb is cast to int, which drops any fraction.
        tvTotalHeight.setText(((int) (tracksBean.getTotal_up_height())) + "");

        // When mUnit is false, imperial labels are set; when true, only the distance label changes
        // and the speed and climb units keep their layout text.
        if (!mUnit) {
            tvLichengUnit.setText(getString(R.string.txt_cycling) + " mile");
            tvrunSpeedUnit.setText("mph");
            tvTotalHeightUnit.setText("ft");
        } else {
            tvLichengUnit.setText(getString(R.string.txt_cycling) + " km");
        }

        // Slot 1 shows the average cadence in rpm, or, when the cadence is 0, the max speed in
        // km/h or mph according to mUnit.
        if (tracksBean.getCadence() != 0) {
            tvShareItem1.setText(tracksBean.getCadence() + "");
            tvShareItemName1.setText(getString(R.string.txt_avg_cadence));
            tvShareItemUnit1.setText("rpm");
        } else {
            tvShareItemName1.setText(getString(R.string.txt_max_speed));
            if (mUnit) {
                tvShareItemUnit1.setText("km/h");
            } else {
                tvShareItemUnit1.setText("mph");
            }
            tvShareItem1.setText(UnitUtil.getUnitSpeedTwo(tracksBean.getMaxSpeed(), mUnit));
        }

        // Slot 2 shows the average heart rate, or, when it is 0, the slope range.
        if (tracksBean.getHeartrete() != 0) {
            tvShareItem2.setText(tracksBean.getHeartrete() + "");
            tvShareItemName2.setText(getString(R.string.txt_avg_heart));
            tvShareItemUnit2.setText("bpm");
        } else {
            // The negative and positive grade limits are divided by 100 and joined with "-", e.g.
            // 1200 becomes 12.00 before getDoubleInt formats it, with a "%" unit.
            tvShareItem2.setText(StringFormatUtils.getDoubleInt((double) (tracksBean.getMax_neg_grade() / 100.00)) + "-" +
                    StringFormatUtils.getDoubleInt((double) (tracksBean.getMax_pos_grade() / 100.00)));
            tvShareItemName2.setText(getString(R.string.txt_slope_scope));
            tvShareItemUnit2.setText("%");
        }

        // Slot 3 shows the average power in W, or, when it is 0, the maximum altitude; only the
        // unit label follows mUnit.
        if (tracksBean.getAvg_power() != 0) {
            tvShareItem3.setText(tracksBean.getAvg_power() + "");
            tvShareItemUint3.setText("w");
            tvShareItemName3.setText(getString(R.string.txt_avg_power));
        } else {
            tvShareItem3.setText(tracksBean.getMaxHaiba() + "");
            tvShareItemName3.setText(getString(R.string.txt_max_altitude));
            if (mUnit) {
                tvShareItemUint3.setText("m");
            } else
                tvShareItemUint3.setText("ft");
        }

    }

    private void shareImage() {
        // Captures the full scroll content, not just its visible part, so the shared image holds
        // the whole card.
        bitmapAll = LongScreenshotUtil.getBitmapByView(scrollViewShare, 1);
        // The two ints are added, not concatenated, so a start time of 1000 on the card tab gives
        // 1002.
        String bitmspCashPath = ImageUtils.saveBitmap(bitmapAll, mStartTime + tabLayout.getSelectedTabPosition());

        showShareDialog(bitmspCashPath);
    }

    private void showShareDialog(String imagePath) {
        ShareDialogNew.Builder shareDialog = new ShareDialogNew.Builder(ShareIndoorCyclingActivity.this);
        shareDialog.setImagePath(imagePath);
        // Facebook sharing is offered only outside the "CN" language case, matching where the
        // callback manager was created.
        if (!AppUtil.getLanguage().contains("CN")) {
            shareDialog.setFacebookShareDialog(mFacebookCallbackManager, mFacebookShareRequestCode);
        }
        shareDialog.show();
    }

    /**
     * Request code passed to the share dialog; onActivityResult compares against it to spot
     * Facebook results.
     */
    private final int mFacebookShareRequestCode = 0x110;
    private CallbackManager mFacebookCallbackManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook results go only to the callback manager and skip the Tencent handling below.
        if (mFacebookShareRequestCode == requestCode) {
            mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // For the "CN" language case, every other result is passed to the Tencent SDK with the
        // shared QQ zone listener.
        if (AppUtil.getLanguage().contains("CN")) {
            Tencent.onActivityResultData(requestCode, resultCode, data, TencentUtils.qqZoneShareListener);
        }

    }
}
