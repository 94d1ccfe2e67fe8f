/*
 * Checks that SpeedSettingActivity shows the readings of each sensor type connected through
 * HeartStrapTest.connect, and that a custom wheel size persists. For each type, the page is
 * opened, given five seconds, and each value bar's right text is matched against a regex. right
 * turns a missing bar into "gone".
 */
package com.fenvibex.shanrensport.ui.devices.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.support.TestServer;
import com.fenvibex.shanrensport.ui.devices.heart.HeartStrapTest;
import com.fenvibex.widget.layout.SettingBar;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import devices.StandInDevices;

@RunWith(RobolectricTestRunner.class)
public class SpeedSettingTest {

    @Rule
    public TestServer server = new TestServer();

    @After
    public void devicesOff() {
        StandInDevices.stopAll();
    }

    @Test
    public void speedAndCadenceOfTheSensorsShow() {
        AppDriver driver = new AppDriver();
        // The patterns accept 24 or 25.00 km/h and 84 or 85 RPM. Used as a regex, "gone" matches
        // only the text right returns for a missing bar.
        String speed = "2[45]\\.00km/h", cadence = "8[45]RPM", none = "gone";
        // Each row holds the device type, the first bar's pattern and the second bar's pattern:
        // type 3 shows speed only, 4 cadence only, and 6 both.
        String[][] shown = {{"3", speed, none}, {"4", none, cadence}, {"6", speed, cadence}};
        for (String[] s : shown) {
            driver.start(HeartStrapTest.connect(driver, Integer.parseInt(s[0]), SpeedSettingActivity.class)).waitFor(5000);
            // The failure message starts with the type followed by the text actually shown.
            assertTrue(s[0] + right(driver, "sb_act_speed_value1"), right(driver, "sb_act_speed_value1").matches(s[1]));
            assertTrue(s[0] + right(driver, "sb_act_speed_value2"), right(driver, "sb_act_speed_value2").matches(s[2]));
            assertEquals("86%", right(driver, "sb_act_speed_batt"));
        }
        driver.start(HeartStrapTest.connect(driver, 5, SpeedSettingActivity.class)).waitFor(5000);
        // Type 5 shows heart rate on the third bar, and 1[0-3]\d accepts 100 to 139 bpm.
        assertTrue(right(driver, "sb_act_speed_value3"), right(driver, "sb_act_speed_value3").matches("1[0-3]\\dbpm"));
        assertEquals("86%", right(driver, "sb_act_speed_batt")); // not reset by each heart rate
    }

    @Test
    public void customWheelSizeShowsWhenThePageOpensAgain() {
        AppDriver driver = new AppDriver();
        Intent page = HeartStrapTest.connect(driver, 3, SpeedSettingActivity.class);
        driver.start(page).click("sb_act_speed_wheel").click("Custom").type("tv_input_message", "2100").click("tv_ui_confirm");
        // Backs out and starts the same intent, so the page must read the stored wheel size again.
        driver.back().start(page).waitFor(300);
        assertEquals("2100", right(driver, "sb_act_speed_wheel"));
    }

    private static String right(AppDriver driver, String id) {
        SettingBar bar = (SettingBar) driver.find(id);
        return bar == null ? "gone" : bar.getRightText().toString();
    }
}
