/*
 * Shows the totals of one indoor or heart-rate workout that is stored on the device: time,
 * calories, heart rate, speed, cadence and distance. onStart reads the start-time argument,
 * registers for MyTrackRefresh events, binds the views and calls getdata. getdata loads the first
 * track that matches the user and start time, along with its stored points. When no points are
 * stored, getdata calls downloadPoints, which saves the points, runs getdata again on the UI
 * thread and posts a type 1 refresh event. getPointList and getTrackbean return the loaded state,
 * which stays null until getdata finds a track.
 */
package com.fenvibex.shanrensport.ui.fragment.child.record;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.bean.response.ParseResponseTrack;
import com.fenvibex.shanrensport.bean.response.PointResponse;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.event.MyTrackRefresh;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.ui.activity.details.TrackIndoorActivity;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

public class IndoorDataDetailFragment extends MyFragment<TrackIndoorActivity> {

    /**
     * Bundle key under which newInstance stores the start time, and onStart reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * startTime is 0 until onStart reads the argument. sport starts at 4, the value getdata treats
     * as an indoor workout.
     */
    private int startTime = 0;
    private int sport = 4;
    TextView tvSport;
    TextView tvTitleAllTime;
    TextView tvTitleAllKcal;
    TextView tvKcalUnit;
    TextView tvTime;
    TextView tvRunTime;
    TextView tvStarttime;
    TextView tvEndTime;
    LinearLayout llTrckHeart;
    TextView tvTrckHeart;
    TextView tvTrckMaxHeart;
    LinearLayout llSpeed;
    TextView tvTrckAvgSpeed;
    TextView tvTrckRunSpeed;
    TextView tvTrckMaxSpeed;
    LinearLayout llEcgPace;
    TextView tvEcgVagPace;
    TextView tvEcgMaxPace;
    LinearLayout llSetp;
    TextView tvTotalMileage;
    TextView tvPaceNumber;

    /**
     * Both fields are filled only by getdata and stay null until a matching track is found.
     */
    TracksBean tracksBean;
    List<PointBean> pointBeanList;

    public IndoorDataDetailFragment() {
        // Required empty public constructor
    }

