/*
 * Lets the user pick one of six device types from a two-column grid and confirm the choice, then
 * requires Bluetooth permissions and the GPS provider before requesting that type's firmware
 * through DownloadUtil. A tap passes through checkPermission, selectDeviceRestore and getDfuFile.
 * The download callback stores the file in mDFUFile and calls setDfu, which scans for a matching
 * device and, once connected, starts the DFU service with the stored file. Progress, completion
 * and error events return through the DfuProgressListener methods, registered only between
 * onResume and onPause. mRecount is shared by the Bluetooth disconnect handler, the DFU disconnect
 * and error callbacks and the progress callback: at or below NeedReCount it means retries remain,
 * and above it means stop retrying and report.
 */
package com.fenvibex.shanrensport.ui.activity.me;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.FirmwareBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.ui.adapter.DeviceDFUTypeAdapter;
import com.fenvibex.shanrensport.ui.adapter.SpacesItemDecoration;
import com.fenvibex.shanrensport.ui.dialog.LoadingHelper;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.DownloadUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import rxhttp.RxHttp;
import rxhttp.RxHttpNoBodyParam;

/**
 * Restores firmware on a chosen device type: downloads the image, scans for a device whose name
 * starts with "FenvibexD", connects and hands it to the DFU service. A dropped link triggers a
 * rescan, at most NeedReCount + 1 times.
 */
public class DeviceDFURestoreActivity extends MyActivity implements DfuProgressListener {
    private RecyclerView rvDeviceList;
    private DeviceDFUTypeAdapter mAdapter;
    /**
     * Grid items in the same order as the names in initData; a tapped position indexes this list
     * for the dialog text and also picks the request in selectDeviceRestore.
     */
    private List<FirmwareBean> mFirmwareBeanList;
    private DownloadUtil mDownloadUtil;
    /**
     * Assigned by the download callback before setDfu runs; the connect callback and every rescan
     * read this field, so it must hold the file before the first scan starts.
     */
    private File mDFUFile;
    private Activity mActivity;
    /**
     * Link saved on connect success; the delayed task in onDeviceDisconnected disconnects it.
     */
    private BleDevice mBleDevice;
    /**
     * Created in initData and cancelled in onDestroy; runs the 2000 ms delayed disconnect on its
     * own thread instead of the main thread.
     */
    private Timer mTimer;

    /**
     * mRecount values 0 to 2 still permit a retry; onProgressChanged sets mRecount to 3 to move it
     * past this ceiling.
     */
    private final int NeedReCount =2;
    /**
     * Reset before each scan and set once a matching name is seen, so onScanFinished reports no
     * device only when this scan found nothing.
     */
    private boolean isScanDevice = false;
    /**
     * Counts rescans for the current restore; selectDeviceRestore resets it to 0 for each new
     * choice.
     */
    private int mRecount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenvibex_dfurestore;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Keeps the display awake while this screen is shown, for the length of the download, scan
        // and update.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // icons and names are paired by index and must keep the same length; the loop runs over
        // icons.length, and the order here is the position order that selectDeviceRestore switches
        // on.
        int[] icons = new int[]{R.drawable.ico_add_max30, R.drawable.ico_add_miles, R.drawable.ico_add_raz_2x,
                R.drawable.ico_add_raz_3x,R.drawable.ico_add_divcovery,R.drawable.ico_add_b20};
        String[] names = new String[]{"MAX30","MILES","RAZ PRO2.X","RAZ PRO3.X","DISCOVERY PRO","BEAT 20"};

        mTimer = new Timer();

        //下载实例
        mDownloadUtil = DownloadUtil.get();

