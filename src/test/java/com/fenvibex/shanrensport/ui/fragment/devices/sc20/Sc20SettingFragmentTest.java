package com.fenvibex.shanrensport.ui.fragment.devices.sc20;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.widget.layout.SettingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SC20 page switches the stand-in sensor between speed and cadence and shows what it sends. */
@RunWith(RobolectricTestRunner.class)
public class Sc20SettingFragmentTest {

    private final AppDriver app = new AppDriver();
    /**
     * Set by openSc20Page and reused by the second test to show the same device's page again.
     */
    private SRDevicesBean sc20;

    /** Home with the SC20's page shown for a connected stand-in SC20, after its first readings. */
    private HomeActivity openSc20Page() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "Userid", "u1");
        // The returned bean tells the fragment switch which device the page is for.
        sc20 = app.connect(10);
        app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).waitFor(300);
        HomeActivity home = (HomeActivity) app.top();
        home.switchDeviceFragment(HomeActivity.Sc20Setting_Fragment, sc20);
        app.waitFor(3000);
        return home;
    }

    @Test
    public void cadenceModeReachesTheSensor() {
        openSc20Page();
        SettingBar value = (SettingBar) app.find("sb_sc20_sensor_type");
        // The bar's right text is parsed as an integer, so text that is not a number fails the
        // test with NumberFormatException.
        int kmh = Integer.parseInt(value.getRightText().toString());
        assertTrue(kmh >= 24 && kmh <= 25);
        // The second wait lets the new mode reach the sensor and a cadence reading come back.
        app.click("rb_sc20_cadence").waitFor(3000);
        int rpm = Integer.parseInt(value.getRightText().toString());
        assertTrue(rpm >= 84 && rpm <= 86);
    }

    @Test
    public void cadencePickedOnASecondVisitReachesTheSensor() {
        HomeActivity home = openSc20Page();
        // Leaving for the devices list and switching back shows the SC20 page again with the same
        // bean.
        home.switchDeviceFragment(home.MyDevices_Fragment);
        home.switchDeviceFragment(HomeActivity.Sc20Setting_Fragment, sc20);
        app.waitFor(3000).click("rb_sc20_cadence").waitFor(3000);
        int rpm = Integer.parseInt(((SettingBar) app.find("sb_sc20_sensor_type")).getRightText().toString());
        assertTrue(rpm >= 84 && rpm <= 86);
    }
}
