/*
 * Runs an indoor workout screen that counts active seconds and reads speed, cadence, distance,
 * heart rate and ECG samples from connected Bluetooth devices. It stores them as one track with
 * periodic points. Heart rate and ECG frames arrive as EventBus events, while speed and cadence
 * come from a notify subscription on the heart device; both paths update shared sensor fields that
 * a one-second Handler tick reads to refresh four configurable data slots. Every fifth counted
 * second a point is written through LoveDao against the current track, and confirming the stop
 * dialog folds those points into the track summary and opens the indoor track detail screen.
 * Tracking begins as soon as initData runs, and pause and restart only toggle whether seconds are
 * counted.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.model.LatLng;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.deprecated.DeviceTypeSelectActivity;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.service.MyForegroundService;
import com.fenvibex.shanrensport.ui.activity.details.TrackIndoorActivity;
import com.fenvibex.shanrensport.ui.adapter.MyPagerAdapter;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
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

public class MainSRIndoorMovementActivity extends MyActivity implements OnDrawerScrollListener, OnDrawerOpenListener, OnDrawerCloseListener {

    /**
     * True after initViewPage built the three connected pages and false after it built only the
     * not-connected page. While it is false, every heart event rebuilds the pages, so they switch
     * over once the device starts sending data.
     */
    private boolean flagViewType;
    /**
     * Point stored just before the current one, used only to work out each new point's deltatime.
     * cleckData clears it, so the first point of a track gets a deltatime of zero.
     */
    private PointBean lastPointbean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_movement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. Both onEventMainThread subscribers receive
        // connection and data events on the main thread, so they can touch views directly.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending tick so the runnable stops posting itself once the screen is gone.
        mhandle.removeCallbacks(timeRunable);
        stopService(new Intent(this, MyForegroundService.class));
        EventBus.getDefault().unregister(this);
        // Sends the heart device the same four bytes that onDrawerClosed writes, so leaving the
        // screen leaves the device as a closed drawer would.
        SRBluetoothManager.getInstance(mContext).writeData(SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice(),new byte[]{(byte) 0x20, (byte) 0x01, (byte) 0x01, (byte) 0x00});
    }

    /**
     * Latest heart rate, masked to 0..255 from the event value.
     */
    private int sensorHeart = 0;
    /**
     * Running integer mean of the nonzero heart readings; getPointKcal turns it into the kcal
     * value shown for data type 4.
     */
    private int sensorKcalHeart = 0;
    /**
     * Number of nonzero readings already averaged into sensorKcalHeart.
     */
    private int sensorHeartCount = 0;
    /**
     * Latest speed from the pace notification, after the divide by 256 and the 3.6 factor in
     * parsingBytesDataPace.
     */
    private double sensorEcgSpeed = 0;
    private int sensorPace = 0;
    /**
     * Distance since the first pace packet seen by this screen, in the device's distance field
     * divided by ten; setTVTypeData divides it by 1000 for display.
     */
    private float sensorDistance = 0;
    /**
     * Step or cycle count since the first pace packet; it is stored as the track's total cycles.
     */
    private int sensorTotalPace = 0;
    /**
     * Baselines taken from the first pace packet and subtracted from every later packet's totals.
     */
    private int total_pace0 = 0;
    private float total_distance0 = 0;
    private int weight = 60;
    /**
     * Sport code from the launching intent. It keys the saved slot layout and is stored on the
     * track.
     */
    private int sport = 1;
    private Typeface typeface;

    @Override
    protected void initView() {
        findview();
        //找到相应的上下文才能取到assets
        typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/sharen.ttf");
        ivGPS.setVisibility(View.GONE);
        // Falls back to 1 when the intent carries no "sport" extra.
        sport = getIntent().getIntExtra("sport", 1);
        ivMap.setVisibility(View.GONE);
        tvMovementTitle.setText(getString(R.string.txt_indoor));
        tvRuntime.setTypeface(typeface);
        tvData0.setTypeface(typeface);
        tvData1.setTypeface(typeface);
        tvData2.setTypeface(typeface);
        tvData3.setTypeface(typeface);
        // Shows each device icon according to its connection, and starts the pace notification
        // when the heart device is connected.
        initBleDevice();
        initViewPage();
        UpSlidingDrawer slidingDrawer = findViewById(R.id.drawer);
        // The drawer's open and close callbacks write to the heart device; the scroll callbacks do
        // nothing.
        slidingDrawer.setOnDrawerScrollListener(this);
        slidingDrawer.setOnDrawerOpenListener(this);
        slidingDrawer.setOnDrawerCloseListener(this);
        setOnClickListener(R.id.iv_act_movement_map, R.id.iv_act_movement_restart,R.id.iv_act_movement_stop,
                R.id.iv_act_movement_pause,R.id.iv_act_movement_add,R.id.iv_act_movement_setting,
                R.id.ll_movement_data1,R.id.ll_movement_data2,R.id.ll_movement_data3,R.id.ll_movement_data0
                );
    }

    @Override
    protected void initData() {
        // When sport is 4 or no layout exists yet, the slots reset to types 0, 1, 2, 3 (speed,
        // cadence, distance, heart rate in setTVTypeData).
        if (sport == 4 || datatype == null) {
            datatype = new int[]{0, 1, 2, 3};
        }
        // The saved layout is one comma string per sport, for example "0,4,2,3". The empty default
        // leaves the slots as set above.
        String strDatatype = (String) SPUtil.get(mContext, "sportData", "" + sport, "");
        LogUtil.e("strDatatype = "+strDatatype);
        if (!TextUtils.isEmpty(strDatatype)) {
            String[] ss = strDatatype.split(",");
            // The saved string is applied only when it has exactly four parts. A non-numeric part
            // makes Integer.valueOf throw NumberFormatException.
            if (ss.length == 4) {
                datatype[0] = Integer.valueOf(ss[0]);
                datatype[1] = Integer.valueOf(ss[1]);
                datatype[2] = Integer.valueOf(ss[2]);
                datatype[3] = Integer.valueOf(ss[3]);
            }
        }

        // Slot 0 puts its label in the unit view, while slots 1 to 3 use their name views.
        tvDataUnit0.setText(setTVTypeDataName(datatype[0]));
        tvData0.setText(setTVTypeData(datatype[0]));
        tvDataName1.setText(setTVTypeDataName(datatype[1]));
        tvData1.setText(setTVTypeData(datatype[1]));
        tvDataName2.setText(setTVTypeDataName(datatype[2]));
        tvData2.setText(setTVTypeData(datatype[2]));
        tvDataName3.setText(setTVTypeDataName(datatype[3]));
        tvData3.setText(setTVTypeData(datatype[3]));
        // Creates the track and starts the timer at once, so the workout is running as soon as the
        // screen loads.
        setTrackStart();
        maxHeart = (int) SPUtil.get(mContext, "HeartRange", "max",170);
        // Zone thresholds read here replace the defaults. setProportion reads indexes 0..3, and
        // setSectionTextViewData reads five labels from arrHeartStr.
        maxHeartZone = HeartRangUtil.initHeartArray(getApplicationContext());
        arrHeartStr = HeartRangUtil.initHeartStringRang(getApplicationContext());
        weight = SPUtil.getSPToInt(mContext, "weight");
    }

    /**
     * Binds every view field that the rest of the class uses. It has to run before initBleDevice,
     * initViewPage and initData touch those fields, which is why initView calls it first.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BLEConnectRefresh connectRefresh) {
        // A connection change re-evaluates the device icons. When the heart device is connected
        // again, it also subscribes to pace notifications again.
        initBleDevice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleDataRefresh dataRefresh) {
        // Type 85 carries a heart rate in value. Types 5 and 12 carry raw ECG frames in data.
        if (dataRefresh.type == 85) {
            sensorHeart = dataRefresh.value & 0xff;
            if (!flagViewType) {
                LogUtil.e("onEventMainThread 重新初始化viewpage");
                initViewPage();
            }
            // Zero readings stay out of the mean but still reach setProportion, where they land in
            // the lowest zone when the first threshold is positive.
            if (sensorHeart > 0) {
                // Incremental mean with integer truncation: a mean of 100 over 2 readings plus a
                // new 130 gives (200 + 130) / 3 = 110.
                sensorKcalHeart = (sensorKcalHeart * sensorHeartCount + sensorHeart) / (sensorHeartCount + 1);
                sensorHeartCount = sensorHeartCount + 1;
            }
            // Counts the reading into a zone and updates the proportion page, then redraws the
            // five-zone bar from the new counts.
            setProportion(sensorHeart);
            setSectionTextViewData();
        } else if ((dataRefresh.type == 5) || (dataRefresh.type == 12)) {
            //心电数据解析
            parsingecgdata(dataRefresh.data);
        }
    }

    @Override
    public void onDrawerClosed() {
        // Writes to the heart device; only the last byte differs from onDrawerOpened, which sends
        // 0x01 where this sends 0x00.
        SRBluetoothManager.getInstance(mContext).writeData(SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice(), new byte[]{(byte) 0x20, (byte) 0x01, (byte) 0x01, (byte) 0x00});

    }

    @Override
    public void onDrawerOpened() {
        SRBluetoothManager.getInstance(mContext).writeData(SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice(), new byte[]{(byte) 0x20, (byte) 0x01, (byte) 0x01, (byte) 0x01});
    }

    @Override
    public void onScrollEnded() {
    }

    @Override
    public void onScrollStarted() {
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Stop goes through a confirmation dialog first. Pause and restart only flip isStart and
        // swap the rlStart and rlPause panels. Each data slot opens MovementDataTypeActivity for a
        // result.
        switch (view.getId()) {
            //地图预览
            case R.id.iv_act_movement_map:
                break;
            //打开设备搜索界面
            case R.id.iv_act_movement_add:
                startActivity(new Intent(MainSRIndoorMovementActivity.this, DeviceTypeSelectActivity.class));
                break;
            case R.id.iv_act_movement_setting:
                startActivity(new Intent(this, MovementSettingActivity.class));
                break;
            //运动中停止按钮
            case R.id.iv_act_movement_stop:
                setTrackStop();
                break;
            case R.id.iv_act_movement_restart:
                setTrackReStart();
                break;
            case R.id.iv_act_movement_pause:
                setTrackPause();
                break;
            // Request codes 100, 200, 300 and 400 stand for slots 1, 2, 3 and 0 in
            // onActivityResult, and currIndex passes the type the slot shows now.
            case R.id.ll_movement_data1: {
                Intent intent = new Intent(this, MovementDataTypeActivity.class);
                intent.putExtra("sport", sport);
                intent.putExtra("currIndex", datatype[1]);
                startActivityForResult(intent, 100);
                break;
            }
            case R.id.ll_movement_data2: {
                Intent intent = new Intent(this, MovementDataTypeActivity.class);
                intent.putExtra("sport", sport);
                intent.putExtra("currIndex", datatype[2]);
                startActivityForResult(intent, 200);
                break;
            }
            case R.id.ll_movement_data3: {
                Intent intent = new Intent(this, MovementDataTypeActivity.class);
                intent.putExtra("sport", sport);
                intent.putExtra("currIndex", datatype[3]);
                startActivityForResult(intent, 300);
                break;
            }
            case R.id.ll_movement_data0: {
                Intent intent = new Intent(this, MovementDataTypeActivity.class);
                intent.putExtra("sport", sport);
                intent.putExtra("currIndex", datatype[0]);
                startActivityForResult(intent, 400);
                break;
            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is handled, and data is read without a null check, so that result
        // must come back with an Intent.
        if (resultCode == 2) {
            // A missing "type" extra becomes 0, the speed type.
            int index = data.getIntExtra("type", 0);
            String name = data.getStringExtra("name");
            LogUtil.e("requestCode = " + requestCode + " ,index = " + index);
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
            // Saves all four slots under the sport key so initData can restore them, for example
            // "0,1,2,3".
            SPUtil.put(mContext, "sportData", ""+sport, datatype[0]+","+datatype[1]+","+datatype[2]+","+datatype[3]);
            String ss = (String) SPUtil.get(mContext, "sportData", ""+sport, "");
            LogUtil.e("保存的显示设置 " + ss);
            LogUtil.e("Arrays.toString(ss = " + Arrays.toString(ss.split(",")));
        }
    }

    protected void parsingecgdata(byte[] datas) {
        // Frames of any length other than 20, or whose first byte is not 0x20, are dropped.
        if (datas.length == 20) {
            if ((datas[0] & 0xFF) == 0x20) {
                int masterSeq = datas[1] & 0xFF;
                int slaveSeq = datas[2] & 0xFF;
                int fs = datas[3] & 0xFF;
                // Each sample is a big-endian 32-bit int: bytes 00 00 01 02 give 258. The four
                // samples fill bytes 4 to 19.
                int point1 = ((datas[4] & 0xFF) << 24) | ((datas[5] & 0xFF) << 16) | ((datas[6] & 0xFF) << 8) | (datas[7] & 0xFF);
                int point2 = ((datas[8] & 0xFF) << 24) | ((datas[9] & 0xFF) << 16) | ((datas[10] & 0xFF) << 8) | (datas[11] & 0xFF);
                int point3 = ((datas[12] & 0xFF) << 24) | ((datas[13] & 0xFF) << 16) | ((datas[14] & 0xFF) << 8) | (datas[15] & 0xFF);
                int point4 = ((datas[16] & 0xFF) << 24) | ((datas[17] & 0xFF) << 16) | ((datas[18] & 0xFF) << 8) | (datas[19] & 0xFF);
                // Goes to whichever ECG view the most recent initViewPage inflated.
                ecgView.addPointData(point1, point2, point3, point4);
            }
        }

    }

    /**
     * Replaced on every initViewPage call, even when the ECG page is not added to the pager.
     */
    EcgView2019 ecgView;

    private void initViewPage() {
        // Every call inflates all four page layouts afresh and rebinds the ECG, section and
        // proportion fields to the new views. Which pages the pager shows depends on the heart
        // connection at the moment of the call.
        View ecgviewpageview = LayoutInflater.from(mContext).inflate(R.layout.layout_vipageitem_ecg, null);
        ecgView = ecgviewpageview.findViewById(R.id.ecgview_movement_viewpage);
        View heartviewpageview = LayoutInflater.from(mContext).inflate(R.layout.layout_vipageitem_heart, null);
        sectionTextView1 = heartviewpageview.findViewById(R.id.stv_vp_movement_heart1);
        sectionTextView2 = heartviewpageview.findViewById(R.id.stv_vp_movement_heart2);
        sectionTextView3 = heartviewpageview.findViewById(R.id.stv_vp_movement_heart3);
        sectionTextView4 = heartviewpageview.findViewById(R.id.stv_vp_movement_heart4);
        sectionTextView5 = heartviewpageview.findViewById(R.id.stv_vp_movement_heart5);
        final View notconnectviewpageview = LayoutInflater.from(mContext).inflate(R.layout.layout_vipageitem_not_connect, null);
        TextView tvadddevice = notconnectviewpageview.findViewById(R.id.tv_vp_adddevice);
        tvadddevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainSRIndoorMovementActivity.this, DeviceTypeSelectActivity.class);
                startActivity(intent);
            }
        });
        // Proportion page views used by setProportion; its two number views take the asset
        // typeface, which initView loads before calling this.
        final View proportionItem = LayoutInflater.from(mContext).inflate(R.layout.layout_vipageitem_proportion, null);
        llBack = proportionItem.findViewById(R.id.ll_vp_proportion_back);
        tvProportionTitle = proportionItem.findViewById(R.id.tv_vp_proportion_title);
        tvProportionRight = proportionItem.findViewById(R.id.tv_vp_proportion_right);
        tvProportionLeft = proportionItem.findViewById(R.id.tv_vp_proportion_left);
        tvProportionTime = proportionItem.findViewById(R.id.tv_vp_proportion_time);
        tvProportionRight.setTypeface(typeface);
        tvProportionLeft.setTypeface(typeface);

        List<View> listviews = new ArrayList<>();
        // The connected order is proportion, heart zones, then ECG.
        if (BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice())) {
            listviews.add(proportionItem);
            listviews.add(heartviewpageview);
            listviews.add(ecgviewpageview);
            flagViewType = true;
        } else {
            listviews.add(notconnectviewpageview);
            flagViewType = false;
        }
        // A new adapter replaces the previous page set entirely.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(listviews);
        viewPager.setAdapter(pagerAdapter);
    }


    RelativeLayout rlStart;
    RelativeLayout rlPause;
    LinearLayout llBack;
    TextView tvProportionTitle;
    TextView tvProportionRight;
    TextView tvProportionLeft;
    TextView tvProportionTime;
    ImageView ivMap;
    ImageView ivGPS;
    ImageView ivSpeed;
    ImageView ivCadence;
    ImageView ivHeart;
    TextView tvRuntime;
    TextView tvData0;
    TextView tvDataUnit0;
    TextView tvData1;
    TextView tvDataName1;
    TextView tvData2;
    TextView tvData3;
    TextView tvDataName2;
    TextView tvDataName3;
    LinearLayout llData1;
    LinearLayout llData2;
    LinearLayout llData3;
    LinearLayout llData0;
    ImageView tvStart;
    ViewPager viewPager;
    TextView tvMovementTitle;
    ImageView tvAdd;
    ImageView tvRestart;
    ImageView tvStop;
    ImageView tvsetting;
    TextView tvGps;
    /**
     * Per-zone labels from HeartRangUtil; setSectionTextViewData reads five of them.
     */
    private String[] arrHeartStr;


    /**
     * True while seconds are being counted. The timer keeps running while it is false; it just
     * stops counting.
     */
    private boolean isStart = false;


    private void setTrackStart() {
        // Runs cleckData before initTrackData so the new track starts from zero seconds with no
        // last point. The foreground service started here is stopped in onDestroy, and the first
        // tick comes after 100 ms, then every 1000 ms.
        isStart = true;
        isStopRunable = false;
        rlStart.setVisibility(View.VISIBLE);
        rlPause.setVisibility(View.GONE);
        cleckData();
        initTrackData();
        startService(new Intent(this, MyForegroundService.class));
        mhandle.postDelayed(timeRunable, 100);
    }

    private void setTrackReStart() {
        // Resumes counting on the same track with the same seconds count. The timer needs no
        // restart because it never stopped.
        isStart = true;
        rlStart.setVisibility(View.VISIBLE);
        rlPause.setVisibility(View.GONE);
    }

    private void setTrackPause() {
        // Stops counting and refreshing while the tick keeps scheduling itself.
        isStart = false;
        rlStart.setVisibility(View.GONE);
        rlPause.setVisibility(View.VISIBLE);
    }

    private void setTrackStop() {
        showStopDialog();
    }

    /**
     * Fixed coordinates copied onto every point and, through the first point, onto the track's
     * start position.
     */
    float lat = 22.557117f;
    float lon = 114.09373f;
    /**
     * Data type shown by each of the four slots, indexed by slot 0..3; setTVTypeData and
     * setTVTypeDataName map each type to a value and a label.
     */
    int[] datatype;


    /**
     * Current track row. It is null between cleckData and the next initTrackData, and addPointbean
     * creates one on demand.
     */
    TracksBean tracksBean;

    private int maxHeart = 170;
    //心率区间
    private int[] maxHeartZone = {90, 110, 130, 160};

    private void initBleDevice() {
        // A device's icon is shown only while BleManager reports that device connected.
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
        if (BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice())) {
            ivHeart.setVisibility(View.VISIBLE);
            setecg_pace();
        } else {
            ivHeart.setVisibility(View.GONE);
        }
        // A connected combined sensor shows both speed and cadence icons, even if the checks above
        // hid them.
        if (BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceSensor.getBleDevice())) {
            ivCadence.setVisibility(View.VISIBLE);
            ivSpeed.setVisibility(View.VISIBLE);
        }
    }


    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            // Counts a second only while isStart is true, then asks the handler to refresh the
            // display.
            if (isStart) {
                currentSecond = currentSecond + 1;
                mhandle.sendEmptyMessage(1 << 12);
                // Stores a point on every fifth counted second (5, 10, 15 and so on). Paused
                // seconds are not counted, so they create no points.
                if ((currentSecond % 5) == 0) {
                    addPointbean();
                }
            }
            // Only the stop confirmation sets isStopRunable, which ends the repeating tick.
            if (!isStopRunable) {
                mhandle.postDelayed(this, 1000);
            }
        }
    };

    private void cleckData() {
        // Resets the track, the last point and the seconds, but not the sensor values, baselines
        // or zone counters.
        tracksBean = null;
        lastPointbean = null;
        currentSecond = 0;
    }

    /**
     * Built with the no-argument Handler during field setup, so it uses the main thread's Looper
     * and its messages can update views.
     */
    private Handler mhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1 << 12:
                    // While paused the shown values stay frozen at their last refresh.
                    if (isStart) {
                        tvRuntime.setText(DateUtils.getms2HMS(currentSecond));
                        tvData0.setText(setTVTypeData(datatype[0]));
                        tvData1.setText(setTVTypeData(datatype[1]));
                        tvData2.setText(setTVTypeData(datatype[2]));
                        tvData3.setText(setTVTypeData(datatype[3]));
                    }
                    break;
            }
        }
    };
    private int currentSecond = 0;
    private boolean isStopRunable = false;

    //初始化开始时间
    private void initTrackData() {
        LogUtil.e("-->> initTrackData 初始化一条航迹");
        int starttime = (int) (System.currentTimeMillis() / 1000);
        tracksBean = new TracksBean();
        tracksBean.setStarttime(starttime);
        tracksBean.setSingleTrackid("" + starttime);
        tracksBean.setUserid(userID);
        tracksBean.setShanrensport(sport);
        tracksBean.setIsend(1);
        // The row id from the insert is only logged.
        long insertLoveTrackBean = LoveDao.insertTrack(tracksBean);
        LogUtil.e((int) insertLoveTrackBean + "" + ",getStarttime = " + tracksBean.getStarttime() + ",getSingleTrackid =" + tracksBean.getSingleTrackid());
    }

    //更新航迹数据
    private void updataTrackData(TracksBean tracksBean) {
        LoveDao.updateLoveTrackBean(tracksBean);
    }


    int kk = 0;

    private void addPointbean() {
        int currenttimestamp = (int) (System.currentTimeMillis() / 1000);
        // Recreates the track if cleckData has cleared it since the last point.
        if (tracksBean == null) {
            LogUtil.e("tracksBean == null");
            initTrackData();
        } else {
            LogUtil.e("tracksBean != null");
        }
        PointBean pointBean = new PointBean();
        pointBean.setCurrenttime(currenttimestamp);
        pointBean.setLatitued(lat);
        pointBean.setLongitude(lon);
        // The point is linked by the starttime string, which matches singleTrackid, the key
        // setTracksData queries with.
        pointBean.setSingleTrackid("" + tracksBean.getStarttime());
        pointBean.setUserid(userID);
        float haiba = 0;
        pointBean.setHaiba(haiba);
        pointBean.setSlope(0);
        pointBean.setDistance(0);
        pointBean.setDelta_distance(0);
        // Points at timestamps 1000 and 1005 give a deltatime of 5.
        pointBean.setDeltatime(lastPointbean == null ? 0 : (pointBean.getCurrenttime() - lastPointbean.getCurrenttime()));

        LogUtil.e("sensorEcgSpeed = " + sensorEcgSpeed);
        // Stores the mean of the pace speeds seen since the previous point, times 100: a mean of
        // 10.8 becomes 1080. It then resets the mean so the next point averages only fresh
        // samples. With no samples the speed stays at the PointBean default.
        if (ecgAvgSpeed != 0) {
            pointBean.setSpeed((float) (ecgAvgSpeed * 100));
            initAvgSpeed();
        }
        //步频
        if (sensorPace != 0) {
            // Stores cadence only when nonzero; otherwise it stays at the PointBean default.
            pointBean.setCadence(sensorPace);
        }
        //心率
        if (BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice())) {
            // Stores heart rate only while the heart device is connected.
            pointBean.setHeartrete(sensorHeart);
        }
        pointBean.setPower(0);
        pointBean.setAccuracy(0);
        pointBean.setTemperature(0);
        pointBean.setTotal_step(0);
        // Has to be set before the next call, which uses it for deltatime.
        lastPointbean = pointBean;
        LoveDao.insertPoint(pointBean);
    }

    /*
    保存数据
     */
    private void setTracksData() {
        // Loads every point of the current track and saves a summary only when there are more than
        // two. At one point per five counted seconds, that means at least 15 counted seconds.
        // Otherwise it shows a toast, and the track row keeps isend 1.
        List<PointBean> indoorPointBeanList = LoveDao.quermmPoint(userID, tracksBean.getSingleTrackid());
        int size = indoorPointBeanList.size();
        LogUtil.e("pointBeanList.size = " + size);
        if (size > 2) {
            int starttime = tracksBean.getStarttime();
            int currenttimestamp = (int) (System.currentTimeMillis() / 1000);
            float maxHangSpeed = 0;
            int maxHeartrete = 0;
            int maxCadence = 0;
            int heartreteAll = 0;
            int index = 0;
            int cadenceAll = 0;
            int cadenceIndex = 0;
            float maxHaiba = 0;
            float leasthaiba = 0;
            for (int i = 0; i < size; i++) {
                PointBean pt = indoorPointBeanList.get(i);
                // Tracks the largest stored speed, which is still in the ×100 form.
                if (maxHangSpeed > pt.getSpeed()) {
                } else {
                    maxHangSpeed = pt.getSpeed();
                }
                if (pt.getHeartrete() > maxHeartrete) {
                    maxHeartrete = pt.getHeartrete();
                }
                // Heart rate and cadence averages skip zero values.
                if (pt.getHeartrete() > 0) {
                    heartreteAll = heartreteAll + pt.getHeartrete();
                    index = index + 1;
                }
                if (pt.getCadence() > 0) {
                    if (pt.getCadence() > maxCadence) {
                        maxCadence = pt.getCadence();
                    }
                    cadenceAll = cadenceAll + pt.getCadence();
                    cadenceIndex = cadenceIndex + 1;
                }
                // The first point seeds both maximum and minimum altitude; every point here has
                // haiba 0, so both end up 0.
                if (i == 0) {
                    maxHaiba = pt.getHaiba();
                    leasthaiba = maxHaiba;
                } else {
                    if (maxHaiba < pt.getHaiba()) {
                        maxHaiba = pt.getHaiba();
                    }
                    if (leasthaiba > pt.getHaiba()) {
                        leasthaiba = pt.getHaiba();
                    }
                }
            }
            tracksBean.setEndtime(currenttimestamp);
            tracksBean.setHangAllJuLi(sensorDistance);

            // AllTime is wall-clock seconds including pauses, while RunTime is counted seconds
            // without them.
            tracksBean.setAllTime(currenttimestamp - starttime);
            tracksBean.setRunTime(currentSecond);

            LogUtil.e(" -- >> maxSpeed = " + maxHangSpeed);
            // Average speed is distance × 3.6 over wall-clock seconds: 1000 over 600 s gives 6.0.
            tracksBean.setSpeed(sensorDistance * 3.6f / (currenttimestamp - starttime));
            // Dividing by 100 undoes the ×100 applied when each point was stored.
            tracksBean.setMaxSpeed((maxHangSpeed / 100));
            LogUtil.e("-->> maxSpeed1 = " + tracksBean.getMaxSpeed());
            tracksBean.setMaxHaiba(maxHaiba);
            tracksBean.setLeasthaiba(leasthaiba);

            // Integer means: cadences 80, 90 and 95 give 265 / 3 = 88.
            tracksBean.setCadence(cadenceIndex > 0 ? cadenceAll / cadenceIndex : 0);
            tracksBean.setMaxCadence(maxCadence);
            tracksBean.setHeartrete(index > 0 ? heartreteAll / index : 0);
            tracksBean.setMaxHeartrete(maxHeartrete);
            // Kcal is the mean heart rate × counted seconds / 2: 120 over 600 s gives 36000.
            tracksBean.setHangAllKcal((tracksBean.getHeartrete() * currentSecond) / 2);
            tracksBean.setIsend(0);
            // The long literal keeps seconds × 1000 from overflowing int before the date
            // formatting.
            long timeMills = starttime * 1000l;
            // The second argument 1, 2 or 3 picks the year, month or day part stored on the track.
            String nian = DateUtils.getTimeFormatYear(timeMills, 1);
            String yue = DateUtils.getTimeFormatYear(timeMills, 2);
            String ri = DateUtils.getTimeFormatYear(timeMills, 3);
            LogUtil.e("" + nian + "" + yue + "" + ri);
            tracksBean.setNian(nian);
            tracksBean.setYue(yue);
            tracksBean.setRi(ri);
            // The start position comes from the first point, which always holds the fixed lat and
            // lon.
            if (indoorPointBeanList.get(0) != null) {
                LatLng startposition = new LatLng(indoorPointBeanList.get(0).getLatitued(), indoorPointBeanList.get(0).getLongitude());
                tracksBean.setStart_position_lat((float) startposition.latitude);
                tracksBean.setStart_position_long((float) startposition.longitude);
            }
            tracksBean.setSource("0");
            //踏步圈数
            tracksBean.setTotalCycles(sensorTotalPace);
            tracksBean.setAvg_power(0);
            tracksBean.setMax_power(0);
            tracksBean.setMax_temperature(0);
            tracksBean.setAvg_temperature(0);
            updataTrackData(tracksBean);
            // The detail screen gets the track's starttime and sport 4, whatever the sport field
            // holds.
            Intent intent = new Intent(mContext, TrackIndoorActivity.class);
            intent.putExtra("starttime", tracksBean.getStarttime());
            intent.putExtra("sport", 4);
            startActivity(intent);
            // Clears the saved track so any later addPointbean would start a new one.
            cleckData();
        } else {
            toast(getString(R.string.txt_no_save_mintime));
        }


    }


    private void showStopDialog() {
        new MessageDialog.Builder(this)
                .setTitle(getString(R.string.txt_stop_movent))
                .setMessage(getString(R.string.txt_stop_movent_is))
                .setConfirm(getString(R.string.txt_finish))
                .setCancel(getString(R.string.txt_resume))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        isStart = false;
                        isStopRunable = true;
                        setTracksData();
                        finish();
                    }
                })
                .show();
    }


    private int getPointKcal(int pastHeartRate, int duration) {
        // Truncates the calculated double toward zero; setTVTypeData divides this result by 1000
        // for display.
        double poor = RunCalculateUtil.calKcalHeart(pastHeartRate, duration);
        return (int) poor;
    }

    @Override
    public void onBackPressed() {
        // Back only shows a toast, so the stop dialog is the way to leave a running workout.
        toast(getString(R.string.msg_stop_movement));
    }


    /**
     * Per-zone counts of heart events, not of seconds. zonTotal is their sum.
     */
    int zonHeart1 = 0;
    int zonHeart2 = 0;
    int zonHeart3 = 0;
    int zonHeart4 = 0;
    int zonHeart5 = 0;
    int zonTotal = 0;

    private void setSectionTextViewData() {
        // Bar width is 35/36 of the screen width, split between zones in proportion to their
        // counts.
        int width = DensityUtil.getScreenWidthSize(mContext) * 35 / 36;
        int allHeart = zonHeart1 + zonHeart2 + zonHeart3 + zonHeart4 + zonHeart5;
        // Skips drawing until at least one heart event has been counted.
        if (allHeart <= 0) {
            return;
        }

        double allHeartDouble = allHeart;
        double d2 = zonHeart2 * 1.0 / allHeartDouble;
        double d3 = zonHeart3 * 1.0 / allHeartDouble;
        double d4 = zonHeart4 * 1.0 / allHeartDouble;
        double d5 = zonHeart5 * 1.0 / allHeartDouble;
        // Zone 1 takes the remainder so the five fractions add up to 1: counts 2, 3, 5, 0, 0 give
        // 0.2, 0.3, 0.5, 0, 0.
        double dzone1 = 1.0 - d2 - d3 - d4 - d5;
        sectionTextView1.setSectiondata(R.color.heart_zone_bg1, getResources().getString(R.string.txt_heart_zone_new1), arrHeartStr[0], StringFormatUtils.getDoubleOne(dzone1 * 100) + "%", "11", false, (int) (width * dzone1));
        sectionTextView2.setSectiondata(R.color.heart_zone_bg2, getResources().getString(R.string.txt_heart_zone_new2), arrHeartStr[1], StringFormatUtils.getDoubleOne(d2 * 100) + "%", "22", false, (int) (width * d2));
        sectionTextView3.setSectiondata(R.color.heart_zone_bg3, getResources().getString(R.string.txt_heart_zone_new3), arrHeartStr[2], StringFormatUtils.getDoubleOne(d3 * 100) + "%", "33", false, (int) (width * d3));
        sectionTextView4.setSectiondata(R.color.heart_zone_bg4, getResources().getString(R.string.txt_heart_zone_new4), arrHeartStr[3], StringFormatUtils.getDoubleOne(d4 * 100) + "%", "44", false, (int) (width * d4));
        sectionTextView5.setSectiondata(R.color.heart_zone_bg5, getResources().getString(R.string.txt_heart_zone_new5), arrHeartStr[4], StringFormatUtils.getDoubleOne(d5 * 100) + "%", "55", false, (int) (width * d5));
    }

    /**
     * Maps a slot type to its text: 0 speed, 1 and 8 cadence, 2 distance / 1000, 3 heart rate, 4
     * kcal / 1000, 5 and 6 a fixed "00", 7 total count, 9 pace from calPeisu. Any other type also
     * gives "00".
     */
    private String setTVTypeData(int type) {
        if (type == 0) {

            // When mUnit is true the raw value is shown; otherwise it is multiplied by the
            // UnitUtil factor.
            if (mUnit) {
                return StringFormatUtils.getDoubleTwo(sensorEcgSpeed) + " ";
            } else {
                return StringFormatUtils.getDoubleTwo(sensorEcgSpeed * UnitUtil.ChangeHeightUnitKM_TO_MI) + " ";
            }
        } else if (type == 1) {
            return sensorPace + "";
        } else if (type == 2) {
            if (mUnit) {
                return StringFormatUtils.getDoubleTwo((sensorDistance / 1000.0));
            } else {
                return StringFormatUtils.getDoubleTwo((sensorDistance / 1000.0) * UnitUtil.ChangeHeightUnitKM_TO_MI);
            }
        } else if (type == 3) {
            return sensorHeart + "";
        } else if (type == 4) {

            return getPointKcal(sensorKcalHeart, currentSecond) / 1000 + "";
        } else if (type == 5 || type == 6) {
            return "00";
        } else if (type == 7) {
            return sensorTotalPace + "";
        } else if (type == 8) {
            return sensorPace + "";
        } else if (type == 9) {
            // Pace needs elapsed seconds, so "0" is shown before the first counted second.
            if (currentSecond > 0) {

                return RunCalculateUtil.calPeisu(sensorDistance, currentSecond);
            } else {
                return "0";
            }
        }
        return "00";
    }

    /**
     * Labels line up with the types in setTVTypeData, and speed and distance pick their unit text
     * by mUnit.
     */
    private String setTVTypeDataName(int type) {
        if (type == 0) {

            if (mUnit) {
                return getString(R.string.txt_speed) + "(" + getString(R.string.txt_unit_speed_ch) + ")";
            } else {
                return getString(R.string.txt_speed) + "(" + getString(R.string.txt_unit_speed_en) + ")";
            }
        }
        if (type == 1) {
            return getString(R.string.txt_cadence1);
        } else if (type == 2) {
            if (mUnit) {
                return getString(R.string.txt_distance) + "(" + getString(R.string.txt_unit_distance_ch) + ")";
            } else {
                return getString(R.string.txt_distance) + "(" + getString(R.string.txt_unit_distance_en) + ")";
            }
        } else if (type == 3) {
            return getString(R.string.txt_heart_rate1);
        } else if (type == 4) {

            return getString(R.string.txt_kcal) + "(kcal)";
        } else if (type == 5) {
            return getString(R.string.txt_slope);
        } else if (type == 6) {
            return "" + getString(R.string.txt_altitude1);
        } else if (type == 7) {
            return getString(R.string.txt_pace_number);
        } else if (type == 8) {
            return getString(R.string.txt_ecg_pace) + "";
        } else if (type == 9) {
            return getString(R.string.txt_avg_peisu1);
        }
        return "";
    }


    /**
     * Subscribes to the pace characteristic on the heart device. Each change is logged and parsed
     * into the shared speed, cadence, distance and count fields.
     */
    public void setecg_pace() {
        BleManager
                .getInstance().notify(
                SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice(),
                SRBluetoothManager.UUID_ECG_NOTIFY_PACE_SRVICE.toString(),
                SRBluetoothManager.UUID_ECG_NOTIFY_PACE_CHARACTERISTIC.toString(),
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        LogUtil.e("ECGFragment -->> onNotifySuccess 设置 步频通知成功");
                    }

                    @Override
                    public void onNotifyFailure(final BleException exception) {
                        LogUtil.e("" + exception.toString());
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        LogUtil.e("ECGFragment -->> onCharacteristicChanged data = " + HexUtil.formatHexString(data, true));
                        parsingBytesDataPace(data);
                    }
                });
    }

    /**
     * The first pace packet since the screen opened sets the baselines; cleckData does not reset
     * it.
     */
    private boolean isFirstPace = true;

    private void parsingBytesDataPace(byte[] datas) {
        // Only 14-byte packets are parsed. Their multi-byte fields are little-endian.
        if (datas.length == 14) {
            // Bytes 1 and 2 of 00 03 give 768; 768 / 256 = 3.0, times 3.6 = 10.8.
            int speed = (0xFF & datas[1]) | ((0xFF & datas[2]) << 8);
            int pace = datas[3] & 0xFF;
            int total_distance = (datas[6] & 0xFF) | ((datas[7] & 0xFF) << 8) | ((datas[8] & 0xFF) << 16) | ((datas[9] & 0xFF) << 24);
            int total_pace = (datas[10] & 0xFF) | ((datas[11] & 0xFF) << 8) | ((datas[12] & 0xFF) << 16) | ((datas[13] & 0xFF) << 24);
            double avgSpeed = (speed / 256.0) * 3.6;
            // Integer division runs before the float cast: 12345 becomes 1234.0.
            float jili = (float) (total_distance / 10);
            String str = "speed = " + avgSpeed + ",pace = " + pace + ",total_distance = " + jili + ",total_pace = " + total_pace;
            LogUtil.e("str = " + str);
            if (isFirstPace) {
                total_pace0 = total_pace;
                isFirstPace = false;
                total_distance0 = jili;
            }
            // With a first total of 500 and a current total of 620, the count shown is 120.
            sensorTotalPace = total_pace - total_pace0;
            sensorPace = pace;
            sensorEcgSpeed = avgSpeed;
            sensorDistance = jili - total_distance0;
            // Adds the sample to the running mean that the next stored point will take.
            getPoingAvgSpeed(avgSpeed);
        }
    }

    /**
     * Mean speed since the last stored point, and the number of samples in it; addPointbean resets
     * both through initAvgSpeed.
     */
    private double ecgAvgSpeed = 0;
    private int speedConunt = 0;

    private void initAvgSpeed() {
        ecgAvgSpeed = 0;
        speedConunt = 0;
    }

    private void getPoingAvgSpeed(double nowSpeed) {
        if (nowSpeed >= 0) {
            // A mean of 10 over 2 samples plus a new 13 gives 11.
            ecgAvgSpeed = (ecgAvgSpeed * speedConunt + nowSpeed) / (speedConunt + 1);
            speedConunt = speedConunt + 1;
        }
    }

    SectionTextView sectionTextView1;
    SectionTextView sectionTextView2;
    SectionTextView sectionTextView3;
    SectionTextView sectionTextView4;
    SectionTextView sectionTextView5;

    private void setProportion(int nheart) {
        // Strict less-than thresholds: with the defaults 90, 110, 130, 160, a reading of 120
        // counts in zone 3 and 170 in zone 5.
        if (nheart < maxHeartZone[0]) {
            zonHeart1 = zonHeart1 + 1;
        } else if (nheart < maxHeartZone[1]) {
            zonHeart2 = zonHeart2 + 1;
        } else if (nheart < maxHeartZone[2]) {
            zonHeart3 = zonHeart3 + 1;
        } else if (nheart < maxHeartZone[3]) {
            zonHeart4 = zonHeart4 + 1;
        } else {
            zonHeart5 = zonHeart5 + 1;
        }
        zonTotal = zonTotal + 1;
        if (zonTotal <= 0) {
            return;
        }
        // Integer percentages truncate, and zone 1's shown share is 100 minus the others, so the
        // shares shown add up to 100.
        int percent2 = zonHeart2 * 100 / zonTotal;
        int percent3 = zonHeart3 * 100 / zonTotal;
        int percent4 = zonHeart4 * 100 / zonTotal;
        int percent5 = zonHeart5 * 100 / zonTotal;
        // Shows the current reading. The background, percentage and count all follow the zone of
        // this reading, and the count is formatted as seconds.
        tvProportionRight.setText(nheart + "");
        if (nheart <= maxHeartZone[0]) {
            llBack.setBackgroundResource(R.color.section_color_bg1);
            // The title shows maxHeart followed by ")".
            tvProportionTitle.setText(maxHeart + ")");
            tvProportionLeft.setText((100 - percent2 - percent3 - percent4 - percent5) + "");
            tvProportionTime.setText(DateUtils.getms2HMS(zonHeart1));
        } else if (nheart > maxHeartZone[0] && nheart <= maxHeartZone[1]) {
            llBack.setBackgroundResource(R.color.section_color_bg1);
            tvProportionTitle.setText(maxHeart + ")");
            tvProportionLeft.setText(percent2 + "");
            tvProportionTime.setText(DateUtils.getms2HMS(zonHeart2));
        } else if (nheart > maxHeartZone[1] && nheart <= maxHeartZone[2]) {
            llBack.setBackgroundResource(R.color.section_color_bg2);
            tvProportionTitle.setText(maxHeart + ")");
            tvProportionLeft.setText(percent3 + "");
            tvProportionTime.setText(DateUtils.getms2HMS(zonHeart3));
        } else if (nheart > maxHeartZone[2] && nheart <= maxHeartZone[3]) {
            llBack.setBackgroundResource(R.color.section_color_bg3);
            tvProportionTitle.setText(maxHeart + ")");
            tvProportionLeft.setText(percent4 + "");
            tvProportionTime.setText(DateUtils.getms2HMS(zonHeart4));
        } else if (nheart > maxHeartZone[3]) {
            llBack.setBackgroundResource(R.color.section_color_bg4);
            tvProportionTitle.setText(maxHeart + ")");
            tvProportionLeft.setText(percent5 + "");
            tvProportionTime.setText(DateUtils.getms2HMS(zonHeart5));
        }
    }

}