        mActivity = this;
        mFirmwareBeanList = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            FirmwareBean firmwareBean = new FirmwareBean();
            firmwareBean.setIcon(icons[i]);
            firmwareBean.setName(names[i]);
            mFirmwareBeanList.add(firmwareBean);
        }

        rvDeviceList = findViewById(R.id.rv_device_list);
        // Two columns, so the six types fill three rows.
        rvDeviceList.setLayoutManager(new GridLayoutManager(mContext, 2));
        // 6 dp converted to pixels for the item spacing, for example 18 px on a screen with
        // density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        rvDeviceList.addItemDecoration(new SpacesItemDecoration(padding));
        mAdapter = new DeviceDFUTypeAdapter(mContext, mFirmwareBeanList, R.layout.layout_device_dfu_restore_item);
        // Each tap first shows a confirmation naming the tapped type; only the confirm button
        // continues, passing the same position to the permission check.
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {

            MessageDialog.Builder messageDialog = new MessageDialog.Builder(mActivity);
            messageDialog.setMessage(getString(R.string.txt_restore_firmware_tishi) + "："
                    + mFirmwareBeanList.get(position).getName())
                    .setCancelable(true)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            checkPermission(position);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    })
                    .show();
        });

        rvDeviceList.setAdapter(mAdapter);

    }

    /**
     * Requests the Bluetooth permission set chosen by Utils, and on grant also requires the GPS
     * provider to be enabled; if either check fails, nothing is downloaded.
     */
    private void checkPermission(int position) {
        XXPermissions.with(this)
                .permission(Utils.getCheckBluetoothPermissions())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                        // Granted permissions are not enough on their own: the restore starts only
                        // with GPS on, otherwise a toast is shown and the flow stops here.
                        boolean isGPSIsOpen = checkGPSIsOpen();
                        if (isGPSIsOpen) {
                            LogUtil.e("checkPermissions1 启动搜索");
                            selectDeviceRestore(position);
                        } else {
                            //没有开启GPS
                            toast(R.string.txt_msg_permission);
                            LogUtil.e("gps 没有开启");

                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        toast(R.string.gpsNotifyMsg);
                        // A permanent denial means the request cannot be shown again, so the app's
                        // permission settings page is opened instead.
                        if (never) {
                            toast(R.string.txt_msg_permission);
                            XXPermissions.startPermissionActivity(mContext);
                        }
                    }
                });
    }

    /**
     * 检查 GPS 是否打开
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A missing location service is treated the same as GPS being off.
        if (locationManager == null)
            return false;
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }



    /**
     * Sensor positions 0, 1, 4 and 5 use the dfusensor endpoint with a status name, while
     * positions 2 and 3 use dfutailnew with a numeric version. Both counters are reset first, so
     * each new restore gets a fresh retry budget. For example, tapping BEAT 20 at position 5 sends
     * status beat20 with no language parameter.
     */
    private void selectDeviceRestore(int positon) {
        isScanDevice = false;
        mRecount=0;
        // CN when languageChina is set, otherwise EN; positions 2, 3 and 5 never send it.
        String language = MyApplication.languageChina ? "CN" : "EN";
        // A position outside 0 to 5 matches no case, so no download starts.
        switch (positon) {
            case 0://"MAX30"
                getDfuFile(RxHttp.get("api/account/dfusensor")
                        .add("status", "max30")
                        .add("language", language)
                );
                break;
            case 1:
                getDfuFile(RxHttp.get("api/account/dfusensor")
                        .add("status", "miles")
                        .add("language", language)
                );
                break;


            case 2://"RAZ PRO2.X"
                getDfuFile(RxHttp.get("api/account/dfutailnew").add("version", 2));
                break;
            case 3://"RAZ PRO3.X"
                getDfuFile(RxHttp.get("api/account/dfutailnew").add("version", 3));
                break;
            case 4:
                getDfuFile(RxHttp.get("api/account/dfusensor")
                        .add("status", "discoverypro")
                        .add("language", language)
                );
                break;
            case 5:
                getDfuFile(RxHttp.get("api/account/dfusensor")
                        .add("status", "beat20")
                );
                break;

        }
    }


    @Override
    protected void onResume() {
        // Registered here and unregistered in onPause, so DFU events raised while this screen is
        // paused are not received here.
        super.onResume();
        //注册监听
        /**监听升级过程*/
        DfuServiceListenerHelper.registerProgressListener(mContext, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //注销监听
        DfuServiceListenerHelper.unregisterProgressListener(mContext, this);
    }

    /**
     * 升级固件
     */
    private void setDfu(File dFUFile) {

        // Any running scan is stopped first so the new rule and callback take over; this also
        // applies to rescans started from onDisConnected.
        if (BleScanState.STATE_IDLE != BleManager.getInstance().getScanSate())
            BleManager.getInstance().cancelScan();

        // The scan stops after 10000 ms; if no matching name appeared by then, onScanFinished
        // shows the no device message.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setScanTimeOut(10000)              // 扫描超时时间
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                LogUtil.e("onScanStarted");
                LoadingHelper.builder(mActivity).show(getString(R.string.start_scan) + "...");
            }

            @Override
            public void onScanning(BleDevice result) {
                LogUtil.e("dfu result.getName() = " + result.getName());
                LoadingHelper.builder(mActivity).show(getString(R.string.txt_sercch_device) + "...");
                // Advertised names may be missing; TextUtils.isEmpty covers both null and empty
                // before startsWith is called.
                if (!TextUtils.isEmpty(result.getName())) {
                    // The first device whose name has this prefix is used. isScanDevice is set
                    // before cancelScan so the finish callback will not report no device.
                    if (result.getName().startsWith("FenvibexD")) {
                        isScanDevice = true;
                        LoadingHelper.builder(mActivity).show(getString(R.string.dfu_status_connecting));
                        BleManager.getInstance().cancelScan();

                        BleManager.getInstance().connect(result, new BleGattCallback() {
                            @Override
                            public void onStartConnect() {
                                LogUtil.e(" onStartConnect");
                                LoadingHelper.builder(mActivity).show("Start Connect");
                            }

                            @Override
                            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                                LogUtil.e(" onConnectFail 连接失败");
                                LoadingHelper.dismiss();
                                toast(R.string.connect_fail);
                            }

                            @Override
                            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                                LogUtil.e("连接成功");
                                // Kept for the delayed disconnect in onDeviceDisconnected.
                                mBleDevice = bleDevice;
                                //连接成功后，开始升级
                                LoadingHelper.builder(mActivity).show(R.string.txt_device_connected_ok);
                                // Passes the field mDFUFile, not the setDfu parameter; both refer
                                // to the same file because getDfuFile assigns the field before
                                // calling setDfu.
                                Utils.setDFUAndStart(mContext, bleDevice, mDFUFile);

                            }

                            @Override
                            public void onDisConnected(boolean isActiveDisConnected,
                                                       BleDevice device, BluetoothGatt gatt, int status) {
                                LogUtil.e("升级完成SRDFUACT -->> onDisConnected");
                                LoadingHelper.dismiss();
                                LogUtil.e(""+mRecount);
                                // Trace: with mRecount starting at 0, disconnects seen at counts
                                // 0, 1 and 2 each rescan and leave it at 3, and the fourth
                                // disconnect only toasts. After progress reaches 100 percent,
                                // mRecount is already 3, so the disconnect that follows does not
                                // rescan.
                                if (mRecount<=NeedReCount){
                                    mRecount++;
                                    // Cleared so the new scan can report no device again if
                                    // nothing matches.
                                    isScanDevice = false;
                                    setDfu(mDFUFile);
                                }else{
                                    toast(R.string.disconnected);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Only a scan that saw no matching name toasts and hides the loading dialog,
                // posted to the UI thread.
                if (!isScanDevice) {
                    toast(R.string.no_device);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingHelper.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取并下载固件文件
     */
    private void getDfuFile(RxHttpNoBodyParam rxHttpNoBodyParam) {

        // Checked before downloading, so a disabled adapter stops the flow before any network
        // request.
        if (!BleManager.getInstance().isBlueEnable()) {
            toast(R.string.please_open_blue);
            return;
        }

        // userid is added to whichever request selectDeviceRestore built.
        mDownloadUtil.getDownloadFileUrl(mContext, rxHttpNoBodyParam
                .add("userid", userID), new DownloadUtil.OnDownloadListener() {

            @Override
            public void onDownloadSuccess(File file) {
                runOnUiThread(() -> {
                    LoadingHelper.builder(mActivity).show(R.string.firmware_download_end);
                });
                // Stored before setDfu because the connect callback and rescans read the field,
                // not the parameter.
                mDFUFile = file;
                setDfu(file);

            }

            @Override
            public void onDownloading(int progress) {
                LogUtil.e("下载中" + progress);
                // Each progress value replaces the dialog text on the main thread, for example
                // "...45%".
                runOnUiThread(() -> {
                    LoadingHelper.builder(mActivity).show(getString(R.string.firmware_download_curr) + "..." + progress + "%");

                });
            }

            @Override
            public void onDownloadFailed(String errorMsg) {
                toast(getString(R.string.firmware_download_fail) + ":" + errorMsg);
                // A failed download ends the flow; no scan is started.
                runOnUiThread(() -> LoadingHelper.dismiss());
            }
        });
    }

    @Override
    public void onDeviceConnecting(String deviceAddress) {
        LogUtil.e("设备正在连接-->> mDfuProgressListener " + getString(R.string.dfu_status_connecting));
        // These service callbacks only update the loading text; the flow itself is driven by the
        // connect and disconnect handlers.
        LoadingHelper.builder(mActivity).show(R.string.dfu_status_connecting);

    }

    @Override
    public void onDeviceConnected(String deviceAddress) {
        LogUtil.e("设备连接了DfuProgressListener -->>  onDeviceConnected设备连接了");
        LoadingHelper.builder(mActivity).show(R.string.txt_device_connected_ok);
    }

    @Override
    public void onDfuProcessStarting(String deviceAddress) {
        LogUtil.e("升级准备开始-->> mDfuProgressListener " + getString(R.string.dfu_status_connecting));
        LoadingHelper.builder(mActivity).show(R.string.start_restore);
    }

    @Override
    public void onDfuProcessStarted(String s) {
        LogUtil.e("更新进度开始-->> mDfuProgressListener onDfuProcessStarted");
    }

    @Override
    public void onEnablingDfuMode(String deviceAddress) {
        LogUtil.e("-->> mDfuProgressListener " + getString(R.string.dfu_status_switching_to_dfu));
    }

    @Override
    public void onProgressChanged(@NonNull String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
        LogUtil.e("升级中的回调-->> mDfuProgressListener percent = " + percent);
        LoadingHelper.builder(mActivity).show(String.format(getString(R.string.restore_status_running), percent));
        // Setting mRecount to 3 puts it past NeedReCount. This turns off rescans in onDisConnected
        // and the delayed disconnect in onDeviceDisconnected, and lets onError show its message.
        if (percent == 100) {
            mRecount = 3;

        }
    }

    @Override
    public void onFirmwareValidating(String deviceAddress) {
        LogUtil.e("固件验证-->> mDfuProgressListener " + getString(R.string.dfu_status_validating));
        LoadingHelper.builder(mActivity).show(String.format(getString(R.string.dfu_status_validating)));
    }

    @Override
    public void onDeviceDisconnecting(String deviceAddress) {
        LogUtil.e("设备正在断开-->> mDfuProgressListener " + getString(R.string.dfu_status_disconnecting));
    }

    @Override
    public void onDeviceDisconnected(String deviceAddress) {
        LogUtil.e("设备断开了DfuProgressListener -->>  onDeviceDisconnected");

        // While retries remain, the FastBle link is closed 2000 ms later on the timer thread, so
        // onDisConnected can start the next scan.
        if (mRecount <= NeedReCount) {
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    BleManager.getInstance().disconnect(mBleDevice);
                }
            }, 2000);
        }
    }

    @Override
    public void onDfuCompleted(@NonNull String deviceAddress) {
        LogUtil.e("升级完成-->> mDfuProgressListener " + getString(R.string.dfu_status_completed));
        // Success hides the loading dialog and shows the restore message; no further step follows.
        LoadingHelper.dismiss();
        toast(R.string.restore_yes);
    }

    @Override
    public void onDfuAborted(@NonNull String deviceAddress) {
        LogUtil.e("-->> mDfuProgressListener " + getString(R.string.dfu_status_aborted));
    }


    @Override
    public void onError(@NonNull String deviceAddress, int error, int errorType, String message) {
        LogUtil.e("升级失败-->> mDfuProgressListener error " + error + "----->" + message);
        // Errors reach the user only after retries are spent or after progress hit 100 percent;
        // earlier errors are only logged while the disconnect handlers retry.
        if (mRecount>NeedReCount){
            toast(getString(R.string.restore_no) + ":" + error + " " + message);
            LoadingHelper.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any loading dialog and cancels the timer so a pending delayed disconnect does not
        // run after the screen is gone.
        LoadingHelper.dismiss();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
