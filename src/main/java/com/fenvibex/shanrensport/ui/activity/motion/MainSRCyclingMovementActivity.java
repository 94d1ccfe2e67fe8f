/*
 * Runs a live workout screen: when data loads it opens a track row in the database, starts a
 * one-second timer that refreshes four configurable data slots, and gathers distance, altitude and
 * speed from filtered Baidu GPS fixes. Each time the distance gathered since the last saved point
 * passes a per-sport threshold, a point is written for the current track. BLE sensor readings
 * arrive over EventBus and feed speed, cadence, heart-rate zones and an ECG view. Pause and resume
 * only flip isStart, so the timer and the location listener keep running but stop counting while
 * paused. Confirming the stop dialog reads the saved points back, computes the track summary,
 * updates the track row and opens a detail screen.
 */
package com.fenvibex.shanrensport.ui.activity.motion;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.clj.fastble.BleManager;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.deprecated.DeviceTypeSelectActivity;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.service.MyForegroundService;
import com.fenvibex.shanrensport.srmap.bdmap.service.LocationService;
import com.fenvibex.shanrensport.ui.activity.details.TrackMapActivity;
import com.fenvibex.shanrensport.ui.activity.details.TrackRunningActivity;
import com.fenvibex.shanrensport.ui.adapter.MyPagerAdapter;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.DensityUtil;
import com.fenvibex.shanrensport.utils.HeartRangUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.RunCalculateUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;
import com.fenvibex.shanrensport.widget.SectionTextView;
import com.fenvibex.shanrensport.widget.ecg.EcgView2019;
import com.fenvibex.shanrensport.widget.slidingdrawer.OnDrawerCloseListener;
import com.fenvibex.shanrensport.widget.slidingdrawer.OnDrawerOpenListener;
import com.fenvibex.shanrensport.widget.slidingdrawer.OnDrawerScrollListener;
import com.fenvibex.shanrensport.widget.slidingdrawer.UpSlidingDrawer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The drawer listener interfaces let opening and closing the pull-up drawer send a command to the
 * heart device.
 */
public class MainSRCyclingMovementActivity extends MyActivity implements OnDrawerScrollListener, OnDrawerOpenListener, OnDrawerCloseListener {
    /**
     * Replaced each time initViewPage inflates the pages; parsingecgdata always draws into
     * whichever instance was inflated last.
     */
    EcgView2019 ecgView;

    /**
     * Sport code from the launching intent: initView maps 1 to cycling, 2 to running, 3 on foot
     * and 4 indoor, and the code also picks the point threshold and the summary screen.
     */
    private int sport = 2;

    private Typeface typeface;
    /**
     * Set in loadData to true when the app language string contains "CN".
     */
    private boolean flagLanguage;
    /**
     * True while the pager holds the heart-device pages and false while it holds the add-device
     * page; a heart-rate event arriving while false rebuilds the pager.
     */
    private boolean flagViewType;

    /**
     * Latest heart rate from the heart device, kept to its low byte in the type 85 event handler.
     */
    private int sensorHeart = 0;
    /**
     * loadData overwrites this default from preferences; it is the weight factor in getPointKcal.
     */
    private int weight = 60;//体重 默认60KG
    /**
     * Metres that must gather in distance50_delta before a point is saved; initView sets 50, 20,
     * 10 or 0 by sport, and this starting value stays for any other code.
     */
    private int delta_pointlast_point = 50;

    /**
     * The three flags are loaded by updataSetting; only flagScreenON is acted on here, by toggling
     * FLAG_KEEP_SCREEN_ON.
     */
    private boolean flagScreenON = false;
    private boolean flagShowData = false;
    private boolean flagAutoStop = false;

    /**
     * Shown in the zone page title; loadData reads it from the "HeartRange" preferences with 170
     * as default.
     */
    private int maxHeart = 170;
    /**
     * Upper bounds of the first four heart-rate zones; setProportion puts any rate at or above the
     * last bound in zone five. loadData replaces these defaults with stored values.
     */
    private int[] maxHeartZone = new int[]{90, 110, 130, 160};
    /**
     * Five zone labels, one per section view, indexed 0 to 4 in setSectionTextViewData.
     */
    private String[] arrHeartStr;//心率区间描述

    /**
     * Raw reading from type 51 or 102 events; getCyclingSpeed folds it into the running mean
     * pointSpeed.
     */
    private double sensorSpeed = 0;//传感器速度
    private int sensorCadence = 0;
    /**
     * True while recording; the timer, the UI refresh and the GPS path all check it, and only the
     * start, resume, pause and stop paths change it.
     */
    private boolean isStart = false;
    /**
     * Seconds counted by timeRunable while isStart is true, so it measures active time, not wall
     * time; it is the elapsed time shown and the divisor for average pace.
     */
    private int currentSecond = 0;
    /**
     * Once true, timeRunable stops reposting itself after its current tick.
     */
    private boolean isStopRunable = false;
    /**
     * Number of points inserted by addPointbean, shown at the end of the developer GPS text.
     */
    private int insertConut = 0;

    private LocationService locService;
    /**
     * Total metres from summed GPS distances between moving fixes; cleckData resets it.
     */
    private double distance = 0;
    /**
     * Metres gathered since the last saved point; reset to 0 each time addPointbean is called from
     * the listener.
     */
    private float distance50_delta = 0;
    /**
     * Slope of the last saved point, shown for data type 5.
     */
    private float pointSlope = 0;
    /**
     * Running mean of every sensor speed since the activity was created, in km/h; cleckData resets
     * neither it nor pointSpeedCount.
     */
    private double pointSpeed = 0;
    private float pointSpeedCount = 0;

    int kk = 0;

    /**
     * Current track row; null after cleckData, and addPointbean recreates it if a point arrives
     * then.
     */
    TracksBean tracksBean;
    /**
     * Previous saved point, used for the time gap, the speed fallback and the slope of the next
     * point.
     */
    private PointBean lastPointbean;

    /**
     * Previous accepted GPS fix, used only to average speed and altitude with the current fix.
     */
    private BDLocation lastBdlocation = null;
    /**
     * Anchor for the next distance step; it only moves on fixes with positive speed.
     */
    private LatLng lastLatlng;
    /**
     * Mean of the current and previous GPS speeds, shown as speed when no speed sensor is flagged
     * connected.
     */
    private float lastSpeed = 0;
    private double lastAltitude = 0;
    int locTimes = 0;
    /**
     * Milliseconds summed between accepted fixes where the newer fix was moving; stored in seconds
     * as the track run time.
     */
    private long runTime = 0;//ms
    /**
     * Wall-clock time of the last accepted GPS fix, 0 until the first moving fix sets it.
     */
    long lastSaveLocationLongTime = 0;

    private int sensorTotalPace = 0;
    private boolean isFirstPace = true;
    private int total_pace0 = 0;


    /**
     * Speech settings loaded by updataSpeech from the "movementSetting" preferences; timeRunable
     * calls speechData only when flagTTSSpeech is true.
     */
    protected boolean flagTTSSpeech;
    protected int speechDistance = 0;//语音播报 距离
    protected int speechTime = 0;//语音播报 时间
    protected boolean flagTTSTime, flagTTSDistance, flagTTSSpeed, flagTTSHart, flagTTSCadence;

