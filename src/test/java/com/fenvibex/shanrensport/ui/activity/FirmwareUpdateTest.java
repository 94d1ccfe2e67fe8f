package com.fenvibex.shanrensport.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.support.TestServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import devices.StandInDevices;

/** A device older than the server's firmware takes it through the DFU screen and then reports it. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    @Rule
    public TestServer server = new TestServer();
    private final Application ctx = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.closeAll();
        StandInDevices.stopAll();
    }

    @Test
    public void olderMilesTakesTheServersFirmware() {
        app.connect(8);
        app.start(new Intent(ctx, FirmwareSupportActivity.class)).click("tv_firmware_update_support").click("bt_select_update_start");
        app.waitForScreen(com.fenvibex.shanrensport.ui.devices.SRDfuActivity.class);
        app.click("tv_act_dfu_update");
        String done = ctx.getString(R.string.update_dfu_status_successful);
        for (int i = 0; i < 100 && !done.equals(app.text("tv_act_dfu_update")); i++) {
            app.waitFor(100);
        }
        assertEquals(done, app.text("tv_act_dfu_update"));
        app.click("tv_act_dfu_update").waitFor(1500).click("bt_select_update_start").waitFor(1000);
        assertEquals(ctx.getString(R.string.txt_toast_firmware_update), ShadowToast.getTextOfLatestToast());
    }
}
