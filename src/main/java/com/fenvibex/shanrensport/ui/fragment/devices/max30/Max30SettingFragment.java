/*
 * Drives the settings screen for one Max30 bluetooth device, which the code identifies as device
 * type 11. setMax30Device clears the header and menu values and then sends a batch of read
 * commands. The device's replies arrive as BleDataRefresh events, and parsingBytesData decodes
 * them into the header views and into fixed rows of the advanced menu. Two menu lists share one
 * adapter class and one switch callback, which tells them apart only by row position. Tapping a
 * row opens another activity with the cached device values, opens a dialog that writes a command,
 * or, for the firmware row, opens the upgrade screen once getServerVersion has found a newer build
 * and its file is on disk. The version reply starts the server check and the download, and a
 * reconnect event sends the version query again.
 */
package com.fenvibex.shanrensport.ui.fragment.devices.max30;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.clj.fastble.data.BleDevice;
import com.hjq.bar.TitleBar;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.MenuBean;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.common.MyBaseFragment;
import com.fenvibex.shanrensport.databinding.FragmentMax30SettingBinding;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.ui.activity.me.SRStravaActivity;
import com.fenvibex.shanrensport.ui.adapter.BaseSlideRecyclerViewAdapter;
import com.fenvibex.shanrensport.ui.adapter.CommonSettingMenuAdapter;
import com.fenvibex.shanrensport.ui.devices.SRDfuActivity;
import com.fenvibex.shanrensport.ui.devices.max30.Max30SensorListActivity;
import com.fenvibex.shanrensport.ui.devices.miles.MilesBackLightSettingActivity;
import com.fenvibex.shanrensport.ui.devices.miles.MilesCarSettingActivity;
import com.fenvibex.shanrensport.ui.devices.miles.MilesPowerActivity;
import com.fenvibex.shanrensport.ui.devices.miles.MilesShowAdvancedSettingsActivity;
import com.fenvibex.shanrensport.ui.devices.miles.MilesUnitSettingActivity;
import com.fenvibex.shanrensport.ui.dialog.InputDialog;
import com.fenvibex.shanrensport.ui.dialog.MenuDialog;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.SRStringUtil;
import com.fenvibex.shanrensport.utils.Utils;
import com.fenvibex.shanrensport.utils.ViewUtils;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * Registers itself as the switch callback of both menu adapters, so onSwitchButtonChange receives
 * toggles from either list.
 */
