/*
 * Shows and edits the settings of one BLE device of type 1, and checks for and downloads newer
 * firmware for it. initData sends read commands for version, wheel circumference, altitude, unit
 * and both light switches. The replies arrive as BleDataRefresh events, and parsingBytesData
 * routes each one by its first two bytes to the matching row or switch. User edits from switches,
 * menus and input dialogs go back out as write commands. The version reply starts
 * getServerVersion, which downloads newer firmware into a cache file; the update row opens the DFU
 * screen only after flagUpdata and mDownloadComplete are both set.
 */
package com.fenvibex.shanrensport.ui.devices.discovery;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.TireBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.notification.NotificationMonitorService;
import com.fenvibex.shanrensport.srmap.mapbox.RouteActivity;
import com.fenvibex.shanrensport.ui.activity.developers.FenviBexDeveloperActivity;
import com.fenvibex.shanrensport.ui.devices.InquiryActivity;
import com.fenvibex.shanrensport.ui.devices.SRDfuActivity;
import com.fenvibex.shanrensport.ui.devices.miles.AvdSettingActivity;
import com.fenvibex.shanrensport.ui.dialog.InputDialog;
import com.fenvibex.shanrensport.ui.dialog.MenuDialog;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.SRStringUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.widget.layout.SettingBar;
import com.fenvibex.widget.view.SwitchButton;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * Handles both light switches through onCheckedChanged. Every other row is routed through onClick.
 */
public class DiscoverySettingActivity extends MyActivity implements SwitchButton.OnCheckedChangeListener{

    private SettingBar mWheelView;
    private SettingBar mAltitudeView;

    private SettingBar mLanguageView;

    private SettingBar sbMilesUpdate;

    /**
     * Set only once the firmware file exists under its final name in the dfu cache, either already
     * on disk or after the .part download was renamed; the update row checks it together with
     * flagUpdata.
     */
    private boolean mDownloadComplete = false;

    /**
     * Release notes text from the server reply, passed on to the DFU screen as the "content"
     * extra.
     */
    private String content;

    /**
     * Firmware file name from the server reply. It supplies the server version number, the cached
     * file name and the "name" extra for the DFU screen.
     */
    private String discoveryname;

    /**
     * Download URL from the server reply, fetched only when the server version is newer than the
     * local one.
     */
    private String discoveryurl;

    private SwitchButton mSwitchViewLightBack;

    private SwitchButton mSwitchViewLightHead;



    /**
     * Last "wheel" extra returned through onActivityResult.
     */
    private String wheel;

    /**
     * Cache file for the firmware. It is assigned in the same branch that sets flagUpdata, so it
     * is non-null whenever flagUpdata is true.
     */
    private File mDFUFile;

    /**
     * True when the server firmware number exceeds the local one, and reset to false when it does
     * not.
     */
    private boolean flagUpdata = false;


    /**
     * Head light and power rows, hidden when the device reports a version below 300.
     */
    private SettingBar sbHeadView;
    private SettingBar sbPowerView;

