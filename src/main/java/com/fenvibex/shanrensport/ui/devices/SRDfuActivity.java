/*
 * Drives a firmware update for an already connected device: tapping the update button writes a
 * command to that device, then scans for a device whose name matches the type, connects to it and
 * hands the cached firmware file to Utils.setDFUAndStart. Progress arrives through
 * mDfuProgressListener, which is registered only between onResume and onPause, so the screen
 * updates only while it is in the foreground. The listener keeps two flags, mDFUStart and
 * mDFUComplete. The first blocks the back key while a transfer runs. The second turns the update
 * button into a close button once a run has ended in success or error.
 */
package com.fenvibex.shanrensport.ui.devices;

import android.app.NotificationManager;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.CheckNet;
import com.fenvibex.shanrensport.aop.Permissions;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.Utils;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import java.io.File;
import java.util.List;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class SRDfuActivity extends MyActivity {

    private File mApkFile;
    private String mDownloadUrl;
    private String mFileMd5;
    private boolean mForceUpdate;
    private TextView mNameView;
    private TextView mContentView;
    private ProgressBar mProgressView;
    private TextView mUpdateView;
    private TextView mCloseView;
    /**
     * Device that the update command is written to, read from the start arguments in initView. The
     * later connect callbacks receive their own BleDevice parameter, which shadows this field.
     */
    private BleDevice bleDevice;
    /**
     * Type 9 selects the 4-byte checksummed command and the "CL83" scan name; any other value uses
     * the 7-byte command and "FenvibexD".
     */
    private int deviceType;
    private String content;
    private String name;
    /**
     * True from the DFU service's onDeviceConnected until a disconnect, completion or error; while
     * it is true, both back paths are refused with a toast.
     */
    private boolean mDFUStart = false;
    /**
     * Set on completion and also on error, so the next tap on the update button finishes the
     * activity instead of starting another run; it is cleared when the DFU service connects again.
     */
    private boolean mDFUComplete = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_s_r_dfu;
    }

    @Override
    protected void initView() {
        // name is shown as the title and is also the firmware file name looked up in the "dfu"
        // cache folder once the connect succeeds.
        bleDevice = getParcelable("bleDevice");
        deviceType = getInt("deviceType");
        content = getString("content");
        name = getString("name");
        mNameView = findViewById(R.id.tv_act_dfu_name);
        mContentView = findViewById(R.id.tv_act_dfu_content);
        mProgressView = findViewById(R.id.pb_act_dfu_progress);
        mUpdateView = findViewById(R.id.tv_act_dfu_update);
        mCloseView = findViewById(R.id.tv_act_dfu_close);
        setOnClickListener(mUpdateView, mCloseView);

        mNameView.setText(name);
        mContentView.setText(content);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        // Pairs with the unregister in onPause; DFU events raised while the activity is paused do
        // not reach these views.
        super.onResume();
        // 设置升级监听
        DfuServiceListenerHelper.registerProgressListener(mContext, mDfuProgressListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 取消升级监听
        DfuServiceListenerHelper.unregisterProgressListener(mContext, mDfuProgressListener);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // The close button always finishes. The update button finishes only after a run has ended
        // (mDFUComplete); otherwise it starts one.
        if (view == mCloseView) {
            finish();
        } else if (view == mUpdateView) {
            if (mDFUComplete) {
                finish();
                return;
            }
            startDFU();
        }
    }

    /**
     * Sends the update command to the current device, then scans for the device by name and starts
     * DFU when it connects. The update button stays disabled and the close button hidden until the
     * scan or connect reports failure or the DFU listener takes over.
     */
    @CheckNet
    @Permissions({"android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE"})
    private void startDFU() {
        // Type 9: a 4-byte command with the result of BleCMDUtils.checkSum stored last. The
        // checksum is computed while that last byte is still 0, and the command is written with
        // the extra type argument 9.
        if (deviceType == 9) {
            byte[] writeData = new byte[4];
            writeData[0] = (byte) 0xFF;
            writeData[1] = (byte) 04;
            writeData[2] = (byte) 39;
            writeData[writeData.length - 1] = BleCMDUtils.checkSum(writeData);
            SRBluetoothManager.getInstance(mContext).writeData(bleDevice, writeData, 9);
        } else {
            // Other types: a 7-byte command with index 0 left at Java's default of 0 and the next
            // six set to fixed values, written without a type argument.
            byte[] writeData = new byte[7];
            writeData[1] = 0x11;
            writeData[2] = 0x22;
            writeData[3] = 0x33;
            writeData[4] = 0x44;
            writeData[5] = 0x55;
            writeData[6] = 0x66;
            SRBluetoothManager.getInstance(mContext).writeData(bleDevice, writeData);
        }
        SRBluetoothManager.getInstance(mContext).dfuCompleteConnectStop();
        // Cancel any scan still running, so the scan started below is the only one.
        if (BleScanState.STATE_IDLE != BleManager.getInstance().getScanSate()) {
            BleManager.getInstance().cancelScan();
        }
        // Lock the UI for the duration; each failure path below reverses these three changes.
        mUpdateView.setText(getString(R.string.txt_later));
        mUpdateView.setEnabled(false);
        mCloseView.setVisibility(View.GONE);
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onScanning(BleDevice result) {
                LogUtil.e("result.getName() = " + result.getName());
                // The device is matched by name substring, not by MAC: "CL83" for type 9,
                // "FenvibexD" otherwise. Unnamed results are skipped, and the first match wins.
                String scanName = "FenvibexD";
                if (deviceType == 9) {
                    scanName = "CL83";
                }
                if (!TextUtils.isEmpty(result.getName()) && result.getName().contains(scanName)) {
                    // Set before cancelScan so that onScanFinished, which runs when this scan
                    // ends, does not report failure for a device that was found.
                    mMatched = true;
                    BleManager.getInstance().cancelScan();
                    BleManager.getInstance().connect(result, new BleGattCallback() {
                        @Override
                        public void onStartConnect() {
                            LogUtil.e("SRDFUACT -->> onStartConnect");
                        }

                        @Override
                        public void onConnectFail(BleDevice bleDevice, BleException exception) {
                            LogUtil.e("SRDFUACT -->> onConnectFail");
                            // Connection failed: restore the update and close buttons so the user
                            // can retry or leave.
                            mUpdateView.setText(R.string.update_dfustatus_failed);
                            mUpdateView.setEnabled(true);
                            mCloseView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                            LogUtil.e("SRDFUACT -->> onConnectSuccess");
                            // Here bleDevice is the callback parameter, the device just found by
                            // the scan, not the activity field; the firmware file is the cache
                            // folder "dfu" plus the name passed to this screen.
                            File mSaveDir = CacheUtils.getSaveDir("dfu");
                            File mSaveFile = new File(mSaveDir, name);
                            Utils.setDFUAndStart(mContext, bleDevice, mSaveFile);
                        }

                        @Override
                        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                            LogUtil.e("SRDFUACT -->> onDisConnected");
                            SRBluetoothManager.getInstance(mContext).dfuCompleteConnectMac(deviceType);
                        }
                    });
                }
            }

            // Belongs to this anonymous callback, so it starts false for each startDFU call,
            // because each call creates a new callback.
            private boolean mMatched;

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // No matching name was seen before the scan ended: show failure and re-enable the
                // buttons.
                if (!mMatched) {
                    mUpdateView.setText(R.string.update_dfustatus_failed);
                    mUpdateView.setEnabled(true);
                    mCloseView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public final DfuProgressListener mDfuProgressListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            LogUtil.e("DfuProgressListener -->>  onDeviceConnecting");
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            LogUtil.e("DfuProgressListener -->>  onDeviceConnected");
            // Entering a transfer: set the running flag, clear any earlier completion, show the
            // progress bar and lock the buttons.
            mDFUStart = true;
            mDFUComplete = false;
            mCloseView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.VISIBLE);
            mUpdateView.setEnabled(false);
            mUpdateView.setText(R.string.update_dfu_status_start);
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            LogUtil.e("DfuProgressListener -->>  onDfuProcessStarting");
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            LogUtil.e("DfuProgressListener -->>  onDfuProcessStarted");
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            LogUtil.e("DfuProgressListener -->>  onEnablingDfuMode");
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            // Example: a percent of 42 is formatted into the running-status text and also set as
            // the bar's progress.
            String str = String.format(getString(R.string.update_dfu_status_running), percent);
            mUpdateView.setText(str);
            mProgressView.setProgress(percent);
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            LogUtil.e("DfuProgressListener -->>  onFirmwareValidating");
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            LogUtil.e("DfuProgressListener -->>  onDeviceDisconnecting");
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            LogUtil.e("DfuProgressListener -->>  onDeviceDisconnected");
            // Only the running flag is cleared; the buttons keep their state until completion or
            // error.
            mDFUStart = false;

        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            LogUtil.e("DfuProgressListener -->>  onDfuCompleted");
            mUpdateView.setText(R.string.update_dfu_status_successful);
            // Marks the run as done so the button, re-enabled below, closes the screen; the bar is
            // hidden and reset to 0 for any later run.
            mDFUComplete = true;
            mProgressView.setVisibility(View.GONE);
            mDFUStart = false;
            mUpdateView.setEnabled(true);
            mProgressView.setProgress(0);
            // After 200 ms, cancel notification id 283 through NotificationManager; the same step
            // follows an abort and an error.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NotificationManager mgr = (NotificationManager)
                            getSystemService(Context.NOTIFICATION_SERVICE);
                    mgr.cancel(283);
                }
            }, 200L);
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            LogUtil.e("DfuProgressListener -->>  onDfuAborted");
            // An abort only clears the notification; the flags and buttons are not changed here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NotificationManager mgr = (NotificationManager)
                            getSystemService(Context.NOTIFICATION_SERVICE);
                    mgr.cancel(283);
                }
            }, 200L);
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            LogUtil.e("DfuProgressListener -->>  onError");
            mUpdateView.setText(R.string.update_dfustatus_failed);
            mDFUStart = false;
            // mDFUComplete is set even on error, so tapping the re-enabled button closes the
            // screen rather than retrying; the progress bar is left as it was.
            mDFUComplete = true;
            mUpdateView.setEnabled(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NotificationManager mgr = (NotificationManager)
                            getSystemService(Context.NOTIFICATION_SERVICE);
                    mgr.cancel(283);
                }
            }, 200L);
        }

    };

    @Override
    public void onBackPressed() {
        // Back is refused while a transfer is running.
        if (mDFUStart) {
            toast(R.string.is_dfu_state);
            return;
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While DFU runs, the back key returns false without calling super, so the default back
        // handling is skipped; every other key, and back when idle, goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            LogUtil.e("KeyEvent.KEYCODE_BACK");
            // 拦截返回键
            if (mDFUStart) {
                toast(R.string.is_dfu_state);
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
