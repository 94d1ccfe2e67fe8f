package com.fenvibex.shanrensport.ui.devices.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import devices.StandInDevice;
import devices.StandInDevices;

/** Tracks recorded on the stand-in devices come down as FIT files and become tracks. */
@RunWith(RobolectricTestRunner.class)
public class TrackDownloadTest {
    private final Application ctx = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();

    @Before
    public void devices() {
        shadowOf(ctx).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        SPUtil.put(ctx, "Userid", "u1");
        StandInDevices.startAll();
    }

    @After
    public void stop() {
        StandInDevices.stopAll();
    }

    private BleDevice connect(int type) {
        StandInDevice device = StandInDevices.all().stream().filter(d -> d.type == type).findFirst().get();
        BleDevice ble = new BleDevice(device.mac, device.name, device.rssi());
        SRBluetoothManager.getInstance(ctx).connectDevice(ble, type, device.name);
        app.waitFor(800);
        return ble;
    }

    private int rows() {
        return ((RecyclerView) app.find("rv_track_download")).getAdapter().getItemCount();
    }

    @Test
    public void milesFileIsDownloadedImportedAndDeleted() {
        BleDevice miles = connect(8);
        app.start(new Intent(ctx, MilesDownloadActivity.class).putExtra("deviceType", 8).putExtra("bleDevice", miles)).waitFor(2000);
        System.out.println(app.dump());
        assertEquals(2, rows());
        app.click("tv_track_down_start").waitFor(3000);
        System.out.println(app.dump());
        File[] fit = CacheUtils.getSaveDir("fit").listFiles();
        assertEquals(1, fit.length);
        assertEquals(fit[0].getName(), LoveDao.quermmAllTrackList("u1").get(0).getSingleTrackid());
        app.click("tv_delete").click("tv_ui_confirm").waitFor(500);
        System.out.println(app.dump());
        assertEquals(1, rows());
    }
}
