/*
 * Stand-in for FastBle (com.clj.fastble), which the registry does not serve: the calls the app makes
 * (scan, connect, notify, write, read, disconnect), worked over the simulated devices of
 * devices.StandInDevices instead of the radio. As with the library, every callback arrives on the
 * main thread, whichever thread made the call.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import devices.StandInDevice;
import devices.StandInDevices;

public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    private Context context;
    private int operateTimeout = 5000;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig();
    private Scan scan;
    private final Map<String, Link> links = new ConcurrentHashMap<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** A new application starts with no connection and no scan. */
    public void init(Application application) {
        context = application;
        links.clear();
        scan = null;
    }

    /**
     * The flag is ignored and nothing is logged.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    /** The stand-in never reconnects by itself (the app asks for 0 retries). */
    public BleManager setReConnectCount(int count, long interval) {
        return this;
    }

    /** How long a connect to an absent device takes to fail. */
    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    public boolean isSupportBle() {
        // FastBle also requires the device to report the Bluetooth LE feature. This stub only
        // checks that a default adapter exists.
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public BleScanState getScanSate() {
        return scan == null ? BleScanState.STATE_IDLE : BleScanState.STATE_SCANNING;
    }

    /** Reports each advertising device that passes the scan rule until the rule's time is up. */
    public void scan(BleScanCallback callback) {
        if (scan != null || !isBlueEnable()) {
            post(0, () -> callback.onScanStarted(false));
            return;
        }
        Scan s = new Scan(callback, scanRule);
        scan = s;
        post(0, () -> callback.onScanStarted(true));
        post(200, s);
        post(s.rule.getScanTimeOut(), () -> finish(s));
    }

    public void cancelScan() {
        if (scan != null) {
            finish(scan);
        }
    }

    private void finish(Scan s) {
        if (scan == s) {
            scan = null;
            post(0, () -> s.callback.onScanFinished(new ArrayList<>(s.found)));
        }
    }

    /**
     * FastBle's connect methods return the BluetoothGatt. Both overloads here return nothing.
     */
    public void connect(String mac, BleGattCallback callback) {
        StandInDevice device = StandInDevices.find(mac);
        connect(new BleDevice(mac, device == null ? null : device.name, device == null ? 0 : device.rssi()), callback);
    }

    /** Connects when the device advertises; otherwise fails after the operate timeout. */
    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        post(0, () -> {
            callback.onStartConnect();
            // With Bluetooth off, this waits for the operate timeout and reports a timeout.
            // FastBle fails at once with its "Bluetooth not enable!" error.
            StandInDevice device = isBlueEnable() ? StandInDevices.find(bleDevice.getMac()) : null;
            if (device == null || !device.advertising()) {
                post(operateTimeout, () -> callback.onConnectFail(bleDevice, new BleException(100, "Timeout Exception Occurred!")));
                return;
            }
            post(150, () -> {
                if (!device.advertising()) {
                    callback.onConnectFail(bleDevice, new BleException(101, "Gatt Exception Occurred!"));
                    return;
                }
                // The gatt given to the callbacks is null when init was not called or the
                // BleDevice holds no BluetoothDevice. FastBle passes its real gatt.
                BluetoothGatt gatt = context == null || bleDevice.getDevice() == null ? null
                        : bleDevice.getDevice().connectGatt(context, false, new BluetoothGattCallback() {});
                Link link = new Link(device, bleDevice, callback, gatt);
                links.put(bleDevice.getMac(), link);
                device.connected(link);
                callback.onConnectSuccess(bleDevice, gatt, BluetoothGatt.GATT_SUCCESS);
            });
        });
    }

    public void disconnect(BleDevice bleDevice) {
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac());
        if (link != null) {
            link.close(true);
        }
    }

    public boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && links.containsKey(bleDevice.getMac());
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> list = new ArrayList<>();
        for (Link link : links.values()) {
            list.add(link.bleDevice);
        }
        return list;
    }

    public void notify(BleDevice bleDevice, String service, String characteristic, BleNotifyCallback callback) {
        UUID chr = UUID.fromString(characteristic);
        post(0, () -> {
            Link link = link(bleDevice, service, chr);
            if (link == null) {
                callback.onNotifyFailure(new BleException(102, "this characteristic not support notify!"));
                return;
            }
            link.notifies.put(chr, callback);
            callback.onNotifySuccess();
            link.device.subscribe(chr, true);
        });
    }

    public boolean stopNotify(BleDevice bleDevice, String service, String characteristic) {
        UUID chr = UUID.fromString(characteristic);
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac());
        if (link == null || link.notifies.remove(chr) == null) {
            return false;
        }
        post(0, () -> link.device.subscribe(chr, false));
        return true;
    }

    public void write(BleDevice bleDevice, String service, String characteristic, byte[] data, BleWriteCallback callback) {
        UUID chr = UUID.fromString(characteristic);
        byte[] value = data.clone();
        post(0, () -> {
            Link link = link(bleDevice, service, chr);
            if (link == null) {
                callback.onWriteFailure(new BleException(102, "this characteristic not support write!"));
                return;
            }
            // FastBle splits data longer than 20 bytes into packets and reports each one. This
            // stub sends everything at once as packet 1 of 1.
            callback.onWriteSuccess(1, 1, value);
            link.device.write(chr, value);
        });
    }

    public void read(BleDevice bleDevice, String service, String characteristic, BleReadCallback callback) {
        UUID chr = UUID.fromString(characteristic);
        post(0, () -> {
            Link link = link(bleDevice, service, chr);
            byte[] value = link == null ? null : link.device.read(chr);
            if (value == null) {
                callback.onReadFailure(new BleException(102, "this characteristic not support read!"));
            } else {
                callback.onReadSuccess(value);
            }
        });
    }

    /** The connection to the device when it has the characteristic in the service. */
    private Link link(BleDevice bleDevice, String service, UUID characteristic) {
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac());
        return link != null && link.device.has(UUID.fromString(service), characteristic) ? link : null;
    }

    private static void post(long delay, Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }

    /** A scan in progress: every 200 ms it reports the devices that started advertising. */
    private class Scan implements Runnable {
        final BleScanCallback callback;
        final BleScanRuleConfig rule;
        final List<BleDevice> found = new ArrayList<>();

        Scan(BleScanCallback callback, BleScanRuleConfig rule) {
            this.callback = callback;
            this.rule = rule;
        }

        @Override
        public void run() {
            if (scan != this) {
                return;
            }
            for (StandInDevice device : StandInDevices.all()) {
                if (device.advertising() && rule.matches(device.name, device.services)
                        && found.stream().noneMatch(b -> b.getMac().equals(device.mac) && device.name.equals(b.getName()))) {
                    BleDevice bleDevice = new BleDevice(device.mac, device.name, device.rssi());
                    found.add(bleDevice);
                    // FastBle calls onLeScan for every advertisement, repeats included. This stub
                    // calls it only with onScanning, once per newly found device.
                    callback.onLeScan(bleDevice);
                    callback.onScanning(bleDevice);
                }
            }
            post(200, this);
        }
    }

    /** An open connection: the device sends its notifications through it, or drops it. */
    private class Link implements StandInDevice.Link {
        final StandInDevice device;
        final BleDevice bleDevice;
        final BleGattCallback callback;
        final BluetoothGatt gatt;
        final Map<UUID, BleNotifyCallback> notifies = new ConcurrentHashMap<>();

        Link(StandInDevice device, BleDevice bleDevice, BleGattCallback callback, BluetoothGatt gatt) {
            this.device = device;
            this.bleDevice = bleDevice;
            this.callback = callback;
            this.gatt = gatt;
        }

        @Override
        public void send(UUID characteristic, byte[] value) {
            byte[] copy = value.clone();
            post(0, () -> {
                BleNotifyCallback notify = links.get(bleDevice.getMac()) == this ? notifies.get(characteristic) : null;
                if (notify != null) {
                    notify.onCharacteristicChanged(copy);
                }
            });
        }

        @Override
        public void drop() {
            close(false);
        }

        void close(boolean active) {
            if (links.remove(bleDevice.getMac(), this)) {
                device.disconnected();
                // The status is always 0 here. FastBle passes the status its gatt callback
                // reported.
                post(0, () -> callback.onDisConnected(active, bleDevice, gatt, 0));
            }
        }
    }
}
