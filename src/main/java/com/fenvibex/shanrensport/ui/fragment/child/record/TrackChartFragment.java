/*
 * Shows the chart tab of one recorded track: it loads the track and its points from LoveDao for
 * the current user and the start time passed in the arguments. It condenses the points into
 * per-group averages and draws a speed/altitude chart plus optional cadence, heart-rate and power
 * charts. It also fills zone bars, slope arcs and summary text. getdata drives everything. It
 * fills the shared Entry lists, zone counters and show flags in a single pass, and the init*
 * helpers then read that shared state, so they must run after it. getImage can render the whole
 * scroll view to a cached PNG once tracksBean is set.
 */
package com.fenvibex.shanrensport.ui.fragment.child.record;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.event.MyTrackRefresh;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.ui.activity.details.TrackMapActivity;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.DensityUtil;
import com.fenvibex.shanrensport.utils.HeartRangUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.LongScreenshotUtil;
import com.fenvibex.shanrensport.utils.douglas.DouglasPeuckerUtil;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;
import com.fenvibex.shanrensport.widget.ReportArc;
import com.fenvibex.shanrensport.widget.SectionTextView;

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
 * 轨迹详情 图表
 */
public class TrackChartFragment extends MyFragment<TrackMapActivity> {
    /**
     * Bundle key for the track start time; newInstance writes it and onStart reads it back into
     * mStartTime.
     */
    private static final String ARG_PARAM1 = "param1";
    ScrollView scrollView;
    TextView tvMaxAltitude;
    TextView tvMaxAltitudeUint;
    TextView tvMaxSpeed;
    TextView tvMaxSpeedUint;
    LineChart chartSpddeAltitude;
    ReportArc reportArcUp, reportArcFlat, reportArcDownhill;
    TextView tvUp, tvFloat, tvDown;
    TextView tvAvgPower, tvAvgPowerUnit;
    TextView tvMaxPower, tvMaxPowerUint;
    LineChart charPower;
    TextView tvAvgCadence, tvAvgCadenceUnit;
    TextView tvMaxCadence, tvMaxCadenceUint;
    LineChart chartCadence;
    SectionTextView stvCadence1, stvCadence2, stvCadence3, stvCadence4, stvCadence5;
    SectionTextView stvHeart1, stvHeart2, stvHeart3, stvHeart4, stvHeart5;
    TextView tvAvgHeart, tvAvgHeartUint;
    TextView tvMaxHeart, tvMaxHeartUint;
    LineChart charHeart;
    /**
     * Points of the loaded track as returned by LoveDao.quermmPoint, in the order the loop in
     * getdata walks them.
     */
    List<PointBean> pointBeanList;
    /**
     * Start time used with userID as the key for LoveDao.quermmTrackListOne; it stays 0 when the
     * fragment has no arguments.
     */
    private int mStartTime;
    LinearLayout llChartCadence, linearLayoutStvCadence, llChartHeart, linearLayoutStvHeart, llChartPower;
    /**
     * Chart series built by getdata. They keep their contents across calls, so a later getdata
     * skips the point loop once ySpeed1 is non-empty and redraws from the same data. Each x value
     * is an averaged distance in km.
     */
    ArrayList<Entry> ySpeed1 = new ArrayList<>();
    ArrayList<Entry> yAltitude1 = new ArrayList<>();
    ArrayList<Entry> yCadence1 = new ArrayList<>();
    ArrayList<Entry> yHeart1 = new ArrayList<>();
    ArrayList<Entry> yPower1 = new ArrayList<>();

