/*
 * Shows and edits the settings of a bound device of type 11. initData builds an eight-row menu,
 * wires each row to a settings screen or action, then sends a batch of query commands to the
 * device over BLE. Replies arrive as BleDataRefresh events, which parsingBytesData routes by their
 * first two bytes into menu values, stored fields and the totals at the top. The version reply
 * also starts getServerVersion, which asks the server for the latest firmware, downloads it if
 * newer and arms the update row. Fields filled by replies are handed to the screens opened from
 * the menu, so they keep their defaults until the matching reply has arrived.
 */
package com.fenvibex.shanrensport.deprecated;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.clj.fastble.data.BleDevice;
import com.hjq.bar.TitleBar;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.MenuBean;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.common.MyBaseActivity;
import com.fenvibex.shanrensport.databinding.ActivityMax30SettingBinding;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.adapter.CommonSettingMenuAdapter;
import com.fenvibex.shanrensport.ui.devices.SRDfuActivity;
import com.fenvibex.shanrensport.ui.devices.max30.Max30SensorListActivity;
import com.fenvibex.shanrensport.ui.devices.miles.AvdSettingActivity;
import com.fenvibex.shanrensport.ui.devices.miles.MilesBackLightSettingActivity;
import com.fenvibex.shanrensport.ui.devices.miles.MilesCarSettingActivity;
import com.fenvibex.shanrensport.ui.devices.miles.MilesPowerActivity;
import com.fenvibex.shanrensport.ui.devices.miles.MilesShowAdvancedSettingsActivity;
import com.fenvibex.shanrensport.ui.dialog.MenuDialog;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.SRStringUtil;
import com.fenvibex.shanrensport.utils.Utils;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class Max30SettingActivity extends MyBaseActivity<ActivityMax30SettingBinding> {

    //当前设备
    private SRDevicesBean mSrDevicesBean;
    //当前设备
    private BleDevice mBleDevice;

    //背光类型
    private int mBacklightType;

    /**
     * Backlight percentage taken from byte 3 of the 0x13 0x07 reply; it stays 0 until that reply
     * arrives and is passed to the backlight screen.
     */
    private int mPercent;
    //车的模式
    private int mCarType;

    //车轮周长
    private int mWheel;

    /**
     * Set when the server reports a firmware version higher than the device's; together with
     * mDownloadComplete it decides whether the update row opens.
     */
    private boolean flagUpdata = false;

    /**
     * True only once the firmware file already exists locally or the temporary download has been
     * renamed into place.
     */
    private boolean mDownloadComplete = false;

    /**
     * Target file for the firmware inside the dfu cache directory; null until a newer server
     * version has been found.
     */
    private File mDFUFile;
    /**
     * Release text from the server response, forwarded to the update screen.
     */
    private String content;
    /**
     * Download URL and file name from the server response; the name also carries the server
     * version between "-" and ".zip".
     */
    private String discoveryurl, milesname;

    /**
     * Holds both HTTP subscriptions so onDestroy can dispose them and their callbacks stop
     * touching views after the screen is gone.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    //菜单列表
    private CommonSettingMenuAdapter mMenuAdapter;



    @Override
    protected ActivityMax30SettingBinding getViewBinding() {
        return ActivityMax30SettingBinding.inflate(LayoutInflater.from(mContext));
    }



    @Override
    protected void initView() {
        // Registers for the BLE events handled below; without it no device reply would reach
        // parsingBytesData.
        registerEventBus();
        setRightTitle(R.string.unbind);

        // The three totals at the top use the typeface field inherited from the base activity.
        mViewBinding.max30TopLayout.tvMilesSetMileage.setTypeface(typeface);
        mViewBinding.max30TopLayout.tvMilesSetTime.setTypeface(typeface);
        mViewBinding.max30TopLayout.tvMilesSetKscal.setTypeface(typeface);

    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // The right title button hands device type 11 and this device's MAC to the base class's
        // unbind prompt.
        onUnBindTip(11,mSrDevicesBean.getDeviceMac());
    }

    @Override
    protected void initData() {
        // The caller must pass the device under "srDevice", as the binding list does; the BLE
        // device taken from it is the target of every command and the filter for every event.
        mSrDevicesBean = (SRDevicesBean) getParcelable("srDevice");
        mBleDevice = mSrDevicesBean.getBleDevice();
        mViewBinding.max30TopLayout.milesDeviceImageView.setImageResource(R.drawable.pic_max30_setting);

        // Row order matters: the click switch and every updateMenuValue call address rows by these
        // indexes, 0 for backlight through 7 for firmware update.
        ArrayList<MenuBean> listSetting = new ArrayList<>();
        Utils.addMenu(listSetting, 1, getString(R.string.txt_dis_backlight), "");
        Utils.addMenu(listSetting, 1, getString(R.string.txt_dis_wheel), "");
        Utils.addMenu(listSetting, 1, getString(R.string.txt_show_setting), "");
        Utils.addMenu(listSetting, 1, getString(R.string.txt_sensor_list), "");
        Utils.addMenu(listSetting, 1, getString(R.string.txt_taillight_scenes), "");
        Utils.addMenu(listSetting, 1, getString(R.string.power), "");
        Utils.addMenu(listSetting, 1, getString(R.string.txt_advanced_settings), "");
        Utils.addMenu(listSetting, 1, getString(R.string.txt_dis_updata), "");
        mMenuAdapter = new CommonSettingMenuAdapter(mContext, listSetting);
        // 条目的点击监听
        mMenuAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            Intent intent;
            switch (position) {
                case 0:
                    intent = new Intent(getContext(), MilesBackLightSettingActivity.class);
                    intent.putExtra("backlightType", mBacklightType);
                    intent.putExtra("deviceType", 11);
                    intent.putExtra("percent", mPercent);
                    startActivity(intent);
                    break;
                case 1:
                    intent = new Intent(getContext(), MilesCarSettingActivity.class);
                    intent.putExtra("deviceType", 11);
                    intent.putExtra("carType", mCarType);
                    intent.putExtra("wheel", mWheel);
                    startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(getContext(), MilesShowAdvancedSettingsActivity.class);
                    intent.putExtra("deviceType", 11);
                    startActivity(intent);
                    break;
                case 3:
                    startActivity(new Intent(mContext, Max30SensorListActivity.class));
                    break;
                case 4:
                    // Opens a bottom sheet whose chosen index is sent straight to the device as
                    // the riding mode.
                    setIosActionSheetData(R.string.txt_indoor_cycling, R.string.txt_outdoor_cycling);
                    break;
                case 5:
                    intent = new Intent(getContext(), MilesPowerActivity.class);
                    intent.putExtra("deviceType", 11);
                    startActivity(intent);
                    break;
                case 6:
                    intent = new Intent(this, AvdSettingActivity.class);
                    intent.putExtra("typeDevice", 11);
                    startActivity(intent);
                    break;
                case 7:
                    // The update screen opens only when a newer version was found and its file is
                    // on disk; otherwise a toast is shown.
                    if (flagUpdata && mDownloadComplete) {
                        intent = new Intent(mContext, SRDfuActivity.class);
                        intent.putExtra("mDFUFilePath", mDFUFile.getAbsoluteFile());
                        intent.putExtra("deviceType", 11);
                        intent.putExtra("bleDevice", mBleDevice);
                        intent.putExtra("content", content);
                        intent.putExtra("name", milesname);
                        startActivity(intent);
                    } else {
                        toast(R.string.txt_toast_firmware_update);
                    }
                    break;
            }
        });
        mViewBinding.deviceMax30RecyclerView.setAdapter(mMenuAdapter);
        mViewBinding.deviceMax30RecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Query batch: each reply comes back as a BleDataRefresh event and is decoded in
        // parsingBytesData, so the menu values and totals fill in asynchronously.
        sendCmdToDevice(mBleDevice, BleCMDUtils.setMilerLight(0x00,0x00), true);
        sendCmdToDevice(mBleDevice, BleCMDUtils.settingAllQiTime(0x00, 0x00), true);
        sendCmdToDevice(mBleDevice, BleCMDUtils.settingAllQiLiCheng(0x00, 0x00), true);
        sendCmdToDevice(mBleDevice, BleCMDUtils.settingAllQiKalories(0x00, 0x00), true);

        //背光灯
        sendCmdToDevice(mBleDevice, BleCMDUtils.getDisLightSwitchBytes(0x00, 0x00), true);
        sendCmdToDevice(mBleDevice, BleCMDUtils.setBikeLunZhouChang(0x00, 0x01, 0x00, 0x00), true);

        sendCmdToDevice(mBleDevice, BleCMDUtils.settingRemainingSpace(), true);

        //获取版本机车型值
        sendCmdToDevice(mBleDevice, BleCMDUtils.getVersion(), true);
        sendCmdToDevice(mBleDevice, BleCMDUtils.setDevice((byte) 0x12, 0x00, 0x00), false);
    }

    //解绑
    private void unbind() {
        // Asks for confirmation, then clears the stored "Max30Mac" key, drops the device from
        // SRBluetoothManager, posts a disconnected BLEConnectRefresh for type 11 so other screens
        // can react, and closes this screen.
        new MessageDialog.Builder(this)
                .setMessage(getString(R.string.txt_sure_bind))
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        SPUtil.put(mContext, "Max30Mac", "");
                        SRBluetoothManager.getInstance(mContext).clearDeviceData(SRBluetoothManager.getInstance(mContext).srDeviceMax30);
                        BLEConnectRefresh messageEvent = new BLEConnectRefresh();
                        messageEvent.type = 11;
                        messageEvent.FlagConnectSuccess = false;
                        EventBus.getDefault().post(messageEvent);

                        finish();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }


    //底部弹窗
    private void setIosActionSheetData(int... listText) {

        // The tapped index becomes the last argument of the 0x12 0x01 command, so the order of
        // listText decides the value: with the arguments used here 0 is indoor and 1 is outdoor,
        // matching how the 0x13 0x12 reply is displayed.
        new MenuDialog.Builder(this)
                .setList(listText)
                .setListener((MenuDialog.OnListener<String>) (dialog, position, string) -> sendCmdToDevice(mBleDevice, BleCMDUtils.setDevice((byte) 0x12, 0x01, position), false))
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                .show();

    }

    /**
     * Runs on the main thread because parsing writes to views; replies for another device type or
     * MAC are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh event) {
        if (event.type == 11 && event.mac.equals(mBleDevice.getMac())) {
            parsingBytesData(event.data);
        }
    }


    /**
     * On a connection event for this device it runs off the main thread and asks for the version
     * again, which in turn repeats the server firmware check.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEvent(BLEConnectRefresh event) {
        if (event.type == 11 && event.mac.equals(mBleDevice.getMac())) {
            sendCmdToDevice(mBleDevice, BleCMDUtils.getVersion(), false);
        }
    }

    /**
     * position is a row index fixed in initData; the whole list is redrawn, not just the one row.
     */
    @SuppressLint({"StringFormatInvalid", "SetTextI18n"})
    private void updateMenuValue(int position, String newValue) {
        // 根据下标获取对应的 item
        MenuBean item = mMenuAdapter.getData().get(position);
        // 重新设置右侧标题
        item.setValue(newValue);

        mMenuAdapter.notifyDataSetChanged();
    }

    //解析数据
    private void parsingBytesData(byte[] value) {

        //设备版本
        if (value.length > 0 && (value[0] & 0xff) == 0x0C && (value[1] & 0xff) == 0x01) {
            // The version reply is read as text; the part between "V" and "-" is shown in row 7
            // and turned into an int for the server comparison.
            String strVersion = new String(value);
            LogUtil.e("当前版本strVersion = " + strVersion);
            strVersion = SRStringUtil.subString(strVersion, "V", "-");
            updateMenuValue(7, (getString(R.string.txt_current_version) + " V" + strVersion));
            int versionCode = SRStringUtil.getStringInt(strVersion);
            getServerVersion(versionCode);
        }
        //获取背光百分比
        else if (value.length > 0 && (value[0] & 0xff) == 0x13 && (value[1] & 0xff) == 0x07) {
            mPercent = value[3];
        }
        //获取灯光模式
        else if (value.length > 0 && (value[0] & 0xff) == 0x13 && (value[1] & 0xff) == 0x01) {
            // Values other than 0, 1 or 2 keep the closed label.
            mBacklightType = value[3];
            String strBacklightType = getString(R.string.txt_backlight_close);
            if (mBacklightType == 0) {
                strBacklightType = getString(R.string.txt_backlight_close);
            } else if (mBacklightType == 1) {
                strBacklightType = getString(R.string.txt_backlight_open);
            } else if (mBacklightType == 2) {
                strBacklightType = getString(R.string.txt_backlight_auto);
            }
            updateMenuValue(0, strBacklightType);
        }
        //设置总设置开关成功
        else if (value.length > 0 && (value[0] & 0xff) == 0x0B && (value[1] & 0xff) == 0x03) {
            //屏幕背光
            int backLightOpenBrightness = value[3];
            //尾灯
            int BacklightData = value[4];
        }
        //获取车的模式
        else if (value.length > 0 && (value[0] & 0xff) == 0x12 && (value[1] & 0xff) == 0x02) {
            // Byte 4 is the scene: 1 and 2 add a scene name, any other value leaves it blank.
            mCarType = value[4];
            String strCar = "";
            if (mCarType == 1) {
                strCar += getString(R.string.txt_scenes_highway);
            } else if (mCarType == 2) {
                strCar += getString(R.string.txt_sceces_mountain);
            }
            // Wheel circumference as a 16-bit big-endian value in bytes 5 and 6, with & applied
            // before |: 0x08 and 0x3C give 2108, shown as "2108mm" plus the scene name.
            mWheel = (value[5] << 8) | value[6] & 0xff;
            updateMenuValue(1, (mWheel + "mm " + strCar + ""));
        }
        //读取总时间
        else if (value.length > 0 && (value[0] & 0xff) == 0x14 && (value[1] & 0xff) == 0x01) {
            // Bytes 3 to 6 form a big-endian 32-bit total: 00 00 0E 10 gives 3600, which
            // DateUtils.formatTime turns into the displayed time.
            int a = (value[3] & 0xff) << 24 | (value[4] & 0xff) << 16 | ((value[5] & 0xff) << 8) | (value[6] & 0xff);
            LogUtil.e("时间获取成功 a = " + a + ", strTime= " + DateUtils.formatTime(a));
            mViewBinding.max30TopLayout.tvMilesSetTime.setText(DateUtils.formatTime(a));
        }
        //读取总公里数
        else if (value.length > 0 && (value[0] & 0xff) == 0x14 && (value[1] & 0xff) == 0x02) {
            int a = (value[3] & 0xff) << 24 | (value[4] & 0xff) << 16 | ((value[5] & 0xff) << 8) | (value[6] & 0xff);

            // Integer division by 1000 drops the remainder before unit conversion: 12345 becomes
            // 12.
            mViewBinding.max30TopLayout.tvMilesSetMileage.setText(UnitUtil.getUnitJuliKm(a / 1000, mUnit, 0));
        }
        //读取总卡路里
        else if (value.length > 0 && (value[0] & 0xff) == 0x14 && (value[1] & 0xff) == 0x03) {
            int a = (value[3] & 0xff) << 24 | (value[4] & 0xff) << 16 | ((value[5] & 0xff) << 8) | (value[6] & 0xff);
            LogUtil.e("读取总卡路里成功 a = " + a);
            // Divided as a double, so 12345 becomes 12.345 before formatting to two decimals.
            String kcal = StringFormatUtils.formatDecimal(a / 1000d, 2);
            mViewBinding.max30TopLayout.tvMilesSetKscal.setText(kcal);
        }
        //获取剩余容量
        else if (value.length > 0 && (value[0] & 0xff) == 0x13 && (value[1] & 0xff) == 0x0C) {
            // Byte 3 is the percentage for the progress bar and its label; bytes 4 to 7 are a
            // big-endian value passed to the unit converter for the expected-retention text.
            int percent = value[3];
            int a = (value[4] & 0xff) << 24 | (value[5] & 0xff) << 16 | ((value[6] & 0xff) << 8) | (value[7] & 0xff);
            LogUtil.e("读取剩余空间 a = " + a);
            mViewBinding.max30TopLayout.pbKmProgress.setProgress(percent);
            mViewBinding.max30TopLayout.tvMilesSetY.setText(percent + "%");
            mViewBinding.max30TopLayout.tvMilesSetNo.setText(getString(R.string.expected_retention) + " " + UnitUtil.getUnitJuliKm(a, mUnit, 1));
        }
        //获取室内外骑行方式
        else if (value.length > 0 && (value[0] & 0xff) == 0x13 && (value[1] & 0xff) == 0x12) {
            int type = value[3];
            // Any value other than 0 shows outdoor riding.
            if (type == 0) {
                updateMenuValue(4, (getString(R.string.txt_indoor_cycling)));
            } else {
                updateMenuValue(4, (getString(R.string.txt_outdoor_cycling)));
            }
        }
    }

    /**
     * Asks the server for the newest firmware in the app's language, CN when the system language
     * contains "CN" and EN otherwise, and compares its version with currentVersion.
     */
    private void getServerVersion(int currentVersion) {
        List<MenuBean> adapterData = mMenuAdapter.getData();
        String value = adapterData.get(7).getValue();

        String strlanguage = "";
        if (value.contains("EN")) {
            strlanguage = "EN";
        } else {
            strlanguage = "EN";
        }
        if (AppUtil.getLanguage().contains("CN")) {
            strlanguage = "CN";
        } else {
            strlanguage = "EN";
        }

        //status=max30
        mDisposables.add(RxHttp.get("api/account/dfusensor")
                .add("userid", userID)
                .add("status", "max30")
                .add("language", strlanguage)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    LogUtil.e("it = " + s);
                    // The response must contain content, milesurl and milesname; a missing key
                    // makes getString throw, and the error ends in the logging handler below.
                    JSONObject dataobj = new JSONObject(s);
                    content = dataobj.getString("content");
                    discoveryurl = dataobj.getString("milesurl");
                    milesname = dataobj.getString("milesname");

                    // The server version is the part of the file name between "-" and ".zip".
                    String serviceVersion = SRStringUtil.subString(milesname, "-", ".zip");
                    LogUtil.e("serviceVersion = " + serviceVersion);
                    int code = SRStringUtil.getStringInt(serviceVersion);
                    if (currentVersion < code) {
                        LogUtil.e("版本code比较,当前版本:" + currentVersion + "\t服务器版本:" + code);
                        // The file name comes from the server, so its resolved path must stay
                        // inside the dfu directory before anything is written; a name that escapes
                        // it stops the update.
                        File dfuFile = new File(CacheUtils.getSaveDir("dfu"), milesname);
                        File dfuDir = new File(String.valueOf(CacheUtils.getSaveDir("dfu")));
                        if (!isInsideDir(dfuDir, dfuFile)) {
                            LogUtil.e("invalid firmware name " + milesname);
                            return;
                        }
                        flagUpdata = true;
                        adapterData.get(7).setShowDot(true);
                        mMenuAdapter.notifyDataSetChanged();
                        mDFUFile = dfuFile;
                        LogUtil.e("mDFUFile path = " + mDFUFile.getPath());
                        // An existing file is reused without downloading again.
                        if (mDFUFile.exists() && mDFUFile.isFile()) {
                            mDownloadComplete = true;
                        } else {
                            // Downloads to a ".tmp" sibling and renames it afterwards, so a
                            // partial download never counts as complete; mDownloadComplete follows
                            // the result of the rename.
                            mDisposables.add(RxHttp.get(discoveryurl)
                                    .asDownload(mDFUFile.getAbsolutePath() + ".tmp")
                                    .subscribe(it -> {
                                        LogUtil.e("下载固件成功 " + it);
                                        mDownloadComplete = new File(it).renameTo(dfuFile);
                                    }, throwable -> LogUtil.e("下载固件失败 " + throwable.getMessage())));
                        }
                    } else {
                        // An equal or older server version clears the flag and the row's dot.
                        flagUpdata = false;
                        adapterData.get(7).setShowDot(false);
                        mMenuAdapter.notifyDataSetChanged();
                    }
                }, throwable -> LogUtil.e("throwable = " + throwable)));
    }

    /**
     * Compares canonical paths, which resolve ".." and links: "dfu/../x.zip" resolves outside dfu
     * and is rejected. The added separator stops a sibling such as "dfu2" from matching the prefix
     * "dfu".
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super cancels pending requests and downloads while the activity is
        // still intact.
        mDisposables.dispose();
        super.onDestroy();
    }
}
