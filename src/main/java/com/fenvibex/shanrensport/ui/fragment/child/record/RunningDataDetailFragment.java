/*
 * Shows the stored summary of one running or on-foot track, and can save that page as a long PNG
 * image. The record is chosen by an int passed through newInstance's arguments. onStart reads it,
 * binds every view with findview and fills them with getdata. A MyTrackRefresh event delivered on
 * the main thread runs getdata again. getdata keeps the loaded record in tracksBean, and
 * getDetailImage reads it to name the image file, so an image can only be saved after getdata has
 * found a record. Most metric rows are hidden when their values are zero or out of range.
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
import com.fenvibex.shanrensport.ui.activity.details.TrackRunningActivity;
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

public class RunningDataDetailFragment extends MyFragment<TrackRunningActivity> {

    /**
     * Bundle key that carries the value from newInstance to onStart.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Query key read from the arguments in onStart and passed with userID to
     * LoveDao.quermmTrackListOne. It stays 0 if no arguments were set.
     */
    private int startTime;

    private TextView tvSport, tvLicheng, tvKcal, tvKcalUnit, tvTrckTime, tvTrckRunTime, tvTrckStartTime,
            tvTrckEndTime, tvLichengUnit, tvTrckAvgSpeed, tvTrckRunSpeed, tvTrckMaxSpeed, tvTrckCadence,
            tvTrckMaxCandence, tvTrckHeart, tvTrckMaxHeart, tvTrckMinAltitude, tvTrckMaxAltitude;
    private TextView tvTrackHeight;
    // 2 = running, 3 = on foot
    private int sport = 2;
    /**
     * Last record loaded by getdata. It is kept across refreshes because getDetailImage needs its
     * single track id.
     */
    private TracksBean tracksBean;
    private ScrollView scrollView;
    private LinearLayout llHead;
    private LinearLayout llTrckHeart, llTrckCadence;

    private LinearLayout llTrckPower;
    private TextView tvTrckPower, tvTrckMaxPower;

    private RelativeLayout rlNormalized_power,//标准化功率
            rlTraining_stress_scor,//训练压力评分
            rlIntensity_factor, rlLeft_right_balance,// 左右平衡
            rlThreshold_power,
            rlVI;
    private TextView tvTrckNormalized_power,//标准化功率
            tvTrckTraining_stress_score,//训练压力评分
            tvTrckIntensity_factor,// 强度因子
            tvTrckLeft_right_balance,// 左右平衡
            tvTrckThreshold_power,// 阈值功率
            tvTrckVi;// VI

    /**
     * Puts param1 into the fragment's arguments rather than a field, so onStart can read it again
     * each time it runs.
     */
    public static RunningDataDetailFragment newInstance(int param1) {
        RunningDataDetailFragment fragment = new RunningDataDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_running_data_detail;
    }

    /**
     * Views are looked up in onStart through findview, not here, so this hook and initData do
     * nothing.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onStart() {
        super.onStart();
        // Without arguments, startTime keeps its earlier value, which is 0 on first start.
        if (getArguments() != null) {
            startTime = getArguments().getInt(ARG_PARAM1);

        }
        // findview has to run before getdata, because getdata writes into the views it assigns.
        // Both run again on every onStart.
        findview();
        getdata();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from the default EventBus, so refresh events stop reaching it once
        // it is destroyed.
        EventBus.getDefault().unregister(this);

    }

    /**
     * MAIN thread mode keeps the view updates in getdata on the UI thread, whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyTrackRefresh event) {
        getdata();
    }

    private void findview() {
        scrollView = (ScrollView) findViewById(R.id.scrollView_running_detail);
        llHead = (LinearLayout) findViewById(R.id.ll_running_head);
        tvSport = (TextView) findViewById(R.id.tv_track_running_data_detail_type);
        tvLicheng = (TextView) findViewById(R.id.tv_track_running_licheng_value);
        tvLichengUnit = (TextView) findViewById(R.id.tv_track_running_licheng_unit);
        tvKcal = (TextView) findViewById(R.id.tv_track_running_kcal_value);
        tvKcalUnit = (TextView) findViewById(R.id.tv_track_running_kcal_unit);

        tvTrckTime = (TextView) findViewById(R.id.tv_track_running_time);
        tvTrckRunTime = (TextView) findViewById(R.id.tv_track_running_runtime);
        tvTrckStartTime = (TextView) findViewById(R.id.tv_track_running_start_time);
        tvTrckEndTime = (TextView) findViewById(R.id.tv_track_running_end_time);

        tvTrckAvgSpeed = (TextView) findViewById(R.id.tv_track_running_avgspeed);
        tvTrckRunSpeed = (TextView) findViewById(R.id.tv_track_running_runspeed);
        tvTrckMaxSpeed = (TextView) findViewById(R.id.tv_track_running_maxspeed);


        tvTrckMinAltitude = (TextView) findViewById(R.id.tv_track_running_altitude);
        tvTrckMaxAltitude = (TextView) findViewById(R.id.tv_track_running_max_altitude);

        llTrckHeart = (LinearLayout) findViewById(R.id.ll_track_running_heart);
        tvTrckHeart = (TextView) findViewById(R.id.tv_track_running_avg_heart);
        tvTrckMaxHeart = (TextView) findViewById(R.id.tv_track_running_max_heart);


        llTrckCadence = (LinearLayout) findViewById(R.id.ll_track_running_cadence);
        tvTrckCadence = (TextView) findViewById(R.id.tv_track_running_avg_cadence);
        tvTrckMaxCandence = (TextView) findViewById(R.id.tv_track_running_max_cadence);

        llTrckPower = (LinearLayout) findViewById(R.id.ll_track_running_power);
        tvTrckPower = (TextView) findViewById(R.id.tv_track_running_avg_power);
        tvTrckMaxPower = (TextView) findViewById(R.id.tv_track_running_max_power);

        rlNormalized_power = (RelativeLayout) findViewById(R.id.rl_track_running_normalized_power);
        rlTraining_stress_scor = (RelativeLayout) findViewById(R.id.rl_track_running_training_stress_score);
        rlIntensity_factor = (RelativeLayout) findViewById(R.id.rl_track_running_intensity_factor);
        rlLeft_right_balance = (RelativeLayout) findViewById(R.id.rl_track_running_left_right_balance);
        rlThreshold_power = (RelativeLayout) findViewById(R.id.rl_track_running_threshold_power);
        rlVI = (RelativeLayout) findViewById(R.id.rl_track_running_vi);

        tvTrckNormalized_power = (TextView) findViewById(R.id.tv_track_running_normalized_power);//标准化功率
        tvTrckTraining_stress_score = (TextView) findViewById(R.id.tv_track_running_training_stress_score);//训练压力评分
        tvTrckIntensity_factor = (TextView) findViewById(R.id.tv_track_running_intensity_factor);// 强度因子
        tvTrckLeft_right_balance = (TextView) findViewById(R.id.tv_track_running_left_right_balance);// 左右平衡
        tvTrckThreshold_power = (TextView) findViewById(R.id.tv_track_running_threshold_power);// 阈值功率
        tvTrckVi = (TextView) findViewById(R.id.tv_track_running_vi);// VI


        tvTrackHeight = (TextView) findViewById(R.id.tv_track_running_up_height);

    }

    private void getdata() {
        // Only the first record returned is used. An empty or null result, or a null first
        // element, leaves every view and tracksBean as they were.
        List<TracksBean> tracksBeans = LoveDao.quermmTrackListOne(userID, startTime);
        if (tracksBeans == null || tracksBeans.size() <= 0) return;
        tracksBean = tracksBeans.get(0);
        if (tracksBean == null) {
            return;
        }
        sport = tracksBean.getShanrensport();
        // A sport value other than 2 or 3 leaves the type label's text unchanged.
        if (sport == 2) {
            tvSport.setText(R.string.txt_running);
        } else if (sport == 3) {
            tvSport.setText(R.string.txt_onfoot);
        }


        int needtime = tracksBean.getAllTime();/**  轨迹总时间 **/
        int RunTime = tracksBean.getRunTime();/**  轨迹跑步时间 **/
        // This long local hides the int field of the same name, so the lines below format the
        // record's own start time, not the query key.
        long startTime = tracksBean.getStarttime();
        long endTime = tracksBean.getEndtime();
        // A run time below 1 falls back to the total time. A run time above the total is cut to 10
        // less than the total, e.g. total 3600, run 4000 gives 3590, or to the total when that is
        // 10 or less.
        if (RunTime < 1) {
            // The fallback makes the run speed below use the total time, not a zero or negative
            // run time.
            RunTime = needtime;
        }
        if (RunTime > needtime) {
            RunTime = needtime > 10 ? needtime - 10 : needtime;
        }

        // The distance is divided by 1000 before unit formatting, and the same raw value feeds
        // both speeds.
        String runpath = UnitUtil.getUnitJuliKm(tracksBean.getHangAllJuLi() / 1000f, mUnit, 0);
        // Distance over time times 3.6 turns a per-second rate into a per-hour rate. For example,
        // 3600 over a run time of 1800 gives 2 × 3.6 = 7.2. A run time of 0 or less shows 0.
        String runSpeed = UnitUtil.getUnitSpeed(RunTime > 0 ? (tracksBean.getHangAllJuLi() / (RunTime)) * 3.6f : 0f, mUnit);
        // Average speed uses the total time, so it is at most the run speed whenever the run time
        // was clamped below the total.
        String avgSpeed = UnitUtil.getUnitSpeed(needtime > 0 ? (tracksBean.getHangAllJuLi() / (needtime)) * 3.6f : 0f, mUnit);
        String maxSpeed = UnitUtil.getUnitSpeed(tracksBean.getMaxSpeed(), mUnit);


        String avgCandence = StringFormatUtils.getDoubleInt((double) tracksBean.getCadence());
        String maxCandence = StringFormatUtils.getDoubleInt((double) tracksBean.getMaxCadence());

        String avgHeart = StringFormatUtils.getDoubleInt((double) tracksBean.getHeartrete());
        String maxHeart = StringFormatUtils.getDoubleInt((double) tracksBean.getMaxHeartrete());

        String minHeight = UnitUtil.getUnitJuliM(tracksBean.getLeasthaiba(), mUnit);
        String maxHeight = UnitUtil.getUnitJuliM(tracksBean.getMaxHaiba(), mUnit);

        // The stored calorie value is divided by 1000, so 250000 is shown as 250.
        String kal = StringFormatUtils.getDoubleInt(tracksBean.getHangAllKcal() / 1000d);

        String totalHeight = UnitUtil.getUnitJuliM(tracksBean.getTotal_up_height(), mUnit);

        tvLicheng.setText(runpath);
        // The mUnit flag picks the distance unit string. The false branch pads the unit with
        // spaces on both sides.
        if (mUnit) {
            tvLichengUnit.setText(getString(R.string.txt_data_set_total_dis) + getString(R.string.txt_unit_distance_ch));
        } else {
            tvLichengUnit.setText(getString(R.string.txt_data_set_total_dis) + " " + getString(R.string.txt_unit_distance_en) + " ");
        }
        tvKcalUnit.setText(getString(R.string.txt_kcal) + " KCal");
        tvKcal.setText(kal);
        tvKcal.setTypeface(typeface);
        tvLicheng.setTypeface(typeface);

        tvTrckTime.setText(DateUtils.getms2HMS(needtime));/**  轨迹总时间 **/
        tvTrckRunTime.setText(DateUtils.getms2HMS(RunTime)); /**  跑步时间 **/
        tvTrckStartTime.setText(DateUtils.getTimesToString1(startTime));/**  开始时间 **/
        tvTrckEndTime.setText(DateUtils.getTimesToString1(endTime));/** 结束时间 **/

        tvTrckAvgSpeed.setText(avgSpeed);
        tvTrckRunSpeed.setText(runSpeed);

        tvTrckMaxSpeed.setText(maxSpeed);

        // The cadence row is hidden only when both average and max are zero. Its texts are still
        // filled while it is hidden.
        if (tracksBean.getMaxCadence() == 0 && tracksBean.getCadence() == 0) {
            llTrckCadence.setVisibility(View.GONE);
        } else {
            llTrckCadence.setVisibility(View.VISIBLE);
        }

        tvTrckCadence.setText(avgCandence + "spm");
        tvTrckMaxCandence.setText(maxCandence + "spm");

        // The heart row is hidden when either the average or the max is zero, which is stricter
        // than the cadence test.
        if (tracksBean.getHeartrete() == 0 || tracksBean.getMaxHeartrete() == 0) {
            llTrckHeart.setVisibility(View.GONE);
        } else {
            llTrckHeart.setVisibility(View.VISIBLE);
        }
        tvTrckHeart.setText(avgHeart + "bpm");
        tvTrckMaxHeart.setText(maxHeart + "bpm");

        tvTrckMinAltitude.setText(minHeight);
        tvTrckMaxAltitude.setText(maxHeight);

        tvTrackHeight.setText(totalHeight);

        LogUtil.e("tracksBean.getAvgPower() = " + tracksBean.getAvg_power());
        // The power row is hidden only when both values are zero. Its texts are set only in the
        // visible case, so they keep earlier text while hidden.
        if (tracksBean.getAvg_power() == 0 && tracksBean.getMax_power() == 0)
            llTrckPower.setVisibility(View.GONE);
        else {
            llTrckPower.setVisibility(View.VISIBLE);
            tvTrckPower.setText(tracksBean.getAvg_power() + "w");
            tvTrckMaxPower.setText(tracksBean.getMax_power() + "w");
        }

        if (tracksBean.getNormalized_power() > 0) {/**  标准化功率  **/
            tvTrckNormalized_power.setText(tracksBean.getNormalized_power() + "w");
            rlNormalized_power.setVisibility(View.VISIBLE);
        } else {
            rlNormalized_power.setVisibility(View.GONE);
        }

        if (tracksBean.getTraining_stress_score() > 0) {/**  训练压力评分  **/
            tvTrckTraining_stress_score.setText(tracksBean.getTraining_stress_score() + "");
            rlTraining_stress_scor.setVisibility(View.VISIBLE);
        } else {
            rlTraining_stress_scor.setVisibility(View.GONE);
        }
        LogUtil.e("tracksBean.getIntensity_factor() = " + tracksBean.getIntensity_factor());
        if (tracksBean.getIntensity_factor() > 0) {/**  强度因子  **/
            // The stored factor is divided by 1000.0 before formatting, so 850 becomes 0.85.
            tvTrckIntensity_factor.setText(StringFormatUtils.getBigDecimalTwo(tracksBean.getIntensity_factor() / 1000.0) + "");
            rlIntensity_factor.setVisibility(View.VISIBLE);
        } else {
            rlIntensity_factor.setVisibility(View.GONE);
        }

        int left_right = tracksBean.getLeft_right_balance();/**  左右平衡  **/
        // Only values strictly between 0 and 100 are shown. 0, 100 and anything outside that range
        // hide the row.
        if (left_right > 0 && left_right < 100) {
            // The stored value is shown second and its complement first. For example, 48 gives
            // "52%-48%".
            tvTrckLeft_right_balance.setText((100 - left_right) + "%-" + left_right + "%");
            rlLeft_right_balance.setVisibility(View.VISIBLE);
        } else {
            rlLeft_right_balance.setVisibility(View.GONE);
        }

        if (tracksBean.getThreshold_power() > 0) {/**  阈值功率  **/
            tvTrckThreshold_power.setText(tracksBean.getThreshold_power() + "w");
            rlThreshold_power.setVisibility(View.VISIBLE);
        } else {
            rlThreshold_power.setVisibility(View.GONE);
        }

        // The test on average power is what keeps the division below from dividing by zero. The
        // row shows even when normalized power is 0.
        if (tracksBean.getAvg_power() > 0) {/**  VI  **/
            // The ratio is computed in double. For example, normalized 220 over average 200 gives
            // 1.1.
            tvTrckVi.setText(StringFormatUtils.getBigDecimalTwo(tracksBean.getNormalized_power() * 1.0 / tracksBean.getAvg_power()) + "");
            rlVI.setVisibility(View.VISIBLE);
        } else {
            rlVI.setVisibility(View.GONE);
        }


    }


    /**
     * Writes the scroll view's full content to image_<singleTrackid>.png under the "img_data" save
     * directory, replacing any earlier file of that name.
     */
    public void getDetailImage() {
        // The header is hidden only while the capture runs, so it is left out of the image and
        // then shown again at the end.
        llHead.setVisibility(View.GONE);
        File file = new File(CacheUtils.getSaveDir("img_data"), "image_" + tracksBean.getSingleTrackid() + ".png");
        // Deleting first forces a fresh capture. The check below skips capturing only if the
        // delete failed.
        if (file.exists()) {
            file.delete();
        }
        if (!file.exists()) {
            // 3 is passed as the multiple argument of LongScreenshotUtil.getBitmapByView.
            getLongScreenViewBitmap(scrollView, 3, file);
        }
        llHead.setVisibility(View.VISIBLE);

    }

    /**
     * Captures the scroll view as a bitmap and writes it as PNG to the given file. A null bitmap
     * writes nothing.
     */
    private void getLongScreenViewBitmap(ScrollView scrollView, int multiple, File file) {
        // The drawing cache is turned on and built before the utility draws the view, then turned
        // off right after the capture.
        scrollView.setDrawingCacheEnabled(true);
        scrollView.buildDrawingCache(true);
        Bitmap bitmap = LongScreenshotUtil.getBitmapByView(scrollView, multiple);
        scrollView.setDrawingCacheEnabled(false);
        if (bitmap == null) {
            LogUtil.e("没有数据。不保存数据显示");
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality of 100 has no effect. b is false if encoding failed,
            // but the file has already been created by then.
            boolean b = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            LogUtil.e("保存数据长截图 成功 b = " + b);
            // Flush and close are tried separately, so a failing flush still lets the stream be
            // closed.
            try {
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LogUtil.e("保存数据长截图 error = " + e.toString());
        }
    }

}
