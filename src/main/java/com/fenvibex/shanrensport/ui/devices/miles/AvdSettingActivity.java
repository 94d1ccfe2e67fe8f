/*
 * Builds the advanced settings screen for a BLE device whose type comes from the "typeDevice"
 * extra. For types 8 and 11 it reveals extra rows and, on load, sends the satellite-mode,
 * altitude, setDevice 0x0F and weight commands with a leading 0 and a zero value. The device's
 * replies come back as BleDataRefresh events; parsingBytesData matches them by their first two
 * bytes and fills in the rows. User edits send the same command builders with a leading 1 and the
 * chosen value through setWriteData. Two switches are also kept in SPUtil: a
 * notification-forwarding switch that starts or stops NotificationMonitorService, and a per-type
 * auto-download flag.
 */
package com.fenvibex.shanrensport.ui.devices.miles;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.notification.NotificationMonitorService;
import com.fenvibex.shanrensport.ui.activity.me.SRStravaActivity;
import com.fenvibex.shanrensport.ui.devices.PairedSensorListActivity;
import com.fenvibex.shanrensport.ui.devices.advanced.ReadDeviceDataActivity;
import com.fenvibex.shanrensport.ui.dialog.InputDialog;
import com.fenvibex.shanrensport.ui.dialog.MenuDialog;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.widget.layout.SettingBar;
import com.fenvibex.widget.view.SwitchButton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

public class AvdSettingActivity extends MyActivity {

    /**
     * Default only; initView replaces it with the "typeDevice" extra, and onMessageEvent and the
     * visibility rules branch on it.
     */
    private int typeDevice = 1;
    private BleDevice mBleDevice;