    /**
     * Factory that stores startTime in the argument bundle, so onStart can read it back after the
     * fragment is recreated.
     */
    public static TrackChartFragment newInstance(int startTime) {
        TrackChartFragment fragment = new TrackChartFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, startTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_track_chart;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onStart() {
        super.onStart();
        if (getArguments() != null) {
            mStartTime = getArguments().getInt(ARG_PARAM1);
        }
        // The guard stops a second registration when onStart runs again after the fragment returns
        // to the foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findViewInit();
        initHeartArray();
        getdata();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only in onDestroy, so refresh events are still delivered while the fragment
        // is stopped.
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

    @Override
    protected void initData() {

    }

    private void findViewInit() {
        // Views are looked up only while no track has been loaded; after the first successful
        // getdata, later onStart calls keep the existing references.
        if (tracksBean != null) return;
        scrollView = findViewById(R.id.scrollView_chart);
        tvMaxAltitude = findViewById(R.id.tv_chart_maxaltitude_value);
        tvMaxAltitudeUint = findViewById(R.id.tv_chart_maxaltitude_unit);
        tvMaxSpeed = findViewById(R.id.tv_chart_maxspeed_value);
        tvMaxSpeedUint = findViewById(R.id.tv_chart_maxspeed_unit);
        chartSpddeAltitude = findViewById(R.id.chart_speed_altitude);

        reportArcUp = findViewById(R.id.report_up);
        reportArcFlat = findViewById(R.id.report_flat);
        reportArcDownhill = findViewById(R.id.report_downhill);
        tvUp = findViewById(R.id.tv_track_slope_up);
        tvFloat = findViewById(R.id.tv_track_slope_flat);
        tvDown = findViewById(R.id.tv_track_slope_down);

        llChartCadence = findViewById(R.id.ll_char_cadence);
        tvAvgCadence = findViewById(R.id.tv_chart_avgcadence_value);
        tvAvgCadenceUnit = findViewById(R.id.tv_chart_avgcadence_unit);
        tvMaxCadence = findViewById(R.id.tv_chart_maxcadence_value);
        tvMaxCadenceUint = findViewById(R.id.tv_chart_maxcadence_unit);
        chartCadence = findViewById(R.id.chart_cadence);

        linearLayoutStvCadence = findViewById(R.id.ll_stv_cadence);
        stvCadence1 = findViewById(R.id.stv_cadence1);
        stvCadence2 = findViewById(R.id.stv_cadence2);
        stvCadence3 = findViewById(R.id.stv_cadence3);
        stvCadence4 = findViewById(R.id.stv_cadence4);
        stvCadence5 = findViewById(R.id.stv_cadence5);

        linearLayoutStvHeart = findViewById(R.id.ll_stv_heart);
        stvHeart1 = findViewById(R.id.stv_heart1);
        stvHeart2 = findViewById(R.id.stv_heart2);
        stvHeart3 = findViewById(R.id.stv_heart3);
        stvHeart4 = findViewById(R.id.stv_heart4);
        stvHeart5 = findViewById(R.id.stv_heart5);

        llChartHeart = findViewById(R.id.ll_char_heart);
        tvAvgHeart = findViewById(R.id.tv_chart_avgheart_value);
        tvAvgHeartUint = findViewById(R.id.tv_chart_avgheart_unit);
        tvMaxHeart = findViewById(R.id.tv_chart_maxheart_value);
        tvMaxHeartUint = findViewById(R.id.tv_chart_maxheart_unit);
        charHeart = findViewById(R.id.chart_heart);

        llChartPower = findViewById(R.id.ll_char_power);
        tvAvgPower = findViewById(R.id.tv_chart_avgpower_value);
        tvAvgPowerUnit = findViewById(R.id.tv_chart_avgpower_unit);
        tvMaxPower = findViewById(R.id.tv_chart_maxpower_value);
        tvMaxPowerUint = findViewById(R.id.tv_chart_maxpower_unit);
        charPower = findViewById(R.id.chart_power);
    }

    /**
     * Track summary row loaded by getdata and read by every init* helper and by getImage; it stays
     * null until a matching track is found.
     */
    TracksBean tracksBean;

    private void getdata() {
        // Returns early when no track matches userID and mStartTime, leaving every chart and text
        // unchanged.
        List<TracksBean> list = LoveDao.quermmTrackListOne(userID,mStartTime);
        if (list.size() == 0) {
            return;
        }
        tracksBean = list.get(0);
        this.pointBeanList = LoveDao.quermmPoint(userID,tracksBean.getSingleTrackid());
        if (tracksBean == null) return;

        LogUtil.e("char -->> getdata ySpeed.size = " + ySpeed1.size() +

                "maxspeed = " + tracksBean.getMaxSpeed() + ".minhaiba = " +
                ",maxhaiba = " + tracksBean.getMaxHaiba());
        if (pointBeanList != null) {

            int pointBeanListSize = pointBeanList.size();
            LogUtil.e("fm char pointBeanList.size = " + pointBeanListSize);
            // With fewer than two points nothing is drawn, and the layout keeps whatever it showed
            // before.
            if (pointBeanListSize < 2) return;

            // 过滤去点 的区间
            int range = pointBeanListSize / 200;
            LogUtil.e("过滤去点区间 range = " + range);
            if (range < 2) {
                range = 1;
            }
            // Series built by an earlier call are reused as they are; the zone counters are also
            // filled only in the else branch, so they are not counted twice.
            if (ySpeed1.size() > 0) {
                LogUtil.e(" 数据加载完成，不再加载");
            } else {
                ySpeed1.clear();
                yAltitude1.clear();
                yCadence1.clear();
                yHeart1.clear();
                yPower1.clear();

                // Each optional chart is turned on from the track summary: average cadence of at
                // least 1, average heart rate of at least 60, and maximum power above 0.
                if (tracksBean.getCadence() < 1) {
                    showCadence = false;
                } else {
                    showCadence = true;
                }
                if (tracksBean.getHeartrete() < 60) {
                    showHeart = false;
                } else {
                    showHeart = true;
                }
                if (tracksBean.getMax_power() <= 0) {
                    showPower = false;
                } else {
                    showPower = true;
                }
                for (int i = 0; i < pointBeanList.size(); i++) {
                    PointBean pointBean = pointBeanList.get(i);
                    float speed = pointBean.getSpeed();
                    float distance = pointBean.getDistance() / 1000f;
                    // The cap is the track's max speed, or 150 when that is not positive. A point
                    // speed above the cap is divided by 100. For example, with max speed 40, a
                    // stored 3500 is plotted as 35.
                    float min = tracksBean.getMaxSpeed() > 0 ? tracksBean.getMaxSpeed() : 150;
                    if (speed > min) {
                        speed = (speed / 100);
                    }
                    // 取 最后一个点 加进去
                    if (i % range == 0 || i == pointBeanList.size() - 1) {
                        // Flag -1 makes getavgvalueSpeed divide the sums by the group size into
                        // avgValue and then reset them; avgValue is read right after this call.
                        getavgvalueSpeed(distance, speed, pointBean.getHaiba(), pointBean.getCadence(),
                                pointBean.getHeartrete(), pointBean.getPower(), -1);
                        // 添加该组的平均值到集合中
                        ySpeed1.add(new Entry(avgValue[0], avgValue[1]));

                        // Offset for altitude: 0 when the lowest altitude is positive, otherwise
                        // the lowest altitude itself. Subtracting a negative minimum lifts every
                        // point so the series starts at 0. For example, a minimum of -20 moves 5 m
                        // to 25; the right-axis formatter in initLineChart adds the minimum back.
                        float leaseHaiBa = tracksBean.getLeasthaiba() > 0 ? 0 : tracksBean.getLeasthaiba();
                        yAltitude1.add(new Entry(avgValue[0], avgValue[2] - leaseHaiBa));
                        if (showCadence) {
                            yCadence1.add(new Entry(avgValue[0], avgValue[3]));
                        }
                        if (showHeart) {
                            yHeart1.add(new Entry(avgValue[0], avgValue[4]));
                        }
                        if (showPower) {
                            yPower1.add(new Entry(avgValue[0], avgValue[5]));
                        }

                    } else {
                        // Flag 1 only adds this point to the running sums without closing the
                        // group.
                        getavgvalueSpeed(distance, speed, pointBean.getHaiba(), pointBean.getCadence(),
                                pointBean.getHeartrete(), pointBean.getPower(), 1);

                    }
                    // Cadence is counted per point, not per group. The first point and zero
                    // cadence are skipped. Bins 1 to 4 cover up to 60, 61 to 80, 81 to 95 and 96
                    // to 160; anything above 160 falls into bin 0, shown as unknown.
                    if (showCadence) {
                        int cadence = pointBean.getCadence();
                        if (i != 0 && cadence > 0) {
                            if (cadence <= 60) {
                                arrCadenceCount[1]++;
                            } else if (cadence > 60 && cadence <= 80) {
                                arrCadenceCount[2]++;
                            } else if (cadence > 80 && cadence <= 95) {
                                arrCadenceCount[3]++;
                            } else if (cadence > 95 && cadence <= 160) {
                                arrCadenceCount[4]++;
                            } else {
                                arrCadenceCount[0]++;   //未知
                            }
                        }
                    }
                    if (showHeart) {
                        int heartrete = pointBean.getHeartrete();
                        // The heart zones add up the point's delta time, not point counts. arr
                        // holds four ascending thresholds from HeartRangUtil, and values above
                        // arr[3] go to bin 4.
                        if (i != 0 && heartrete >= 0) {
                            if (heartrete <= arr[0]) {
                                arrHeartTime[0] += pointBean.getDeltatime();
                            } else if (heartrete <= arr[1]) {
                                arrHeartTime[1] += pointBean.getDeltatime();
                            } else if (heartrete <= arr[2]) {
                                arrHeartTime[2] += pointBean.getDeltatime();
                            } else if (heartrete <= arr[3]) {
                                arrHeartTime[3] += pointBean.getDeltatime();
                            } else if (heartrete > arr[3]) {
                                arrHeartTime[4] += pointBean.getDeltatime();
                            }
                        }

                    }
                }
            }
            LogUtil.e("ySpeed1.size()" + ySpeed1.size());
            // Both main series are thinned with the Douglas-Peucker helper using a tolerance of
            // 0.2 before drawing; the raw lists stay untouched for later calls.
            List<Entry> listDD = DouglasPeuckerUtil.getDouglasPeuckerEntry(ySpeed1, 0.2);
            LogUtil.e("listDD.size()" + listDD.size());
            List<Entry> listHaiba = DouglasPeuckerUtil.getDouglasPeuckerEntry(yAltitude1, 0.2);
            initLineChart(chartSpddeAltitude, listDD, listHaiba);
            initDataTextViewData();
            initSectionTextViewData();
            initReportArcData();
            // The cadence and heart sections are hidden completely, including chart, header row
            // and zone bars, when their flag is off or no entry was produced.
            if (showCadence && yCadence1.size() > 0) {
                initLineChartOne(chartCadence, yCadence1, tracksBean.getMaxCadence(), 1);
            } else {
                chartCadence.setVisibility(View.GONE);
                llChartCadence.setVisibility(View.GONE);
                linearLayoutStvCadence.setVisibility(View.GONE);
            }
            if (showHeart && yHeart1.size() > 0) {
                // The heart chart's y axis goes 20 above the recorded maximum, so the peak does
                // not touch the top edge.
                int maxHeartRate = tracksBean.getMaxHeartrete() + 20;
                initLineChartOne(charHeart, yHeart1, maxHeartRate, 2);
            } else {
                charHeart.setVisibility(View.GONE);
                llChartHeart.setVisibility(View.GONE);
                linearLayoutStvHeart.setVisibility(View.GONE);
            }
            LogUtil.e("tracksBean.getMax_power() = " + tracksBean.getMax_power() + ",yPower.size() = " + yPower1.size());
            // Power checks the max power for nonzero and asks for more than one entry, while
            // showPower uses a greater-than-zero test; the section is made visible here because
            // the layout may start hidden.
            if (tracksBean.getMax_power() != 0 && yPower1.size() > 1) {
                llChartPower.setVisibility(View.VISIBLE);
                tvAvgPower.setText("" + tracksBean.getAvg_power());
                tvAvgPowerUnit.setText(getResources().getString(R.string.txt_avg_power1));
                tvMaxPower.setText("" + tracksBean.getMax_power());
                tvMaxPowerUint.setText(getResources().getString(R.string.txt_max_power1));
                initLineChartOne(charPower, yPower1, tracksBean.getMax_power() + 20, 3);
            } else {
                llChartPower.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Splits the total distance into climb, flat and descent. Flat distance is what remains after
     * up and down are taken away. Nothing is set when the total is not positive.
     */
    private void initReportArcData() {
        float allJuJi = tracksBean.getHangAllJuLi();
        if (allJuJi <= 0) {
            return;
        }
        float up = tracksBean.getUpDistance();
        float down = tracksBean.getDownDistance();
        float floatRoad = allJuJi - up - down;  // 平路
        LogUtil.e("alljuji = " + allJuJi + ",上坡 = " + up + " ， 平路 = " + floatRoad + "，下坡 = " + down);
        tvUp.setText(UnitUtil.getUnitJuliKm(up / 1000f, mUnit, 1));
        tvDown.setText(UnitUtil.getUnitJuliKm(down / 1000f, mUnit, 1));
        tvFloat.setText(UnitUtil.getUnitJuliKm(floatRoad / 1000f, mUnit, 1));
        // Up and down shares are rounded to one decimal, and flat is derived as 100 minus both, so
        // the three arcs add to 100. For example, total 10000, up 2500, down 2000 gives 25.0, 20.0
        // and 55.0.
        float upTmp = StringFormatUtils.getBigDecimalFloatOne(up / allJuJi * 100.0);
        float downTmp = StringFormatUtils.getBigDecimalFloatOne(down / allJuJi * 100.0);
        float floatTmp = StringFormatUtils.getBigDecimalFloatOne(100 - upTmp - downTmp);
        reportArcUp.setData(upTmp, 1, "%", "上坡");
        reportArcFlat.setData(floatTmp, 2, "%", "平路");
        reportArcDownhill.setData(downTmp, 3, "%", "下坡");
    }

    /**
     * Fills the header values from the track summary. The labels pair a localized caption with a
     * unit string, and the numbers share the typeface inherited from the base class.
     */
    private void initDataTextViewData() {
        tvAvgCadence.setText(tracksBean.getCadence() + "");
        tvAvgCadenceUnit.setText(getString(R.string.txt_avg_cadence) + " " + getString(R.string.txt_unit_cadence_ch));
        tvMaxCadence.setText(tracksBean.getMaxCadence() + "");
        tvMaxCadenceUint.setText(getString(R.string.txt_max_cadence) + " " + getString(R.string.txt_unit_cadence_ch));
        tvAvgHeart.setText(tracksBean.getHeartrete() + "");
        tvAvgHeartUint.setText(getString(R.string.txt_avg_heart) + " " + getString(R.string.txt_unit_heart_ch));
        tvMaxHeart.setText(tracksBean.getMaxHeartrete() + "");
        tvMaxHeartUint.setText(getString(R.string.txt_max_heart) + " " + getString(R.string.txt_unit_heart_ch));

        tvMaxSpeed.setTypeface(typeface);
        tvMaxAltitude.setTypeface(typeface);
        tvAvgCadence.setTypeface(typeface);
        tvMaxCadence.setTypeface(typeface);
        tvMaxHeart.setTypeface(typeface);
        tvAvgHeart.setTypeface(typeface);
        tvMaxPower.setTypeface(typeface);
        tvAvgPower.setTypeface(typeface);

        // When mUnit is true, the metric unit strings are used and altitude is shown as stored.
        // Otherwise altitude is multiplied by UnitUtil.ChangeHeightUnitM_TO_FT and the alternate
        // unit strings are used.
        tvMaxSpeed.setText(UnitUtil.getUnitJuliKm(tracksBean.getMaxSpeed(), mUnit, 0));
        if (mUnit) {
            tvMaxSpeedUint.setText(getString(R.string.txt_max_speed) + " " + getString(R.string.txt_unit_speed_ch));
            tvMaxAltitude.setText(StringFormatUtils.getDoubleInt(tracksBean.getMaxHaiba() * (1.0)));
            tvMaxAltitudeUint.setText(getString(R.string.txt_max_altitude) + " " + getString(R.string.txt_unit_distance_m_ch));
        } else {
            tvMaxSpeedUint.setText(getString(R.string.txt_max_speed) + " " + getString(R.string.txt_unit_speed_en));
            tvMaxAltitude.setText(StringFormatUtils.getDoubleInt(tracksBean.getMaxHaiba() * UnitUtil.ChangeHeightUnitM_TO_FT));
            tvMaxAltitudeUint.setText(getString(R.string.txt_max_altitude) + " " + getString(R.string.txt_unit_distance_m_en));
        }
    }

    /**
     * Turns the counters built in getdata into zone bars. Each bar's pixel width is its share of
     * 35/36 of the screen width. For example, a 1080 px screen gives 1050 px, so a 10% zone is 105
     * px wide.
     */
    private void initSectionTextViewData() {
        int screenWidth = DensityUtil.getScreenWidthSize(mContext);
        LogUtil.e("屏幕 width = " + screenWidth);
        int width = screenWidth * 35 / 36;
        if (showCadence && yCadence1.size() > 0) {
            // 踏频
            int total = arrCadenceCount[0] + arrCadenceCount[1] + arrCadenceCount[2] + arrCadenceCount[3]
                    + arrCadenceCount[4];
            if (total == 0) {
                showCadence = false;
            }
            // Fractions use the cadence bins. Bar 1 shows the unknown share, and bars 2 to 5 show
            // bins 1 to 4 with labels from arrCadenceStr.
            double sectionHour2 = arrCadenceCount[2] * 1.0 / total;
            double sectionHour3 = arrCadenceCount[3] * 1.0 / total;
            double sectionHour1 = arrCadenceCount[1] * 1.0 / total;
            double sectionHour4 = arrCadenceCount[4] * 1.0 / total;
            // 剩下全是未知
            double sectionHourUnKonwn = 1 - sectionHour1 - sectionHour2 - sectionHour3 - sectionHour4;
            if (sectionHourUnKonwn < 0) {
                sectionHourUnKonwn = 0;
            }
            stvCadence1.setSectiondata(R.color.heart_zone_bg1, getString(R.string.txt_cad_unknown), arrCadenceStr[0],
                    StringFormatUtils.getDoubleOne(sectionHourUnKonwn * 100) + "%", "", false, (int) (sectionHourUnKonwn * width));
            stvCadence2.setSectiondata(R.color.heart_zone_bg2, getString(R.string.txt_cad_color2), arrCadenceStr[1],
                    StringFormatUtils.getDoubleOne(sectionHour1 * 100) + "%", "", false, (int) (sectionHour1 * width));
            stvCadence3.setSectiondata(R.color.heart_zone_bg3, getString(R.string.txt_cad_color3), arrCadenceStr[2],
                    StringFormatUtils.getDoubleOne(sectionHour2 * 100) + "%", "", false, (int) (sectionHour2 * width));
            stvCadence4.setSectiondata(R.color.heart_zone_bg4, getString(R.string.txt_cad_color4), arrCadenceStr[3],
                    StringFormatUtils.getDoubleOne(sectionHour3 * 100) + "%", "", false, (int) (sectionHour3 * width));
            stvCadence5.setSectiondata(R.color.heart_zone_bg5, getString(R.string.txt_cad_color5), arrCadenceStr[4],
                    StringFormatUtils.getDoubleOne(sectionHour4 * 100) + "%", "", false, (int) (sectionHour4 * width));
        }
        if (showHeart && yHeart1.size() > 0) {

            // 心率
            int totalHeartTime = arrHeartTime[0] + arrHeartTime[1] + arrHeartTime[2] + arrHeartTime[3]
                    + arrHeartTime[4];
            LogUtil.e("totalHeartTime = " + totalHeartTime);
            // The zone total becomes the track's total time when it is zero or negative, or when
            // it exceeds that total time. Any gap between total time and bins 1 to 4 then shows up
            // in the first bar.
            if (totalHeartTime > tracksBean.getAllTime() || totalHeartTime <= 0) {
                totalHeartTime = tracksBean.getAllTime();
            }

            int allZone2 = arrHeartTime[2];
            int allZone3 = arrHeartTime[3];
            int allZone4 = arrHeartTime[4];
            int allZone1 = arrHeartTime[1];

            // The local names are shifted by one: sectionHour2 uses bin 1, sectionHour3 uses bin
            // 2, sectionHour5 uses bin 3 and sectionHour6 uses bin 4. For example, bins
            // {60,120,300,200,20} with total time 800 keep the total at 700, so bar 2 shows
            // 120/700 ≈ 17.1%.
            double sectionHour2 = allZone1 * 1.0 / totalHeartTime;
            double sectionHour3 = allZone2 * 1.0 / totalHeartTime;
            double sectionHour5 = allZone3 * 1.0 / totalHeartTime;
            double sectionHour6 = allZone4 * 1.0 / totalHeartTime;
            // The first bar's share is the total minus bins 1 to 4. This is bin 0 when the summed
            // total was kept, or the rest of the track time when it was replaced.
            double sectionHourUnKonwn = (totalHeartTime - allZone2 - allZone3 - allZone4 - allZone1) * 1.0 / totalHeartTime;
            stvHeart1.setSectiondata(R.color.heart_zone_bg1, getString(R.string.txt_heart_zone_new1), arrHeartStr[0],
                    StringFormatUtils.getDoubleOne(sectionHourUnKonwn * 100) + "%",
                    DateUtils.getms2HMS((int) (totalHeartTime - allZone2 - allZone3 - allZone4 - allZone1)), true, (int) (sectionHourUnKonwn * width));
            stvHeart2.setSectiondata(R.color.heart_zone_bg2, getString(R.string.txt_heart_zone_new2), arrHeartStr[1],
                    StringFormatUtils.getDoubleOne(sectionHour2 * 100) + "%", DateUtils.getms2HMS(arrHeartTime[1]), true,
                    (int) (sectionHour2 * width));
            stvHeart3.setSectiondata(R.color.heart_zone_bg3, getString(R.string.txt_heart_zone_new3), arrHeartStr[2],
                    StringFormatUtils.getDoubleOne(sectionHour3 * 100) + "%", DateUtils.getms2HMS(arrHeartTime[2]), true,
                    (int) (sectionHour3 * width));
            stvHeart4.setSectiondata(R.color.heart_zone_bg4, getString(R.string.txt_heart_zone_new4), arrHeartStr[3],
                    StringFormatUtils.getDoubleOne(sectionHour5 * 100) + "%", DateUtils.getms2HMS(arrHeartTime[3]), true,
                    (int) (sectionHour5 * width));
            stvHeart5.setSectiondata(R.color.heart_zone_bg5, getString(R.string.txt_heart_zone_new5), arrHeartStr[4],
                    StringFormatUtils.getDoubleOne(sectionHour6 * 100) + "%", DateUtils.getms2HMS(arrHeartTime[4]), true,
                    (int) (sectionHour6 * width));
        }
    }

    /**
     * Draws speed on the left axis and altitude on the right. When the chart already holds data,
     * only the two datasets' values are swapped and the chart is notified, which keeps the axis
     * setup; otherwise the chart is fully configured.
     */
    private void initLineChart(LineChart lineChart, List<Entry> entries1, List<Entry> entries2) {
        LogUtil.e("entries1.size = " + entries1.size() + ",entries2.size = " + entries2.size());
        /***图表设置***/
        lineChart.setDrawBorders(false);  //是否在折线图上添加边框

        lineChart.setPinchZoom(true);
        lineChart.setScaleEnabled(false);
        // Touch is off, so the zoom settings above have no visible effect, and the chart stays a
        // static picture for the long screenshot.
        lineChart.setTouchEnabled(false);

        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LogUtil.e("lineChart.getData().getDataSetCount() = " + lineChart.getData().getDataSetCount());
            LineDataSet lineDataSet1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            // This path expects dataset index 1 to exist, which is true only for a chart first
            // built by the else branch below.
            LineDataSet lineDataSet2 = (LineDataSet) lineChart.getData().getDataSetByIndex(1);
            lineDataSet1.setValues(entries1);
            lineDataSet2.setValues(entries2);

            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            //设置数据
            LineDataSet lineDataSet1 = new LineDataSet(entries1, "速度");
            lineDataSet1.setColor(getResources().getColor(R.color.chart_line_speed));//折线颜色
            lineDataSet1.setLineWidth(1f);   //线宽
            lineDataSet1.setDrawCircles(false);
            lineDataSet1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            lineDataSet1.setDrawFilled(false);

            LineDataSet lineDataSet2 = new LineDataSet(entries2, "海拔");
            lineDataSet2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            lineDataSet2.setColor(getResources().getColor(R.color.chart_line_altitude));
            lineDataSet2.setLineWidth(1f);
            lineDataSet2.setDrawCircles(false);
            lineDataSet2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            lineDataSet2.setFillColor(getResources().getColor(R.color.chart_line_altitude));
            // Only the altitude line is filled, so it reads as a terrain profile behind the speed
            // line.
            lineDataSet2.setDrawFilled(true);
            //得到线条里的数据
            LineData lineData = new LineData(lineDataSet1, lineDataSet2);
            lineChart.setNoDataText("暂无数据");  //当图表数据为空时的显示文本
            lineData.setDrawValues(false);//是否在折线图上添加数据

            //x轴属性设置
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //设置x轴在底部
            xAxis.setGranularity(1f);  //X轴每格差值
            xAxis.setAxisMinimum(0f);
            xAxis.setDrawGridLines(false);  //不显示网格线
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Labels truncate the averaged distance to whole km. With mUnit true they
                    // append "km"; otherwise UnitUtil formats the value.
                    int index = (int) value;
                    if (mUnit) {
                        return index + "km";
                    } else {
                        return UnitUtil.getUnitJuliKmToInt(index, mUnit, 1);
                    }
                }
            });
            //左边Y轴设置
            YAxis yAxis = lineChart.getAxisLeft();    //获取左边y轴
            yAxis.setAxisLineColor(getResources().getColor(R.color.transparent));        //设置Y轴颜色
            yAxis.setDrawGridLines(false);
            yAxis.setTextColor(getResources().getColor(R.color.chart_line_altitude));    //设置标签的颜色
            yAxis.setGranularity(1f);          //设置每格差值，设置后间隔相同
            yAxis.setLabelCount(5, false);    //设置y轴上标签的数量
            yAxis.setAxisMinimum(0f);       //设置Y轴最小值
            // The left axis runs from 0 to the track's max speed plus 1, so capped point speeds
            // fit under it.
            yAxis.setAxisMaximum(tracksBean.getMaxSpeed() + 1f); //设置Y轴最大值
            yAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (mUnit) {
                        return value + "";
                    } else {
                        return UnitUtil.getTransitionSpeedToInt(value, mUnit, 0);
                    }
                }
            });

