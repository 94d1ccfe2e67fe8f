/*
 * Shows the summary figures of one recorded track and can save the whole scrolling panel as a PNG.
 * The track start time arrives through the arguments bundle. Each onStart reads it, registers with
 * the default EventBus, binds the views and loads the track from LoveDao by userID and that start
 * time. setTrackData then formats distance, speed, time, heart rate, cadence, altitude, slope and
 * power figures and hides rows whose values are zero. A MyTrackRefresh event of type 1 reloads the
 * track, and getDetailImage names its screenshot file after the loaded track's id.
 */
package com.fenvibex.shanrensport.ui.fragment.child.record;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.event.MyTrackRefresh;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.ui.activity.details.TrackMapActivity;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.LongScreenshotUtil;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosted by TrackMapActivity through the MyFragment type parameter. The views are fields so
 * setTrackData and the screenshot code can reach them after findViewInit has filled them.
 */
public class TrackDataDetailFragment extends MyFragment<TrackMapActivity> {

    /**
     * Bundle key under which newInstance stores the track start time and onStart reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    private TextView tvSport, tvLicheng, tvLichengUnit, tvKcal, tvKcalUnit, tvTrckTime,
            tvTrckStartTime, tvTrckEndTime, tvTrckAvgSpeed, tvTrckMaxSpeed, tvTrckMinAltitude,
            tvTrckMaxAltitude, tvTrckHeart, tvTrckMaxHeart, tvTrckCadence, tvTrckMaxCandence,
            tvTrckPower, tvTrckMaxPower, tvTrackSlope, tvTrackHeight, tvTrckRunTime, tvTrckRunSpeed,
            tvTrckNormalized_power, tvTrckTraining_stress_score, tvTrckIntensity_factor,
            tvTrckLeft_right_balance, tvTrckThreshold_power, tvTrckVi;
    private LinearLayout llHead, llTrckHeart, llTrckCadence, llTrckPower, llAltitude;
    //标准功率综合指数
    private RelativeLayout rlNormalized_power, rlTraining_stress_scor, rlIntensity_factor, rlLeft_right_balance,
            rlThreshold_power, rlVI;
    private RelativeLayout rlTrackSlope;
    /**
     * Start time of the track to show; with userID it is the lookup key passed to LoveDao. It
     * stays 0 when no arguments were set.
     */
    private int mStartTime;
    private ScrollView scrollView;
    /**
     * Last track loaded by getTrackData. It is null until a match is found, and both findViewInit
     * and getDetailImage read it.
     */
    private TracksBean tracksBean;

