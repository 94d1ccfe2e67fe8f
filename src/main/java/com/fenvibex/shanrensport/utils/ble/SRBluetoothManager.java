/*
 * Keeps one process-wide registry of the user's paired BLE devices, restores them from preferences
 * and the database on first use, and reconnects them through a MAC-keyed queue. Each attempt
 * carries an SRBleGattCallback whose fail and disconnect events call forLinkedList again, so the
 * queue advances by chained callbacks rather than by a loop. After connecting, setNotifySR
 * subscribes to the device's data characteristic and keyCode runs the 0x90/0x91 challenge
 * handshake and its follow-ups. Success is reported by posting BLEConnectRefresh on EventBus.
 * Standard cycling speed and cadence, heart rate and battery data are decoded into BleDataRefresh
 * events, with previous-sample counters kept in fields of the single instance. mDFUStart pauses
 * the queue until refreshDevicesStatus or dfuCompleteConnectMac clears it.
 */
package com.fenvibex.shanrensport.utils.ble;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.event.ConnectFailRefresh;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.notification.NotificationMonitorService;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.TI_aes_128;
import com.fenvibex.shanrensport.vm.DeviceAutoReconnectViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用程序-蓝牙管理类
 *
 * <p>用于维护蓝牙需要操作的配置 存储蓝牙设备</p>
 *
 */
public class SRBluetoothManager {

    // ================== 配置 ========================

    private static SRBluetoothManager INSTANCE;
    /**
     * Guards the lazy creation in getInstance so init runs only once, even when several threads
     * ask at the same time.
     */
    private static Object INSTANCE_LOCK = new Object();

    public static final UUID DISCOVERY_DEVICE = UUID.fromString("5d1a0001-7c3e-4b8f-9a16-3f0c2e5b8d40");
    /**
     * Vendor service holding the command characteristic UUID_WRITE, the notify characteristic
     * subscribed by setNotifySR and the UUID_WRITE_CP characteristic written by writeDataCP; the
     * writeData overload without a type always uses this pair.
     */
    public static final UUID UUID_SERVICE = UUID.fromString("5d1a0100-7c3e-4b8f-9a16-3f0c2e5b8d40"); // 服务
    public static final UUID UUID_WRITE = UUID.fromString("5d1a0101-7c3e-4b8f-9a16-3f0c2e5b8d40"); // 写
    public static final UUID UUID_NOTIFY = UUID.fromString("5d1a0102-7c3e-4b8f-9a16-3f0c2e5b8d40"); // 读
    public static final UUID UUID_WRITE_CP = UUID.fromString("5d1a0103-7c3e-4b8f-9a16-3f0c2e5b8d40"); // 写
    /**
     * Standard Bluetooth Battery Service and its Battery Level characteristic, read once per call
     * of readBatt; byte 0 of the reply is the charge level.
     */
    public static final UUID UUID_SENSOR_BATT_SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");// 读电量的UUID服务
    public static final UUID UUID_SENSOR_BATT_READ_CHARACTERISTIC = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");// 读取电量character
    // speed + cadence 合体 sensor --->>>
    public static final UUID UUID_SENSOR_SERVICE = UUID.fromString("00001816-0000-1000-8000-00805f9b34fb");// 服务
    /**
     * CSC Measurement characteristic of the standard Cycling Speed and Cadence service; its flag
     * byte and little-endian counters are decoded by the parsing methods further down.
     */
    public static final UUID UUID_SENSOR_CHARACTERISTIC_NOTIFY = UUID.fromString("00002a5b-0000-1000-8000-00805f9b34fb");// 传感器速度 -- 读

    /**
     * Standard Heart Rate service and its Heart Rate Measurement characteristic, both used by
     * setEcgSensorNotify.
     */
    public static final UUID ECG_SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");// 服务
    public static final UUID ECG_NOTIFY_CHARACTERISTIC = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");// 心率读
    // 心率步速通知 --->>>
    public static final UUID UUID_ECG_NOTIFY_PACE_SRVICE = UUID.fromString("5d1a0200-7c3e-4b8f-9a16-3f0c2e5b8d40");// 步速数据传输服务
    public static final UUID UUID_ECG_NOTIFY_PACE_CHARACTERISTIC = UUID.fromString("5d1a0201-7c3e-4b8f-9a16-3f0c2e5b8d40");// 步速数据传输通道

    /**
     * Separate service used only for type 9: setNotifySR subscribes to UUID_BEAT15_NOTIFY, and
     * writeData(device, data, 9) targets UUID_BEAT15_WRITE.
     */
    public static final UUID UUID_BEAT15_SERVICE = UUID.fromString("5d1a0300-7c3e-4b8f-9a16-3f0c2e5b8d40");//BEAT15数据传输服务
    public static final UUID UUID_BEAT15_WRITE = UUID.fromString("5d1a0301-7c3e-4b8f-9a16-3f0c2e5b8d40"); // 写
    public static final UUID UUID_BEAT15_NOTIFY = UUID.fromString("5d1a0302-7c3e-4b8f-9a16-3f0c2e5b8d40"); // 读
    // Key of the connect handshake (0x90 challenge, 0x91 answer); the devices hold the same key.
    public static final int[] AES_KEY = {0x3a, 0x7f, 0x12, 0xc4, 0x59, 0xe0, 0x8b, 0x26, 0xd1, 0x4e, 0x97, 0x05, 0x6c, 0xb3, 0x28, 0xfa};

    /**
     * Values for SRBleGattCallback.connectedType: 1 when connecting by a stored MAC string through
     * the queue, 2 when connectDevice passes a BleDevice object.
     */
    public final static int DEVICE_CONNECT_TYPE_MAC = 1;
    public final static int DEVICE_CONNECT_TYPE_DEVICE = 2;

    //数据集
    public List<SRDevicesBean> mList = new ArrayList<>();

    //心率带连接
    public SRDevicesBean srDeviceHeart;
    //Speed连接
    public SRDevicesBean srDeviceSPEED;
    //Cadence连接
    public SRDevicesBean srDeviceCADENCE;
    //Discovery连接
    public SRDevicesBean srDeviceDiscovery;
    //Raptor连接
    public SRDevicesBean srDeviceRaptor;
    //Sensor连接
    public SRDevicesBean srDeviceSensor;
    //Taillight连接
    public SRDevicesBean srDeviceTaillight;
    //Miles连接
    public SRDevicesBean srDeviceMiles;
    //Beat15连接
    public SRDevicesBean srDeviceBeat15;
    //SC20连接
    public SRDevicesBean srDeviceSc20;
    //MAX30连接
    public SRDevicesBean srDeviceMax30;
    //连接队列
    private LinkedHashMap<String, SRDevicesBean> linkedHashMap = new LinkedHashMap<>();

    /**
     * Cap on connections held by BleManager; once getAllConnectedDevice reports 30 or more, the
     * queue drops an entry instead of connecting it.
     */
    private final int linkNum = 30;

    /**
     * Context from the first getInstance call, kept for the singleton's lifetime and used for
     * preferences, toasts and starting the notification service.
     */
    private Context mContext;
    /**
     * Event field shared by keyCode, the heart rate handler and the speed/cadence parsers; each
     * use assigns a fresh instance before filling and posting it.
     */
    private BleDataRefresh bleDataRefresh;

    /**
     * Call counters for forLinkedList: number wraps to 0 whenever it reaches a multiple of 8, and
     * numberArr counts the wraps. Starting from 1, the seventh call raises number to 8, resets it
     * to 0 and makes numberArr 2.
     */
    private int number = 1;
    private int numberArr = 1;

    //是否升级
    private boolean mDFUStart = false;

    /**
     * Last non-zero heart rate seen by setEcgSensorNotify; it stays 60 until the first reading
     * arrives.
     */
    private int heartValue = 60;

    //无效的mac连接列表
    private List<SRDevicesBean> mConnectedNUllMacList = null;
    /**
     * User id under which devices are read from and written to LoveDao; addDeviceDatabase reads it
     * again from preferences while it is still empty.
     */
    private String mUserid;

