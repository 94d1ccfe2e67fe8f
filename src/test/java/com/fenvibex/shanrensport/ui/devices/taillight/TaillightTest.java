/*
 * Tests the type-7 light's settings. Each test changes one setting on a sub-screen and checks it
 * on the reopened settings screen or sub-screen. connect starts the settings screen before every
 * test. reopen backs out and starts it anew, so the bars show freshly read values. right reads a
 * SettingBar by resource id from the top activity.
 */
package com.fenvibex.shanrensport.ui.devices.taillight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Switch;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.widget.layout.SettingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The RAZ settings written from its screens are what the stand-in light then reports. */
@RunWith(RobolectricTestRunner.class)
public class TaillightTest {

    private final AppDriver app = new AppDriver();
    /**
     * Set in connect and passed under the "srDevice" extra each time the settings screen starts.
     */
    private SRDevicesBean raz;

    @Before
    public void connect() {
        raz = app.connect(7);
        app.start(settings());
    }

    /** the settings screen as the device list opens it */
    private Intent settings() {
        return new Intent(RuntimeEnvironment.getApplication(), TaillightSettingActivity.class).putExtra("srDevice", raz);
    }

    /** the settings screen opened anew, as the light reports them */
    private void reopen() {
        // The 300 ms lets the new screen read the light before its bars are checked.
        app.back().start(settings()).waitFor(300);
    }

    private String right(int id) {
        return ((SettingBar) app.top().findViewById(id)).getRightText().toString();
    }

    @Test
    public void presetColourIsTheLightsColour() {
        app.click("sb_act_taillight_color_bg").waitForScreen(TaillightColorActivity.class);
        app.click("btn_taillight_color2").waitFor(200);
        // Reopening the colour screen shows the light's current colour, not the button just
        // pressed.
        app.back().click("sb_act_taillight_color_bg").waitFor(300);
        View current = app.find("tv_taillight_current_color");
        // The background must be ARGB 0xFF00FF00 after the second preset button.
        assertEquals(0xFF00FF00, ((ColorDrawable) current.getBackground()).getColor());
    }

    @Test
    public void draggedFlashOrderIsTheLightsCycle() {
        String[] modes = dragModeDown(0);
        app.back();
        reopen();
        // Mode 0 dragged below mode 1 makes the cycle modes 1, 0, 2, each followed by a space,
        // after the settings screen reopens.
        assertEquals(modes[1] + " " + modes[0] + " " + modes[2] + " ", right(R.id.sb_act_taillight_flashing));
    }

    @Test
    public void flashModeDraggedBelowTheDividerShowsItIsLeftOut() {
        String[] modes = dragModeDown(2);
        // A mode dragged below the divider is labelled "+ " instead of "− ".
        assertNotNull("no row \"+ " + modes[2] + "\"", app.find("+ " + modes[2]));
    }

    /** Opens the flash modes and drags the mode of that index down by one and a half rows; returns the modes' names. */
    private String[] dragModeDown(int mode) {
        app.click("sb_act_taillight_flashing").waitForScreen(TaillightFlashModeActivity.class);
        // The rows are labelled from this array, so its entries give both the row texts and the
        // expected names.
        String[] modes = app.top().getResources().getStringArray(R.array.taillgiht_mode);
        View row = app.find("− " + modes[mode]);
        // Row height in pixels is divided by density to get dp. A 100 px row at density 2 gives
        // 1.5 × 100 / 2 = 75 dp of drag.
        app.drag("− " + modes[mode], 0, 1.5f * row.getHeight() / row.getResources().getDisplayMetrics().density, 700);
        app.waitFor(500);
        return modes;
    }

    @Test
    public void chosenSceneIsTheLightsScene() {
        app.click("sb_act_taillight_scenes").waitForScreen(TaillightScenesActivity.class);
        app.click("switch_taillight_scenes_highway").waitFor(200).back();
        reopen();
        assertEquals(app.top().getString(R.string.txt_scenes_highway), right(R.id.sb_act_taillight_scenes));
        app.click("sb_act_taillight_scenes").waitFor(300);
        assertTrue(((Switch) app.find("switch_taillight_scenes_highway")).isChecked());
    }

    @Test
    public void sleepTimeSlidToIsTheLightsSleepTime() {
        app.click("sb_act_taillight_sleep").waitForScreen(TaillightSleepTimeActivity.class);
        // A zero-offset drag on the slider must leave the sleep time shown as 5.0 plus the minute
        // unit.
        app.drag("seekBar_taillight_time", 0, 0, 0).waitFor(200);
        reopen();
        assertEquals("5.0" + app.top().getString(R.string.txt_minute), right(R.id.sb_act_taillight_sleep));
    }

    @Test
    public void teamPasswordSavedIsTheLightsPassword() {
        app.click("sb_act_taillight_tean").waitForScreen(TaillightTeanActivity.class);
        // Enabling the password switch, typing 4321 and saving must return to the settings screen.
        app.click("switch_tean_pwd").type("et_taillight_tean_pwd", "4321").click("btn_taillight_tean").waitFor(300);
        assertTrue(app.top() instanceof TaillightSettingActivity);
        assertEquals(app.top().getString(R.string.txt_tean_pwd), right(R.id.sb_act_taillight_tean));
        app.click("sb_act_taillight_tean").waitFor(300);
        // The reopened team screen must show the password that was saved.
        assertEquals("4321", app.text("et_taillight_tean_pwd"));
    }
}