    public TrackDataDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the start time into the fragment's arguments Bundle instead of a field set at
     * construction, so onStart can read it back later.
     */
    public static TrackDataDetailFragment newInstance(int startTime) {
        TrackDataDetailFragment fragment = new TrackDataDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, startTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reading the arguments in onStart means every restart picks up the stored start time
        // before the lookup below.
        if (getArguments() != null) {
            mStartTime = getArguments().getInt(ARG_PARAM1);
        }
        // onStart can run many times while onDestroy unregisters once, so the isRegistered check
        // keeps a second register call from being made on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Views must be bound before getTrackData, because setTrackData writes straight into these
        // fields.
        findViewInit();
        getTrackData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread so the reload can touch views. Only type 1 triggers a reload; any
     * other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyTrackRefresh myEvent) {
        if (myEvent.type == 1)
            getTrackData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_track_data_detail;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    private void findViewInit() {
        // Once a track has loaded into this view, its views were already looked up, so later
        // onStart calls reuse them. A new view is looked up again.
        if (tracksBean != null && scrollView == findViewById(R.id.scrollView_detail)) {
            return;
        }
        scrollView = findViewById(R.id.scrollView_detail);
        llHead = findViewById(R.id.ll_head);
        tvSport = findViewById(R.id.tv_track_data_detail_type);
        tvLicheng = findViewById(R.id.tv_track_licheng_value);
        tvLichengUnit = findViewById(R.id.tv_track_licheng_unit);
        tvKcal = findViewById(R.id.tv_track_kcal_value);
        tvKcalUnit = findViewById(R.id.tv_track_kcal_unit);

        tvTrckTime = findViewById(R.id.tv_track_time);
        tvTrckRunTime = findViewById(R.id.tv_track_runtime);
        tvTrckStartTime = findViewById(R.id.tv_track_start_time);
        tvTrckEndTime = findViewById(R.id.tv_track_end_time);
        tvTrckAvgSpeed = findViewById(R.id.tv_track_avgspeed);
        tvTrckRunSpeed = findViewById(R.id.tv_track_runspeed);
        tvTrckMaxSpeed = findViewById(R.id.tv_track_maxspeed);
        llAltitude = findViewById(R.id.ll_altitude);
        tvTrckMinAltitude = findViewById(R.id.tv_track_altitude);
        tvTrckMaxAltitude = findViewById(R.id.tv_track_max_altitude);

        llTrckHeart = findViewById(R.id.ll_track_heart);
        tvTrckHeart = findViewById(R.id.tv_track_avg_heart);
        tvTrckMaxHeart = findViewById(R.id.tv_track_max_heart);

        llTrckCadence = findViewById(R.id.ll_track_cadence);
        tvTrckCadence = findViewById(R.id.tv_track_avg_cadence);
        tvTrckMaxCandence = findViewById(R.id.tv_track_max_cadence);

        llTrckPower = findViewById(R.id.ll_track_power);
        tvTrckPower = findViewById(R.id.tv_track_avg_power);
        tvTrckMaxPower = findViewById(R.id.tv_track_max_power);

        //标准功率综合指数
        rlNormalized_power = findViewById(R.id.rl_track_normalized_power);
        rlTraining_stress_scor = findViewById(R.id.rl_track_training_stress_score);
        rlIntensity_factor = findViewById(R.id.rl_track_intensity_factor);
        rlLeft_right_balance = findViewById(R.id.rl_track_left_right_balance);
        rlThreshold_power = findViewById(R.id.rl_track_threshold_power);
        rlVI = findViewById(R.id.rl_track_vi);
        tvTrckNormalized_power = findViewById(R.id.tv_track_normalized_power);
        tvTrckTraining_stress_score = findViewById(R.id.tv_track_training_stress_score);
        tvTrckIntensity_factor = findViewById(R.id.tv_track_intensity_factor);
        tvTrckLeft_right_balance = findViewById(R.id.tv_track_left_right_balance);
        tvTrckThreshold_power = findViewById(R.id.tv_track_threshold_power);
        tvTrckVi = findViewById(R.id.tv_track_vi);

        rlTrackSlope = findViewById(R.id.rl_track_slope);
        tvTrackSlope = findViewById(R.id.tv_track_slope);
        tvTrackHeight = findViewById(R.id.tv_track_up_height);

    }

    /**
     * Queries by userID and mStartTime and uses only the first row. An empty result only logs,
     * leaving any earlier track and its displayed values in place.
     */
    private void getTrackData() {
        List<TracksBean> list = LoveDao.quermmTrackListOne(userID, mStartTime);
        if (list.size() == 0) {
            LogUtil.e("航迹不存在");
            return;
        }
        tracksBean = list.get(0);
        setTrackData(tracksBean);
    }

    /**
     * Most rows set their visibility in both branches, so a reload with different data updates
     * which rows appear as well as their text.
     */
    private void setTrackData(TracksBean tracksBean) {
        // Only sport code 6 changes the label and hides the altitude row; other codes leave both
        // as they are.
        if (tracksBean.getShanrensport() == 6) {
            tvSport.setText(R.string.txt_indoor_cycling);
            llAltitude.setVisibility(View.GONE);
        }
        int allTime = tracksBean.getAllTime();
        int runTime = tracksBean.getRunTime();
        long startTime = tracksBean.getStarttime();
        long endTime = tracksBean.getEndtime();
        // A run time under 1 falls back to the total time, so the running speed then equals the
        // average speed.
        if (runTime < 1) {
            runTime = allTime;
        }
        // A run time longer than the total is clamped to ten seconds under it, or to the total when
        // that is 10 or less. For example, an allTime of 3600 with a runTime of 3700 shows 3590.
        if (runTime > allTime) {
            runTime = allTime > 10 ? allTime - 10 : allTime;
        }
        // The stored distance is divided by 1000 before the kilometre formatter, so it is treated
        // as metres here. mUnit selects the unit system inside UnitUtil.
        String unitJuliKm = UnitUtil.getUnitJuliKm(tracksBean.getHangAllJuLi() / 1000f, mUnit, 0);
        // Speed is metres per second times 3.6, giving km/h before unit conversion: 36000 m over a
        // runTime of 3600 s gives 10 * 3.6 = 36. A zero time yields 0 instead of dividing by zero.
        String unitSpeedRun = UnitUtil.getUnitSpeed(runTime > 0 ? tracksBean.getHangAllJuLi() / runTime * 3.6f : 0f, mUnit);
        String unitSpeedAvg = UnitUtil.getUnitSpeed(allTime > 0 ? tracksBean.getHangAllJuLi() / allTime * 3.6f : 0f, mUnit);
        String unitSpeedMax = UnitUtil.getUnitSpeed(tracksBean.getMaxSpeed(), mUnit);
        String avgCadence = StringFormatUtils.getDoubleInt((double) tracksBean.getCadence());
        String maxCadence = StringFormatUtils.getDoubleInt((double) tracksBean.getMaxCadence());
        String avgHeart = StringFormatUtils.getDoubleInt((double) tracksBean.getHeartrete());
        String maxHeart = StringFormatUtils.getDoubleInt((double) tracksBean.getMaxHeartrete());
        String minAltitude = UnitUtil.getUnitJuliM(tracksBean.getLeasthaiba(), mUnit);
        String maxAltitude = UnitUtil.getUnitJuliM(tracksBean.getMaxHaiba(), mUnit);
        // The stored energy value is divided by 1000 before formatting, so a stored 450000 becomes
        // 450.
        String kcal = StringFormatUtils.getDoubleInt(tracksBean.getHangAllKcal() / 1000d);
        String upHeight = UnitUtil.getUnitJuliM(tracksBean.getTotal_up_height(), mUnit);

        tvLicheng.setText(unitJuliKm);
        // mUnit chooses between the two distance unit strings; the English one is padded with
        // spaces on both sides.
        if (mUnit) {
            tvLichengUnit.setText(getString(R.string.txt_data_set_total_dis) + getString(R.string.txt_unit_distance_ch));
        } else {
            tvLichengUnit.setText(getString(R.string.txt_data_set_total_dis) + " " + getString(R.string.txt_unit_distance_en) + " ");
        }
        tvKcalUnit.setText(getString(R.string.txt_kcal) + " KCal");
        tvKcal.setText(kcal);
        // The shared typeface is applied only to the two headline numbers.
        tvKcal.setTypeface(typeface);
        tvLicheng.setTypeface(typeface);
        tvTrckTime.setText(DateUtils.getms2HMS(allTime));
        tvTrckRunTime.setText(DateUtils.getms2HMS(runTime));
        tvTrckStartTime.setText(DateUtils.getTimesToString1(startTime));
        tvTrckEndTime.setText(DateUtils.getTimesToString1(endTime));
        tvTrckAvgSpeed.setText(unitSpeedAvg);
        tvTrckRunSpeed.setText(unitSpeedRun);
        tvTrckMaxSpeed.setText(unitSpeedMax);

        //踏频 0隐藏信息
        if (tracksBean.getMaxCadence() == 0 && tracksBean.getCadence() == 0) {
            llTrckCadence.setVisibility(View.GONE);
        } else {
            llTrckCadence.setVisibility(View.VISIBLE);
        }
        tvTrckCadence.setText(avgCadence + "rpm");
        tvTrckMaxCandence.setText(maxCadence + "rpm");
        //心率 0隐藏信息
        if (tracksBean.getHeartrete() == 0 || tracksBean.getMaxHeartrete() == 0) {
            llTrckHeart.setVisibility(View.GONE);
        } else {
            llTrckHeart.setVisibility(View.VISIBLE);
        }
        tvTrckHeart.setText(avgHeart + "bpm");
        tvTrckMaxHeart.setText(maxHeart + "bpm");

        //海拔
        tvTrckMinAltitude.setText(minAltitude);
        tvTrckMaxAltitude.setText(maxAltitude);
        tvTrackHeight.setText(upHeight);

        //坡度
        if (tracksBean.getMax_pos_grade() == 0 && tracksBean.getMax_neg_grade() == 0) {
            rlTrackSlope.setVisibility(View.GONE);
        } else {
            // Grades are stored in hundredths of a percent and shown negative first: a stored -850
            // and 1200 become -8.5 and 12 before formatting.
            String neg = StringFormatUtils.getDoubleInt(Double.valueOf(tracksBean.getMax_neg_grade() / 100d));
            String pos = StringFormatUtils.getDoubleInt(Double.valueOf(tracksBean.getMax_pos_grade() / 100d));
            tvTrackSlope.setText(neg + "% -" + pos + "%");
            rlTrackSlope.setVisibility(View.VISIBLE);
        }
        //功率 0隐藏信息
        LogUtil.e("tracksBean.getAvgPower() = " + tracksBean.getAvg_power());
        // The average and maximum power row hides only when both are 0; its text is set only when
        // it is shown.
        if (tracksBean.getAvg_power() == 0 && tracksBean.getMax_power() == 0) {
            llTrckPower.setVisibility(View.GONE);
        } else {
            llTrckPower.setVisibility(View.VISIBLE);
            tvTrckPower.setText(tracksBean.getAvg_power() + "w");
            tvTrckMaxPower.setText(tracksBean.getMax_power() + "w");
        }
        // Each advanced power figure has its own row, shown only when its value is above 0,
        // independent of the average and maximum power row.
        if (tracksBean.getNormalized_power() > 0) {
            tvTrckNormalized_power.setText(tracksBean.getNormalized_power() + "w");
            rlNormalized_power.setVisibility(View.VISIBLE);
        } else {
            rlNormalized_power.setVisibility(View.GONE);
        }
        if (tracksBean.getTraining_stress_score() > 0) {
            tvTrckTraining_stress_score.setText(tracksBean.getTraining_stress_score() + "");
            rlTraining_stress_scor.setVisibility(View.VISIBLE);
        } else {
            rlTraining_stress_scor.setVisibility(View.GONE);
        }
        if (tracksBean.getIntensity_factor() > 0) {
            // Intensity factor is stored times 1000, so a stored 850 becomes 0.85 before two-place
            // formatting.
            tvTrckIntensity_factor.setText(StringFormatUtils.getBigDecimalTwo(tracksBean.getIntensity_factor() / 1000d) + "");
            rlIntensity_factor.setVisibility(View.VISIBLE);
        } else {
            rlIntensity_factor.setVisibility(View.GONE);
        }
        // The stored value is used as one side's percentage and the other side is its complement,
        // so 48 shows as 52%-48%. Values of 0, or 100 and above, hide the row.
        int left = tracksBean.getLeft_right_balance();
        if (left > 0 && left < 100) {
            tvTrckLeft_right_balance.setText((100 - left) + "%-" + left + "%");
            rlLeft_right_balance.setVisibility(View.VISIBLE);
        } else {
            rlLeft_right_balance.setVisibility(View.GONE);
        }
        if (tracksBean.getThreshold_power() > 0) {
            tvTrckThreshold_power.setText(tracksBean.getThreshold_power() + "w");
            rlThreshold_power.setVisibility(View.VISIBLE);
        } else {
            rlThreshold_power.setVisibility(View.GONE);
        }
        // Variability index is normalized power over average power. The guard on the average
        // prevents division by zero, and the * 1.0 forces double division, so 220 over 200 gives
        // 1.1 rather than 1.
        if (tracksBean.getAvg_power() > 0) {
            tvTrckVi.setText(StringFormatUtils.getBigDecimalTwo(tracksBean.getNormalized_power() * 1.0 / tracksBean.getAvg_power()) + "");
            rlVI.setVisibility(View.VISIBLE);
        } else {
            rlVI.setVisibility(View.GONE);
        }
    }

    //获取当前fragment 长截图 保存截图
    public void getDetailImage() {
        // The header is hidden only for the capture, which runs directly between the two
        // visibility calls. This needs a loaded track, whose id names the file, and a bound
        // scrollView.
        llHead.setVisibility(View.GONE);
        // One file per track id in the img_data save directory, so a later capture of the same
        // track replaces the earlier image.
        File file = new File(CacheUtils.getSaveDir("img_data"), "image_" + tracksBean.getSingleTrackid() + ".png");
        if (file.exists()) {
            file.delete();
        }
        // The capture is written only when no file remains at that path.
        if (!file.exists()) {
            getLongScreenViewBitmap(scrollView, 3, file);
        }

        llHead.setVisibility(View.VISIBLE);
    }

    //保存长截图
    private void getLongScreenViewBitmap(ScrollView scrollView, int scale, File file) {
        // The drawing cache is switched on around the snapshot and off again right after, whether
        // or not a bitmap came back.
        scrollView.setDrawingCacheEnabled(true);
        scrollView.buildDrawingCache(true);
        // 获取ScrollView全部区域的视图快照
        Bitmap bitmap = LongScreenshotUtil.getBitmapByView(scrollView, scale);

        scrollView.setDrawingCacheEnabled(false);
        // A null bitmap ends the save without creating or writing the file.
        if (bitmap == null) {
            LogUtil.e("没有数据。不保存数据显示");
            return;
        }
        // 将Bitmap保存到文件中
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so compress ignores the quality value 100. The returned flag is
            // only logged, not checked.
            boolean b = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            LogUtil.e("保存数据长截图 成功 b = " + b);
            //刷新流里面的资源。关闭文件输出流
            try {
                // Flush and close are caught separately, so a failed flush still lets close run.
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            // Opening the stream fails here when the file cannot be created at that path; the
            // error is printed and logged and nothing is written.
            e.printStackTrace();
            LogUtil.e("保存数据长截图 error = " + e.toString());
        }

    }
}