    public static IndoorDataDetailFragment newInstance(int startTime) {
        IndoorDataDetailFragment fragment = new IndoorDataDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, startTime);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Arguments are read again on every start. The isRegistered check stops a second registration,
     * because onStart can run many times before onDestroy unregisters. findview must run before
     * getdata, which writes into the bound views.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getArguments() != null) {
            startTime = getArguments().getInt(ARG_PARAM1);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findview();
        getdata();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because getdata updates views. Only type 1 events reload the data;
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyTrackRefresh event) {
        int type = event.type;
        if (type == 1) {
            getdata();
        }

    }

    private void findview() {
        tvSport = findViewById(R.id.iv_fm_indoor_title);
        tvTitleAllTime = findViewById(R.id.tv_fm_indoor_all_time);
        tvTitleAllKcal = findViewById(R.id.tv_fm_indoor_kcal_value);
        tvKcalUnit = findViewById(R.id.tv_fm_indoor_kcal_unit);
        tvTime = findViewById(R.id.tv_fm_indoor_time);
        tvRunTime = findViewById(R.id.tv_fm_indoor_runtime);
        tvStarttime = findViewById(R.id.tv_fm_indoor_start_time);
        tvEndTime = findViewById(R.id.tv_fm_indoor_end_time);
        llTrckHeart = findViewById(R.id.ll_fm_indoor_heart);
        tvTrckHeart = findViewById(R.id.tv_fm_indoor_avg_heart);
        tvTrckMaxHeart = findViewById(R.id.tv_fm_indoor_max_heart);
        llSpeed = findViewById(R.id.ll_fm_indoor_data_speed);
        tvTrckAvgSpeed = findViewById(R.id.tv_fm_indoor_avgspeed);
        tvTrckRunSpeed = findViewById(R.id.tv_fm_indoor_runspeed);
        tvTrckMaxSpeed = findViewById(R.id.tv_fm_indoor_maxspeed);
        llEcgPace = findViewById(R.id.ll_fm_indoor_pace);
        tvEcgVagPace = findViewById(R.id.tv_fm_indoor_avg_pace);
        tvEcgMaxPace = findViewById(R.id.tv_fm_indoor_max_pace);
        llSetp = findViewById(R.id.ll_fm_indoor_step);
        tvTotalMileage = findViewById(R.id.tv_fm_indoor_total_mileage);
        tvPaceNumber = findViewById(R.id.tv_fm_indoor_pace_number);

    }

    /**
     * Queries the track list by userID and startTime and uses only its first element. The method
     * then formats each value through UnitUtil, StringFormatUtils or DateUtils and shows or hides
     * each row depending on whether its data is zero.
     */
    private void getdata() {
        List<TracksBean> tracksBeanList = LoveDao.quermmTrackListOne(userID, startTime);
        // A missing track only writes a log entry, so the views keep whatever text they already
        // had.
        if (tracksBeanList == null || tracksBeanList.size() == 0) {
            // 航迹不完整
            LogUtil.e("航迹不完整");
        } else {
            tracksBean = tracksBeanList.get(0);
            if (tracksBean == null) {
                return;
            }
            pointBeanList = LoveDao.quermmPoint(userID, tracksBean.getSingleTrackid());
            // Zero local points means they have not been downloaded yet. The download re-runs
            // getdata when it stores any points, and the rows below are filled from the track in
            // the meantime.
            int pointlistSize = pointBeanList.size();
            LogUtil.e("pointBeanList.size() = " + pointlistSize);
            if (pointlistSize == 0) {
                String singleTrackid = tracksBean.getSingleTrackid();
                downloadPoints(singleTrackid);
            }
            sport = tracksBean.getShanrensport();
            // A value of 4 selects the indoor title; every other sport value selects the
            // heart-sport title.
            if (sport == 4) {
                tvSport.setText(getString(R.string.txt_indoor1));
            } else {
                tvSport.setText(R.string.txt_heart_sport);
            }

            int alltime = tracksBean.getAllTime();
            int runTime = tracksBean.getRunTime();
            long starttime = tracksBean.getStarttime();
            long endtime = tracksBean.getEndtime();
            // A run time below 1 falls back to the total time. One above the total is capped 10
            // below it, e.g. total 3600 and run 4000 gives 3590, or at the total when that is 10
            // or less.
            if (runTime < 1) {
                runTime = alltime;
            }
            if (runTime > alltime) {
                runTime = alltime > 10 ? alltime - 10 : alltime;
            }

            // 总公里数，平均速度，最高速度，跑步速度，平均步频，最大步频
            float hangAllJuLi = tracksBean.getHangAllJuLi() / 1000;
            String huliKm = UnitUtil.getUnitJuliKm(hangAllJuLi, mUnit, 0);

            // Average speed is distance over total time times 3.6, e.g. 5400 over 1800 gives 10.8.
            // A total time of 0 or less gives 0 instead of dividing by zero.
            float hangAllsu = alltime > 0 ? tracksBean.getHangAllJuLi() / (alltime) * 3.6f : 0f;
            String avgSpeed  = UnitUtil.getUnitSpeed(hangAllsu, mUnit);

            float maxSpeed = tracksBean.getMaxSpeed();
            String mavSpeed = UnitUtil.getUnitSpeed(maxSpeed, mUnit);

            // 跑步速度
            float runSpeed = runTime > 0 ? tracksBean.getHangAllJuLi() / (runTime) * 3.6f : 0f;
            String rSpeed  = UnitUtil.getUnitSpeed(runSpeed, mUnit);

            // 步频
            float avgCadence = tracksBean.getCadence();
            String avgStep = StringFormatUtils.getDoubleInt(avgCadence);
            float maxCadence = tracksBean.getMaxCadence();
            String maxStep = StringFormatUtils.getDoubleInt(maxCadence);

            // 平均心率，最大心率
            float avgHear = tracksBean.getHeartrete();
            String avgHearStr = StringFormatUtils.getDoubleInt(avgHear);
            float maxHear = tracksBean.getMaxHeartrete();
            String maxHearStr = StringFormatUtils.getDoubleInt(maxHear);

            // 千卡
            int hangAllKcal = (int) tracksBean.getHangAllKcal();
            String kcal = StringFormatUtils.getDoubleInt((double) hangAllKcal / 1000.0);

            tvTitleAllTime.setTypeface(typeface);
            tvTitleAllKcal.setTypeface(typeface);
            tvTitleAllTime.setText(DateUtils.getms2HMS(alltime));
            tvTitleAllKcal.setText(kcal);
            tvKcalUnit.setText(getString(R.string.txt_kcal) + " KCal");

            tvTime.setText(DateUtils.getms2HMS(alltime));
            tvRunTime.setText(DateUtils.getms2HMS(runTime));
            tvStarttime.setText(DateUtils.getTimesToString1(starttime));
            tvEndTime.setText(DateUtils.getTimesToString1(endtime));

            // The heart row is shown only when both the average and the maximum are nonzero. Its
            // texts are set in either case.
            if (tracksBean.getHeartrete() != 0 && tracksBean.getMaxHeartrete() != 0) {
                llTrckHeart.setVisibility(View.VISIBLE);
            } else {
                llTrckHeart.setVisibility(View.GONE);
            }
            tvTrckHeart.setText(avgHearStr + "bpm");
            tvTrckMaxHeart.setText(maxHearStr + "bpm");

            // 距离为 0 或最大速度 <= 0 时隐藏速度
            if (tracksBean.getHangAllJuLi() == 0 || tracksBean.getMaxSpeed() <= 0) {
                llSpeed.setVisibility(View.GONE);
            } else {
                tvTrckAvgSpeed.setText(avgSpeed);
                tvTrckRunSpeed.setText(rSpeed);
                tvTrckMaxSpeed.setText(mavSpeed);
            }

            // 平均，最大 == 0
            if (tracksBean.getMaxCadence() == 0 && tracksBean.getCadence() == 0) {
                llEcgPace.setVisibility(View.GONE);
            } else {
                llEcgPace.setVisibility(View.VISIBLE);
            }
            tvEcgVagPace.setText(avgStep + "spm");
            tvEcgMaxPace.setText(maxStep + "spm");

            // 距离
            if (tracksBean.getHangAllJuLi() <= 0) {
                llSetp.setVisibility(View.GONE);
            } else {
                tvTotalMileage.setText(huliKm);
                if (mUnit) {
                    tvTotalMileage.setText(huliKm + "km");
                } else {
                    tvTotalMileage.setText(huliKm + "mile");
                }
                tvPaceNumber.setText(tracksBean.getTotalCycles() + "");
            }

        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_indoor_data_detail;
    }


    public List<PointBean> getPointList() {
        return this.pointBeanList;
    }

    public TracksBean getTrackbean() {
        return tracksBean;
    }

    /**
     * Shows a dialog and fetches the points for the given server track id. Each point is saved
     * through ParseResponseTrack with its list index. The dialog is hidden on both success and
     * error.
     */
    private void downloadPoints(String singleTrackid) {
        showDialog();
        RxHttp.get("api/service_point")
                .add("status", "point")
                .add("sever_track_id", singleTrackid)
                .asResponsePointList(PointResponse.class)
                .subscribe(pointResponseList -> {
            hideDialog();
            LogUtil.e(" downloadPoints 点下载成功" + pointResponseList.getPoint().size());
            for (int i = 0; i < pointResponseList.getPoint().size(); i++) {
                PointResponse pointResponse = (PointResponse) pointResponseList.getPoint().get(i);
                //存储点
                ParseResponseTrack.getSaveDateInSever(userID, pointResponse, i);
            }
            LogUtil.e("downloadPoints 点存储完成" + pointResponseList.getPoint().size());
            // An empty result returns before the reload. Otherwise getdata would again find no
            // points and start another download.
            if (pointResponseList.getPoint().size() == 0) {
                return;
            }
            // getdata writes to views, so the reload is run through the activity's UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getdata();
                }
            });

            // The type 1 event reaches every registered subscriber. That includes this fragment,
            // whose onMessageEvent calls getdata once more.
            MyTrackRefresh event = new MyTrackRefresh();
            event.type = 1;
            EventBus.getDefault().post(event);


        }, throwable -> {
            hideDialog();
           LogUtil.e("downloadPoints error = " + throwable.getMessage());
        });
    }

}
