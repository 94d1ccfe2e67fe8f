package com.fenvibex.shanrensport.utils.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.event.ConnectFailRefresh;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import devices.StandInDevices;

/** The Bluetooth manager against the stand-in devices: the reconnect at start and a connect that fails. */
@RunWith(RobolectricTestRunner.class)
public class SRBluetoothManagerTest {

    private final Application ctx = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();
    /**
     * Events can be added from callbacks while the test thread streams the list, hence a
     * copy-on-write list.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void listen() {
        // Registered before app.devices() is called, so no event fired as the manager starts is
        // missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        StandInDevices.stopAll();
    }

    @Subscribe
    public void onConnect(BLEConnectRefresh event) {
        events.add(event);
    }

    @Subscribe
    public void onFail(ConnectFailRefresh event) {
        events.add(event);
    }

    @Test
    public void storedDeviceReconnectsAtStart() {
        SPUtil.put(ctx, "Userid", "u1");
        // Saved before app.devices() is called, so the manager finds the device when it starts.
        LoveDao.insertSRDevices(new SRDevicesBean(null, "Miles", "D0:5E:00:00:08:01", 8, "", "u1"));
        SRBluetoothManager manager = app.devices();
        // A BLEConnectRefresh alone is not enough; its FlagConnectSuccess must be true.
        app.until(() -> events.stream().anyMatch(e -> e instanceof BLEConnectRefresh && ((BLEConnectRefresh) e).FlagConnectSuccess));
        // Takes the first connect event, which must be the one for this device.
        BLEConnectRefresh connected = (BLEConnectRefresh) events.stream().filter(e -> e instanceof BLEConnectRefresh).findFirst().get();
        assertEquals("D0:5E:00:00:08:01", connected.mac);
        assertEquals(8, connected.type);
        // After a type 8 connect the manager holds the BleDevice in its srDeviceMiles slot.
        assertTrue(manager.srDeviceMiles.getBleDevice() != null);
    }

    @Test
    public void connectToADeviceOutOfRangeFails() {
        SRBluetoothManager manager = app.devices();
        manager.connectDevice(new BleDevice("D0:5E:00:00:08:09", "Miles", -60), 8, "Miles");
        // The first event of any kind is cast to ConnectFailRefresh, so a connect event arriving
        // first would fail the cast.
        app.until(() -> !events.isEmpty());
        ConnectFailRefresh failed = (ConnectFailRefresh) events.get(0);
        assertEquals("D0:5E:00:00:08:09", failed.mac);
        assertEquals(8, failed.type);
    }
}
