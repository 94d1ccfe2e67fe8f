/*
 * Settings screen for one Bluetooth bike computer, handled everywhere here as device type 8.
 * initData asks the device for its firmware version, backlight, wheel, ride totals, free space and
 * scene mode. Each reply arrives later as a BleDataRefresh event, and parsingBytesData turns it
 * into row text; it also stores the values that the sub-screens receive as extras. The version
 * reply starts getServerVersion, which asks the server for newer firmware, downloads it into the
 * cache and sets flagUpdata and mDownloadComplete; onClick needs both before it opens the DFU
 * screen. mDisposables holds the network subscriptions until onDestroy.
 */
package com.fenvibex.shanrensport.ui.devices.miles;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.devices.SRDfuActivity;
import com.fenvibex.shanrensport.ui.dialog.InputDialog;
import com.fenvibex.shanrensport.ui.dialog.MenuDialog;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.ui.dialog.UpdateDialog;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.SRStringUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;
import com.fenvibex.widget.layout.SettingBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class MilesSettingActivity extends MyActivity {

    private SettingBar sbMilesBackLight, sbMilesCar, sbMilesAltitude, sbMilesUpdata, mSetScenesSB;

    private TextView tvKmNo, tvKmY, tvMileage, tvTime, tvKacl, tv_miles_set_title;

    private ProgressBar progressBar;

    /**
     * Filled from device replies in parsingBytesData and passed as extras to the backlight and car
     * screens; each stays 0 until its reply has been parsed.
     */
    private int backlightType, carType, wheel, percent;

    /**
     * Set true only when the server firmware number is strictly higher than the device's and the
     * download path check in getServerVersion passed.
     */
    private boolean flagUpdata = false;

    /**
     * Cache path of the firmware zip; null until getServerVersion finds a newer version, so
     * onClick reads it only once flagUpdata is true.
     */
    private File mDFUFile;

    /**
     * True when the firmware file already existed or the finished .tmp download was renamed into
     * place; stays false if the rename returns false.
     */
    private boolean mDownloadComplete = false;

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Taken from the server JSON; content and milesname are forwarded to the DFU screen,
     * discoveryurl is the download address.
     */
    private String discoveryurl, content, milesname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity so the two onMessageEvent subscribers receive device data and
        // connection events.
        registerEventBus();
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a pending server request or firmware download, so their callbacks
        // cannot update views after the screen is gone.
        mDisposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        getDevice();
        setRightTitle(getString(R.string.unbind));
        progressBar = findViewById(R.id.pb_km_progress);
        tvMileage = findViewById(R.id.tv_miles_set_mileage);
        tvTime = findViewById(R.id.tv_miles_set_time);
        tvKacl = findViewById(R.id.tv_miles_set_kscal);
        tv_miles_set_title = findViewById(R.id.tv_miles_set_title);
        tvKmY = findViewById(R.id.tv_miles_set_y);
        tvKmNo = findViewById(R.id.tv_miles_set_no);
        tvMileage.setTypeface(typeface);
        tvTime.setTypeface(typeface);
        tvKacl.setTypeface(typeface);
        sbMilesBackLight = findViewById(R.id.sb_miles_set_backlight);
        sbMilesCar = findViewById(R.id.sb_miles_set_car);
        sbMilesAltitude = findViewById(R.id.sb_miles_set_altitude);
        sbMilesUpdata = findViewById(R.id.sb_miles_set_update);
        mSetScenesSB = findViewById(R.id.sb_miles_set_scenes);
        // The update dot stays hidden until getServerVersion finds newer firmware.
        sbMilesUpdata.setDotViewVisibility(View.GONE);
        setOnClickListener(R.id.sb_miles_set_backlight, R.id.sb_miles_set_car, R.id.sb_miles_set_altitude, R.id.sb_miles_set_power, R.id.sb_miles_set_show,
                R.id.sb_miles_set_unit, R.id.sb_miles_set_adv, R.id.sb_miles_set_update, R.id.sb_miles_set_scenes);
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // Uses the same device type 8 as the event filters and extras, together with this device's
        // MAC.
        onUnBindTip(8, getDeviceMac());
    }

    @Override
    protected void initData() {
        // When mUnit is false the title switches to miles; the same flag is passed to UnitUtil
        // when distances are formatted.
        if (!mUnit) {
            tv_miles_set_title.setText(R.string.txt_total_mileage_mi);
        }
        // None of these calls returns data here; each reply comes back through
        // onMessageEvent(BleDataRefresh) and is sorted by its first two bytes.
        sendCmdToDevice(mBleDevice, BleCMDUtils.getVersion(), true);
        sendCmdToDevice(mBleDevice, BleCMDUtils.setMilerLight(0, 0), true);
        sendCmdToDevice(mBleDevice, BleCMDUtils.setBikeLunZhouChang(0, 1, 0, 0), true);
        sendCmdToDevice(mBleDevice, BleCMDUtils.settingAllQiTime(0, 0), true);
        sendCmdToDevice(mBleDevice, BleCMDUtils.settingAllQiLiCheng(0, 0), true);
        sendCmdToDevice(mBleDevice, BleCMDUtils.settingAllQiKalories(0, 0), true);
        sendCmdToDevice(mBleDevice, BleCMDUtils.settingRemainingSpace(), true);
        sendCmdToDevice(mBleDevice, BleCMDUtils.getDisLightSwitchBytes(0, 0), true);
        // The scene menu sends setDevice with the same first argument 18, but with 1 and the
        // chosen position; this call passes 0 for both.
        sendCmdToDevice(mBleDevice, BleCMDUtils.setDevice((byte) 18, 0, 0), false);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Each sub-screen gets device type 8 and mBleDevice; the backlight and car screens also
        // get the last parsed values, which are still 0 if no reply has come.
        switch (view.getId()) {
            case R.id.sb_miles_set_backlight:
                Intent intent = new Intent(getContext(), MilesBackLightSettingActivity.class);
                intent.putExtra("backlightType", backlightType);
                intent.putExtra("deviceType", 8);
                intent.putExtra("percent", percent);
                intent.putExtra("bleDevice", mBleDevice);
                startActivity(intent);
                break;
            case R.id.sb_miles_set_car:
                Intent intent1 = new Intent(getContext(), MilesCarSettingActivity.class);
                intent1.putExtra("deviceType", 8);
                intent1.putExtra("carType", carType);
                intent1.putExtra("wheel", wheel);
                intent1.putExtra("bleDevice", mBleDevice);
                startActivity(intent1);
                break;
            case R.id.sb_miles_set_altitude:
                setAltitudeDialog();
                break;
            case R.id.sb_miles_set_power:
                Intent intent2 = new Intent(getContext(), MilesPowerActivity.class);
                intent2.putExtra("deviceType", 8);
                intent2.putExtra("bleDevice", mBleDevice);
                startActivity(intent2);
                break;
            case R.id.sb_miles_set_show:
                Intent intent3 = new Intent(getContext(), MilesShowAdvancedSettingsActivity.class);
                intent3.putExtra("deviceType", 8);
                intent3.putExtra("bleDevice", mBleDevice);
                startActivity(intent3);
                break;
            case R.id.sb_miles_set_unit:
                Intent intent4 = new Intent(getContext(), MilesUnitSettingActivity.class);
                intent4.putExtra("deviceType", 8);
                intent4.putExtra("bleDevice", mBleDevice);
                startActivity(intent4);
                break;
            case R.id.sb_miles_set_adv:
                // This screen reads the type under the key "typeDevice" rather than "deviceType".
                Intent intent5 = new Intent(this, AvdSettingActivity.class);
                intent5.putExtra("typeDevice", 8);
                intent5.putExtra("bleDevice", mBleDevice);
                startActivity(intent5);
                break;
            case R.id.sb_miles_set_update:
                // Both flags are required: flagUpdata says a newer version exists,
                // mDownloadComplete says the file is in place; otherwise only a toast appears.
                if (flagUpdata && mDownloadComplete) {
                    Intent intent6 = new Intent(mContext, SRDfuActivity.class);
                    // getAbsoluteFile returns a File, so the extra is stored as a Serializable,
                    // not as a String path.
                    intent6.putExtra("mDFUFilePath", mDFUFile.getAbsoluteFile());
                    intent6.putExtra("deviceType", 8);
                    intent6.putExtra("bleDevice", mBleDevice);
                    intent6.putExtra("content", content);
                    intent6.putExtra("name", milesname);
                    startActivity(intent6);
                } else {
                    toast(R.string.txt_toast_firmware_update);
                }
                break;
            case R.id.sb_miles_set_scenes:
                // Menu position 0 is indoor and 1 is outdoor; the position goes to the device
                // unchanged.
                setIosActionSheetData(R.string.txt_indoor_cycling, R.string.txt_outdoor_cycling);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh bleDataRefresh) {
        // Runs on the main thread because parsing writes to views; events for other device types
        // or MACs are ignored.
        if (bleDataRefresh.type == 8 && bleDataRefresh.mac.equals(getDeviceMac())) {
            byte[] bytes = bleDataRefresh.data;
            parsingBytesData(bytes);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEvent(BLEConnectRefresh bleConnectRefresh) {
        // Runs on a background thread; after a reconnect it asks only for the version again, and
        // the reply repeats the server firmware check.
        if (bleConnectRefresh.type == 8 && bleConnectRefresh.mac.equals(getDeviceMac())) {
            sendCmdToDevice(mBleDevice, BleCMDUtils.getVersion(), false);
        }
    }

    /**
     * Replies are identified by bytes[0] and bytes[1], masked to unsigned; payload fields start at
     * bytes[3], and multi-byte fields are big-endian. A reply with unknown leading bytes is
     * ignored, and an empty array is skipped.
     */
    private void parsingBytesData(byte[] bytes) {
        String strVersion;
        if (bytes.length > 0) {
            if ((bytes[0] & 0xFF) == 0x0C && (bytes[1] & 0xFF) == 0x01) {
                // The whole reply, header bytes included, is decoded with the platform default
                // charset. The text between the markers V and - is shown after "V", and its
                // integer form is compared with the server version.
                String result = new String(bytes);
                strVersion = result;
                LogUtil.e("当前版本strVersion = " + strVersion);
                strVersion = SRStringUtil.subString(strVersion, "V", "-");
                sbMilesUpdata.setRightText(getString(R.string.txt_current_version) + " V" + strVersion);
                getServerVersion(SRStringUtil.getStringInt(strVersion));
            } else if ((bytes[0] & 0xFF) == 0x13 && (bytes[1] & 0xFF) == 0x07) {// 获取亮度百分比
                // A raw signed byte, not masked with 0xFF.
                percent = bytes[3];
            } else if ((bytes[0] & 0xFF) == 0x13 && (bytes[1] & 0xFF) == 0x01) {// 获取设置背光亮/灭时间
                // 0 means off, 1 on, 2 auto; any other value is stored but leaves the row text
                // unchanged.
                backlightType = bytes[3];
                if (backlightType == 0) {
                    sbMilesBackLight.setRightText(getResources().getString(R.string.txt_backlight_close));
                } else if (backlightType == 1) {
                    sbMilesBackLight.setRightText(getResources().getString(R.string.txt_backlight_open));
                } else if (backlightType == 2) {
                    sbMilesBackLight.setRightText(getResources().getString(R.string.txt_backlight_auto));
                }
            } else if ((bytes[0] & 0xFF) == 0x0B && (bytes[1] & 0xFF) == 0x03) {// 海拔
                // high byte is signed so negative altitudes are kept
                int a = (bytes[3] << 8) | (bytes[4] & 0xFF);
                // Example: bytes 0xFF 0x9C give 0xFFFFFF00 | 0x9C = -100, shown as "-100m".
                sbMilesAltitude.setRightText(a + "m");
            } else if ((bytes[0] & 0xFF) == 0x12 && (bytes[1] & 0xFF) == 0x02) {// 当前型号 规格车轮 数据
                // carType 1 adds the highway label and 2 the mountain label; any other value adds
                // no suffix.
                carType = bytes[4];
                String cs = "";
                if (carType == 1) {
                    cs += getString(R.string.txt_scenes_highway);
                } else if (carType == 2) {
                    cs += getString(R.string.txt_sceces_mountain);
                }
                // The wheel size is big-endian from bytes[5] and bytes[6]; for example 0x08 0x3E
                // gives 2048 + 62 = 2110, shown as "2110mm".
                wheel = (bytes[5] << 8) | (bytes[6] & 0xFF);
                sbMilesCar.setRightText(wheel + "mm " + cs);
            } else if ((bytes[0] & 0xFF) == 0x14 && (bytes[1] & 0xFF) == 0x01) {// 时间累计
                // Masking every byte before shifting keeps lower bytes from sign-extending; for
                // example 00 00 0E 10 gives 3600, which goes to DateUtils.formatTime.
                int a = ((bytes[3] & 0xFF) << 24) | ((bytes[4] & 0xFF) << 16)
                        | ((bytes[5] & 0xFF) << 8) | (bytes[6] & 0xFF);
                LogUtil.e("时间获取成功 a = " + a + ", strTime= " + DateUtils.formatTime(a));
                tvTime.setText(DateUtils.formatTime(a));
            } else if ((bytes[0] & 0xFF) == 0x14 && (bytes[1] & 0xFF) == 0x02) {// 总米数
                int a = ((bytes[3] & 0xFF) << 24) | ((bytes[4] & 0xFF) << 16) | ((bytes[5] & 0xFF) << 8) | (bytes[6] & 0xFF);
                // Integer division drops the fraction, so 12345 becomes 12 before UnitUtil formats
                // it with mUnit.
                tvMileage.setText(UnitUtil.getUnitJuliKm(a / 1000, mUnit, 0));
            } else if ((bytes[0] & 0xFF) == 0x14 && (bytes[1] & 0xFF) == 0x03) {// 获取消耗卡路里
                int a = ((bytes[3] & 0xFF) << 24) | ((bytes[4] & 0xFF) << 16) | ((bytes[5] & 0xFF) << 8) | (bytes[6] & 0xFF);
                LogUtil.e("读取总卡路里成功 a = " + a);
                // Dividing by 1000d keeps the fraction, so 123456 becomes 123.456, formatted to 2
                // decimals; the strVersion variable is reused only for this text.
                strVersion = StringFormatUtils.formatDecimal(a / 1000d, 2);
                tvKacl.setText(strVersion);
            } else if ((bytes[0] & 0xFF) == 0x13 && (bytes[1] & 0xFF) == 0x0C) {// 获取剩余空间
                // bytes[3] is used directly as the progress and percentage, and the 4-byte value
                // from bytes[4] to bytes[7] is formatted by UnitUtil with mode 1.
                int b = bytes[3];
                int a = ((bytes[4] & 0xFF) << 24) | ((bytes[5] & 0xFF) << 16) | ((bytes[6] & 0xFF) << 8) | (bytes[7] & 0xFF);
                LogUtil.e("读取剩余空间 a = " + a);
                progressBar.setProgress(b);
                tvKmY.setText(b + "%");
                String s = getString(R.string.expected_retention) + " " + UnitUtil.getUnitJuliKm(a, mUnit, 1);
                tvKmNo.setText(s);

            } else if ((bytes[0] & 0xFF) == 0x13 && (bytes[1] & 0xFF) == 0x12) {
                // 0 shows indoor; every other value shows outdoor.
                if (bytes[3] == 0) {
                    mSetScenesSB.setRightText(R.string.txt_indoor_cycling);
                } else {
                    mSetScenesSB.setRightText(R.string.txt_outdoor_cycling);
                }
            }
        }
    }

    /**
     * The order of resId fixes the menu positions, and the listener sends the tapped position to
     * the device as the third argument.
     */
    private void setIosActionSheetData(int... resId) {
        new MenuDialog.Builder(this)
                // 设置列表
                .setList(resId)
                .setListener((MenuDialog.OnListener<String>) (dialog, position, string) -> sendCmdToDevice(mBleDevice, BleCMDUtils.setDevice((byte) 18, 1, position), false))
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                .show();
    }

    /**
     * On confirm it clears the "MilesConnect" preferences and the stored device data, posts a
     * disconnected type 8 event so other subscribers update, and then closes the screen.
     */
    private void showUnBing() {
        new MessageDialog.Builder(MilesSettingActivity.this)
                .setMessage(getString(R.string.txt_sure_bind))
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        SPUtil.put(mContext, "MilesConnect", "MilerMac", "");
                        SPUtil.clear(mContext, "MilesConnect");
                        SRBluetoothManager.getInstance(mContext).clearDeviceData(SRBluetoothManager.getInstance(mContext).srDeviceMiles);
                        BLEConnectRefresh bleConnectRefresh = new BLEConnectRefresh();
                        bleConnectRefresh.type = 8;
                        bleConnectRefresh.FlagConnectSuccess = false;
                        EventBus.getDefault().post(bleConnectRefresh);
                        finish();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    /**
     * 设置海拔
     */
    private void setAltitudeDialog() {
        // Input type 2 is Android's InputType.TYPE_CLASS_NUMBER.
        new InputDialog.Builder(this)
                // 标题可以不用填写
                .setTitle(getString(R.string.txt_dis_altitude))
                // 内容可以不用填写
                .setHint(getString(R.string.txt_input_altitude))
                // 输入框类型，比如输入的是数字，密码，还是文本
                .setEtInputType(2)
                // 确定按钮文本
                .setConfirm(getString(R.string.txt_ok))
                // 设置取消按钮文本
                .setCancel(getString(R.string.txt_cancel))
                .setListener(new InputDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, final String content) {
                        LogUtil.e("content = " + content);
                        // Empty input shows a toast. Text that does not parse as an int, such as
                        // "12a" or a number beyond int range, returns without sending. Negative
                        // input such as "-50" parses and is sent.
                        if (TextUtils.isEmpty(content)) {
                            toast(getString(R.string.txt_input_no_null));
                            return;
                        }
                        int altitude;
                        try {
                            altitude = Integer.parseInt(content);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        sendCmdToDevice(mBleDevice, BleCMDUtils.setAltitude(1, altitude), false);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    private void getServerVersion(int version) {
        // Whatever the version text suggests is then overwritten: the request sends "CN" when
        // AppUtil.getLanguage contains "CN", and "EN" otherwise.
        String toLowerCasestr = sbMilesUpdata.getRightText().toString();
        if (toLowerCasestr.contains("EN")) {
            toLowerCasestr = "EN";
        } else {
            toLowerCasestr = "CN";
        }
        if (AppUtil.getLanguage().contains("CN")) {
            toLowerCasestr = "CN";
        } else {
            toLowerCasestr = "EN";
        }
        // The response must be JSON with content, milesurl and milesname; a missing key makes
        // getString throw, and RxJava routes that to the error callback, which only logs.
        mDisposables.add(RxHttp.get("api/account/dfusensor")
                .add("userid", userID)
                .add("status", "miles")
                .add("language", toLowerCasestr)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    LogUtil.e("it = " + it);
                    JSONObject jsonObject = new JSONObject(it);
                    content = jsonObject.getString("content");
                    discoveryurl = jsonObject.getString("milesurl");
                    milesname = jsonObject.getString("milesname");
                    // The server number is cut from milesname between "-" and ".zip"; an update is
                    // offered only when the device number is strictly lower, while equal or higher
                    // clears the flag and the dot.
                    String serviceVersion = SRStringUtil.subString(milesname, "-", ".zip");
                    LogUtil.e("serviceVersion = " + serviceVersion);
                    int s_version = SRStringUtil.getStringInt(serviceVersion);
                    if (version < s_version) {
                        LogUtil.e("版本code比较,当前版本:" + version + "\t服务器版本:" + s_version);
                        // Both paths are canonical, so the file name must resolve to a location
                        // inside the dfu directory; a name that leads outside it returns before
                        // any flag is set.
                        File dfuDir = new File(CacheUtils.getSaveDir("dfu"), ".").getCanonicalFile();
                        File dfuTarget = new File(dfuDir, milesname).getCanonicalFile();
                        if (!dfuTarget.getPath().startsWith(dfuDir.getPath() + File.separator)) {
                            LogUtil.e("mDFUFile path = " + dfuTarget.getPath());
                            return;
                        }
                        flagUpdata = true;
                        sbMilesUpdata.setDotViewVisibility(View.VISIBLE);
                        // A file already at this path counts as complete without any check of its
                        // contents.
                        mDFUFile = new File(CacheUtils.getSaveDir("dfu"), milesname);
                        LogUtil.e("mDFUFile path = " + mDFUFile.getPath());
                        if (mDFUFile.exists() && mDFUFile.isFile()) {
                            mDownloadComplete = true;
                        } else {
                            // The download goes to a .tmp file and is renamed only when it
                            // completes, so a partial file never sits at mDFUFile. After a failure
                            // mDownloadComplete stays false, and tapping update shows the toast.
                            final File tmpFile = new File(mDFUFile.getPath() + ".tmp");
                            mDisposables.add(RxHttp.get(discoveryurl).asDownload(tmpFile.getAbsolutePath()).subscribe(s -> {
                                LogUtil.e("下载固件成功 " + s);
                                mDownloadComplete = tmpFile.renameTo(mDFUFile);
                            }, throwable -> {
                                LogUtil.e("下载固件失败 " + throwable.getMessage());
                            }));
                        }
                    } else {
                        flagUpdata = false;
                        sbMilesUpdata.setDotViewVisibility(View.GONE);
                    }
                }, throwable -> {
                    LogUtil.e("throwable = " + throwable);
                }));
    }

    /**
     * Shows a non-forced update dialog with the given version name, log text and download URL.
     */
    private void showUpDataDialog(String versionName, String downurl, String content) {
        new UpdateDialog.Builder(this)
                // 版本名
                .setVersionName(versionName)
                // 是否强制更新
                .setForceUpdate(false)
                // 更新日志
                .setUpdateLog(content)
                // 下载 URL
                .setDownloadUrl(downurl)
                .show();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every view ID looked up in initView and listed in
        // setOnClickListener.
        return R.layout.activity_miles_setting;
    }
}
