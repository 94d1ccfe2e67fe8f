/*
 * Drives the Miles and MAX30 settings screens with AppDriver and checks each choice by asking the
 * connected device for the setting over Bluetooth. Setup registers this instance on the default
 * EventBus and connects a type-8 device. onReply collects every BleDataRefresh payload into
 * replies. report clears that list, writes a query frame, waits 200 ms and returns the values of
 * the first reply whose first two bytes match the query. Teardown unregisters and stops every
 * StandInDevices device. Each test acts on a screen first and queries afterwards, so the screen's
 * write must reach the device before report is called.
 */
package com.fenvibex.shanrensport.ui.devices.miles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.support.TestServer;
import com.fenvibex.shanrensport.ui.devices.PairedSensorListActivity;
import com.fenvibex.shanrensport.ui.devices.max30.Max30SensorListActivity;
import com.fenvibex.shanrensport.ui.devices.max30.Max30ShowSetActivity;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.widget.layout.SettingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import devices.StandInDevices;

/** The Miles (8) and MAX30 (11) screens against the stand-in bike computers, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class MilesSettingsTest {

    @Rule
    public TestServer server = new TestServer();
    private final Application ctx = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();
    /**
     * onReply adds to this list on whatever thread posts the event while report may be iterating
     * it; a copy-on-write list lets that loop walk a snapshot without a
     * ConcurrentModificationException.
     */
    private final List<byte[]> replies = new CopyOnWriteArrayList<>();
    /**
     * Set in connect before each test; screen and most tests send their queries to it.
     */
    private BleDevice miles;

    @Before
    public void connect() {
        // Registration must come before any report call, otherwise onReply never runs and every
        // report ends in its AssertionError.
        EventBus.getDefault().register(this);
        miles = app.connect(8).getBleDevice();
    }

    @After
    public void stop() {
        // The default EventBus is a process-wide singleton, so this keeps later tests' events from
        // reaching this finished instance.
        EventBus.getDefault().unregister(this);
        StandInDevices.stopAll();
    }

    @Subscribe
    public void onReply(BleDataRefresh event) {
        // The payload array is stored as given; report reads bytes 0 and 1 and copies from index
        // 3.
        replies.add(event.data);
    }

    /** what the device reports for the setting (group, cmd), values from index 3 */
    private byte[] report(BleDevice device, int... query) {
        // Clearing first means an earlier reply with the same group and cmd cannot be matched to
        // this query.
        replies.clear();
        // Each int is narrowed to one byte, so the query 0x12, 0x02, 0, 1, 0, 0, 0 becomes a
        // seven-byte frame.
        byte[] frame = new byte[query.length];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) query[i];
        }
        SRBluetoothManager.getInstance(ctx).writeData(device, frame);
        // Fixed wait: a reply that arrives after 200 ms is not seen and the method throws.
        app.waitFor(200);
        for (byte[] reply : replies) {
            // Only the first two bytes are compared, and byte 2 is neither compared nor returned.
            // A reply {0x13, 0x07, x, 35} to query 0x13 0x07 yields {35}.
            if (reply[0] == frame[0] && reply[1] == frame[1]) {
                return Arrays.copyOfRange(reply, 3, reply.length);
            }
        }
        // Reached when replies is empty or no reply carries the query's group and cmd.
        throw new AssertionError("no reply to " + Arrays.toString(frame));
    }

    /** the screen with the extras MilesSettingActivity gives it */
    private Intent screen(Class<?> cls) {
        // The deviceType 8 matches the type connected in connect.
        return new Intent(ctx, cls).putExtra("bleDevice", miles).putExtra("deviceType", 8);
    }

    @Test
    public void backlightModeAndBrightnessWrittenAreWhatTheDeviceReports() {
        // The starting extras (type 1, 60 percent) differ from what is expected afterwards (mode
        // 2, brightness 35), so both asserts prove a write happened.
        app.start(screen(MilesBackLightSettingActivity.class).putExtra("backlightType", 1).putExtra("percent", 60))
                .click("rb_act_backlight_set_btn2");
        ((SeekBar) app.find("sb_act_backlight_set_progress")).setProgress(35);
        app.waitFor(200);
        assertEquals(2, report(miles, 0x13, 0x01, 0, 0)[0]);
        assertEquals(35, report(miles, 0x13, 0x07, 0, 0)[0]);
    }

    @Test
    public void carTypeAndWheelAreWrittenOnBack() {
        app.start(screen(MilesCarSettingActivity.class).putExtra("carType", 1).putExtra("wheel", 2095))
                .click("rb_car_setting_btn2").type("et_car_setting_c", "2155").back();
        // Back must close the screen and leave no activity on top; the write under test happens on
        // that back.
        assertTrue(app.top() == null);
        // 2155 is 0x086B (8 × 256 + 107 = 2155), sent high byte first after the 2 taken from the
        // second car-type button.
        assertArrayEquals(new byte[]{1, 2, 0x08, 0x6B}, report(miles, 0x12, 0x02, 0, 1, 0, 0, 0));
    }

    @Test
    public void powerShowsTheFtpAndWritesCrankLengthAndCalibration() {
        app.start(screen(MilesPowerActivity.class));
        // Before any input the threshold bar shows 200 with a "w" suffix.
        assertEquals("200w", right("sb_miles_power_yuzhi"));
        app.click("sb_miles_power_qubing").type("tv_input_message", "1725").click("tv_ui_confirm");
        app.click("sb_miles_power_jiaozhun").type("tv_input_message", "300").click("tv_ui_confirm");
        app.click("sb_miles_power_yuzhi").type("tv_input_message", "250").click("tv_ui_confirm");
        assertEquals("250w", right("sb_miles_power_yuzhi"));
        // Both values come back high byte first: 1725 = 6 × 256 + 189 = 0x06BD, and 300 = 1 × 256
        // + 44 = 0x012C. The 250 threshold is checked only on screen.
        assertArrayEquals(new byte[]{0x06, (byte) 0xBD}, report(miles, 0x1E, 0x04, 0, 0, 0));
        assertArrayEquals(new byte[]{0x01, 0x2C}, report(miles, 0x1E, 0x05, 0, 0, 0));
    }

    @Test
    public void unitsChosenAreWhatTheDeviceReports() {
        app.start(screen(MilesUnitSettingActivity.class)).waitFor(300);
        app.click("rb_act_unit_speed_btn2").click("rb_act_unit_tmp_btn2");
        assertEquals(1, report(miles, 0x11, 0x03, 0, 0)[0]);
        assertEquals(1, report(miles, 0x13, 0x08, 0, 0)[0]);
        app.back().start(screen(MilesUnitSettingActivity.class)); // reopened, it shows both units read back
        // Waits until the reopened screen has checked the temperature button, then 300 ms more,
        // before checking the speed button that was also read back.
        app.until(() -> ((RadioButton) app.find("rb_act_unit_tmp_btn2")).isChecked()).waitFor(300);
        assertTrue(((RadioButton) app.find("rb_act_unit_speed_btn2")).isChecked());
    }

    @Test
    public void showSetPageChoiceIsWrittenBackOnDone() {
        app.start(new Intent(ctx, MilesShowSetActivity.class)).until(() -> replies.stream().anyMatch(r -> r[0] == 0x13 && r[1] == 0x11)); // read on a wall-clock timer
        // Page one is set to the slope entry and complete confirms it; the write under test
        // happens on complete.
        app.click("iv_page_one").click(ctx.getString(R.string.txt_slope)).click(ctx.getString(R.string.txt_complete));
        app.waitFor(300);
        // Complete must also close the screen.
        assertTrue(app.top() == null);
        assertEquals(4, report(miles, 0x13, 0x11, 0)[0]);
    }

    @Test
    public void pairedSensorRemovedDisappearsAfterTheReply() {
        // Written before the screen opens, so the paired list already holds a sensor whose address
        // bytes are 1 to 6.
        SRBluetoothManager.getInstance(ctx).writeData(miles, new byte[]{0x13, 0x18, 1, 0x13, 1, 2, 3, 4, 5, 6, 0});
        app.start(new Intent(ctx, AvdSettingActivity.class).putExtra("typeDevice", 8).putExtra("bleDevice", miles));
        app.click("sb_act_avdset_senor").waitForScreen(PairedSensorListActivity.class);
        // Gives the paired-sensor screen time to read its list from the device.
        app.waitFor(1500);
        // The address bytes 1, 2, 3, 4, 5, 6 are shown as colon-separated two-digit hex pairs.
        assertEquals("01:02:03:04:05:06", right("paired_sensor_bar"));
        app.click("tv_delete_sb_sensor").click("tv_ui_confirm");
        // The bar must go immediately after confirm, and the device must then report 0 as the
        // second value of its slot query.
        assertTrue(app.find("paired_sensor_bar") == null);
        assertEquals(0, report(miles, 0x13, 0x0D, 0, 3)[1]);
    }

    @Test
    public void max30PageSlotChosenIsWrittenOnDone() {
        // A second device of type 11 is connected alongside miles, and only it is queried in this
        // test.
        BleDevice max30 = app.connect(11).getBleDevice();
        app.start(new Intent(ctx, Max30ShowSetActivity.class).putExtra("bleDevice", max30)).waitFor(300);
        app.click("max30_show_set_a").click(ctx.getString(R.string.txt_temperature)).click(ctx.getString(R.string.txt_complete));
        // A longer wait lets the write complete and the screen close before the slot is read back.
        app.waitFor(1600);
        assertTrue(app.top() == null);
        assertEquals(0x16, report(max30, 0x13, 0x11, 0, 1)[1]);
    }

    @Test
    public void advancedSatelliteModeAndKeyToneAreWhatTheDeviceReports() {
        // 800 ms lets the advanced screen finish its own reads before the clicks.
        app.start(new Intent(ctx, AvdSettingActivity.class).putExtra("typeDevice", 8).putExtra("bleDevice", miles)).waitFor(800);
        app.click("sb_set_satellite_mode").click(ctx.getString(R.string.txt_satellite_mode3)).click("sw_setting_key_tone");
        // Picking the third satellite mode must be reported as 2, and the toggled key tone as 1.
        assertEquals(2, report(miles, 0x13, 0x0A, 0, 0)[0]);
        assertEquals(1, report(miles, 0x13, 0x0F, 0, 0)[0]);
    }

    @Test
    public void guideChoicesReachTheDeviceAndOpenSettings() {
        app.start(screen(MilesGuideActivity.class)).waitFor(800);
        // The second car-type button with a 2100 wheel, then a weight of 72 and the second buttons
        // of two later groups, with each page's next button moving on.
        app.click("btn_mini_toguide").click("radiogroup_guide2_btn2").type("et_guide2_carc", "2100").click("btn_miles_guide2_next");
        app.type("et_guide4_w", "72").click("btn_miles_guide4_next");
        app.click("radiogroup_guide51_btn2").click("radiogroup_guide53_btn2").click("btn_miles_guide5_next");
        app.waitForScreen(MilesSettingActivity.class);
        // Both bars fill only after the settings screen has read the device, so the test waits for
        // both to be non-empty.
        app.until(() -> !right("sb_miles_set_backlight").isEmpty() && !right("sb_miles_set_car").isEmpty());
        assertEquals("2100mm " + ctx.getString(R.string.txt_sceces_mountain), right("sb_miles_set_car"));
        assertEquals(ctx.getString(R.string.txt_backlight_auto), right("sb_miles_set_backlight"));
        assertEquals(1, report(miles, 0x11, 0x03, 0, 0)[0]);
        // 0x02D0 is 720, ten times the 72 typed on the weight page, sent high byte first.
        assertArrayEquals(new byte[]{0x02, (byte) 0xD0}, report(miles, 0x11, 0x01, 0, 0, 0));
    }

    @Test
    public void autoPageSwitchIsWrittenAndShowSettingsOpen() {
        app.start(screen(MilesShowAdvancedSettingsActivity.class)).waitFor(300);
        app.click("sw_setting_show_auto_switch").waitFor(200);
        // Toggling the switch must leave the device reporting 0 for auto page switch.
        assertEquals(0, report(miles, 0x13, 0x0E, 0, 0)[0]);
        app.click("sb_miles_go_show").waitForScreen(MilesShowSetActivity.class);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void max30PageShowsTheConnectedDeviceAndOpensItsSensorList() {
        SRDevicesBean max30 = app.connect(11);
        // HomeActivity is started for user u1.
        SPUtil.put(ctx, "Userid", "u1");
        app.start(new Intent(ctx, HomeActivity.class));
        ((HomeActivity) app.top()).switchDeviceFragment(HomeActivity.Max30Setting_Fragment, max30);
        app.waitFor(1500);
        // Mileage and firmware version are shown from what the connected device reported during
        // the 1.5 s wait.
        assertEquals("2000.00", app.text("tv_miles_set_mileage"));
        assertTrue(app.find(ctx.getString(R.string.txt_current_version) + " V1.2.6") != null);
        app.click(ctx.getString(R.string.txt_sensor_list)).waitForScreen(Max30SensorListActivity.class);
        // The address of the first running device of type 3; get throws if there is none.
        String speed = StandInDevices.all().stream().filter(d -> d.type == 3).findFirst().get().mac;
        app.until(() -> app.find(speed) != null); // the found list refreshes at most once a second
        app.click(speed).waitFor(500);
        // Clicking the found sensor binds it, so the bound list holds exactly one row.
        assertEquals(1, ((RecyclerView) app.find("recycler_max30_connect_sensor_list")).getAdapter().getItemCount());
        // Only the first three values of the slot query are compared.
        assertArrayEquals(new byte[]{3, 1, 1}, Arrays.copyOf(report(max30.getBleDevice(), 0x13, 0x0D, 0, 3), 3));
    }

    @Test
    public void max30AutoSwitchTimePickedIsKeptWhenTheScreenOpensAgain() {
        BleDevice max30 = app.connect(11).getBleDevice();
        Intent advanced = new Intent(ctx, MilesShowAdvancedSettingsActivity.class).putExtra("bleDevice", max30).putExtra("deviceType", 11);
        app.start(advanced).waitFor(300);
        app.click("30S").waitFor(200);
        app.back().start(advanced).waitFor(300);
        assertTrue(((CheckedTextView) app.find("30S")).isChecked());
        // The second value, 30, is the 30 s interval clicked; reopening must also show 30S
        // checked.
        assertArrayEquals(new byte[]{1, 30}, report(max30, 0x13, 0x0E, 0, 0, 0));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void max30SensorBoundLeavesTheFoundListAtOnce() {
        BleDevice max30 = app.connect(11).getBleDevice();
        app.start(new Intent(ctx, Max30SensorListActivity.class).putExtra("bleDevice", max30));
        String speed = StandInDevices.all().stream().filter(d -> d.type == 3).findFirst().get().mac;
        ViewGroup found = (ViewGroup) app.find("recycler_max30_search_sensor_list");
        app.until(() -> shows(found, speed));
        app.click(speed).waitFor(250); // before the found list's next refresh, up to a second later
        assertEquals(1, ((RecyclerView) app.find("recycler_max30_connect_sensor_list")).getAdapter().getItemCount());
        // The bound sensor must already be gone from the found list, although that list itself
        // refreshes only later.
        assertFalse(shows(found, speed));
    }

    @Test
    public void showSetOpenedWhileSettingsAreReadWritesItsPagesOnDone() {
        // the settings screen's reads are still answered, one every 150 ms, when the show set screen reads its own
        app.start(screen(MilesSettingActivity.class)).click("sb_miles_set_show").waitFor(200).click("sb_miles_go_show");
        // Waits until the show set screen's read of 0x13 0x11 is answered, then a further second,
        // before choosing the page.
        app.until(() -> replies.stream().anyMatch(r -> r[0] == 0x13 && r[1] == 0x11)).waitFor(1000);
        app.click("iv_page_one").click(ctx.getString(R.string.txt_slope)).click(ctx.getString(R.string.txt_complete));
        app.waitFor(300);
        assertEquals(4, report(miles, 0x13, 0x11, 0)[0]);
    }

    /** whether a row the list shows has that text */
    private static boolean shows(ViewGroup view, String text) {
        // Depth-first search: a direct TextView child must match the text exactly, and a nested
        // ViewGroup is searched recursively. Because && binds tighter than ||, the two tests stay
        // separate, and an empty group gives false.
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())
                    || child instanceof ViewGroup && shows((ViewGroup) child, text)) {
                return true;
            }
        }
        return false;
    }

    private String right(String id) {
        // Requires the bar to be on screen, since the result of find is cast and dereferenced
        // directly.
        return ((SettingBar) app.find(id)).getRightText().toString();
    }
}
