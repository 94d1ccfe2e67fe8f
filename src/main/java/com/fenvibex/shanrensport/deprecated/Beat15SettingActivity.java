/*
 * Settings screen for the type-9 heart-rate device. It shows steps, distance, calories, battery
 * and live heart rate, and offers a menu of sub-screens, a factory reset and a firmware update.
 * Commands to the device go through one shared Timer, each delayed by mCount × 200 ms. Replies
 * come back as EventBus events on the main thread and drive a chain of further steps. A battery
 * reply queues user info, and a 0x04/0x04 frame starts the software-version read, then the server
 * version query and a background firmware download. The update item opens the DFU screen only
 * after both flagUpdata and mDownloadComplete are true.
 */
package com.fenvibex.shanrensport.deprecated;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.MenuBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.adapter.CommonSettingMenuAdapter;
import com.fenvibex.shanrensport.ui.devices.SRDfuActivity;
import com.fenvibex.shanrensport.ui.devices.beat15.Beat15HeartAlarmActivity;
import com.fenvibex.shanrensport.ui.devices.beat15.Beat15HeartListActivity;
import com.fenvibex.shanrensport.ui.devices.beat15.Day7HistoricalDataActivity;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.HeartSportActivity;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class Beat15SettingActivity extends MyActivity {
    private RecyclerView rv_beat15_set_menu;
    private CommonSettingMenuAdapter mMenuAdapter = null;

    private AppCompatTextView tv_beat15_set_distance, tv_beat15_set_step, tv_beat15_set_cal, tv_beat15_battle;//距离
    private AppCompatTextView beat_set_total_distance;//距离
    private AppCompatButton bt_beat15_heart_sport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setWriteMiler calls mTimer without a null check, so the timer is created before the base
        // class runs its setup.
        mTimer = new Timer();
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beat15_setting;
    }

    @Override
    protected void initView() {
        setRightTitle(R.string.unbind);
        tv_beat15_set_distance = findViewById(R.id.tv_beat15_set_distance);
        beat_set_total_distance = findViewById(R.id.beat_set_total_distance);
        tv_beat15_set_step = findViewById(R.id.tv_beat15_set_step);
        tv_beat15_set_cal = findViewById(R.id.tv_beat15_set_cal);
        rv_beat15_set_menu = findViewById(R.id.rv_beat15_set_menu);
        tv_beat15_battle = findViewById(R.id.tv_beat15_battle);
        bt_beat15_heart_sport = findViewById(R.id.bt_beat15_heart_sport);
        setOnClickListener(R.id.bt_beat15_heart_sport);

        tv_beat15_set_distance.setTypeface(typeface);
        tv_beat15_set_step.setTypeface(typeface);
        tv_beat15_set_cal.setTypeface(typeface);

        // The same mUnit flag is passed to UnitUtil in parsingBytesData, so the label and the
        // distance value use the same unit.
        if (mUnit) {
            beat_set_total_distance.setText(R.string.txt_total_mileage);
        } else {
            beat_set_total_distance.setText(R.string.txt_total_mileage_mi);
        }
    }


    @Override
    public void onRightClick(TitleBar titleBar) {
        //解綁
        onUnBindTip(9, getDeviceMac());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on each return to the foreground; a reply framed 0x08 0x46 is parsed in
        // parsingBytesData to fill the heart-alarm row.
        byte[] b6 = BleCMDUtils.sendCommand((byte) 0x46, 0);
        setWriteMiler(b6);
    }

    @Override
    protected void initData() {

        getDevice();
        // Falls back to a generic label when getDevice found no device.
        String name = mBleDevice == null ? getString(R.string.text_beat) : mBleDevice.getName();

        // Row positions are fixed and are read elsewhere by index: 1 for live heart rate, 4 for
        // the alarm value and 6 for the firmware version, so reordering rows breaks those updates.
        List<MenuBean> menuBeanList = new ArrayList<>();
        menuBeanList.add(new MenuBean(0, getString(R.string.device_name), name));
        menuBeanList.add(new MenuBean(0, getString(R.string.txt_ecg_heart), ""));
        menuBeanList.add(new MenuBean(1, getString(R.string.day_historical_data), ""));
        menuBeanList.add(new MenuBean(1, getString(R.string.heart_rate_list), ""));//心率列表
        menuBeanList.add(new MenuBean(1, getString(R.string.txt_ecg_alarm), ""));//心率报警
        menuBeanList.add(new MenuBean(1, getString(R.string.txt_restore_factory_set), ""));//恢复出厂设置
        menuBeanList.add(new MenuBean(1, getString(R.string.txt_dis_updata), ""));//固件升级

        mMenuAdapter = new CommonSettingMenuAdapter(getContext(), menuBeanList);
        mMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions 0 and 1 have no action on tap.
            switch (position) {
                case 2:
                    //历史数据
                    Intent intent = new Intent(mContext, Day7HistoricalDataActivity.class);
                    intent.putExtra("bleDevice", mBleDevice);
                    startActivity(intent);
                    break;
                case 3:
                    //心率列表
                    Intent intent1 = new Intent(mContext, Beat15HeartListActivity.class);
                    intent1.putExtra("bleDevice", mBleDevice);
                    startActivity(intent1);
                    break;
                case 4:
                    //心率报警
                    Intent intent2 = new Intent(mContext, Beat15HeartAlarmActivity.class);
                    intent2.putExtra("bleDevice", mBleDevice);
                    startActivity(intent2);
                    break;
                case 5:
                    //恢复出厂
                    showTips(1, getString(R.string.txt_data_message1));
                    break;
                case 6:
                    //固件升级
                    if (flagUpdata && mDownloadComplete) {
                        Intent mIntent = new Intent(mContext, SRDfuActivity.class);
                        mIntent.putExtra("mDFUFilePath", mDFUFile.getAbsoluteFile());
                        mIntent.putExtra("deviceType", 9);
                        mIntent.putExtra("bleDevice", mBleDevice);
                        mIntent.putExtra("content", content);
                        mIntent.putExtra("name", milesname);
                        startActivity(mIntent);
                    } else {
                        toast(R.string.txt_toast_firmware_update);
                    }
                    break;
            }
        });
        rv_beat15_set_menu.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_beat15_set_menu.setAdapter(mMenuAdapter);

        // The battery reply arrives as a BleDataRefresh with value 100 and is handled in
        // onMessageEvent.
        SRBluetoothManager.getInstance(mContext).readBatt(mBleDevice, 9);
    }

    /**
     * Reads the Software Revision String characteristic (0x2A28) of the standard Device
     * Information service (0x180A). It shows the text in row 6, clears the row's dot, and passes
     * the version with "V" removed (for example "V1.0.5" becomes "1.0.5") through
     * SRStringUtil.getStringInt to getServerVersion.
     */
    private void getSoftwareVersion() {
        //获取软件版本号
        UUID PROFILE_SERVICE_UUID = UUID.fromString("0000180A-0000-1000-8000-00805f9b34fb");
        UUID SOFTWARE_CHARACTERISTIC_UUID = UUID.fromString("00002A28-0000-1000-8000-00805f9b34fb");
        final SRBluetoothManager bluetoothManager = SRBluetoothManager.getInstance(mContext);
        bluetoothManager.readUUID(
                mBleDevice,
                PROFILE_SERVICE_UUID.toString(),
                SOFTWARE_CHARACTERISTIC_UUID.toString(),
                new BleReadCallback() {
                    @Override
                    public void onReadSuccess(final byte[] data) {
                        LogUtil.e("获取固件版本:" + HexUtil.formatHexString(data, true));
                        // The raw characteristic bytes are decoded with the platform default
                        // charset.
                        String strVersion = new String(data);
                        LogUtil.e("当前版本strVersion = " + strVersion);

                        mMenuAdapter.getData().get(6).setValue(strVersion);
                        mMenuAdapter.getData().get(6).setShowDot(false);
                        mMenuAdapter.notifyDataSetChanged();
                        SRBluetoothManager.getInstance(mContext).stopNotify(mBleDevice,
                                PROFILE_SERVICE_UUID.toString(),
                                SOFTWARE_CHARACTERISTIC_UUID.toString());
                        //获取比较服务器版本
                        String chart = strVersion.replace("V", "");
                        int code = SRStringUtil.getStringInt(chart);
                        getServerVersion(code);
                    }

                    @Override
                    public void onReadFailure(final BleException exception) {
                        LogUtil.e("获取固件版本onReadFailure:" + exception.getDescription());
                    }
                });
    }

    /**
     * mCount is the position of the next write in the queue; it is reset to 0 on reconnect and on
     * factory reset, and set to 2 before the version read.
     */
    private Timer mTimer = null;
    private int mCount = 0;

    /**
     * Each call increments mCount before scheduling, so the n-th write since the last reset runs n
     * × 200 ms later on the Timer thread; for example, after a reset the third write runs at 600
     * ms.
     */
    private void setWriteMiler(byte[] data) {
        mCount++;
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, data, 9);
            }
        }, mCount * 200);
    }

    /**
     * 显示提示框
     */
    private void showTips(final int type, String cont) {
        // 提示对话框
        new MessageDialog.Builder(getContext())
                .setMessage(cont)
                .setCancelable(false)
                .setListener(dialog -> {
                    //点击确认
                    if (type == 1) {
                        // Only type 1 acts on confirm; any other type just closes the dialog.
                        resetData();
                    }
                })
                .show();
    }

    private void resetData() {
        // Resetting the counter lets the 0xF3 command go out after 200 ms; a reply whose third
        // byte is 0xF3 shows the reset-success toast.
        mCount = 0;
        byte[] b6 = BleCMDUtils.sendCommand((byte) 0xF3, 0);
        setWriteMiler(b6);
    }

    private void unBing() {
        // Blanks the stored MAC in the "Beat15Connect" preferences, then clears that file and the
        // manager's Beat15 slot before closing the screen.
        SPUtil.put(getContext(), "Beat15Connect", "Beat15Mac", "");
        SPUtil.clear(getContext(), "Beat15Connect");

        SRBluetoothManager.getInstance(getContext()).clearDeviceData(
                SRBluetoothManager.getInstance(getContext()).srDeviceBeat15
        );

        finish();
    }

    /**
     * Firmware-update state is written by getServerVersion and read by the tap handler for menu
     * position 6.
     */
    private boolean flagUpdata = false;
    private boolean mDownloadComplete = false;
    private String content, discoveryurl, milesname;
    private File mDFUFile;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh refresh) {
        // Events that arrive while the screen is paused are dropped, not queued.
        if (isPause) return;//非当前页面不关注数据

        // Device data counts only when both the type and the MAC match this device.
        if (refresh.type == 9 && refresh.mac.equals(getDeviceMac())) {
            if (refresh.value == 100) {
                //电量刷新获取电量后，重写基本信息
                LogUtil.e("Beat15SettingActivity--电量--" + HexUtil.formatHexString(refresh.data, true));
                // The first data byte is shown as the battery percentage.
                tv_beat15_battle.setText((int) refresh.data[0] + "%");
                // After each battery reading, the user-info command is queued behind any pending
                // writes.
                setWriteMiler(BleCMDUtils.setUserInfoCmd(mContext));
            } else {
                parsingBytesData(refresh.data);
            }
        } else if (refresh.type == 0x55) {//心率
            LogUtil.e("Beat15SettingActivity--心率--" + refresh.value);
            mMenuAdapter.getData().get(1).setValue(refresh.value + "");
            mMenuAdapter.notifyDataSetChanged();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BLEConnectRefresh refresh) {
        if (refresh.FlagConnectSuccess && refresh.mac.equals(getDeviceMac()) && refresh.type == 9) {
            mCount = 0;
            //                读取电量
            SRBluetoothManager.getInstance(mContext).readBatt(mBleDevice, 9);
        }
    }

    private void parsingBytesData(byte[] value) {
        // Bytes 1 and 2 identify the frame, so frames of three bytes or fewer are ignored.
        if (value.length > 2) {
            //d2 d3 是帧类型
            int a = value[1] & 0xff;
            int b = value[2] & 0xff;

            if (a == 0x0d && b == 0x15 && value.length >= 12) {//历史数据
                // Steps are a big-endian 24-bit value in bytes 3–5; for example 00 27 10 gives
                // 10000.
                long stepNum = (value[3] & 0xff) << 16 | (value[4] & 0xff) << 8 | (value[5] & 0xff);
                tv_beat15_set_step.setText(stepNum + "");//步数

                double distanceNum = ((value[6] & 0xff) << 16) | ((value[7] & 0xff) << 8) | (value[8] & 0xff);
                LogUtil.e("距离:" + distanceNum);
                // Bytes 6–8 are divided by 100000; for example 01 86 A0 = 100000 gives 1.0 before
                // unit conversion.
                distanceNum = distanceNum / 100000;
                tv_beat15_set_distance.setText(UnitUtil.getUnitJuliKm((float) distanceNum, mUnit, 0));//距离


                double calNum = ((value[9] & 0xff) << 16) | ((value[10] & 0xff) << 8) | (value[11] & 0xff);
                LogUtil.e("卡路里:" + calNum);
                // Calories are bytes 9–11 divided by 10; for example 00 04 D2 = 1234 gives 123.4.
                tv_beat15_set_cal.setText(StringFormatUtils.formatDecimal(calNum / 10, 2));//卡路里

            } else if (b == 0xf3) {
                //重置了
                toast(R.string.txt_taillight_reset_success);
            } else if (a == 0x08 && b == 0x46 && value.length >= 6) {
                int command = value[3] & 0xff;
                // Only sub-command 0 is handled, and it carries the maximum heart rate in byte 5.
                if (command == 0x00) {
                    //获取最大心率
                    int maxHeart = value[5] & 0xff;
                    // Zero means no value is set on the device. The fallback is (205.8 − 0.685 ×
                    // age) × 0.9, truncated; with the default age of 20 this gives 192.1 × 0.9 =
                    // 172.89, so 172.
                    if (maxHeart == 0) {
                        //最大心率为0，根据年龄计算最大心率
                        int age = (int) SPUtil.get(mContext, "HeartRange", "age", 20);
                        double heartMax = 205.8 - 0.685 * age;
                        heartMax = heartMax * 0.9;
                        maxHeart = (int) heartMax;
                    }
                    mMenuAdapter.getData().get(4).setValue(maxHeart + "");
                    mMenuAdapter.notifyDataSetChanged();

                }
            } else if (a == 0x04 && b == 0x04) {
                // A 0x04/0x04 frame starts the version-check chain.
                mCount = 2;
                getSoftwareVersion();
            }
        }
    }

    /**
     * Queries the server for the beat15 firmware in CN or EN and reads content, download_url and
     * device_name. It takes the server version from the part of device_name between "_" and
     * ".zip". If that code is larger than the device's, it shows the update dot and makes sure the
     * file is in the dfu cache directory.
     */
    private void getServerVersion(int code) {
        String language = AppUtil.getLanguage();
        if (language.contains("CN")) {
            language = "CN";
        } else {
            language = "EN";
        }
        RxHttp.get("api/account/dfusensor")
                .add("userid", userID)
                .add("status", "beat15")
                .add("language", language)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    LogUtil.e("it = " + it);
                    JSONObject jsonObject = new JSONObject(it);
                    content = jsonObject.getString("content");
                    discoveryurl = jsonObject.getString("download_url");
                    milesname = jsonObject.getString("device_name");
                    // device_name becomes a file name in the dfu directory, so any name with a
                    // path separator, ".", ".." or empty text disables the update.
                    if (!isPlainFileName(milesname)) {
                        LogUtil.e("device_name = " + milesname);
                        flagUpdata = false;
                        return;
                    }
                    String substring = SRStringUtil.subString(milesname, "_", ".zip");
                    LogUtil.e("serviceVersion = " + substring);

                    int codeServer = SRStringUtil.getStringInt(substring);
                    // Only a strictly newer server code enables the update; an equal or lower code
                    // clears the flag.
                    if (code < codeServer) {
                        LogUtil.e("版本code比较,当前版本:" + code + "\t服务器版本:" + codeServer);
                        flagUpdata = true;
                        mMenuAdapter.getData().get(6).setShowDot(true);
                        mMenuAdapter.notifyDataSetChanged();

                        mDFUFile = new File(CacheUtils.getSaveDir("dfu"), milesname);
                        LogUtil.e("mDFUFile path = " + mDFUFile.getPath());
                        // A file already present under the final name is treated as downloaded, so
                        // no request is made.
                        if (mDFUFile.exists() && mDFUFile.isFile()) {
                            mDownloadComplete = true;
                        } else {
                            File dfuFile = mDFUFile;
                            // The download writes to a ".part" file and renames it only when
                            // finished, so an interrupted download never sits under the final name
                            // that the check above accepts.
                            File partFile = new File(dfuFile.getPath() + ".part");
                            RxHttp.get(discoveryurl).asDownload(partFile.getAbsolutePath()).subscribe(path -> {
                                // If the rename fails, mDownloadComplete stays false and the
                                // update item keeps showing the toast.
                                if (!partFile.renameTo(dfuFile)) {
                                    LogUtil.e("下载固件失败 " + path);
                                    return;
                                }
                                LogUtil.e("下载固件成功 " + path);
                                mDownloadComplete = true;
                            }, throwable -> {
                                LogUtil.e("下载固件失败 " + throwable.getMessage());
                            });
                        }
                    } else {
                        flagUpdata = false;
                    }

                }, throwable -> {
                    LogUtil.e("throwable = " + throwable);
                });
    }

    /**
     * File.getName drops any directory part, so the name passes only if it has no separator; for
     * example "a/b.zip" gives "b.zip" and is rejected.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty() && !".".equals(name) && !"..".equals(name)
                && new File(name).getName().equals(name);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_beat15_heart_sport) {
            Intent intent = new Intent(mContext, HeartSportActivity.class);
            intent.putExtra("srDevice", mSrDevicesBean);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before teardown stops pending writes from firing after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        super.onDestroy();
        SRBluetoothManager.getInstance(mContext).stopEcgSensorNotify(mBleDevice);
    }
}
