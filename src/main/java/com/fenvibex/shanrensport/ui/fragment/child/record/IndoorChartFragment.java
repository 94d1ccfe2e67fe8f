/*
 * Shows the recorded charts and summary figures for one indoor track, found by its start time.
 * onStart reads that time from the arguments, binds the views, calls getdata and registers for
 * MyTrackRefresh events. getdata loads the track and its points through LoveDao and downsamples
 * the points into averaged speed, cadence and heart entries with getavgvalueSpeed. In the same
 * pass it builds per-zone heart durations and cadence buckets. It then fills the text views and
 * the section bars, and draws one line chart per series. getImage can later save the whole scroll
 * view as a PNG; it needs tracksBean to have been loaded first.
 */
package com.fenvibex.shanrensport.ui.fragment.child.record;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.event.MyTrackRefresh;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.ui.activity.details.TrackIndoorActivity;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.DensityUtil;
import com.fenvibex.shanrensport.utils.HeartRangUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.LongScreenshotUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;
import com.fenvibex.shanrensport.widget.GaiYaoTextView;
import com.fenvibex.shanrensport.widget.SectionTextView;
import com.fenvibex.shanrensport.widget.linechart.LineChartMarkerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment bound to TrackIndoorActivity; the fields below hold view references and the state that
 * getdata builds across repeated calls.
 */
public class IndoorChartFragment extends MyFragment<TrackIndoorActivity> {
    private static final String ARG_PARAM1 = "param1";
    LinearLayout llChartHeart;
    LinearLayout llChartSpeed;
    LinearLayout llChartPace;
    TextView tvAvgHeart, tvAvgHeartUint;
    TextView tvMaxHeart, tvMaxHeartUint;
    LineChart charHeart;

    TextView tvAvgSpeed, tvAvgSpeedUint;
    TextView tvMaxSpeed, tvMaxSpeedUint;
    LineChart charSpeed;

    TextView tvAvgPace, tvAvgPaceUint;
    TextView tvMaxPace, tvMaxPaceUint;
    LineChart charPace;
    ScrollView scrollView;
    private GaiYaoTextView gtvMaxHeart;
    private GaiYaoTextView gtvAvgHeart;
    private GaiYaoTextView gtvRestingHeart;
    private GaiYaoTextView gtvNumber;
    private GaiYaoTextView gtvKacl;
    private GaiYaoTextView gtvSetp;

    private long mAllTime;
    LinearLayout linearLayoutStvHeart;
    SectionTextView stvHeart1, stvHeart2, stvHeart3, stvHeart4, stvHeart5;

    /**
     * Start time of the track to show; it is the lookup key that getdata passes to
     * LoveDao.quermmTrackListOne together with userID.
     */
    private int startTime = 0;
    private int alarmValue = 180;
    private int sport = 4;
    /**
     * The three entry lists are built only while ySpeed1 is empty, so later getdata calls reuse
     * the existing entries instead of appending duplicates.
     */
    ArrayList<Entry> ySpeed1 = new ArrayList<>();//速度
    ArrayList<Entry> yCadence1 = new ArrayList<>();//步频
    ArrayList<Entry> yHeart1 = new ArrayList<>();//心率

    TracksBean tracksBean;
    List<PointBean> pointBeanList;
    private int maxHeart = 170;//心率最大值设置
    /**
     * Upper bounds of heart zones 1–4, in ascending order; a rate at or above the last bound falls
     * in zone 5. getdata replaces these defaults from HeartRangUtil.
     */
    private int[] maxHeartZone = {90, 110, 130, 160};
    /**
     * Zone totals are sums of each point's deltatime, filled only on the first build of the entry
     * lists.
     */
    int zonHeart1 = 0;//各心率区间累计时长
    int zonHeart2 = 0;
    int zonHeart3 = 0;
    int zonHeart4 = 0;
    int zonHeart5 = 0;
    int zonTotal = 0;
    /**
     * Labels in the same order as arrCadenceCount: slot 0 counts cadences above 160, and slots 1–4
     * count the ranges shown.
     */
    private String[] arrCadenceStr = new String[]{"--", "0 - 60", "60 -80", "80 - 95", "95 - 160"};
    int[] arrCadenceCount = new int[]{0, 0, 0, 0, 0};
    private String[] arrHeartStr;

