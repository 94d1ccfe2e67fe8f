/*
 * Drives the settings screen for one connected heart-rate device inside HomeActivity, showing
 * battery, steps, distance, calories and heart values and offering a firmware update.
 * setBeat15Device supplies the device; until then incoming data is ignored because mBleDevice is
 * null. Requests go out through sendCmdToDevice and readBatt. Replies come back as EventBus
 * BleDataRefresh events, filtered by MAC and type 9, and are parsed byte by byte into the views
 * and into fixed menu rows 1, 4 and 6. A version reply starts a chain: read the firmware string
 * over BLE, ask the server for the latest package, download it to the cache, and only then let the
 * update row open SRDfuActivity.
 */
package com.fenvibex.shanrensport.ui.fragment.devices.beat15;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.MenuBean;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.common.MyBaseFragment;
import com.fenvibex.shanrensport.databinding.FragmentBeat15SettingBinding;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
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

public class Beat15SettingFragment extends MyBaseFragment<FragmentBeat15SettingBinding, HomeActivity> {

    /**
     * Set by setBeat15Device; while it is null the event handler returns early and initData falls
     * back to a default name.
     */
    private BleDevice mBleDevice = null;
    private CommonSettingMenuAdapter mMenuAdapter = null;
    /**
     * Shared by onResume and setBeat15Device for one-shot delayed commands. onDestroy cancels it
     * and sets it to null because a cancelled Timer cannot accept new tasks, so the next onResume
     * builds a fresh one.
     */
    private Timer mTimer = null;

    private SRDevicesBean mSrDevicesBean;
    /**
     * True only while the server reports a newer version with a usable file name; together with
     * mDownloadComplete it gates the update row.
     */
    private boolean flagUpdata = false;
    private String discoveryurl; // 固件下载url地址
    private File mDFUFile; // 本地固件路径
    /**
     * The device_name value from the server response, used as the cache file name and passed to
     * the update screen.
     */
    private String milesname;
    private boolean mDownloadComplete = false; // 判断固件是否下载成功
    /**
     * Release text from the server response, handed to SRDfuActivity.
     */
    private String content;

