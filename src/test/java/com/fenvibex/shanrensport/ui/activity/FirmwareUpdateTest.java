package com.fenvibex.shanrensport.ui.activity;

import static org.junit.Assert.assertEquals;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.support.TestServer;
import com.fenvibex.shanrensport.ui.devices.SRDfuActivity;
import com.fenvibex.shanrensport.utils.ble.DeviceFirmwareUpdateManage;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import devices.StandInDevices;

/** A device older than the server's firmware takes it through the DFU screen. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    @Rule
    public TestServer server = new TestServer();
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.closeAll();
        StandInDevices.stopAll();
    }

    @Test
    public void olderMilesTakesTheServersFirmware() {
        SRDevicesBean miles = app.connect(8);
        new DeviceFirmwareUpdateManage(RuntimeEnvironment.getApplication(), "u1").getMilesServerVersion(126, "1.2.6", miles);
        app.waitForScreen(SRDfuActivity.class);
        app.click("tv_act_dfu_update");
        String done = RuntimeEnvironment.getApplication().getString(R.string.update_dfu_status_successful);
        for (int i = 0; i < 100 && !done.equals(app.text("tv_act_dfu_update")); i++) {
            app.waitFor(100);
        }
        assertEquals(done, app.text("tv_act_dfu_update"));
    }
}