    /**
     * UI处理
     */
    private Handler mhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 4096 is posted only by timeRunable; checking isStart again skips a refresh
            // that was queued just before a pause.
            if (msg.what == 4096 && isStart) {//刷新运动时间与数据
                tvRuntime.setText(DateUtils.getms2HMS(currentSecond));
                tvData0.setText(setTVTypeData(datatype[0]));
                tvData1.setText(setTVTypeData(datatype[1]));
                tvData2.setText(setTVTypeData(datatype[2]));
                tvData3.setText(setTVTypeData(datatype[3]));
            }
        }
    };

    /**
     * Started by setTrackStart 100 ms after the track opens, then reposts itself every 1000 ms on
     * mhandle; it keeps ticking while paused but only counts and refreshes while isStart is true.
     */
    private Runnable timeRunable = new Runnable() {

        @Override
        public void run() {
            if (isStart) {
                currentSecond++;
                mhandle.sendEmptyMessage(4096);

                if (flagTTSSpeech) {
                    speechData();
                }

            }
            // onDestroy removes the pending post, and the stop dialog sets isStopRunable so the
            // last tick does not schedule another.
            if (!isStopRunable)
                mhandle.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration lasts until onDestroy unregisters; both EventBus handlers below run on
        // the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the timer, stops the foreground service started in setTrackStart and detaches
        // the listener registered in loadData; locService is assigned only in loadData, so these
        // last two calls need loadData to have run.
        mhandle.removeCallbacks(timeRunable);
        stopService(new Intent(this, MyForegroundService.class));
        EventBus.getDefault().unregister(this);
        locService.unregisterListener(mListener); //注销掉监听
        locService.stop(); //停止定位服务
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_movement;
    }

    @Override
    protected void initView() {
        // Falls back to 2, running, when the intent has no "sport" extra.
        this.sport = getIntent().getIntExtra("sport", 2);
        typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/sharen.ttf");
        findview();
        // All clicks go to onClick, which @SingleClick wraps.
        setOnClickListener(R.id.iv_act_movement_map, R.id.iv_act_movement_restart, R.id.iv_act_movement_stop, R.id.iv_act_movement_pause, R.id.iv_act_movement_add, R.id.iv_act_movement_setting, R.id.ll_movement_data1, R.id.ll_movement_data2, R.id.ll_movement_data3, R.id.ll_movement_data0);

        // The debug text view with raw GPS details is visible only when the stored "Developer"
        // flag is true.
        Boolean flagDeveloper = (Boolean) SPUtil.get(mContext, "Developer", false);
        if (flagDeveloper) {
            tvGps.setVisibility(View.VISIBLE);
        } else {
            tvGps.setVisibility(View.GONE);
        }

        // Sets the per-sport point threshold, e.g. running saves a point after more than 20 m,
        // while indoor saves one after any positive distance.
        if (sport == 1) {
            delta_pointlast_point = 50;
            tvMovementTitle.setText(getString(R.string.txt_cycling));
        } else if (sport == 2) {
            delta_pointlast_point = 20;
            tvMovementTitle.setText(getString(R.string.txt_running));
        } else if (sport == 3) {
            delta_pointlast_point = 10;
            tvMovementTitle.setText(getString(R.string.txt_onfoot));
        } else if (sport == 4) {
            delta_pointlast_point = 0;
            tvMovementTitle.setText(getString(R.string.txt_indoor));
        }

        tvRuntime.setTypeface(typeface);
        tvData0.setTypeface(typeface);
        tvData1.setTypeface(typeface);
        tvData2.setTypeface(typeface);
        tvData3.setTypeface(typeface);

        // mUnit true selects the metric labels; the values in setTVTypeData follow the same flag.
        if (mUnit) {
            tvDataUnit0.setText(getString(R.string.txt_speed1));
            tvDataName2.setText(getString(R.string.txt_distance) + "(" + getString(R.string.txt_unit_distance_ch) + ")");
        } else {
            tvDataUnit0.setText(getString(R.string.txt_speed2));
            tvDataName2.setText(getString(R.string.txt_distance) + "(" + getString(R.string.txt_unit_distance_en) + ")");
        }

        // Both calls use views found by findview above; initViewPage also needs typeface, which is
        // set before it.
        initBleDevice();
        initViewPage();

        UpSlidingDrawer upSlidingDrawer = findViewById(R.id.drawer);
        upSlidingDrawer.setOnDrawerScrollListener(this);
        upSlidingDrawer.setOnDrawerOpenListener(this);
        upSlidingDrawer.setOnDrawerCloseListener(this);
    }

    @Override
    protected void initData() {
        // loadData starts the track, so recording begins as soon as the screen has its data.
        loadData();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each case either changes the track state or opens another screen; the data-slot
            // request codes 0x190, 0x64, 0xc8 and 0x12c are 400, 100, 200 and 300, the decimal
            // values onActivityResult checks.
            case R.id.iv_act_movement_map:
                LogUtil.e("————>>点击跳转到地图界面");
                boolean isForeign = (Boolean) SPUtil.get(mContext, "location_china", false);
                Intent intentList = null;
                intentList = new Intent(mContext, MovementRealTimeMapActivity.class);
                // Passes the start time, which initTrackData also uses as the track id.
                intentList.putExtra("starttime", tracksBean.getStarttime());
                startActivity(intentList);
                break;
            case R.id.iv_act_movement_restart:
                setTrackReStart();
                break;
            case R.id.iv_act_movement_pause:
                setTrackPause();
                break;
            case R.id.iv_act_movement_stop:
                setTrackStop();
                break;
            case R.id.iv_act_movement_add:
                Intent intentAdd = new Intent(this, DeviceTypeSelectActivity.class);
                startActivity(intentAdd);
                break;
            case R.id.iv_act_movement_setting:
                Intent intentSetting = new Intent(mContext, MovementSettingActivity.class);
                // 0x110 is the request code onActivityResult matches with result code 1 to reload
                // the settings.
                startActivityForResult(intentSetting, 0x110);
                break;
            case R.id.ll_movement_data0:
                Intent intent400 = new Intent(this, MovementDataTypeActivity.class);
                intent400.putExtra("sport", sport);
                // Slot 0 opens the picker with its current type so it can show the selection;
                // result goes back under request code 400.
                intent400.putExtra("currIndex", datatype[0]);
                startActivityForResult(intent400, 0x190);
                break;
            case R.id.ll_movement_data1:
                Intent intent = new Intent(this, MovementDataTypeActivity.class);
                intent.putExtra("sport", sport);
                intent.putExtra("currIndex", datatype[1]);
                startActivityForResult(intent, 0x64);
                break;
            case R.id.ll_movement_data2:
                Intent intent2 = new Intent(this, MovementDataTypeActivity.class);
                intent2.putExtra("sport", sport);
                intent2.putExtra("currIndex", datatype[2]);
                startActivityForResult(intent2, 0xc8);
                break;
            case R.id.ll_movement_data3:
                Intent intent3 = new Intent(this, MovementDataTypeActivity.class);
                intent3.putExtra("sport", sport);
                intent3.putExtra("currIndex", datatype[3]);
                startActivityForResult(intent3, 0x12c);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Result code 2 comes from the data-type picker; "type" defaults to 0, speed, when absent.
        if (resultCode == 2) {//data
            int index = intent.getIntExtra("type", 0);
            String name = intent.getStringExtra("name");

            LogUtil.e("requestCode = " + requestCode + " ,index = " + index);
            // Each request code maps to one slot; the slot's label and value are redrawn at once
            // rather than waiting for the next tick.
            if (requestCode == 100) {
                datatype[1] = index;
                tvDataName1.setText(setTVTypeDataName(index));
                tvData1.setText(setTVTypeData(index));
            } else if (requestCode == 200) {
                datatype[2] = index;
                tvDataName2.setText(setTVTypeDataName(index));
                tvData2.setText(setTVTypeData(index));
            } else if (requestCode == 300) {
                datatype[3] = index;
                tvDataName3.setText(setTVTypeDataName(index));
                tvData3.setText(setTVTypeData(index));
            } else if (requestCode == 400) {
                datatype[0] = index;
                tvDataUnit0.setText(setTVTypeDataName(index));
                tvData0.setText(setTVTypeData(index));
            }
            // Saves all four slots as "a,b,c,d" under this sport, e.g. "0,1,2,3"; loadData reads
            // it back only when it splits into exactly four parts. The lines after re-read it only
            // to log it.
            SPUtil.put(mContext, "sportData", "" + sport, datatype[0] + "," + datatype[1] + "," + datatype[2] + "," + datatype[3]);

            String strDatatype = (String) SPUtil.get(mContext, "sportData", "" + sport, "");
            LogUtil.e("保存的显示设置 " + strDatatype);
            String[] ss = strDatatype.split(",");
            LogUtil.e("Arrays.toString(ss = " + Arrays.toString(ss));
        }

        // Result code 1 from the settings screen reloads both screen and speech settings.
        if (resultCode == 1) {
            LogUtil.e("设置运动界面回传");
            if (requestCode == 0x110) {
                updataSetting();
                updataSpeech();
            }
        }
    }

    @Override
    public void onScrollStarted() {
        LogUtil.e("onScrollStarted()");

    }

    @Override
    public void onScrollEnded() {
        LogUtil.e("onScrollEnded()");

    }

    @Override
    public void onDrawerOpened() {
        LogUtil.e("onDrawerOpened()");
        // Sends a four-byte command to the heart device; onDrawerClosed sends the same bytes with
        // the last one 0.
        SRBluetoothManager.getInstance(mContext).writeData(SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice(), new byte[]{(byte) 0x20, (byte) 0x01, (byte) 0x01, (byte) 0x01});
    }

    @Override
    public void onDrawerClosed() {
        LogUtil.e("onDrawerClosed()");
        SRBluetoothManager.getInstance(mContext).writeData(SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice(), new byte[]{(byte) 0x20, (byte) 0x01, (byte) 0x01, (byte) 0x00});
    }

    /**
     * 视图
     */
    TextView tvMovementTitle;
    ImageView ivMap, ivGPS, ivSpeed, ivCadence, ivHeart;
    TextView tvGps;
    TextView tvRuntime, tvData0, tvDataUnit0, tvData1, tvDataName1, tvData2, tvDataName2, tvData3, tvDataName3;
    LinearLayout llData0, llData1, llData2, llData3;
    RelativeLayout rlStart;
    ImageView tvsetting, tvAdd, tvStart;
    RelativeLayout rlPause;
    ImageView tvRestart, tvStop;
    ViewPager viewPager;

    /**
     * 视图 vp_movement_heart
     */
    SectionTextView sectionTextView1, sectionTextView2, sectionTextView3, sectionTextView4, sectionTextView5;

    /**
     * 视图 vp_movement_propostion
     */
    LinearLayout llBack;
    TextView tvProportionTitle, tvProportionRight, tvProportionLeft, tvProportionTime;

    /**
     * Data type shown in each of the four slots, indexed 0 to 3; the legend below gives the
     * meaning of each type number.
     */
    int[] datatype;

//    0 速度 1踏频 2距离 3 心率 4 热量 5 坡度 6 海拔 7 累计步数 8 ECG步频 9 平均配速

    @Override
    public void onBackPressed() {
        // Super is not called, so back does not close the screen; leaving goes through the stop
        // dialog, whose confirm calls finish.
        toast(getString(R.string.msg_stop_movement));

    }

    /**
     * Must run before any setText in initView or loadData; tvStart is the pause button.
     */
    private void findview() {
        tvMovementTitle = findViewById(R.id.tv_act_movement_title);
        ivMap = findViewById(R.id.iv_act_movement_map);
        ivGPS = findViewById(R.id.iv_act_monement_gps);
        ivSpeed = findViewById(R.id.iv_act_movement_speed);
        ivCadence = findViewById(R.id.iv_act_movement_cadence);
        ivHeart = findViewById(R.id.iv_act_movement_heart);

        tvRuntime = findViewById(R.id.tv_act_movement_runtime);

        tvData0 = findViewById(R.id.tv_act_movement_speed);
        tvDataUnit0 = findViewById(R.id.tv_act_movement_speed_unit);

        tvData1 = findViewById(R.id.tv_act_movement_data1);
        tvDataName1 = findViewById(R.id.tv_act_movement_dataname1);

        tvData2 = findViewById(R.id.tv_act_movement_data2);
        tvDataName2 = findViewById(R.id.tv_act_movement_dataname2);

        tvData3 = findViewById(R.id.tv_act_movement_data3);
        tvDataName3 = findViewById(R.id.tv_act_movement_dataname3);

        llData1 = findViewById(R.id.ll_movement_data1);
        llData2 = findViewById(R.id.ll_movement_data2);
        llData3 = findViewById(R.id.ll_movement_data3);
        llData0 = findViewById(R.id.ll_movement_data0);
        rlStart = findViewById(R.id.rl_ac_movement_start);
        tvStart = findViewById(R.id.iv_act_movement_pause);
        tvsetting = findViewById(R.id.iv_act_movement_setting);
        tvAdd = findViewById(R.id.iv_act_movement_add);

        rlPause = findViewById(R.id.rl_ac_movement_pause);
        tvRestart = findViewById(R.id.iv_act_movement_restart);
        tvStop = findViewById(R.id.iv_act_movement_stop);

        viewPager = findViewById(R.id.viewpager_movement);

        tvGps = findViewById(R.id.tv_act_gps);
    }

    /**
     * 接收eventbus刷新数据
     *
     * @param eventbusBLEConnect
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BLEConnectRefresh eventbusBLEConnect) {
        // A connect or disconnect event only refreshes the sensor icons; the pager is rebuilt only
        // by initViewPage calls.
        initBleDevice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleDataRefresh eventBleDataRefresh) {
        // Events are routed by type; speed and cadence may come singly (51, 68) or together (102).
        if (eventBleDataRefresh.type == 5 || eventBleDataRefresh.type == 12) {//ECG/PPG 数据
            parsingecgdata(eventBleDataRefresh.data);
        } else if (eventBleDataRefresh.type == 51) {//速度
            sensorSpeed = eventBleDataRefresh.value;
            getCyclingSpeed();
        } else if (eventBleDataRefresh.type == 68) {//踏频
            sensorCadence = eventBleDataRefresh.value;
        } else if (eventBleDataRefresh.type == 85) {//心率
            // Masking keeps the low byte, e.g. a value of 0x1A5 becomes 165.
            sensorHeart = (int) (eventBleDataRefresh.value & 0xFF);
            // The first heart reading while the add-device page is shown swaps in the heart pages,
            // then sends the same command that onDrawerClosed sends.
            if (!flagViewType) {
                LogUtil.e("onEventMainThread 重新初始化viewpage");
                initViewPage();

                SRBluetoothManager.getInstance(mContext).writeData(SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice(), new byte[]{(byte) 0x20, (byte) 0x01, (byte) 0x01, (byte) 0x00});
            }

            // Each heart event adds one sample to the zone counters, then redraws both zone pages.
            setProportion(sensorHeart);
            setSectionTextViewData();

        } else if (eventBleDataRefresh.type == 102) {//速度与踏频组合数据
            sensorSpeed = eventBleDataRefresh.value;
            sensorCadence = eventBleDataRefresh.value2;
            getCyclingSpeed();
        }
    }

    /**
     * ECG数据解析
     */
    protected void parsingecgdata(byte[] data) {
        // Accepts only 20-byte frames whose first byte is 0x20; anything else is dropped silently.
        if (data.length != 20 || (data[0] & 0xFF) != 0x20) {
            return;
        }
        byte typePackgelength = data[1];
        byte typePackge = data[2];
        byte typePackge2 = data[3];

        // Each value is a big-endian 32-bit int, e.g. bytes 00 00 01 02 give 258; bytes 4–7, 8–11,
        // 12–15 and 16–19 form the four channels.
        int status = (data[4] & 0xFF) << 24 | (data[5] & 0XFF) << 16 | (data[6] & 0XFF) << 8 | (data[7] & 0XFF);
        int ECG = (data[8] & 0xFF) << 24 | (data[9] & 0XFF) << 16 | (data[10] & 0XFF) << 8 | (data[11] & 0XFF);
        int Bioz = (data[12] & 0xFF) << 24 | (data[13] & 0XFF) << 16 | (data[14] & 0XFF) << 8 | (data[15] & 0XFF);
        int ppg = (data[16] & 0xFF) << 24 | (data[17] & 0XFF) << 16 | (data[18] & 0XFF) << 8 | (data[19] & 0XFF);
        ecgView.addPointData(status, ECG, Bioz, ppg);
    }

    /**
     * 初始化蓝芽连接状态
     */
    private void initBleDevice() {
        // Shows each sensor icon only while BleManager reports that device connected.
        if (BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice())) {
            ivHeart.setVisibility(View.VISIBLE);
        } else {
            ivHeart.setVisibility(View.GONE);
        }

        // A connected combined sensor shows both icons; otherwise the separate speed and cadence
        // devices decide each icon on its own.
        if (BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceSensor.getBleDevice())) {
            ivCadence.setVisibility(View.VISIBLE);
            ivSpeed.setVisibility(View.VISIBLE);
        } else {
            if (BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceSPEED.getBleDevice())) {
                ivSpeed.setVisibility(View.VISIBLE);
            } else {
                ivSpeed.setVisibility(View.GONE);
            }
            if (BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceCADENCE.getBleDevice())) {
                ivCadence.setVisibility(View.VISIBLE);
            } else {
                ivCadence.setVisibility(View.GONE);
            }
        }
    }

    private void initViewPage() {
        // All four pages are inflated fresh on every call, so the ecgView, section and proportion
        // fields always point at the newest views.
        View view0 = LayoutInflater.from(mContext).inflate(R.layout.layout_vipageitem_ecg, null);
        ecgView = view0.findViewById(R.id.ecgview_movement_viewpage);

        View view1 = LayoutInflater.from(mContext).inflate(R.layout.layout_vipageitem_heart, null);
        sectionTextView1 = view1.findViewById(R.id.stv_vp_movement_heart1);
        sectionTextView2 = view1.findViewById(R.id.stv_vp_movement_heart2);
        sectionTextView3 = view1.findViewById(R.id.stv_vp_movement_heart3);
        sectionTextView4 = view1.findViewById(R.id.stv_vp_movement_heart4);
        sectionTextView5 = view1.findViewById(R.id.stv_vp_movement_heart5);

        View view2 = LayoutInflater.from(mContext).inflate(R.layout.layout_vipageitem_not_connect, null);
        TextView textView = view2.findViewById(R.id.tv_vp_adddevice);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainSRCyclingMovementActivity.this, DeviceTypeSelectActivity.class);
                startActivity(intent);
            }
        });


        View view3 = LayoutInflater.from(mContext).inflate(R.layout.layout_vipageitem_proportion, null);
        llBack = view3.findViewById(R.id.ll_vp_proportion_back);
        tvProportionTitle = view3.findViewById(R.id.tv_vp_proportion_title);
        tvProportionRight = view3.findViewById(R.id.tv_vp_proportion_right);
        tvProportionLeft = view3.findViewById(R.id.tv_vp_proportion_left);
        tvProportionTime = view3.findViewById(R.id.tv_vp_proportion_time);
        tvProportionRight.setTypeface(typeface);
        tvProportionLeft.setTypeface(typeface);


        List<View> viewList = new ArrayList<>();

        // With the heart device connected the pages are proportion, zones, then ECG; otherwise
        // only the add-device page is shown.
        if (BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice())) {
            viewList.add(view3);
            viewList.add(view1);
            viewList.add(view0);
            flagViewType = true;
        } else {
            viewList.add(view2);
            flagViewType = false;
        }

        MyPagerAdapter adapter = new MyPagerAdapter(viewList);
        viewPager.setAdapter(adapter);
    }

    protected void loadData() {
        // All three branches give the same default order 0, 1, 2, 3, which the saved choice may
        // replace.
        if (sport == 2) {
            datatype = new int[]{0, 1, 2, 3};
        } else if (sport == 3) {
            datatype = new int[]{0, 1, 2, 3};
        } else {
            datatype = new int[]{0, 1, 2, 3};
        }
        flagLanguage = AppUtil.getLanguage().contains("CN");

        // Saved slot choices are kept per sport, so each sport restores its own layout.
        String strDatatype = (String) SPUtil.get(mContext, "sportData", "" + sport, "");
        LogUtil.e("strDatatype = " + strDatatype);
        if (!TextUtils.isEmpty(strDatatype)) {
            String[] ss = strDatatype.split(",");
            // Any other number of parts keeps the defaults; Integer.valueOf throws
            // NumberFormatException if a part is not a number.
            if (ss.length == 4) {
                datatype[0] = Integer.valueOf(ss[0]);
                datatype[1] = Integer.valueOf(ss[1]);
                datatype[2] = Integer.valueOf(ss[2]);
                datatype[3] = Integer.valueOf(ss[3]);
            }
        }
        tvDataUnit0.setText(setTVTypeDataName(datatype[0]));
        tvData0.setText(setTVTypeData(datatype[0]));

        tvDataName1.setText(setTVTypeDataName(datatype[1]));
        tvData1.setText(setTVTypeData(datatype[1]));

        tvDataName2.setText(setTVTypeDataName(datatype[2]));
        tvData2.setText(setTVTypeData(datatype[2]));

        tvDataName3.setText(setTVTypeDataName(datatype[3]));
        tvData3.setText(setTVTypeData(datatype[3]));

        // Starts recording at once: each loadData run resets counters, inserts a new track row and
        // starts the timer.
        setTrackStart();

        // The zone arrays must be loaded before heart events arrive, as setProportion and
        // setSectionTextViewData index them.
        maxHeart = (int) SPUtil.get(mContext, "HeartRange", "max", 170);
        maxHeartZone = HeartRangUtil.initHeartArray(getApplicationContext());
        arrHeartStr = HeartRangUtil.initHeartStringRang(getApplicationContext());

        // Replaces the 60 kg default with the stored weight used for calories.
        weight = SPUtil.getSPToInt(mContext, "weight");
        updataSetting();
        updataSpeech();


        // The location listener is attached last, after the track row exists, so the first fixes
        // already have a track to save points into.
        locService = MyApplication.getLocationService();
        locService.registerListener(mListener); //注册监听
        locService.start();

    }


    /**
     * Resets the counters, inserts a fresh track row, starts the foreground service and schedules
     * the first timer tick 100 ms later.
     */
    private void setTrackStart() {
        isStart = true;
        isStopRunable = false;
        rlStart.setVisibility(View.VISIBLE);
        rlPause.setVisibility(View.GONE);
        cleckData();
        initTrackData();
        startService(new Intent(this, MyForegroundService.class));
        mhandle.postDelayed(timeRunable, 100);
    }

    /**
     * Resume keeps every counter; it only lets the timer and GPS path count again and swaps the
     * button rows.
     */
    private void setTrackReStart() {
        isStart = true;
        rlStart.setVisibility(View.VISIBLE);
        rlPause.setVisibility(View.GONE);
    }

    /**
     * Pause leaves the timer and location listener running; they skip counting while isStart is
     * false.
     */
    private void setTrackPause() {
        isStart = false;
        rlStart.setVisibility(View.GONE);
        rlPause.setVisibility(View.VISIBLE);
    }

    private void setTrackStop() {
        showStopDialog();
    }


    /**
     * Clears the per-track state; sensor averages, heart-zone counters and lastBdlocation are not
     * reset here.
     */
    private void cleckData() {
        tracksBean = null;
        lastPointbean = null;
        lastLatlng = null;
        lastSaveLocationLongTime = 0;
        distance = 0;
        distance50_delta = 0;
        currentSecond = 0;
        runTime = 0;
    }

    /**
     * 初始化一条数据
     */
    private void initTrackData() {
        LogUtil.e("-->> initTrackData 初始化一条航迹");
        // Start time in seconds serves both as starttime and, as a string, as the track id, e.g.
        // 1234 gives id "1234"; points later use the same string to link to this track.
        int startTime = (int) (System.currentTimeMillis() / 1000);
        tracksBean = new TracksBean();
        tracksBean.setStarttime(startTime);
        tracksBean.setSingleTrackid("" + startTime);
        tracksBean.setUserid(userID);
        tracksBean.setShanrensport(sport);
        // Isend 1 marks the track as open; setTracksData sets 0 when the summary is written.
        tracksBean.setIsend(1);
        long insertTrackCount = (int) LoveDao.insertTrack(tracksBean);
        LogUtil.e(insertTrackCount + ",getStarttime = " + tracksBean.getStarttime() + ",getSingleTrackid =" + tracksBean.getSingleTrackid());
    }

    private String setTVTypeData(int index) {
        String string = "";
        // Speed shows the GPS average when neither the speed nor combined sensor is flagged
        // connected, else the sensor mean; non-metric units multiply by the UnitUtil factor.
        if (index == 0) {//速度
            if (!SRBluetoothManager.getInstance(mContext).srDeviceSPEED.isFlagConnection() && !SRBluetoothManager.getInstance(mContext).srDeviceSensor.isFlagConnection()) {
                if (mUnit) {
                    string = StringFormatUtils.getDoubleTwo(lastSpeed * 1.0) + " ";
                } else {
                    string = StringFormatUtils.getDoubleTwo(lastSpeed * UnitUtil.ChangeHeightUnitKM_TO_MI) + " ";
                }

            } else {
                if (mUnit) {
                    string = StringFormatUtils.getDoubleTwo(pointSpeed * 1.0) + " ";
                } else {
                    string = StringFormatUtils.getDoubleTwo(pointSpeed * UnitUtil.ChangeHeightUnitKM_TO_MI) + " ";
                }
            }
        } else if (index == 1) {//踏频
            string = sensorCadence + "";
        } else if (index == 2) {//距离
            // Distance is in metres, so 12345 m passes 12.345 to the formatter; zero or less shows
            // "0".
            if (distance > 0) {
                if (mUnit) {
                    string = StringFormatUtils.getDoubleTwo(distance / 1000);
                } else {
                    string = StringFormatUtils.getDoubleTwo(distance / 1000 * UnitUtil.ChangeHeightUnitKM_TO_MI);
                }
            } else {
                string = "0";
            }
        } else if (index == 3) {//心率
            string = sensorHeart + "";
        } else if (index == 4) {//热量
            // Calories use the whole distance, then divide by 1000 as integers, e.g. 60 kg over
            // 1000 m gives 16852 from getPointKcal, displayed as 16.
            string = getPointKcal(distance, (int) (runTime / 1000)) / 1000 + "";
        } else if (index == 5) {//坡度
            string = pointSlope + "";
        } else if (index == 6) {//海拔
            string = StringFormatUtils.getDoubleInt(lastAltitude);
        } else if (index == 7) {//累计步数
            string = sensorTotalPace + "";
        } else if (index == 8) {//步频 ECG 数据
            string = "";
        } else if (index == 9) {//平均配速
            // Average pace needs at least one counted second; before that it shows "0".
            if (currentSecond > 0) {
                string = RunCalculateUtil.calPeisu(distance, currentSecond);
            } else {
                string = "0";
            }
        } else {
            string = "0";
        }
        return string;
    }


    /**
     * 按距离/时间间隔计算语音播报节点
     */
    private void speechData() {
        // gongli is the number of whole speechDistance intervals covered, e.g. 2500 m with 1000 m
        // gives 2; speechlastGongli holds the last count seen.
        int gongli = (int) (distance / speechDistance);
        if (speechDistance > 0 && distance > 0) {
            if (speechlastGongli != gongli) {
                speechlastGongli = gongli;
            }
        }

        // time is the elapsed seconds within the current interval, e.g. 130 s with a 60 s interval
        // gives 10.
        if (speechTime > 0) {
            if (currentSecond > speechTime) {
                int time = currentSecond % speechTime;
            }
        }
    }

    /**
     * Gives the label for a data type number, matching the types setTVTypeData formats; unknown
     * numbers give an empty label.
     */
    private String setTVTypeDataName(int index) {
        if (index == 0) {//速度
            if (mUnit) {
                return getString(R.string.txt_speed) + "(" + getString(R.string.txt_unit_speed_ch) + ")";
            } else {
                return getString(R.string.txt_speed) + "(" + getString(R.string.txt_unit_speed_en) + ")";
            }
        } else if (index == 1) {//踏频
            return getString(R.string.txt_cadence1);
        } else if (index == 2) {//距离
            if (mUnit) {
                return getString(R.string.txt_distance) + "(" + getString(R.string.txt_unit_distance_ch) + ")";
            } else {
                return getString(R.string.txt_distance) + "(" + getString(R.string.txt_unit_distance_en) + ")";
            }
        } else if (index == 3) {//心率
            return getString(R.string.txt_heart_rate1);
        } else if (index == 4) {//热量
            return getString(R.string.txt_kcal) + "(kcal)";
        } else if (index == 5) {//坡度
            return getString(R.string.txt_slope) + "%";
        } else if (index == 6) {//海拔
            return "" + getString(R.string.txt_altitude1);
        } else if (index == 7) {//累计步数
            return getString(R.string.txt_pace_number);
        } else if (index == 8) {//步频 ECG实时动态数据
            return getString(R.string.txt_ecg_pace) + "";
        } else if (index == 9) {//平均配速
            return getString(R.string.txt_avg_peisu1);
        } else {
            return "";
        }
    }

    /**
     * 计算消耗热量
     *
     * @param delta_distance distance 每点距离
     * @param delta_time     每点时间
     * @return
     */
    private int getPointKcal(double delta_distance, int delta_time) {
        // Energy is weight × 1.176 × metres, converted by the factor to kcal and truncated, e.g.
        // 60 kg over 50 m gives 842; the time argument does not enter the formula.
        double kcal_one_weight = 1.176;//每公里需要热量
        int kcal = (int) (weight * kcal_one_weight * delta_distance * 0.2388458966274959);//千焦换算千卡
        return kcal;
    }

    /**
     * 初始化 运动配置项
     */
    private void updataSetting() {
        // Missing keys default to false, so the screen is allowed to sleep unless the setting is
        // on.
        flagScreenON = (boolean) SPUtil.get(mContext, "movementSetting", "flagScreenON", false);
        flagShowData = (boolean) SPUtil.get(mContext, "movementSetting", "flagShowData", false);
        flagAutoStop = (boolean) SPUtil.get(mContext, "movementSetting", "flagAutoStop", false);
        LogUtil.e("flagScreenON = " + flagScreenON + ", flagShowData = " + flagShowData + ", flagAutoStop = " + flagAutoStop);
        if (flagScreenON) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 初始化 语音配置项
     */
    private void updataSpeech() {
        // Distance and time intervals default to 0, and speechData only acts on an interval above
        // 0.
        flagTTSSpeech = (boolean) SPUtil.get(mContext, "movementSetting", "flagTTSSpeech", false);

        speechDistance = (int) SPUtil.get(mContext, "movementSetting", "speechDistance", 0);
        speechTime = (int) SPUtil.get(mContext, "movementSetting", "speechTime", 0);

        flagTTSDistance = (boolean) SPUtil.get(mContext, "movementSetting", "flagTTSDistance", false);
        flagTTSTime = (boolean) SPUtil.get(mContext, "movementSetting", "flagTTSTime", false);
        flagTTSSpeed = (boolean) SPUtil.get(mContext, "movementSetting", "flagTTSSpeed", false);
        flagTTSHart = (boolean) SPUtil.get(mContext, "movementSetting", "flagTTSHart", false);
        flagTTSCadence = (boolean) SPUtil.get(mContext, "movementSetting", "flagTTSCadence", false);
        LogUtil.e("flagTTSSpeech = " + flagTTSSpeech + " ,speechTime =" + speechTime);
    }

    /**
     * 按距离间隔记录点数据
     */
    private void addPointbean(double latitued, double longitude, double haiba, int currenttime, float delta_distance) {
        // A track may be null after cleckData, so a new row is inserted before the point is built.
        if (tracksBean == null) {
            LogUtil.e("tracksBean == null");
            initTrackData();
        } else {
            LogUtil.e("tracksBean != null");
        }
        PointBean pointbean = new PointBean();
        pointbean.setLatitued((float) latitued);
        pointbean.setLongitude((float) longitude);
        // The id is built from starttime the same way initTrackData builds singleTrackid, which is
        // what setTracksData queries by.
        pointbean.setSingleTrackid("" + tracksBean.getStarttime());
        pointbean.setUserid(userID);
        pointbean.setCurrenttime(currenttime);
        pointbean.setHaiba((float) haiba);
        // Stores the cumulative track distance; the step length goes in delta_distance.
        pointbean.setDistance((float) distance);
        pointbean.setDelta_distance(delta_distance);//距离间隔
        // Seconds since the previous point, 0 for the first point of a track.
        pointbean.setDeltatime(lastPointbean == null ? 0 : pointbean.getCurrenttime() - lastPointbean.getCurrenttime());
        // With a speed or cadence device connected the sensor mean is used; readings above 80 km/h
        // fall back to the previous point's stored speed divided by 100.
        if (BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceSPEED.getBleDevice()) || BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceCADENCE.getBleDevice())) {
            if (pointSpeed > 80) {//先判断速度是否有问题 单位km/h
                pointSpeed = lastPointbean == null ? 0 : lastPointbean.getSpeed() / 100;
            }
            // Speeds are stored times 100, e.g. 25.3 km/h is stored as 2530; setTracksData divides
            // by 100 again.
            pointbean.setSpeed((float) (pointSpeed * 100));//当前速度
        } else {
            // Without a sensor, speed comes from the step: 50 m in 10 s gives 18 km/h, stored as
            // 1800. A gap of 0 s gives infinity here, which the second check below skips.
            float tempV = (float) (3.6 * delta_distance / pointbean.getDeltatime());//当前速度
            if (tempV > 0 && pointbean.getDeltatime() > 0) {
                if (tempV > 80) {//先判断速度是否有问题 单位km/h

                    // The previous stored speed is already times 100, so it is copied without
                    // scaling.
                    pointbean.setSpeed(lastPointbean == null ? 0 : lastPointbean.getSpeed());

                } else {
                    pointbean.setSpeed((float) (tempV * 100));//当前速度
                }
            }
        }

        // Cadence is saved only from the separate cadence device and only when non-zero.
        if (BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceCADENCE.getBleDevice())) {
            if (sensorCadence != 0)
                pointbean.setCadence(sensorCadence);//踏频
        }
        if (BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice())) {
            pointbean.setHeartrete(sensorHeart);//心率 ECG
        }
        // Slope in percent, e.g. a 2 m rise over 50 m gives 4; delta_distance is always above the
        // threshold of at least 0, so it is never 0 here.
        if (lastPointbean != null)
            pointbean.setSlope((pointbean.getHaiba() - lastPointbean.getHaiba()) / pointbean.getDelta_distance() * 100);//坡度 斜率
        // The first point of a track keeps the bean's default slope.
        pointSlope = pointbean.getSlope();
        pointbean.setPower(0);//功率
        pointbean.setAccuracy(0);//精度
        pointbean.setTemperature(0);//温度
        pointbean.setTotal_step(0);//累计步数
        lastPointbean = pointbean;

        LoveDao.insertPoint(pointbean);//插入点
        insertConut++;
    }

    /**
     * Per-zone sample counts fed by each heart event; they span the whole activity and are not
     * reset by cleckData.
     */
    int zonHeart1 = 0, zonHeart2 = 0, zonHeart3 = 0, zonHeart4 = 0, zonHeart5 = 0, zonTotal = 0;

    private void setProportion(int heart_rate) {
        // Picks the zone by the first bound the rate is below, e.g. with bounds 90, 110, 130, 160
        // a rate of 120 counts in zone three.
        if (heart_rate < maxHeartZone[0]) {//第一心率区间
            zonHeart1++;
        } else if (heart_rate < maxHeartZone[1]) {//第二心率区间
            zonHeart2++;
        } else if (heart_rate < maxHeartZone[2]) {//第三心率区间
            zonHeart3++;
        } else if (heart_rate < maxHeartZone[3]) {//第四心率区间
            zonHeart4++;
        } else {//第五心率区间
            zonHeart5++;
        }
        zonTotal++;
        if (zonTotal <= 0) return;
        // Integer percentages, e.g. 3 of 10 samples gives 30; zone one is shown as the remainder
        // so the five always sum to 100.
        int pr2 = (zonHeart2 * 100) / zonTotal;
        int pr3 = (zonHeart3 * 100) / zonTotal;
        int pr4 = (zonHeart4 * 100) / zonTotal;
        int pr5 = (zonHeart5 * 100) / zonTotal;

        // The card shows the current rate with the colour, share and sample count of the zone it
        // falls in.
        tvProportionRight.setText(heart_rate + "");
        if (heart_rate <= maxHeartZone[0]) {
            llBack.setBackgroundResource(R.color.section_color_bg1);
            tvProportionTitle.setText(maxHeart + ")");
            tvProportionLeft.setText((100 - pr2 - pr3 - pr4 - pr5) + "");
            tvProportionTime.setText(DateUtils.getms2HMS(zonHeart1));
        } else if (heart_rate > maxHeartZone[0] && heart_rate <= maxHeartZone[1]) {
            llBack.setBackgroundResource(R.color.section_color_bg1);
            tvProportionTitle.setText(maxHeart + ")");
            tvProportionLeft.setText(pr2 + "");
            tvProportionTime.setText(DateUtils.getms2HMS(zonHeart2));
        } else if (heart_rate > maxHeartZone[1] && heart_rate <= maxHeartZone[2]) {
            llBack.setBackgroundResource(R.color.section_color_bg2);
            tvProportionTitle.setText(maxHeart + ")");
            tvProportionLeft.setText(pr3 + "");
            tvProportionTime.setText(DateUtils.getms2HMS(zonHeart3));
        } else if (heart_rate > maxHeartZone[2] && heart_rate <= maxHeartZone[3]) {
            llBack.setBackgroundResource(R.color.section_color_bg3);
            tvProportionTitle.setText(maxHeart + ")");
            tvProportionLeft.setText(pr4 + "");
            tvProportionTime.setText(DateUtils.getms2HMS(zonHeart4));
        } else if (heart_rate > maxHeartZone[3]) {
            llBack.setBackgroundResource(R.color.section_color_bg4);
            tvProportionTitle.setText(maxHeart + ")");
            tvProportionLeft.setText(pr5 + "");
            tvProportionTime.setText(DateUtils.getms2HMS(zonHeart5));
        }
    }

    /**
     * 给心率区间view 赋值
     */
    private void setSectionTextViewData() {
        // The bar width is 35/36 of the screen, e.g. 1080 px gives 1050; a 25% zone then gets 262
        // px.
        int a = DensityUtil.getScreenWidthSize(mContext);
        int width0 = (a * 35) / 36;
        int total = zonHeart1 + zonHeart2 + zonHeart3 + zonHeart4 + zonHeart5;
        if (total <= 0)
            return;

        double pr1, pr2, pr3, pr4, pr5;
        pr2 = zonHeart2 * 1.0 / total;
        pr3 = zonHeart3 * 1.0 / total;
        pr4 = zonHeart4 * 1.0 / total;
        pr5 = zonHeart5 * 1.0 / total;
        // Zone one takes the remainder so the five bars fill the width.
        pr1 = (1 - pr2 - pr3 - pr4 - pr5);

        sectionTextView1.setSectiondata(R.color.heart_zone_bg1, getResources().getString(R.string.txt_heart_zone_new1), arrHeartStr[0], StringFormatUtils.getDoubleOne(pr1 * 100) + "%", "11", false, (int) (pr1 * width0));
        sectionTextView2.setSectiondata(R.color.heart_zone_bg2, getResources().getString(R.string.txt_heart_zone_new2), arrHeartStr[1], StringFormatUtils.getDoubleOne(pr2 * 100) + "%", "22", false, (int) (pr2 * width0));
        sectionTextView3.setSectiondata(R.color.heart_zone_bg3, getResources().getString(R.string.txt_heart_zone_new3), arrHeartStr[2], StringFormatUtils.getDoubleOne(pr3 * 100) + "%", "33", false, (int) (pr3 * width0));
        sectionTextView4.setSectiondata(R.color.heart_zone_bg4, getResources().getString(R.string.txt_heart_zone_new4), arrHeartStr[3], StringFormatUtils.getDoubleOne(pr4 * 100) + "%", "44", false, (int) (pr4 * width0));
        sectionTextView5.setSectiondata(R.color.heart_zone_bg5, getResources().getString(R.string.txt_heart_zone_new5), arrHeartStr[4], StringFormatUtils.getDoubleOne(pr5 * 100) + "%", "55", false, (int) (pr5 * width0));
    }

    /**
     * 定位SDK监听函数
     */

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Server errors and null results are ignored; every other result still updates the GPS
            // icon and debug text below.
            if (null != bdLocation && bdLocation.getLocType() != BDLocation.TypeServerError) {
                int type = bdLocation.getLocType();
                LogUtil.e("type = " + type);
                //仅处理GPS定位结果
                if (isStart && bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                    // Only GPS fixes while recording are used, and a latitude or longitude of
                    // exactly 0 is dropped.
                    if (bdLocation.getLatitude() == 0 || bdLocation.getLongitude() == 0)
                        return;
                    locTimes++;
                    // Fixes with accuracy radius above 20 m, speed above 100, or fewer than 4
                    // satellites are dropped before any state changes.
                    if (bdLocation.getRadius() > 20)//定位精准度 m
                        return;
                    if (bdLocation.getSpeed() > 100)//速度异常
                        return;
                    if (bdLocation.getSatelliteNumber() < 4)//卫星数不足
                        return;

                    LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    float tempSpeed = bdLocation.getSpeed();
                    double tempAlt = bdLocation.getAltitude();

                    // Speed and altitude shown are the mean of this fix and the previous one, e.g.
                    // 10 and 14 give 12.
                    if (lastBdlocation == null) {
                        lastSpeed = bdLocation.getSpeed();
                        lastAltitude = bdLocation.getAltitude();
                    } else {
                        lastSpeed = (tempSpeed + lastBdlocation.getSpeed()) / 2;
                        lastAltitude = (tempAlt + lastBdlocation.getAltitude()) / 2;
                    }

                    lastBdlocation = bdLocation;


                    // Only moving fixes add time and distance; a fix with speed 0 still updates
                    // the averages above.
                    if (tempSpeed > 0) {//过滤点中的坏点
                        if (lastSaveLocationLongTime == 0) {
                            lastSaveLocationLongTime = System.currentTimeMillis();
                        } else {
                            // The gap is measured from the previous accepted fix, moving or not,
                            // so standing still restarts the clock instead of adding to it.
                            long differenceTime = System.currentTimeMillis() - lastSaveLocationLongTime;
                            LogUtil.e("differenceTime = " + differenceTime);
                            if (differenceTime > 0) {
                                runTime += differenceTime;
                            }
                        }

                        float delta = 0;
                        // The first moving fix only sets the anchor; distance starts from the
                        // second.
                        if (lastLatlng == null) {
                            lastLatlng = latLng;
                        } else {
                            if (lastLatlng != null) {
                                delta = (float) DistanceUtil.getDistance(lastLatlng, latLng);
                            }
                            lastLatlng = latLng;
                            if (delta > 0) {
                                distance += delta;
                                distance50_delta += delta;
                            }
                        }


                    }
                    // Updated on every accepted fix, which is why the gap in runTime is measured
                    // from the latest fix of any speed.
                    lastSaveLocationLongTime = System.currentTimeMillis();
                    // The point gets the raw altitude of this fix, not the averaged lastAltitude,
                    // and the gathered distance becomes its step length.
                    if (distance50_delta > delta_pointlast_point) {
                        addPointbean(latLng.latitude, latLng.longitude, bdLocation.getAltitude(), (int) (System.currentTimeMillis() / 1000), distance50_delta);
                        distance50_delta = 0;
                    }
                }

                // Satellite icon: none below 1, weak below 4, full otherwise.
                int num = bdLocation.getSatelliteNumber();
                if (num < 1) {
                    ivGPS.setImageResource(R.drawable.ico_sport_gps_0);
                } else if (num < 4) {
                    ivGPS.setImageResource(R.drawable.ico_sport_gps_1);
                } else {
                    ivGPS.setImageResource(R.drawable.ico_sport_gps_2);
                }

                // Builds the debug line shown in tvGps, which is visible only in developer mode.
                StringBuilder sb = new StringBuilder("");
                sb.append(++locTimes + "");
                sb.append(type + "");
                sb.append(bdLocation.getSatelliteNumber() + "");
                sb.append(StringFormatUtils.formatDecimal(bdLocation.getRadius(), 1));
                sb.append("米\n当前位置：经度 " + bdLocation.getLatitude() + "" + bdLocation.getLongitude() + "\n");
                sb.append(bdLocation.getSpeed() + "\n");
                sb.append(distance50_delta + "\n");
                sb.append(bdLocation.getAltitude() + "" + insertConut);

                // Any location type other than 61 forces the no-signal icon, overriding the
                // satellite choice above.
                if (type != 61) {
                    sb.append("");
                    ivGPS.setImageResource(R.drawable.ico_sport_gps_0);
                }

                tvGps.setText(sb.toString());
            }
        }
    };

    private int speechlastGongli = 0;

    /**
     * showStopDialog
     */
    private void showStopDialog() {
        // The confirm button ends the workout; the cancel button is labelled resume.
        new MessageDialog.Builder(this).setMessage(getString(R.string.txt_stop_movent_is)).setConfirm(getString(R.string.txt_finish)).setCancel(getString(R.string.txt_resume))
                // 设置点击listener监听按钮点击事件
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Stops counting and the timer before building the summary, then finish
                        // runs whether or not the summary was saved.
                        isStart = false;
                        isStopRunable = true;
                        setTracksData();
                        finish();
                    }
                }).show();
    }

    /**
     * 读取数据库的点计算航迹，写进数据库
     */
    private void setTracksData() {
        List<PointBean> pointBeanList;
        // Points are fetched by user and track id, in the order the query returns, which the slope
        // loop treats as time order.
        pointBeanList = LoveDao.quermmPoint(userID, tracksBean.getSingleTrackid());
        int size = pointBeanList.size();
        LogUtil.e("pointBeanList.size = " + size);
        // At least three points are needed; with fewer a toast is shown and the track row keeps
        // isend 1.
        if (size > 2) {

            long endtime = System.currentTimeMillis() / 1000;
            long starttime = tracksBean.getStarttime();
            PointBean pointBean = null;
            float maxSpeed = 0,
                    minHaiba = 0,
                    maxHaiba = 0,
                    total_up_height = 0,
                    total_down_height = 0,
                    upDistance = 0,
                    downDistance = 0,
                    equallDistance = 0;
            float slope = 0;
            int heartavg = 0, heartCount = 0, heartmax = 0;
            int cadenceAvg = 0, cadenceCount = 0, cadenceMax = 0;
            int upTime = 0, downTime = 0, equallTime = 0;
            int kcal = 0;

            for (int i = 0; i < size; i++) {
                pointBean = pointBeanList.get(i);

                // A speed equal to the current maximum also replaces it, which leaves the maximum
                // unchanged.
                if (!(maxSpeed > pointBean.getSpeed())) {
                    maxSpeed = pointBean.getSpeed();
                }
                int heartRate = pointBean.getHeartrete();
                if (heartRate > heartmax)
                    heartmax = heartRate;

                // The average heart rate counts only points with a positive rate, and so does
                // cadence.
                if (heartRate > 0) {
                    heartavg += heartRate;
                    heartCount++;
                }
                int cadence = pointBean.getCadence();
                if (cadence > 0) {
                    if (cadence > cadenceMax)
                        cadenceMax = cadence;
                    cadenceAvg += cadence;
                    cadenceCount++;
                }
                float haiba = pointBean.getHaiba();
                // The first point seeds both altitude bounds; slope starts from the second point,
                // which needs the previous one.
                if (i == 0) {
                    minHaiba = maxHaiba = haiba;
                } else {
                    if (haiba > maxHaiba)
                        maxHaiba = haiba;
                    if (haiba < minHaiba)
                        minHaiba = haiba;
                    // Slope is recomputed for each point: above 1% counts as uphill, below -1% as
                    // downhill, else flat, e.g. 0.4 m over 50 m gives 0.8, flat.
                    slope = (pointBeanList.get(i).getHaiba() - pointBeanList.get(i - 1).getHaiba()) / pointBeanList.get(i).getDelta_distance() * 100;
                    pointBeanList.get(i).setSlope(slope);
                    if (slope > 1) {//上坡
                        upDistance += pointBeanList.get(i).getDelta_distance();
                        total_up_height += pointBeanList.get(i).getHaiba() - pointBeanList.get(i - 1).getHaiba();
                        upTime += pointBeanList.get(i).getDeltatime();
                    } else if (slope < -1) {//下坡
                        downDistance += pointBeanList.get(i).getDelta_distance();
                        // Downhill differences are negative, so the total drop is stored as a
                        // negative sum.
                        total_down_height += pointBeanList.get(i).getHaiba() - pointBeanList.get(i - 1).getHaiba();
                        downTime += pointBeanList.get(i).getDeltatime();
                    } else {//平路
                        equallDistance += pointBeanList.get(i).getDelta_distance();
                        equallTime += pointBeanList.get(i).getDeltatime();
                    }
                }

                // Calories are summed per point after each is truncated; unlike the live display,
                // no division by 1000 is done.
                kcal += getPointKcal(pointBeanList.get(i).getDelta_distance(), pointBeanList.get(i).getDeltatime());
            }

            tracksBean.setEndtime((int) endtime);
            tracksBean.setHangAllJuLi(((float) distance));//航迹里程 m
            tracksBean.setHangAllKcal(kcal);//航迹累计消耗
            // AllTime is active seconds from the timer, while RunTime is moving time from GPS in
            // seconds.
            tracksBean.setAllTime(currentSecond);//运动时间
            tracksBean.setRunTime((int) (runTime / 1000));//运动时间
            // Average speed is over wall time from start to stop, e.g. 5000 m in 1000 s gives 18
            // km/h.
            tracksBean.setSpeed((float) (distance / (endtime - starttime) * 3.6f));//平均速度
            // Undoes the times-100 storage of point speeds.
            tracksBean.setMaxSpeed(maxSpeed / 100f);//最大速度 km/h
            tracksBean.setMaxHaiba(maxHaiba);//最高海拔 m
            tracksBean.setLeasthaiba(minHaiba);//最低海拔 m
            tracksBean.setCadence(cadenceCount > 0 ? cadenceAvg / cadenceCount : 0);//平均踏频
            tracksBean.setMaxCadence(cadenceMax);//最大踏频
            tracksBean.setHeartrete(heartCount > 0 ? heartavg / heartCount : 0);//平均心率
            tracksBean.setMaxHeartrete(heartmax);//最大心率

            tracksBean.setTotal_up_height(total_up_height);//累计上升高度
            tracksBean.setTotal_down_height(total_down_height);//累计下降高度
            tracksBean.setIsend(0);

            // The date formatter takes milliseconds, so the start time in seconds is multiplied by
            // 1000.
            long a = starttime * 1000;

            String nian = DateUtils.getTimeFormatYear(a, 1);
            String yue = DateUtils.getTimeFormatYear(a, 2);
            String ri = DateUtils.getTimeFormatYear(a, 3);
            LogUtil.e("" + nian + "" + yue + "" + ri);
            tracksBean.setNian(nian);//年
            tracksBean.setYue(yue);//月
            tracksBean.setRi(ri);//日
            tracksBean.setDownDistance(downDistance);//下坡 m
            tracksBean.setUpDistance(upDistance);//上坡 m
            tracksBean.setEquallDistance(equallDistance);//平路 m
            tracksBean.setDownDistancealltime(downTime);//下坡 时间
            tracksBean.setUpDistancealltime(upTime);//上坡 时间
            tracksBean.setEquallDistancetime(equallTime);//平路 时间
            // The first point's position becomes the start position.
            if (pointBeanList.get(0) != null) {
                LatLng latLng = new LatLng(pointBeanList.get(0).getLatitued(), pointBeanList.get(0).getLongitude());
                tracksBean.setStart_position_lat((float) latLng.latitude);
                tracksBean.setStart_position_long((float) latLng.longitude);
            }

            tracksBean.setSource("0");
            tracksBean.setTotalCycles(0);//航迹累计圈数 次
            tracksBean.setAvg_power(0);//平均功率
            tracksBean.setMax_power(0);//最大功率
            tracksBean.setMax_temperature(0);//最大气温
            tracksBean.setAvg_temperature(0);//平均气温


            // Running and on foot open the running summary; every other sport opens the map
            // summary, both keyed by start time.
            updataTrackData(tracksBean);
            Intent intentList;
            if (sport == 2 || sport == 3) {
                intentList = new Intent(mContext, TrackRunningActivity.class);
            } else {
                intentList = new Intent(mContext, TrackMapActivity.class);
            }
            intentList.putExtra("starttime", tracksBean.getStarttime());
            startActivity(intentList);

            // Clears the track so no later point can attach to the finished row.
            cleckData();
        } else {
            toast(mContext.getString(R.string.txt_dist_min));
        }
    }

    private void updataTrackData(TracksBean tracksBean) {
        LoveDao.updateLoveTrackBean(tracksBean);
    }

    private void getCyclingSpeed() {
        // Keeps a running mean of sensor speed, e.g. a mean of 20 after 3 readings and a new 24
        // gives 21; readings are ignored unless the speed or combined sensor is connected.
        if (BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceSPEED.getBleDevice()) || BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceSensor.getBleDevice())) {
            //传感器计算平均速度
            pointSpeed = (pointSpeed * pointSpeedCount + sensorSpeed) / (pointSpeedCount + 1);
            pointSpeedCount++;
        }
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returning false disables the base class's status bar handling for this screen.
        return false;
    }

}