    boolean showCadence = false;
    boolean showHeart = false;

    /**
     * Running sums shared between successive getavgvalueSpeed calls; they are cleared each time an
     * average is pushed.
     */
    float sumSpeed = 0;
    float sumAltitude = 0;
    float sumCadence = 0;
    float sumHeart = 0;
    float sumPower = 0;
    float xDistance = 0;
    int count = 0;
    /**
     * Latest averages pushed by getavgvalueSpeed: 0 time, 1 speed, 2 altitude, 3 cadence, 4 heart
     * rate, 5 power.
     */
    float[] avgValue = new float[6];


    /**
     * Stores startTime in the arguments bundle, so that onStart reads it back whenever the
     * fragment is (re)started.
     */
    public static IndoorChartFragment newInstance(int startTime) {
        IndoorChartFragment fragment = new IndoorChartFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, startTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_indoor_chart;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        if (getArguments() != null) {
            startTime = getArguments().getInt(ARG_PARAM1);
        }

        findView();
        getdata();
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // because onStart can run several times.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyTrackRefresh event) {
        if (event.type == 1) {
            getdata();
        }

    }

    private void findView() {
        scrollView = findViewById(R.id.scrollView_indoor_chart);
        llChartHeart = findViewById(R.id.ll_indoor_char_heart);
        llChartSpeed = findViewById(R.id.ll_indoor_char_speed);
        llChartPace = findViewById(R.id.ll_indoor_char_pace);
        tvAvgHeart = findViewById(R.id.tv_indoor_chart_avgheart_value);
        tvAvgHeartUint = findViewById(R.id.tv_indoor_chart_avgheart_unit);
        tvMaxHeart = findViewById(R.id.tv_indoor_chart_maxheart_value);
        tvMaxHeartUint = findViewById(R.id.tv_indoor_chart_maxheart_unit);

        gtvMaxHeart = (GaiYaoTextView) findViewById(R.id.gtv_hour_record_maxheart);
        gtvAvgHeart = (GaiYaoTextView) findViewById(R.id.gtv_hour_record_avgheart);
        gtvRestingHeart = (GaiYaoTextView) findViewById(R.id.gtv_hour_record_restingheart);
        gtvKacl = (GaiYaoTextView) findViewById(R.id.gtv_hour_record_kcal);
        gtvSetp = (GaiYaoTextView) findViewById(R.id.gtv_hour_record_step);
        gtvNumber = (GaiYaoTextView) findViewById(R.id.gtv_hour_record_number);

        charHeart = findViewById(R.id.chart_indoor_heart);

        linearLayoutStvHeart = findViewById(R.id.ll_stv_indoor_heart);
        stvHeart1 = findViewById(R.id.stv_indoor_heart1);
        stvHeart2 = findViewById(R.id.stv_indoor_heart2);
        stvHeart3 = findViewById(R.id.stv_indoor_heart3);
        stvHeart4 = findViewById(R.id.stv_indoor_heart4);
        stvHeart5 = findViewById(R.id.stv_indoor_heart5);

        tvAvgSpeed = findViewById(R.id.tv_indoor_chart_avgspeed_value);
        tvAvgSpeedUint = findViewById(R.id.tv_indoor_chart_avgspeed_unit);
        tvMaxSpeed = findViewById(R.id.tv_indoor_chart_maxspeed_value);
        tvMaxSpeedUint = findViewById(R.id.tv_indoor_chart_maxspeed_unit);
        charSpeed = findViewById(R.id.chart_indoor_speed);


        tvAvgPace = findViewById(R.id.tv_indoor_chart_avgpace_value);
        tvAvgPaceUint = findViewById(R.id.tv_indoor_chart_avgpace_unit);
        tvMaxPace = findViewById(R.id.tv_indoor_chart_maxpace_value);
        tvMaxPaceUint = findViewById(R.id.tv_indoor_chart_maxpace_unit);
        charPace = findViewById(R.id.chart_indoor_pace);

    }

