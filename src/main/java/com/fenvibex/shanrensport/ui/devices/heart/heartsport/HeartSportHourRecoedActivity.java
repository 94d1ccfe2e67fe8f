/*
 * Report screen for one stored session, picked by the startTime intent extra and the saved user
 * id, with its points loaded from LoveDao. initData makes one pass over the points. It finds the
 * lowest positive heart rate and counts upward crossings of the saved alarm threshold. It also
 * adds each point's time delta to one of five heart-rate zones and collects a thinned series of
 * chart entries. The results feed the summary tiles, the zone bars drawn by setSectionTextViewData
 * and the chart built by initLineChartOne. If no track matches, only the zone header text is set.
 */
package com.fenvibex.shanrensport.ui.devices.heart.heartsport;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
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
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.DensityUtil;
import com.fenvibex.shanrensport.utils.HeartRangUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.widget.GaiYaoTextView;
import com.fenvibex.shanrensport.widget.SectionTextView;
import com.fenvibex.shanrensport.widget.linechart.LineChartMarkerView;

import java.util.ArrayList;
import java.util.List;

public class HeartSportHourRecoedActivity extends MyActivity {
    private int startTime = 0;
    private GaiYaoTextView gtvMaxHeart;
    private GaiYaoTextView gtvAvgHeart;
    private GaiYaoTextView gtvRestingHeart;
    private GaiYaoTextView gtvNumber;
    private GaiYaoTextView gtvKacl;
    private GaiYaoTextView gtvSetp;
    private LineChart lineChart;
    /**
     * Alarm threshold in bpm, 180 until read from SPUtil; used to count crossings and as the
     * chart's limit line.
     */
    private int alarmValue = 180;
    /**
     * Replaced by the track's average in initData before any point can lower it.
     */
    private int minHeart = 180;
    /**
     * Count of readings that rose to alarmValue or above from a lower previous reading.
     */
    private int number = 0;
    /**
     * Summed deltatime of the points in each zone, zone 1 lowest; these totals are passed to
     * setSectionTextViewData.
     */
    private int zonHeart1 = 0, zonHeart2 = 0, zonHeart3 = 0, zonHeart4 = 0, zonHeart5 = 0, zonTotal = 0;
    private SectionTextView sectionTextView1;
    private SectionTextView sectionTextView2;
    private SectionTextView sectionTextView3;
    private SectionTextView sectionTextView4;
    private SectionTextView sectionTextView5;
    /**
     * Inclusive upper bounds of zones 1 to 4, with anything higher in zone 5; replaced in initData
     * by HeartRangUtil, and it must hold at least four values.
     */
    private int[] maxHeartZone = {90, 110, 130, 160};
    private TextView tvMaxHeart;
    private ArrayList<Entry> yHeart = new ArrayList<>();
    /**
     * Range labels for the five zones, read at indexes 0 to 4.
     */
    private String[] arrHeartStr;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_sport_hour_recoed;
    }

    @Override
    protected void initView() {
        // Key for the track query in initData; 0 when the extra is missing.
        startTime = getIntent().getIntExtra("startTime", 0);
        userID = (String) SPUtil.get(getApplicationContext(), "Userid", "");
        alarmValue = (int) SPUtil.get(mContext, "SensorConnect", "alarmValue", 180);
        lineChart = findViewById(R.id.chart_hour_record);

        gtvMaxHeart = findViewById(R.id.gtv_hour_record_maxheart);
        gtvAvgHeart = findViewById(R.id.gtv_hour_record_avgheart);
        gtvRestingHeart = findViewById(R.id.gtv_hour_record_restingheart);
        gtvKacl = findViewById(R.id.gtv_hour_record_kcal);
        gtvSetp = findViewById(R.id.gtv_hour_record_step);
        gtvNumber = findViewById(R.id.gtv_hour_record_number);
        tvMaxHeart = findViewById(R.id.tv_hour_record_maxheart);
        View bloodInfoView = findViewById(R.id.include_hour_record_bili);
        sectionTextView1 = bloodInfoView.findViewById(R.id.stv_vp_movement_heart1);
        sectionTextView2 = bloodInfoView.findViewById(R.id.stv_vp_movement_heart2);
        sectionTextView3 = bloodInfoView.findViewById(R.id.stv_vp_movement_heart3);
        sectionTextView4 = bloodInfoView.findViewById(R.id.stv_vp_movement_heart4);
        sectionTextView5 = bloodInfoView.findViewById(R.id.stv_vp_movement_heart5);
    }

    @Override
    protected void initData() {
        arrHeartStr = HeartRangUtil.initHeartStringRang(getApplicationContext());
        maxHeartZone = HeartRangUtil.initHeartArray(getApplicationContext());
        // Used only in the zone header text; 170 when nothing is saved.
        int max = (int) SPUtil.get(mContext, "HeartRange", "max", 170);
        tvMaxHeart.setText(getString(R.string.txt_heart_rate_zones) + "(" + getString(R.string.txt_max_heart) + max + " bpm)");

        List<TracksBean> tbs = LoveDao.quermmTrackListOne(userID, startTime);
        // Only the first matching track is used.
        if (tbs != null && tbs.size() > 0) {
            TracksBean tb = tbs.get(0);
            List<PointBean> list = LoveDao.quermmPoint(userID, tb.getSingleTrackid());


            int heartMax = tb.getMaxHeartrete();
            int heartAvg = tb.getHeartrete();
            double hangAllKcal = tb.getHangAllKcal() / 1000.0;
            String doubleInt = StringFormatUtils.getDoubleInt(hangAllKcal);
            int totalCycles = tb.getTotalCycles();


            int allSize = list.size();
            // Thinning step: every iHeartHz-th point plus the last is plotted. With 1000 points
            // the step is 2, giving 501 entries. Below 800 points the step is 1 and every point is
            // kept.
            int iHeartHz = allSize / 400;
            if (iHeartHz < 2) {
                iHeartHz = 1;
            }
            // Starting from the average means the resting value stays the average when no positive
            // reading is lower.
            minHeart = heartAvg;

            int rheartOld = 0;
            for (int i = 0; i < allSize; i++) {
                PointBean pointBean = list.get(i);
                int heart = pointBean.getHeartrete();
                // Zero readings are skipped here and leave rheartOld unchanged, so a dropout
                // between two high readings adds no new crossing.
                if (heart > 0) {
                    if (minHeart > heart) {
                        minHeart = heart;//安静心率
                    }

                    // Counts rising edges only: with alarm 180, readings 170, 185, 190, 175, 182
                    // give 2. rheartOld starts at 0, so a first positive reading already at or
                    // above the alarm counts once.
                    if (rheartOld < alarmValue && heart >= alarmValue) {//报警（分析）
                        number += 1;
                    }
                    rheartOld = heart;
                }

                // The first point's delta is left out. Zero readings are included and fall in zone
                // 1, while negative readings are skipped. With the defaults, 90 goes to zone 1, 91
                // to zone 2 and 161 to zone 5.
                if (i != 0 && heart >= 0) {
                    if (heart <= maxHeartZone[0]) {
                        zonHeart1 += pointBean.getDeltatime();
                    } else if (heart <= maxHeartZone[1]) {
                        zonHeart2 += pointBean.getDeltatime();
                    } else if (heart <= maxHeartZone[2]) {
                        zonHeart3 += pointBean.getDeltatime();
                    } else if (heart <= maxHeartZone[3]) {
                        zonHeart4 += pointBean.getDeltatime();
                    } else {
                        zonHeart5 += pointBean.getDeltatime();
                    }
                }


                // Chart x is this point's currenttime minus the track starttime; zero readings are
                // plotted too.
                int timeCurr = pointBean.getCurrenttime() - tb.getStarttime();
                if (i % iHeartHz == 0 || i == allSize - 1){
                    yHeart.add(new Entry(timeCurr, heart));
                }
            }

            int size = yHeart.size();
            LogUtil.e("yHeart.size() = " + size);
            // The last point is always added, so this holds whenever the point list is not empty.
            // An empty list leaves the chart and zone bars untouched, while the tiles below are
            // still filled.
            if (size > 0) {

                initLineChartOne(lineChart, yHeart, tb.getMaxHeartrete(), tb.getStarttime());
                LineChartMarkerView mv = new LineChartMarkerView(this, R.layout.layout_markerview, tb.getStarttime());
                lineChart.setMarker(mv);

                setSectionTextViewData(zonHeart1, zonHeart2, zonHeart3, zonHeart4, zonHeart5);
            }


            gtvMaxHeart.setTextValue(getString(R.string.txt_max_heart), heartMax + "", "bpm");
            gtvAvgHeart.setTextValue(getString(R.string.txt_avg_heart), heartAvg + "", "bpm");
            gtvRestingHeart.setTextValue(getString(R.string.txt_min_heart), minHeart + "", "bpm");

            gtvNumber.setTextValue(getString(R.string.txt_alarm_number), " " + number, " ");
            gtvKacl.setTextValue(getString(R.string.txt_kcal), doubleInt, "kcal");
            gtvSetp.setTextValue(getString(R.string.txt_total_pace_number), totalCycles + "", "s");

        }
    }

    private void setSectionTextViewData(int one, int two, int three, int foure, int five) {
        // The five bars share 35/36 of the screen width, e.g. 1080 gives 1050.
        int wSw = DensityUtil.getScreenWidthSize(mContext) * 35 / 36;
        int total = one + two + three + foure + five;
        // With no zone time at all the bars are left as they were.
        if (total <= 0) {
            return;
        }
        double OneNum = 1.0;
        double bz2Num = two * 1.0 / total;
        double bz3Num = three * 1.0 / total;
        double bz4Num = foure * 1.0 / total;
        double bz5Num = five * 1.0 / total;
        // Zone 1 is the remainder, so the five shares add up to 1. Totals 60, 30, 10, 0, 0 give
        // 60%, 30% and 10%, and bar widths of 630, 315 and 105 on 1050.
        OneNum = OneNum - bz2Num - bz3Num - bz4Num - bz5Num;
        sectionTextView1.setSectiondata(R.color.heart_zone_bg1, getResources().getString(R.string.txt_heart_zone_new1), arrHeartStr[0], StringFormatUtils.getDoubleOne(OneNum * 100) + "%", DateUtils.getms2HMS(one), true, (int) (OneNum * wSw));
        sectionTextView2.setSectiondata(R.color.heart_zone_bg2, getResources().getString(R.string.txt_heart_zone_new2), arrHeartStr[1], StringFormatUtils.getDoubleOne(bz2Num * 100) + "%", DateUtils.getms2HMS(two), true, (int) (bz2Num * wSw));
        sectionTextView3.setSectiondata(R.color.heart_zone_bg3, getResources().getString(R.string.txt_heart_zone_new3), arrHeartStr[2], StringFormatUtils.getDoubleOne(bz3Num * 100) + "%", DateUtils.getms2HMS(three), true, (int) (bz3Num * wSw));
        sectionTextView4.setSectiondata(R.color.heart_zone_bg4, getResources().getString(R.string.txt_heart_zone_new4), arrHeartStr[3], StringFormatUtils.getDoubleOne(bz4Num * 100) + "%", DateUtils.getms2HMS(foure), true, (int) (bz4Num * wSw));
        sectionTextView5.setSectiondata(R.color.heart_zone_bg5, getResources().getString(R.string.txt_heart_zone_new5), arrHeartStr[4], StringFormatUtils.getDoubleOne(bz5Num * 100) + "%", DateUtils.getms2HMS(five), true, (int) (bz5Num * wSw));
    }


    private void initGaiyaoData() {


    }

    /**
     * 折线图
     */
    private void initLineChartOne(LineChart chart, List<Entry> yVals1, int heartMax, int starttime) {

        // The general settings apply on every call. When the chart already holds a dataset, only
        // its values are swapped and the axes and limit line stay. Otherwise the chart is fully
        // built.
        LogUtil.e("entries1.size = " + yVals1.size() + ",max = " + heartMax);
        chart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.line_chat_bg_color));
        chart.setDrawBorders(false);
        chart.setPinchZoom(true);
        chart.setScaleEnabled(false);
        chart.setPaddingRelative(10, 0, 10, 0);

        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            LogUtil.e("lineChart.getData().getDataSetCount() = " + chart.getData().getDataSetCount());
            LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(yVals1, "");

            set1.setColor(ColorTemplate.rgb("#3ce1e7"));
            set1.setLineWidth(1f);
            set1.setDrawCircles(false);
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            LineData data = new LineData(set1);
            //关闭右边坐标轴
            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(false);
            YAxis left = chart.getAxisLeft();
            left.setAxisLineColor(getResources().getColor(R.color.white));
            left.setTextColor(getResources().getColor(R.color.white));
            left.setDrawGridLines(false);
            left.setLabelCount(5, false);
            left.setAxisMinimum(0);
            // Y axis runs from 0 to 15% above the track maximum, e.g. 160 gives 184.
            left.setAxisMaximum((float) (heartMax + heartMax * 0.15));

            chart.setNoDataText("" + getString(R.string.txt_no_data));

            data.setDrawValues(false);

            //底部x轴
            XAxis bottomAxis = chart.getXAxis();
            bottomAxis.setAxisLineColor(getResources().getColor(R.color.white));
            bottomAxis.setTextColor(getResources().getColor(R.color.white));
            bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            bottomAxis.setGranularity(1f);
            bottomAxis.setLabelCount(10, false);
            bottomAxis.setDrawGridLines(false);
            bottomAxis.setValueFormatter(new ValueFormatter() {

                @Override
                public String getFormattedValue(float value) {
                    // Shows whole hours: 5400 gives "1" and 3599 gives "0".
                    int h = (int) value / 3600;
                    String timehours = h + "";
                    return timehours;
                }
            });

            // Horizontal line at alarmValue on the left axis.
            LimitLine ll1 = new LimitLine(alarmValue, getString(R.string.txt_alarm_lin));
            ll1.setLabel(getString(R.string.txt_alarm_lin));
            ll1.setTextColor(Color.parseColor("#ff0000"));
            ll1.setLineWidth(1f);
            ll1.setEnabled(true);
            ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            ll1.setLineColor(Color.parseColor("#895dd8"));
            // Replaces the LEFT_TOP position set above, so the label sits right-bottom.
            ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            ll1.setTextSize(10f);
            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.addLimitLine(ll1);

            Legend legend = chart.getLegend();//设置标示
            legend.setEnabled(false);

            Description description = new Description();
            description.setEnabled(false);
            chart.setDescription(description);
            // setData with invalidate redraws the chart with the new data.
            chart.setData(data);
            chart.invalidate();

        }
    }
}