public class Max30SettingFragment extends MyBaseFragment<FragmentMax30SettingBinding, HomeActivity> implements
        CommonSettingMenuAdapter.SwitchButtonChangeCallback {
    /**
     * Wheel circumference decoded from the 0x12/0x02 reply and passed to the car setting screen;
     * it stays 0 until that reply arrives.
     */
    private int mWheel;
    /**
     * Car type byte taken from the same reply as mWheel.
     */
    private int mCarType;
    private BleDevice mBleDevice;
    /**
     * Value from the 0x13/0x07 reply, passed to the backlight setting screen together with
     * mBacklightType.
     */
    private int mPercent;
    /**
     * Backlight mode from the 0x13/0x01 reply; only 0, 1 and 2 get their own labels.
     */
    private int mBacklightType;
    /**
     * The release notes, download link and firmware file name below are filled from the server's
     * firmware response; content and milesname are also handed to the upgrade screen.
     */
    private String content;
    private String discoveryurl;
    /**
     * Also supplies the server version, between "-" and ".zip", and the local file name of the
     * download.
     */
    private String milesname;
    /**
     * Local target of the firmware download; it is assigned only after isInsideDir accepts the
     * file name.
     */
    private File mDFUFile;
    private CommonSettingMenuAdapter mAdvancedMenuAdapter;
    private CommonSettingMenuAdapter mBasicMenuAdapter;
    private SRDevicesBean mSrDevicesBean;
    /**
     * The firmware row opens the upgrade screen only when this flag and mDownloadComplete are both
     * true; this one turns true when the server build is newer than the device's.
     */
    private boolean flagUpdata = false;
    /**
     * Turns true once the firmware file sits at its final name, either already present or renamed
     * from a finished download.
     */
    private boolean mDownloadComplete = false;

    @Override
    protected FragmentMax30SettingBinding getViewBinding() {
        // Inflates with the fragment's context and no parent view.
        return FragmentMax30SettingBinding.inflate(LayoutInflater.from(mContext));
    }

    /**
     * Must run before any BleDataRefresh or BLEConnectRefresh event arrives, because both handlers
     * read mSrDevicesBean's MAC; it also writes to the view binding, so the view must already
     * exist.
     */
    public void setMax30Device(SRDevicesBean srDevicesBean) {
        this.mSrDevicesBean = srDevicesBean;
        this.mBleDevice = srDevicesBean.getBleDevice();

        // Blanks the header so the previous device's totals are not shown while the new replies
        // are pending.
        mViewBinding.max30TopFrLayout.tvMilesSetMileage.setText("");
        mViewBinding.max30TopFrLayout.tvMilesSetTime.setText("");
        mViewBinding.max30TopFrLayout.pbKmProgress.setProgress(0);
        mViewBinding.max30TopFrLayout.tvMilesSetKscal.setText("");
        mViewBinding.max30TopFrLayout.tvMilesSetY.setText("0%");
        mViewBinding.max30TopFrLayout.tvMilesSetNo.setText(R.string.expected_retention);

        // The adapter exists only after initData has run; when it does, the values tied to the
        // previous device are cleared in rows 0, 2, 5, 8 and 9.
        if (mAdvancedMenuAdapter != null) {
            List<MenuBean> data = mAdvancedMenuAdapter.getData();
            //体重
            data.get(0).setValue("");
            //设置车种类型、轮圆周长
            data.get(2).setValue("");
            //骑行场景
            data.get(5).setValue("");
            //设置卫星模式
            data.get(8).setValue("");
            data.get(9).setValue(""); //升级固件
            // Hides the update dot until getServerVersion decides again.
            data.get(9).setShowDot(false); //升级固件红点
            mAdvancedMenuAdapter.notifyDataSetChanged();
        }
        // Each read is answered asynchronously through onMessageEvent, so values appear in the
        // order the device replies; the 0x14 and remaining-space replies fill the header, the
        // others fill menu rows.
        sendCmdToDevice(mBleDevice, BleCMDUtils.setMilerLight(0, 0), true); //查询背光模式
        sendCmdToDevice(mBleDevice, BleCMDUtils.settingAllQiTime(0, 0), true);//读取骑行时长
        sendCmdToDevice(mBleDevice, BleCMDUtils.settingAllQiLiCheng(0, 0), true);//读取骑行里程
        sendCmdToDevice(mBleDevice, BleCMDUtils.settingAllQiKalories(0, 0), true); //骑行总卡路里
        sendCmdToDevice(mBleDevice, BleCMDUtils.getDisLightSwitchBytes(0, 0), true);
        //读取车种类型、轮圆周长
        sendCmdToDevice(mBleDevice, BleCMDUtils.setBikeLunZhouChang(0, 1, 0, 0), true);
        //读取剩余空间
        sendCmdToDevice(mBleDevice, BleCMDUtils.settingRemainingSpace(), true);
        //读取固件版本
        sendCmdToDevice(mBleDevice, BleCMDUtils.getVersion(), true);
        //读取骑行场景
        sendCmdToDevice(mBleDevice, BleCMDUtils.setDevice((byte) 0x12, 0, 0x00), true);
        //读取卫星模式
        setWriteData(BleCMDUtils.settingSatelliteMode(0, 0), true);
        // setWriteData only forwards to sendCmdToDevice with mBleDevice, so these reads go to the
        // same device as the ones above.
        setWriteData(BleCMDUtils.setAltitude(0, 0), true);   //读取海拔高度
        //读取蜂鸣器开关
        setWriteData(BleCMDUtils.setDevice((byte) 0x0f, 0, 0x00), true);
        setWriteData(BleCMDUtils.setDiscoveryWeight(0, 0), false); //读取体重
    }

    @Override
    protected void initView() {
        // Registration lets the two @Subscribe handlers below receive BLE events.
        registerEventBus();

        // typeface is inherited from the base fragment.
        mViewBinding.max30TopFrLayout.tvMilesSetMileage.setTypeface(typeface);
        mViewBinding.max30TopFrLayout.tvMilesSetTime.setTypeface(typeface);
        mViewBinding.max30TopFrLayout.tvMilesSetKscal.setTypeface(typeface);

        // The right title acts as the unbind button that onRightClick handles.
        setRightTitle(R.string.unbind);

        mViewBinding.max30TopFrLayout.milesDeviceImageView.setImageResource(R.drawable.pic_max30_setting);
    }


    @Override
    protected void initData() {
        // Row order matters: the click listener and onSwitchButtonChange choose actions by index,
        // so inserting a row shifts every later case.
        List<MenuBean> basicMenuList = new ArrayList<>();
        Utils.addMenu(basicMenuList, 1, R.drawable.ico_setting_customize, getString(R.string.txt_show_setting), "");
        Utils.addMenu(basicMenuList, 1, R.drawable.ico_setting_sensor, getString(R.string.txt_sensor_list), "");
        // Row 2 is the auto-download toggle; it has no click case and is handled through
        // onSwitchButtonChange instead.
        Utils.addMenu(basicMenuList, 2, R.drawable.ico_setting_autodownload, getString(R.string.automatic_track_download), "");
        Utils.addMenu(basicMenuList, 1, R.drawable.ico_setting_strava, getString(R.string.txt_authorization), "");

        mBasicMenuAdapter = new CommonSettingMenuAdapter(mContext, basicMenuList);
        mBasicMenuAdapter.setSwitchButtonChangeCallback(this);
        // The case numbers follow the row order built above; position 2 matches no case and does
        // nothing.
        mBasicMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0: {//customize Setting
                    Intent intent = new Intent(getContext(), MilesShowAdvancedSettingsActivity.class);
                    // 11 is the device type used for the Max30 throughout, including in the event
                    // filters and the unbind call.
                    intent.putExtra("deviceType", 11);
                    intent.putExtra("bleDevice", mBleDevice);
                    startActivity(intent);
                    break;
                }
                case 1: {//Sensor list
                    Intent intent = new Intent(getContext(), Max30SensorListActivity.class);
                    intent.putExtra("bleDevice", mBleDevice);
                    startActivity(intent);
                    break;
                }
                case 3:
                    startActivity(SRStravaActivity.class);
                    break;
            }
        });

        ViewUtils.getInstance().setRecyclerViewLinearLayoutAdapter(mContext, mViewBinding.rvMax30BasicSettings, mBasicMenuAdapter);

        // Index contract for this list: 0 weight, 2 wheel, 3 buzzer switch, 4 backlight, 5 scene,
        // 7 altitude, 8 satellite, 9 firmware; setMax30Device, parsingBytesData and
        // getServerVersion write to these indices directly.
        List<MenuBean> advancedMenuList = new ArrayList<>();
        Utils.addMenu(advancedMenuList, 1, R.drawable.ico_setting_weight, getString(R.string.txt_weight), "");
        Utils.addMenu(advancedMenuList, 1, R.drawable.ico_setting_unit, getString(R.string.set_dis_unitl), "");
        Utils.addMenu(advancedMenuList, 1, R.drawable.ico_setting_bike, getString(R.string.txt_dis_wheel), "");
        // Row 3 is the buzzer toggle, which is why onSwitchButtonChange treats position 3 as the
        // buzzer.
        Utils.addMenu(advancedMenuList, 2, R.drawable.ico_setting_beep, getString(R.string.txt_buzzer), "");
        Utils.addMenu(advancedMenuList, 1, R.drawable.ico_setting_backlight, getString(R.string.txt_dis_backlight), "");
        Utils.addMenu(advancedMenuList, 1, R.drawable.ico_setting_scenario, getString(R.string.txt_taillight_scenes), "");
        Utils.addMenu(advancedMenuList, 1, R.drawable.ico_setting_power, getString(R.string.power), "");
        Utils.addMenu(advancedMenuList, 1, R.drawable.ico_setting_elevation, getString(R.string.txt_dis_altitude), "");
        Utils.addMenu(advancedMenuList, 1, R.drawable.ico_setting_satellite, getString(R.string.satellite_mode), "");
        Utils.addMenu(advancedMenuList, 1, R.drawable.ico_setting_upgrade, getString(R.string.txt_dis_updata), "");
        Utils.addMenu(advancedMenuList, 1, R.drawable.ico_setting_reset, getString(R.string.txt_restore_factory_set), "");

        mAdvancedMenuAdapter = new CommonSettingMenuAdapter(mContext, advancedMenuList);
        mAdvancedMenuAdapter.setSwitchButtonChangeCallback(this);
        // Position 3 has no case because the buzzer is driven by its switch.
        mAdvancedMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0: {//体重
                    setAltitudeDialog(1);
                    break;
                }
                case 1: {//Unit Settings 单位设置
                    Intent intent = new Intent(mContext, MilesUnitSettingActivity.class);
                    intent.putExtra("deviceType", 11);
                    intent.putExtra("bleDevice", mBleDevice);
                    startActivity(intent);
                    break;
                }
                case 2: {//车种类型、轮圆周长
                    Intent intent = new Intent(getContext(), MilesCarSettingActivity.class);
                    intent.putExtra("deviceType", 11);
                    // mCarType and mWheel hold whatever the last 0x12/0x02 reply set, or 0 if no
                    // reply has come yet.
                    intent.putExtra("carType", mCarType);
                    intent.putExtra("wheel", mWheel);
                    intent.putExtra("bleDevice", mBleDevice);
                    startActivity(intent);
                    break;
                }
                case 4: {//Backlight settings 背光设置
                    Intent intent = new Intent(getContext(), MilesBackLightSettingActivity.class);
                    intent.putExtra("backlightType", mBacklightType);
                    intent.putExtra("deviceType", 11);
                    intent.putExtra("percent", mPercent);
                    intent.putExtra("bleDevice", mBleDevice);
                    startActivity(intent);
                    break;
                }
                case 5: {//骑行场景
                    // The order of the two labels fixes the position sent to the device: 0 for
                    // indoor and 1 for outdoor, which matches the reply decoding where 0x00 means
                    // indoor.
                    setIosActionSheetScenesData(R.string.txt_indoor_cycling, R.string.txt_outdoor_cycling);
                    break;
                }
                case 6: {//功率
                    Intent intent = new Intent(getContext(), MilesPowerActivity.class);
                    intent.putExtra("deviceType", 11);
                    intent.putExtra("bleDevice", mBleDevice);
                    startActivity(intent);
                    break;
                }
                case 7: {//海拔
                    setAltitudeDialog(0);
                    break;
                }
                case 8: {//卫星模式
                    // Positions 0, 1 and 2 of this list become the satellite mode value written to
                    // the device; the reply is labelled with the same three strings.
                    setIosActionSheetModeData(R.string.txt_satellite_mode1, R.string.txt_satellite_mode2, R.string.txt_satellite_mode3);
                    break;
                }
                case 9: {//升级固件
                    // mDFUFile is assigned before mDownloadComplete can turn true, so it is set
                    // whenever both flags are true.
                    if (flagUpdata && mDownloadComplete) {
                        //进入到升级界面
                        Intent intent = new Intent(mContext, SRDfuActivity.class);
                        // Passes the File itself as the extra, which travels as a Serializable.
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
                case 10: {//恢复出厂设置
                    showTipsDialog();
                    break;
                }
            }
        });

        ViewUtils.getInstance().setRecyclerViewLinearLayoutAdapter(mContext, mViewBinding.rvMax30AdvancedSettings, mAdvancedMenuAdapter);

        //开关状态初始化
        boolean isOpen = (Boolean) SPUtil.get(mContext, "AutoDownloadMax30Key", false);
        // Restores the toggle from SharedPreferences, defaulting to off; the key is the same one
        // onSwitchButtonChange writes.
        basicMenuList.get(2).setSwitchOpen(isOpen);
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // Back returns the host activity to the device list fragment, chosen by its name.
        getAttachActivity().switchDeviceFragment("MyDevicesFragment");
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // Reads the MAC from mSrDevicesBean, so setMax30Device must have run before the unbind
        // prompt is used.
        getAttachActivity().onUnBindTip(11, mSrDevicesBean.getDeviceMac());
    }

    @Override
    public void onSwitchButtonChange(boolean isOpen, int position) {
        // Position alone decides the action for both lists: 2 can only be the basic list's
        // auto-download row and 3 only the advanced list's buzzer row, so a new switch at either
        // index in the other list would be routed to the wrong case.
        switch (position) {
            case 2: //自动下载
                // Only stores the preference; nothing in this method starts a download.
                SPUtil.put(mContext, "AutoDownloadMax30Key", isOpen);
                if (isOpen) {
                    toast(R.string.automatic_download_tips);
                }
                break;
            case 3: //蜂鸣器开关
                if (isOpen) {
                    // Value 1 turns the buzzer on and 0 turns it off; the same 0x0f command with 0
                    // and 0 serves as the read in setMax30Device.
                    setWriteData(BleCMDUtils.setDevice((byte) 0x0f, 1, 0x01), false);
                } else {
                    setWriteData(BleCMDUtils.setDevice((byte) 0x0f, 1, 0x00), false);
                }
                break;
        }
    }

    /**
     * 设置海拔高度
     *
     * @param type 0 为海拔高度，1为体重
     */
    private void setAltitudeDialog(int type) {
        // The title and hint default to altitude text, and type 1 swaps both to the weight text.
        String title = getString(R.string.txt_dis_altitude);
        String hint = getString(R.string.txt_input_altitude);
        if (type == 1) {
            //体重
            title = getString(R.string.txt_weight);
            hint = getString(R.string.txt_weight);
        }
        new InputDialog.Builder(mContext).setTitle(title)
                .setHint(hint)
                .setEtInputType(InputType.TYPE_CLASS_NUMBER)
                .setConfirm(getString(R.string.txt_ok))
                .setCancel(getString(R.string.txt_cancel))
                .setListener(new InputDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        LogUtil.e("content = " + content);
                        // Empty input shows a toast, while non-numeric input such as "12a" is only
                        // logged and the entry is dropped without telling the user.
                        if (TextUtils.isEmpty(content)) {
                            toast(getString(R.string.txt_input_no_null));
                            return;
                        }
                        int number;
                        try {
                            number = Integer.parseInt(content);
                        } catch (NumberFormatException e) {
                            LogUtil.e("invalid number content = " + content);
                            return;
                        }
                        // Altitude is written to the device exactly as entered, while weight goes
                        // through setHeight, which updates the account first.
                        if (type == 0) { // 海拔高度
                            setWriteData(BleCMDUtils.setAltitude(1, number), false);
                        } else {
                            //输入体重
                            setHeight(number);
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                }).show();
    }

    /**
     * 恢复出厂设置
     */
    private void showTipsDialog() {
        // The reset command is sent only on confirm; cancel does nothing.
        new MessageDialog.Builder(mContext).setMessage(getString(R.string.txt_data_message1))
                .setConfirm(getString(R.string.txt_ok))
                .setCancel(getString(R.string.txt_cancel))
                .setListener(dialog -> {
                    //恢复出厂设置
                    setWriteData(BleCMDUtils.settingDefault(), false);
                }).show();
    }

    /**
     * Skips everything when the entered weight equals the cached "weight" value, so entering the
     * same number again neither calls the server nor writes to the device.
     */
    private void setHeight(int weight) {
        //与本地体重一样，就不提交
        if (SPUtil.getSPToInt(mContext, "weight") != weight) {
            // Posts the new weight with the inherited userID to the account update endpoint.
            RxHttp.postForm("api/account/update")
                    .add("status", "account")
                    .add("userid", userID)
                    .add("weight", weight + "")
                    .asString()
                    .subscribe(s -> {
                        // The device is written only after the server accepts the update: the
                        // weight is cached first, then sent times 10, so 70 goes out as 700, the
                        // same scale that the 0x11/0x01 reply is divided by.
                        LogUtil.e("修改体重成功 s = " + s);
                        SPUtil.put(mContext, "weight", weight);
                        //同步体重到设备
                        setWriteData(BleCMDUtils.setDiscoveryWeight(1, weight * 10), false);
                    }, throwable -> LogUtil.e("修改体重错误 error = " + throwable.getMessage()));
        }
    }

    /**
     * Thin wrapper that always targets mBleDevice.
     */
    private void setWriteData(byte[] bytes, boolean isService) {
        sendCmdToDevice(mBleDevice, bytes, isService);
    }

    /**
     * Runs on the main thread because parsing updates views and adapters directly; events for
     * other device types or other MACs are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh bleDataRefresh) {
        if (bleDataRefresh.type == 11 &&
                bleDataRefresh.mac.equals(mSrDevicesBean.getDeviceMac())) {
            parsingBytesData(bleDataRefresh.data);
        }
    }

    /**
     * Runs off the main thread, which works here because it only sends the version query; its
     * reply then starts the server version check again through parsingBytesData.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEvent(BLEConnectRefresh bleDataRefresh) {
        if (bleDataRefresh.type == 11 &&
                bleDataRefresh.mac.equals(mSrDevicesBean.getDeviceMac())) {
            sendCmdToDevice(mBleDevice, BleCMDUtils.getVersion(), false);
        }
    }

    /**
     * 更新菜单数据
     *
     * @param adapter CommonSettingMenuAdapter
     * @param position int
     * @param value String
     */
    private void updateMenuValue(BaseSlideRecyclerViewAdapter<MenuBean> adapter, int position, String value) {
        // notifyItemChanged redraws only this row, unlike the full refresh used in setMax30Device
        // and getServerVersion.
        List<MenuBean> menuList = adapter.getData();
        MenuBean menu = menuList.get(position);
        menu.setValue(value);
        adapter.notifyItemChanged(position);
    }

    /**
     * Byte 0 is the message group and byte 1 the sub type; most replies carry their value in byte
     * 3, and multi-byte numbers are big-endian.
     */
    private void parsingBytesData(byte[] bytes) {
        if (bytes.length > 0) {
            int mainMessageType = (bytes[0] & 0xFF); //获取字节码的第一个字节1byte
            int subMessageType = (bytes[1] & 0xFF); //获取字节码的第二个字节
            // Kept as a signed byte, so values above 0x7F read as negative wherever it is used
            // unmasked.
            byte returnValue = bytes[3];
            if (mainMessageType == 0x0c && subMessageType == 0x01) {//获取固件版本
                //设备发送的字节信息
                String strVersion = new String(bytes);
                // The whole packet is turned into text, and the part between "V" and "-" is taken
                // as the version.
                LogUtil.e("当前版本strVersion = " + strVersion);
                String strDeviceVersion = SRStringUtil.subString(strVersion, "V", "-");
                // Shows the extracted text, while its integer form is what getServerVersion
                // compares against the server build.
                updateMenuValue(mAdvancedMenuAdapter, 9, getString(R.string.txt_current_version) + " V" + strDeviceVersion);
                //转为int，方便比较大小
                int deviceVersion = SRStringUtil.getStringInt(strDeviceVersion);
                //获取服务器版本
                getServerVersion(deviceVersion);
            } else if (mainMessageType == 0x13 && subMessageType == 0x07) {
                //百分比
                mPercent = returnValue;
            } else if (mainMessageType == 0x13 && subMessageType == 0x01) {//背光设置
                mBacklightType = returnValue;
                // Starts as the closed label, so any value other than 0, 1 or 2 also shows as
                // closed.
                String value = getString(R.string.txt_backlight_close);
                if (mBacklightType == 0) {
                    value = getString(R.string.txt_backlight_close);
                } else if (mBacklightType == 1) {
                    value = getString(R.string.txt_backlight_open);
                } else if (mBacklightType == 2) {
                    value = getString(R.string.txt_backlight_auto);
                }
                //Backlight settings 背光设置
                updateMenuValue(mAdvancedMenuAdapter, 4, value);
            } else if (mainMessageType == 0x0b && subMessageType == 0x03) {  //海拔高度
                byte highByte = bytes[3];
                byte lowByte = bytes[4];
                // 高字节带符号，可表示负海拔
                int value = highByte << 8 | (lowByte & 0xFF);
                updateMenuValue(mAdvancedMenuAdapter, 7, value + "m");
            } else if (mainMessageType == 0x12 && subMessageType == 0x02) {  //车种类型、轮圆周长
                // Car type sits at byte 4 in this reply, not byte 3; only 1 and 2 get names, and
                // other values show only the circumference.
                byte carType = bytes[4];
                mCarType = carType;
                String carName = "";
                if (carType == 0x01) {
                    carName = carName + getString(R.string.txt_scenes_highway); //公路车
                } else if (carType == 0x02) {
                    carName = carName + getString(R.string.txt_sceces_mountain); //山地车
                }
                byte lunzhouHigh = bytes[5];
                byte lunzhouLow = bytes[6];
                // For example 0x08 and 0x3A give 2048 + 58 = 2106, shown as "2106mm" followed by
                // the car name.
                mWheel = lunzhouHigh << 8 | (lunzhouLow & 0xFF);
                updateMenuValue(mAdvancedMenuAdapter, 2, mWheel + "mm " + carName);
            } else if (mainMessageType == 0x14) { //骑行时长、里程、卡路里
                if (subMessageType == 0x01) { //读取骑行时长
                    byte a = bytes[4];
                    byte b = bytes[5];
                    // Bytes 3 to 6 form a big-endian number; for example 00 00 0E 10 gives 3600
                    // before DateUtils.formatTime formats it.
                    int time = (returnValue & 0xFF) << 24 | (a & 0xFF) << 16 | (b & 0xFF) << 8 | bytes[6] & 0xFF;
                    LogUtil.e("时间获取成功 a = " + time + ", strTime= "
                            + DateUtils.formatTime(time));
                    mViewBinding.max30TopFrLayout.tvMilesSetTime.setText(DateUtils.formatTime(time));
                } else if (subMessageType == 0x02) { //读取骑行里程
                    byte a = bytes[4];
                    byte b = bytes[5];
                    int mileage = (returnValue & 0xFF) << 24 | (a & 0xFF) << 16 | (b & 0xFF) << 8 | bytes[6] & 0xFF;
                    // Integer division drops the remainder before unit conversion, so 12345
                    // becomes 12; mUnit is the unit setting inherited from the base fragment.
                    mViewBinding.max30TopFrLayout.tvMilesSetMileage.setText(UnitUtil.getUnitJuliKm(mileage / 1000, mUnit, 0));
                } else if (subMessageType == 0x03) { //读取总卡路里
                    byte a = bytes[4];
                    byte b = bytes[5];
                    int kcal = (returnValue & 0xFF) << 24 | (a & 0xFF) << 16 | (b & 0xFF) << 8 | bytes[6] & 0xFF;
                    LogUtil.e("读取总卡路里成功 a = " + kcal);
                    // For example 123456 becomes 123.456 before being formatted to two decimals.
                    String strKcal = StringFormatUtils.formatDecimal(kcal / 1000d, 2);
                    mViewBinding.max30TopFrLayout.tvMilesSetKscal.setText(strKcal);
                }
            } else if (mainMessageType == 0x13 && subMessageType == 0x0c) { //剩余空间
                byte highHighByte = bytes[4];
                byte highLowByte = bytes[5];
                byte lowHighByte = bytes[6];
                byte lowLowByte = bytes[7];
                // Bytes 4 to 7 are a separate big-endian number, passed to UnitUtil with mode 1
                // for the retention text, while byte 3 is the percentage.
                int a = (highHighByte & 0xFF) << 24 | (highLowByte & 0xFF) << 16 | (lowHighByte & 0xFF) << 8 | lowLowByte & 0xFF;
                LogUtil.e("读取剩余空间 a = " + a);
                // For example a returnValue of 37 sets the bar to 37 and the label to "37%".
                mViewBinding.max30TopFrLayout.pbKmProgress.setProgress(returnValue);
                mViewBinding.max30TopFrLayout.tvMilesSetY.setText(((int) returnValue) + "%");
                String remainingSpaceMessage = getString(R.string.expected_retention) + " " + UnitUtil.getUnitJuliKm(a, mUnit, 1);
                mViewBinding.max30TopFrLayout.tvMilesSetNo.setText(remainingSpaceMessage);
            } else if (mainMessageType == 0x13 && subMessageType == 0x12) { //骑行场景
                // Only 0x00 means indoor; every other value is labelled outdoor.
                if (returnValue == 0x00) {
                    //室内骑行
                    updateMenuValue(mAdvancedMenuAdapter, 5, getString(R.string.txt_indoor_cycling));
                } else {
                    //室外骑行
                    updateMenuValue(mAdvancedMenuAdapter, 5, getString(R.string.txt_outdoor_cycling));
                }
            } else if (mainMessageType == 0x13 && subMessageType == 0x0a) { //卫星模式
                String value = "";
                // Any value other than 0 or 1 falls through to the third mode label.
                if (returnValue == 0) {
                    value = getString(R.string.txt_satellite_mode1);
                } else if (returnValue == 1) {
                    value = getString(R.string.txt_satellite_mode2);
                } else {
                    value = getString(R.string.txt_satellite_mode3);
                }
                updateMenuValue(mAdvancedMenuAdapter, 8, value);
            } else if (mainMessageType == 0x13 && subMessageType == 0x0f) {//蜂鸣器
                boolean isOpen = false;
                // Only 1 turns the switch on; the state is set directly on row 3 so the list
                // mirrors the device.
                if (returnValue == 1) {
                    isOpen = true;
                }
                MenuBean advancedConfigBean = mAdvancedMenuAdapter.getData().get(3);
                advancedConfigBean.setSwitchOpen(isOpen);
                mAdvancedMenuAdapter.notifyItemChanged(3);
            } else if (mainMessageType == 0x11 && subMessageType == 0x01) {  //体重
                // The value is an unsigned big-endian number in tenths and is integer-divided, so
                // 0x02 0xBC is 700 and shows as "70kg".
                int weight = (bytes[3] & 0xff) << 8 | (bytes[4] & 0xff);
                updateMenuValue(mAdvancedMenuAdapter, 0, weight / 10 + "kg");
            }
        }
    }

    /**
     * The resource ids become the menu entries, and the chosen position is sent as the scene value
     * with command 0x12 and a second argument of 1.
     */
    private void setIosActionSheetScenesData(int... strId) {
        new MenuDialog.Builder(mContext).setList(strId)
                .setListener((MenuDialog.OnListener<String>) (dialog, position, string) -> {
                    sendCmdToDevice(mBleDevice, BleCMDUtils.setDevice((byte) 0x12, 1, position), false);
                }).setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                .show();
    }

    /**
     * The chosen position becomes the satellite mode value written to the device.
     */
    private void setIosActionSheetModeData(int... strId) {
        new MenuDialog.Builder(mContext).setList(strId)
                .setListener((MenuDialog.OnListener<String>) (dialog, position, string) -> {
                    //设置卫星模式
                    setWriteData(BleCMDUtils.settingSatelliteMode(1, position), false);
                }).setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                .show();
    }

    /**
     * Works on row 9 of the advanced list, where the update dot is shown or hidden below; the
     * language sent is "CN" when the app language contains CN and "EN" otherwise.
     */
    private void getServerVersion(int deviceVersion) {
        List<MenuBean> advancedList = mAdvancedMenuAdapter.getData();
        String value = advancedList.get(9).getValue();
        boolean isEn = value.contains("EN");
        String language = "EN";
        if (AppUtil.getLanguage().contains("CN")) {
            isEn = false;
            language = "CN";
        }
        // Results are observed on the main thread because they update the adapter and the fields
        // that the click listener reads.
        RxHttp.get("api/account/dfusensor")
                .add("userid", userID)
                .add("status", "max30")
                .add("language", language)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    LogUtil.e("it = " + s);
                    JSONObject jsonObject = new JSONObject(s);
                    content = jsonObject.getString("content");
                    discoveryurl = jsonObject.getString("milesurl");
                    milesname = jsonObject.getString("milesname");
                    //提取版本号
                    String serviceVersion = SRStringUtil.subString(milesname, "-", ".zip");
                    LogUtil.e("serviceVersion = " + serviceVersion);
                    int intServiceVersion = SRStringUtil.getStringInt(serviceVersion);
                    // Only a strictly newer server build sets the dot; an equal or older one
                    // clears both the dot and flagUpdata.
                    if (deviceVersion < intServiceVersion) {
                        LogUtil.e("版本code比较,当前版本:" + deviceVersion +
                                "\t服务器版本:" + intServiceVersion);
                        flagUpdata = true;
                        advancedList.get(9).setShowDot(true);
                        mAdvancedMenuAdapter.notifyDataSetChanged();
                        File dfuDir = new File(String.valueOf(CacheUtils.getSaveDir("dfu")));
                        File dfuFile = new File(dfuDir, milesname);
                        // The file name comes from the server, so it is resolved against the dfu
                        // folder and refused if it lands outside; for example "../a.zip" resolves
                        // next to the folder and returns before mDFUFile is set.
                        if (!isInsideDir(dfuDir, dfuFile)) {
                            LogUtil.e("invalid firmware file name = " + milesname);
                            return;
                        }
                        mDFUFile = dfuFile;
                        LogUtil.e("mDFUFile path = " + mDFUFile.getPath());
                        // An existing regular file counts as already downloaded, so it is not
                        // fetched again.
                        if (!mDFUFile.exists() || !mDFUFile.isFile()) {
                            //下载固件
                            File tmpFile = new File(dfuFile.getAbsolutePath() + ".part");
                            // Downloads into a ".part" file and renames it only on success, so an
                            // interrupted download never sits at the name that the exists check
                            // accepts.
                            RxHttp.get(discoveryurl)
                                    .asDownload(tmpFile.getAbsolutePath())
                                    .subscribe(s1 -> {
                                        // 下载成功
                                        LogUtil.e("下载固件成功 " + s1);
                                        // mDownloadComplete is set only when the rename succeeds,
                                        // so a failed rename leaves the firmware row showing its
                                        // toast.
                                        if (tmpFile.renameTo(dfuFile)) {
                                            mDownloadComplete = true;
                                        } else {
                                            LogUtil.e("rename firmware file failed " + dfuFile.getPath());
                                        }
                                    }, throwable -> {
                                        // 下载失败
                                        LogUtil.e("下载固件失败 " + throwable.getMessage());
                                    });
                        } else {
                            mDownloadComplete = true;
                        }
                    } else {
                        flagUpdata = false;
                        advancedList.get(9).setShowDot(false);
                        mAdvancedMenuAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    LogUtil.e("throwable = " + throwable);
                });
    }

    /**
     * Compares canonical paths so ".." and links are resolved first; the separator is appended so
     * that a sibling such as "dfu2/a.zip" does not match "dfu", and an IOException here escapes
     * into the response callback.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }
}