    public boolean isDealNUll = false;
    //速度踏频计算
    private int countSpeed = 0;
    /**
     * Previous wheel revolution count and event time for parsingBytesSpeed; each packet's values
     * are compared against these and then stored.
     */
    private int lastSpeedQuanNum = 0;
    private int lastSpeedTimesNum = 0;
    /**
     * Wheel circumference in millimetres used by both speed formulas, so one revolution counts as
     * about 2.1 m.
     */
    private int wheels = 2095;
    /**
     * Number of consecutive cadence packets without a new crank revolution; the sixth one in a row
     * posts a zero cadence.
     */
    int countCadence = 0;
    /**
     * Previous crank revolution count and event time for parsingBytesCadence.
     */
    int lastQuanNumCadence = 0;
    int lastTimesNumCadence = 0;

    /**
     * Previous speed and cadence counters for parsingSensorBytes, kept apart from the
     * single-purpose parsers so a type 6 sensor does not disturb their differences.
     */
    private int lastSensorSpeedQuanNum = 0;
    private int lastSensorSpeedTimesNum = 0;
    int lastSensorQuanNumCadence = 0;
    int lastSensorTimesNumCadence = 0;
    /**
     * Latest speed (km/h) and cadence (rpm) from the combined sensor; both are posted on every
     * packet, so each holds its last reading until a newer one or a stale-count reset replaces it.
     */
    double speedSensor = 0;
    double cadenceSensor = 0;
    /**
     * Consecutive packets in which the combined sensor's wheel or crank count did not change; the
     * sixth such packet zeroes the matching value.
     */
    int quanSensorNumberSpeed = 0;
    int quanSensorNumberCadence = 0;

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private SRBluetoothManager() {
    }

    /**
     * Returns the single manager, creating and initialising it on the first call; the context
     * passed on any later call is ignored.
     */
    public static SRBluetoothManager getInstance(Context context) {
        //多线程下进入
        synchronized (INSTANCE_LOCK) {
            if (INSTANCE == null) {
                INSTANCE = new SRBluetoothManager();
                INSTANCE.init(context);
            }
        }
        return INSTANCE;
    }

    /**
     * Only logs; the real setup is the private init(Context), which getInstance runs.
     */
    public void init() {
        LogUtil.e("SRBluetoothManager -->> init 无参  启动时调用");
    }

    /**
     * Moves devices saved in preferences into the database, then loads the user's device list and
     * starts the connect queue. It creates the template beans that the notify and handshake code
     * later update, so those paths depend on it having run.
     */
    private void init(Context context) {
        LogUtil.e("SRBluetoothManager -->> init ");
        mContext = context;

        //解绑的设备处理
        String discoveryMac = (String) SPUtil.get(context, "DiscoveryisConnect", "DiscoveryMac", "");
        // Each stored MAC defaults to an empty string; a non-empty value marks a device that still
        // has to be moved into the database below.
        String raptorMac = (String) SPUtil.get(context, "RaptorisConnect", "RaptorMac", "");
        String macSpeed = (String) SPUtil.get(context, "DiscoveryisConnect", "SpeedMac", "");
        String macCadence = (String) SPUtil.get(context, "DiscoveryisConnect", "CADENCEMac", "");
        String macHeart = (String) SPUtil.get(context, "DiscoveryisConnect", "HeartMac", "");
        String sensorMac = (String) SPUtil.get(context, "DiscoveryisConnect", "SensorMac", "");
        String taillightMac = (String) SPUtil.get(context, "DiscoveryisConnect", "RazeMac", "");
        String milesMac = (String) SPUtil.get(context, "MilesConnect", "MilerMac", "");
        String beat15Mac = (String) SPUtil.get(context, "Beat15Connect", "Beat15Mac", "");
        String sc20Mac = (String) SPUtil.get(context, "SC20Connect", "Sc20Mac", "");
        String max30Mac = (String) SPUtil.get(context, "share_data", "Max30Mac", "");

        //还原的同时，更改Mac = ""
        srDeviceDiscovery = new SRDevicesBean(1, discoveryMac, "Discovery", false);
        // Template beans get the fixed type numbers 1 to 11, the deviceType values the rest of the
        // class switches on; type 12 has no template and shares srDeviceHeart with type 5 in the
        // heart branches.
        srDeviceRaptor = new SRDevicesBean(2, raptorMac, "Raptor", false);
        srDeviceSPEED = new SRDevicesBean(3, macSpeed, "SPEED", false);
        srDeviceCADENCE = new SRDevicesBean(4, macCadence, "CADENCE", false);
        srDeviceHeart = new SRDevicesBean(5, macHeart, "Beat20", false);
        srDeviceSensor = new SRDevicesBean(6, sensorMac, "Speed_Cadence", false);
        srDeviceTaillight = new SRDevicesBean(7, taillightMac, "RAZ", false);
        srDeviceMiles = new SRDevicesBean(8, milesMac, "Miles", false);
        srDeviceBeat15 = new SRDevicesBean(9, beat15Mac, "Beat15", false);
        srDeviceSc20 = new SRDevicesBean(10, sc20Mac, "SC20", false);
        srDeviceMax30 = new SRDevicesBean(11, max30Mac, "MAX30", false);

        //数据库有一条登录的UserId
        mUserid = (String) SPUtil.get(mContext, "Userid", "");

        //对解绑的处理
        if (!TextUtils.isEmpty(discoveryMac)) {
            // Each non-empty stored MAC is inserted for the current user and its preference is
            // blanked, so the next start does not insert it again; the heart bean also takes its
            // stored name, falling back to a fixed default.
            srDeviceDiscovery.setUserId(mUserid);
            LoveDao.insertSRDevices(srDeviceDiscovery);
            SPUtil.put(context, "DiscoveryisConnect", "DiscoveryMac", "");
        }
        //对解绑的处理
        if (!TextUtils.isEmpty(raptorMac)) {
            srDeviceRaptor.setUserId(mUserid);
            LoveDao.insertSRDevices(srDeviceRaptor);
            SPUtil.put(context, "RaptorisConnect", "RaptorMac", "");
        }
        if (!TextUtils.isEmpty(macSpeed)) {
            srDeviceSPEED.setUserId(mUserid);
            LoveDao.insertSRDevices(srDeviceSPEED);
            SPUtil.put(context, "DiscoveryisConnect", "SpeedMac", "");
        }
        if (!TextUtils.isEmpty(macCadence)) {
            srDeviceCADENCE.setUserId(mUserid);
            LoveDao.insertSRDevices(srDeviceCADENCE);
            SPUtil.put(context, "DiscoveryisConnect", "CADENCEMac", "");
        }
        if (!TextUtils.isEmpty(macHeart)) {
            srDeviceHeart.setUserId(mUserid);
            String heartName = (String) SPUtil.get(context, "DiscoveryisConnect", "HeartName", "Beat10");
            srDeviceHeart.setDeviceName(heartName);
            LoveDao.insertSRDevices(srDeviceHeart);
            SPUtil.put(context, "DiscoveryisConnect", "HeartMac", "");
        }
        if (!TextUtils.isEmpty(sensorMac)) {
            srDeviceSensor.setUserId(mUserid);
            LoveDao.insertSRDevices(srDeviceSensor);
            SPUtil.put(context, "DiscoveryisConnect", "SensorMac", "");
        }
        if (!TextUtils.isEmpty(taillightMac)) {
            srDeviceTaillight.setUserId(mUserid);
            LoveDao.insertSRDevices(srDeviceTaillight);
            SPUtil.put(context, "DiscoveryisConnect", "RazeMac", "");
        }
        if (!TextUtils.isEmpty(milesMac)) {
            srDeviceMiles.setUserId(mUserid);
            LoveDao.insertSRDevices(srDeviceMiles);
            SPUtil.put(context, "MilesConnect", "MilerMac", "");
        }
        if (!TextUtils.isEmpty(beat15Mac)) {
            srDeviceBeat15.setUserId(mUserid);
            LoveDao.insertSRDevices(srDeviceBeat15);
            SPUtil.put(context, "Beat15Connect", "Beat15Mac", "");
        }
        if (!TextUtils.isEmpty(sc20Mac)) {
            srDeviceSc20.setUserId(mUserid);
            LoveDao.insertSRDevices(srDeviceSc20);
            SPUtil.put(context, "SC20Connect", "Sc20Mac", "");
        }
        if (!TextUtils.isEmpty(max30Mac)) {
            srDeviceMax30.setUserId(mUserid);
            LoveDao.insertSRDevices(srDeviceMax30);
            SPUtil.put(context, "share_data", "Max30Mac", "");
        }
        //去数据库 读 所有设备
        mList = LoveDao.querySRDevicesBean(mUserid);
        LogUtil.e("SRBluetoothManager -->> init mList.size = " + mList.size());
        // Status 0 forces a full rebuild of the queue from mList.
        forLinkedList(0);
    }


