/*
 * Loads one recorded run from the local database for the current user and the start time passed in
 * the arguments, then walks its points once. That pass builds three things together: per-kilometer
 * pace items, averaged speed, altitude and heart series, and cadence and heart-zone tallies. The
 * results fill a pace list, a speed/altitude chart with two axes, five heart-zone bars and a
 * heart-rate chart. Intermediate state lives in fields shared by getdata, getavgvalueSpeed and the
 * init methods. A MyTrackRefresh event reruns getdata, and getImage saves the whole scroll view as
 * a PNG.
 */
package com.fenvibex.shanrensport.ui.fragment.child.record;

import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.fenvibex.shanrensport.bean.GongliPeisuBean;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.event.MyTrackRefresh;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.ui.activity.details.TrackRunningActivity;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.DensityUtil;
import com.fenvibex.shanrensport.utils.HeartRangUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.LongScreenshotUtil;
import com.fenvibex.shanrensport.utils.RunCalculateUtil;
import com.fenvibex.shanrensport.utils.douglas.DouglasPeuckerUtil;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;
import com.fenvibex.shanrensport.widget.SectionTextView;
import com.fenvibex.shanrensport.widget.peisu.PeisuRecyclerView;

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
 * 运动轨迹图标分析界面
 */
public class RunningChartFragment extends MyFragment<TrackRunningActivity> {


    /**
     * Root scroll container; getImage renders its whole content into the long screenshot, not only
     * the part on screen.
     */
    ScrollView scrollView;

    TextView tvPeisu;
    TextView tvMaxPeisu;
    PeisuRecyclerView peisuRecyclerView;


    TextView tvMaxAltitude;
    TextView tvMaxAltitudeUint;
    TextView tvMaxSpeed;
    TextView tvMaxSpeedUint;
    LineChart chartSpddeAltitude;

    LinearLayout linearLayoutStvHeart;
    SectionTextView stvHeart1;
    SectionTextView stvHeart2;
    SectionTextView stvHeart3;
    SectionTextView stvHeart4;
    SectionTextView stvHeart5;

    LinearLayout llChartHeart;
    TextView tvAvgHeart;
    TextView tvAvgHeartUint;
    TextView tvMaxHeart;
    TextView tvMaxHeartUint;

    LineChart charHeart;


    /**
     * Bundle key under which newInstance stores the start time that onStart reads back into
     * startTime.
     */
    private static final String ARG_PARAM1 = "param1";
    TracksBean tracksBean;
    List<PointBean> pointBeanList;

    private int sport = 2;
    /**
     * Key for the track query in getdata, read from the arguments in onStart; inside getdata a
     * local of the same name holds the track's own start time instead.
     */
    private int startTime = 0;


    /**
     * One entry per sampled group of points: x is the group's average distance in km, y its
     * average speed. getdata treats a non-empty list as already loaded and skips rebuilding.
     */
    ArrayList<Entry> ySpeed1 = new ArrayList<>();

    /**
     * Altitude entries at the same x positions, shifted up by the track's minimum altitude when
     * that minimum is negative, so every value plots at or above zero.
     */
    ArrayList<Entry> yAltitude1 = new ArrayList<>();

    ArrayList<Entry> yCadence1 = new ArrayList<>();  //步频

    ArrayList<Entry> yHeart1 = new ArrayList<>(); //心率

    ArrayList<Entry> yPower1 = new ArrayList<>(); //功率


    /**
     * Four heart-rate bounds replaced by initHeartArray; getdata puts a rate up to arr[0] in zone
     * 1, up to arr[1] in zone 2, and so on, and anything above arr[3] in zone 5.
     */
    private int[] arr = new int[4];
    /**
     * Labels for the five zones, shown beside the zone bars in initSectionTextViewData.
     */
    private String[] arrHeartStr = new String[5];  // 心率区间

    private String[] arrCadenceStr = new String[]{"--", "0 - 60", "60 -80", "80 - 95", "95 - 160"};  //步频区间

    /**
     * Indexes 1 to 4 line up with arrCadenceStr; index 0 counts cadences above 160. The first
     * point and points with zero or negative cadence are never counted.
     */
    int[] arrCadenceCount = new int[]{0, 0, 0, 0, 0};  //记录步频各区间点


    /**
     * Summed deltatime of the points falling in each zone, so zones are weighted by time, not by
     * point count.
     */
    int[] arrHeartTime = new int[]{0, 0, 0, 0, 0};   // 心率区间时间记录

    /**
     * Set once per load from track-level values: cadence of at least 1, average heart rate of at
     * least 60, and max power above 0.
     */
    boolean showCadence = false;
    boolean showHeart = false;
    boolean showPower = false;