    /**
     * Navigation row, made visible only for versions of 300 and above.
     */
    private SettingBar mDiscoveryProNavigation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_setting;
    }

    @Override
    protected void initView() {

        getDevice();
        // The right title acts as the unbind action handled in onRightClick.
        setRightTitle(getString(R.string.unbind));

        sbHeadView = findViewById(R.id.sb_setting_discovery_light_head);
        sbPowerView = findViewById(R.id.sb_setting_discovery_power);
        mDiscoveryProNavigation = findViewById(R.id.sb_setting_discovery_pro_navigation);



        mSwitchViewLightBack = findViewById(R.id.sb_setting_discovery_switch_back);
        mSwitchViewLightHead = findViewById(R.id.sb_setting_discovery_switch_head);

        mSwitchViewLightBack.setOnCheckedChangeListener(this);
        mSwitchViewLightHead.setOnCheckedChangeListener(this);

        mWheelView = findViewById(R.id.sb_setting_discovery_wheel);
        mAltitudeView = findViewById(R.id.sb_setting_discovery_altitude);
        mLanguageView = findViewById(R.id.sb_setting_discovery_language);

        sbMilesUpdate = findViewById(R.id.sb_setting_discovery_update);

        // The update dot stays hidden until getServerVersion finds a newer server version.
        sbMilesUpdate.setDotViewVisibility(View.GONE);

        SettingBar mDeveloperView = findViewById(R.id.sb_setting_discovery_develpoer);

        // One onClick handles all these rows; the two switches are handled by onCheckedChanged
        // instead.
        setOnClickListener(R.id.sb_setting_discovery_light_intelligence, R.id.sb_setting_discovery_wheel,
                R.id.sb_setting_discovery_power, R.id.sb_setting_discovery_altitude,
                R.id.sb_setting_discovery_language, R.id.sb_setting_discovery_advanced,
                R.id.sb_setting_discovery_update, R.id.sb_setting_discovery_develpoer,
                R.id.sb_setting_discovery_pro_navigation);

        // The developer row appears only when the stored "Developer" flag is true; it defaults to
        // false.
        boolean Developer = (boolean) SPUtil.get(mContext, "Developer", false);
        if(Developer)
            mDeveloperView.setVisibility(View.VISIBLE);
        else
            mDeveloperView.setVisibility(View.GONE);
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // Type 1 is the same device type that both event handlers filter on.
        onUnBindTip(1,getDeviceMac());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the two onMessageEvent methods receive device replies and connection
        // changes.
        registerEventBus();
    }

    @Override
    protected void initData() {
        // The read requests below pass 0 as the first argument, while the same builders with 1 and
        // a value write the setting, as onCheckedChanged and the dialogs do. Replies arrive later
        // through onMessageEvent(BleDataRefresh), not as return values.
        mTimer = new Timer();
        //获取设备的版本
        sendCmdToDevice(mBleDevice, BleCMDUtils.getVersion(), true);

        //读取轮周长
        sendCmdToDevice(mBleDevice, BleCMDUtils.settinLunZhouChang(0, 0), true);

        //读取海拔
        sendCmdToDevice(mBleDevice, BleCMDUtils.setAltitude(0, 0), true);

        //读取单位
        sendCmdToDevice(mBleDevice, BleCMDUtils.setDiscoveryUnit(0, 0), true);

        //获取尾灯开关
        sendCmdToDevice(mBleDevice, BleCMDUtils.getDisLightSwitchBytes(0, 0), true);

        //获取前灯开关
        sendCmdToDevice(mBleDevice, BleCMDUtils.getDisLightProHeadSwitchBytes(0, 0), false);
    }

    /**
     * {@link SwitchButton.OnCheckedChangeListener}
     *
     * @param button 开关按钮对象
     * @param isChecked 是否选中
     */
    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
        // Each switch sends a write (first argument 1) with 1 for on and 0 for off.
        switch (button.getId()) {
            case R.id.sb_setting_discovery_switch_back:
                if (isChecked) {
                    sendCmdToDevice(mBleDevice, BleCMDUtils.getDisLightSwitchBytes(1, 1), false);
                } else {
                    sendCmdToDevice(mBleDevice, BleCMDUtils.getDisLightSwitchBytes(1, 0), false);
                }
                break;
            case R.id.sb_setting_discovery_switch_head:
                if (isChecked) {
                    sendCmdToDevice(mBleDevice, BleCMDUtils.getDisLightProHeadSwitchBytes(1, 1), false);
                } else {
                    sendCmdToDevice(mBleDevice, BleCMDUtils.getDisLightProHeadSwitchBytes(1, 0), false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or one that returns no data leaves every setting unchanged.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }

        wheel = data.getStringExtra("wheel");
        switch (requestCode) {
            case 0x111:
                // The label is updated before parsing, so a non-numeric value is still displayed
                // even though only the hint toast appears and nothing is sent.
                mWheelView.setRightText(wheel);
                try {
                    // For example, "2096" becomes the int 2096 and is written as the new
                    // circumference.
                    int aa = Integer.parseInt(wheel);
                    sendCmdToDevice(mBleDevice, BleCMDUtils.settinLunZhouChang(1, aa), false);

                }catch (Exception e){
                    toast(getString(R.string.txt_dis_wheel_size));
                    LogUtil.e("");
                }


                break;
            default:
                break;
        }
    }
    /**
     * {@link View.OnClickListener}
     *
     * @param view 被点击的 View 对象
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_setting_discovery_light_intelligence:
                Intent intent1 = new Intent(this, SmartLightSetActivity.class);
                intent1.putExtra("bleDevice", mBleDevice);
                startActivity(intent1);
                break;
            case R.id.sb_setting_discovery_wheel:
                // The intent is built before the menu opens. Position 0 starts InquiryActivity for
                // request 0x111 with device "Discovery", and onActivityResult handles the reply.
                // Any other position closes the menu and opens free input.
                Intent intent = new Intent(mContext, InquiryActivity.class);
                new MenuDialog.Builder(this)
                        .setList(new int[]{R.string.txt_dis_check_table, R.string.txt_dis_custom})
                        .setListener(new MenuDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, String wheel) {
                                if (position == 0) {
                                    intent.putExtra("device", "Discovery");
                                    startActivityForResult(intent, 0x111);
                                } else {
                                    dialog.dismiss();
                                    setWheelDialog();
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).setGravity(Gravity.BOTTOM)
                        .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                        .show();
                break;
            case R.id.sb_setting_discovery_power:
                Intent PowerIntent = new Intent(this, PowerSettingActivity.class);
                PowerIntent.putExtra("bleDevice", mBleDevice);
                startActivity(PowerIntent);
                break;
            case R.id.sb_setting_discovery_altitude:
                setAltitudeDialog();
                break;
            case R.id.sb_setting_discovery_language:
                new MenuDialog.Builder(this)
                        .setList(new int[]{R.string.txt_unit_ch, R.string.txt_unit_en})
                        .setListener(new MenuDialog.OnListener<String>() {

                            @Override
                            public void onSelected(BaseDialog dialog, int position, String data) {
                                mLanguageView.setRightText(data);
                                String English = getString(R.string.txt_unit_en);
                                // Matching is done on the displayed label text. The English label
                                // sends 1 and any other choice sends 0, which is the same mapping
                                // parsingBytesData uses when it reads the unit back.
                                if(data.equals(English))
                                    sendCmdToDevice(mBleDevice, BleCMDUtils.setDiscoveryUnit(1, 1), false);
                                else
                                    sendCmdToDevice(mBleDevice, BleCMDUtils.setDiscoveryUnit(1, 0), false);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).setGravity(Gravity.BOTTOM)
                        .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                        .show();
                break;
            case R.id.sb_setting_discovery_advanced:
                Intent intent1_ = new Intent(this, AvdSettingActivity.class);
                intent1_.putExtra("typeDevice", 1);
                intent1_.putExtra("bleDevice", mBleDevice);
                startActivity(intent1_);
                break;
            case R.id.sb_setting_discovery_update:

                // Both conditions are needed. If a newer version was found but the download has
                // not yet finished or its rename failed, this branch still only shows the toast.
                if (!flagUpdata || !mDownloadComplete) {
                    toast(R.string.txt_toast_firmware_update);
                } else {
                    Intent intent_update = new Intent(mContext, SRDfuActivity.class);
                    // The File object itself travels as a Serializable extra, not as a path
                    // string.
                    intent_update.putExtra("mDFUFilePath", mDFUFile.getAbsoluteFile());
                    intent_update.putExtra("deviceType", 1);
                    intent_update.putExtra("bleDevice", mBleDevice);
                    intent_update.putExtra("content", content);
                    intent_update.putExtra("name", discoveryname);
                    startActivity(intent_update);
                }

                break;

            case R.id.sb_setting_discovery_develpoer:
                startActivity(FenviBexDeveloperActivity.class);
                break;
            case R.id.sb_setting_discovery_pro_navigation:
                // The route screen opens here only when the permission result is already true at
                // the moment requestPermissions returns.
                boolean hasPermissions = requestPermissions();
                if(hasPermissions){
                    Intent intentRouteActivity = new Intent(this, RouteActivity.class);
                    intentRouteActivity.putExtra("bleDevice", mBleDevice);
                    startActivity(intentRouteActivity);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Requests READ_PHONE_STATE and returns whatever grant state the callback has written by the
     * time the request call returns.
     */
    private boolean requestPermissions() {
        // The array lets the anonymous callback write a result that this method can return. Its
        // second element marks that the method has returned, so a later grant opens the route.
        boolean[] hasPermissions = {false, false};
        XXPermissions.with(this)
                .permission("android.permission.READ_PHONE_STATE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted. A partial
                        // grant is treated as a refusal.
                        if (all) {
                            hasPermissions[0] = true;
                            if (hasPermissions[1]) {
                                Intent intentRouteActivity = new Intent(DiscoverySettingActivity.this, RouteActivity.class);
                                intentRouteActivity.putExtra("bleDevice", mBleDevice);
                                startActivity(intentRouteActivity);
                            }
                        } else {
                            toast(R.string.permissions_not);
                            hasPermissions[0] = false;
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        hasPermissions[0] = false;
                        // never marks a permanent denial. In that case the only remaining path is
                        // the system permission page.
                        if (never) {
                            toast(R.string.denied_permission);
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(getContext());
                        } else {
                            toast(R.string.permissions_fail);
                        }
                    }
                });

        // Set after request(), so a callback that runs later sees that the caller has already
        // returned.
        hasPermissions[1] = true;
        return hasPermissions[0];
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh bleDataRefresh) {
        // Replies from other device types, or from a different MAC address, are ignored.
        if(bleDataRefresh.type==1&&bleDataRefresh.mac.equals(getDeviceMac())){
            parsingBytesData(bleDataRefresh.data);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEvent(BLEConnectRefresh mBLEConnectRefresh) {
        // On a reconnect of this device, asking for the version again refreshes the version text,
        // the row visibility and the server check. This handler runs off the main thread.
        if(mBLEConnectRefresh.type==1&&mBLEConnectRefresh.mac.equals(getDeviceMac())){
            //获取设备的版本
            sendCmdToDevice(mBleDevice, BleCMDUtils.getVersion(), false);
        }
    }

    /**
     * Routes each reply by its first byte together with its second byte. Payload bytes start at
     * index 3.
     */
    private void parsingBytesData(byte[] resp) {
        int respLength = resp.length;
        if (respLength > 0) {
            // Masking makes the bytes unsigned, so for example 0x0c compares as 12 and not as a
            // negative value.
            int frist = resp[0] & 0xff;
            int secound = resp[1] & 0xff;
            if (0x0c == frist && 0x01 == secound){
                // The whole reply is decoded as text, and the version number is taken from between
                // "V" and "-".
                String strVersion = new String(resp);
                LogUtil.e("strVersion = " + strVersion);
                String xx = SRStringUtil.subString(strVersion, "V", "-");
                // The text is set before getServerVersion runs, because that method reads this row
                // to pick the language.
                sbMilesUpdate.setRightText(getString(R.string.txt_current_version) + " V" + xx);
                int releaseVersionInt = SRStringUtil.getStringInt(xx);

                // Versions from 300 on, the pro firmware, show the navigation, head light and power
                // rows. Otherwise only the head light and power rows are hidden, and navigation
                // keeps its layout visibility.
                if(releaseVersionInt>=300){//pro
                    mDiscoveryProNavigation.setVisibility(View.VISIBLE);
                    sbHeadView.setVisibility(View.VISIBLE);
                    sbPowerView.setVisibility(View.VISIBLE);
                } else {//普通
                    sbHeadView.setVisibility(View.GONE);
                    sbPowerView.setVisibility(View.GONE);
                }

                getServerVersion(releaseVersionInt);
                // The local version is stored under "DiscoveryisConnect" for other screens to
                // read.
                SPUtil.put(mContext,"DiscoveryisConnect","DiscoverylocalVersionInt",releaseVersionInt);
            }else if(0x12 == frist && 0x01 == secound){
                //读取设备轮周长
                int a = (resp[3] & 0xff) << 8 | (resp[4] & 0xff);
                // The circumference is big-endian and unsigned in bytes 3 and 4. For example, 0x08
                // and 0x30 give 2048+48 = 2096 mm.
                LogUtil.e("读取轮径成功 a = " + a);
                mWheelView.setRightText(a+"mm");
                SPUtil.put(mContext, "DiscoveryisConnect", "lunZhouChang",a);
            }else if(0x0b == frist && 0x03 == secound){
                LogUtil.e("海拔校准 w---");
                // 高字节按有符号处理
                int temp = resp[3] << 8 | (resp[4] & 0xff);
                // For example, bytes 0xFF and 0x9C give -256|156 = -100 m, and bytes 0x01 and 0xF4
                // give 500 m.
                SPUtil.put(mContext, "DiscoveryisConnect", "Altitude", temp);
                mAltitudeView.setRightText(temp+"m");
            }else if(0x11 == frist && 0x03==secound){
                // A value of 1 shows the txt_unit_en label; any other value shows txt_unit_ch.
                int unit = resp[3];
                LogUtil.e("unit = " + unit);
                if(unit==1)
                    mLanguageView.setRightText(getString(R.string.txt_unit_en));
                else
                    mLanguageView.setRightText(getString(R.string.txt_unit_ch));

            }else if(0x13 == frist && 0x01 == secound){
                //获取尾灯开关
                int BLK_sta = resp[3];
                LogUtil.e("BLK_sta = " + BLK_sta);
                // The tail light switch is checked only when byte 3 is exactly 1.
                mSwitchViewLightBack.setChecked(BLK_sta==1);
            }else if(0x13==frist&&0x06==secound){
                //获取前灯开关
                int Light_speed_mode = resp[3];
                LogUtil.e("Light_speed_mode = " + Light_speed_mode);
                // The head light switch is checked only when byte 3 is exactly 1.
                mSwitchViewLightHead.setChecked(Light_speed_mode==1);
            }

        }
    }

    /**
     * Free-text entry for the wheel circumference, which the wheel menu opens at its second
     * position.
     */
    private void setWheelDialog() {
        new InputDialog.Builder(this)
                .setTitle(getString(R.string.txt_dis_wheel))
                .setHint(getString(R.string.txt_dis_wheel_size))
                .setConfirm(getString(R.string.txt_ok))
                .setCancel(getString(R.string.txt_cancel))
                .setListener(new InputDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        LogUtil.e("content = " + content);
                        // Empty input is rejected with a toast, and the dialog's result is
                        // dropped.
                        if (TextUtils.isEmpty(content)) {
                            toast(getString(R.string.txt_input_no_null));
                            return;
                        }
                        // The text is shown once it parses. If parsing fails, only the hint toast
                        // appears and no command is sent.
                        try {
                            int aa = Integer.parseInt(content);
                            mWheelView.setRightText(content);
                            sendCmdToDevice(mBleDevice, BleCMDUtils.settinLunZhouChang(1, aa), false);

                        }catch (Exception e){
                            toast(getString(R.string.txt_dis_wheel_size));
                            LogUtil.e("");
                        }

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    /**
     * Number-only entry for the altitude calibration value, which is sent as a write command.
     */
    private void setAltitudeDialog() {
        new InputDialog.Builder(this)
                .setTitle(getString(R.string.txt_dis_altitude))
                .setHint(getString(R.string.txt_input_altitude))
                .setEtInputType(InputType.TYPE_CLASS_NUMBER)
                .setConfirm(getString(R.string.txt_ok))
                .setCancel(getString(R.string.txt_cancel))
                .setListener(new InputDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        LogUtil.e("content = " + content);
                        if (TextUtils.isEmpty(content)) {
                            toast(getString(R.string.txt_input_no_null));
                            return;
                        }
                        // The label shows the typed text even when a clamped value is the one
                        // actually sent.
                        mAltitudeView.setRightText(content + "m");
                        int altitude;
                        try {
                            altitude = Integer.parseInt(content);
                        } catch (NumberFormatException e) {
                            // Text that does not parse, such as a value too large for an int, is
                            // sent as 32767, the largest signed 16-bit value. That matches the
                            // signed two-byte altitude the device reports.
                            altitude = 32767;
                        }
                        // For example, 40000 is sent as 32767. Only the upper bound is limited
                        // here.
                        if (altitude > 32767)
                            altitude = 32767;
                        sendCmdToDevice(mBleDevice, BleCMDUtils.setAltitude(1, altitude), false);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    /**
     * 读取轮胎数据并显示列表
     */
    private void getTireDataShowDialog() {
        // Loads the bundled tire.txt asset as a JSON array of TireBean and lists its entries in a
        // menu.
        AssetManager assetManager = mContext.getAssets();
        try {
            InputStream inputStream = assetManager.open("tire.txt");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

            StringBuffer stringBuffer = new StringBuffer();
            String lineText;
            // Lines are joined with no separator, so the JSON must stay valid when its line breaks
            // are removed.
            while ((lineText = bufferedReader.readLine()) != null) {
                stringBuffer.append(lineText);
            }
            String tireStr = stringBuffer.toString();
            Gson gson = new Gson();
            List<TireBean> data1 = gson.fromJson(tireStr, new TypeToken<ArrayList<TireBean>>() {
            }.getType());
            inputStream.close();

            List<String> data2 = new ArrayList<>();
            for (int i = 0; i < data1.size(); i++) {
                TireBean tireBean = data1.get(i);
                // Length is right-aligned and name left-aligned, each to 12 characters. For
                // example, length "2096" becomes eight spaces followed by 2096.
                String a = String.format("%12s", tireBean.getLength());
                String b = String.format("%-12s", tireBean.getName());
                data2.add(a + "   " + b);
            }
            new MenuDialog.Builder(this)
                    .setGravity(Gravity.CENTER)
                    .setList(data2)
                    .setListener(new MenuDialog.OnListener<String>() {

                        @Override
                        public void onSelected(BaseDialog dialog, int position, String data) {
                            // Choosing an entry only toasts and logs its position and text;
                            // nothing is sent to the device.
                            toast("位置：" + position + "，文本：" + data);
                            LogUtil.e("位置：" + position + "，文本：" + data);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();

        } catch (IOException e) {
            // A read failure is only printed, and no dialog is shown.
            e.printStackTrace();
        }
    }


    private void getServerVersion(int localVersion) {
        // This reads the version row that parsingBytesData filled just before the call; if its
        // text contains "EN", the EN language is requested.
        String strDeviceNumber = sbMilesUpdate.getRightText().toString();
        String deviceName = "discovery";
        //当前版本为pro版
        if(localVersion>=300)
            deviceName = "discoverypro";
        String language = "CN";
        if(strDeviceNumber.contains("EN"))
            language = "EN";
        //获取服务器版本信息
        RxHttp.get("api/account/dfusensor")
                .add("userid", userID)
                .add("status", deviceName)
                .add("language", language)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    LogUtil.e("it = " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when a key is missing, so a reply without all three fields
                    // never reaches the version comparison.
                    content = jsonObject.getString("content");
                    discoveryurl = jsonObject.getString("discoveryurl");

                    discoveryname = jsonObject.getString("discoveryname");
                    // The server version is the text between "V" and ".zip" in the file name. For
                    // example, a name ending "V302.zip" gives 302, and 302 beats a local 301.
                    String version = SRStringUtil.subString(discoveryname, "V", ".zip");
                    LogUtil.e("serviceVersion = " + version);
                    int serviceVersion = SRStringUtil.getStringInt(version);
                    if (localVersion<serviceVersion) {

                        // A name that fails the check stops the update here, so flagUpdata stays
                        // unchanged and the dot is not shown.
                        if (!isPlainFileName(discoveryname)) {
                            LogUtil.e("invalid firmware name = " + discoveryname);
                            return;
                        }
                        flagUpdata = true;
                        sbMilesUpdate.setDotViewVisibility(View.VISIBLE);
                        //下载
                        mDFUFile = new File(CacheUtils.getSaveDir("dfu"), discoveryname);
                        LogUtil.e("mDFUFile path = " + mDFUFile.getPath());
                        if (mDFUFile.exists() && mDFUFile.isFile()) {
                            mDownloadComplete = true;
                        } else {
                            File dfuFile = mDFUFile;
                            // Downloading into a separate .part file means the exists check above
                            // only ever sees a file that finished downloading and was renamed.
                            File partFile = new File(dfuFile.getPath() + ".part");
                            RxHttp.get(discoveryurl)
                                    .asDownload(partFile.getAbsolutePath())
                                    .subscribe(s -> {
                                        LogUtil.e("下载固件成功 " + s);
                                        // If the rename fails, mDownloadComplete stays false and
                                        // the update row keeps showing the toast.
                                        if (partFile.renameTo(dfuFile)) {
                                            mDownloadComplete = true;
                                        }
                                    }, throwable -> {
                                        LogUtil.e("下载固件失败 " + throwable.getMessage());
                                    });
                        }

                    }else{
                        // When no newer version is found, the dot is hidden and the update row is
                        // blocked.
                        flagUpdata = false;
                        sbMilesUpdate.setDotViewVisibility(View.GONE);
                    }
                }, throwable -> {
                    LogUtil.e("throwable = " + throwable);
                });
    }

    /**
     * True only for a non-empty name with no directory part that is not "." or "..". For example,
     * "fw.zip" passes and "x/fw.zip" fails, so the firmware file always lands directly inside the
     * dfu cache folder.
     */
    private static boolean isPlainFileName(String name) {
        return !TextUtils.isEmpty(name)
                && name.equals(new File(name).getName())
                && !".".equals(name)
                && !"..".equals(name);
    }

    /**
     * Confirmation dialog that unbinds the device. It cannot be dismissed by tapping outside, and
     * confirming is the only path that changes any state.
     */
    private void showUnBing(){
        new MessageDialog.Builder(this)
                .setMessage(getString(R.string.txt_sure_bind))
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Clears the stored MAC and the notification flag before the device data
                        // is cleared and the notification service is stopped.
                        SPUtil.put(mContext,"DiscoveryisConnect","DiscoveryMac","");
                        SPUtil.put(mContext,"openNotify",false);
                        SRBluetoothManager.getInstance(mContext).clearDeviceData(SRBluetoothManager.getInstance(mContext).srDeviceDiscovery);
                        mContext.stopService(new Intent(mContext, NotificationMonitorService.class));
                        // A type 1 event with FlagConnectSuccess false tells subscribers that this
                        // device is no longer connected.
                        BLEConnectRefresh mBLEConnectRefresh = new BLEConnectRefresh();
                        mBLEConnectRefresh.type=1;
                        mBLEConnectRefresh.FlagConnectSuccess=false;
                        EventBus.getDefault().post(mBLEConnectRefresh);

                        // The screen closes only after all cleanup steps and the event post are
                        // done.
                        finish();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                }).show();
    }

}
