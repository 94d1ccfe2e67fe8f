/*
 * Reads and edits the settings of a type 7 taillight over BLE and checks the server for newer
 * firmware. initData sends a version request and the settings query {0x31,0x0b,0x00}. Replies
 * arrive as BleDataRefresh events, and analysisTaillightData decodes them into the colour swatches
 * and the flash, scene, team, brightness, sleep and version rows. It also keeps currColor and
 * timeSleep, which are passed to the sub-screens this activity opens. A version reply starts
 * getServerVersion, whose result sets flagUpdata and mDownloadComplete; both must be true before
 * the update row opens the DFU screen. A reconnect event for the same device sends both queries
 * again.
 */
package com.fenvibex.shanrensport.ui.devices.taillight;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.hjq.bar.TitleBar;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.devices.SRDfuActivity;
import com.fenvibex.shanrensport.ui.dialog.MenuDialog;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.SRStringUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.widget.layout.SettingBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class TaillightSettingActivity extends MyActivity {

    /**
     * tvColorBg and tvRAZBG always receive the same decoded colour; tvBatt shows the battery as a
     * percentage.
     */
    private TextView tvColorBg, tvRAZBG, tvBatt;//颜色背景
    private SettingBar sbMilesUpdata, sbFlashingView, sbScenesView, sbTeanView, sbBrightnessView, sbSleepView;//版本升级

    /**
     * Replaced in initData by the taillight mode string array; flash-mode ids from the device
     * index into it, and ids outside its length are skipped.
     */
    private String[] strMode = new String[11];//闪灯模式
    /**
     * ARGB colour last decoded from the device, passed to the colour screen as its starting value.
     */
    private int currColor = 0;
    /**
     * Sleep time in seconds as last decoded from the device, passed to the sleep-time screen.
     */
    private int timeSleep = 0;

    /**
     * Held in a field so the reconnect handler can resend the same settings query.
     */
    private byte[] mGetAllCmd;

    /**
     * True only when the server's firmware number is greater than the device's.
     */
    private boolean flagUpdata = false;

    private String content;
    private String downloadurl, name;
    private File mDFUFile;
    /**
     * Set when the firmware file exists under its final name; together with flagUpdata it gates
     * opening the DFU screen.
     */
    private boolean mDownloadComplete = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taillight_setting;
    }

    @Override
    protected void initView() {
        setRightTitle(getString(R.string.txt_unbind));

        getDevice();

        tvColorBg = (TextView) findViewById(R.id.tv_act_taillight_color_bg);
        sbMilesUpdata = (SettingBar) findViewById(R.id.sb_act_taillight_updata);
        tvBatt = (TextView) findViewById(R.id.tv_taillight_batt);
        tvRAZBG = (TextView) findViewById(R.id.tv_taillight_raz_bg);
        sbFlashingView = (SettingBar) findViewById(R.id.sb_act_taillight_flashing);
        sbScenesView = (SettingBar) findViewById(R.id.sb_act_taillight_scenes);
        sbTeanView = (SettingBar) findViewById(R.id.sb_act_taillight_tean);
        sbBrightnessView = (SettingBar) findViewById(R.id.sb_act_taillight_brightness);
        sbSleepView = (SettingBar) findViewById(R.id.sb_act_taillight_sleep);

        // Every listed row goes through onClick, which first rejects clicks while the device is
        // disconnected.
        setOnClickListener(R.id.sb_act_taillight_color_bg,
                R.id.sb_act_taillight_flashing,
                R.id.sb_act_taillight_scenes,
                R.id.sb_act_taillight_brightness,
                R.id.sb_act_taillight_sleep,
                R.id.sb_act_taillight_reset,
                R.id.sb_act_taillight_updata,
                R.id.sb_act_taillight_tean
                );

        // Kept hidden until getServerVersion finds newer firmware.
        sbMilesUpdata.setDotViewVisibility(View.GONE);
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // 7 is the device type this screen checks for in its events and passes in its intents.
        onUnBindTip(7, getDeviceMac());
    }

    @Override
    protected void initData() {
        // After this, the array's length is the upper bound used when mapping flash-mode ids.
        strMode = getResources().getStringArray(R.array.taillgiht_mode);

        mGetAllCmd = new byte[]{0x31, 0x0b, 0x00};

        // The version reply is what triggers the server firmware check.
        sendCmdToDevice(mBleDevice, BleCMDUtils.getVersion(), true);
        sendCmdToDevice(mBleDevice, mGetAllCmd, false);

        // Shows the last stored battery level, or 100 if none is stored, until the device reports
        // a fresh value.
        int battery = (int) SPUtil.get(mContext, "taillightconfig", "taillightBatt", 100);
        tvBatt.setText((battery) + "%");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this registration, neither the BLE data handler nor the reconnect handler
        // receives events.
        registerEventBus();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // A disconnected device blocks every row, including reset and firmware update.
        if (!BleManager.getInstance().isConnected(mBleDevice)) {
            toast(R.string.txt_please_connect_device);
            return;
        }

        switch (v.getId()) {
            case R.id.sb_act_taillight_color_bg:
                Intent intent = new Intent(mContext, TaillightColorActivity.class);
                intent.putExtra("bleDevice", mBleDevice);
                // Lets the colour screen start from the colour last reported by the device.
                intent.putExtra("currColor", currColor);
                startActivity(intent);
                break;
            case R.id.sb_act_taillight_flashing:
                Intent intent1 = new Intent(mContext, TaillightFlashModeActivity.class);
                intent1.putExtra("bleDevice", mBleDevice);
                startActivity(intent1);
                break;
            case R.id.sb_act_taillight_scenes:
                Intent intent2 = new Intent(mContext, TaillightScenesActivity.class);
                intent2.putExtra("bleDevice", mBleDevice);
                startActivity(intent2);
                break;
            case R.id.sb_act_taillight_tean:
                Intent intent3 = new Intent(mContext, TaillightTeanActivity.class);
                intent3.putExtra("bleDevice", mBleDevice);
                startActivity(intent3);
                break;
            case R.id.sb_act_taillight_brightness:
                List<String> strings = new ArrayList<>();
                strings.add(getString(R.string.txt_eye_protection));
                strings.add(getString(R.string.txt_normallight));
                strings.add(getString(R.string.txt_highlight));

                MenuDialog.Builder builder = new MenuDialog.Builder(TaillightSettingActivity.this)
                        .setGravity(Gravity.CENTER)
                        .setCancel(R.string.txt_cancel)
                        .setList(strings);
                // A new array is built on each click; byte 3 is set to the chosen index (0 eye
                // protection, 1 normal, 2 high), the same values the 0x0a reply decodes.
                byte[] cmd = new byte[]{0x31, 0x0a, 0x01, 0x00};
                builder.setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        switch (position) {
                            case 0:
                                cmd[3] = 0;
                                break;
                            case 1:
                                cmd[3] = 1;
                                break;
                            case 2:
                                cmd[3] = 2;
                                break;
                        }
                        // The row text is not changed here; it updates when the device's 0x31 0x0a
                        // reply is parsed.
                        sendCmdToDevice(mBleDevice, cmd, false);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                        .show();
                break;
            case R.id.sb_act_taillight_sleep:
                Intent intent4 = new Intent(mContext, TaillightSleepTimeActivity.class);
                intent4.putExtra("timeSleep", timeSleep);
                intent4.putExtra("bleDevice", mBleDevice);
                startActivity(intent4);
                break;
            case R.id.sb_act_taillight_reset:

                new MessageDialog.Builder(getActivity())
                        .setMessage(getString(R.string.txt_reset_tips))
                        .setConfirm(getString(R.string.txt_ok))
                        .setCancel(getString(R.string.txt_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // The reset toast is shown only when the device answers with 0x31
                                // 0x07.
                                sendCmdToDevice(mBleDevice, BleCMDUtils.setRest(), false);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();

                break;
            case R.id.sb_act_taillight_updata:
                // Requires both a newer server version and the firmware file fully present;
                // otherwise only a toast is shown.
                if (flagUpdata && mDownloadComplete) {
                    Intent i = new Intent(mContext, SRDfuActivity.class);
                    i.putExtra("mDFUFilePath", mDFUFile.getAbsoluteFile());
                    i.putExtra("deviceType", 7);
                    i.putExtra("bleDevice", mBleDevice);
                    i.putExtra("content", content);
                    i.putExtra("name", name);
                    startActivity(i);
                } else {
                    toast(R.string.txt_toast_firmware_update);

                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleDataRefresh event) {
        // Events for other devices are dropped before any parsing.
        if (!event.mac.equals(getDeviceMac())) return;

        // Only type 7 frames go to the taillight parser.
        if (event.type == 7) {
            analysisTaillightData(event.data);
        }
        // A battery event carries the percentage in its first byte; for example {0x55} shows 85%.
        if (event.value == 100 && event.data != null && event.data.length > 0) {
            tvBatt.setText((int) event.data[0] + "%");
        }
    }

    /**
     * Re-reads the version and all settings once this taillight reconnects.
     *
     * @param refresh
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEvent(BLEConnectRefresh refresh) {
        // Runs on a background thread, so only commands are sent here and no views are touched.
        if (refresh.type == 7 &&
                refresh.mac.equals(getDeviceMac())) {
            sendCmdToDevice(mBleDevice, BleCMDUtils.getVersion(), true);
            sendCmdToDevice(mBleDevice, mGetAllCmd, false);
        }
    }

    /**
     * Parses data sent by the taillight and updates the views.
     *
     * @param data
     */
    private void analysisTaillightData(byte[] data) {
        // Frames shorter than two bytes are ignored; byte 0 is the command type and byte 1 the
        // command value.
        if (data.length > 1) {
            int cmdType = data[0] & 0xFF;
            int cmdValue = data[1] & 0xFF;

            // A full settings reply: byte 2 selects which of two layouts the rest of the frame
            // uses.
            if (cmdType == 0x31 && cmdValue == 0x0b && data.length > 2) {
                int modeType = data[2] & 0xFF;
                // In layout 1, bytes 3 to 5 are red, green and blue, byte 7 is the number of mode
                // ids, and the ids start at byte 8. For example, {0x31,0x0b,0x01,0xFF,0,0,x,2,0,3}
                // gives red plus strMode[0] and strMode[3].
                if (modeType == 1 && data.length > 7) {
                    int color = Color.argb(0xFF, (data[3] & 0xFF), (data[4] & 0xFF), (data[5] & 0xFF));
                    tvColorBg.setBackgroundColor(color);
                    tvRAZBG.setBackgroundColor(color);
                    currColor = color;

                    StringBuilder strBuidlder = new StringBuilder();
                    // Reads the number of ids given in byte 7; positions past the end of the frame
                    // are skipped.
                    for (int i = 8; i < (8 + data[7]); i++) {
                        if (i < data.length) {
                            if (data[i] >= 0 && data[i] < strMode.length) {
                                strBuidlder.append(strMode[data[i]] + " ");
                            }
                        }
                    }
                    String strMode = strBuidlder.toString();
                    LogUtil.e("strMode = " + strMode);
                    sbFlashingView.setRightText(strMode);
                } else if (modeType == 2 && data.length > 9) {
                    // scene
                    int mode = data[3] & 0xff;
                    // Scene values other than 0 to 3 leave the row unchanged.
                    switch (mode) {
                        case 0:
                            sbScenesView.setRightText(R.string.txt_sceces_mountain);
                            break;
                        case 1:
                            sbScenesView.setRightText(getString(R.string.txt_scenes_highway));
                            break;
                        case 2:
                            sbScenesView.setRightText(getString(R.string.txt_scenes_helment));
                            break;
                        case 3:
                            sbScenesView.setRightText(getString(R.string.txt_scenes_headlight));
                            break;
                    }
                    // team password, 0xFFFF means open to all
                    int teanpwd = (data[5] & 0xFF);
                    // Big-endian 16-bit value; for example, bytes 0x12, 0x34 give 0x1234 = 4660.
                    teanpwd = (teanpwd << 8) | (data[6] & 0xFF);

                    LogUtil.e("teanpwd = " + teanpwd);

                    // Stores openffff as 0 when the team is open; otherwise stores 1 and saves the
                    // password as a decimal string.
                    if (teanpwd == 0xFFFF) {
                        sbTeanView.setRightText(getString(R.string.txt_tean_all));
                        SPUtil.put(mContext, "taillightconfig", "openffff", 0);
                    } else {
                        sbTeanView.setRightText(getString(R.string.txt_tean_pwd));
                        SPUtil.put(mContext, "taillightconfig", "openffff", 1);
                        SPUtil.put(mContext, "taillightconfig", "teanpwd", teanpwd + "");
                    }

                    // sleep time in seconds
                    int time3 = (data[7] & 0xFF);
                    // Bytes 7 and 8 form big-endian seconds; for example, 0x01, 0x2C gives 256 +
                    // 44 = 300 seconds, which is 300/60.0 = 5.0 minutes before formatting.
                    time3 = (time3 << 8);
                    int time4 = (data[8] & 0xFF);
                    timeSleep = time3 + time4;
                    String strSeleepTime = StringFormatUtils.getDoubleOne(timeSleep / 60.0);
                    LogUtil.e("time3 = " + time3 + ",time4 = " + time4 + ",strSeleepTime = " + strSeleepTime);
                    sbSleepView.setRightText(strSeleepTime + getString(R.string.txt_minute));

                    // brightness
                    int brightness = data[9] & 0xFF;
                    // 0 maps to eye protection and 1 to normal; any other value shows high.
                    if (brightness == 0) {
                        sbBrightnessView.setRightText(getResources().getString(R.string.txt_eye_protection));
                    } else if (brightness == 1) {
                        sbBrightnessView.setRightText(getResources().getString(R.string.txt_normallight));
                    } else {
                        sbBrightnessView.setRightText(getResources().getString(R.string.txt_highlight));
                    }

                    // After a full settings frame, the battery is requested; its value comes back
                    // as a BleDataRefresh event.
                    if (mBleDevice != null) {
                        SRBluetoothManager.getInstance(getContext()).readBatt(mBleDevice, 7);
                    }
                }
            }

            // A separate check, so it runs even when the frame above matched nothing. Only a frame
            // of exactly 12 bytes is accepted, and it is decoded whole as text in the platform's
            // default charset.
            if ((cmdType == 0x0c) && (0x01 == cmdValue) && (data.length == 12)) {// firmware version
                String strVersion = new String(data);
                LogUtil.e("strVersion = " + strVersion);
                // The part the helper cuts between "V" and "-", converted to an int, becomes the
                // device version compared with the server.
                String strVersionH = SRStringUtil.subString(strVersion, "V", "-");
                // The displayed version has all spaces removed.
                sbMilesUpdata.setRightText(getString(R.string.txt_current_version) + strVersion.replaceAll(" ", ""));

                getServerVersion(SRStringUtil.getStringInt(strVersionH));

            } else if (cmdType == 0x31 && cmdValue == 0x07) {// reset
                toast(getResources().getString(R.string.txt_taillight_reset_success));
            } else if (cmdType == 0x31 && cmdValue == 0x01 && data.length > 5) {// color
                int color = Color.argb(0xFF, (data[3] & 0xFF), (data[4] & 0xFF), (data[5] & 0xFF));
                tvColorBg.setBackgroundColor(color);
                tvRAZBG.setBackgroundColor(color);
                currColor = color;
            } else if (cmdType == 0x31 && cmdValue == 0x02 && data.length > 4) {// flash modes
                StringBuilder strBuidlder = new StringBuilder();
                // Same decoding as layout 1, but here the count is at byte 4 and the ids start at
                // byte 5.
                for (int i = 5; i < (5 + data[4]); i++) {
                    if (i < data.length) {
                        if (data[i] >= 0 && data[i] < strMode.length) {
                            strBuidlder.append(strMode[data[i]] + " ");
                        }
                    }
                }
                String strMode = strBuidlder.toString();
                LogUtil.e("strMode = " + strMode);
                sbFlashingView.setRightText(strMode);

            } else if (cmdType == 0x31 && cmdValue == 0x03 && data.length > 3) {// scene
                int mode = data[3] & 0xff;
                switch (mode) {
                    case 0:
                        sbScenesView.setRightText(R.string.txt_sceces_mountain);
                        break;
                    case 1:
                        sbScenesView.setRightText(getString(R.string.txt_scenes_highway));
                        break;
                    case 2:
                        sbScenesView.setRightText(getString(R.string.txt_scenes_helment));
                        break;
                    case 3:
                        sbScenesView.setRightText(getString(R.string.txt_scenes_headlight));
                        break;
                }

            } else if (cmdType == 0x31 && cmdValue == 0x05 && data.length > 4) {// team password
                // Team password at bytes 3 and 4, big-endian, with the same open/password storage
                // as the full reply.
                int teanpwd = (data[3] & 0xFF);
                teanpwd = (teanpwd << 8) | (data[4] & 0xFF);

                LogUtil.e("teanpwd = " + teanpwd);

                if (teanpwd == 0xFFFF) {
                    sbTeanView.setRightText(getString(R.string.txt_tean_all));
                    SPUtil.put(mContext, "taillightconfig", "openffff", 0);
                } else {
                    sbTeanView.setRightText(getString(R.string.txt_tean_pwd));
                    SPUtil.put(mContext, "taillightconfig", "openffff", 1);
                    SPUtil.put(mContext, "taillightconfig", "teanpwd", teanpwd + "");
                }

            } else if (cmdType == 0x31 && cmdValue == 0xFF && data.length == 3) {
                tvBatt.setText((int) data[2] + "%");

            } else if (cmdType == 0x31 && cmdValue == 0x0a && data.length > 3) {
                int bright = data[3] & 0xFF;
                String strBright = "";
                // Unlike the full reply, values other than 0 to 2 leave the brightness row blank.
                if (bright == 0) {
                    strBright = getResources().getString(R.string.txt_eye_protection);
                } else if (bright == 1) {
                    strBright = getResources().getString(R.string.txt_normallight);
                } else if (bright == 2) {
                    strBright = getResources().getString(R.string.txt_highlight);
                }
                sbBrightnessView.setRightText(strBright);
            } else if (cmdType == 0x31 && cmdValue == 0x09 && data.length > 4) {
                // sleep time in seconds
                int time3 = (data[3] & 0xFF);
                time3 = (time3 << 8);
                int time4 = (data[4] & 0xFF);
                timeSleep = time3 + time4;
                String strSeleepTime = StringFormatUtils.getDoubleOne(timeSleep / 60.0);
                LogUtil.e("time3 = " + time3 + ",time4 = " + time4 + ",strSeleepTime = " + strSeleepTime);
                sbSleepView.setRightText(strSeleepTime + getString(R.string.txt_minute));
            }
        }
    }

    /**
     * Asks the server for the latest firmware and downloads it when it is newer.
     *
     * @param deviceVersion
     */
    private void getServerVersion(int deviceVersion) {

        String strVersionServer = sbMilesUpdata.getRightText().toString();

        // The query uses "2" when the device version's decimal text starts with 2, otherwise "3";
        // for example, 215 gives "2" and 310 gives "3".
        String carttype = String.valueOf(deviceVersion).startsWith("2") ? "2" : "3";

        // observeOn moves the response callback to the main thread, where it updates the update
        // row.
        RxHttp.get("api/account/dfutailnew")
                .add("userid", userID)
                .add("version", carttype)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    // The response must be JSON with content, url and name; a missing field
                    // throws, and RxJava sends that error to the throwable logger below.
                    JSONObject object = new JSONObject(response);
                    content = object.getString("content");
                    downloadurl = object.getString("url");
                    name = object.getString("name");

                    // The server's firmware number is taken from the file name between "-" and
                    // ".zip" and compared as an int with the device version.
                    String serviceVersion = SRStringUtil.subString(name, "-", ".zip");
                    LogUtil.e("serviceVersion = " + serviceVersion);
                    if (deviceVersion < SRStringUtil.getStringInt(serviceVersion)) {
                        flagUpdata = true;
                        sbMilesUpdata.setDotViewVisibility(View.VISIBLE);

                        // The file is stored under the server's name in the "dfu" cache directory,
                        // and an existing file there counts as already downloaded.
                        mDFUFile = new File(CacheUtils.getSaveDir("dfu"), name);
                        LogUtil.e("mDFUFile path = " + mDFUFile.getPath());

                        if (mDFUFile.exists() && mDFUFile.isFile()) {
                            mDownloadComplete = true;
                        } else {
                            File dfuFile = mDFUFile;
                            // The download goes to a ".tmp" file that is renamed afterwards, so
                            // the final name appears only for a complete file; a partial download
                            // never passes the exists check above.
                            File tmpFile = new File(dfuFile.getAbsolutePath() + ".tmp");
                            RxHttp.get(downloadurl)
                                    .asDownload(tmpFile.getAbsolutePath())
                                    .subscribe(it -> {
                                        LogUtil.e("下载固件成功" + " " + it);
                                        // If the rename fails, mDownloadComplete stays false and
                                        // the update row keeps showing the toast.
                                        if (tmpFile.renameTo(dfuFile)) {
                                            mDownloadComplete = true;
                                        }
                                    }, e -> {
                                        LogUtil.e("下载固件失败 " + e.getMessage());
                                    });
                        }
                    } else {
                        // Hides the dot and blocks the update click when the device is already up
                        // to date.
                        flagUpdata = false;
                        sbMilesUpdata.setDotViewVisibility(View.GONE);
                    }
                }, throwable -> {
                    // Network and JSON errors are only logged; flagUpdata and the dot keep their
                    // previous state.
                    LogUtil.e("throwable = " + throwable);
                });
    }
}
