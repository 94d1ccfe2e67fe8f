/*
 * Settings screen for a Beat15 device that chains several BLE exchanges with a firmware update
 * check. Each resume asks for the alarm heart rate (0x46). The battery read started in initData,
 * and again after a reconnect, leads to a user profile write (0x04). Its acknowledgement triggers
 * reading the version characteristic, then a server query, then a download of newer firmware into
 * the dfu cache directory. Type 9 replies are routed by their command bytes in parsingBytesData,
 * and writes are spaced 200 ms apart on a shared Timer through mCount.
 */
package com.fenvibex.shanrensport.ui.devices.beat15;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.hjq.bar.OnTitleBarListener;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.MenuJavaBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.adapter.BaseSlideRecyclerViewAdapter;
import com.fenvibex.shanrensport.ui.adapter.Beat15SettingMenuJavaAdapter;
import com.fenvibex.shanrensport.ui.devices.SRDfuActivity;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.SRStringUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class Beat15SettingJavaActivity extends MyActivity {

    private BleDevice mBleDevice = null;
    private RecyclerView rv_beat15_set_menu;
    private Beat15SettingMenuJavaAdapter mMenuAdapter = null;
    private AppCompatTextView tv_beat15_set_distance, beat_set_total_distance, tv_beat15_set_step, tv_beat15_set_cal, tv_beat15_battle;
    /**
     * Runs the delayed BLE writes queued by setWriteMiler; onDestroy cancels it, which drops any
     * writes still pending.
     */
    private Timer mTimer = null;
    /**
     * Counts writes queued since the last reset; each setWriteMiler call waits mCount*200 ms.
     */
    private int mCount = 0;
    /**
     * Both this flag and mDownloadComplete must be true before menu position 6 starts
     * SRDfuActivity.
     */
    private boolean flagUpdata = false;//是否可以升级
    private boolean mDownloadComplete = false;//固件是否下载完成
    /**
     * content, discoveryurl and milesname are filled from the server JSON in getServerVersion;
     * milesname also becomes the firmware file name.
     */
    private String content;
    private String discoveryurl;
    private String milesname;
    private File mDFUFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so the Timer already exists while the base class setup
        // runs.
        mTimer = new Timer();
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beat15_setting;
    }

    @SuppressLint({"MissingInflatedId", "SetTextI18n"})
    @Override
    protected void initView() {
        getTitleBar().setRightTitle(R.string.unbind);
        getTitleBar().setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                // The right title action confirms an unbind (type 0); factory reset uses type 1
                // from the menu.
                showTips(0, getString(R.string.txt_sure_bind));
            }

        });
        tv_beat15_set_distance = findViewById(R.id.tv_beat15_set_distance);
        beat_set_total_distance = findViewById(R.id.beat_set_total_distance);
        tv_beat15_set_step = findViewById(R.id.tv_beat15_set_step);
        tv_beat15_set_cal = findViewById(R.id.tv_beat15_set_cal);
        rv_beat15_set_menu = findViewById(R.id.rv_beat15_set_menu);
        tv_beat15_battle = findViewById(R.id.tv_beat15_battle);

        tv_beat15_set_distance.setTypeface(typeface);
        tv_beat15_set_step.setTypeface(typeface);
        tv_beat15_set_cal.setTypeface(typeface);
        // When mUnit is true the kilometre label is used; otherwise the miles label is shown.
        if (mUnit) {
            beat_set_total_distance.setText(R.string.txt_total_mileage);
        } else {
            beat_set_total_distance.setText(R.string.txt_total_mileage_mi);
        }
    }

    //解绑|恢复出厂
    private void showTips(int type, String content) {
        new MessageDialog.Builder(getContext())
                .setMessage(content)
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Only types 0 and 1 trigger an action on confirm; any other type does
                        // nothing.
                        if (type == 0) {
                            unBing();
                        } else if (type == 1) {
                            resetData();
                        }
                    }
                })
                .show();
    }

    private void unBing() {
        // Empties the stored MAC and then clears the whole Beat15Connect preference file, so the
        // device is no longer remembered; the manager's device data is cleared before the screen
        // closes.
        SPUtil.put(getContext(), "Beat15Connect", "Beat15Mac", "");
        SPUtil.clear(getContext(), "Beat15Connect");
        SRBluetoothManager.getInstance(getContext()).clearDeviceData(SRBluetoothManager.getInstance(getContext()).srDeviceBeat15);
        finish();
    }

    /**
     * 重置设备
     */
    private void resetData() {
        // Resetting mCount makes the 0xf3 command go out after 200 ms; parsingBytesData recognises
        // its reply by 0xf3 in byte 2.
        mCount = 0;
        setWriteMiler(BleCMDUtils.sendCommand((byte) 0xf3, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume resets the write spacing and asks for the alarm heart rate; the 0x08/0x46
        // reply fills menu position 4.
        mCount = 0;
        setWriteMiler(BleCMDUtils.sendCommand((byte) 0x46, 0));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        mBleDevice = SRBluetoothManager.getInstance(mContext).srDeviceBeat15.getBleDevice();
        String deviceName;
        // Falls back to the stored device name when no BleDevice object is held.
        if (mBleDevice == null) {
            deviceName = SRBluetoothManager.getInstance(mContext).srDeviceBeat15.getDeviceName();
        } else {
            deviceName = mBleDevice.getName();
        }
        // Menu order matters: the click switch and later updates use fixed positions, with 1 for
        // the live heart rate, 4 for the alarm rate and 6 for the firmware version.
        List<MenuJavaBean> mList = new ArrayList<>();
        mList.add(new MenuJavaBean(0, getString(R.string.device_name), deviceName));
        mList.add(new MenuJavaBean(0, getString(R.string.txt_ecg_heart), ""));
        mList.add(new MenuJavaBean(1, getString(R.string.day_historical_data), ""));
        mList.add(new MenuJavaBean(1, getString(R.string.heart_rate_list), ""));
        mList.add(new MenuJavaBean(1, getString(R.string.txt_ecg_alarm), ""));
        mList.add(new MenuJavaBean(1, getString(R.string.txt_restore_factory_set), ""));
        mList.add(new MenuJavaBean(1, getString(R.string.txt_dis_updata), ""));
        mMenuAdapter = new Beat15SettingMenuJavaAdapter(getContext(), mList, R.layout.layout_beat15_set_item);
        mMenuAdapter.setOnItemClickListener(new BaseSlideRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                switch (position) {
                    case 2:
                        startActivity(Day7HistoricalDataJavaActivity.class);
                        break;
                    case 3:
                        startActivity(Beat15HeartListJavaActivity.class);
                        break;
                    case 4:
                        startActivity(Beat15HeartAlarmActivity.class);
                        break;
                    case 5:
                        showTips(1, getString(R.string.txt_data_message1));
                        break;
                    case 6:
                        // The update starts only after the server reported a newer version and the
                        // firmware file is in place; otherwise a toast is shown.
                        if (flagUpdata && mDownloadComplete) {
                            Intent intent = new Intent(mContext, SRDfuActivity.class);
                            intent.putExtra("mDFUFilePath", mDFUFile.getAbsoluteFile());
                            intent.putExtra("deviceType", 9);
                            intent.putExtra("bleDevice", mBleDevice);
                            intent.putExtra("content", content);
                            intent.putExtra("name", milesname);
                            startActivity(intent);
                        } else {
                            toast(R.string.txt_toast_firmware_update);
                        }
                        break;
                }
            }
        });
        rv_beat15_set_menu.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_beat15_set_menu.setAdapter(mMenuAdapter);
        // Starts the chain: the battery reply (value 100) leads to setUserInfo.
        SRBluetoothManager.getInstance(mContext).readBatt(mBleDevice, 9);
    }

    //获取固件版本
    private void getSoftwareVersion() {
        // Standard Bluetooth Device Information service, read with its software revision string
        // characteristic.
        UUID profile_service_uuid = UUID.fromString("0000180A-0000-1000-8000-00805f9b34fb");
        UUID software_characteristic_uuid = UUID.fromString("00002A28-0000-1000-8000-00805f9b34fb");
        SRBluetoothManager.getInstance(mContext).readUUID(mBleDevice, profile_service_uuid.toString(), software_characteristic_uuid.toString(), new BleReadCallback() {
            @Override
            public void onReadSuccess(byte[] data) {
                // 读特征成功
                LogUtil.e("获取固件版本:" + HexUtil.formatHexString(data, true));
                // Decoded with the platform default charset; it is shown on menu position 6 with
                // its update dot cleared.
                String str = new String(data);
                LogUtil.e("当前版本strVersion = " + str);
                MenuJavaBean menuJavaBean = mMenuAdapter.getData().get(6);
                menuJavaBean.setValue(str);
                menuJavaBean.setShowDot(false);
                mMenuAdapter.notifyDataSetChanged();
                //stopNotify
                SRBluetoothManager.getInstance(mContext).stopNotify(mBleDevice, profile_service_uuid.toString(), software_characteristic_uuid.toString());
                // A leading V is removed before the text is turned into a number, which is then
                // compared with the server's version.
                int mVersion = SRStringUtil.getStringInt(str.replace("V", ""));
                getServerVersion(mVersion);
            }

            @Override
            public void onReadFailure(BleException exception) {
                LogUtil.e("获取固件版本onReadFailure:" + exception.getDescription());
            }
        });
    }

    private void setUserInfo() {
        int weight = SPUtil.getSPToInt(mContext, "weight");
        int height = SPUtil.getSPToInt(mContext, "height");
        // A stored value of zero means nothing was saved, so defaults of 60 and 168 are used
        // instead.
        if (weight == 0) {
            weight = 60;
        }
        if (height == 0) {
            height = 168;
        }
        int age = (int) SPUtil.get(mContext, "HeartRange", "age", 20);
        int sex = Integer.parseInt(SPUtil.get(mContext, "sex", "0").toString());
        // Profile command 0x04 carries age, sex, weight and height followed by fixed values. The
        // device answers with 0x04 0x04, which starts the version check.
        byte[] userArr = BleCMDUtils.sendCommand((byte) 0x04, age, sex, weight, height, 10, 10, 10, 0, 0);
        setWriteMiler(userArr);
    }

    /**
     * 发送指令
     *
     * @param data 数据
     */
    private void setWriteMiler(byte[] data) {
        // Each call adds 200 ms to the delay so writes go out in sequence: after a reset, the
        // first runs at 200 ms and the second at 400 ms.
        mCount++;
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The device is looked up when the task runs, not when it is scheduled.
                SRBluetoothManager.getInstance(mContext).writeData(SRBluetoothManager.getInstance(mContext).srDeviceBeat15.getBleDevice(), data, 9);
            }
        }, mCount * 200);
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh event) {
        if (event.type == 9) {
            // Value 100 marks the battery read result; its first byte is shown as the percentage.
            if (event.value == 100) {
                LogUtil.e("Beat15SettingActivity--电量--" + HexUtil.formatHexString(event.data, true));
                tv_beat15_battle.setText((int) event.data[0] + "%");
                setUserInfo();
            } else {
                parsingBytesData(event.data);
            }
        } else if (event.type == 85) {
            // Type 85 carries a live heart rate in event.value, shown on menu position 1.
            LogUtil.e("Beat15SettingActivity--心率--" + event.value);
            mMenuAdapter.getData().get(1).setValue(event.value + "");
            mMenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Delivered on a background thread. A successful reconnect restarts the same battery, profile
     * and version chain.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEvent(BLEConnectRefresh event) {
        if (event.type == 9 && event.FlagConnectSuccess) {
            mCount = 0;
            //读取电量
            SRBluetoothManager.getInstance(mContext).readBatt(mBleDevice, 9);
        }
    }

    @SuppressLint("SetTextI18n")
    private void parsingBytesData(byte[] res) {
        if (res.length <= 2) return;
        int m1 = (res[1] & 0xFF);
        int m2 = (res[2] & 0xFF);
        // Activity totals are three 24-bit big-endian values: steps in bytes 3-5, distance in
        // bytes 6-8 and calories in bytes 9-11. For example, 00 01 2C is 300 steps.
        if (m1 == 0x0D && m2 == 0x15 && res.length >= 12) {
            long step = ((res[3] & 0xFF) << 16) | ((res[4] & 0xFF) << 8) | (res[5] & 0xFF);
            tv_beat15_set_step.setText(step + "");
            double distance = ((res[6] & 0xFF) << 16) | ((res[7] & 0xFF) << 8) | (res[8] & 0xFF);
            LogUtil.e("距离:" + distance);
            // The raw distance is divided by 100000 before unit formatting.
            tv_beat15_set_distance.setText(UnitUtil.getUnitJuliKm((float) (distance / 100000), mUnit, 0));
            double cal = ((res[9] & 0xFF) << 16) | ((res[10] & 0xFF) << 8) | (res[11] & 0xFF);
            LogUtil.e("卡路里:" + cal);
            // Calories are divided by 10, so 1234 becomes 123.4, then formatted with 2 decimal
            // places.
            tv_beat15_set_cal.setText(StringFormatUtils.formatDecimal(cal / 10, 2));
        } else if (m2 == 0xf3) {
            // Only byte 2 is checked here, so any 0xf3 reply counts as the reset confirmation.
            toast(R.string.txt_taillight_reset_success);
        } else if (m1 == 0x08 && m2 == 0x46 && res.length >= 6) {
            // A status of 0 means byte 5 holds the rate; any other status leaves the menu
            // unchanged.
            int status = (res[3] & 0xFF);
            if (status == 0) {
                int mHeartRate = (res[5] & 0xFF);
                if (mHeartRate == 0) {
                    //默认值:(205.8-年龄*0.685)*0.9
                    int age = (int) SPUtil.get(mContext, "HeartRange", "age", 20);
                    // For age 20: (205.8 - 13.7) * 0.9 = 172.89, truncated to 172.
                    mHeartRate = (int) ((205.8 - age * 0.685) * 0.9);
                }
                mMenuAdapter.getData().get(4).setValue(mHeartRate + "");
                mMenuAdapter.notifyDataSetChanged();
            }
        } else if (m1 == 0x04 && m2 == 0x04) {
            // Setting mCount to 2 makes the next queued write wait 600 ms.
            mCount = 2;
            //获取固件版本
            getSoftwareVersion();
        }
    }

    private void getServerVersion(int mVersionCode) {
        String preferencefix;
        String local = AppUtil.getLanguage();
        // A language code containing CN selects the CN variant; anything else selects EN.
        if (local.contains("CN")) {
            preferencefix = "CN";
        } else {
            preferencefix = "EN";
        }
        RxHttp.get("api/account/dfusensor")
                .add("userid", userID)
                .add("status", "beat15")
                .add("language", preferencefix)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    LogUtil.e("it = " + it);
                    JSONObject object = new JSONObject(it);
                    content = object.getString("content");
                    discoveryurl = object.getString("download_url");
                    milesname = object.getString("device_name");
                    // The server version is the text between _ and .zip in device_name, converted
                    // with getStringInt.
                    String serviceVersion = SRStringUtil.subString(milesname, "_", ".zip");
                    LogUtil.e("serviceVersion = " + serviceVersion);
                    int sVersionCode = SRStringUtil.getStringInt(serviceVersion);
                    // Only a strictly higher server version marks an update; an equal or lower one
                    // clears the flag.
                    if (mVersionCode < sVersionCode) {
                        LogUtil.e("版本code比较,当前版本:" + mVersionCode + "\t服务器版本:" + sVersionCode);
                        flagUpdata = true;
                        MenuJavaBean menuJavaBean = mMenuAdapter.getData().get(6);
                        menuJavaBean.setShowDot(true);
                        mMenuAdapter.notifyDataSetChanged();
                        //下载最新固件
                        File dfuDir = new File(CacheUtils.getSaveDir("dfu"), "");
                        mDFUFile = new File(dfuDir, milesname);
                        LogUtil.e("mDFUFile path = " + mDFUFile.getPath());
                        // The canonical path check stops a device_name containing .. or separators
                        // from placing the file outside the dfu directory; such a name leaves the
                        // update unavailable.
                        if (!isInsideDir(dfuDir, mDFUFile)) {
                            LogUtil.e("固件文件名无效 " + milesname);
                            mDownloadComplete = false;
                        } else if (!mDFUFile.exists() || (!mDFUFile.isFile())) {
                            // Downloads to a .part file and renames it on success, so an
                            // interrupted download never passes the exists check on a later run. A
                            // failed rename leaves mDownloadComplete false.
                            File partFile = new File(mDFUFile.getPath() + ".part");
                            RxHttp.get(discoveryurl)
                                    .asDownload(partFile.getAbsolutePath())
                                    .subscribe(ele -> {
                                                LogUtil.e("下载固件成功 " + ele);
                                                mDownloadComplete = partFile.renameTo(mDFUFile);
                                            }, t -> LogUtil.e("下载固件失败 " + t.getMessage())
                                    );
                        } else {
                            // A firmware file already present from an earlier download is reused.
                            mDownloadComplete = true;
                        }
                    } else {
                        flagUpdata = false;
                    }
                }, throwable -> LogUtil.e("throwable = " + throwable));//返回String格式
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        // Canonical paths resolve .. and symbolic links. The separator appended to the base stops
        // a sibling directory such as dfu2 from matching dfu.
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    @Override
    protected void onDestroy() {
        // Cancelling drops any writes still queued by setWriteMiler.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
        // Stops ECG notifications for the held device after the base class teardown.
        SRBluetoothManager.getInstance(mContext).stopEcgSensorNotify(mBleDevice);
    }
}
