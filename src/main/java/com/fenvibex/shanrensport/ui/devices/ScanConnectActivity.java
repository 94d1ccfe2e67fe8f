/*
 * Lists nearby BLE devices of one device type and connects to the one the user picks. deviceType,
 * read in initView, fixes a name substring used to filter results and, for some types, a service
 * UUID scan rule. Tapping the scan button checks Bluetooth, runtime permissions and GPS before
 * startScan fills the adapter with matching devices that are not already saved under the same type
 * and MAC. The connect outcome comes back as EventBus events: a result event may open the settings
 * screen for the type and always closes this one, while a failure event only shows a toast when no
 * scan is running.
 */
package com.fenvibex.shanrensport.ui.devices;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.event.ConnectFailRefresh;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.ui.adapter.ScanDeviceAdapter;
import com.fenvibex.shanrensport.ui.devices.discovery.DiscoverySettingActivity;
import com.fenvibex.shanrensport.ui.devices.heart.ECGSettingActivity;
import com.fenvibex.shanrensport.ui.devices.miles.MilesGuideActivity;
import com.fenvibex.shanrensport.ui.devices.raptor.RaptorSeetingActivity;
import com.fenvibex.shanrensport.ui.devices.sensor.SpeedSettingActivity;
import com.fenvibex.shanrensport.ui.devices.taillight.TaillightSettingActivity;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.Utils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 扫描 -- 选择设备列表
 */
public class ScanConnectActivity extends MyActivity {


    private RecyclerView mRecyclerView;
    private ScanDeviceAdapter mAdapter;
    private ImageView     ivLoading;
    private Button        btnScan;
    private Animation operatingAnim;