    /**
     * Clears the DFU pause and rebuilds the queue from scratch, flagging connected devices as
     * connected and queuing the rest.
     */
    public void refreshDevicesStatus() {
        mDFUStart = false;
        forLinkedList(0);
    }

    /**
     * DFU升级
     * true 停止连接
     * Start
     */
    public void dfuCompleteConnectStop() {
        // While this is set, forLinkedList returns at once; callbacks still fire, but every queue
        // step they trigger stops there.
        mDFUStart = true;
    }

    /**
     * true -- 连接设备
     * Complete
     */
    public void dfuCompleteConnectMac(int mType) {

        // Resumes one device type only and connects each matching device directly, bypassing the
        // queue and the linkNum cap.
        mDFUStart = false;
        for (int i = 0; i < mList.size(); i++) {
            SRDevicesBean srDevicesBean = mList.get(i);
            // A bean without a MAC is expected to carry a BleDevice, whose MAC is copied in before
            // the checks below.
            if (TextUtils.isEmpty(srDevicesBean.getDeviceMac())) {
                srDevicesBean.setDeviceMac(srDevicesBean.getBleDevice().getMac());
            }
            //配对可以走
            if (srDevicesBean.getDeviceType() == mType && !TextUtils.isEmpty(srDevicesBean.getDeviceMac())
                    && !BleManager.getInstance().isConnected(srDevicesBean.getBleDevice())) {
                // Each matching, unconnected device gets its own connect call; events from those
                // callbacks then drive forLinkedList as usual.
                connectMac(srDevicesBean.getDeviceMac(), srDevicesBean.getDeviceType(), srDevicesBean.getDeviceName());
            }
        }
    }

    /**
     * 连接队列处理，每次只处理队列中的第一个mac
     *
     * 调用来源 status
     * 0. 初始化或刷新，重建队列
     * 1. 密钥验证成功
     * 2. 连接失败
     * 3. 连接断开
     * 4. 通知成功
     * 队列为空时也会重建
     */