    /**
     * Reads heart settings, loads the track and its points, builds the chart series, then fills
     * the charts and summary views. It returns early, leaving the views unchanged, when no track
     * is found or when fewer than 2 points exist. The summary block at the end still runs when the
     * point list is null.
     */
    private void getdata() {

        int max = (int) SPUtil.get(mContext, "HeartRange", "max", 170);
        alarmValue = (int) SPUtil.get(mContext, "SensorConnect", "alarmValue", 180);
        maxHeart = max;
        maxHeartZone = HeartRangUtil.initHeartArray(mContext);
        arrHeartStr = HeartRangUtil.initHeartStringRang(mContext);

        List<TracksBean> list = LoveDao.quermmTrackListOne(userID, startTime);
        if (list == null || list.size() <= 0) {
            return;
        }
        tracksBean = list.get(0);
        if (tracksBean == null) {
            return;
        }
        pointBeanList = LoveDao.quermmPoint(userID, tracksBean.getSingleTrackid());
        // The minimum heart rate starts from the track's average rate and is lowered by any
        // positive per-point rate below it.
        int minheartrate = tracksBean.getHeartrete();
        double allkcal = tracksBean.getHangAllKcal();
        // The stored calorie total is divided by 1000 before display; for example, 250000 shows as
        // 250 kcal.
        double allkcal2 = allkcal / 1000.0;
        String kcal2 = StringFormatUtils.getDoubleInt(allkcal2);
        int totalCycles = tracksBean.getTotalCycles();
        if (pointBeanList != null) {
            int size = pointBeanList.size();
            LogUtil.e("fm char pointBeanList.size = " + size + ", getHeartrete= " + tracksBean.getHeartrete());
            if (size < 2) {
                return;
            }
            // Picks a sampling step so that roughly 200–400 chart points are produced. For
            // example, 1000 points gives step 5 (200 entries), 450 gives step 2 (about 225), and
            // 300 gives 300/200 = 1, so every point is drawn.
            int x = size / 200;
            int index = 1;
            if (x < 2) {
                index = 1;
            } else {
                index = x;
            }

            // This first pass finds the minimum positive point heart rate; the build loop below
            // repeats the same check.
            for (PointBean p : pointBeanList) {
                int h = p.getHeartrete();
                if (h > 0 && minheartrate > h) {
                    minheartrate = h;
                }
            }
            if (ySpeed1.size() <= 0) {
                ySpeed1.clear();
                yCadence1.clear();
                yHeart1.clear();
                // The cadence series is shown only if the track recorded a maximum cadence of at
                // least 1, and the heart series only if the average heart rate is non-zero.
                if (tracksBean.getMaxCadence() < 1) {
                    showCadence = false;
                } else {
                    showCadence = true;
                }
                if (tracksBean.getHeartrete() == 0) {
                    showHeart = false;
                } else {
                    showHeart = true;
                }

                for (int i = 0; i < pointBeanList.size(); i++) {
                    PointBean pointBean = pointBeanList.get(i);
                    float x1 = pointBean.getCurrenttime();
                    float y1 = pointBean.getSpeed();
                    float maxspeed = tracksBean.getMaxSpeed();
                    // When the track has no positive maximum speed, 150 is used as the threshold.
                    // A point speed above the threshold is divided by 100; for example, with max
                    // 20 a stored 1500 becomes 15.
                    if (maxspeed <= 0) {
                        maxspeed = 150;
                    }
                    if (y1 > maxspeed) {
                        y1 = y1 / 100;
                    }
                    int minheartrateTmp = pointBean.getHeartrete();
                    if (minheartrateTmp > 0 && minheartrate > minheartrateTmp) {
                        minheartrate = minheartrateTmp;
                    }
                    //平稳移动
                    if (i % index == 0 || (i == pointBeanList.size() - 1)) {
                        // The entry x value is the point time minus the track start time, i.e. an
                        // offset from the start. The chart formatters rely on this by adding the
                        // start time back or dividing the offset into minutes or hours.
                        int i1 = pointBean.getCurrenttime() - tracksBean.getStarttime();
                        getavgvalueSpeed(x1, y1, pointBean.getHaiba(), pointBean.getCadence(), pointBean.getHeartrete(), pointBean.getPower(), -1);
                        ySpeed1.add(new Entry(i1, avgValue[1]));
                        if (showCadence) {
                            yCadence1.add(new Entry(i1, avgValue[3]));
                        }
                        if (showHeart) {
                            yHeart1.add(new Entry(i1, avgValue[4]));
                        }
                    } else {
                        getavgvalueSpeed(x1, y1, pointBean.getHaiba(), pointBean.getCadence(), pointBean.getHeartrete(), pointBean.getPower(), 1);

                    }

                    //步频记录
                    if (showCadence) {
                        int cadence = pointBean.getCadence();
                        // The first point and zero cadences are skipped. For example, 88 goes to
                        // slot 3, and 170 goes to slot 0 ("--").
                        if (i != 0 && cadence > 0) { //剔除第一条
                            if (cadence <= 60) {
                                arrCadenceCount[1]++;
                            } else if (cadence > 60 && cadence <= 80) {
                                arrCadenceCount[2]++;
                            } else if (cadence > 80 && cadence <= 95) {
                                arrCadenceCount[3]++;
                            } else if (cadence > 95 && cadence <= 160) {
                                arrCadenceCount[4]++;
                            } else {
                                arrCadenceCount[0]++;
                            }
                        }
                    }

                    //心率区间记录
                    if (showHeart) {
                        // The first point is skipped; a rate of 0 still counts and lands in zone
                        // 1. With bounds {90,110,130,160}, a rate of 120 adds the point's
                        // deltatime to zone 3.
                        if (i != 0 && minheartrateTmp >= 0) {//剔除第一条记录
                            if (minheartrateTmp < maxHeartZone[0]) {
                                zonHeart1 += pointBean.getDeltatime();
                            } else if (minheartrateTmp < maxHeartZone[1]) {
                                zonHeart2 += pointBean.getDeltatime();
                            } else if (minheartrateTmp < maxHeartZone[2]) {
                                zonHeart3 += pointBean.getDeltatime();
                            } else if (minheartrateTmp < maxHeartZone[3]) {
                                zonHeart4 += pointBean.getDeltatime();
                            } else {
                                zonHeart5 += pointBean.getDeltatime();
                            }
                        }
                    }
                }
            }

            //速度
            if (tracksBean.getMaxSpeed() <= 0) {
                llChartSpeed.setVisibility(View.GONE);
            } else {
                LogUtil.e("ySpeed1.size() = " + ySpeed1.size());
                initLineChartOne(charSpeed, ySpeed1, (int) tracksBean.getMaxSpeed(), 1);
            }

            // Both calls need tracksBean, and the section bars also need the zone totals, so they
            // must run after the loop above.
            initDataTextViewData();
            initSectionTextViewData();

            //步频
            if (showCadence && (yCadence1.size() > 0)) {
                initLineChartOne(charPace, yCadence1, tracksBean.getMaxCadence(), 3);
            } else {
                llChartPace.setVisibility(View.GONE);
            }


            //心率
            if (showHeart && (yHeart1.size() > 0)) {
                LineChartMarkerView mv = new LineChartMarkerView(mActivity, R.layout.layout_markerview, tracksBean.getStarttime());
                charHeart.setMarker(mv);
                // Markers and highlighting are switched on while a finger is down and off on
                // release. Returning false leaves the event to the chart, so its own touch
                // handling still works.
                charHeart.setOnTouchListener((v, event) -> {

                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            charHeart.setDrawMarkers(true);
                            ((LineDataSet) ((LineData) charHeart.getData()).getDataSetByIndex(0)).setHighlightEnabled(true);
                            break;
                        case MotionEvent.ACTION_UP:
                            charHeart.setDrawMarkers(false);
                            ((LineDataSet) ((LineData) charHeart.getData()).getDataSetByIndex(0)).setHighlightEnabled(false);

                            break;
                    }
                    v.performClick();

                    return false;
                });

                // mAllTime must be set before initLineChartOne, because initLineChartHeart chooses
                // its x-axis unit from it.
                mAllTime = zonHeart1 + zonHeart2 + zonHeart3 + zonHeart4 + zonHeart5;
                gtvRestingHeart.setTextValue(getString(R.string.txt_activity_duration), DateUtils.getmmHHss(mAllTime), " ");
                initLineChartOne(charHeart, yHeart1, tracksBean.getMaxHeartrete(), 4);
            } else {
                llChartHeart.setVisibility(View.GONE);
            }

        }