    private SettingBar sbMilesAltitude;
    private SettingBar mSatelliteModeBar;
    private SwitchButton mBuzzerSB;
    private SwitchButton mAutoDownloadSwitch;
    private SwitchButton switchButton;
    private SettingBar sbMilesWeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_avd_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with EventBus is what lets onMessageEvent receive the device's replies to
        // the commands sent in initData.
        registerEventBus();
    }

    @Override
    protected void initView() {
        typeDevice = getInt("typeDevice");
        mBleDevice = getParcelable("bleDevice");
        mSatelliteModeBar = findViewById(R.id.sb_set_satellite_mode);
        sbMilesAltitude = findViewById(R.id.sb_miles_avdset_altitude);
        mBuzzerSB = findViewById(R.id.sw_setting_key_tone);
        mAutoDownloadSwitch = findViewById(R.id.sw_setting_auto_download);
        switchButton = findViewById(R.id.switch_act_gaoji_notify);
        sbMilesWeight = findViewById(R.id.sb_set_weight);

        SettingBar sbSenor = findViewById(R.id.sb_act_avdset_senor);
        // Types 8 and 11 show the device-specific rows. The paired-sensor row is hidden for type
        // 11 and for every type outside 8 and 11, so only type 8 keeps it.
        if (typeDevice == 8 || typeDevice == 11) {
            mSatelliteModeBar.setVisibility(View.VISIBLE);
            sbMilesAltitude.setVisibility(View.VISIBLE);
            findViewById(R.id.sb_miles_auto_download).setVisibility(View.VISIBLE);
            findViewById(R.id.sb_miles_avdset_unit).setVisibility(View.VISIBLE);
            findViewById(R.id.sb_miles_key_tone).setVisibility(View.VISIBLE);
            sbMilesWeight.setVisibility(View.VISIBLE);
            if (typeDevice == 11) sbSenor.setVisibility(View.GONE);
        } else {
            sbSenor.setVisibility(View.GONE);
        }

        // These rows all route to onClick, which picks the action by view id.
        setOnClickListener(R.id.sb_act_avdset_senor,
                R.id.sb_act_avdset_read,
                R.id.sb_act_avdset_write,
                R.id.sb_act_avdset_reset,
                R.id.sb_set_satellite_mode,
                R.id.sb_miles_avdset_altitude,
                R.id.sb_miles_avdset_unit,
                R.id.sb_avdset_authorization,
                R.id.sb_set_weight
        );
    }

    @Override
    protected void initData() {
        // The switch is bound here and restored from the "openNotify" preference, default false,
        // before its listener is attached, so the restore itself triggers nothing.
        switchButton = findViewById(R.id.switch_discovery_gaoji_notify);
        switchButton.setChecked((boolean) SPUtil.get(mContext, "openNotify", false));
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // When the permission check fails, the switch flips back to off before any preference,
            // flag or service is touched.
            if (isChecked && !requestPermissions()) {
                switchButton.setChecked(false);
                return;
            }
            // The global flag always mirrors the switch, and the preference is written on both
            // branches, so the state survives restarts.
            MyApplication.startservice = isChecked;
            if (isChecked) {
                SPUtil.put(mContext, "openNotify", true);
                // openSetting either sends the user to the system screen or starts the service.
                openSetting();
            } else {
                SPUtil.put(mContext, "openNotify", false);
                mContext.stopService(new Intent(mContext, NotificationMonitorService.class));
            }
        });

        if ((typeDevice == 8 || typeDevice == 11)) {
            // set data
            setWriteData(BleCMDUtils.settingSatelliteMode(0, 0), true);
            setWriteData(BleCMDUtils.setAltitude(0, 0), true);
            setWriteData(BleCMDUtils.setDevice((byte) 0X0F, 0X0, 0), true);
            setWriteData(BleCMDUtils.setDiscoveryWeight(0, 0), true);

            // auto download data
            boolean autoDownload;
            // Type 11 reads the Max30 key and type 8 the Miles key, so each device kind keeps its
            // own auto-download setting.
            autoDownload = typeDevice == 11 ? (boolean) SPUtil.get(mContext, "AutoDownloadMax30Key", false) : (boolean) SPUtil.get(mContext, "AutoDownloadMilesKey", false);
            mAutoDownloadSwitch.setChecked(autoDownload);
            // The listener is attached after setChecked, so restoring the saved value shows no
            // toast and writes nothing.
            mAutoDownloadSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) toast(R.string.automatic_download_tips);
                if (typeDevice == 11) SPUtil.put(mContext, "AutoDownloadMax30Key", isChecked);
                else SPUtil.put(mContext, "AutoDownloadMilesKey", isChecked);
            });

            // buzzer
            mBuzzerSB.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Sends setDevice with group 0x0F, item 0x01 and value 1 for on or 0 for off,
                // immediately on each toggle.
                if (isChecked)
                    setWriteData(BleCMDUtils.setDevice((byte) 0X0F, 0X01, 0X1), false);
                else
                    setWriteData(BleCMDUtils.setDevice((byte) 0X0F, 0X01, 0X0), false);
            });
        }
    }

    public void openSetting() {
        // The service is started only when notification access is already enabled; otherwise only
        // the system listener-settings screen is opened, in a new task.
        if (!AppUtil.enabledNotification(getContext())) {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            LogUtil.e("已开启服务权限");
            mContext.startService(new Intent(mContext, NotificationMonitorService.class));
        }
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        // The intent is built for every click but used only by the read (flagRead 1) and write
        // (flagRead 2) branches.
        Intent intent = new Intent(this, ReadDeviceDataActivity.class);
        int id = view.getId();
        if (id == R.id.sb_act_avdset_read) {
            intent.putExtra("type", typeDevice);
            intent.putExtra("flagRead", 1);
            startActivity(intent);
        } else if (id == R.id.sb_act_avdset_write) {
            intent.putExtra("type", typeDevice);
            intent.putExtra("flagRead", 2);
            startActivity(intent);
        } else if (id == R.id.sb_act_avdset_reset) {
            showTipsDialog();
        } else if (id == R.id.sb_act_avdset_senor) {
            startActivity(PairedSensorListActivity.class);
        } else if (id == R.id.sb_set_satellite_mode) {
            // The menu position (0, 1 or 2) becomes the satellite mode value in
            // setIosActionSheetData.
            setIosActionSheetData(R.string.txt_satellite_mode1, R.string.txt_satellite_mode2, R.string.txt_satellite_mode3);
        } else if (id == R.id.sb_miles_avdset_altitude) {
            setAltitudeDialog(0);
        } else if (id == R.id.sb_miles_avdset_unit) {
            Intent i = new Intent(this, MilesUnitSettingActivity.class);
            i.putExtra("deviceType", typeDevice);
            i.putExtra("bleDevice", mBleDevice);
            startActivity(i);
        } else if (id == R.id.sb_avdset_authorization) {
            startActivity(SRStravaActivity.class);
        } else if (id == R.id.sb_set_weight) {
            setAltitudeDialog(1);
        }
    }

    /**
     * type 0 edits altitude and type 1 edits weight; only the title, the hint and the final write
     * differ.
     */
    private void setAltitudeDialog(int type) {
        String title = getString(R.string.txt_dis_altitude);
        String hint = getString(R.string.txt_input_altitude);
        if (type == 1) {
            title = getString(R.string.txt_weight);
            hint = getString(R.string.txt_weight);
        }
        new InputDialog.Builder(this)
                .setTitle(title)
                .setHint(hint)
                .setEtInputType(InputType.TYPE_CLASS_NUMBER)
                .setConfirm(getString(R.string.txt_ok))
                .setCancel(getString(R.string.txt_cancel))
                .setListener(new InputDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        LogUtil.e("content = " + content);
                        // Empty input shows a toast. Input that does not parse as an int, such as
                        // a value past the int range typed on the number keypad, is only logged
                        // and the dialog's result is dropped.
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
                        if (type == 0) {
                            // The altitude is sent as typed, with the same 1 prefix used for the
                            // other edits.
                            setWriteData(BleCMDUtils.setAltitude(1, number), false);
                        } else {
                            setHeight(number);
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    private void setHeight(int weight) {
        // Nothing is sent when the entry equals the stored "weight" preference.
        final int height_spref = SPUtil.getSPToInt(mContext, "weight");
        if (height_spref != weight) {
            // The server update comes first. Only on success is the value stored locally and sent
            // to the device, scaled by ten: entering 70 sends 700, which parsingBytesData divides
            // back to 70 kg. On error it is only logged.
            RxHttp.postForm("api/account/update")
                    .add("status", "account")
                    .add("userid", userID)
                    .add("weight", weight + "")
                    .asString()
                    .subscribe((s) -> {
                        LogUtil.e("修改体重成功 s = " + s);
                        SPUtil.put(mContext, "weight", weight);
                        setWriteData(BleCMDUtils.setDiscoveryWeight(1, weight * 10), false);
                    }, (error -> LogUtil.e("修改体重错误 error = " + error.getMessage())));
        }
    }

    /**
     * The varargs string ids become the menu rows, and the chosen row's index is sent as the mode.
     */
    private void setIosActionSheetData(int... args) {
        new MenuDialog.Builder(this)
                .setList(args)
                .setListener((MenuDialog.OnListener<String>) (dialog, position, string) -> setWriteData(BleCMDUtils.settingSatelliteMode(1, position), false))
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                .show();
    }

    private void showTipsDialog() {
        // Only confirming sends settingDefault; the cancel button sends nothing.
        new MessageDialog.Builder(this)
                .setMessage(getString(R.string.txt_data_message1))
                .setConfirm(getString(R.string.txt_ok))
                .setCancel(getString(R.string.txt_cancel))
                .setListener(dialog -> setWriteData(BleCMDUtils.settingDefault(), false))
                .show();
    }

    /**
     * b is passed straight through as sendCmdToDevice's third argument: true for the initial
     * commands in initData, false for user edits.
     */
    private void setWriteData(byte[] writeData, boolean b) {
        sendCmdToDevice(mBleDevice, writeData, b);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh refresh) {
        // Events are handled only when both the device type and the MAC match, so replies from
        // other connected devices are ignored; mBleDevice must be non-null here.
        if (refresh.type == typeDevice && refresh.mac.equals(mBleDevice.getMac())) {
            parsingBytesData(refresh.data);
        }
    }

    private void parsingBytesData(byte[] data) {
        // Every branch reads data[3], so replies shorter than 4 bytes are dropped; the altitude
        // and weight branches also read data[4] and additionally require more than 4 bytes.
        if (data.length < 4) return;
        byte byte0 = data[0];
        byte byte1 = data[1];
        // Reply 0x13 0x0A: data[3] of 0, 1 or 2 picks the mode label; any other value leaves the
        // label unchanged.
        if ((byte0 & 0xff) == 0X13 && (byte1 & 0xff) == 0X0A) {
            byte m = data[3];
            if (m == 0) {
                mSatelliteModeBar.setRightText(R.string.txt_satellite_mode1);
            } else if (m == 1) {
                mSatelliteModeBar.setRightText(R.string.txt_satellite_mode2);
            } else if (m == 2) {
                mSatelliteModeBar.setRightText(R.string.txt_satellite_mode3);
            }
        } else if ((byte0 & 0xff) == 0X0B && (byte1 & 0xff) == 0X03 && data.length > 4) {
            byte byte2 = data[3];
            byte byte3 = data[4];
            // Big-endian, with the high byte left signed, so the result can be negative: 0x01 0x2C
            // gives 300 m, while 0xFF 0x9C gives -256 | 156 = -100 m.
            int alti = (byte2 << 8) | (byte3 & 0xff);
            sbMilesAltitude.setRightText(alti + "m");
        } else if ((byte0 & 0xff) == 0X13 && (byte1 & 0xff) == 0X0F) {
            int buzzer = data[3];
            // A value of 1 turns the buzzer switch on; any other value turns it off.
            mBuzzerSB.setChecked(buzzer == 1);
        } else if ((byte0 & 0xff) == 0X11 && (byte1 & 0xff) == 0X01 && data.length > 4) {
            int h = data[3];
            byte byte3 = data[4];
            // Both bytes are masked, so the value is unsigned (0 to 65535) and in tenths: 0x02
            // 0xBC = 700 → "70kg". Integer division drops the tenths, so 705 also shows 70.
            int alti = ((h & 0xff) << 8) | (byte3 & 0xff);
            sbMilesWeight.setRightText(alti / 10 + "kg");
        }
    }

    private boolean requestPermissions() {
        return true;
    }
}
