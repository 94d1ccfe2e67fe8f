/*
 * Shows and edits the settings of a connected heart-rate sensor, and can record its raw
 * four-channel ECG stream to a CSV file. initData asks the device for its version and settings,
 * and the replies come back as BleDataRefresh events. parsingBytesData routes each reply by its
 * first two bytes to the setting bars, the firmware check or the recorder. A reported version
 * above 200 triggers getServerVersion, which downloads newer firmware so the update row can open
 * SRDfuActivity. Recording depends on isOpenWrite: the start button sets it, 0x20 packets pass
 * through saveXYZ into a file opened on first write, and closeIO ends that file.
 */
package com.fenvibex.shanrensport.ui.devices.heart;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.clj.fastble.BleManager;
import com.hjq.bar.TitleBar;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.devices.SRDfuActivity;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.HeartSportActivity;
import com.fenvibex.shanrensport.ui.dialog.InputDialog;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.ui.dialog.StartTimeDialog;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.FileUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.SRStringUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.widget.layout.SettingBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class ECGSettingActivity extends MyActivity {

    private SettingBar sbNameView;
    private SettingBar sbBattView;

    private SettingBar sbHeartValueView;//实时心率值
    private SettingBar sbWalkView;
    private SettingBar sbRunView;
    private SettingBar sbAlarmView;
    private SettingBar sbUpdataView;
    private SettingBar sbRecordView;//心率纪录
    private Button btnStartEcg;//开启ECG纪录存储
    private SettingBar sbResetView;//恢复出厂设置

    /**
     * Used as the other half of the combined distance command in setWalkDialog; initData
     * overwrites it from preferences, and device replies overwrite it again.
     */
    private int walkdistance = 60;
    private int rundistance = 80;

    private EcgRealTimeFragment mEcgRealTimeFragment;

    private int mDeviceType;

    /**
     * Set by getServerVersion when the server offers a higher version; the update row needs both
     * this flag and mDownloadComplete before it opens the firmware screen.
     */
    private boolean flagUpdata = false;
    /**
     * content, sensorurl and sensorname come from the server response and are passed on to
     * SRDfuActivity.
     */
    private String content;
    private String sensorurl;
    private String sensorname;

    private File mDFUFile;
    /**
     * Set only once the firmware file exists under its final name, either already cached or after
     * a finished download was renamed into place.
     */
    private boolean mDownloadComplete = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_e_c_g_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    @Override
    protected void initView() {

        setRightTitle(getString(R.string.txt_unbind));

        // The fragment comes from the layout, and initData calls it without a null check, so the
        // layout must contain fl_ecgsetting.
        mEcgRealTimeFragment = (EcgRealTimeFragment) getSupportFragmentManager().findFragmentById(R.id.fl_ecgsetting);

        sbNameView = findViewById(R.id.sb_act_ecg_devicename);
        sbHeartValueView = findViewById(R.id.sb_act_ecg_heart);
        sbBattView = findViewById(R.id.sb_act_ecg_batt);
        sbWalkView = findViewById(R.id.sb_act_ecg_walk);
        sbRunView = findViewById(R.id.sb_act_ecg_run);
        sbAlarmView = findViewById(R.id.sb_act_ecg_alarm);
        sbUpdataView = findViewById(R.id.sb_act_ecg_updata);
        sbRecordView = findViewById(R.id.sb_act_ecg_record);
        btnStartEcg = findViewById(R.id.btn_start_heart_record);
        sbResetView = findViewById(R.id.sb_act_ecg_reset);

        //单击事件
        setOnClickListener(btnStartEcg, sbRecordView, sbWalkView, sbRunView, sbAlarmView, sbUpdataView, sbResetView);

        setOnClickListener(R.id.bt_beat20_heart_sport);

        // The red dot stays hidden until getServerVersion finds a newer firmware on the server.
        sbUpdataView.setDotViewVisibility(View.GONE);

    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        onUnBindTip(mDeviceType, getDeviceMac());
    }

    @Override
    protected void initData() {

        getDevice();

        //获取Intent传过来的值
        mDeviceType = getInt("deviceType", 12);

        // The fragment gets whatever mBleDevice holds after getDevice(); if that is null, the
        // fragment skips all its writes.
        mEcgRealTimeFragment.setBleDevice(mBleDevice);

        // Cached distances fill the fields until the device answers the distance query sent below.
        rundistance = (int) SPUtil.get(mContext, "SensorConnect", "rundistance", 80);
        walkdistance = (int) SPUtil.get(mContext, "SensorConnect", "walkdistance", 60);

        // The cached battery level is shown first, defaulting to 100, and a battery event later
        // replaces it.
        int battery = (int) SPUtil.get(mContext, "DiscoveryisConnect", "heartBatt", 100);
        sbBattView.setRightText(battery + "%");

        if (null != mBleDevice) {
            //获取版本
            sendCmdToDevice(mBleDevice, BleCMDUtils.getVersion(), true);
            // These two requests begin with the same two bytes as the reply branches in
            // parsingBytesData that fill the walk/run distances (0x11, 5) and the alarm value
            // (0x11, 2).
            sendCmdToDevice(mBleDevice, new byte[]{(byte) 0x11, (byte) 0x05, (byte) 0x00, (byte) 0x00, (byte) 0x00}, true);
            sendCmdToDevice(mBleDevice, new byte[]{(byte) 0x11, (byte) 0x02, (byte) 0x00, (byte) 0x00, (byte) 0x00}, true);

            //设置蓝牙名字
            sbNameView.setRightText(mBleDevice.getName() + " ");

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (null != mBleDevice) {
            //延迟读取电池电量
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //读电池电量
                    SRBluetoothManager.getInstance(mContext).readBatt(mBleDevice, 12);
                }
            }, 1500);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Turns off the ECG notifications while the screen is hidden; the embedded fragment also
        // sends its own stop write in its onPause.
        SRBluetoothManager.getInstance(mContext).stopEcgSensorNotify(mBleDevice);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a recording that is still open, because the dialog's stop callback may never have
        // run.
        if (isOpenWrite) {
            closeIO();
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_beat20_heart_sport:
                Intent intent = new Intent(mContext, HeartSportActivity.class);
                intent.putExtra("srDevice", mSrDevicesBean);
                startActivity(intent);
                break;
            case R.id.sb_act_ecg_reset://恢复出厂设置
                new MessageDialog.Builder(getContext())
                        .setMessage(getString(R.string.txt_reset_tips))
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                sendCmdToDevice(mBleDevice, BleCMDUtils.settingDefault(), false);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.sb_act_ecg_record://ECG记录
                Intent i = new Intent(mContext, EcgRecordListActivity.class);
                i.putExtra("bleDevice", mBleDevice);
                startActivity(i);
                break;
            case R.id.btn_start_heart_record://开启ECG存储文件纪录
                // Recording starts only while the device is connected; otherwise the tap does
                // nothing.
                if (BleManager.getInstance().isConnected(mBleDevice)) {

                    btnStartEcg.setVisibility(View.INVISIBLE);

                    StartTimeDialog dialog = new StartTimeDialog(this);
                    dialog.show();

                    WindowManager m = getWindowManager();
                    Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                    android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                    // For example, on a 1080-pixel-wide screen the dialog becomes 756 pixels wide.
                    p.width = (int) (d.getWidth() * 0.7);    //宽度设置为屏幕的0.7
                    dialog.getWindow().setAttributes(p);     //设置生效

                    // The dialog's callback ends the recording: it flushes and closes the file,
                    // stops further writes, and shows the start button again.
                    dialog.setOnStartTimeDialogClick(view -> {

                        closeIO();

                        isOpenWrite = false;

                        btnStartEcg.setVisibility(View.VISIBLE);

                    });

                    // From this point on, every 0x20 packet handled by parsingBytesData is
                    // appended through saveXYZ.
                    isOpenWrite = true;

                }
                break;
            case R.id.sb_act_ecg_walk:
                setWalkDialog(1);
                break;
            case R.id.sb_act_ecg_run:
                setWalkDialog(2);
                break;
            case R.id.sb_act_ecg_alarm:
                Intent i1 = new Intent(mContext, HeartAlarmActivity.class);
                i1.putExtra("bleDevice", mBleDevice);
                startActivity(i1);
                break;
            case R.id.sb_act_ecg_updata:
                // Opening the update screen requires both a newer server version and a complete
                // download; until then only a toast appears.
                if (flagUpdata && mDownloadComplete) {

                    Intent intent1 = new Intent(mContext, SRDfuActivity.class);
                    // The extra under the key mDFUFilePath is a File object, not a path string.
                    intent1.putExtra("mDFUFilePath", mDFUFile.getAbsoluteFile());
                    intent1.putExtra("deviceType", mDeviceType);
                    intent1.putExtra("bleDevice", mBleDevice);
                    intent1.putExtra("content", content);
                    intent1.putExtra("name", sensorname);
                    startActivity(intent1);
                } else {
                    toast(R.string.txt_toast_firmware_update);
                }
                break;

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh event) {
        // Events that arrive while isPause is set are dropped, so the bars keep their last values.
        if (isPause) {//在后台不执行
            return;
        }

        //判断设备
        if (!event.mac.equals(getDeviceMac())) {
            return;
        }

        switch (event.type) {
            case 5:
            case 12:
                // For types 5 and 12, a value of 100 marks a battery reply whose first data byte
                // is the percentage; every other payload is a command reply.
                if (event.value == 100) {
                    //显示电池电量
                    sbBattView.setRightText((int) event.data[0] + "%");
                } else {
                    parsingBytesData(event.data);
                }
                break;
            case 85:
                // Type 85 carries the live heart rate directly in value, with no payload parsing.
                int  value = event.value;
                sbHeartValueView.setRightText(value + "");
                break;
        }

    }

    /**
     * 蓝牙回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEvent(BLEConnectRefresh event) {
        if (event == null || event.mac == null)
            return;

        if (event.mac.equals(getDeviceMac())) {
            if (event.FlagConnectSuccess && (event.type == 5
                    || event.type == 12)) {
                //获取版本
                sendCmdToDevice(mBleDevice, BleCMDUtils.getVersion(), false);
            }
        }
    }

    private void parsingBytesData(byte[] datas) {
        // Payloads of three bytes or fewer are ignored; after that, the branch is chosen by the
        // first byte (code) and the second byte (secondCMD).
        if (datas.length > 3) {
            int code = datas[0] & 0xFF;
            int secondCMD = datas[1] & 0xFF;
            if (12 == code && 1 == secondCMD) {
                // The payload is decoded as text and the version starts at the first byte with
                // value 86. With exactly 7 bytes, the version runs from there to the end; with
                // more, it is the 6 characters from that index; otherwise it stays "1.0".
                String temp = new String(datas);
                int index = temp.indexOf(86);
                String version = "1.0";
                if (datas.length == 7) {
                    version = temp.substring(index, 7);
                } else if (datas.length > 7) {
                    version = temp.substring(index, index + 6);

                }
                LogUtil.e("version = " + version);
                sbUpdataView.setRightText(getString(R.string.txt_current_version) + " " + version);

                // Only numeric versions above 200 trigger the server check; anything lower is just
                // displayed.
                int currentVersion = SRStringUtil.getStringInt(version);

                if (currentVersion > 200) {
                    getServerVersion(currentVersion);
                }

            } else if ((code == 0x11) && (secondCMD == 5) && datas.length > 4) {//行走距离，跑步距离
                // Bytes are masked to unsigned values, so a byte 0xC8 reads as 200 instead of -56.
                walkdistance = datas[3] & 0xff;
                rundistance = datas[4] & 0xff;

                sbWalkView.setRightText(" " + walkdistance + "");
                sbRunView.setRightText(" " + rundistance + "");

            } else if ((code == 0x11) && (secondCMD == 2)) {//报警值
                int alarmValue = datas[3] & 0xff;
                sbAlarmView.setRightText(" " + alarmValue);
                // The alarm value is also cached in preferences under SensorConnect.
                SPUtil.put(mContext, "SensorConnect", "alarmValue", alarmValue);
            } else if ((code == 0x20)) {

                // Time is a 24-bit big-endian counter taken from bytes 1–3; for example, 0x00 0x01
                // 0x02 gives 258. Each ECG value is a 32-bit big-endian int from the next four
                // bytes.
                int Time = (datas[1] & 0xff) << 16 | (datas[2] & 0xff) << 8 | (datas[3] & 0xff);
                int BaseECG1 = (datas[4] & 0xff) << 24 | (datas[5] & 0xff) << 16 | (datas[6] & 0xff) << 8 | (datas[7] & 0xff);
                int BaseECG2 = (datas[8] & 0xff) << 24 | (datas[9] & 0xff) << 16 | (datas[10] & 0xff) << 8 | (datas[11] & 0xff);
                int BaseECG3 = (datas[12] & 0xff) << 24 | (datas[13] & 0xff) << 16 | (datas[14] & 0xff) << 8 | (datas[15] & 0xff);
                int BaseECG4 = (datas[16] & 0xff) << 24 | (datas[17] & 0xff) << 16 | (datas[18] & 0xff) << 8 | (datas[19] & 0xff);

                if (isOpenWrite) {//如果开始记录心率的值

                    // A row is written only once an earlier packet has set lastIndex, which is
                    // updated below even while recording is off.
                    if (lastIndex != 0) {
                        if (Time - lastIndex > 1) {
                            LogUtil.e("");
                            // Missing counter values are filled with the previous samples. For
                            // example, lastIndex 10 and Time 13 write rows 11 and 12 with the old
                            // arrADC values, then row 13 with the new ones.
                            for (int i = lastIndex + 1; i < Time; i++) {
                                String data = i + "," + arrADC[0] + "," + arrADC[1] + "," + arrADC[2] + "," + arrADC[3];
                                saveXYZ(data);
                            }
                        }

                        arrADC[0] = BaseECG1;
                        arrADC[1] = BaseECG2;
                        arrADC[2] = BaseECG3;
                        arrADC[3] = BaseECG4;

                        String data = Time + "," + arrADC[0] + "," + arrADC[1] + "," + arrADC[2] + "," + arrADC[3];
                        saveXYZ(data);

                    }

                }

                // lastIndex is updated for every ECG packet, whether recording or not, so gap
                // filling compares against the packet just before.
                lastIndex = Time;

            } else if ((code == 0x1B) && (secondCMD == 1)) {//灯珠的重置
                toast(R.string.txt_taillight_reset_success);
            }

        }

    }

    /**
     * lastIndex and arrADC carry the previous packet's counter and samples from one call of
     * parsingBytesData to the next, for gap filling.
     */
    private int lastIndex = 0;
    private int[] arrADC = new int[4];   //int的一般默认为0

    /**
     * Switched on by the start button and off by the stop callback; both parsingBytesData and
     * onDestroy check it.
     */
    private boolean isOpenWrite = false;

    /**
     * An argument of 1 edits the walk distance; any other value edits the run distance.
     */
    private void setWalkDialog(int i) {
        String title;
        if (i == 1) {
            title = getString(R.string.txt_walk_distance);
        } else {
            title = getString(R.string.txt_run_distance);
        }

        new InputDialog.Builder(this)
                .setTitle(title)
                .setHint(title)
                .setEtInputType(InputType.TYPE_CLASS_NUMBER)
                .setConfirm(getString(R.string.txt_ok))
                .setCancel(getString(R.string.txt_cancel))
                .setListener(new InputDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content1) {
                        // Empty input and non-numeric input each show a toast and send nothing.
                        if (TextUtils.isEmpty(content1)) {
                            toast(getResources().getString(R.string.txt_input_no_null));
                        } else {
                            int distance = 0;
                            try {
                                distance = Integer.parseInt(content1);
                            } catch (Exception e) {
                                toast(getString(R.string.txt_input_errot));
                                return;
                            }
                            if (i == 1) {
                                // One command carries both distances: the edited value plus the
                                // other one as currently held in its field. Casting to byte keeps
                                // only the low 8 bits, so 300 would be sent as 44.
                                byte[] bytes = new byte[]{(byte) 0x11, (byte) 0x05, (byte) 0x01, (byte) distance, (byte) rundistance};
                                sendCmdToDevice(mBleDevice, bytes, false);
                                // The new distance is saved to preferences right away; the
                                // in-memory field changes only when the device's distance reply is
                                // parsed.
                                SPUtil.put(mContext, "SensorConnect", "walkdistance", distance);
                            } else {
                                byte[] bytes = new byte[]{(byte) 0x11, (byte) 0x05, (byte) 0x01, (byte) walkdistance, (byte) distance};
                                sendCmdToDevice(mBleDevice, bytes, false);
                                SPUtil.put(mContext, "SensorConnect", "rundistance", distance);
                            }
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }


    /**
     * 解绑提示
     */
    private void showUnBing() {

        new MessageDialog.Builder(this)
                .setMessage(getString(R.string.txt_sure_bind))
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {

                        SPUtil.put(mContext, "DiscoveryisConnect", "HeartMac", "");
                        SRBluetoothManager.getInstance(mContext).clearDeviceData(SRBluetoothManager.getInstance(mContext).srDeviceHeart); //清除配置数据

                        finish();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Fetches the latest firmware name from the server and compares it with currentVersion. If the
     * server version is higher, it shows the red dot and makes sure the firmware file is in the
     * dfu cache directory. If not, it hides the dot and clears flagUpdata. Request errors are only
     * logged.
     */
    private void getServerVersion(int currentVersion) {

        RxHttp.get("api/account/dfusensor")
                .add("userid", userID)
                .add("status", "beat20")
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    content = jsonObject.getString("content");
                    sensorurl = jsonObject.getString("sensorurl");
                    sensorname = jsonObject.getString("sensorname");

                    // SRStringUtil.subString receives "-" and ".zip" as bounds to take the version
                    // text out of sensorname; that text is then compared as a number.
                    String serviceVersion = SRStringUtil.subString(sensorname, "-", ".zip");
                    LogUtil.e("serviceVersion = " + serviceVersion);

                    // The name must also be a bare file name, because it becomes the cache file's
                    // name.
                    if (currentVersion < SRStringUtil.getStringInt(serviceVersion) && isPlainFileName(sensorname)) {
                        flagUpdata = true;
                        //显示红点
                        sbUpdataView.setDotViewVisibility(View.VISIBLE);
                        mDFUFile = new File(CacheUtils.getSaveDir("dfu"), sensorname);
                        LogUtil.e("mDFUFile path = " + mDFUFile.getPath());

                        // An already cached file counts as downloaded at once, so no second
                        // request is made.
                        if (mDFUFile.exists() && mDFUFile.isFile()) {
                            mDownloadComplete = true;
                        } else {
                            File dfuFile = mDFUFile;
                            // The download goes to a ".tmp" file and is renamed only on success. A
                            // partial file therefore never appears under the final name that the
                            // existence check and mDownloadComplete rely on.
                            File tmpFile = new File(dfuFile.getAbsolutePath() + ".tmp");
                            RxHttp.get(sensorurl).asDownload(tmpFile.getAbsolutePath())
                                    .subscribe(s1 -> {
                                        LogUtil.e("下载固件成功 " + s1);
                                        if (tmpFile.renameTo(dfuFile)) {
                                            mDownloadComplete = true;
                                        }
                                    }, throwable -> {
                                        LogUtil.e("下载固件失败 " + throwable.getMessage());
                                    });
                        }

                    } else {
                        flagUpdata = false;
                        //隐藏红点
                        sbUpdataView.setDotViewVisibility(View.GONE);
                    }

                }, throwable -> {
                    LogUtil.e("throwable = " + throwable);
                });
    }

    /**
     * Accepts only a single path element. For example, "a/b.zip" fails because File.getName()
     * returns "b.zip", and "." and ".." are rejected explicitly.
     */
    private static boolean isPlainFileName(String name) {
        return !TextUtils.isEmpty(name)
                && name.equals(new File(name).getName())
                && !".".equals(name)
                && !"..".equals(name);
    }


    /**
     * out, fw and file hold the recording's writer state, shared between saveXYZ and closeIO; a
     * null out means no file is open.
     */
    BufferedWriter out = null;
    FileWriter fw = null;
    long index = 0;
    File file = null;

    /**
     * 保存记录信息
     *
     * @param s
     */
    private void saveXYZ(String s) {
        try {
            // The file is opened on the first row after a start. Its name is ecg_ followed by a
            // timestamp, in the "cvs" cache directory, and it is opened in append mode.
            if (out == null) {
                index = 0;
                String filename = getStringDate();
                file = new File(CacheUtils.getSaveDir("cvs"), "ecg_" + filename + ".csv");
                fw = new FileWriter(file, true);
                out = new BufferedWriter(fw);
                // The first line of each file is "start" followed by the opening timestamp, before
                // any data rows.
                out.write("start" + getStringDate());
                out.newLine();
            }
            out.write(s);
            out.newLine();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("BufferedWriter error = " + e.toString());
        }
    }

    /**
     * 关闭IO
     */
    private void closeIO() {

        LogUtil.e("stop" + getStringDate());

        try {
            if (out != null) {
                out.close();
            }
            if (fw != null) {
                fw.close();
            }
            out = null;
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e("closeIO error = " + e.toString());
        }

        if (file != null) {
            LogUtil.e("filepath = " + file.getAbsolutePath());
            FileUtil.updatePhotoMedia(file, getApplicationContext());
        } else {
            LogUtil.e("刷新文件不存在！！");
        }
    }

    /**
     * Returns the current local time as 14 digits, from year to second; it is used in file names
     * and in the start and stop log lines.
     */
    public String getStringDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

}