        // These summary values come straight from the track record, except the minimum heart rate,
        // which comes from the scan of the points.
        gtvMaxHeart.setTextValue(getString(R.string.txt_max_heart), tracksBean.getMaxHeartrete() + "", "bpm");
        gtvAvgHeart.setTextValue(getString(R.string.txt_avg_heart), tracksBean.getHeartrete() + "", "bpm");
        gtvRestingHeart.setTextValue(getString(R.string.txt_min_heart), minheartrate + "", "bpm");
        gtvNumber.setTextValue(getString(R.string.txt_activity_duration), DateUtils.getmmHHss(tracksBean.getAllTime()), " ");
        gtvKacl.setTextValue(getString(R.string.txt_kcal), kcal2, "kcal");
        // The total cycle count is shown with an "s" suffix.
        gtvSetp.setTextValue(getString(R.string.txt_total_pace_number), totalCycles + "", "s");

    }


    /**
     * Parameter order is time, speed, altitude, cadence, heart rate, power, then push. Each call
     * adds one sample to the shared sums. When push is -1, the method divides every sum by the
     * number of samples since the last push, writes the results to avgValue and resets the sums.
     * Any other push value only accumulates. The count check always passes because count has just
     * been incremented.
     */
    private void getavgvalueSpeed(float y1, float y2, float y3, float y4, int y5, int y6, int push) {
        sumSpeed += y2;
        sumAltitude += y3;
        sumCadence += y4;
        sumHeart += y5;
        sumPower += y6;
        xDistance += y1;
        count++;
        if (count != 0 && push == -1) {
            avgValue[0] = xDistance / count;
            avgValue[1] = sumSpeed / count;
            avgValue[2] = sumAltitude / count;
            avgValue[3] = sumCadence / count;
            avgValue[4] = sumHeart / count;
            avgValue[5] = sumPower / count;

            sumSpeed = 0;
            sumAltitude = 0;
            sumCadence = 0;
            sumHeart = 0;
            sumPower = 0;

            xDistance = 0;
            count = 0;
        }

    }


    /**
     * Fills the cadence, heart and speed value/unit pairs from the track record, using the
     * inherited typeface. The speed figures follow the inherited mUnit flag.
     */
    private void initDataTextViewData() {
        tvAvgPace.setText(tracksBean.getCadence() + "");
        tvAvgPaceUint.setText(getString(R.string.txt_avg_pace) + " spm");
        tvMaxPace.setText(tracksBean.getMaxCadence() + "");
        tvMaxPaceUint.setText(getString(R.string.txt_max_pace) + " spm");

        tvAvgHeart.setText(tracksBean.getHeartrete() + "");
        tvAvgHeartUint.setText(getString(R.string.txt_avg_heart) + " " + getString(R.string.txt_unit_heart_ch));

        tvMaxHeart.setText(tracksBean.getMaxHeartrete() + "");
        tvMaxHeartUint.setText(getString(R.string.txt_max_heart) + " " + getString(R.string.txt_unit_heart_ch));


        tvMaxSpeed.setTypeface(typeface);
        tvAvgSpeed.setTypeface(typeface);
        tvAvgPace.setTypeface(typeface);
        tvMaxPace.setTypeface(typeface);
        tvMaxHeart.setTypeface(typeface);
        tvAvgHeart.setTypeface(typeface);

        if (mUnit) {//true 公制  km
            tvMaxSpeed.setText(StringFormatUtils.getDoubleOne(tracksBean.getMaxSpeed() * 1.0));
            tvMaxSpeedUint.setText(getString(R.string.txt_max_speed) + " " + getString(R.string.txt_unit_speed_ch));

            // Average speed is distance divided by run time, times 3.6. This turns a per-second
            // metre rate into km/h; for example, 5000 / 1800 × 3.6 = 10.0.
            String s = StringFormatUtils.getDoubleOne(tracksBean.getHangAllJuLi() / tracksBean.getRunTime() * 3.6);
            tvAvgSpeed.setText(s);
            tvAvgSpeedUint.setText(getString(R.string.txt_average_runspeed) + " " + getString(R.string.txt_unit_speed_ch));
        } else {//英制  mile
            // The imperial branch applies the same formulas, scaled once more by
            // UnitUtil.ChangeHeightUnitKM_TO_MI.
            tvMaxSpeed.setText(StringFormatUtils.getDoubleOne(tracksBean.getMaxSpeed() * UnitUtil.ChangeHeightUnitKM_TO_MI));
            tvMaxSpeedUint.setText(getString(R.string.txt_max_speed) + " " + getString(R.string.txt_unit_speed_en));


            String s = StringFormatUtils.getDoubleOne(tracksBean.getHangAllJuLi() / tracksBean.getRunTime() * 3.6 * UnitUtil.ChangeHeightUnitKM_TO_MI);
            tvAvgSpeed.setText(s);
            tvAvgSpeedUint.setText(getString(R.string.txt_running) + " " + getString(R.string.txt_unit_speed_en));
        }


    }

    /**
     * Sizes the five heart-zone bars as fractions of 35/36 of the screen width; for example, 1080
     * px gives 1050 px. Nothing is set when the heart series is hidden or empty.
     */
    private void initSectionTextViewData() {
        int screenWidth = DensityUtil.getScreenWidthSize(mContext);
        LogUtil.e("屏幕 width = " + screenWidth);
        int width = screenWidth * 35 / 36;
        if (showHeart && (yHeart1.size() > 0)) {
            int totalHeartTime = (zonHeart1 + zonHeart2 + zonHeart3 + zonHeart4 + zonHeart5);
            LogUtil.e("totalHeartTime = " + totalHeartTime);
            // A zone total above the track's overall time, or one of zero or less, is replaced by
            // the overall time.
            if (totalHeartTime > tracksBean.getAllTime() || totalHeartTime <= 0) {
                totalHeartTime = tracksBean.getAllTime();
            }
            // Zone 1 takes whatever remains of the total after zones 2–5, so the five shares add
            // up to the total. With zones 2–5 at 100, 300, 100 and 50 s and a total of 600, zone 1
            // gets 50 s.
            int zonHeart1First = totalHeartTime - zonHeart2 - zonHeart3 - zonHeart4 - zonHeart5;

            // Each share sets both the percentage text and the bar width. For example, 300 s of
            // 600 gives 50% and a bar of 525 px at width 1050.
            double v2 = zonHeart2 * 1.0 / totalHeartTime;
            double v3 = zonHeart3 * 1.0 / totalHeartTime;
            double v4 = zonHeart4 * 1.0 / totalHeartTime;
            double v5 = zonHeart5 * 1.0 / totalHeartTime;
            double v1 = zonHeart1First * 1.0 / totalHeartTime;
            stvHeart1.setSectiondata(R.color.heart_zone_bg1, getString(R.string.txt_heart_zone_new1), arrHeartStr[0], StringFormatUtils.getDoubleInt(v1 * 100) + "%", DateUtils.getms2HMS(zonHeart1First), true, (int) (v1 * width));
            stvHeart2.setSectiondata(R.color.heart_zone_bg2, getString(R.string.txt_heart_zone_new2), arrHeartStr[1], StringFormatUtils.getDoubleInt(v2 * 100) + "%", DateUtils.getms2HMS(zonHeart2), true, (int) (v2 * width));
            stvHeart3.setSectiondata(R.color.heart_zone_bg3, getString(R.string.txt_heart_zone_new3), arrHeartStr[2], StringFormatUtils.getDoubleInt(v3 * 100) + "%", DateUtils.getms2HMS(zonHeart3), true, (int) (v3 * width));

            stvHeart4.setSectiondata(R.color.heart_zone_bg4, getString(R.string.txt_heart_zone_new4), arrHeartStr[3], StringFormatUtils.getDoubleInt(v4 * 100) + "%", DateUtils.getms2HMS(zonHeart4), true, (int) (v4 * width));
            stvHeart5.setSectiondata(R.color.heart_zone_bg5, getString(R.string.txt_heart_zone_new5), arrHeartStr[4], StringFormatUtils.getDoubleInt(v5 * 100) + "%", DateUtils.getms2HMS(zonHeart5), true, (int) (v5 * width));
        }

    }


    /**
     * Configures a filled speed (type 1) or cadence (type 3) chart, and hands type 4 to
     * initLineChartHeart. If the chart already holds a data set, only its values are replaced and
     * redrawn. The axis range and the formatter from the first build are kept.
     */
    private void initLineChartOne(LineChart lineChart, List<Entry> entries1, int max, int type) {
        LogUtil.e("entries1.size = " + entries1.size() + ",max = " + max);

        if (type == 4) {
            initLineChartHeart(lineChart, entries1, max);
            return;
        }
        //不绘制边框
        lineChart.setDrawBorders(false);
        //设置是否可以进行双指缩放,默认只能进行X轴方向上的缩放
        lineChart.setPinchZoom(true);
        //关闭缩放手势
        lineChart.setScaleEnabled(false);

        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LogUtil.e("lineChart.getData().getDataSetCount() = " + lineChart.getData().getDataSetCount());
            ((LineDataSet) lineChart.getData().getDataSetByIndex(0)).setValues(entries1);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            LogUtil.e("lineChart.getData()== null ");
            //一个LineDataSet就是一条线
            LineDataSet dataSet = new LineDataSet(entries1, "");
            if (type == 3) {
                dataSet.setColor(getResources().getColor(R.color.slope_down));
            } else if (type == 4) {
                dataSet.setColor(getResources().getColor(R.color.chart_line_heart));
            } else if (type == 1) {
                dataSet.setColor(getResources().getColor(R.color.chart_line_speed));
            }

            dataSet.setDrawFilled(true);
            dataSet.setFillColor(getResources().getColor(R.color.chart_fill_speed));
            dataSet.setLineWidth(1.0f);//线宽
            dataSet.setDrawCircles(false);//是否显示坐标点
            LineData lineData = new LineData(dataSet);

            YAxis axisRight = lineChart.getAxisRight();
            axisRight.setEnabled(false);

            //左侧Y轴
            YAxis axisLeft = lineChart.getAxisLeft();
            axisLeft.setAxisLineColor(getResources().getColor(R.color.transparent));
            axisLeft.setDrawGridLines(false);//y显示横线
            axisLeft.setLabelCount(5, false);//y分成5份，true只能显示一次，false显示5个
            axisLeft.setAxisMinimum(0f);
            // The y axis runs from 0 to 15% above the given maximum; for example, a maximum of 20
            // gives a top of 23.
            axisLeft.setAxisMaximum((float) (max + max * 0.15));

            lineChart.setNoDataText("暂无数据");
            //去除掉数据显示
            lineData.setDrawValues(false);

            //X轴数据
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(5, false);//x显示5个
            xAxis.setDrawGridLines(false);//x显示竖线
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Labels add the track start time back to the entry offset and format the sum
                    // as clock time.
                    String s = "" + DateUtils.getTimesToStringHMS(((int) value + tracksBean.getStarttime()));
                    return s;//value是带有小数
                }
            });


            lineChart.getLegend().setEnabled(false);
            Description description = new Description();
            description.setEnabled(false);
            lineChart.setDescription(description);
            lineChart.setData(lineData);

            //更新
            lineChart.invalidate();
        }


    }


    /**
     * 心率
     */
    private void initLineChartHeart(LineChart lineChart, List<Entry> entries1, int max) {
        LogUtil.e("entries1.size = " + entries1.size() + ",max = " + max);

        lineChart.setBackgroundColor(getColor(R.color.line_chat_bg_color));//设置图表背景颜色
        //不绘制边框
        lineChart.setDrawBorders(false);
        //设置是否可以进行双指缩放,默认只能进行X轴方向上的缩放
        lineChart.setPinchZoom(true);
        //关闭缩放手势
        lineChart.setScaleEnabled(false);

        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LogUtil.e("lineChart.getData().getDataSetCount() = " + lineChart.getData().getDataSetCount());
            ((LineDataSet) lineChart.getData().getDataSetByIndex(0)).setValues(entries1);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            //一个LineDataSet就是一条线
            LineDataSet dataSet = new LineDataSet(entries1, "");//心率折线
            dataSet.setColor(ColorTemplate.rgb("#3ce1e7"));//折线颜色
            dataSet.setLineWidth(1.0f);//线宽
            dataSet.setDrawCircles(false);//是否显示坐标点
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            LineData lineData = new LineData(dataSet);

            YAxis axisRight = lineChart.getAxisRight();
            axisRight.setEnabled(false);

            //左侧Y轴
            YAxis axisLeft = lineChart.getAxisLeft();
            axisLeft.setAxisLineColor(getResources().getColor(R.color.white));
            axisLeft.setTextColor(getResources().getColor(R.color.white));
            axisLeft.setDrawGridLines(false);//y显示横线
            axisLeft.setLabelCount(5, false);//y分成5份，true只能显示一次，false显示5个
            axisLeft.setAxisMinimum(0f);
            axisLeft.setAxisMaximum((float) (max + max * 0.15));

            lineChart.setNoDataText("" + getString(R.string.txt_no_data));
            //去除掉数据显示
            lineData.setDrawValues(false);

            //X轴数据
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setAxisLineColor(getResources().getColor(R.color.white));
            xAxis.setTextColor(getResources().getColor(R.color.white));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(10, false);//x显示10个
            xAxis.setDrawGridLines(false);//x显示竖线

            // X轴单位：0 秒，1 分钟，2 小时
            int finalUnit = 1;
            String text = "min";
            // Unit choice from mAllTime in seconds: 7200 gives 2.0 h, which is above 1.5, so hours
            // are used. 3000 gives 0.83 h but 50 min, which is above 1, so minutes are used. 45
            // falls through to seconds.
            if (mAllTime / 3600.0 > 1.5) {
                text = "h";
                finalUnit = 2;
            } else if (mAllTime / 60.0 > 1.0) {
                text = "min";
                finalUnit = 1;
            } else {
                text = "s";
                finalUnit = 0;
            }
            // An effectively final copy is made because the anonymous formatter can only capture
            // final locals.
            int finalUnit1 = finalUnit;
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    String s = "";
                    if (finalUnit1 == 0) {
                        s = value + "";
                    } else if (finalUnit1 == 1) {
                        // Offsets are divided into the chosen unit and shown to one decimal; for
                        // example, 90 s in minute mode shows as 1.5.
                        s = StringFormatUtils.formatDecimal(value / 60f,1);
                    } else if (finalUnit1 == 2) {
                        s = StringFormatUtils.formatDecimal(value / 3600f,1);
                    }

                    return s;
                }
            });


            lineChart.getLegend().setEnabled(false);
            Description description = new Description();
            description.setEnabled(false);
            description.setText(text);
            lineChart.setDescription(description);
            lineChart.setData(lineData);

            //更新
            lineChart.invalidate();
        }


    }

    /**
     * 保存图表截图，已存在则不重新截图
     */
    public void getImage() {
        File saveDir = CacheUtils.getSaveDir("img_char");
        File file = new File(saveDir, "image_" + tracksBean.getSingleTrackid() + ".png");

        if (!file.exists()) {
            getLongScreenViewBitmap(scrollView, 2, file);
        } else {
            LogUtil.e("图表存在，不重新截图");
        }
    }


    /**
     * Renders the scroll view's full content through LongScreenshotUtil with the given type and
     * writes it as a PNG. A null bitmap leaves no file. PNG is lossless, so the quality argument
     * of 100 does not change the output.
     */
    private void getLongScreenViewBitmap(ScrollView scrollView, int type, File file) {
        // The drawing cache is turned on only for the capture and turned off again as soon as the
        // bitmap is taken.
        scrollView.setDrawingCacheEnabled(true);
        scrollView.buildDrawingCache(true);

        Bitmap bitma = LongScreenshotUtil.getBitmapByView(scrollView, type);
        scrollView.setDrawingCacheEnabled(false);
        if (bitma == null) {
            LogUtil.e("没有数据。不保存数据显示");
            return;
        }

        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean b = bitma.compress(Bitmap.CompressFormat.PNG, 100, fos);
            LogUtil.e("保存表格长截图 成功 b = " + b);
            // Flush and close are wrapped separately, so close is still attempted when flush
            // fails.
            try {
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
            e.printStackTrace();
            LogUtil.e("保存表格长截图 error = " + e.toString());
        }
    }

}