    @Override
    protected FragmentBeat15SettingBinding getViewBinding() {
        return FragmentBeat15SettingBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    protected void initView() {
        // Registration is what lets the two @Subscribe handlers below receive device data and
        // connection events.
        registerEventBus();
        setRightTitle(R.string.unbind);
        mViewBinding.tvBeat15SetDistance.setTypeface(typeface);
        mViewBinding.tvBeat15SetStep.setTypeface(typeface);
        mViewBinding.tvBeat15SetCal.setTypeface(typeface);
        // mUnit picks the kilometre or mile label, and the same flag goes to UnitUtil when
        // distance arrives, so label and value agree.
        if (mUnit) {
            mViewBinding.beatSetTotalDistance.setText(R.string.txt_total_mileage);
        } else {
            mViewBinding.beatSetTotalDistance.setText(R.string.txt_total_mileage_mi);
        }
        // Routes the heart sport button to onClick.
        setOnClickListener(R.id.bt_beat15_heart_sport);
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        backPressed();
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // Reads mSrDevicesBean, so this works only after setBeat15Device has run.
        getAttachActivity().onUnBindTip(9, mSrDevicesBean.getDeviceMac());
    }

    public void backPressed() {
        // Setting isPause first makes onMessageEvent drop any data that arrives while switching
        // away.
        isPause = true;
        getAttachActivity().switchDeviceFragment("MyDevicesFragment");
        SRBluetoothManager.getInstance(mContext).stopEcgSensorNotify(mBleDevice);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // One-shot request one second after resume. Byte 70 is 0x46, the same sub-command that
        // parsingBytesData answers by filling menu row 4. The task runs on the Timer's thread, not
        // the main thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendCmdToDevice(mBleDevice, BleCMDUtils.sendCommand((byte) 70, 0), false, 9);
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void initData() {
        // initData can run before setBeat15Device, so a null device falls back to the generic
        // name.
        String deviceName = "";
        if (mBleDevice == null) {
            deviceName = getString(R.string.text_beat);
        } else {
            deviceName = mBleDevice.getName();
        }

        // Row order is fixed: other methods update rows 1, 4 and 6 by index and the click switch
        // uses positions 2 to 6, so adding or moving a row here must be mirrored there.
        List<MenuBean> mMenuInfoList = new ArrayList<>();
        mMenuInfoList.add(new MenuBean(0, getString(R.string.device_name), deviceName));
        mMenuInfoList.add(new MenuBean(0, getString(R.string.txt_ecg_heart), ""));
        mMenuInfoList.add(new MenuBean(1, getString(R.string.day_historical_data), ""));
        mMenuInfoList.add(new MenuBean(1, getString(R.string.heart_rate_list), ""));
        mMenuInfoList.add(new MenuBean(1, getString(R.string.txt_ecg_alarm), ""));
        mMenuInfoList.add(new MenuBean(1, getString(R.string.txt_restore_factory_set), ""));
        mMenuInfoList.add(new MenuBean(1, getString(R.string.txt_dis_updata), ""));

        mMenuAdapter = new CommonSettingMenuAdapter(getContext(), mMenuInfoList);
        mMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows 0 and 1 have no action; rows 2 to 4 open screens with the current BleDevice,
            // which may still be null before setBeat15Device.
            switch (position) {
                case 2:
                    Intent intent = new Intent(mContext, Day7HistoricalDataActivity.class);
                    intent.putExtra("bleDevice", mBleDevice);
                    startActivity(intent);
                    break;

                case 3:
                    Intent intent1 = new Intent(mContext, Beat15HeartListActivity.class);
                    intent1.putExtra("bleDevice", mBleDevice);
                    startActivity(intent1);
                    break;
                case 4:
                    Intent intent2 = new Intent(mContext, Beat15HeartAlarmActivity.class);
                    intent2.putExtra("bleDevice", mBleDevice);
                    startActivity(intent2);
                    break;
                case 5:
                    showTips(1, getString(R.string.txt_data_message1));
                    break;
                case 6:
                    // Both flags must be set: flagUpdata says the server has a newer version, and
                    // mDownloadComplete says the package is in the cache under its final name.
                    if (flagUpdata && mDownloadComplete) {
                        Intent intent21 = new Intent(mContext, SRDfuActivity.class);
                        intent21.putExtra("mDFUFilePath", mDFUFile.getAbsoluteFile());
                        intent21.putExtra("deviceType", 9);
                        intent21.putExtra("bleDevice", mBleDevice);
                        intent21.putExtra("content", content);
                        intent21.putExtra("name", milesname);
                        startActivity(intent21);

                    } else {
                        toast(R.string.txt_toast_firmware_update);
                    }
                    break;
            }
        });
        mViewBinding.rvBeat15SetMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewBinding.rvBeat15SetMenu.setAdapter(mMenuAdapter);
    }

