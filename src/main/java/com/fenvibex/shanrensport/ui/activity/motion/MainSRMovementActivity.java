/*
 * Runs a live workout screen. On load it creates a track row and starts a one-second tick that
 * counts active seconds and refreshes four data slots. GPS fixes from the location service are
 * filtered, turned into total distance, and stored as track points once enough metres have built
 * up. Heart-rate events over EventBus update zone counters and the heart pages in the ViewPager,
 * ECG packets feed the chart, and a BLE notification on the heart device supplies cadence and step
 * totals. Pause and resume only toggle isStart; a confirmed stop summarises the stored points into
 * the track row and opens a detail screen.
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
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.deprecated.DeviceTypeSelectActivity;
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
 * Implements the drawer listeners so that opening or closing the sliding drawer sends a command to
 * the connected heart device.
 */
public class MainSRMovementActivity extends MyActivity implements  OnDrawerScrollListener,
        OnDrawerOpenListener,
        OnDrawerCloseListener{

    /**
     * Font loaded from assets in initView and applied to the runtime and data values, and by
     * initViewPage to the proportion numbers, so initViewPage has to run after it is loaded.
     */
    private Typeface typeface;
    TextView tvMovementTitle;
    ImageView ivMap, ivGPS, ivSpeed, ivCadence, ivHeart;
    TextView tvRuntime;
    TextView tvData0, tvDataUnit0, tvData1, tvData2, tvData3;
    TextView tvDataName1, tvDataName2, tvDataName3;

    LinearLayout llData1, llData2, llData3, llData0;
    RelativeLayout rlStart, rlPause;
    ImageView tvStart, tvsetting, tvAdd, tvRestart, tvStop;

    ViewPager viewPager;

    //vp_proportion
    TextView tvProportionTitle, tvProportionRight, tvProportionLeft, tvProportionTime;
    LinearLayout llBack;
    //vp_ecg
    EcgView2019 ecgView;
    //vp_heart
    SectionTextView sectionTextView1, sectionTextView2, sectionTextView3, sectionTextView4, sectionTextView5;


    /**
     * Latest heart rate from a type 85 event. It is shown for slot index 3 and copied into each
     * stored point while the heart device is connected.
     */
    private int sensorHeart = 0;
    /**
     * Body weight used by getPointKcal; the default 60 is replaced from preferences in loadData.
     */
    private int weight = 60;
    /**
     * Metres of movement that must build up in distance50_delta before a point is stored. initView
     * sets it to 50 for sport 1, 20 for sport 2, 10 for sport 3 and 0 for sport 4. With 0, every
     * positive movement stores a point.
     */
    private int delta_pointlast_point = 50;

    /**
     * Sport code from the intent extra "sport", default 2. It selects the point threshold, the
     * title, the kcal formula, the preference key for the slot layout and the detail screen opened
     * after stopping.
     */
    private int sport = 2;
    /**
     * Read from preferences in updataSetting; flagScreenON decides whether the window keeps the
     * screen on.
     */
    private boolean flagScreenON = false;
    private boolean flagShowData = false;
    private boolean flagAutoStop = false;

    /**
     * Maximum heart rate shown in the proportion page title; the default 170 is replaced from the
     * "HeartRange" preferences in loadData.
     */
    private int maxHeart = 170;
    /**
     * Four boundaries splitting heart rates into five zones. setProportion compares them in order,
     * so they must be ascending. loadData replaces them through HeartRangUtil.
     */
    private int maxHeartZone[] = {90, 110, 130, 160};
    /**
     * Zone labels read at indexes 0 to 4 by setSectionTextViewData, so the array needs at least
     * five entries.
     */
    private String[] arrHeartStr;

    /**
     * True while the workout is running. It gates second counting, the display refresh and GPS
     * accumulation. Pause clears it, resume sets it, and a confirmed stop clears it for good.
     */
    private boolean isStart = false;
    /**
     * Active seconds, incremented only while isStart is true, so paused time is left out. It is
     * saved as the track's run time.
     */
    private int currentSecond = 0;
    /**
     * Once true, timeRunable stops posting itself again and the tick loop ends.
     */
    private boolean isStopRunable = false;

    /**
     * Number of points stored so far; it only appears in the developer debug text.
     */
    private int insertConut = 0;
    /**
     * Total metres built up from the distances between consecutive moving GPS fixes.
     */
    private double distance = 0;
    /**
     * Metres since the last stored point. It resets to 0 each time addPointbean is called from the
     * location listener.
     */
    private float distance50_delta = 0f;
    /**
     * Previous moving fix, used as the start of the next distance step.
     */
    private LatLng lastLatlng;
    int kk = 0;
    /**
     * Previous stored point, used for the time delta and as the fallback speed when a step looks
     * too fast.
     */
    private PointBean lastPointbean;

    /**
     * Track row for the current workout. initTrackData creates it, and cleckData sets it back to
     * null.
     */
    TracksBean tracksBean;


    /**
     * Debug text with raw fix details; it is visible only when the "Developer" preference is true.
     */
    TextView tvGps;

    /**
     * True when the language string from AppUtil contains "CN".
     */
    private boolean flagLanguage;


    /**
     * True when the ViewPager holds the three heart pages. While it is false, each heart-rate
     * event rebuilds the pager.
     */
    private boolean flagViewType;

    /**
     * Created on the main thread during activity construction, so messages and posted runnables
     * run there. Message 4096, posted once per tick, redraws the runtime and the four slots.
     */
    private Handler mhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4096) {
                // Checked again because a message can be handled after a pause has already cleared
                // isStart.
                if (isStart) {
                    tvRuntime.setText(DateUtils.getms2HMS(currentSecond));
                    tvData0.setText(setTVTypeData(datatype[0]));
                    tvData1.setText(setTVTypeData(datatype[1]));
                    tvData2.setText(setTVTypeData(datatype[2]));
                    tvData3.setText(setTVTypeData(datatype[3]));
                }
            }
        }
    };

    /**
     * Ticks once per 1000 ms. It counts a second only while started, but it reposts itself whether
     * or not the run is paused, so resuming needs no new post. It stops only when isStopRunable is
     * set.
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
            if (!isStopRunable) {
                mhandle.postDelayed(timeRunable, 1000);
            }

        }
    };


    /**
     * Data index shown in slots 0 to 3. The index meanings are those handled in setTVTypeData and
     * setTVTypeDataName, from 0 to 9. loadData creates the array, so onClick and the tick read it
     * only after loading.
     */
    int[] datatype;
    /**
     * Voice prompt switches loaded by updataSpeech from the "movementSetting" preferences.
     */
    protected boolean flagTTSSpeech;
    protected boolean flagTTSDistance;
    protected boolean flagTTSTime;
    protected boolean flagTTSSpeed;
    protected boolean flagTTSPeisu;
    protected boolean flagTTSHart;
    protected boolean flagTTSCadence;

    /**
     * Last whole multiple of speechDistance that speechData has recorded.
     */
    private int speechlastGongli = 0;
    protected int speechDistance = 0;
    protected int speechTime = 0;

    /**
     * Previous accepted GPS fix, used to average speed and altitude with the current fix.
     */
    private BDLocation lastBdlocation = null;
    /**
     * Mean of the current and previous accepted fix speeds, shown in slot index 0. For example,
     * fixes at 10 and 12 give 11. The first accepted fix uses its own speed.
     */
    private float lastSpeed = 0;
    /**
     * Mean of the current and previous accepted fix altitudes, shown in slot index 6 as a whole
     * number.
     */
    private double lastAltitude = 0;
    int locTimes = 0;

    /**
     * Location service taken from MyApplication in loadData. onDestroy unregisters mListener from
     * it and stops it.
     */
    private LocationService locService;

    /*****
     * 定位结果回调，重写onReceiveLocation方法
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix or a server error is dropped entirely, so the GPS icon keeps its last
            // state.
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            int type = location.getLocType();
            LogUtil.e("type = " + type);
            // Only GPS-type fixes taken while running count toward distance; network fixes fall
            // through to the icon update.
            if (isStart && location.getLocType() == BDLocation.TypeGpsLocation) {
                // A latitude or longitude of exactly zero is treated as no fix.
                if (location.getLatitude() == 0 || location.getLongitude() == 0) {
                    return;
                }
                locTimes++;
                // Filters: accuracy radius above 20, speed above 100, or fewer than 4 satellites
                // causes the fix to be discarded before it touches distance or averages.
                if (location.getRadius() > 20.0f) {
                    return;
                }
                if (location.getSpeed() > 100.0f) {
                    return;
                }
                if (location.getSatelliteNumber() < 4) {
                    return;
                }
                LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
                float currSpeed = location.getSpeed();
                double currAltitude = location.getAltitude();
                if (lastBdlocation == null) {
                    lastSpeed = location.getSpeed();
                    lastAltitude = location.getAltitude();
                } else {
                    lastSpeed = (currSpeed + lastBdlocation.getSpeed()) / 2;
                    lastAltitude = (currAltitude + lastBdlocation.getAltitude()) / 2;
                }
                lastBdlocation = location;
                // Distance builds up only when the fix reports positive speed, so a standing
                // device does not add jitter. The first moving fix only sets the start point.
                if (currSpeed > 0.0F) {
                    if (lastLatlng == null) {
                        lastLatlng = latlng;
                    } else {
                        float delta_distance = 0.0f;
                        if (lastLatlng != null) {
                            delta_distance = (float) DistanceUtil.getDistance(lastLatlng, latlng);
                        }
                        lastLatlng = latlng;
                        if (delta_distance > 0.0f) {
                            distance = distance + delta_distance;
                            distance50_delta = distance50_delta + delta_distance;
                        }
                    }
                }
                // Strictly greater than the threshold. For running (20 m), steps of 8, 7 and 6 m
                // give 21 and store one point carrying 21 m, then the counter restarts at 0.
                if (distance50_delta > delta_pointlast_point) {
                    addPointbean(latlng.latitude, latlng.longitude, location.getAltitude(),
                            (int) (System.currentTimeMillis() / 1000), distance50_delta);
                    distance50_delta = 0.0f;
                }
            }


            // Icon by satellite count: 0 gives gps_0, 1 to 3 give gps_1, 4 or more give gps_2.
            // This runs for every fix, paused or not.
            int sratus = location.getSatelliteNumber();
            if (sratus < 1) {
                ivGPS.setImageResource(R.drawable.ico_sport_gps_0);
            } else if (sratus < 4) {
                ivGPS.setImageResource(R.drawable.ico_sport_gps_1);
            } else {
                ivGPS.setImageResource(R.drawable.ico_sport_gps_2);
            }


            StringBuffer sb = new StringBuffer("");
            sb.append(++locTimes);
            sb.append("");
            sb.append(type); //定位方式
            sb.append("");
            sb.append(location.getSatelliteNumber());
            sb.append("");
            sb.append(StringFormatUtils.formatDecimal(location.getRadius(), 1));
            sb.append("米\n当前位置：经度 ");
            sb.append(location.getLatitude());
            sb.append("");
            sb.append(location.getLongitude());
            sb.append("\n");
            sb.append("" + location.getSpeed());
            sb.append("\n");
            sb.append("" + distance50_delta);
            sb.append("\n");
            sb.append("" + location.getAltitude());
            sb.append("" + insertConut);
            // Non-GPS fix types override the icon to gps_0 whatever the satellite count.
            if (type != BDLocation.TypeGpsLocation) {
                sb.append("");
                ivGPS.setImageResource(R.drawable.ico_sport_gps_0);
            }
            tvGps.setText(sb.toString());
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for BleDataRefresh events delivered to onEventMainThread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Removes any pending tick, stops the foreground service started by setTrackStart,
        // unregisters from EventBus and stops location updates.
        super.onDestroy();
        mhandle.removeCallbacks(timeRunable);
        stopService(new Intent(this, MyForegroundService.class));
        EventBus.getDefault().unregister(this);
        locService.unregisterListener(mListener); //注销掉监听
        locService.stop(); //停止定位服务
    }

    @Override
    protected void initView() {
        // Sport is read first because the threshold and title below depend on it.
        sport = getIntent().getIntExtra("sport", 2);
        typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/sharen.ttf");

        findview();
        // These view ids are routed to onClick.
        setOnClickListener(R.id.iv_act_movement_map, R.id.iv_act_movement_restart, R.id.iv_act_movement_stop,
                R.id.iv_act_movement_pause, R.id.iv_act_movement_add, R.id.iv_act_movement_setting,
                R.id.ll_movement_data1, R.id.ll_movement_data2, R.id.ll_movement_data3, R.id.ll_movement_data0);

        boolean showData = (Boolean) SPUtil.get(mContext, "Developer", false);
        if (showData) {
            tvGps.setVisibility(View.VISIBLE);
        } else {
            tvGps.setVisibility(View.GONE);
        }

        // Any sport code outside 1 to 4 keeps the default threshold of 50 and leaves the title as
        // the layout set it.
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

        // mUnit, from the base class, chooses between the two unit string sets. It also decides
        // whether setTVTypeData applies UnitUtil.ChangeHeightUnitKM_TO_MI.
        if (mUnit) {
            tvDataUnit0.setText(getString(R.string.txt_speed1));
            tvDataName2.setText(getString(R.string.txt_distance) + "(" + getString(R.string.txt_unit_distance_ch) + ")");
        } else {
            tvDataUnit0.setText(getString(R.string.txt_speed2));
            tvDataName2.setText(getString(R.string.txt_distance) + "(" + getString(R.string.txt_unit_distance_en) + ")");
        }
        // initBleDevice may subscribe to pace notifications through setecg_pace. initViewPage
        // needs the typeface loaded above.
        initBleDevice();
        initViewPage();

        final UpSlidingDrawer slidingDrawer = ((UpSlidingDrawer) findViewById(R.id.drawer));
        slidingDrawer.setOnDrawerScrollListener(this);
        slidingDrawer.setOnDrawerOpenListener(this);
        slidingDrawer.setOnDrawerCloseListener(this);
    }

    @Override
    protected void initData() {
        // Loading starts the track, the tick and location updates, and it writes into the views
        // found in initView.
        loadData();
    }


    /**
     * Each data slot opens MovementDataTypeActivity with its current index under its own request
     * code: 400 for slot 0, and 100, 200 and 300 for slots 1 to 3. Settings use 272.
     * onActivityResult maps these codes back.
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_act_movement_add:
                startActivity(new Intent(this, DeviceTypeSelectActivity.class));
                break;
            case R.id.iv_act_movement_stop:
                setTrackStop();
                break;
            case R.id.iv_act_movement_pause:
                setTrackPause();
                break;
            case R.id.iv_act_movement_restart:
                setTrackReStart();
                break;
            case R.id.ll_movement_data0:
                Intent intenttdata0 = new Intent(MainSRMovementActivity.this, MovementDataTypeActivity.class);
                intenttdata0.putExtra("sport", sport);
                intenttdata0.putExtra("currIndex", datatype[0]);
                startActivityForResult(intenttdata0, 400);
                break;
            case R.id.ll_movement_data1:
                Intent intenttdata1 = new Intent(MainSRMovementActivity.this, MovementDataTypeActivity.class);
                intenttdata1.putExtra("sport", sport);
                intenttdata1.putExtra("currIndex", datatype[1]);
                startActivityForResult(intenttdata1, 100);
                break;

            case R.id.ll_movement_data2:
                Intent intenttdata2 = new Intent(MainSRMovementActivity.this, MovementDataTypeActivity.class);
                intenttdata2.putExtra("sport", sport);
                intenttdata2.putExtra("currIndex", datatype[2]);
                startActivityForResult(intenttdata2, 200);
                break;
            case R.id.ll_movement_data3:
                Intent intenttdata3 = new Intent(MainSRMovementActivity.this, MovementDataTypeActivity.class);
                intenttdata3.putExtra("sport", sport);
                intenttdata3.putExtra("currIndex", datatype[3]);
                startActivityForResult(intenttdata3, 300);
                break;
            case R.id.iv_act_movement_map:
                LogUtil.e("————>>点击跳转到地图界面");
                boolean locationChina = (boolean) SPUtil.get(mContext, "location_china", false);
                break;
            case R.id.iv_act_movement_setting:
                startActivityForResult(new Intent(mContext, MovementSettingActivity.class), 272);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {
            int type1 = data.getIntExtra("type", 0);
            String name1 = data.getStringExtra("name");
            LogUtil.e("requestCode = " + requestCode + " ,index = " + type1);
            if (requestCode == 100) {
                datatype[1] = type1;
                tvDataName1.setText(setTVTypeDataName(type1));
                tvData1.setText(setTVTypeData(type1));
            } else if (requestCode == 200) {
                datatype[2] = type1;
                tvDataName2.setText(setTVTypeDataName(type1));
                tvData2.setText(setTVTypeData(type1));
            } else if (requestCode == 300) {
                datatype[3] = type1;
                tvDataName3.setText(setTVTypeDataName(type1));
                tvData3.setText(setTVTypeData(type1));
            } else if (requestCode == 400) {
                // Slot 0 shows its name in the unit label under the big value, not in a separate
                // name view.
                datatype[0] = type1;
                tvDataUnit0.setText(setTVTypeDataName(type1));
                tvData0.setText(setTVTypeData(type1));
            }
            // Stored as "a,b,c,d" under the "sportData" group, keyed by the sport number, which is
            // the format loadData parses. For example, slots 3, 0, 2, 9 give "3,0,2,9".
            String sd = datatype[0] + "," + datatype[1] + "," + datatype[2] + "," + datatype[3];
            SPUtil.put(mContext, "sportData", sport + "", sd);
            // Read back only for logging.
            String strDatatype = (String) SPUtil.get(mContext, "sportData", sport + "", "");
            LogUtil.e("保存的显示设置 " + strDatatype);
            String[] ss = strDatatype.split(",");
            LogUtil.e("Arrays.toString(ss = " + Arrays.toString(ss));
        }
        if (resultCode == 1) {
            LogUtil.e("设置运动界面回传");
            if (requestCode == 272) {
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
        byte[] data = new byte[]{(byte) 0x20, (byte) 0x01, (byte) 0x01, (byte) 0x01};
        BleDevice device = SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice();
        SRBluetoothManager.getInstance(mContext).writeData(device, data);
    }

    @Override
    public void onDrawerClosed() {
        LogUtil.e("onDrawerClosed()");
        byte[] data = new byte[]{(byte) 0x20, (byte) 0x01, (byte) 0x01, (byte) 0x00};
        BleDevice device = SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice();
        SRBluetoothManager.getInstance(mContext).writeData(device, data);
    }


    @Override
    public void onBackPressed() {
        toast(getString(R.string.msg_stop_movement));
    }


    /**
     * Binds the main layout's views to fields; initView calls it before touching any of them.
     */
    private void findview() {
        tvMovementTitle = (TextView) findViewById(R.id.tv_act_movement_title);
        ivMap = (ImageView) findViewById(R.id.iv_act_movement_map);
        ivGPS = (ImageView) findViewById(R.id.iv_act_monement_gps); //GPS显示 3个状态
        ivSpeed = (ImageView) findViewById(R.id.iv_act_movement_speed);
        ivCadence = (ImageView) findViewById(R.id.iv_act_movement_cadence);
        ivHeart = (ImageView) findViewById(R.id.iv_act_movement_heart);

        tvRuntime = (TextView) findViewById(R.id.tv_act_movement_runtime);
        tvData0 = (TextView) findViewById(R.id.tv_act_movement_speed);
        tvDataUnit0 = (TextView) findViewById(R.id.tv_act_movement_speed_unit);
        tvData1 = (TextView) findViewById(R.id.tv_act_movement_data1);
        tvDataName1 = (TextView) findViewById(R.id.tv_act_movement_dataname1);
        tvData2 = (TextView) findViewById(R.id.tv_act_movement_data2);
        tvDataName2 = (TextView) findViewById(R.id.tv_act_movement_dataname2);
        tvData3 = (TextView) findViewById(R.id.tv_act_movement_data3);
        tvDataName3 = (TextView) findViewById(R.id.tv_act_movement_dataname3);

        llData1 = (LinearLayout) findViewById(R.id.ll_movement_data1);
        llData2 = (LinearLayout) findViewById(R.id.ll_movement_data2);
        llData3 = (LinearLayout) findViewById(R.id.ll_movement_data3);
        llData0 = (LinearLayout) findViewById(R.id.ll_movement_data0);

        // ll_ac_movement_start
        rlStart = (RelativeLayout) findViewById(R.id.rl_ac_movement_start);
        tvStart = (ImageView) findViewById(R.id.iv_act_movement_pause);
        tvsetting = (ImageView) findViewById(R.id.iv_act_movement_setting);
        tvAdd = (ImageView) findViewById(R.id.iv_act_movement_add);

        //ll_ac_movement_pause
        rlPause = (RelativeLayout) findViewById(R.id.rl_ac_movement_pause);
        tvRestart = (ImageView) findViewById(R.id.iv_act_movement_restart);
        tvStop = (ImageView) findViewById(R.id.iv_act_movement_stop);

        viewPager = (ViewPager) findViewById(R.id.viewpager_movement);
        tvGps = (TextView) findViewById(R.id.tv_act_gps);
    }



    /**
     * ThreadMode.MAIN delivers the event on the main thread, so views can be updated directly.
     * Types 5 and 12 carry ECG bytes, type 85 carries a heart rate in value, and other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleDataRefresh event) {
        if (event.type == 5 || event.type == 12) {
            parsingecgdata(event.data);
        } else if (event.type == 85) { //心率
            int heart = event.value;
            sensorHeart = heart;
            // When the pager lacks the heart pages, it is rebuilt here. initViewPage sets
            // flagViewType only if the heart device is connected, so until then every heart event
            // rebuilds it. The rebuild also replaces the ecgView and zone view fields, and the
            // closed-drawer command is sent.
            if (!flagViewType) {
                LogUtil.e("onEventMainThread 重新初始化viewpage");
                initViewPage();
                byte[] data = new byte[]{(byte) 0x20, (byte) 0x01, (byte) 0x01, (byte) 0x00};
                BleDevice heartdevice = SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice();
                SRBluetoothManager.getInstance(mContext).writeData(heartdevice, data);
            }
            // setProportion increments the zone counters before setSectionTextViewData reads them,
            // so both views show the same totals.
            setProportion(heart);
            setSectionTextViewData();
        }
    }

    protected void parsingecgdata(byte[] data) {
        // Accepts only 20-byte frames whose first byte is 0x20; anything else is ignored. Bytes 1
        // to 3 are read into single values, then four big-endian 32-bit samples start at offsets
        // 4, 8, 12 and 16. For example, bytes 00 00 01 02 give 258.
        if (data.length == 20) {
            int head = (data[0] & 0xff);
            if (head == 0x20) {
                int systemstatus;
                int battery, ecgStatus;
                int ecgValue1, ecgValue2, ecgValue3, ecgValue4;
                systemstatus = (data[1] & 0xff);
                battery = (data[2] & 0xff);
                ecgStatus = (data[3] & 0xff);
                ecgValue1 = (((data[4] & 0xff) << 24) |
                        ((data[5] & 0xff) << 16) |
                        ((data[6] & 0xff) << 8) |
                        (data[7] & 0xff));
                ecgValue2 = (((data[8] & 0xff) << 24) |
                        ((data[9] & 0xff) << 16) |
                        ((data[10] & 0xff) << 8) |
                        (data[11] & 0xff));
                ecgValue3 = (((data[12] & 0xff) << 24) |
                        ((data[13] & 0xff) << 16) |
                        ((data[14] & 0xff) << 8) |
                        (data[15] & 0xff));
                ecgValue4 = (((data[16] & 0xff) << 24) |
                        ((data[17] & 0xff) << 16) |
                        ((data[18] & 0xff) << 8) |
                        (data[19] & 0xff));
                ecgView.addPointData(ecgValue1, ecgValue2, ecgValue3, ecgValue4);
            }
        }
    }

    /**
     * Shows each sensor icon when its device is connected. Connecting the heart device also
     * subscribes to pace data. The sensor check runs last, so a connected sensor device shows the
     * speed and cadence icons even when those devices are not connected.
     */
    private void initBleDevice() {
        boolean speedIsConnected = BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceSPEED.getBleDevice());
        if (speedIsConnected) {
            ivSpeed.setVisibility(View.VISIBLE);
        } else {
            ivSpeed.setVisibility(View.GONE);
        }
        boolean cadenceIsConnected = BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceCADENCE.getBleDevice());
        if (cadenceIsConnected) {
            ivCadence.setVisibility(View.VISIBLE);
        } else {
            ivCadence.setVisibility(View.GONE);
        }
        boolean heartIsConnected = BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice());
        if (heartIsConnected) {
            ivHeart.setVisibility(View.VISIBLE);
            setecg_pace();
        } else {
            ivHeart.setVisibility(View.GONE);
        }
        boolean sensorIsConnected = BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceSensor.getBleDevice());
        if (sensorIsConnected) {
            ivCadence.setVisibility(View.VISIBLE);
            ivSpeed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates new page views on every call and reassigns the page fields. A connected heart
     * device gives three pages in the order proportion, zones, ECG. Otherwise there is a single
     * page whose button opens device selection.
     */
    private void initViewPage() {
        /**************设备连接后页面***********************/
        View viewProportion = LayoutInflater.from(mContext).inflate(R.layout.layout_vipageitem_proportion, null);
        View viewEcg = LayoutInflater.from(mContext).inflate(R.layout.layout_vipageitem_ecg, null);
        View viewHeart = LayoutInflater.from(mContext).inflate(R.layout.layout_vipageitem_heart, null);
        //ecg
        ecgView = (EcgView2019) viewEcg.findViewById(R.id.ecgview_movement_viewpage);
        //heart
        sectionTextView1 = (SectionTextView) viewHeart.findViewById(R.id.stv_vp_movement_heart1);
        sectionTextView2 = (SectionTextView) viewHeart.findViewById(R.id.stv_vp_movement_heart2);
        sectionTextView3 = (SectionTextView) viewHeart.findViewById(R.id.stv_vp_movement_heart3);
        sectionTextView4 = (SectionTextView) viewHeart.findViewById(R.id.stv_vp_movement_heart4);
        sectionTextView5 = (SectionTextView) viewHeart.findViewById(R.id.stv_vp_movement_heart5);
        //proportion
        llBack = (LinearLayout) viewProportion.findViewById(R.id.ll_vp_proportion_back);
        tvProportionTitle = (TextView) viewProportion.findViewById(R.id.tv_vp_proportion_title);
        tvProportionRight = (TextView) viewProportion.findViewById(R.id.tv_vp_proportion_right);
        tvProportionLeft = (TextView) viewProportion.findViewById(R.id.tv_vp_proportion_left);
        tvProportionTime = (TextView) viewProportion.findViewById(R.id.tv_vp_proportion_time);
        // Uses the typeface loaded in initView; it must not be null when this runs.
        tvProportionRight.setTypeface(typeface);
        tvProportionLeft.setTypeface(typeface);

        /**************设备没连接后页面***********************/
        View vipage_not_connect = LayoutInflater.from(mContext).inflate(R.layout.layout_vipageitem_not_connect, null);
        TextView viewById = (TextView) vipage_not_connect.findViewById(R.id.tv_vp_adddevice);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainSRMovementActivity.this, DeviceTypeSelectActivity.class);
                startActivity(intent);
            }
        });

        List<View> list = new ArrayList<>(); //数据源

        boolean heartIsConnected = BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice());
        if (heartIsConnected) {
            list.add(viewProportion); //心率比例
            list.add(viewHeart); //心率5区间
            list.add(viewEcg); //ecg
            flagViewType = true;
        } else {
            list.add(vipage_not_connect); //设备不全界面
            flagViewType = false;
        }

        MyPagerAdapter adapter = new MyPagerAdapter(list); //创建适配器
        viewPager.setAdapter(adapter); //加载适配器
    }

    /**
     * Every sport starts with slots 0, 1, 2, 3. A saved layout overrides them only when it splits
     * into exactly four parts. A part that is not an integer makes Integer.valueOf throw
     * NumberFormatException.
     */
    protected void loadData() {
        if (sport == 2) {
            datatype = new int[]{0, 1, 2, 3};
        } else if (sport == 3) {
            datatype = new int[]{0, 1, 2, 3};
        } else {
            datatype = new int[]{0, 1, 2, 3};
        }

        String lan = AppUtil.getLanguage();

        flagLanguage = lan.contains("CN");

        String strDatatype = (String) SPUtil.get(mContext, "sportData", sport + "", "");
        LogUtil.e("strDatatype = " + strDatatype);
        if (!TextUtils.isEmpty(strDatatype)) {
            String[] ss = strDatatype.split(",");
            if (ss != null && ss.length == 4) {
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

        // The run starts as soon as the screen loads, before heart zones, weight and settings are
        // read below.
        setTrackStart();


        maxHeart = (Integer) SPUtil.get(mContext, "HeartRange", "max", 170);
        maxHeartZone = HeartRangUtil.initHeartArray(getApplicationContext());
        arrHeartStr = HeartRangUtil.initHeartStringRang(getApplicationContext());
        weight = SPUtil.getSPToInt(mContext, "weight");
        updataSetting();
        updataSpeech();

        // Location updates start last, after the track row exists, so the first accepted fix
        // already has a track to attach to.
        locService = MyApplication.getLocationService();
        locService.registerListener(mListener);
        locService.start();// 定位SDK
    }

    /**
     * Clears the previous track state, inserts a new track row, starts the foreground service and
     * schedules the first tick after 100 ms. The tick then reposts itself every second.
     */
    private void setTrackStart() {
        //开始运动
        isStart = true;
        isStopRunable = false;
        rlStart.setVisibility(View.VISIBLE);
        rlPause.setVisibility(View.GONE);
        cleckData();
        //数据库插入一条轨迹数据
        initTrackData();
        startService(new Intent(this, MyForegroundService.class));
        mhandle.postDelayed(timeRunable, 100);
    }

    /**
     * Only sets isStart and swaps the buttons. Counters, the track and the tick loop carry on from
     * where the pause left them.
     */
    private void setTrackReStart() {
        //重新开始
        isStart = true;
        rlStart.setVisibility(View.VISIBLE);
        rlPause.setVisibility(View.GONE);
    }

    /**
     * Stops second counting and GPS accumulation. lastLatlng is kept, so the first moving fix
     * after resume measures from the last fix before the pause.
     */
    private void setTrackPause() {
        //暂停
        isStart = false;
        rlStart.setVisibility(View.GONE);
        rlPause.setVisibility(View.VISIBLE);
    }

    /**
     * Nothing stops until the user confirms in the dialog.
     */
    private void setTrackStop() {
        //停止
        showStopDialog();
    }

    /**
     * Resets per-track state. With tracksBean null, addPointbean creates a new track if a point
     * arrives. It runs before initTrackData and after a track is saved.
     */
    private void cleckData() {
        tracksBean = null;
        lastPointbean = null;
        lastLatlng = null;
        distance = 0.0f;
        distance50_delta = 0.0f;
        currentSecond = 0;
    }

    /**
     * The start second is used both as starttime and, as a string, as SingleTrackid. Points link
     * through starttime, so both keys hold the same value. isend 1 marks the track as in progress
     * until setTracksData sets it to 0.
     */
    private void initTrackData() {
        LogUtil.e("-->> initTrackData 初始化一条航迹");
        int T = (int) (System.currentTimeMillis() / 1000);
        tracksBean = new TracksBean();
        tracksBean.setStarttime(T);
        tracksBean.setSingleTrackid(T + "");
        tracksBean.setUserid(userID);
        tracksBean.setShanrensport(sport);//运动类型
        //暂定航迹 isend = 1
        tracksBean.setIsend(1);
        int res = (int) LoveDao.insertTrack(tracksBean);
        LogUtil.e(res + "" + ",getStarttime = " + tracksBean.getStarttime() + ",getSingleTrackid =" + tracksBean.getSingleTrackid());
    }

    /**
     * Formats the value for a slot index. 0 is averaged speed with two decimals and a trailing
     * space. 2 is kilometres, so 2350 m shows 2.35. 3 is heart rate, 4 is kcal, 6 is altitude, 7
     * is steps since the first pace packet, 8 is cadence, and 9 is pace once a second has passed.
     * Index 1 gives an empty string; indexes 5 and unknown ones give "0".
     */
    private String setTVTypeData(int index) {
        String str = "0";
        if (index == 0) {
            if (lastSpeed > 0.0f) {
                if (mUnit) {
                    str = StringFormatUtils.getDoubleTwo(lastSpeed * 1.0) + " ";
                } else {
                    str = StringFormatUtils.getDoubleTwo(lastSpeed * UnitUtil.ChangeHeightUnitKM_TO_MI) + " ";
                }
            }
        } else if (index == 1) {
            str = "";
        } else if (index == 2) {
            if (distance > 0) {
                if (mUnit) {
                    str = StringFormatUtils.getDoubleTwo(distance / 1000);
                } else {
                    str = StringFormatUtils.getDoubleTwo((distance / 1000) * UnitUtil.ChangeHeightUnitKM_TO_MI);
                }
            }
        } else if (index == 3) {
            str = sensorHeart + "";
        } else if (index == 4) {
            // Integer division, so kcal values below 1000 show 0. For cycling with weight 60 over
            // 1000 m, getPointKcal gives 16852, shown as 16.
            str = getPointKcal(distance, currentSecond) / 1000 + "";
        } else if (index == 5) {
        } else if (index == 6) {
            str = StringFormatUtils.getDoubleInt(lastAltitude);
        } else if (index == 7) {
            str = sensorTotalPace + "";
        } else if (index == 8) {
            str = sensorPace + "";
        } else if (index == 9) {
            if (currentSecond > 0) {
                str = RunCalculateUtil.calPeisu(distance, currentSecond);
            }
        }
        return str;
    }

    private void speechData() {
        int speechdistance = (int) (distance / speechDistance);
        if (speechDistance > 0 && distance > 0) { //公里
            if (speechlastGongli != speechdistance) {
                speechlastGongli = speechdistance;
            }
        }
        if (speechTime > 0 && currentSecond > speechTime) { //时间提醒
            int times = currentSecond % speechTime;
        }
    }

    /**
     * Label for the same indexes as setTVTypeData; speed and distance get a unit suffix chosen by
     * mUnit. An unknown index gives an empty string.
     */
    private String setTVTypeDataName(int index) {
        String str = "";
        if (index == 0) {
            if (mUnit) {
                str = getString(R.string.txt_speed) + "(" + getString(R.string.txt_unit_speed_ch) + ")";
            } else {
                str = getString(R.string.txt_speed) + "(" + getString(R.string.txt_unit_speed_en) + ")";
            }
        } else if (index == 1) {
            str = getString(R.string.txt_cadence1);
        } else if (index == 2) {
            if (mUnit) {
                str = getString(R.string.txt_distance) + "(" + getString(R.string.txt_unit_distance_ch) + ")";
            } else {
                str = getString(R.string.txt_distance) + "(" + getString(R.string.txt_unit_distance_en) + ")";
            }
        } else if (index == 3) {
            str = getString(R.string.txt_heart_rate1);
        } else if (index == 4) {
            str = getString(R.string.txt_kcal) + "(kcal)";
        } else if (index == 5) {
            str = getString(R.string.txt_slope);
        } else if (index == 6) {
            str = "" + getString(R.string.txt_altitude1);
        } else if (index == 7) {
            str = getString(R.string.txt_pace_number);
        } else if (index == 8) {
            str = getString(R.string.txt_ecg_pace) + "";
        } else if (index == 9) {
            str = getString(R.string.txt_avg_peisu1);
        }
        return str;
    }

    /**
     * @param disance    米
     * @param sportTimes 秒
     * @return
     */
    private int getPointKcal(double disance, int sportTimes) {
        int kcal = 0;
        if (sport == 1) { //骑行
            kcal = (int) (weight * 1.176 * disance * 0.2388458966274959);
        } else {
            kcal = RunCalculateUtil.calKcal(disance, weight, sport);
        }
        return kcal;
    }

    /**
     * Re-read after the settings screen returns. The keep-screen-on window flag is added or
     * cleared to match flagScreenON.
     */
    private void updataSetting() {
        flagScreenON = (Boolean) SPUtil.get(mContext, "movementSetting", "flagScreenON", false);
        flagShowData = (Boolean) SPUtil.get(mContext, "movementSetting", "flagShowData", false);
        flagAutoStop = (Boolean) SPUtil.get(mContext, "movementSetting", "flagAutoStop", false);
        LogUtil.e("flagScreenON = " + flagScreenON + ", flagShowData = " + flagShowData + ", flagAutoStop = " + flagAutoStop);

        if (flagScreenON) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * SPUtil.get returns an Object, and the casts unbox it to boolean or int; a stored value of
     * another type would make the cast throw.
     */
    private void updataSpeech() {
        flagTTSSpeech = (boolean) SPUtil.get(mContext, "movementSetting", "flagTTSSpeech", false);
        speechDistance = (int) SPUtil.get(mContext, "movementSetting", "speechDistance", 0);
        speechTime = (int) SPUtil.get(mContext, "movementSetting", "speechTime", 0);
        flagTTSDistance = (boolean) SPUtil.get(mContext, "movementSetting", "flagTTSDistance", false);
        flagTTSTime = (boolean) SPUtil.get(mContext, "movementSetting", "flagTTSTime", false);
        flagTTSSpeed = (boolean) SPUtil.get(mContext, "movementSetting", "flagTTSSpeed", false);
        flagTTSPeisu = (boolean) SPUtil.get(mContext, "movementSetting", "flagTTSPeisu", false);
        flagTTSHart = (boolean) SPUtil.get(mContext, "movementSetting", "flagTTSHart", false);
        flagTTSCadence = (boolean) SPUtil.get(mContext, "movementSetting", "flagTTSCadence", false);
        LogUtil.e("flagTTSSpeech = " + flagTTSSpeech + " ,speechTime =" + speechTime);
    }

    /**
     * Creates a track if none exists, then stores one point. The point carries its position as
     * floats, the running total distance, the metres since the last point, and the seconds since
     * the previous point (0 for the first point).
     */
    private void addPointbean(double latitude, double longitude, double altitude, int system_time, float deltalength) {
        if (tracksBean == null) {
            LogUtil.e("tracksBean == null");
            initTrackData();
        } else {
            LogUtil.e("tracksBean != null");
        }
        PointBean pointBean = new PointBean();
        pointBean.setLatitued((float) latitude);
        pointBean.setLongitude((float) longitude);
        pointBean.setSingleTrackid(tracksBean.getStarttime() + "");
        pointBean.setUserid(userID);
        pointBean.setCurrenttime(system_time);
        pointBean.setHaiba((float) altitude);
        pointBean.setDistance((float) distance);
        pointBean.setDelta_distance(deltalength);
        int deltatime = 0;
        if (lastPointbean != null) {
            deltatime = pointBean.getCurrenttime() - lastPointbean.getCurrenttime();
        }
        pointBean.setDeltatime(deltatime);
        // Converts m/s to km/h. For example, 21 m over 6 s gives 12.6 km/h, stored as 1260 because
        // speed is kept multiplied by 100. With a zero time delta the guard below leaves the speed
        // unset.
        float delta_speed = (float) (deltalength * 3.6 / pointBean.getDeltatime());
        if (delta_speed > 0.0f && pointBean.getDeltatime() > 0) { //异常值判断
            // Steps faster than 80 km/h take the previous point's speed, or 0 when there is none.
            if (delta_speed > 80.0f) {
                pointBean.setSpeed(lastPointbean == null ? 0.0f : lastPointbean.getSpeed());
            } else {
                pointBean.setSpeed(delta_speed * 100);
            }
        }

        //步频
        if (BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceCADENCE.getBleDevice())) {
            if (sensorPace != 0) {
                pointBean.setCadence(sensorPace);
            }
        }
        //心率
        if (BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice())) {
            pointBean.setHeartrete(sensorHeart);
        }
        pointBean.setPower(0);
        pointBean.setAccuracy(0.0f);
        pointBean.setTemperature(0);
        pointBean.setTotal_step(0);
        lastPointbean = pointBean;
        LoveDao.insertPoint(pointBean);
        insertConut++;
    }

    private int sensorPace = 0;
    private int sensorTotalPace = 0;
    private boolean isFirstPace = true;
    private int total_pace0 = 0;

    /**
     * Subscribes to the pace characteristic on the heart device. Each notification is logged and
     * passed to parsingBytesDataPace; failures are only logged.
     */
    public void setecg_pace() {
        BleManager.getInstance().notify(SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice(),
                SRBluetoothManager.UUID_ECG_NOTIFY_PACE_SRVICE.toString(), SRBluetoothManager.UUID_ECG_NOTIFY_PACE_CHARACTERISTIC.toString(),
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        // 打开通知操作成功
                        LogUtil.e("ECGFragment -->> onNotifySuccess 设置 步频通知成功");
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        // 打开通知操作失败
                        LogUtil.e("" + exception.toString());
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        //解析传感器步频
                        LogUtil.e("ECGFragment -->> onCharacteristicChanged data = " + HexUtil.formatHexString(data, true));
                        parsingBytesDataPace(data);
                    }
                });
    }

    private void parsingBytesDataPace(byte[] data) {
        // Accepts only 14-byte packets, read little-endian: speed in bytes 1 to 2, pace in byte 3,
        // distance in bytes 4 to 5, total in bytes 10 to 13.
        if (data.length == 14) {
            int speed, pace, running_distance;
            final int total_pace;
            speed = (((data[1] & 0xff)) | ((data[2] & 0xff) << 8));
            pace = (data[3] & 0xff);
            running_distance = (((data[4] & 0xff)) | ((data[5] & 0xff) << 8));

            total_pace = ((data[10] & 0xff)) | ((data[11] & 0xff) << 8) | ((data[12] & 0xff) << 16) | ((data[13] & 0xff) << 24);
            String str = "speed = " + (speed / 256.0 * 3.6) + ",pace = " + pace + ",distance = " + running_distance + ",total_pace = " + total_pace;
            LogUtil.e("str = " + str);
            // The first packet sets the baseline, so steps count from then on. For example, a
            // first total of 5000 and a later one of 5120 give 120. The baseline is never reset
            // while the activity lives.
            if (isFirstPace) {
                total_pace0 = total_pace;
                isFirstPace = false;
            }
            sensorTotalPace = total_pace - total_pace0;
            sensorPace = pace;
        }
    }

    /**
     * Heart events counted per zone; each heart-rate event adds one to a zone and to zonTotal.
     */
    int zonHeart1 = 0, zonHeart2 = 0, zonHeart3 = 0, zonHeart4 = 0, zonHeart5 = 0, zonTotal = 0;

    /**
     * Assigns zones with strict less-than against ascending boundaries. With 90, 110, 130, 160, a
     * rate of 89 is zone 1, 100 is zone 2 and 160 is zone 5.
     */
    private void setProportion(int heart) {
        //计算心率值落在哪个心率区间
        if (heart < maxHeartZone[0]) {
            zonHeart1++;
        } else if (heart < maxHeartZone[1]) {
            zonHeart2++;
        } else if (heart < maxHeartZone[2]) {
            zonHeart3++;
        } else if (heart < maxHeartZone[3]) {
            zonHeart4++;
        } else {
            zonHeart5++;
        }

        zonTotal++;
        if (zonTotal <= 0) {
            return;
        }
        //计算 心率区间百分比
        int percentzone2 = (zonHeart2 * 100) / zonTotal;
        int percentzone3 = (zonHeart3 * 100) / zonTotal;
        int percentzone4 = (zonHeart4 * 100) / zonTotal;
        int percentzone5 = (zonHeart5 * 100) / zonTotal;
        //设置 心率比例 view 数据
        tvProportionRight.setText(heart + "");
        // The page shows the current zone's share and its count, formatted with the same time
        // formatter as the runtime, on a background colour picked by zone.
        if (heart <= maxHeartZone[0]) {
            llBack.setBackgroundResource(R.color.section_color_bg1);
            tvProportionTitle.setText(maxHeart + ")");
            tvProportionLeft.setText((100 - percentzone2 - percentzone3 - percentzone4 - percentzone5) + "");
            tvProportionTime.setText(DateUtils.getms2HMS(zonHeart1));
        } else if (heart > maxHeartZone[0] && heart <= maxHeartZone[1]) {
            llBack.setBackgroundResource(R.color.section_color_bg1);
            tvProportionTitle.setText(maxHeart + ")");
            tvProportionLeft.setText(percentzone2 + "");
            tvProportionTime.setText(DateUtils.getms2HMS(zonHeart2));
        } else if (heart > maxHeartZone[1] && heart <= maxHeartZone[2]) {
            llBack.setBackgroundResource(R.color.section_color_bg2);
            tvProportionTitle.setText(maxHeart + ")");
            tvProportionLeft.setText(percentzone3 + "");
            tvProportionTime.setText(DateUtils.getms2HMS(zonHeart3));
        } else if (heart > maxHeartZone[2] && heart <= maxHeartZone[3]) {
            llBack.setBackgroundResource(R.color.section_color_bg3);
            tvProportionTitle.setText(maxHeart + ")");
            tvProportionLeft.setText(percentzone4 + "");
            tvProportionTime.setText(DateUtils.getms2HMS(zonHeart4));
        } else if (heart > maxHeartZone[3]) {
            llBack.setBackgroundResource(R.color.section_color_bg4);
            tvProportionTitle.setText(maxHeart + ")");
            tvProportionLeft.setText(percentzone5 + "");
            tvProportionTime.setText(DateUtils.getms2HMS(zonHeart5));
        }
    }


    private void setSectionTextViewData() {
        // Bars share 35/36 of the screen width. On a 1080-pixel screen that is 1050, so a zone
        // holding half the events gets a 525-pixel bar.
        int sectionWidth = (DensityUtil.getScreenWidthSize(mContext) * 35 / 36);
        int total = zonHeart1 + zonHeart2 + zonHeart3 + zonHeart4 + zonHeart5;
        if (total <= 0) {
            return;
        }
        double p2 = zonHeart2 * (1.0) / total;
        double p3 = zonHeart3 * (1.0) / total;
        double p4 = zonHeart4 * (1.0) / total;
        double p5 = zonHeart5 * (1.0) / total;
        // Zone 1's fraction is the remainder, so the five fractions add up to 1 and the bars fill
        // the full width.
        double p1 = 1 - p2 - p3 - p4 - p5;

        sectionTextView1.setSectiondata(R.color.heart_zone_bg1, getResources().getString(R.string.txt_heart_zone_new1), arrHeartStr[0], StringFormatUtils.getDoubleOne(p1 * 100) + "%", "11", false, (int) (p1 * sectionWidth));
        sectionTextView2.setSectiondata(R.color.heart_zone_bg2, getResources().getString(R.string.txt_heart_zone_new2), arrHeartStr[1], StringFormatUtils.getDoubleOne(p2 * 100) + "%", "22", false, (int) (p2 * sectionWidth));
        sectionTextView3.setSectiondata(R.color.heart_zone_bg3, getResources().getString(R.string.txt_heart_zone_new3), arrHeartStr[2], StringFormatUtils.getDoubleOne(p3 * 100) + "%", "33", false, (int) (p3 * sectionWidth));
        sectionTextView4.setSectiondata(R.color.heart_zone_bg4, getResources().getString(R.string.txt_heart_zone_new4), arrHeartStr[3], StringFormatUtils.getDoubleOne(p4 * 100) + "%", "44", false, (int) (p4 * sectionWidth));
        sectionTextView5.setSectiondata(R.color.heart_zone_bg5, getResources().getString(R.string.txt_heart_zone_new5), arrHeartStr[4], StringFormatUtils.getDoubleOne(p5 * 100) + "%", "55", false, (int) (p5 * sectionWidth));
    }

    /**
     * Only confirm is handled here. It ends counting and the tick loop, saves the track and
     * finishes the activity.
     */
    private void showStopDialog() {
        new MessageDialog.Builder(MainSRMovementActivity.this)
                // 标题可以不用填写
                .setTitle(getString(R.string.txt_stop_movent))
                // 内容必须要填写
                .setMessage(getString(R.string.txt_stop_movent_is))
                // 确定按钮文本
                .setConfirm(getString(R.string.txt_finish))
                // 设置 null 表示不显示取消按钮
                .setCancel(getString(R.string.txt_resume))
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        isStart = false;
                        // With this set, the next tick does not repost itself; onDestroy also
                        // removes any pending tick.
                        isStopRunable = true;
                        setTracksData();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Needs more than two stored points. With fewer, it shows a toast, the track row keeps isend
     * 1, and the activity still finishes because onConfirm calls finish afterwards.
     */
    private void setTracksData() {
        List<PointBean> pointBeanList = LoveDao.quermmPoint(userID, tracksBean.getSingleTrackid());
        int pointBeanListSize = pointBeanList.size();
        LogUtil.e("pointBeanList.size = " + pointBeanListSize);
        if (pointBeanListSize > 2) {
            int currentTimer = (int) (System.currentTimeMillis() / 1000);
            int starttime = tracksBean.getStarttime();
            int kcal = 0;
            float maxSpeed = 0;
            int maxHeartrate = 0;
            int maxCadence = 0;

            float maxHaiba = 0.0f, leasthaiba = 0.0f;
            PointBean point = null;
            float up_height = 0f, down_height = 0f, current_haiba = 0.0F;

            float upDistance = 0, downDistance = 0, equallDistance = 0;
            int upDistancealltime = 0, downDistancealltime = 0, equallDistancealltime = 0;

            int allPaceNumber = 0;
            int allPaceTimer = 0;
            int allHeart = 0;
            int allHeartTimer = 0;


            for (int i = 0; i < pointBeanListSize; i++) {
                point = pointBeanList.get(i);
                // The negated test also fires on equal values, so this works as a greater-or-equal
                // maximum.
                if (!(maxSpeed > point.getSpeed())) {
                    maxSpeed = point.getSpeed();
                }

                int heart = point.getHeartrete();
                if (heart > maxHeartrate) {
                    maxHeartrate = heart;
                }
                // Average heart rate and cadence count only points with positive values, so points
                // taken without a sensor do not lower the average.
                if (heart > 0) {
                    allHeart = allHeart + heart;
                    allHeartTimer++;
                }

                int cadence = point.getCadence();
                if (cadence > 0) {
                    if (cadence > maxCadence) {
                        maxCadence = cadence;
                    }
                    allPaceNumber = allPaceNumber + cadence;
                    allPaceTimer++;
                }

                // The first point seeds the altitude minimum and maximum. Each later point gets a
                // slope as a percentage of rise over its metres. For example, 1 m up over 20 m
                // gives 5, which counts as uphill.
                if (i == 0) {
                    current_haiba = point.getHaiba();
                    maxHaiba = current_haiba;
                    leasthaiba = current_haiba;
                } else {
                    current_haiba = point.getHaiba();
                    if (current_haiba > maxHaiba) {
                        maxHaiba = current_haiba;
                    }
                    if (current_haiba < leasthaiba) {
                        leasthaiba = current_haiba;
                    }

                    current_haiba = point.getHaiba();
                    float slope = (current_haiba - pointBeanList.get(i - 1).getHaiba()) / point.getDelta_distance();
                    slope = slope * 100;
                    point.setSlope(slope);
                    // Above 1 percent is uphill and below -1 percent is downhill; anything between
                    // counts as flat distance and time. down_height adds negative differences, so
                    // it ends at or below zero.
                    if (slope > 1) {
                        upDistance = upDistance + point.getDelta_distance();
                        up_height = up_height + (point.getHaiba() - pointBeanList.get(i - 1).getHaiba());
                        upDistancealltime = upDistancealltime + point.getDeltatime();
                    } else if (slope < -1) {
                        downDistance = downDistance + point.getDelta_distance();
                        down_height = down_height + (point.getHaiba() - pointBeanList.get(i - 1).getHaiba());
                        downDistancealltime = downDistancealltime + point.getDeltatime();
                    } else {
                        equallDistance = equallDistance + point.getDelta_distance();
                        equallDistancealltime = equallDistancealltime + point.getDeltatime();
                    }
                }
                // kcal is summed per point from that point's metres, so each point's value is
                // truncated on its own.
                kcal += getPointKcal(point.getDelta_distance(), point.getDeltatime());
            }

            tracksBean.setEndtime(currentTimer);

            tracksBean.setHangAllJuLi((float) distance);
            tracksBean.setHangAllKcal(kcal);
            // allTime is the wall-clock time and includes pauses; runTime holds only the active
            // seconds. Average speed uses allTime, so 5000 m over 1800 s gives 10 km/h.
            tracksBean.setAllTime(currentTimer - starttime);
            tracksBean.setRunTime(currentSecond);
            tracksBean.setSpeed((float) ((distance / (tracksBean.getAllTime())) * 3.6f));
            // Divides by 100 to undo the scaling applied in addPointbean.
            tracksBean.setMaxSpeed(maxSpeed / 100);
            tracksBean.setMaxHaiba(maxHaiba);
            tracksBean.setLeasthaiba(leasthaiba);
            tracksBean.setCadence(allPaceTimer > 0 ? allPaceNumber / allPaceTimer : 0);
            tracksBean.setMaxCadence(maxCadence);
            tracksBean.setHeartrete(allHeartTimer > 0 ? allHeart / allHeartTimer : 0);
            tracksBean.setMaxHeartrete(maxHeartrate);
            tracksBean.setTotal_up_height(up_height);
            tracksBean.setTotal_down_height(down_height);
            tracksBean.setIsend(0);

            String nian = "";
            String yue = "";
            String ri = "";

            // The cast to long comes before the multiply, so epoch seconds times 1000 does not
            // overflow int.
            long ms = (long) starttime * 1000;
            nian = DateUtils.getTimeFormatYear(ms, 1);
            yue = DateUtils.getTimeFormatYear(ms, 2);
            ri = DateUtils.getTimeFormatYear(ms, 3);
            LogUtil.e("" + nian + "" + yue + "" + ri);
            tracksBean.setNian(nian);
            tracksBean.setYue(yue);
            tracksBean.setRi(ri);

            tracksBean.setDownDistance(downDistance);
            tracksBean.setUpDistance(upDistance);
            tracksBean.setEquallDistance(equallDistance);

            tracksBean.setDownDistancealltime(downDistancealltime);
            tracksBean.setUpDistancealltime(upDistancealltime);
            tracksBean.setEquallDistancetime(equallDistancealltime);

            // The first stored point supplies the start position.
            if (pointBeanList.get(0) != null) {
                LatLng latLng0 = new LatLng(pointBeanList.get(0).getLatitued(), pointBeanList.get(0).getLongitude());
                tracksBean.setStart_position_lat((float) latLng0.latitude);
                tracksBean.setStart_position_long((float) latLng0.longitude);
            }

            tracksBean.setSource("0");//航迹来源
            tracksBean.setTotalCycles(0);
            tracksBean.setAvg_power(0); //平均功率  没有自行车就塞0
            tracksBean.setMax_power(0); //最大功率  没有自行车就塞0
            tracksBean.setMax_temperature(0);
            tracksBean.setAvg_temperature(0);
            // The row is updated before the detail screen opens. Sports 2 and 3 open the running
            // screen, others open the map screen, and both receive starttime to find the track.
            // State is then cleared.
            updataTrackData(tracksBean);

            Intent intent;
            if (sport == 2 || sport == 3) {
                intent = new Intent(mContext, TrackRunningActivity.class);
            } else {
                intent = new Intent(mContext, TrackMapActivity.class);
            }
            intent.putExtra("starttime", tracksBean.getStarttime());
            startActivity(intent);
            cleckData();
        } else {
            toast(mContext.getString(R.string.txt_dist_min));
        }
    }

    /**
     * Writes the finished summary over the in-progress row inserted by initTrackData.
     */
    private void updataTrackData(TracksBean trackdata) {
        LoveDao.updateLoveTrackBean(trackdata);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_movement;
    }

    /**
     * 是否在沉浸式状态栏
     */
    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }
}
