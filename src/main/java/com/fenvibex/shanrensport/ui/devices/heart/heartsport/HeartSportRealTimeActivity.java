/*
 * Runs a live heart-rate workout: heart-rate events from the BLE event bus update a five-zone
 * tally and banner, while a one-second handler tick stores a track point every five seconds in the
 * local database. A separate notification on the pace characteristic starts two seconds after the
 * session begins and supplies cadence, speed and distance, which are folded into each point.
 * getdata opens a new track row; the confirmation dialog saves the session by summarizing the
 * stored points into that row, posting a refresh event and opening the indoor track detail screen.
 * The track, last point, tick counter and pace values are shared by the tick, the pace parser and
 * the final summary.
 */
package com.fenvibex.shanrensport.ui.devices.heart.heartsport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.mapapi.model.LatLng;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.event.MyFootprintRefresh;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.ui.activity.details.TrackIndoorActivity;
import com.fenvibex.shanrensport.ui.devices.heart.EcgRealTimeFragment;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.DensityUtil;
import com.fenvibex.shanrensport.utils.HeartRangUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.widget.SectionTextView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeartSportRealTimeActivity extends MyActivity {
    private Context mContext;
    private TextView tvMaxHeart;

    private TextView tvProportionRight;
    private TextView tvProportionLeft;
    private TextView tvProportionTime;
    private TextView tvProportionTitle;

    private ConstraintLayout llBack;

    private String userID = "";
    private TracksBean tracksBean;
    private PointBean lastPointbean;

    /**
     * Latest heart rate from the event bus, written into each point.
     */
    private int currHeart = 0;
    /**
     * Maximum heart rate used for zone bounds and percentages; getdata replaces it from
     * preferences, with 170 as the fallback.
     */
    private int maxHeart = 170;
    /**
     * Inclusive upper bounds of zones 1 to 4; anything above the last entry is zone 5. These
     * defaults stay only if the stored maximum is not positive.
     */
    private int[] maxHeartZone = {90, 110, 130, 160};
    /**
     * Number of accepted heart-rate samples in each zone, with zonTotal as their sum; they count
     * events, not seconds.
     */
    int zonHeart1 = 0;
    int zonHeart2 = 0;
    int zonHeart3 = 0;
    int zonHeart4 = 0;
    int zonHeart5 = 0;
    int zonTotal = 0;


    /**
     * Ticks once a second on the main looper. While recording, it advances currentSecond and
     * stores a point on every fifth tick, so points are about five seconds apart. It reschedules
     * itself until isStopRunable is set or the handler's callbacks are removed.
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            if (isStart) {
                currentSecond++;
                if (currentSecond % 5 == 0) addPointbean();
            }
            if (!isStopRunable) mhandle.postDelayed(this, 1000);
        }
    };
    private Handler mhandle = new Handler();
    /**
     * currentSecond counts recording ticks; isStart gates both the counting and the point writes.
     */
    private int currentSecond = 0;
    private boolean isStopRunable = false;
    private boolean isStart = false;
    /**
     * Fixed coordinates written into every point, because the session records no location.
     */
    private float lat = 22.557117f;
    private float lon = 114.09373f;
    private EcgRealTimeFragment mEcgRealTimeFragment;
    private SectionTextView sectionTextView1, sectionTextView2, sectionTextView3, sectionTextView4, sectionTextView5;
    private String[] arrHeartStr;

    protected Typeface typeface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_sport_real_time;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        getTitleBar().getLeftView().setVisibility(View.GONE);
        mContext = getApplicationContext();
        // The font must be loaded before findView, which applies it to the banner texts.
        typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/sharen.ttf");
        // Empty when no user is stored; the same id tags the track and every point.
        userID = (String) SPUtil.get(mContext, "Userid", "");
        findView();
    }

    @Override
    protected void initData() {
        getDevice();
        // ECG notifications and the fragment's device are set only when a device with a name was
        // resolved; getdata runs either way.
        if (null != mBleDevice && null!=mBleDevice.getName()){
            SRBluetoothManager.getInstance(getContext()).setEcgSensorNotify(mBleDevice);
            mEcgRealTimeFragment.setBleDevice(mBleDevice);
            int dType = mSrDevicesBean.getDeviceType();
            // For device types 5 and 9 the ECG fragment container is hidden, while heart-rate
            // events still drive the zones.
            if (dType==5||dType==9){
                findViewById(R.id.fl_heartsport_ecg).setVisibility(View.GONE);
            }
        }
        getdata();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the tick so no point is written after the screen is gone.
        mhandle.removeCallbacksAndMessages(null);
        // Sends a fixed three-byte command to the device before its ECG notifications are stopped.
        setWriteEcg(new byte[]{(byte) 0x21, 0x01, 0x00});
        SRBluetoothManager.getInstance(getContext()).stopEcgSensorNotify(mBleDevice);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleDataRefresh bleDataRefresh) {
        // Events from other devices are dropped by comparing MAC addresses.
        if (!bleDataRefresh.mac.equals(mBleDevice.getMac())) return;
        // 85: ECG heart rate value
        if (bleDataRefresh.type == 85) {
            currHeart = bleDataRefresh.value;
            // Readings of zero or below leave the tallies and bars untouched.
            if (currHeart > 0) {
                setProportion(currHeart);
                setSectionTextViewData();
            }
        }
    }

    private void setWriteEcg(byte[] bytes) {
        SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, bytes);
    }


    private void findView() {
        mEcgRealTimeFragment = (EcgRealTimeFragment) getSupportFragmentManager().findFragmentById(R.id.fl_heartsport_ecg);
        llBack = findViewById(R.id.constrainlayout_heartsport_zone);
        tvProportionRight = llBack.findViewById(R.id.tv_heartsport_proportion_right);
        tvProportionLeft = llBack.findViewById(R.id.tv_heartsport_proportion_left);
        tvProportionTime = llBack.findViewById(R.id.tv_heartsport_zone_time);
        tvProportionTitle = llBack.findViewById(R.id.tv_heartsport_zone_title);
        tvProportionRight.setTypeface(typeface);
        tvProportionLeft.setTypeface(typeface);
        tvProportionTime.setTypeface(typeface);
        tvMaxHeart = findViewById(R.id.tv_heartsport_maxheart);
        View view = findViewById(R.id.include_heartsoprt_bili);
        sectionTextView1 = view.findViewById(R.id.stv_vp_movement_heart1);
        sectionTextView2 = view.findViewById(R.id.stv_vp_movement_heart2);
        sectionTextView3 = view.findViewById(R.id.stv_vp_movement_heart3);
        sectionTextView4 = view.findViewById(R.id.stv_vp_movement_heart4);
        sectionTextView5 = view.findViewById(R.id.stv_vp_movement_heart5);

        // Pause asks whether to stop; cancelling keeps recording because isFinsh is false.
        findViewById(R.id.ib_act_heartrecode_pause).setOnClickListener( (View.OnClickListener) v -> {
            tipDialog(R.string.txt_stop_heart_tip, false);
        });
    }


    @Override
    public void onBackPressed() {
        // Back asks the same question, but cancelling leaves the screen without saving.
        tipDialog(R.string.txt_heart_tip, true);
    }

    /**
     * On confirm the tick stops and setTracksData saves the session, which finishes the screen
     * whether or not it had enough points; on cancel the screen closes only when isFinsh is true.
     */
    private void tipDialog(int txt_id, boolean isFinsh) {
        new MessageDialog.Builder(getContext())
                .setMessage(txt_id)
                .setCancelable(true)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        isStart = false;
                        mhandle.removeCallbacksAndMessages(null);
                        setTracksData();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                       if (isFinsh){
                           finish();
                       }
                    }
                })
                .show();
    }

    private void getdata() {
        // Example with 170: the bounds become 102, 119, 136 and 153, using integer arithmetic (170
        // * 6 = 1020, and 1020 / 10 = 102).
        maxHeart = (int) SPUtil.get(mContext, "HeartRange", "max", 170);
        tvMaxHeart.setText(getString(R.string.txt_max_heart) + ": " + maxHeart + " bpm");
        if (maxHeart > 0) {
            maxHeartZone[0] = maxHeart * 6 / 10;
            maxHeartZone[1] = maxHeart * 7 / 10;
            maxHeartZone[2] = maxHeart * 8 / 10;
            maxHeartZone[3] = maxHeart * 9 / 10;
        }
        // Labels for the five zones, indexed 0 to 4 by setSectionTextViewData.
        arrHeartStr = HeartRangUtil.initHeartStringRang(getApplicationContext());
        // The pace notification is enabled once, two seconds later, on the Timer's own thread.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
               setecg_pace();
            }
        }, 2000);
        // Recording starts at once, before the pace notification is in place, so early points may
        // carry no cadence or speed.
        setTrackStart();
    }


    /**
     * 比例
     */
    private void setProportion(int xinlv) {
        // Each sample falls in the first zone whose inclusive bound it does not exceed. With 170
        // as the maximum, 125 is above 119 and at most 136, so zone 3 is counted.
        if (xinlv <= maxHeartZone[0]) {
            zonHeart1++;
        } else if (xinlv <= maxHeartZone[1]) {
            zonHeart2++;
        } else if (xinlv <= maxHeartZone[2]) {
            zonHeart3++;
        } else if (xinlv <= maxHeartZone[3]) {
            zonHeart4++;
        } else {
            zonHeart5++;
        }
        zonTotal++;
        if (zonTotal <= 0) return;
        // Integer percent of the maximum: 125 * 100 / 170 = 73.
        int percent = xinlv * 100 / maxHeart;
        LogUtil.e(",zonHeart1 = " + zonHeart1 + ", zonHeart2= " + zonHeart2 + ",zonHear3 = " + zonHeart3 + ", zonHear4 = " + zonHeart4 + ", zonHear5 = " + zonHeart5 + ", zonTotal = " + zonTotal);

        // The banner shows the current reading and its percent, the zone's title and colour, and
        // that zone's sample count over the total, both formatted by DateUtils.getms2HMS.
        tvProportionRight.setText(xinlv + "");
        if (xinlv <= maxHeartZone[0]) {
            llBack.setBackgroundResource(R.color.heart_zone_bg1);
            tvProportionTitle.setText(R.string.txt_heart_zone_new1);
            tvProportionLeft.setText(percent + "");
            String timeStr = DateUtils.getms2HMS(zonHeart1) + " / " + DateUtils.getms2HMS(zonTotal);
            tvProportionTime.setText(timeStr);
        } else if (xinlv <= maxHeartZone[1]) {
            llBack.setBackgroundResource(R.color.heart_zone_bg2);
            tvProportionTitle.setText(R.string.txt_heart_zone_new2);
            tvProportionLeft.setText(percent + "");
            String timeStr = DateUtils.getms2HMS(zonHeart2) + " / " + DateUtils.getms2HMS(zonTotal);
            tvProportionTime.setText(timeStr);
        } else if (xinlv <= maxHeartZone[2]) {
            llBack.setBackgroundResource(R.color.heart_zone_bg3);
            tvProportionTitle.setText(R.string.txt_heart_zone_new3);
            tvProportionLeft.setText(percent + "");
            String timeStr = DateUtils.getms2HMS(zonHeart3) + " / " + DateUtils.getms2HMS(zonTotal);
            tvProportionTime.setText(timeStr);
        } else if (xinlv <= maxHeartZone[3]) {
            llBack.setBackgroundResource(R.color.heart_zone_bg4);
            tvProportionTitle.setText(R.string.txt_heart_zone_new4);
            tvProportionLeft.setText(percent + "");
            String timeStr = DateUtils.getms2HMS(zonHeart4) + " / " + DateUtils.getms2HMS(zonTotal);
            tvProportionTime.setText(timeStr);
        } else if (xinlv > maxHeartZone[3]) {
            llBack.setBackgroundResource(R.color.heart_zone_bg5);
            tvProportionTitle.setText(R.string.txt_heart_zone_new5);
            tvProportionLeft.setText(percent + "");
            String timeStr = DateUtils.getms2HMS(zonHeart5) + " / " + DateUtils.getms2HMS(zonTotal);
            tvProportionTime.setText(timeStr);
        }

    }

    private void setSectionTextViewData() {
        // The bars share 35/36 of the screen width; on a 1080-pixel screen that is 1050.
        int totalWidth = DensityUtil.getScreenWidthSize(mContext) * 35 / 36;

        int zonHeartTotal = zonHeart1 + zonHeart2 + zonHeart3 + zonHeart4 + zonHeart5;
        if (zonHeartTotal <= 0) return;
        // Example: counts 2, 3, 5, 0, 0 give p2 = 0.3 and p3 = 0.5, so p1 = 0.2, and the bar
        // widths are 210, 315 and 525 pixels on that screen.
        double p2 = zonHeart2 * 1.0 / zonHeartTotal;
        double p3 = zonHeart3 * 1.0 / zonHeartTotal;
        double p4 = zonHeart4 * 1.0 / zonHeartTotal;
        double p5 = zonHeart5 * 1.0 / zonHeartTotal;
        // zone 1 takes the remainder so the shares add up to 100%
        double p1 = 1 - p2 - p3 - p4 - p5;
        // Each bar gets its colour, title, range label, a percentage with one decimal, and a width
        // truncated to whole pixels.
        sectionTextView1.setSectiondata(R.color.heart_zone_bg1, getResources().getString(R.string.txt_heart_zone_new1), arrHeartStr[0], StringFormatUtils.getDoubleOne(p1 * 100) + "%", "11", false, (int) (p1 * totalWidth));
        sectionTextView2.setSectiondata(R.color.heart_zone_bg2, getResources().getString(R.string.txt_heart_zone_new2), arrHeartStr[1], StringFormatUtils.getDoubleOne(p2 * 100) + "%", "22", false, (int) (p2 * totalWidth));
        sectionTextView3.setSectiondata(R.color.heart_zone_bg3, getResources().getString(R.string.txt_heart_zone_new3), arrHeartStr[2], StringFormatUtils.getDoubleOne(p3 * 100) + "%", "33", false, (int) (p3 * totalWidth));
        sectionTextView4.setSectiondata(R.color.heart_zone_bg4, getResources().getString(R.string.txt_heart_zone_new4), arrHeartStr[3], StringFormatUtils.getDoubleOne(p4 * 100) + "%", "44", false, (int) (p4 * totalWidth));
        sectionTextView5.setSectiondata(R.color.heart_zone_bg5, getResources().getString(R.string.txt_heart_zone_new5), arrHeartStr[4], StringFormatUtils.getDoubleOne(p5 * 100) + "%", "55", false, (int) (p5 * totalWidth));
    }

    //----------------导航数据--------------------------
    //--------------开始导航，获取数据库---_------------------

    private void setTrackStart() {
        // Starting clears any previous track state, inserts a fresh open track, and then lets the
        // tick begin after 100 ms.
        isStart = true;
        isStopRunable = false;
        cleckData();
        initTrackData();
        mhandle.postDelayed(timeRunable, 100);
    }

    private void initTrackData() {
        LogUtil.e("-->> initTrackData 初始化一条航迹");
        // Epoch seconds serve as both the start time and the track id, so points later find their
        // track through this value.
        int currSecond = (int) (System.currentTimeMillis() / 1000);
        tracksBean = new TracksBean();
        tracksBean.setStarttime(currSecond);
        tracksBean.setSingleTrackid(currSecond + "");
        tracksBean.setUserid(userID);
        tracksBean.setShanrensport(4);
        // 1 marks the track as still open; setTracksData sets 0 when the track is closed.
        tracksBean.setIsend(1);
        long k = LoveDao.insertTrack(tracksBean);
        LogUtil.e("插入数据库 k = " + (int) k + ",getStarttime = " + tracksBean.getStarttime() + ",getSingleTrackid =" + tracksBean.getSingleTrackid());
    }

    private void updataTrackData(TracksBean tracksBean) {
        // Writes the summarized track over the row that initTrackData inserted.
        LoveDao.updateLoveTrackBean(tracksBean);
    }

    //----------------------添加一个点---------------
    private void addPointbean() {
        int poinTime = (int) (System.currentTimeMillis() / 1000);
        // If state was cleared, a new open track is created so the point has an id.
        if (tracksBean == null) {
            LogUtil.e("tracksBean == null");
            initTrackData();
        }
        PointBean pointBean = new PointBean();
        pointBean.setCurrenttime(poinTime);
        pointBean.setLatitued(lat);
        pointBean.setLongitude(lon);
        // Matches the track's singleTrackid, because both come from the same start second.
        pointBean.setSingleTrackid(tracksBean.getStarttime() + "");
        pointBean.setUserid(userID);
        pointBean.setHaiba(0);
        pointBean.setSlope(0);
        pointBean.setDistance(0);
        pointBean.setDelta_distance(0);
        int deltaTime = 0;
        // The first point of a track has a delta time of 0; later points carry the seconds since
        // the previous point, normally 5.
        if (lastPointbean != null) deltaTime = pointBean.getCurrenttime() - lastPointbean.getCurrenttime();
        pointBean.setDeltatime(deltaTime);
        // Stores the mean pace-sensor speed since the last point, multiplied by 100, and then
        // resets the mean so the next point averages only new packets. With a zero mean the speed
        // setter is skipped.
        if (0 != ecgAvgSpeed) {
            pointBean.setSpeed((float) (ecgAvgSpeed * 100));
            initAvgSpeed();
        }
        if (0 != sensorPace) {
            // Only a non-zero cadence from the latest pace packet is written; cadence is not
            // averaged.
            pointBean.setCadence(sensorPace);
        }
        // The latest heart rate, which may be 0 if no event has arrived yet.
        pointBean.setHeartrete(currHeart);
        pointBean.setPower(0);
        pointBean.setAccuracy(0);
        pointBean.setTemperature(0);
        pointBean.setTotal_step(0);
        // Kept as the previous point for the next delta time.
        lastPointbean = pointBean;
        LoveDao.insertPoint(pointBean);
    }


    private void setTracksData() {
        TracksBean newBean = tracksBean;
        // Loads every stored point of this track for the summary.
        List<PointBean> list = LoveDao.quermmPoint(userID, newBean.getSingleTrackid());
        int cnt = list.size();
        LogUtil.e("pointBeanList.size = " + cnt);
        // At least three points are needed, about fifteen seconds of recording. Otherwise a notice
        // is shown and the screen closes, leaving the open track row as it was inserted.
        if (cnt > 2) {
            int currSecond = (int) (System.currentTimeMillis() / 1000);
            int oldSecond = tracksBean.getStarttime();

            float maxHaiba = 0;
            float minHaiba = 0;


            // The sample counters count only the samples summed; with none, the average is 0.
            int useCadenceCnt = 0;
            int cadenceTotal = 0;
            int maxCadence = 0;
            int avgCadence;

            int avgHeartRete;
            int totalhartretesize = 0;
            int totalHartRetes = 0;
            int maxHartRetes = 0;

            float maxSpeed = 0;

            PointBean pointBean;
            // One pass finds the maximum speed and maximum heart rate, the sums and counts of
            // positive heart rates and cadences, and the altitude range, whose extremes are both
            // seeded by the first point.
            for (int i = 0; i < cnt; i++) {
                pointBean = list.get(i);
                if (maxSpeed > pointBean.getSpeed()) {
                } else {
                    maxSpeed = pointBean.getSpeed();
                }
                // Only positive heart rates go into the average.
                int heartRateTemp = pointBean.getHeartrete();

                if (heartRateTemp > maxHartRetes) {
                    maxHartRetes = heartRateTemp;
                }
                if (heartRateTemp > 0) {
                    totalhartretesize++;
                    totalHartRetes += heartRateTemp;
                }

                float speedTemp = pointBean.getSpeed();
                if (speedTemp > 0) {
                    speedTemp = pointBean.getSpeed();
                }

                int sample = pointBean.getCadence();
                if (sample > 0) {
                    if (sample > maxCadence) maxCadence = sample;
                    useCadenceCnt++;
                    cadenceTotal += sample;
                }
                float haiba = pointBean.getHaiba();
                if (i == 0) {
                    maxHaiba = haiba;
                    minHaiba = maxHaiba;
                } else {
                    if (haiba > maxHaiba) {
                        maxHaiba = haiba;
                    }
                    if (haiba < minHaiba) {
                        minHaiba = haiba;
                    }
                }
            }
            newBean.setEndtime(currSecond);
            newBean.setHangAllJuLi(sensorDistance);
            // allTime is wall-clock seconds since the start, while runTime is the number of
            // recording ticks.
            newBean.setAllTime(currSecond - oldSecond);
            newBean.setRunTime(currentSecond);
            LogUtil.e(" -- >> maxSpeed = " + maxSpeed);
            // Average speed is sensorDistance times 3.6 divided by elapsed wall-clock seconds: 500
            // over 300 seconds gives 6.0.
            newBean.setSpeed(sensorDistance * 3.6f / (currSecond - oldSecond));
            // Point speeds were stored multiplied by 100, so dividing by 100 restores the sensor's
            // unit.
            newBean.setMaxSpeed((float) (maxSpeed / 100));
            LogUtil.e("-->> maxSpeed1 = " + newBean.getMaxSpeed());
            newBean.setMaxHaiba(maxHaiba);
            newBean.setLeasthaiba(minHaiba);
            // Integer averages: cadences of 80, 82 and 85 give 247 / 3 = 82.
            avgCadence = useCadenceCnt > 0 ? cadenceTotal / useCadenceCnt : 0;
            newBean.setCadence(avgCadence);
            newBean.setMaxCadence(maxCadence);
            avgHeartRete = totalhartretesize > 0 ? totalHartRetes / totalhartretesize : 0;
            newBean.setHeartrete(avgHeartRete);
            newBean.setMaxHeartrete(maxHartRetes);
            LogUtil.e("保存 getHeartrete = " + newBean.getHeartrete() + ",currentSecond = " + currentSecond);
            // Calories are taken as average heart rate times recorded seconds divided by 2, for
            // example 120 * 600 / 2 = 36000.
            newBean.setHangAllKcal(newBean.getHeartrete() * currentSecond / 2);
            newBean.setIsend(0);
            // The year, month and day strings come from the start second converted to
            // milliseconds.
            long longTime = oldSecond * 1000L;
            String nian = DateUtils.getTimeFormatYear(longTime, 1);
            String yue = DateUtils.getTimeFormatYear(longTime, 2);
            String ri = DateUtils.getTimeFormatYear(longTime, 3);
            LogUtil.e("添加航迹 nian =" + nian + ",yue= " + yue + ",ri = " + ri);
            newBean.setNian(nian);
            newBean.setYue(yue);
            newBean.setRi(ri);
            // The start position comes from the first point, which holds the fixed coordinates.
            if (list.get(0) != null) {
                PointBean first = list.get(0);
                LatLng lat = new LatLng(first.getLatitued(), first.getLongitude());
                newBean.setStart_position_lat((float) lat.latitude);
                newBean.setStart_position_long((float) lat.longitude);
            }
            newBean.setSource("0");
            // Steps counted since the first pace packet of this session.
            newBean.setTotalCycles(sensorTotalPace);
            newBean.setAvg_power(0);
            newBean.setMax_power(0);
            newBean.setMax_temperature(0);
            newBean.setAvg_temperature(0);
            updataTrackData(newBean);
            // Type 4 matches the sport code given to the track and to the detail screen.
            MyFootprintRefresh myFootprintRefresh = new MyFootprintRefresh();
            myFootprintRefresh.dataType = 4;
            EventBus.getDefault().post(myFootprintRefresh);

            Intent intent = new Intent(HeartSportRealTimeActivity.this, TrackIndoorActivity.class);
            // The detail screen identifies the saved track by its start second.
            intent.putExtra("starttime", newBean.getStarttime());
            intent.putExtra("sport", 4);

            startActivity(intent);
            finish();
            // State is cleared once the session has been handed to the detail screen.
            cleckData();
        } else {
            toast(getString(R.string.txt_no_save_mintime));
            finish();
        }
    }


    /**
     * Resets the track, the last point and the tick counter; the zone tallies and pace baselines
     * are left unchanged.
     */
    private void cleckData() {
        tracksBean = null;
        lastPointbean = null;
        currentSecond = 0;
    }

    //---------------------------------以下是ecg步频数据----------------------------

    public void setecg_pace() {
        // Subscribes to the pace characteristic; each change is logged as hex and then parsed.
        BleManager.getInstance().notify(mBleDevice, SRBluetoothManager.UUID_ECG_NOTIFY_PACE_SRVICE.toString(),
                SRBluetoothManager.UUID_ECG_NOTIFY_PACE_CHARACTERISTIC.toString(),
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                        LogUtil.e("ECGFragment -->> onNotifySuccess 设置 步频通知成功");

                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        LogUtil.e(" ECGFragment -->> onNotifyFailure 设置 步频通知失败" + exception.toString());
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        LogUtil.e("ECGFragment -->> onCharacteristicChanged data = " + HexUtil.formatHexString(data, true));
                        parsingBytesDataPace(data);
                    }
                });
    }


    private int sensorPace = 0;
    private float sensorDistance = 0;
    private double sensorEcgSpeed = 0;
    private int sensorTotalPace = 0;

    /**
     * 接收心电步频数据
     *
     * @param data
     */
    private void parsingBytesDataPace(byte[] data) {
        // Only 14-byte packets are parsed, and other lengths are ignored. Fields are
        // little-endian: bytes 1 and 2 hold speed, byte 3 cadence, bytes 6 to 9 distance, and
        // bytes 10 to 13 a cumulative step count.
        if (data.length == 14) {
            int speed = (data[1] & 0xff) | ((data[2] & 0xff) << 8);
            int pace = (data[3] & 0xff);
            int distance = (data[6] & 0xff) | ((data[7] & 0xff) << 8) | ((data[8] & 0xff) << 16) | ((data[9] & 0xff) << 24);
            int total_pace = (data[10] & 0xff) | ((data[11] & 0xff) << 8) | ((data[12] & 0xff) << 16) | ((data[13] & 0xff) << 24);
            // Raw speed is in units of 1/256 and is then multiplied by 3.6: a raw value of 512
            // gives 2.0, then 7.2.
            double curr_speed = speed / 256.0 * 3.6;
            // Integer division happens before the float conversion, so 1234 becomes 123.0.
            float curr_distance = distance / 10;
            // The first packet sets the baselines, so distance and step totals count from the
            // start of this session.
            if (isFirstPace) {
                total_pace0 = total_pace;
                isFirstPace = false;
                total_distance0 = curr_distance;
            }
            sensorTotalPace = total_pace - total_pace0;
            sensorPace = pace;
            sensorEcgSpeed = curr_speed;
           sensorDistance=curr_distance-total_distance0;
            // Feeds the running mean that the next point stores.
            getPoingAvgSpeed(curr_speed);
        }
    }

    private boolean isFirstPace = true;
    private int total_pace0 = 0;
    private float total_distance0 = 0;
    private double ecgAvgSpeed = 0;
    private int speedConunt = 0;


    /**
     * Called right after a point stores the mean, so each point averages only the packets received
     * since the previous point.
     */
    private void initAvgSpeed() {
        ecgAvgSpeed = 0;
        speedConunt = 0;
    }

    private void getPoingAvgSpeed(double curr_speed) {
        // Running mean kept without a list of samples: a mean of 6.0 over 2 packets plus a new 9.0
        // gives (12 + 9) / 3 = 7.0.
        if (curr_speed >= 0) {
            double currspd = (ecgAvgSpeed * speedConunt + curr_speed) / (speedConunt + 1);
            ecgAvgSpeed = currspd;
            speedConunt++;
        }
    }


}