    private void forLinkedList(int status) {

        // Handles one queue entry per call: it starts a connection for the first queued MAC and
        // returns, and the callbacks for that device call it again, so entries are processed one
        // after another.
        LogUtil.e("status=" + status + "" + number);
        if ((++number % 8) == 0) {
            number = 0;
            numberArr++;
        }

        // On Android 12 and later both the scan and connect permissions must be granted. Any guard
        // failing here returns without touching the queue, and the chain then stays stopped until
        // something calls forLinkedList again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!XXPermissions.isGranted(mContext, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)) {
                return;
            }
        }
        if (!BleManager.getInstance().isSupportBle()) {
            //没有蓝牙
            LogUtil.e("");
            return;
        }
        if (!BleManager.getInstance().isBlueEnable()) {
            //蓝牙没有打开
            LogUtil.e("");
            return;
        }
        // During DFU the queue keeps its entries, and a later call continues from them unless
        // status 0 rebuilds it.
        if (mDFUStart) {
            return;
        }
        //重新赋值
        if (mList.size() > 0 && (status == 0 || linkedHashMap.size() == 0)) {
            // Rebuilds on status 0 or once the queue has drained, so after the last entry is tried
            // the next callback requeues every device that is still unconnected. Keys are MACs, so
            // beans sharing a MAC take one slot. Example: mList holds A connected and B, C not;
            // the queue becomes B, C and A is only flagged connected.
            linkedHashMap.clear();
            for (int i = 0; i < mList.size(); i++) {
                SRDevicesBean srDevicesBean = mList.get(i);
                if (!TextUtils.isEmpty(srDevicesBean.getDeviceMac())) {
                    if (!BleManager.getInstance().isConnected(srDevicesBean.getBleDevice())) {
                        srDevicesBean.setFlagConnection(false);
                        linkedHashMap.put(srDevicesBean.getDeviceMac(), srDevicesBean);
                    } else {
                        srDevicesBean.setFlagConnection(true);
                    }
                }

            }
        }

        // Only the first key in insertion order is used; both branches remove it and return at
        // once, so the map is not changed while the iteration goes on.
        for (String key : linkedHashMap.keySet()) {
            //包含  直接移除
            if (linkedHashMap.containsKey(key)) {
                SRDevicesBean srDevicesBean = linkedHashMap.get(key);

                //mac不存在mlist 不执行
                boolean macMissing = false;
                // The entry is dropped when its bean's current MAC matches no bean in mList, for
                // example after clearDeviceData blanked it; a match resets macMissing to false and
                // ends the scan.
                String deviceMac = srDevicesBean.getDeviceMac();
                for (SRDevicesBean srD : mList) {
                    if (deviceMac != null && deviceMac.equals(srD.getDeviceMac())) {
                        macMissing = false;
                        break;
                    }
                    macMissing = true;
                }
                //已连接的设备数不能超过linkNum
                if (BleManager.getInstance().getAllConnectedDevice().size() < linkNum && !macMissing) {
                    // Removed before connecting, so this MAC is not picked again until the queue
                    // is rebuilt.
                    linkedHashMap.remove(key);
                    connectMac(srDevicesBean.getDeviceMac(), srDevicesBean.getDeviceType(), srDevicesBean.getDeviceName());
                    return;
                } else {
                    // At the cap, or with a missing MAC, the entry is dropped and the next one is
                    // tried by recursion with status 2; if that leaves the queue empty, the
                    // recursive call rebuilds it.
                    linkedHashMap.remove(key);
                    //移除后处理下一个
                    forLinkedList(2);
                    return;
                }
            }
        }
    }

    //第一个直接连接 成功然后从列表中删除
    private void connectMac(final String mac, final int mType, String deviceName) {

        // Connects by MAC string; the callback remembers the type and name, so the result can
        // update the right bean and move the queue on.
        LogUtil.e("SRBluetoothManager -->> forLinkedList connectMac = " + mac + " , getDeviceType = " + mType);
        BleManager.getInstance().connect(mac, new SRBleGattCallback(DEVICE_CONNECT_TYPE_MAC, mType, deviceName));
    }

    /**
     * 通过BleDevice连接 (connectType == DEVICE_CONNECT_TYPE_DEVICE)
     */
    public void connectDevice(BleDevice bleDevice, int deviceType, String deviceName) {
        // Uses the same callback class as the queue, so a success here is also saved to the
        // database and goes through the same notify and handshake steps.
        BleManager.getInstance().connect(bleDevice, new SRBleGattCallback(DEVICE_CONNECT_TYPE_DEVICE, deviceType, deviceName));
    }


    /**
     * 设置无效的mac重连
     */
    public void setReconnectViewModel(DeviceAutoReconnectViewModel reconnectViewModel) {

        // Hands the MACs whose connection reported no device name to the view model for another
        // attempt; the list is null until the first such MAC is recorded.
        reconnectViewModel.deviceReconnect(mContext, mConnectedNUllMacList);
    }

    /**
     * 添加无效的mac 地址重连
     */

    private void addConnectedNUllMac(String nowMac, int nowType) {

        // Records only MAC and type, once per MAC; an empty MAC is ignored and the list is created
        // on first use.
        if (TextUtils.isEmpty(nowMac)) {
            return;
        }

        if (mConnectedNUllMacList == null) {

            mConnectedNUllMacList = new ArrayList<>();
        }
        if (!isAddMac(mConnectedNUllMacList, nowMac)) {
            SRDevicesBean srDevicesBean = new SRDevicesBean();
            srDevicesBean.setDeviceMac(nowMac);
            srDevicesBean.setDeviceType(nowType);
            mConnectedNUllMacList.add(srDevicesBean);
        }
    }


    private boolean isAddMac(List<SRDevicesBean> list, String mac) {

        // Linear search by exact MAC string; stored MACs are never empty, because
        // addConnectedNUllMac rejects empty ones.
        for (SRDevicesBean deviceMac : list) {
            if (deviceMac.getDeviceMac().equals(mac)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 添加是否连接设备
     */
    private void addDevice(SRDevicesBean mDevicesBean, BleDevice bleDevice) {
        mDevicesBean.setDeviceMac(bleDevice.getMac());
        mDevicesBean.setBleDevice(bleDevice);
        mDevicesBean.setFlagConnection(true);
        if (!mList.contains(mDevicesBean)) {
            mList.add(mDevicesBean);
        }
    }


    /**
     * 添加设备并保存到数据库
     */
    private void addDeviceDatabase(int deviceType, String deviceName, BleDevice bleDevice) {
        //判断数据库保存的是否有当前手机的devices 没有 add
        if (TextUtils.isEmpty(mUserid)) {
            // The user id can still be empty if none was stored at init time, so it is read again
            // before the database lookup.
            mUserid = (String) SPUtil.get(mContext, "Userid", "");
        }
        String mac = bleDevice.getMac();

        //去数据库进行判断
        List<SRDevicesBean> beans = LoveDao.querySRDevicesBean(mUserid, mac);
        // With no row for this user and MAC, a new bean with the callback's type and name is added
        // to mList and inserted. Otherwise the first stored row is reused, so its stored type and
        // name win over the ones passed in, and it replaces the mList entry with the same MAC.
        if (beans.size() == 0) {
            SRDevicesBean deviceBean = new SRDevicesBean();
            deviceBean.setDeviceMac(mac);
            deviceBean.setBleDevice(bleDevice);
            deviceBean.setDeviceType(deviceType);
            deviceBean.setDeviceName(deviceName);
            deviceBean.setUserId(mUserid);
            deviceBean.setFlagConnection(true);
            addDeviceList(deviceBean);
            LoveDao.insertSRDevices(deviceBean);
        } else {
            SRDevicesBean deviceBean = beans.get(0);
            deviceBean.setBleDevice(bleDevice);
            deviceBean.setFlagConnection(true);
            addDeviceList(deviceBean);
        }
    }

    private void addDeviceList(SRDevicesBean srDeviceBean) {
        // Replaces the first mList entry with the same MAC, or appends when none matches, so a
        // reconnect does not add a second bean for the same MAC.
        boolean flagAdd = false;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getDeviceMac().equals(srDeviceBean.getDeviceMac())) {
                mList.set(i, srDeviceBean);
                flagAdd = true;
                break;
            }
        }
        if (!flagAdd) {
            mList.add(srDeviceBean);
        }
    }


    /**
     * Matches on both type and MAC so that several devices of one type stay separate; only the
     * first match is changed, and no match changes nothing.
     */
    private synchronized void updateDeviceConnection(String mac, int type, boolean flag, BleDevice bleDevice) {
        for (int i = 0; i < mList.size(); i++) {
            SRDevicesBean deviceBean = mList.get(i);
            if (deviceBean.getDeviceType() == type) {
                //地址也得等 防止在一个手机下 出现 四个同样的设备
                if (mac.equals(deviceBean.getDeviceMac())) {
                    deviceBean.setFlagConnection(flag);
                    deviceBean.setBleDevice(bleDevice);
                    break;
                }
            }
        }
    }

    /**
     * 写入方法
     */
    public void writeData(BleDevice mBleDevice, byte[] data) {
        // Writes to UUID_WRITE on UUID_SERVICE. A null device is only logged, and success or
        // failure is only logged too, so the caller learns nothing about the outcome.
        if (mBleDevice == null) {
            LogUtil.e("设备未连接 writeData onWriteFailure data = " + HexUtil.formatHexString(data, true));
            return;
        }
        BleManager.getInstance().write(
                mBleDevice, UUID_SERVICE.toString(),
                UUID_WRITE.toString(), data, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        LogUtil.e("writeData onWriteSuccess data:" + HexUtil.formatHexString(data, true));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        LogUtil.e("writeData onWriteFailure data:" + HexUtil.formatHexString(data, true) + " , error = " + exception.toString());
                    }
                });

    }

    /**
     * Same as the two-argument form but with caller-chosen service and characteristic strings; the
     * UUID_WRITE parameter hides the constant of the same name.
     */
    public void writeData(BleDevice mBleDevice, byte[] data, String UUIS_SERVICE, String UUID_WRITE) {
        if (mBleDevice == null) {
            LogUtil.e("设备未连接 writeData onWriteFailure data = " + HexUtil.formatHexString(data, true));
            return;
        }
        BleManager.getInstance().write(
                mBleDevice, UUIS_SERVICE,
                UUID_WRITE, data, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        LogUtil.e("writeData onWriteSuccess data:" + HexUtil.formatHexString(data, true));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        LogUtil.e("writeData onWriteFailure data:" + HexUtil.formatHexString(data, true) + " , error = " + exception.toString());
                    }
                });

    }

    public void writeData(BleDevice mBleDevice, byte[] data, int deviceType) {
        if (mBleDevice == null) {
            LogUtil.e("设备未连接 writeData onWriteFailure data = " + HexUtil.formatHexString(data, true));
            return;
        }
        // Type 9 devices take commands on their own service and every other type uses the default
        // pair; the constant has to be qualified with the class name because the local variable
        // hides it.
        String UUIS_SERVICE = UUID_SERVICE.toString(), UUID_WRITE = SRBluetoothManager.UUID_WRITE.toString();
        if (deviceType == 9) {
            UUIS_SERVICE = SRBluetoothManager.UUID_BEAT15_SERVICE.toString();
            UUID_WRITE = SRBluetoothManager.UUID_BEAT15_WRITE.toString();
        }
        writeData(mBleDevice, data, UUIS_SERVICE, UUID_WRITE);
    }


    /**
     * 写入方法
     */
    public void writeDataCP(BleDevice mBleDevice, byte[] value) {
        // Writes to the UUID_WRITE_CP characteristic of the same vendor service; the result is
        // only logged.
        BleManager.getInstance().write(
                mBleDevice,
                UUID_SERVICE.toString(),
                UUID_WRITE_CP.toString(),
                value,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {

                        LogUtil.e("writeDataCP onWriteSuccess data:" + HexUtil.formatHexString(value));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        LogUtil.e("writeDataCP onWriteFailure data:" + HexUtil.formatHexString(value) + exception.toString());
                    }
                });
    }


    /**
     * 设备断开连接
     */
    public void disDeviceConnect(BleDevice mBleDevice) {
        if (mBleDevice == null) {
            return;
        }
        BleManager.getInstance().disconnect(mBleDevice);
    }

    /**
     * 断开设备连接
     */
    public void clearDeviceData(SRDevicesBean srDevicesBean) {
        // The MAC is blanked first, so the queue drops any entry still holding this bean and the
        // disconnect callback's updateDeviceConnection, which matches by MAC, no longer finds it.
        // The bean leaves mList but not the database.
        srDevicesBean.setDeviceMac("");

        disDeviceConnect(srDevicesBean.getBleDevice());

        if (mList.contains(srDevicesBean)) {
            LogUtil.e("disDeviceConnect ");
            mList.remove(srDevicesBean);
        }

    }

    /**
     * 手动解绑Gatt ---
     */
    public void stopNotify(BleDevice mBleDevices, String server, String notify) {
        BleManager.getInstance().stopNotify(mBleDevices,
                server,
                notify);
    }


    /**
     * Runs after the GATT link is up; the device counts as connected only after the notify
     * subscription and, for some types, the handshake have succeeded.
     */
    private void connectSuccess(final BleDevice bleDevice, final int type) {
        //去通知
        setNotifySR(bleDevice, type);
    }

    /**
     * Thin wrapper; the caller's callback receives the read result directly.
     */
    public void readUUID(final BleDevice bleDevice, String serviceUUID, String characteristicUUID, final BleReadCallback bleReadCallback) {
        BleManager.getInstance().read(
                bleDevice,
                serviceUUID,
                characteristicUUID,
                bleReadCallback);
    }


    /**
     * 开启后监听通知 --->>
     */
    private void setNotifySR(final BleDevice bleDevice, final int type) {

        // Subscribes to the vendor notify characteristic, or type 9's own one, and continues each
        // type's setup once the subscription is active; all later data from the device arrives
        // through onCharacteristicChanged.
        String UUID_SERVICE_TEMP = SRBluetoothManager.UUID_SERVICE.toString();
        String UUID_NOTIFY_TEMP = UUID_NOTIFY.toString();
        if (type == 9) {
            UUID_SERVICE_TEMP = UUID_BEAT15_SERVICE.toString();
            UUID_NOTIFY_TEMP = UUID_BEAT15_NOTIFY.toString();
        }
        BleManager.getInstance().notify(bleDevice, UUID_SERVICE_TEMP, UUID_NOTIFY_TEMP, new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                LogUtil.e("notify onNotifySuccess type = " + type);
                //筛选出不是通知的设备
                if (type != 1
                        && type != 2
                        && type != 8
                        && type != 11) {
                    // Types 3, 4, 6, 7 and 10 need no handshake: their template bean is marked
                    // connected, success is posted and the queue advances with status 4.
                    if (type == 3) {
                        srDeviceSPEED.setBleDevice(bleDevice);
                        srDeviceSPEED.setFlagConnection(true);
                    } else if (type == 4) {
                        srDeviceCADENCE.setBleDevice(bleDevice);
                        srDeviceCADENCE.setFlagConnection(true);
                    }
                    //速度和踏频的合并
                    else if (type == 6) {
                        srDeviceSensor.setBleDevice(bleDevice);
                        srDeviceSensor.setFlagConnection(true);
                    } else if (type == 7) {
                        srDeviceTaillight.setBleDevice(bleDevice);
                        srDeviceTaillight.setFlagConnection(true);
                    } else if (type == 5 || type == 12) {
                        // Types 5 and 12 skip the handshake only when the name contains neither 20
                        // nor ECG; a null name is concatenated as the text null. Otherwise 0x90
                        // 0x00 is written, keyCode answers the device's 17-byte 0x90 reply, and
                        // success is reported there.
                        srDeviceHeart.setBleDevice(bleDevice);
                        srDeviceHeart.setFlagConnection(true);
                        if (("" + bleDevice.getName()).contains("20") || (("" + bleDevice.getName()).contains("ECG"))) {
                            LogUtil.e("连接的是心率带");
                            writeData(bleDevice, new byte[]{(byte) 0x90, (byte) 0x00});
                            return;
                        }
                    } else if (type == 9) {
                        // Type 9 first gets a time command on its own write characteristic; it
                        // counts as connected only when keyCode later sees 0xFF 0x08 0x08.
                        writeData(bleDevice, BleCMDUtils.setBeat15TimeCmd(), 9);
                        return;
                    } else if (type == 10) {
                        srDeviceSc20.setBleDevice(bleDevice);
                        srDeviceSc20.setFlagConnection(true);
                    }
                    // flag true puts the device name into the success event; no template bean is
                    // passed, because the ones that exist were updated above.
                    connectNotify(null, bleDevice, type, true);
                    forLinkedList(4);
                } else {
                    // Types 1, 2, 8 and 11 always go through the handshake; their success is
                    // posted by keyCode once the 0x13 0x05 reply arrives.
                    writeData(bleDevice, new byte[]{(byte) 0x90, (byte) 0x00});
                }
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                LogUtil.e("notify onNotifyFailure type = " + type + ", exception.toString() = " + exception.toString());
                // No disconnect is issued here; the device is marked not connected, a failure
                // event is posted and the queue moves to its next entry.
                BLEConnectRefresh bleConnectRefresh = new BLEConnectRefresh();
                bleConnectRefresh.type = type;
                bleConnectRefresh.FlagConnectSuccess = false;
                bleConnectRefresh.mac = bleDevice.getMac();
                updateDeviceConnection(bleDevice.getMac(), type, false, bleDevice);
                EventBus.getDefault().post(bleConnectRefresh);
                forLinkedList(2);
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                LogUtil.d("" + type + "  data: " + HexUtil.formatHexString((data), true));
                // Packets shorter than 50 bytes go through keyCode, which handles handshake
                // replies and forwards the rest; longer ones are posted unchanged with type and
                // MAC.
                if (data.length < 50) {
                    keyCode(bleDevice, type, data);
                } else {
                    BleDataRefresh bleDataRefresh = new BleDataRefresh();
                    bleDataRefresh.type = type;
                    bleDataRefresh.mac = bleDevice.getMac();
                    bleDataRefresh.data = data;
                    EventBus.getDefault().post(bleDataRefresh);
                }
            }
        });
    }

    /**
     * 数据有效性
     */
    private void keyCode(BleDevice bleDevice, int type, byte[] data) {

        //获得第一个字节数据
        if (data.length > 0) {
            // Each branch needs its exact head byte plus an exact or minimum length; a packet that
            // matches a head byte but not the rest falls through to the last branch and is posted
            // as data.
            int mData = (data[0] & 0xFF);
            if (0x90 == mData && data.length == 17) {
                // Challenge: bytes 1 to 16 become unsigned ints and go through TI_aes_128 with
                // AES_KEY and mode byte 0x00; the 16-byte result is sent back behind the head byte
                // 0x91, making a 17-byte reply.
                int[] aesReK = new int[16];

                for (int i = 0; i < 16; i++) {
                    aesReK[i] = data[i + 1] & 0xFF;
                }
                TI_aes_128 ti_aes_128 = new TI_aes_128();
                byte[] result = ti_aes_128.aes_enc_dec(aesReK, AES_KEY, (byte) 0x00);
                //重新合成字段
                byte[] writeHead = new byte[17];
                writeHead[0] = (byte) (0x91 & 0xff);
                System.arraycopy(result, 0, writeHead, 1, 16);
                writeData(bleDevice, writeHead);
            }

            else if (0x91 == mData && data.length == 5 && (data[1] & 0xFF) == 0xA5) {
                // A 5-byte 0x91 with 0xA5 in byte 1 means the answer was accepted. Type 1 first
                // sends 0x83 0x00; every other type goes straight to BleCMDUtils.settingTime built
                // from the current Unix time in seconds.
                LogUtil.e("" + type);
                if (type == 1) {
                    byte[] bytes = new byte[]{(byte) 0x83, (byte) 0x00};
                    writeData(bleDevice, bytes);
                } else {
                    byte[] readDeviceTime = BleCMDUtils.settingTime(1, System.currentTimeMillis() / 1000);
                    writeData(bleDevice, readDeviceTime);
                }

            }
            else if (0x83 == mData && data.length == 3 && (data[1] & 0xFF) == 0x00) {
                // Byte 2 of the 0x83 reply is stored under DiscoveryTrackCount as a signed byte,
                // so values above 127 become negative; the time command then follows as it does
                // for the other types.
                byte battery = data[2];
                LogUtil.e("count = " + battery);
                SPUtil.put(mContext, "DiscoveryisConnect", "DiscoveryTrackCount", (int) battery);
                byte[] readDeviceTime = BleCMDUtils.settingTime(1, System.currentTimeMillis() / 1000);
                writeData(bleDevice, readDeviceTime);
            } else if (0x13 == mData && data.length > 1 && (data[1] & 0xFF) == 0x05) {
                // 0x13 with 0x05 in byte 1 ends the handshake: types 1, 2, 8 and 11 update their
                // template bean and types 5 and 12 post with the device name. The queue advances
                // with status 1 for any type, even one with no branch here.
                if (type == 1) {
                    connectNotify(srDeviceDiscovery, bleDevice, type, false);
                } else if (type == 2) {
                    connectNotify(srDeviceRaptor, bleDevice, type, false);
                } else if (type == 5 || type == 12) {
                    LogUtil.e("b20 密钥验证成功");
                    connectNotify(null, bleDevice, type, true);
                } else if (type == 8) {
                    connectNotify(srDeviceMiles, bleDevice, type, false);
                } else if (type == 11) {
                    connectNotify(srDeviceMax30, bleDevice, type, false);
                }

                LogUtil.e("keyCode mList.size = " + mList.size());
                forLinkedList(1);
            } else if (0xFF == mData && data.length > 2 && (data[1] & 0xFF) == 0x08 && (data[2] & 0xFF) == 0x08) {
                // Ends the type 9 setup started in setNotifySR; for any other type this packet is
                // dropped rather than posted.
                if (type == 9) {
                    connectNotify(srDeviceBeat15, bleDevice, type, true);
                    forLinkedList(4);
                }
            } else {
                // Everything else, including ordinary short data packets, is forwarded with its
                // type and MAC.
                bleDataRefresh = new BleDataRefresh();
                bleDataRefresh.type = type;
                bleDataRefresh.mac = bleDevice.getMac();
                bleDataRefresh.data = data;
                EventBus.getDefault().post(bleDataRefresh);
            }
        }
    }

    private void connectNotify(SRDevicesBean srDevicesBean, BleDevice bleDevice, int type, boolean flag) {
        // Marks a device connected in three places: the optional template bean, its mList entry
        // (matched by MAC and type) and an EventBus success event, which carries the device name
        // only when flag is true.
        if (srDevicesBean != null) {
            srDevicesBean.setBleDevice(bleDevice);
            srDevicesBean.setFlagConnection(true);
        }
        BLEConnectRefresh bleConnectRefresh = new BLEConnectRefresh();
        bleConnectRefresh.type = type;
        if (flag) {
            bleConnectRefresh.name = bleDevice.getName();
        }
        bleConnectRefresh.FlagConnectSuccess = true;
        bleConnectRefresh.mac = bleDevice.getMac();
        updateDeviceConnection(bleDevice.getMac(), type, true, bleDevice);
        EventBus.getDefault().post(bleConnectRefresh);
    }


    public void readBatt(final BleDevice bleDevice, int deviceType) {

        // Reads the battery level once; byte 0 is stored in preferences per type and posted with
        // value set to 100. Types 5, 12 and 9 also start the heart rate notification from here, so
        // it starts only after a successful read.
        BleManager.getInstance().read(
                bleDevice,
                UUID_SENSOR_BATT_SERVICE.toString(),
                UUID_SENSOR_BATT_READ_CHARACTERISTIC.toString(),
                new BleReadCallback() {

                    @Override
                    public void onReadSuccess(byte[] data) {
                        LogUtil.e("" + HexUtil.formatHexString(data, true) + ", deviceType = " + deviceType);
                        if (data == null || data.length == 0) {
                            return;
                        }
                        // Kept as a signed byte; levels from 0 to 100 fit without change.
                        byte battery = data[0];
                        if (deviceType == 5 || deviceType == 12) {
                            SPUtil.put(mContext, "DiscoveryisConnect", "heartBatt", (int) battery);
                            LogUtil.e("设置心率独有通知  -->>");
                            setEcgSensorNotify(bleDevice);
                        } else if (deviceType == 3) {
                            SPUtil.put(mContext, "DiscoveryisConnect", "speedBatt", (int) battery);
                        } else if (deviceType == 4) {
                            SPUtil.put(mContext, "DiscoveryisConnect", "cadenceBatt", (int) battery);
                        } else if (deviceType == 6) {
                            SPUtil.put(mContext, "DiscoveryisConnect", "SpeedOrCadenceBatt", (int) battery);
                        } else if (deviceType == 7) {
                            SPUtil.put(mContext, "taillightconfig", "taillightBatt", (int) battery);
                        } else if (deviceType == 9) {
                            setEcgSensorNotify(bleDevice);
                        }
                        BleDataRefresh bleDataRefresh = new BleDataRefresh();
                        bleDataRefresh.type = deviceType;
                        bleDataRefresh.data = data;
                        bleDataRefresh.mac = bleDevice.getMac();
                        bleDataRefresh.value = 100;
                        EventBus.getDefault().post(bleDataRefresh);
                    }

                    @Override
                    public void onReadFailure(BleException exception) {
                        LogUtil.e("" + exception.toString() + ", deviceType = " + deviceType);
                    }
                });
    }


    public void setNotifySensorStop(BleDevice mBleDevice) {

        BleManager.getInstance().stopNotify(mBleDevice, SRBluetoothManager.UUID_SENSOR_SERVICE.toString(), SRBluetoothManager.UUID_SENSOR_CHARACTERISTIC_NOTIFY.toString());
    }


    // ---------------------------------------------------------------------------------------------------------------------------------------------


    /**
     * Speed、Cadence合体数据  通知
     */
    public void setNotifySensor(final BleDevice mBleDevice, final int type) {
        // Subscribes to the CSC Measurement characteristic and routes each packet by the caller's
        // type: 3 to the speed parser, 4 to the cadence parser, 6 to the combined parser, and 10
        // by its flag byte; types 5 and 12 are ignored here.
        BleManager.getInstance().notify(
                mBleDevice,
                SRBluetoothManager.UUID_SENSOR_SERVICE.toString(),
                SRBluetoothManager.UUID_SENSOR_CHARACTERISTIC_NOTIFY.toString(),
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                        LogUtil.e("setNotifySensor onNotifySuccess type = " + type);


                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        LogUtil.e("setNotifySensor onNotifyFailure type = " + type + "  exception.toString: " + exception.toString());
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        LogUtil.e("setNotifySensor onCharacteristicChanged type = " + type + "  data: " + HexUtil.formatHexString((data), true));


                        // Types 3 and 10 both feed parsingBytesSpeed, and types 4 and 10 both feed
                        // parsingBytesCadence, each with a single set of previous-sample fields,
                        // so two such sensors at once compute differences against one another's
                        // counters.
                        if (type == 3) {
                            parsingBytesSpeed(mBleDevice, data);
                        }
                        //踏频
                        else if (type == 4) {
                            parsingBytesCadence(mBleDevice, data);
                        } else if (type == 5 || type == 12) {
                            //心率数据由 setEcgSensorNotify 处理
                        } else if (type == 6) {
                            parsingSensorBytes(mBleDevice, data);
                        } else if (type == 10 && data.length > 0) {
                            // For type 10 the flag byte must be exactly 0x01 or 0x02; a packet
                            // with both bits set (0x03), or any other value, is ignored.
                            int flag = data[0] & 0xFF;
                            if (flag == 0x02) { //cadence
                                parsingBytesCadence(mBleDevice, data);
                            } else if (flag == 0x01) {//speed
                                parsingBytesSpeed(mBleDevice, data);
                            }
                        }
                    }
                });
    }

    /**
     * 心率通知
     */
    public void setEcgSensorNotify(final BleDevice bleDevice) {
        // Subscribes to the standard heart rate measurement; readings of 0 are not posted, and the
        // others are posted as type 0x55 and kept in heartValue.
        BleManager.getInstance().notify(
                bleDevice,
                SRBluetoothManager.ECG_SERVICE.toString(),
                SRBluetoothManager.ECG_NOTIFY_CHARACTERISTIC.toString(),
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        LogUtil.e("setEcgSensorNotify --->> 打开心率通知成功");
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        LogUtil.e("onNotifyFailure --->> 打开心率通知失败");
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        if (data.length > 0) {
                            int h1 = 0;
                            // Bit 0 of the flag byte selects an 8-bit value in byte 1 or a 16-bit
                            // little-endian value in bytes 1 and 2. Example: 0x00 0x48 gives 72,
                            // and 0x01 0x2C 0x01 gives 300.
                            if (((data[0] & 0x01) != 0)) {   //检查数据格式，实际测试时要确认官方心率服务数据
                                if (data.length > 2) {
                                    h1 = (data[1] & 0xFF) + ((data[2] & 0xFF) << 8);
                                }
                            } else if (data.length > 1) {
                                h1 = (data[1] & 0xFF);
                            }
                            if (h1 > 0) {
                                heartValue = h1;
                                bleDataRefresh = new BleDataRefresh();
                                bleDataRefresh.type = 0x55;
                                bleDataRefresh.mac = bleDevice.getMac();
                                bleDataRefresh.value = heartValue;
                                EventBus.getDefault().post(bleDataRefresh);
                            }
                        }
                    }
                });
    }

    public void stopEcgSensorNotify(BleDevice device) {
        BleManager.getInstance().stopNotify(device, SRBluetoothManager.ECG_SERVICE.toString(),
                SRBluetoothManager.ECG_NOTIFY_CHARACTERISTIC.toString());
        LogUtil.e("关闭心率通道");
    }


    /**
     * 获取速度
     */
    private void parsingBytesSpeed(BleDevice bleDevice, byte[] data) {
        // Bytes 1 to 4 hold the cumulative wheel revolutions and bytes 5 and 6 the last wheel
        // event time, both little-endian; byte 0 is not checked, so the caller must pass a packet
        // with wheel data.
        if (data.length < 7) {
            return;
        }
        //B 1个字节数据
        int quanNumA = data[1] & 0xff;// 某unsigned byte转unsigned
        int quanNumB = (data[2] << 8) & 0xff00;// "<<"（左移）运算符，num << 1,相当于num乘以2
        int quanNumC = (data[3] << 16) & 0xff0000;// & 两方都是1 则结果是一
        int quanNumD = (data[4] << 24) & 0xff000000;
        int quanNum = quanNumA | quanNumB | quanNumC | quanNumD;

        int timesNumA = data[5] & 0xff;// 某unsigned byte转unsigned
        int timesNumB = (data[6] << 8) & 0xff00;// "<<"（左移）运算符，num << 1,相当于num乘以2
        int timesNum = timesNumA | timesNumB;
        // Speed in km/h from the deltas, with time in 1/1024 s ticks: quan * 2095 mm * 1.024 /
        // timeDiff * 3.6. Example: 2 revolutions over 1024 ticks give 4290.56 / 1024 * 3.6 =
        // 15.08, posted as 15.
        int quan = quanNum - lastSpeedQuanNum;
        int timeDiff = timesNum - lastSpeedTimesNum;
        if (quan > 0 && timeDiff > 0) {
            double quanTemp = quan * wheels * 1.024;

            double rpmSpeed = (quanTemp / timeDiff) * 3.6;

            //有可能速度跳变大，输出
            if (rpmSpeed > 100 || rpmSpeed < 0) {
                // This can also hit the first packet, where the stored counters are still 0 and
                // quan is the whole cumulative count.
                rpmSpeed = 0;
            }

            bleDataRefresh = new BleDataRefresh();
            bleDataRefresh.type = 0x33;
            bleDataRefresh.mac = bleDevice.getMac();
            bleDataRefresh.value = (int) rpmSpeed;
            EventBus.getDefault().post(bleDataRefresh);
            countSpeed = 0;
            lastSpeedTimesNum = timesNum;
            lastSpeedQuanNum = quanNum;

        } else {
            // A packet with no new revolution or a time that did not increase, which includes the
            // 16-bit timer wrapping, counts as stale, and the sixth in a row posts 0. The counters
            // are still stored so the next difference starts from this packet.
            countSpeed++;
            if (countSpeed > 5) {
                countSpeed = 0;
                bleDataRefresh = new BleDataRefresh();
                bleDataRefresh.type = 0x33;
                bleDataRefresh.mac = bleDevice.getMac();
                bleDataRefresh.value = 0;
                EventBus.getDefault().post(bleDataRefresh);
            }
            lastSpeedTimesNum = timesNum;
            lastSpeedQuanNum = quanNum;
        }
    }


    /**
     * 获取踏频
     */
    private void parsingBytesCadence(BleDevice bleDevice, byte[] data) {

        //踏频上传
        if (data.length < 5) {
            return;
        }
        byte firstBit = data[0];
        // Both checks read bit 1 of byte 0, so a packet is decoded only when that bit is set;
        // bytes 1 and 2 then hold cumulative crank revolutions and bytes 3 and 4 the last crank
        // event time, little-endian.
        int isCrankingDataPresent = ((firstBit >> 1) & 1);
        int isCrankingRevolution = ((firstBit >> 1) & 1);
        //两个都满足
        if (isCrankingDataPresent == 1 && isCrankingRevolution == 1) {
            int quanNumBytes_4 = data[1] & 0xff;// 某unsigned byte转unsigned
            int quanNumBytes_5 = (data[2] << 8) & 0xff00;// "<<"（左移）运算符，num << 1,相当于num乘以2
            int quanNum = quanNumBytes_4 | quanNumBytes_5;

            int timesNumBytes_6 = data[3] & 0xff;// 某unsigned byte转unsigned
            int timesNumBytes_7 = (data[4] << 8) & 0xff00;// "<<"（左移）运算符，num << 1,相当于num乘以2
            int timesNum = timesNumBytes_6 | timesNumBytes_7;

            double  quan = quanNum - lastQuanNumCadence;
            double timeDiff = timesNum - lastTimesNumCadence;
            if (quan > 0 && timeDiff > 0) {
                // rpm = quan * 60 * 1024 / timeDiff. Example: 1 revolution over 683 ticks gives
                // 61440 / 683 = 89.96, posted as 89; results above 200 or below 0 are posted as 0.
                double quanTemp = quan * 60 * 1024;
                //圈转速
                double rpmCadence = quanTemp / timeDiff;
                if(rpmCadence > 200 || rpmCadence <0)rpmCadence=0;
                bleDataRefresh = new BleDataRefresh();
                bleDataRefresh.type = 0x44;
                bleDataRefresh.mac = bleDevice.getMac();
                bleDataRefresh.value = (int) rpmCadence;
                EventBus.getDefault().post(bleDataRefresh);
                countCadence = 0;
            } else {
                countCadence++;
                if (countCadence > 5) {
                    countCadence = 0;
                    bleDataRefresh = new BleDataRefresh();
                    bleDataRefresh.type = 0x44;
                    bleDataRefresh.value = 0;
                    bleDataRefresh.mac = bleDevice.getMac();
                    EventBus.getDefault().post(bleDataRefresh);
                }

            }
            // Stored in both branches, so a stale packet also moves the reference point for the
            // next difference.
            lastTimesNumCadence = timesNum;
            lastQuanNumCadence = quanNum;
        }
    }


    /**
     * 解析 speed + cadence 合体数据
     *
     * @param bytes byte[]
     */
    private void parsingSensorBytes(BleDevice bleDevice, byte[] bytes) {

        //解析速度信息
        if (bytes.length == 0) {
            return;
        }
        byte flag = bytes[0];
        int isSpeedBit = flag & 1;

        if (1 == isSpeedBit && bytes.length >= 7) {
            //B 1个字节数据
            int quanNumA = bytes[1] & 0xff;// 某unsigned byte转unsigned
            int quanNumB = (bytes[2] << 8) & 0xff00;// "<<"（左移）运算符，num << 1,相当于num乘以2
            int quanNumC = (bytes[3] << 16) & 0xff0000;// & 两方都是1 则结果是一
            int quanNumD = (bytes[4] << 24) & 0xff000000;
            int quanNum = quanNumA | quanNumB | quanNumC | quanNumD;

            int timesNumA = bytes[5] & 0xff;// 某unsigned byte转unsigned
            int timesNumB = (bytes[6] << 8) & 0xff00;// "<<"（左移）运算符，num << 1,相当于num乘以2
            int timesNum = timesNumA | timesNumB;
            LogUtil.e("BleSensorSingleton speed 数据 quan = " + quanNum + ", times = " + timesNum);
            int quan = quanNum - lastSensorSpeedQuanNum;
            int timeDiff = timesNum - lastSensorSpeedTimesNum;
            if (quan > 0 && timeDiff > 0) {
                double quanTemp = quan * wheels * 1.024;
                speedSensor = (quanTemp / timeDiff) * 3.6;
                LogUtil.e("BleSensorSingleton speed = " + speedSensor);
            }

            // Staleness here depends only on an unchanged revolution count, not on the time; six
            // unchanged packets in a row zero the speed.
            if (quanNum == lastSensorSpeedQuanNum) {
                quanSensorNumberSpeed++;
                //没有数据广播 置0 踏频速度
                if (quanSensorNumberSpeed > 5) {
                    speedSensor = 0;
                    quanSensorNumberSpeed = 0;
                }
            } else {
                quanSensorNumberSpeed = 0;
            }

            lastSensorSpeedTimesNum = timesNum;
            lastSensorSpeedQuanNum = quanNum;
        }


        int isCadenceBit = (flag >> 1) & 1;
        // The cadence data follows the speed data, or starts at byte 1 when there is none.
        int c = 1 == isSpeedBit ? 7 : 1;
        // Example: flag 0x03 with 11 bytes reads cadence from bytes 7 to 10, and flag 0x02 with 5
        // bytes reads it from bytes 1 to 4.
        if (1 == isCadenceBit && bytes.length >= c + 4) {
            int quanNumA = bytes[c] & 0xff;// 某unsigned byte转unsigned
            int quanNumB = (bytes[c + 1] << 8) & 0xff00;// "<<"（左移）运算符，num << 1,相当于num乘以2
            int quanNum = quanNumA | quanNumB;

            int timesNumA = bytes[c + 2] & 0xff;// 某unsigned byte转unsigned
            int timesNumB = (bytes[c + 3] << 8) & 0xff00;// "<<"（左移）运算符，num << 1,相当于num乘以2
            int timesNum = timesNumA | timesNumB;

            double quan = quanNum - lastSensorQuanNumCadence;
            double timeDiff = timesNum - lastSensorTimesNumCadence;
            if (quan > 0 && timeDiff > 0) {
                // Same rpm formula as parsingBytesCadence, but the result is kept in cadenceSensor
                // instead of being posted at once.
                double quanTemp = quan * 60 * 1024;
                cadenceSensor = quanTemp / timeDiff;
                LogUtil.e("candence= " + cadenceSensor);
            }

            if (quanNum == lastSensorQuanNumCadence) {
                quanSensorNumberCadence++;
                //没有数据广播 置0 踏频速度
                if (quanSensorNumberCadence > 5) {
                    quanSensorNumberCadence = 0;
                    cadenceSensor = 0;
                }
            } else {
                quanSensorNumberCadence = 0;
            }

            lastSensorTimesNumCadence = timesNum;
            lastSensorQuanNumCadence = quanNum;
        }

        // Posted for every non-empty packet as type 0x66, speed in value and cadence in value2, so
        // a packet with neither field repeats the previous values.
        bleDataRefresh = new BleDataRefresh();
        bleDataRefresh.type = 0x66;
        bleDataRefresh.mac = bleDevice.getMac();
        bleDataRefresh.value = (int) speedSensor;
        bleDataRefresh.value2 = (int) cadenceSensor;
        EventBus.getDefault().post(bleDataRefresh);
    }

    /**
     * One instance per connect attempt; it remembers how the attempt started, the device type and
     * the caller's name, which addDeviceDatabase stores for a new device. Failure and
     * disconnection call forLinkedList directly, while a success reaches it later through the
     * notify and handshake steps.
     */
    class SRBleGattCallback extends BleGattCallback {

        int connectedType;
        int deviceType;
        String deviceName;

        public SRBleGattCallback(int connectedType, int deviceType, String deviceName) {
            this.connectedType = connectedType;
            this.deviceType = deviceType;
            this.deviceName = deviceName;
        }

        @Override
        public void onStartConnect() {
        }

        @Override
        public void onConnectFail(BleDevice device, BleException exception) {

            LogUtil.e("连接失败,ble manager Device onConnectFail type = " + deviceType + ", exception = " + exception.toString());
            // Posts the failure for the UI and moves the queue on; the failed MAC is queued again
            // only when the queue is rebuilt.
            ConnectFailRefresh connectFailRefresh = new ConnectFailRefresh();
            connectFailRefresh.type = deviceType;
            connectFailRefresh.mac = device.getMac();
            EventBus.getDefault().post(connectFailRefresh);
            forLinkedList(2);
        }

        @Override
        public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {

            LogUtil.e("ble manager Device 连接成功 type = " + deviceType +
                    ", getName = " + device.getName() + ", connectedType = " + connectedType);
            String name = device.getName();
            // A device that reports no name is disconnected and its MAC is remembered for
            // setReconnectViewModel; the queue is not advanced from this branch.
            if (TextUtils.isEmpty(name)) {
                //当前调用的设备出现异常
                LogUtil.e("出现设备名为null情况");
                disDeviceConnect(device);
                //缓存连接设备的mac List数据
                addConnectedNUllMac(device.getMac(), deviceType);
                return;
            } else {
                Toaster.show(String.format(mContext.getString(R.string.txt_paired_with), name));
                if (connectedType == DEVICE_CONNECT_TYPE_MAC) {

                    LogUtil.e("" + name);
                }
            }

            //已经连上，从无效列表中移除
            if (mConnectedNUllMacList != null) {
                //遍历
                for (SRDevicesBean d : mConnectedNUllMacList) {
                    // The break right after remove ends the for-each, so it never continues over a
                    // list it has just changed.
                    if (d.getDeviceMac().equals(device.getMac())) {
                        mConnectedNUllMacList.remove(d);
                        break;
                    }
                }
            }
            //添加设备 SRDevicesBean---
            addDeviceDatabase(deviceType, deviceName, device);
            //对Discovery进行主动开启相应服务
            if (deviceType == 1) {
                // For type 1, the notification monitor service starts only when notification
                // access is enabled and the openNotify preference is true; from Android 8 on it is
                // started as a foreground service.
                if (AppUtil.enabledNotification(mContext)) {
                    //开启手环运动
                    if ((boolean) SPUtil.get(mContext, "openNotify", false)) {
                        MyApplication.startservice = true;
                        Intent intent = new Intent(mContext, NotificationMonitorService.class);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mContext.startForegroundService(intent);
                        } else {
                            mContext.startService(intent);
                        }
                    }
                }
            }
            LogUtil.e("connectDevice mList.size = " + mList.size());

            //去通知
            connectSuccess(device, deviceType);

        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            LogUtil.e("onDisConnected 连接断开 deviceType = " + deviceType +
                    ", getName = " + device.getName() + ", connectedType = " + connectedType);
            //连接断开
            String deviceName = gatt.getDevice().getName();

            // The name comes from the GATT device and hides the callback's deviceName field; a
            // missing name only skips the toast.
            if (!TextUtils.isEmpty(deviceName))
                Toaster.show(String.format(mContext.getString(R.string.txt_unpaired_from), deviceName));

            BLEConnectRefresh bleConnectRefresh = new BLEConnectRefresh();
            bleConnectRefresh.type = deviceType;
            bleConnectRefresh.mac = device.getMac();
            bleConnectRefresh.FlagConnectSuccess = false;
            // Marks the bean disconnected and posts that state; the status-3 call below lets the
            // next rebuild queue this MAC again, unless clearDeviceData blanked it or a DFU pause
            // is set.
            updateDeviceConnection(device.getMac(), deviceType, false, device);
            EventBus.getDefault().post(bleConnectRefresh);
            //重新连接
            forLinkedList(3);

        }
    }
}