    /**
     * Point where the last whole kilometer closed; it stays null until the first point beyond 1000
     * m, which also keeps the final-segment branch from running on tracks under 1 km.
     */
    private PointBean lastPointGongli = null;   // 计算公里
    /**
     * Items for peisuRecyclerView: one per kilometer (second argument 1), a summary after every
     * fifth kilometer (0), and at the end a partial-segment item (-1) plus a whole-track summary
     * (0).
     */
    List<GongliPeisuBean> listGongli = new ArrayList<>();


    /**
     * Running sums over the points added since the last emitted chart entry; getavgvalueSpeed adds
     * to them and zeroes them each time it emits.
     */
    float sumSpeed = 0; //速度
    float sumAltitude = 0; //海拔
    float sumCadence = 0; //步频
    float sumHeart = 0; //心率
    float sumPower = 0; //功率
    float xDistance = 0; //距离x轴

    int count = 0;  //计算点个数
    /**
     * Written by getavgvalueSpeed: indexes 0 to 5 hold average distance in km, speed, altitude,
     * cadence, heart rate and power.
     */
    float[] avgValue = new float[6]; //区间平均值


    public RunningChartFragment() {

    }

    /**
     * Stores the start time in the arguments bundle; onStart reads it back and getdata passes it
     * to LoveDao.quermmTrackListOne.
     */
    public static RunningChartFragment newInstance(int startTime) {
        RunningChartFragment fragment = new RunningChartFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, startTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Arguments are re-read on every start. The isRegistered check keeps repeated onStart
        // calls from registering the fragment twice with EventBus.
        if (getArguments() != null) {
            startTime = getArguments().getInt(ARG_PARAM1);
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Binds the views that getdata and the init methods write into.
        findview();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_running_chart;
    }

    @Override
    protected void initView() {
        // Zone bounds are loaded before getdata, so the heart-zone bucketing in its loop compares
        // against the values from HeartRangUtil rather than the zeros arr starts with.
        initHeartArray();   //  数组设置
        getdata();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onStart; the check avoids unregistering a subscriber that
        // was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because getdata updates views. After a successful first load,
     * the ySpeed1 guard makes a refresh re-query the track and its points without redrawing
     * anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyTrackRefresh event) {
        LogUtil.e("fm map onEventMainThread");
        getdata();
    }

    private void findview() {
        scrollView = (ScrollView) findViewById(R.id.scrollView_running_chart);
        tvPeisu = (TextView) findViewById(R.id.tv_chart_running_peisu_value);
        tvMaxPeisu = (TextView) findViewById(R.id.tv_chart_running_maxpeisu_value);
        peisuRecyclerView = (PeisuRecyclerView) findViewById(R.id.peisuview_running);
        tvMaxAltitude = (TextView) findViewById(R.id.tv_chart_running_maxaltitude_value);
        tvMaxAltitudeUint = (TextView) findViewById(R.id.tv_chart_running_maxaltitude_unit);
        tvMaxSpeed = (TextView) findViewById(R.id.tv_chart_running_maxspeed_value);
        tvMaxSpeedUint = (TextView) findViewById(R.id.tv_chart_running_maxspeed_unit);
        chartSpddeAltitude = (LineChart) findViewById(R.id.chart_running_speed_altitude);
        linearLayoutStvHeart = (LinearLayout) findViewById(R.id.ll_stv_running_heart);
        stvHeart1 = (SectionTextView) findViewById(R.id.stv_running_heart1);
        stvHeart2 = (SectionTextView) findViewById(R.id.stv_running_heart2);
        stvHeart3 = (SectionTextView) findViewById(R.id.stv_running_heart3);
        stvHeart4 = (SectionTextView) findViewById(R.id.stv_running_heart4);
        stvHeart5 = (SectionTextView) findViewById(R.id.stv_running_heart5);
        llChartHeart = (LinearLayout) findViewById(R.id.ll_char_running_heart);
        tvAvgHeart = (TextView) findViewById(R.id.tv_chart_running_avgheart_value);
        tvAvgHeartUint = (TextView) findViewById(R.id.tv_chart_running_avgheart_unit);
        tvMaxHeart = (TextView) findViewById(R.id.tv_chart_running_maxheart_value);
        tvMaxHeartUint = (TextView) findViewById(R.id.tv_chart_running_maxheart_unit);
        charHeart = (LineChart) findViewById(R.id.chart_running_heart);
    }


    private void getdata() {
        // Queries tracks for the current user by startTime and uses only the first; a null or
        // empty result leaves every view untouched.
        List<TracksBean> list_tracks = LoveDao.quermmTrackListOne(userID, startTime);
        if (list_tracks == null || list_tracks.size() <= 0) {
            return;
        }
        tracksBean = list_tracks.get(0);
        if (tracksBean == null) {
            return;
        }
        // The loop below treats each point's distance as cumulative meters: it divides by 1000 for
        // the km axis and compares against multiples of 1000 for the splits.
        pointBeanList = LoveDao.quermmPoint(userID, tracksBean.getSingleTrackid());

        LogUtil.e("char -->> getdata ySpeed.size = " + ySpeed1.size() + "maxspeed = " + tracksBean.getMaxSpeed() + ".minhaiba = " + ",maxhaiba = " + tracksBean.getMaxHaiba());
        if (pointBeanList == null) {
            return;
        }

        int length = pointBeanList.size();
        LogUtil.e("fm char pointBeanList.size = " + length);
        if (length < 2) {
            return;  //绘制多边形的点数必须至少为2
        }


        // Sampling stride. For example, 1000 points gives range 5, so about 200 entries. Any count
        // under 400 gives 0 or 1, which is forced to 1 so every point becomes an entry.
        int range = length / 200;  // 约取200个点绘制速度图表
        LogUtil.e("过滤去点区间 range = " + range);
        if (range < 2) {
            range = 1;
        }

        if (ySpeed1.size() > 0) {
            // 如果显示过的，不再加载该数据
            LogUtil.e(" 数据加载完成，不再加载");
        } else {
            ySpeed1.clear();
            yAltitude1.clear();
            yCadence1.clear();
            yHeart1.clear();
            yPower1.clear();
            if (tracksBean.getCadence() < 1) {//从数据库直接获取到的数据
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


            // size counts closed kilometers. allTime starts at the track's total time and shrinks
            // to the fastest kilometer, maxtime grows to the slowest, and timecount sums kilometer
            // times since the last five-kilometer summary.
            lastPointGongli = null;
            int maxtime = 0;
            int size = 1;  // 公里数
            int index5 = 0;
            int timecount = 0;
            int startTime = tracksBean.getStarttime();
            int allTime = tracksBean.getAllTime();

            // One pass builds the pace items, the chart entries and the cadence and heart-zone
            // tallies together.
            for (int i = 0; i < pointBeanList.size(); i++) {
                PointBean pointBean = pointBeanList.get(i);
                if (lastPointGongli == null) {
                    // The first kilometer closes at the first point beyond 1000 m, and its time is
                    // measured from the track start: start 1000 and point time 1330 give 330.
                    if (pointBean.getDistance() > 1000) {
                        int time = pointBean.getCurrenttime() - startTime;
                        if (time < allTime) {
                            allTime = time;
                        }
                        if (time > maxtime) {
                            maxtime = time;
                        }
                        listGongli.add(new GongliPeisuBean(size, 1, time, 0));
                        timecount += time;
                        lastPointGongli = pointBean;
                        LogUtil.e("-->> time1 = " + time);
                    }
                } else {
                    // Closes kilometer size+1 once distance passes (size+1)*1000. For example,
                    // with size 1 a point at 2050 m gives 2050 - 1000 = 1050 > 1000, so size
                    // becomes 2 and the time since the previous split point is recorded.
                    if ((pointBean.getDistance() - size * 1000) > 1000) {
                        size++;
                        int time = pointBean.getCurrenttime() - lastPointGongli.getCurrenttime();
                        if (time < allTime) {
                            allTime = time;
                        }
                        if (time > maxtime) {
                            maxtime = time;
                        }
                        listGongli.add(new GongliPeisuBean(size, 1, time, 0));
                        timecount += time;
                        lastPointGongli = pointBean;
                        LogUtil.e("-->> Time = " + (listGongli.get(listGongli.size() - 1).getTime()));
                        // After every fifth kilometer a summary item is added, holding the time
                        // elapsed since start and the sum of those five kilometer times; timecount
                        // is then reset for the next block.
                        if (size >= 5 && size % 5 == 0) {
                            index5 += 1;
                            int segtime = pointBean.getCurrenttime() - startTime;
                            int totaltime = timecount;
                            timecount = 0;
                            listGongli.add(new GongliPeisuBean(index5, 0, segtime, totaltime));
                            LogUtil.e("----------------------- 5gongli = " + (listGongli.get(listGongli.size() - 1).getTime5()));
                        }
                    } else {
                        // If the last point did not close a kilometer, the leftover distance
                        // becomes item size+1 with flag -1, followed by a summary holding the
                        // total distance in whole meters and the track's total time. This time is
                        // not compared with allTime or maxtime.
                        if (i == (pointBeanList.size() - 1)) {
                            // 总里程计算
                            int time = pointBean.getCurrenttime() - lastPointGongli.getCurrenttime();
                            size++;
                            listGongli.add(new GongliPeisuBean(size, -1, time, 0));
                            int mright = (int) tracksBean.getHangAllJuLi();
                            int segtimeright = pointBean.getCurrenttime() - startTime;
                            int totaltimeright = tracksBean.getAllTime();
                            timecount = 0;
                            listGongli.add(new GongliPeisuBean(mright, 0, segtimeright, totaltimeright));
                            LogUtil.e("----------------------- 最后一段 = " + (listGongli.get(listGongli.size() - 1).getTime5()));
                        }
                    }
                }


                float mlist;
                // Cumulative distance in km for the x axis, e.g. 2500 m becomes 2.5.
                mlist = pointBean.getDistance() * 1.0f / 1000 + 0;

                float speedCache = pointBean.getSpeed();
                // Falls back to 150 when the track has no positive max speed; the negated test
                // also catches NaN. Any point speed above this cap is divided by 100, so a cap of
                // 20 and a stored 1850 give 18.5.
                float maxSpeed = tracksBean.getMaxSpeed();
                if (!(maxSpeed > 0)) {
                    maxSpeed = 150;
                }

                if (speedCache > maxSpeed) {
                    speedCache = speedCache / 100;
                }

                // Emits an averaged entry on every range-th point and always on the last point;
                // other points only add to the sums. With range 5 the entry at i=5 averages points
                // 1 to 5, since i=0 was emitted alone.
                if (i % range == 0 || i == pointBeanList.size() - 1) {
                    // 每隔ranege个点
                    getavgvalueSpeed(mlist, speedCache, pointBean.getHaiba(), pointBean.getCadence(), pointBean.getHeartrete(), pointBean.getPower(), -1);
                    ySpeed1.add(new Entry(avgValue[0], avgValue[1]));
                    // Only a negative track minimum shifts the values. A minimum of -12 and an
                    // average of -5 plot at 7, and the right-axis formatter in initLineChart adds
                    // the -12 back for the label.
                    float leasthaiba = tracksBean.getLeasthaiba();
                    if (leasthaiba > 0) {
                        leasthaiba = 0;
                    }
                    yAltitude1.add(new Entry(avgValue[0], avgValue[2] - leasthaiba));
                    if (showCadence) {
                        yCadence1.add(new Entry(avgValue[0], avgValue[3])); //步频
                    }
                    if (showHeart) {
                        yHeart1.add(new Entry(avgValue[0], avgValue[4])); //心率
                    }

                    if (showPower) {
                        yPower1.add(new Entry(avgValue[0], avgValue[5])); //功率
                    }

                } else {
                    getavgvalueSpeed(mlist, speedCache, pointBean.getHaiba(), pointBean.getCadence(), pointBean.getHeartrete(), pointBean.getPower(), 1);
                }

                //步频
                if (showCadence) {
                    int cadence = pointBean.getCadence();
                    // Skips the first point and non-positive cadence. The upper bounds are
                    // inclusive, so 60 lands in index 1 and 61 in index 2.
                    if (i != 0 && cadence > 0) {
                        if (cadence <= 60) {
                            arrCadenceCount[1] = arrCadenceCount[1] + 1;
                        } else if (cadence > 60 && cadence <= 80) {
                            arrCadenceCount[2] = arrCadenceCount[2] + 1;
                        } else if (cadence > 80 && cadence <= 95) {
                            arrCadenceCount[3] = arrCadenceCount[3] + 1;
                        } else if (cadence > 95 && cadence <= 160) {
                            arrCadenceCount[4] = arrCadenceCount[4] + 1;
                        } else {
                            arrCadenceCount[0] = arrCadenceCount[0] + 1;
                        }
                    }
                }

                // 心率区间
                if (showHeart) {
                    int heartrete = pointBean.getHeartrete();
                    // Skips the first point, but a rate of 0 is still counted and lands in zone 1
                    // when arr[0] is not negative. The final else-if takes every rate above
                    // arr[3].
                    if (i != 0 && heartrete >= 0) {
                        if (heartrete <= arr[0]) {
                            arrHeartTime[0] = arrHeartTime[0] + pointBean.getDeltatime();
                        } else if (heartrete <= arr[1]) {
                            arrHeartTime[1] = arrHeartTime[1] + pointBean.getDeltatime();
                        } else if (heartrete <= arr[2]) {
                            arrHeartTime[2] = arrHeartTime[2] + pointBean.getDeltatime();
                        } else if (heartrete <= arr[3]) {
                            arrHeartTime[3] = arrHeartTime[3] + pointBean.getDeltatime();
                        } else if (heartrete > arr[3]) {
                            arrHeartTime[4] = arrHeartTime[4] + pointBean.getDeltatime();
                        }
                    }
                }
            }

            // By this point allTime holds the fastest full kilometer, or the track's total time
            // when no kilometer closed. The fastest-pace text below is 1000 m over that time, and
            // the overall pace is total distance over total time.
            LogUtil.e("listGongli.size() = " + listGongli.size() + ",mintime = " + allTime + ",maxtime = " + maxtime);
            // Under 1 km no pace items exist, so the list is hidden.
            if (listGongli.size() == 0) {
                peisuRecyclerView.setVisibility(View.GONE);
            } else {
                peisuRecyclerView.setPeisuListData(listGongli, typeface, maxtime, allTime);
            }

            //最快配速
            tvMaxPeisu.setText(RunCalculateUtil.calPeisu(1000.0, allTime));
            //当前配速
            tvPeisu.setText(RunCalculateUtil.calPeisu(tracksBean.getHangAllJuLi(), tracksBean.getAllTime()));

            LogUtil.e("ySpeed1.size()" + ySpeed1.size());
            // Douglas-Peucker thinning with tolerance 0.2 runs on the speed and altitude series
            // separately, so the two lines may keep different x positions.
            List<Entry> listDD = DouglasPeuckerUtil.getDouglasPeuckerEntry(ySpeed1, 0.2);
            LogUtil.e("listDD.size()" + listDD.size());
            initLineChart(chartSpddeAltitude, listDD, DouglasPeuckerUtil.getDouglasPeuckerEntry(yAltitude1, 0.2));
            initDataTextViewData();
            initSectionTextViewData();

            // 心率图
            if (showHeart && yHeart1.size() > 0) {
                // The heart chart's y axis tops out 20 above the track's max heart rate, and chart
                // type 2 selects the heart line color. Without heart data the chart, its header
                // row and the zone bars are all hidden.
                int maxHeartrete = tracksBean.getMaxHeartrete();
                initLineChartOne(charHeart, yHeart1, maxHeartrete + 20, 2);
            } else {
                charHeart.setVisibility(View.GONE);
                llChartHeart.setVisibility(View.GONE);
                linearLayoutStvHeart.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns early when total distance is zero or less; otherwise it only logs the up, flat and
     * down distances, with flat being total minus up and down.
     */
    private void initReportArcData() {
        float alljuji = tracksBean.getHangAllJuLi();
        if (alljuji <= 0) { // 避免 0/0 出现NaN
            return;
        }
        float upDistance = tracksBean.getUpDistance();
        float downDistance = tracksBean.getDownDistance();

        LogUtil.e("alljuji = " + alljuji + ",上坡 = " + upDistance + " ， 平路 = " + (alljuji - upDistance - downDistance) + "，下坡 = " + (downDistance));
    }

    private void initDataTextViewData() {
        // 平均心率
        tvAvgHeart.setText(tracksBean.getHeartrete() + "");
        // The average and max heart values come straight from the track, whatever showHeart
        // decided.
        tvAvgHeartUint.setText(getString(R.string.txt_avg_heart) + " " + getString(R.string.txt_unit_heart_ch));
        tvMaxHeart.setText(tracksBean.getMaxHeartrete() + "");
        tvMaxHeartUint.setText(getString(R.string.txt_max_heart) + " " + getString(R.string.txt_unit_heart_ch));

        tvPeisu.setTypeface(typeface);
        tvMaxPeisu.setTypeface(typeface);

        tvMaxHeart.setTypeface(typeface);
        tvAvgHeart.setTypeface(typeface);
        tvMaxSpeed.setTypeface(typeface);
        tvMaxAltitude.setTypeface(typeface);

        // With mUnit true the stored speed and altitude are shown with the metric-labelled
        // strings. Otherwise they are multiplied by the UnitUtil factors and shown with the other
        // unit strings.
        if (mUnit) {
            tvMaxSpeed.setText(StringFormatUtils.getDoubleOne((double) (tracksBean.getMaxSpeed() * 1.0)));
            tvMaxSpeedUint.setText(getString(R.string.txt_max_speed) + " " + getString(R.string.txt_unit_speed_ch));
            tvMaxAltitude.setText(StringFormatUtils.getDoubleInt((double) tracksBean.getMaxHaiba() * 1.0 + 0));
            tvMaxAltitudeUint.setText(getString(R.string.txt_max_altitude) + " " + getString(R.string.txt_unit_distance_m_ch));
        } else {
            tvMaxSpeed.setText(StringFormatUtils.getDoubleOne((double) (tracksBean.getMaxSpeed() * UnitUtil.ChangeHeightUnitKM_TO_MI)));
            tvMaxSpeedUint.setText(getString(R.string.txt_max_speed) + " " + getString(R.string.txt_unit_speed_en));
            tvMaxAltitude.setText(StringFormatUtils.getDoubleInt((double) tracksBean.getMaxHaiba() * UnitUtil.ChangeHeightUnitM_TO_FT + 0));
            tvMaxAltitudeUint.setText(getString(R.string.txt_max_altitude) + " " + getString(R.string.txt_unit_distance_m_en));
        }

    }

    private void initSectionTextViewData() {
        // Usable width for the zone bars is 35/36 of the screen width, e.g. 1080 px gives 1050.
        int width = DensityUtil.getScreenWidthSize(mContext);
        LogUtil.e("屏幕 width = " + width);
        // 有padding
        width = width * 35 / 36;

        if (showHeart && yHeart1.size() > 0) {
            int heartTimeCalc = arrHeartTime[0] + arrHeartTime[1] + arrHeartTime[2] + arrHeartTime[3] + arrHeartTime[4];
            LogUtil.e("totalHeartTime = " + heartTimeCalc);
            // Total zone time is replaced by the track's total time when it exceeds it or is zero
            // or less. Zone 1 then takes whatever remains after zones 2 to 5, so the five shares
            // sum to 1. With total 3600 and zones 2 to 5 summing 3000, zone 1 shows 600.
            if (heartTimeCalc > tracksBean.getAllTime() || heartTimeCalc <= 0) {
                heartTimeCalc = tracksBean.getAllTime();
            }

            int timeheart2 = arrHeartTime[1];
            int timeheart3 = arrHeartTime[2];
            int timeheart4 = arrHeartTime[3];
            int timeheart5 = arrHeartTime[4];
            int timeheart1 = heartTimeCalc - timeheart2 - timeheart3 - timeheart4 - timeheart5;

            // Each share drives both the percent label (one decimal) and the bar width: 0.25 on
            // 1050 px gives 25.0% and a 262 px bar after the int cast.
            double time1 = timeheart1 * 1.0 / heartTimeCalc;
            double time2 = timeheart2 * 1.0 / heartTimeCalc;
            double time3 = timeheart3 * 1.0 / heartTimeCalc;
            double time4 = timeheart4 * 1.0 / heartTimeCalc;
            double time5 = timeheart5 * 1.0 / heartTimeCalc;

            stvHeart1.setSectiondata(R.color.heart_zone_bg1, getString(R.string.txt_heart_zone_new1),
                    arrHeartStr[0], StringFormatUtils.getDoubleOne(time1 * 100) + "%", DateUtils.getms2HMS(timeheart1), true,
                    (int) (width * time1));
            stvHeart2.setSectiondata(R.color.heart_zone_bg2, getString(R.string.txt_heart_zone_new2),
                    arrHeartStr[1], StringFormatUtils.getDoubleOne(time2 * 100) + "%", DateUtils.getms2HMS(arrHeartTime[1]), true,
                    (int) (width * time2));
            stvHeart3.setSectiondata(R.color.heart_zone_bg3, getString(R.string.txt_heart_zone_new3),
                    arrHeartStr[2], StringFormatUtils.getDoubleOne(time3 * 100) + "%", DateUtils.getms2HMS(arrHeartTime[2]), true,
                    (int) (width * time3));
            stvHeart4.setSectiondata(R.color.heart_zone_bg4, getString(R.string.txt_heart_zone_new4),
                    arrHeartStr[3], StringFormatUtils.getDoubleOne(time4 * 100) + "%", DateUtils.getms2HMS(arrHeartTime[3]), true,
                    (int) (width * time4));
            stvHeart5.setSectiondata(R.color.heart_zone_bg5, getString(R.string.txt_heart_zone_new5),
                    arrHeartStr[4], StringFormatUtils.getDoubleOne(time5 * 100) + "%", DateUtils.getms2HMS(arrHeartTime[4]), true,
                    (int) (width * time5));
        }
    }

    /**
     * Draws speed against the left axis and altitude against the right. If the chart already holds
     * data, only the values of its first two data sets are replaced and the axes keep their
     * earlier setup; otherwise both sets, the axes, the legend and the description are built.
     */
    private void initLineChart(LineChart lineChart, List<Entry> entries1, final List<Entry> entries2) {
        LogUtil.e("entries1.size = " + entries1.size() + ",entries2.size = " + entries2.size());
        /**速度处理**/

        LineDataSet lineDataSet1 = null;
        LineDataSet lineDataSet2 = null;

        lineChart.setDrawBorders(false);
        lineChart.setPinchZoom(true);

        lineChart.setScaleEnabled(false);
        lineChart.setTouchEnabled(false);

        // The reuse branch reads data sets at indexes 0 and 1, matching the two sets the other
        // branch creates.
        if (lineChart.getData() != null &&
                ((LineData) lineChart.getData()).getDataSetCount() > 0) {
            LogUtil.e("lineChart.getData().getDataSetCount() = " + ((LineData) lineChart.getData()).getDataSetCount());
            lineDataSet1 = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(0);
            lineDataSet2 = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(1);

            ((LineDataSet) lineDataSet1).setValues(entries1);
            ((LineDataSet) lineDataSet2).setValues(entries2);
            ((LineData) lineChart.getData()).notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            lineDataSet1 = new LineDataSet(entries1, "速度");
            lineDataSet1.setColor(getResources().getColor(R.color.chart_line_speed)); //线条颜色
            lineDataSet1.setLineWidth(1f);  //直线的宽度
            lineDataSet1.setDrawCircles(false);
            lineDataSet1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            lineDataSet1.setDrawFilled(false);


            lineDataSet2 = new LineDataSet(entries2, "海拔");
            lineDataSet2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            lineDataSet2.setColor(getResources().getColor(R.color.chart_line_altitude)); //线条颜色
            lineDataSet2.setLineWidth(1f);  //直线的宽度
            lineDataSet2.setDrawCircles(false);
            lineDataSet2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            lineDataSet2.setFillColor(getResources().getColor(R.color.chart_line_altitude));
            lineDataSet2.setDrawFilled(true);

            LineData data = new LineData(lineDataSet1, lineDataSet2);  // 继续添加line

            lineChart.setNoDataText("暂无数据");
            data.setDrawValues(false); //不显示数据

            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1f);
            xAxis.setAxisMinimum(0f);
            xAxis.setDrawGridLines(false); //网格线
            // Labels cut distance to whole km; granularity 1 keeps labels at least one km apart.
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {

                    return (int) value + "km";
                }
            });


            YAxis axisLeft = lineChart.getAxisLeft();
            axisLeft.setAxisLineColor(getResources().getColor(R.color.transparent)); //y轴的色块，默认灰色，第一个
            axisLeft.setDrawGridLines(false);//Y轴上面的线，第二个 ，网格线
            axisLeft.setTextColor(getResources().getColor(R.color.chart_line_altitude));//刻度字体色，第三个
            axisLeft.setGranularity(1f);
            axisLeft.setLabelCount(5, false);  //可以设置lable个数
            axisLeft.setAxisMinimum(0f);//设置y轴的最小值
            // The left axis spans 0 to the track's max speed plus 1.
            axisLeft.setAxisMaximum(tracksBean.getMaxSpeed() + 1);
            axisLeft.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return String.valueOf((int) value);
                }
            });


            YAxis axisRight = lineChart.getAxisRight();
            axisRight.setAxisLineColor(getResources().getColor(R.color.transparent)); //y轴的色块，默认灰色，第一个
            axisRight.setDrawGridLines(false);//Y轴上面的线，第二个
            axisRight.setGranularity(1f);
            axisRight.setLabelCount(5, false);  //可以设置lable个数
            // With a negative minimum the entries were shifted by minus that minimum, so the axis
            // starts at 0 and the maximum is shifted by the same amount. Otherwise the axis starts
            // at the minimum. Then 10% is added on top: min -12 and max 88 give 0 to 110; min 50
            // and max 200 give 50 to 220.
            float leasthaiba = tracksBean.getLeasthaiba();
            float maxhaiba = tracksBean.getMaxHaiba();
            float axisMin = 0;
            if (leasthaiba < 0) {
                maxhaiba = maxhaiba - tracksBean.getLeasthaiba();
            } else {
                axisMin = leasthaiba;
            }
            double axisMax = maxhaiba;
            // 坐标最大值为最大海拔高度+10%
            axisMax = axisMax + 0.1 * axisMax;
            axisRight.setAxisMaximum((float) axisMax);//设置y轴的最大值
            axisRight.setAxisMinimum(axisMin);
            axisRight.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Undoes the shift applied to the altitude entries, so labels show the real
                    // altitude.
                    return String.valueOf((int) (tracksBean.getLeasthaiba() < 0 ? value + tracksBean.getLeasthaiba() : value));
                }
            });

            Legend l = lineChart.getLegend();   // 获取图例属性
            l.setEnabled(false);   //不显示图例

            // no description text
            Description des = new Description();
            des.setEnabled(false);
            lineChart.setDescription(des);

            lineChart.setData(data);
            lineChart.invalidate();
        }
    }

    /**
     * Single-series filled chart whose entries are first thinned at tolerance 0.2. chartType 1, 2
     * or 3 picks the line color, and any other value keeps the library default. Existing data is
     * reused the same way as in initLineChart.
     */
    private void initLineChartOne(LineChart lineChart, final List<Entry> entries3, int maxHeartrete, int chartType) {
        LogUtil.e("entries1.size = " + entries3.size() + ",max = " + maxHeartrete);
        // 道格拉斯抽稀
        List<Entry> entries = DouglasPeuckerUtil.getDouglasPeuckerEntry(entries3, 0.2);
        LogUtil.e("entries.size = " + entries.size() + ",max = " + maxHeartrete);
        LineDataSet lineDataSet1 = null;

        lineChart.setDrawBorders(false);
        lineChart.setPinchZoom(true);

        lineChart.setScaleEnabled(false);
        lineChart.setTouchEnabled(false);

        if (lineChart.getData() != null &&
                ((LineData) lineChart.getData()).getDataSetCount() > 0) {
            LogUtil.e("lineChart.getData().getDataSetCount() = " + ((LineData) lineChart.getData()).getDataSetCount());
            lineDataSet1 = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(0);

            ((LineDataSet) lineDataSet1).setValues(entries);
            ((LineData) lineChart.getData()).notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            lineDataSet1 = new LineDataSet(entries, "");
            if (chartType == 1) {
                lineDataSet1.setColor(getResources().getColor(R.color.slope_down));
            } else if (chartType == 2) {
                lineDataSet1.setColor(getResources().getColor(R.color.chart_line_heart)); //线条颜色
            } else if (chartType == 3) {
                lineDataSet1.setColor(getResources().getColor(R.color.slope_flat));
            }
            lineDataSet1.setDrawFilled(true);
            lineDataSet1.setFillColor(getResources().getColor(R.color.chart_fill_speed));
            lineDataSet1.setLineWidth(1f);  //直线的宽度
            lineDataSet1.setDrawCircles(false);
            lineDataSet1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            LineData data = new LineData(lineDataSet1);

            // The right axis is hidden, and the left axis spans 0 to maxHeartrete exactly as
            // passed in.
            lineChart.getAxisRight().setEnabled(false);
            YAxis axisLeft = lineChart.getAxisLeft();
            axisLeft.setAxisLineColor(getResources().getColor(R.color.transparent)); //y轴的色块，默认灰色，第一个
            axisLeft.setDrawGridLines(false);//Y轴上面的线，第二个 ，网格线
            axisLeft.setGranularity(1f);
            axisLeft.setLabelCount(5, false);  //可以设置lable个数
            axisLeft.setAxisMinimum(0f);//设置y轴的最小值
            axisLeft.setAxisMaximum(maxHeartrete);

            lineChart.setNoDataText("暂无数据");
            data.setDrawValues(false); //不显示数据

            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1f);
            xAxis.setAxisMinimum(0f);
            xAxis.setDrawGridLines(false); //网格线
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {

                    return (int) value + "km";
                }
            });

            Legend l = lineChart.getLegend();   // 获取图例属性
            l.setEnabled(false);   //不显示图例

            // no description text
            Description des = new Description();
            des.setEnabled(false);
            lineChart.setDescription(des);

            lineChart.setData(data);
            lineChart.invalidate();
        }
    }


    private void initHeartArray() {
        // Replaces both the four zone bounds and the five zone labels with the values
        // HeartRangUtil gives for this context.
        arr = HeartRangUtil.initHeartArray(mContext);
        arrHeartStr = HeartRangUtil.initHeartStringRang(mContext);
    }

    /**
     * Calorie estimate with a fixed weight of 70.56 kg: a distance term scaled by weight, plus a
     * time term divided by 24 and by 3600.
     */
    private double getPointKcal(double distance, double allTime) {
        LogUtil.e("distance = " + distance + ", time = " + allTime);
        double netWeight = 70.56;   //体重kg
        double cal123;
        cal123 = distance * netWeight / 1000 * 0.2388458966274959 + allTime * 1.522776E06 / 24.0 / 3600.0;
        return cal123;
    }


    /**
     * The arguments are distance in km, speed, altitude, cadence, heart rate and power. Flag -1
     * writes the averages into avgValue and resets the sums; any other flag only accumulates.
     * Speeds 10, 12 and 14 with flag -1 on the third call give avgValue[1] = 12.
     */
    private void getavgvalueSpeed(float x, float y, float z, float q, int n, int p, int flag) {
        sumSpeed = sumSpeed + y; //速度
        sumAltitude = sumAltitude + z; //海拔
        sumCadence = sumCadence + q; //步频
        sumHeart = sumHeart + n;  //心率
        sumPower = sumPower + p; //功率
        xDistance = xDistance + x;
        count++;
        // count has just been incremented, so it is at least 1 here and the flag alone decides
        // whether to emit.
        if (count != 0 && flag == -1) {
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
     * Saves a long screenshot at scale 2 as image_ plus the track id plus .png in the img_char
     * cache directory, only if that file is not there yet. tracksBean must already be set by
     * getdata.
     */
    public void getImage() {
        File imgFileLong = new File(CacheUtils.getSaveDir("img_char"), "image_" + tracksBean.getSingleTrackid() + ".png");
        if (!imgFileLong.exists()) {
            getLongScreenViewBitmap(scrollView, 2, imgFileLong);
        }
    }


    /**
     * 控件一键长截屏
     */
    private void getLongScreenViewBitmap(ScrollView scrollView, int pageScale, File file) {
        //scroll高度没有初始化时，调用这行
        scrollView.setDrawingCacheEnabled(true);
        // The drawing cache is switched on only around the capture and switched off again right
        // after.
        scrollView.buildDrawingCache(true);
        Bitmap bitmapByView = LongScreenshotUtil.getBitmapByView(scrollView, pageScale);
        scrollView.setDrawingCacheEnabled(false);
        // With no bitmap, no file is written.
        if (bitmapByView == null) {
            LogUtil.e("没有数据。不保存数据显示");
            return;
        }

        try {
            // Writes a PNG at quality 100. Flush and close each sit in their own try, so a failed
            // flush still attempts the close; a file that cannot be opened is only logged.
            FileOutputStream out = new FileOutputStream(file);
            boolean b = bitmapByView.compress(Bitmap.CompressFormat.PNG, 100, out);
            LogUtil.e("保存表格长截图 成功 b = " + b);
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
}