            //右边Y轴设置
            YAxis yAxisRight = lineChart.getAxisRight();       //获取右边y轴
            yAxisRight.setAxisLineColor(getResources().getColor(R.color.transparent));        //设置Y轴颜色
            yAxisRight.setDrawGridLines(false);
            yAxisRight.setGranularity(1f);          //设置每格差值，设置后间隔相同
            yAxisRight.setLabelCount(5, false);    //设置y轴上标签的数量
            float leasthaiba = tracksBean.getLeasthaiba();
            float maxHaiBa = tracksBean.getMaxHaiba();
            float min = 0;
            // When the lowest altitude is negative, the axis starts at 0 and its top is raised by
            // that amount, to match the shift applied to yAltitude1. Otherwise the axis starts at
            // the lowest altitude. For example, min -20 and max 100 give an axis of 0 to 132.
            if (leasthaiba < 0) {
                maxHaiBa -= tracksBean.getLeasthaiba();
            } else {
                min = leasthaiba;
            }
            // The top has a 10% margin above the (possibly shifted) maximum.
            yAxisRight.setAxisMaximum((float) (maxHaiBa + 0.1 * maxHaiBa)); //设置Y轴最大值
            yAxisRight.setAxisMinimum(min);       //设置Y轴最小值
            yAxisRight.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Undoes the shift for display, so with a minimum of -20 the grid value 50 is
                    // labelled 30; labels are cut to whole numbers.
                    return String.valueOf((int) (tracksBean.getLeasthaiba() < 0 ? value + tracksBean.getLeasthaiba() : value));
                }
            });

            // 设置 legend
            Legend legend = lineChart.getLegend();
            legend.setEnabled(false);

            //设置图表数据
            Description description = new Description();
            description.setEnabled(false);
            lineChart.setDescription(description);

            lineChart.setData(lineData);
            lineChart.invalidate();
        }

    }

    /**
     * Draws one filled series against the left axis from 0 to max. Callers pass type 1 for
     * cadence, 2 for heart rate and 3 for power to pick the line colour. The points are simplified
     * before drawing, and an existing chart only has its values replaced.
     */
    private void initLineChartOne(LineChart lineChart, List<Entry> entries, int max, int type) {
        LogUtil.e("entries1.size = " + entries.size() + ",max = " + max);
        List<Entry> listEntry = DouglasPeuckerUtil.getDouglasPeuckerEntry(entries, 0.2);
        LogUtil.e("entries.size = " + listEntry.size() + ",max = " + max);
        /***图表设置***/
        lineChart.setDrawBorders(false);  //是否在折线图上添加边框

        lineChart.setPinchZoom(true);
        lineChart.setScaleEnabled(false);
        lineChart.setTouchEnabled(false);
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LogUtil.e("lineChart.getData().getDataSetCount() = " + lineChart.getData().getDataSetCount());
            LineDataSet lineDataSet1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            lineDataSet1.setValues(listEntry);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            //设置数据
            LineDataSet lineDataSet1 = new LineDataSet(listEntry, "");
            // A type outside 1 to 3 keeps the dataset's default colour.
            if (type == 1) {
                lineDataSet1.setColor(getResources().getColor(R.color.slope_down));//折线颜色
            } else if (type == 2) {
                lineDataSet1.setColor(getResources().getColor(R.color.chart_line_heart));//折线颜色
            } else if (type == 3) {
                lineDataSet1.setColor(getResources().getColor(R.color.slope_flat));//折线颜色
            }
            lineDataSet1.setDrawFilled(true);
            lineDataSet1.setFillColor(getResources().getColor(R.color.chart_fill_speed));
            lineDataSet1.setLineWidth(1f);   //线宽

            lineDataSet1.setDrawCircles(false);
            lineDataSet1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            //得到线条里的数据
            LineData lineData = new LineData(lineDataSet1);

            YAxis yAxisRight = lineChart.getAxisRight();       //获取右边y轴
            // The right axis is turned off because only one series is plotted.
            yAxisRight.setEnabled(false);
            YAxis yAxis = lineChart.getAxisLeft();    //获取左边y轴
            yAxis.setAxisLineColor(getResources().getColor(R.color.transparent));        //设置Y轴颜色
            yAxis.setDrawGridLines(false);
            yAxis.setGranularity(1f);          //设置每格差值，设置后间隔相同
            yAxis.setLabelCount(5, false);    //设置y轴上标签的数量
            yAxis.setAxisMinimum(0f);       //设置Y轴最小值
            yAxis.setAxisMaximum(max); //设置Y轴最大值
            lineChart.setNoDataText("暂无数据");  //当图表数据为空时的显示文本
            lineData.setDrawValues(false);//是否在折线图上添加数据

            //x轴属性设置
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //设置x轴在底部
            xAxis.setGranularity(1f);  //X轴每格差值
            xAxis.setAxisMinimum(0f);
            xAxis.setDrawGridLines(false);  //不显示网格线
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Same distance labels as the main chart, so the x axes line up when the
                    // charts are stacked in the scroll view.
                    int position = (int) value;
                    if (mUnit) {
                        return position + "km";
                    } else {
                        return UnitUtil.getUnitJuliKmToInt(position, mUnit, 1);
                    }
                }
            });

            // 设置 legend
            Legend legend = lineChart.getLegend();
            legend.setEnabled(false);

            //设置图表数据
            Description description = new Description();
            description.setEnabled(false);
            lineChart.setDescription(description);

            lineChart.setData(lineData);
            lineChart.invalidate();
        }

    }


    /**
     * arr holds four heart-rate thresholds and arrHeartStr holds five matching labels; both are
     * replaced by initHeartArray before getdata runs.
     */
    private int[] arr = new int[4];
    private String[] arrHeartStr = new String[5];
    /**
     * Cadence zone labels; index 0 is the unknown bin, and the other texts match the limits tested
     * in getdata.
     */
    private String[] arrCadenceStr = {"--", "0 - 60", "60 -80", "80 - 95", "95 - 160"};
    /**
     * Per-zone totals filled by getdata and read by initSectionTextViewData. Cadence holds point
     * counts, while heart holds summed delta time.
     */
    int[] arrCadenceCount = {0, 0, 0, 0, 0};
    int[] arrHeartTime = {0, 0, 0, 0, 0};
    /**
     * Chart visibility flags set from the track summary in getdata; initSectionTextViewData can
     * turn showCadence off when no cadence point was counted.
     */
    boolean showCadence = false;
    boolean showHeart = false;
    boolean showPower = false;

    /**
     * Loads the heart-zone limits and labels for the current context; onStart calls this before
     * getdata so the binning uses them.
     */
    private void initHeartArray() {
        arr = HeartRangUtil.initHeartArray(mContext);
        arrHeartStr = HeartRangUtil.initHeartStringRang(mContext);
    }


    /**
     * 生成长截图
     */
    public void getImage() {
        // Requires getdata to have loaded tracksBean. An empty track id still yields the file name
        // "image_.png".
        String tmp = tracksBean.getSingleTrackid();
        String trackId = "";
        if (!TextUtils.isEmpty(tmp)) {
            trackId = tmp;
        }
        File f = new File(CacheUtils.getSaveDir("img_char"), "image_" + trackId + ".png");
        // The PNG acts as a cache: an existing file for this track is never redrawn, so later data
        // changes do not reach an image already saved.
        if (!f.exists()) {
            getLongScreenViewBitmap(scrollView, 2, f);
        }
    }


    /**
     * Renders the whole scroll view at the given scale through LongScreenshotUtil and writes it as
     * a PNG at full quality. Nothing is written when no bitmap comes back.
     */
    private void getLongScreenViewBitmap(ScrollView chart, int scale, File file) {
        // 允许当前窗口保存缓存信息
        chart.setDrawingCacheEnabled(true);
        // 生成长按控件的截图截图
        chart.buildDrawingCache(true);
        Bitmap b = LongScreenshotUtil.getBitmapByView(chart, scale);
        // 当截取的图片为空时 不保存
        chart.setDrawingCacheEnabled(false);
        if (b == null) {
            LogUtil.e("没有数据。不保存数据显示");
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The compress result is only logged; a false value still goes on to flush and close.
            boolean boo = b.compress(Bitmap.CompressFormat.PNG, 100, out);
            LogUtil.e("保存表格长截图 成功 b = " + boo);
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
            LogUtil.e("保存表格长截图 error = " + e.toString());
        }
    }

    private double getPointKcal(double distance, double time) {
        LogUtil.e("distance = " + distance + ", time = " + time);
        // 消耗的卡路里
        double cal = distance * 70.56 / 1000 * 0.2388458966274959;
        double sport = time * 1.522776E06 / 24 / 3600;
        double allCal = cal + sport;
        return allCal;
    }

    // 分组求平均用的累加值
    float sumSpeed = 0f;
    float sumAltitude = 0f;
    float sumCadence = 0f;
    float sumHeart = 0f;
    float sumPower = 0f;
    float xDistance = 0f;
    int count = 0;
    /**
     * Averages of the group that was just closed: index 0 distance in km, 1 speed, 2 altitude, 3
     * cadence, 4 heart rate, 5 power.
     */
    float[] avgValue = new float[6];

    /**
     * Adds one point to the running sums. With flag -1 it also writes each sum divided by the
     * group size into avgValue and resets the sums for the next group. For example, speeds 10, 12
     * and 14 closed on the third point give 12.
     */
    private void getavgvalueSpeed(float xv, float yv, float altitudeV, float cadence, int heart, int power, int flag) {
        sumSpeed = sumSpeed + yv;
        sumAltitude = sumAltitude + altitudeV;
        sumCadence = sumCadence + cadence;
        sumHeart = sumHeart + heart;
        sumPower = sumPower + power;
        xDistance = xDistance + xv;
        count++; //组数+1
        // The count is at least 1 after the increment, so the division is never by zero.
        if (count != 0 && flag == -1) {
            avgValue[0] = xDistance / count;
            avgValue[1] = sumSpeed / count; //得到每一组的平均数，添入图表数据集
            avgValue[2] = sumAltitude / count; //得到每一组的平均数，添入图表数据集
            avgValue[3] = sumCadence / count; //得到每一组的平均数，添入图表数据集
            avgValue[4] = sumHeart / count; //得到每一组的平均数，添入图表数据集
            avgValue[5] = sumPower / count; //得到每一组的平均数，添入图表数据集
            xDistance = 0;
            sumSpeed = 0;
            sumAltitude = 0;
            sumCadence = 0f;
            sumHeart = 0f;
            sumPower = 0f;
            count = 0;  //组数清零，继续下一组
        }
    }
}