    /**
     * Precondition: device is not null, since getBleDevice is called on it. Battery is read at
     * once, and the user info command goes out two seconds later on the shared timer.
     */
    public void setBeat15Device(SRDevicesBean device) {
        this.mSrDevicesBean = device;
        this.mBleDevice = device.getBleDevice();
        SRBluetoothManager.getInstance(mContext).readBatt(mBleDevice, 9);

        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendCmdToDevice(mBleDevice, BleCMDUtils.setUserInfoCmd(mContext), false, 9);
            }
        }, 2000);
    }

    /**
     * 获取固件版本
     */
    private void getSoftwareVersion() {
        // These are the standard Device Information service and its Software Revision String
        // characteristic.
        UUID PROFILE_SERVICE_UUID =
                UUID.fromString("0000180A-0000-1000-8000-00805f9b34fb");
        UUID SOFTWARE_CHARACTERISTIC_UUID =
                UUID.fromString("00002A28-0000-1000-8000-00805f9b34fb");
        SRBluetoothManager.getInstance(mContext).readUUID(mBleDevice, PROFILE_SERVICE_UUID.toString(), SOFTWARE_CHARACTERISTIC_UUID.toString(),
                new BleReadCallback() {
                    @Override
                    public void onReadSuccess(byte[] data) {
                        LogUtil.e("获取固件版本:" + HexUtil.formatHexString(data, true));
                        // The characteristic holds text, so the bytes become the version string,
                        // which is shown on row 6 with its dot cleared.
                        String strVersion = new String(data);
                        LogUtil.e("当前版本strVersion = " + strVersion);
                        mMenuAdapter.getData().get(6).setValue(strVersion);
                        mMenuAdapter.getData().get(6).setShowDot(false);
                        mMenuAdapter.notifyDataSetChanged();
                        SRBluetoothManager.getInstance(mContext).stopNotify(mBleDevice, PROFILE_SERVICE_UUID.toString(), SOFTWARE_CHARACTERISTIC_UUID.toString());
                        // Strips the "V" prefix before conversion, so "V12" becomes "12", and the
                        // number is compared with the server's in getServerVersion.
                        int version = SRStringUtil.getStringInt(strVersion.replace("V", ""));
                        getServerVersion(version);
                    }

                    @Override
                    public void onReadFailure(BleException exception) {
                        // On failure nothing further happens: the row keeps its old value and no
                        // server check is made.
                        LogUtil.e("获取固件版本onReadFailure:" + exception.getDescription());
                    }
                });
    }

    private void showTips(int type, String message) {
        new MessageDialog.Builder(getContext())
                .setMessage(message)
                .setCancelable(false)
                .setListener(dialog -> {
                    // Only type 1 triggers the reset when the dialog listener fires; other types
                    // just show the message.
                    if (type == 1) {
                        resetData();
                    }
                }).show();
    }

    private void resetData() {
        // Byte -13 is 0xF3, the sub-command parsingBytesData recognises as the reset reply and
        // confirms with a toast.
        sendCmdToDevice(mBleDevice, BleCMDUtils.sendCommand((byte) -13, 0), false, 9);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh dataRefresh) {
        // Data is dropped while either the host or this fragment is paused, before a device is
        // set, or when it comes from another MAC.
        if (((HomeActivity) getAttachActivity()).isPause || isPause) {
            return;
        }

        if (mBleDevice == null) {
            return;
        }
        String mac = dataRefresh.mac;
        if (!mac.equals(mBleDevice.getMac())) {
            return;
        }
        if (dataRefresh.type == 9) {
            // A value of 100 marks a battery reply whose first byte is the percentage; any other
            // type-9 payload is a command frame for parsingBytesData.
            if (dataRefresh.value == 100) {
                LogUtil.e("Beat15SettingActivity--电量--" + HexUtil.formatHexString(dataRefresh.data, true));
                mViewBinding.tvBeat15Battle.setText(dataRefresh.data[0] + "%");
            } else {
                parsingBytesData(dataRefresh.data);
            }


        } else if (dataRefresh.type == 85) {
            LogUtil.e("Beat15SettingActivity--心率--" + dataRefresh.value);
            mMenuAdapter.getData().get(1).setValue(""+dataRefresh.value);
            mMenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on a background thread; on each successful connect event for type 9 it requests the
     * battery level again.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEvent(BLEConnectRefresh deviceInfo) {
        if (deviceInfo.type != 9) return;
        if (deviceInfo.FlagConnectSuccess) {
            SRBluetoothManager.getInstance(mContext).readBatt(mBleDevice, 9);
        }
    }


    /**
     * Frames are read with byte 1 as command and byte 2 as sub-command. Anything of 2 bytes or
     * fewer is ignored, and each branch checks its own minimum length before reading fields.
     */
    private void parsingBytesData(byte[] bytes) {
        if (bytes.length > 2) {
            int cmdType = (int) bytes[1] & 0xFF;
            int subCmdType = (int) bytes[2] & 0xFF;
            if (cmdType == 0x0D && subCmdType == 0x15 && bytes.length >= 12) {
                // Fields are 24-bit big-endian unsigned values, so bytes 00 01 2C give 300 steps.
                int step = ((bytes[3] & 0xFF) << 16) | ((bytes[4] & 0xFF) << 8) | (bytes[5] & 0xFF);
                mViewBinding.tvBeat15SetStep.setText(step + "");

                double distance = ((bytes[6] & 0xFF) << 16) | ((bytes[7] & 0xFF) << 8) | (bytes[8] & 0xFF);
                LogUtil.e("距离:" + distance);
                // The raw distance is divided by 100000 before unit conversion, so 150000 is
                // passed as 1.5.
                mViewBinding.tvBeat15SetDistance.setText(UnitUtil.getUnitJuliKm(((float) (distance / 100000)), mUnit, 0));

                double heat = (((bytes[9] & 0xFF) << 16) | ((bytes[10] & 0xFF) << 8) | (bytes[11] & 0xFF));
                LogUtil.e("卡路里:" + heat);
                // Calories arrive in tenths: 1234 becomes 123.4 before formatting to two places.
                mViewBinding.tvBeat15SetCal.setText(StringFormatUtils.formatDecimal((heat / 10), 2));

            } else if (subCmdType == 0xF3) {
                toast(R.string.txt_taillight_reset_success);
            } else if (cmdType == 0x08 && subCmdType == 0x46 && bytes.length >= 6) {
                int status = (int) bytes[3] & 0xFF;
                // Only status 0 carries a usable alarm value in byte 5.
                if (status == 0) {
                    int heartRate = (int) bytes[5] & 0xFF;
                    if(heartRate == 0){
                        // A zero value is replaced by 90 percent of an age-based maximum. With the
                        // default age 20, 205.8 - 13.7 = 192.1, and times 0.9 that is 172.89,
                        // truncated to 172.
                        Integer age = (Integer) SPUtil.get(mContext, "HeartRange", "age", 20);
                        double mhr = (205.8 - age * 0.685);
                        heartRate = (int) (mhr * 0.9);//如果最大心率为0的话，系统自动填充
                    }
                    mMenuAdapter.getData().get(4).setValue("" + heartRate);
                    mMenuAdapter.notifyDataSetChanged();
                }
            }else if (cmdType == 0x04 && subCmdType == 0x04) {
                // A 0x04/0x04 frame starts the version check chain.
                getSoftwareVersion();
            }
        }
    }

    /**
     * Looks up the latest firmware to compare with the device's version; the response handler runs
     * on the main thread so it can update the menu.
     */
    private void getServerVersion(int version) {
        // Any language string containing CN asks for Chinese text; every other language asks for
        // English.
        String language = AppUtil.getLanguage();
        if (language.contains("CN") ) {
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
                .subscribe(s -> {
                    LogUtil.e("it = " + s);
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws if a key is missing, and that exception reaches the error
                    // handler below, which only logs, so the update state stays as it was.
                    content = jsonObject.getString("content");
                    discoveryurl = jsonObject.getString("download_url");

                    milesname = jsonObject.getString("device_name");
                    // The server version is cut from device_name using the "_" and ".zip" markers
                    // and converted the same way as the device version.
                    String serviceVersion = SRStringUtil.subString(milesname,"_",".zip");
                    LogUtil.e("serviceVersion = " + serviceVersion);

                    int sv = SRStringUtil.getStringInt(serviceVersion);
                    // An update is offered only when the device version is strictly lower; an
                    // equal or higher version clears flagUpdata.
                    if (version < sv) {
                        LogUtil.e("版本code比较,当前版本:" + version + "\t服务器版本:" + sv);
                        // milesname becomes a file name inside the dfu cache directory, so a name
                        // with separators or dot segments is refused before any File is built.
                        if (!isPlainFileName(milesname)) {
                            LogUtil.e("固件文件名无效: " + milesname);
                            flagUpdata = false;
                            return;
                        }
                        flagUpdata = true;
                        mMenuAdapter.getData().get(6).setShowDot(true);
                        mMenuAdapter.notifyDataSetChanged();
                        mDFUFile = new File(CacheUtils.getSaveDir("dfu"), milesname);
                        LogUtil.e("mDFUFile path = " + mDFUFile.getPath());
                        // A package already in the cache under its final name is reused without
                        // downloading.
                        if (mDFUFile.exists() && mDFUFile.isFile()) {
                            mDownloadComplete = true;
                        } else {
                            mDownloadComplete = false;
                            File dfuFile = mDFUFile;
                            // The download goes to a .part file and is renamed only on success, so
                            // an interrupted download never looks complete; mDownloadComplete
                            // follows the rename result.
                            File partFile = new File(dfuFile.getPath() + ".part");
                            RxHttp.get(discoveryurl)
                                    .asDownload(partFile.getAbsolutePath())
                                    .subscribe(s1 -> {
                                        LogUtil.e("下载固件成功 " + s1);
                                        mDownloadComplete = partFile.renameTo(dfuFile);
                                    }, throwable -> LogUtil.e("下载固件失败 " + throwable.getMessage()));
                        }
                    } else {
                        flagUpdata = false;
                    }

                }, throwable -> {
                    LogUtil.e("throwable = " +throwable);
                });
    }

    /**
     * Accepts only a single path component. Null, empty, "." and "..", any slash or backslash, and
     * any name File.getName would change are rejected, so "../x.zip" fails and "pkg_12.zip"
     * passes.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty()
                && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && new File(name).getName().equals(name);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_beat15_heart_sport:
                Intent intent = new Intent(mContext, HeartSportActivity.class);
                // Passes the whole device bean, which is only set once setBeat15Device has run.
                intent.putExtra("srDevice", mSrDevicesBean);
                startActivity(intent);
                break;
        }
    }
}