    /**
     * Overwritten in initView from the start arguments; it is compared with event types and with
     * the types of saved devices.
     */
    private int deviceType = 1;
    /**
     * Device chosen in the list. It is set on item click and read by the connect-result handler to
     * find the saved record and pass it on.
     */
    private BleDevice mBleDevice;
    /**
     * Name substring that a result must contain. It stays empty for types without a case (for
     * example 6), and because every string contains the empty string, any named device then
     * passes.
     */
    private String    scanName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_connect;
    }


    @Override
    protected void initView() {
        // The isRegistered guard avoids registering twice, which EventBus rejects with an
        // exception; onDestroy unregisters behind the same guard.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        deviceType = getInt("deviceType");
        LogUtil.e("deviceType = " + deviceType);
        String devicesName = "";
        // Maps the type to a scan substring and a display name. For example, 2 gives "Rap" and
        // "Raptor", so a device named "Raptor..." matches. Unlisted types keep both values empty.
        switch (deviceType) {
            case 1:
                scanName = "Dis";
                devicesName = "Discovery";
                break;
            case 2:
                scanName = "Rap";
                devicesName = "Raptor";
                break;
            case 3:
                scanName = "SPEED";
                devicesName = "SPEED";
                break;
            case 5:
                scanName = "Beat10";
                devicesName = "Beat10";
                break;
            case 9:
                scanName = "Beat15";
                devicesName = "Beat15";
                break;
            case 12:
                scanName = "Beat20";
                devicesName = "Beat20";
                break;
            case 8:
                scanName = "Mil";
                devicesName = "Miles";
                break;
            case 11:
                scanName = "MAX30";
                devicesName = "MAX30";
                break;

            case 4:
                scanName = "CADENCE";
                devicesName = "CADENCE";
                break;
            case 7:
                scanName = "RAZ";
                devicesName = "RAZ";
                break;
            case 10:
                scanName = "SC20";
                devicesName = "SC20";
                break;
            default:

                break;
        }
        mRecyclerView = findViewById(R.id.rv_scan_device);
        ivLoading = findViewById(R.id.iv_connect_loading);
        btnScan = findViewById(R.id.btn_connect_scan);
        setOnClickListener(btnScan);

        // devicesName is reassigned in the switch, so it is not effectively final; this copy is
        // what the click lambda captures.
        String mDeviceName = devicesName;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);//没逆序
        mAdapter = new ScanDeviceAdapter(mContext, deviceType);
        // Picking a device shows the wait dialog, stops scanning and starts the connect; the
        // result arrives later as a BLEConnectRefresh or ConnectFailRefresh event.
        mAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            showDialog();
            BleManager.getInstance().cancelScan();
            mBleDevice = mAdapter.getItem(position);
            SRBluetoothManager.getInstance(mContext).connectDevice(mBleDevice, deviceType, mDeviceName);
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Rotation for the loading icon; the linear interpolator keeps the speed constant.
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
    }

    @Override
    protected void initData() {
        SRBluetoothManager.getInstance(mContext).dfuCompleteConnectStop();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancel any scan still in progress before teardown, then drop the event subscription.
        if (BleScanState.STATE_IDLE != BleManager.getInstance().getScanSate()) {
            BleManager.getInstance().cancelScan();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        SRBluetoothManager.getInstance(mContext).refreshDevicesStatus();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_connect_scan:
                // The button's text doubles as the scan state: the start text runs the checks and
                // the scan, and the stop text cancels it. onScanFinished puts the start text back.
                if (btnScan.getText().equals(getString(R.string.start_scan))) {
                    checkPermissions();
                } else if (btnScan.getText().equals(getString(R.string.stop_scan))) {
                    BleManager.getInstance().cancelScan();
                }
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConnectFail(ConnectFailRefresh message) {
        // Only failures for this screen's type count, and only when no scan is running; otherwise
        // the event is ignored and the dialog stays up.
        if (deviceType == message.type) {
            if (BleManager.getInstance().getScanSate() == BleScanState.STATE_IDLE) {
                toast(R.string.connect_fail);
                hideDialog();
            }
        }
    }

    /**
     * @return void
     * @Description: 连接结果：打开对应设备的设置页面，并结束当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BLEConnectRefresh message) {
        hideDialog();
        int type = message.type;
        LogUtil.e("scan act -->>  BLEConnectRefresh type " + type);

        // Find the saved record with the selected device's MAC; srDevice stays null when none
        // matches and is passed on as null. The lookup relies on mBleDevice having been set by a
        // list click.
        SRDevicesBean srDevice = null;
        // 查找所连接设备对应的记录
        for (SRDevicesBean mSRDevicesBean : SRBluetoothManager.getInstance(mContext).mList) {
            if (mSRDevicesBean.getDeviceMac().equals(mBleDevice.getMac())) {
                srDevice = mSRDevicesBean;
                break;
            }
        }
        Intent intent = null;
        // Most types open their screen only when FlagConnectSuccess is set. Types 3, 4 and 6 share
        // SpeedSettingActivity, 8 and 11 share MilesGuideActivity, and 9 and 10 open HomeActivity
        // with a tag naming the fragment.
        switch (type) {
            case 1:
                if (message.FlagConnectSuccess) {
                    intent = new Intent(mContext, DiscoverySettingActivity.class);
                }
                break;
            case 2:
                if (message.FlagConnectSuccess) {
                    intent = new Intent(mContext, RaptorSeetingActivity.class);
                }
                break;
            case 7:
                if (message.FlagConnectSuccess) {
                    intent = new Intent(mContext, TaillightSettingActivity.class);
                }
                break;
            case 3:
            case 4:
            case 6:
                if (message.FlagConnectSuccess) {
                    intent = new Intent(mContext, SpeedSettingActivity.class);
                    intent.putExtra("deviceType", type);
                }
                break;
            case 8:
            case 11:
                if (message.FlagConnectSuccess) {
                    intent = new Intent(mContext, MilesGuideActivity.class);
                    intent.putExtra("deviceType", type);
                }

                break;
            case 5:
            case 12:
                // Types 5 and 12 ignore FlagConnectSuccess and choose by the reported name:
                // "Beat20" contains "20" and opens ECGSettingActivity, while "Beat10" opens
                // SpeedSettingActivity. An empty name opens nothing.
                if (!(TextUtils.isEmpty(message.name))) {
                    if (message.name.contains("20") || message.name.contains("ECG")) {
                        intent = new Intent(mContext, ECGSettingActivity.class);
                    } else {
                        intent = new Intent(mContext, SpeedSettingActivity.class);
                    }
                    intent.putExtra("deviceType", type);
                }
                break;
            case 9:
                if (message.FlagConnectSuccess) {
                    intent = new Intent(mContext, HomeActivity.class);
                    intent.putExtra("tag", "Beat15SettingFragment");
                }
                break;
            case 10:
                if (message.FlagConnectSuccess) {
                    intent = new Intent(mContext, HomeActivity.class);
                    intent.putExtra("tag", "Sc20SettingFragment");
                }
                break;
            default:
                break;
        }

        // The finish() below runs whether or not an intent was built, so an unsuccessful result
        // closes this screen without navigating.
        if (intent != null) {
            intent.putExtra("bleDevice", mBleDevice);
            intent.putExtra("srDevice", srDevice);
            startActivity(intent);
        }
        // 当前页面结束acitivity
        finish();
    }

    /**
     * Checks run in order: Bluetooth on, then the permissions from
     * Utils.getCheckBluetoothPermissions, then the GPS provider, and only then startScan.
     */
    private void checkPermissions() {
        // With Bluetooth off, only a long toast is shown and no permissions are requested.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            Toast.makeText(this, getString(R.string.please_open_blue), Toast.LENGTH_LONG).show();
        } else {
            XXPermissions.with(this)
                    .permission(Utils.getCheckBluetoothPermissions())
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is false when only some were granted; the user is then sent to
                            // the permission settings page instead of scanning.
                            if (all) {
                                boolean gpsIsOpen = checkGPSIsOpen();
                                if (gpsIsOpen) {
                                    LogUtil.e("checkPermissions1 启动搜索");
                                    startScan();
                                } else {
                                    toast(R.string.txt_msg_permission);
                                    LogUtil.e("gps 没有开启");
                                }
                            } else {
                                XXPermissions.startPermissionActivity((Context) mContext);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            toast(R.string.gpsNotifyMsg);
                            // never marks a permanent denial, so the settings page is opened for
                            // the denied permissions in addition to the first toast.
                            if (never) {
                                toast(R.string.txt_msg_permission);
                                XXPermissions.startPermissionActivity((Context) mContext, permissions);
                            }
                        }
                    });
        }

    }

    /**
     * Only the GPS provider counts; a missing LocationManager is treated as off.
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager)
                getSystemService(LOCATION_SERVICE);
        if (locationManager == null)
            return false;
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * @return void
     * @Description: 扫描设备
     */
    private void startScan() {
        // The manager's saved list, read on each scan result to hide devices that are already
        // saved.
        List<SRDevicesBean> devicesList = SRBluetoothManager.getInstance(mContext).mList;

        // Stop any running scan before changing the scan rule and starting again.
        if (BleScanState.STATE_IDLE != BleManager.getInstance().getScanSate()) {
            BleManager.getInstance().cancelScan();
        }
        // Scan rules by type: 5 and 12 filter by the heartrateService UUID only, and 3, 4 and 6 by
        // bikeService plus a fuzzy name match. All others use an empty rule. The rule is set on
        // the shared BleManager instance, so the empty rule replaces a filter set by an earlier
        // call.
        if (deviceType == 5 || deviceType == 12) {
            // 只扫描指定广播的设备，可选
            UUID heartrateService = UUID.fromString("0000180D-0000-1000-8000-00805f9b34fb");
            UUID[] uuids = {heartrateService};
            // 只扫描指定广播的设备，可选
            BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                    .setServiceUuids(uuids)      // 只扫描指定的服务的设备，可选
                    .build();
            BleManager.getInstance().initScanRule(scanRuleConfig);
        } else if (deviceType == 4 || deviceType == 3
                || deviceType == 6) {
            // 只扫描指定广播的设备，可选
            UUID bikeService = UUID.fromString("00001816-0000-1000-8000-00805f9b34fb");
            UUID[] uuids = {bikeService};
            // 只扫描指定广播的设备，可选
            BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                    .setServiceUuids(uuids)      // 只扫描指定的服务的设备，可选
                    .setDeviceName(true, scanName)   // true表示模糊匹配
                    .build();
            BleManager.getInstance().initScanRule(scanRuleConfig);
        } else {
            BleManager.getInstance().initScanRule(new BleScanRuleConfig());
        }
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                // Results from the previous scan are cleared before new ones arrive.
                mAdapter.clearData(); // 清理搜索结果
                ivLoading.startAnimation(operatingAnim);
                ivLoading.setVisibility(View.VISIBLE);
                btnScan.setText(getString(R.string.stop_scan));
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                LogUtil.e("onScanning = bleDevice.getName = " + bleDevice.getName());
                // Accept only named results that contain scanName, then skip any whose MAC is
                // already saved for this same type. For example, with type 2 a "Raptor" device
                // saved as type 2 is hidden, while one saved under another type is still listed.
                if (!(TextUtils.isEmpty(bleDevice.getName())) && bleDevice.getName().contains(scanName)) {
                    boolean flagExist = false;
                    for (int i = 0; i < devicesList.size(); i++) {
                        SRDevicesBean mSRDevicesBean = devicesList.get(i);
                        if (mSRDevicesBean.getDeviceType() == deviceType &&
                                mSRDevicesBean.getDeviceMac().equals(bleDevice.getMac())) {
                            flagExist = true;
                            break;
                        }
                    }
                    if (!flagExist)
                        mAdapter.addOntData(bleDevice);
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // The scan has ended: stop the spinner and restore the start text, which makes the
                // next tap start a new scan.
                ivLoading.clearAnimation();
                ivLoading.setVisibility(View.INVISIBLE);
                btnScan.setText(getString(R.string.start_scan));
            }
        });
    }

}
