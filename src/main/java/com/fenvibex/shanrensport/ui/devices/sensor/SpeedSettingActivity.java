/*
 * Shows the settings screen for one bound Bluetooth sensor, choosing which rows to show from the
 * deviceType extra and from cached battery and wheel values, then asking the device for its
 * firmware version. Device replies arrive as BleDataRefresh events on the main thread. A version
 * reply starts a server check, and when the server's firmware number is higher, the zip is
 * downloaded into the dfu cache directory and the update row gets a dot. A wheel circumference
 * picked from a table screen or typed in is written to the device and saved under the same
 * preference key that initData reads.
 */
package com.fenvibex.shanrensport.ui.devices.sensor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.hjq.bar.TitleBar;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.devices.InquiryActivity;
import com.fenvibex.shanrensport.ui.devices.SRDfuActivity;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.HeartSportActivity;
import com.fenvibex.shanrensport.ui.dialog.InputDialog;
import com.fenvibex.shanrensport.ui.dialog.MenuDialog;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.SRStringUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;
import com.fenvibex.widget.layout.SettingBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class SpeedSettingActivity extends MyActivity {

    private SettingBar sbNameView;

    private SettingBar sbBattView;

    private SettingBar sbWheelView;

    /**
     * Rows for live speed, cadence and heart values; initData shows or hides each one according to
     * deviceType.
     */
    private SettingBar sbSpeedValueView, sbVaCadenceValueView, sbHeartView;

    /**
     * Update row: its right text shows the current firmware version, and its dot is visible only
     * while flagUpdata is true.
     */
    private SettingBar sbUpdataView;
    /**
     * Raw wheel string returned by the table screen; it is kept unparsed until onActivityResult
     * converts it.
     */
    private String wheel;
    private String content;   //升级描述
    private String sensorurl;   //升级地址
    private String sensorname;   //升级文件名
    /**
     * Button that opens the heart sport screen; it is made visible only for device types 5 and 12.
     */
    private AppCompatButton mBeat10HeartSportBtn;
    /**设备类型  */
    private int deviceType ;

    /**电池电量 */
    private int batt;

    /**是否升级     true  可升级 */
    private boolean flagUpdata = false;

    /**升级文件  */
    private File mDFUFile;

    /**是否下载完成  */
    private boolean mDownloadComplete = false;

    /**
     * Pending server version request, disposed in onDestroy so its callback cannot touch views
     * after the screen closes.
     */
    private Disposable mVersionDisposable;

    /**
     * Pending firmware download, also disposed in onDestroy.
     */
    private Disposable mDownloadDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speed_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is required for onMessageEvent to receive any device replies.
        registerEventBus();
    }

    @Override
    protected void initView() {
        getDevice();
        // Falls back to 3 when the extra is absent, which selects the first branch in initData.
        deviceType = getInt("deviceType",3);
        setRightTitle(getString(R.string.unbind));
        sbNameView = findViewById(R.id.sb_act_speed_name);
        sbBattView = findViewById(R.id.sb_act_speed_batt);
        sbSpeedValueView= findViewById(R.id.sb_act_speed_value1);
        sbVaCadenceValueView= findViewById(R.id.sb_act_speed_value2);
        sbWheelView = findViewById(R.id.sb_act_speed_wheel);
        sbHeartView= findViewById(R.id.sb_act_speed_value3);
        sbUpdataView = findViewById(R.id.sb_act_speed_updata);
        mBeat10HeartSportBtn = findViewById(R.id.bt_beat10_heart_sport);

        setOnClickListener(R.id.sb_act_speed_updata,R.id.sb_act_speed_wheel,
                R.id.bt_beat10_heart_sport);
        // Starts false so the update row only shows a toast until getServerVersion finds a newer
        // version.
        flagUpdata = false;
        sbUpdataView.setDotViewVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Each branch reads the battery level cached under a type-specific key (0 when absent) and
        // hides the rows that type does not report. Types 3 and 6 also show the stored wheel size,
        // defaulting to 2095. Any other type keeps batt at its field value and leaves the layout's
        // row visibility unchanged.
        if (deviceType == 3){
            batt = (int) SPUtil.get(mContext, "DiscoveryisConnect", "speedBatt", 0);
            int wheelSize = (int) SPUtil.get(mContext, "DiscoveryisConnect", "lunZhouChangSensor", 2095);
            sbWheelView.setRightText("" + wheelSize);
            sbWheelView.setVisibility(View.VISIBLE);
            sbVaCadenceValueView.setVisibility(View.GONE);
        } else if (deviceType == 4){
            batt = (int) SPUtil.get(mContext, "DiscoveryisConnect", "cadenceBatt", 0);
            sbSpeedValueView.setVisibility(View.GONE);
            sbWheelView.setVisibility(View.GONE);
        } else if (deviceType == 6){
            batt = (int) SPUtil.get(mContext, "DiscoveryisConnect", "SpeedOrCadenceBatt", 0);
            int wheelSize = (int) SPUtil.get(mContext, "DiscoveryisConnect", "lunZhouChangSensor", 2095);
            sbWheelView.setRightText("" + wheelSize);
        } else if (deviceType == 5 || deviceType == 12){
            batt = (int) SPUtil.get(mContext, "DiscoveryisConnect", "heartBatt", 0);
            sbWheelView.setVisibility(View.GONE);
            sbSpeedValueView.setVisibility(View.GONE);
            sbVaCadenceValueView.setVisibility(View.GONE);
            sbHeartView.setVisibility(View.VISIBLE);
            mBeat10HeartSportBtn.setVisibility(View.VISIBLE);
        }

        if (mBleDevice != null){
            sbNameView.setRightText(mBleDevice.getName());
        }
        // The cached battery is shown until a live battery reply arrives. The version request sent
        // next begins a chain: version reply, then battery read, then notifications.
        sbBattView.setRightText(batt + "%");
        //获取设备版本固件
        setWriteDate(BleCMDUtils.getVersion());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh event){
        // Events for other MAC addresses are dropped, so several sensors can share the bus without
        // overwriting this screen.
        if (!event.mac.equals(getDeviceMac())){
            return;
        }
        // Events typed with this screen's own deviceType carry raw bytes. A value of 100 marks a
        // battery reply whose first byte is the percentage; anything else goes to
        // parsingBytesData.
        if (event.type == deviceType){
            if (event.value == 100){
                byte[] valbyte = event.data;
                sbBattView.setRightText((int)valbyte[0] + "%");
                // Live-value notifications are switched on only after the battery reply, which is
                // the last step of the startup chain.
                SRBluetoothManager.getInstance(mContext).setNotifySensor(mBleDevice, deviceType);
            }else {
                parsingBytesData(event.data);
            }
        } else if (event.type == 0x33){
            int speedValue = event.value;
            if (mUnit){
                sbSpeedValueView.setRightText(StringFormatUtils.getDoubleTwo(speedValue*1.0).concat("km/h" ));
            } else {
                sbSpeedValueView.setRightText(StringFormatUtils.getDoubleTwo(speedValue*UnitUtil.ChangeHeightUnitKM_TO_MI).concat("mph" ));
            }
        } else if (event.type == 0x44){
            int cadenceValue = event.value;
            // Cadence is shown as a whole number with an RPM suffix.
            sbVaCadenceValueView.setRightText(StringFormatUtils.getDoubleInt(cadenceValue*1.0).concat("RPM" ));

        } else if (event.type ==0x55){

            int heatValue = event.value;
            sbHeartView.setRightText(heatValue + "bpm");
            // Each heart event also re-reads the cached heart battery, because the event itself
            // carries only the heart rate.
            batt = (int) SPUtil.get(mContext, "DiscoveryisConnect", "heartBatt", 0);
            sbBattView.setRightText(batt + "%");
            LogUtil.e("speed act 心率值 heart = "+heatValue);
        } else if (event.type == 0x66){
            // A 0x66 event carries speed in value and cadence in value2, and both rows are updated
            // from that one event, using the same unit rule as 0x33.
            int speedValue = event.value ;
            int cadenceValue = event.value2;

            if (mUnit){
                sbSpeedValueView.setRightText(StringFormatUtils.getDoubleTwo(speedValue*1.0).concat("km/h" ));
            } else {
                sbSpeedValueView.setRightText(StringFormatUtils.getDoubleTwo(speedValue*UnitUtil.ChangeHeightUnitKM_TO_MI).concat("mph" ));
            }
            sbVaCadenceValueView.setRightText(StringFormatUtils.getDoubleInt(cadenceValue*1.0).concat("RPM" ));
        }
    }

    /**
     * Only frames longer than two bytes are inspected. Byte 0 is taken as the event code and byte
     * 1 as a length, both read unsigned. Any frame other than event 0x0C with length 1 is ignored
     * without a message.
     */
    private void parsingBytesData(byte[] data){
        if (data.length>2){
            int event = (data[0] & 0xFF);
            int length =(data[1] & 0xFF) ;
            if (0x0C == event && 0x01 == length){
                // The whole frame, header bytes included, is decoded as text. The part between "V"
                // and "-" becomes the displayed version and, as an int, the local version that is
                // compared with the server's.
                String strVersion = new String(data);
                LogUtil.e("strVersion = "+strVersion);
                String indexOf = SRStringUtil.subString(strVersion, "V", "-");
                sbUpdataView.setRightText(getString(R.string.txt_current_version).concat(" V").concat(indexOf));
                getServerVersion(SRStringUtil.getStringInt(indexOf));
                // The battery read is requested only after the version reply, so the two device
                // requests never overlap.
                SRBluetoothManager.getInstance(getContext()).readBatt(mBleDevice, deviceType);
            }
        }
    }

    /**
     * 向设备写数据
     * @param data 要写入的数据
     */
    private void setWriteDate(byte[] data){
        SRBluetoothManager.getInstance(mContext).writeData(mBleDevice,data);
    }

    /**
     * 判断版本
     * @param localVersion 当前版本
     */
    private void getServerVersion(int localVersion){
        // mBleDevice and its name are both dereferenced here, so they must be non-null. A name
        // containing "Beat10" takes priority over deviceType, type 6 comes next, and every other
        // case uses "sensor".
        String status = null;
        if (mBleDevice.getName().contains("Beat10")){
            status = "beat10";
        } else if (deviceType == 6){
            status = "speedcadence";
        } else {
            status = "sensor";
        }
        // Results are observed on the main thread because the callback updates the update row.
        mVersionDisposable = RxHttp.get("api/account/dfusensor")
                .add("userid", userID)
                .add("status", status)
                .add("language", "CN")
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    content = jsonObject.getString("content");
                    sensorurl = jsonObject.getString("sensorurl");
                    sensorname = jsonObject.getString("sensorname");
                    // The server version is cut from the file name between "-" and ".zip". An
                    // update is offered only when it is strictly greater than the local version;
                    // an equal or lower value clears the dot.
                    String serviceVersion = SRStringUtil.subString(sensorname,"-", ".zip");
                    LogUtil.e("serviceVersion = " + serviceVersion);
                    if (localVersion < SRStringUtil.getStringInt(serviceVersion)) {
                        File dfuDir = new File(String.valueOf(CacheUtils.getSaveDir("dfu")));
                        File dfuFile = new File(CacheUtils.getSaveDir("dfu"), sensorname);
                        // sensorname comes from the server response and becomes a file name. Any
                        // name that resolves outside the dfu directory, for example one containing
                        // "../", is rejected, and flagUpdata stays false.
                        if (!isInsideDir(dfuDir, dfuFile)) {
                            LogUtil.e("invalid sensorname = " + sensorname);
                            return;
                        }
                        flagUpdata = true;
                        sbUpdataView.setDotViewVisibility(View.VISIBLE);
                        mDFUFile = dfuFile;
                        LogUtil.e("mDFUFile path = "+mDFUFile.getPath());
                        // An existing regular file with the same name is reused without
                        // downloading it again.
                        if (!mDFUFile.exists() || !mDFUFile.isFile()) {
                            // The download goes to a ".tmp" sibling and is renamed only on
                            // success, so a partial file never matches the exists check on a later
                            // visit. If the download or the rename fails, mDownloadComplete stays
                            // false.
                            mDownloadDisposable = RxHttp.get(sensorurl)
                                    .asDownload(mDFUFile.getAbsolutePath() + ".tmp")
                                    .subscribe(s1 -> {
                                        LogUtil.e("下载固件成功 " + s1);
                                        if (new File(s1).renameTo(mDFUFile)) {
                                            mDownloadComplete = true;
                                        }
                                    }, throwable1 -> {
                                        LogUtil.e("下载固件失败 " + throwable1.getMessage());
                                    });
                        } else{
                            mDownloadComplete = true;
                        }
                    } else {
                        flagUpdata = false;
                        sbUpdataView.setDotViewVisibility(View.GONE);
                    }
                }, throwable -> LogUtil.e("throwable = "+throwable));
    }

    /**
     * Canonical paths resolve ".." and links before the paths are compared. Appending the
     * separator stops a sibling such as "dfu2" from matching "dfu", and the length check rejects
     * the directory itself. Example: with base "/c/dfu" the prefix is "/c/dfu/"; "/c/dfu/a.zip"
     * passes, while "/c/dfu2/a.zip" and "/c/dfu" fail.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.startsWith(prefix) && path.length() > prefix.length();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sb_act_speed_updata: {  //版本升级
                // Both conditions are needed: a newer version was found, and its file is on disk.
                if (flagUpdata && mDownloadComplete){
                    Intent intent = new Intent(mContext, SRDfuActivity.class);
                    // A File object (Serializable), not a path String, is put under the
                    // "mDFUFilePath" key.
                    intent.putExtra("mDFUFilePath",mDFUFile.getAbsoluteFile());
                    intent.putExtra("deviceType",deviceType);
                    intent.putExtra("bleDevice",mBleDevice);
                    intent.putExtra("content",content);
                    intent.putExtra("name",sensorname);
                    startActivity(intent);
                } else {
                    toast(R.string.txt_toast_firmware_update);
                }

                break;
            }
            case R.id.sb_act_speed_wheel: { //轮周长
                // Item 0 opens the table screen with request code 0x111, which onActivityResult
                // handles; item 1 closes the menu and opens manual input.
                new MenuDialog.Builder(this)
                        .setList(new int[]{R.string.txt_dis_check_table, R.string.txt_dis_custom})
                        .setListener((MenuDialog.OnListener<String>) (dialog, position, string) -> {
                            if (position == 0){
                                Intent intent = new Intent(mContext, InquiryActivity.class);
                                intent.putExtra("device","Discovery");
                                startActivityForResult(intent, 0x111);
                            } else {
                                dialog.dismiss();
                                setWheelDialog();
                            }
                        })
                        .setGravity(Gravity.BOTTOM)
                        .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                        .show();

                break;
            }
            case R.id.bt_beat10_heart_sport: {
                Intent intent = new Intent(mContext, HeartSportActivity.class);
                // Passes the inherited mSrDevicesBean on to the heart sport screen.
                intent.putExtra("srDevice", mSrDevicesBean);
                startActivity(intent);
                break;
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with no result Intent, for example by pressing back, changes nothing.
        if (null == data)
            return;
        if (resultCode == RESULT_OK){
            wheel = data.getStringExtra("wheel");
            // Only request 0x111 updates the wheel. The row text is set before parsing, so a
            // non-numeric value stays visible, shows a toast, and is neither written to the device
            // nor saved.
            if (requestCode == 0x111){
                sbWheelView.setRightText(wheel);
                try {
                    int lunZhou_size = Integer.parseInt(wheel);
                    // The value is written to the device first, then persisted under the key
                    // initData reads, so the next visit shows it.
                    setWriteDate(BleCMDUtils.settinLunZhouChang(1, lunZhou_size));
                    SPUtil.put(mContext, "DiscoveryisConnect", "lunZhouChangSensor", lunZhou_size);
                } catch (Exception e) {
                    toast(getString(R.string.txt_dis_wheel_size));
                    LogUtil.e("");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so their callbacks cannot run on a destroyed screen.
        if (mVersionDisposable != null) {
            mVersionDisposable.dispose();
        }
        if (mDownloadDisposable != null) {
            mDownloadDisposable.dispose();
        }
        // Heart types 5 and 12 stop their sensor notifications when the screen closes.
        if (deviceType == 5 || deviceType == 12){
            SRBluetoothManager.getInstance(mContext).stopEcgSensorNotify(mBleDevice);
        }
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // Unbinding goes through the inherited onUnBindTip, with this screen's type and MAC.
        onUnBindTip(deviceType, getDeviceMac());
    }


    /**
     * 输入轮周长
     * */
    private void setWheelDialog(){
        new InputDialog.Builder(this)
                .setTitle(getString(R.string.txt_dis_wheel))
                .setHint(getString(R.string.txt_dis_wheel_size))
                .setConfirm(getString(R.string.txt_ok))
                .setCancel(getString(R.string.txt_cancel))
                .setListener(new InputDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        LogUtil.e("content = " + content);
                        // Empty input is rejected before parsing, leaving the dialog's confirm
                        // with no effect.
                        if (TextUtils.isEmpty(content)) {
                            toast(getString(R.string.txt_input_no_null));
                            return;
                        }

                        try {
                            int lunZhou_size = Integer.parseInt(content);
                            // Here the row is updated only after the parse succeeds, so invalid
                            // text is never shown, unlike the table-result path.
                            sbWheelView.setRightText(content);
                            setWriteDate(BleCMDUtils.settinLunZhouChang(1, lunZhou_size));
                            SPUtil.put(mContext, "DiscoveryisConnect", "lunZhouChangSensor", lunZhou_size);
                        } catch (Exception e) {
                            toast(getString(R.string.txt_dis_wheel_size));
                            LogUtil.e("");
                        }

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * 解除绑定提示
     * */
    private void showUnBing(){
        new MessageDialog.Builder(this)
                .setMessage(getString(R.string.txt_sure_bind))
                .setCancelable(false)    //对话框不能在点击返回的时候消失
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Types 3, 4, 6 and 5 clear their stored MAC and the manager's matching
                        // device record. Any other type, such as 12, only closes the screen.
                        if (deviceType == 3){
                            SPUtil.put(mContext,"DiscoveryisConnect","SpeedMac","");
                            SRBluetoothManager.getInstance(mContext).clearDeviceData(SRBluetoothManager.getInstance(mContext).srDeviceSPEED);
                        } else if (deviceType == 4){
                            SPUtil.put(mContext,"DiscoveryisConnect","CADENCEMac","");
                            SRBluetoothManager.getInstance(mContext).clearDeviceData(SRBluetoothManager.getInstance(mContext).srDeviceCADENCE);
                        } else if (deviceType == 6){
                            SPUtil.put(mContext,"DiscoveryisConnect","SensorMac","");
                            SRBluetoothManager.getInstance(mContext).clearDeviceData(SRBluetoothManager.getInstance(mContext).srDeviceSensor);
                        } else if (deviceType == 5){
                            SPUtil.put(mContext,"DiscoveryisConnect","HeartMac","");
                            SRBluetoothManager.getInstance(mContext).clearDeviceData(SRBluetoothManager.getInstance(mContext).srDeviceHeart);
                        }
                        finish();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

}
