/*
 * Robolectric tests of the type-12 heart-rate strap screens, with a TestServer rule set up around
 * each test. They cover the live heart rate and battery, an ECG recording written to CSV and
 * replayed, the alarm wheel, the firmware download, and a recording left running when the app
 * closes. connect and until are public and static, and HeartSportTest uses them too. samples reads
 * the ECG view's current window by reflection, and right reads a SettingBar's trimmed right-hand
 * text.
 */
package com.fenvibex.shanrensport.ui.devices.heart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.support.TestServer;
import com.fenvibex.shanrensport.ui.devices.SRDfuActivity;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.widget.ecg.EcgView2019;
import com.fenvibex.widget.layout.SettingBar;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import devices.StandInDevices;

@RunWith(RobolectricTestRunner.class)
public class HeartStrapTest {

    @Rule
    public TestServer server = new TestServer();
    private final AppDriver driver = new AppDriver();

    @After
    public void devicesOff() {
        // Stops every device after each test so none keeps sending data into the next one.
        StandInDevices.stopAll();
    }

    /** connects the stand-in of the type as the scan screen does; the intent it then opens the screen with */
    public static Intent connect(AppDriver driver, int type, Class<?> screen) {
        // The bean's BLE device, the bean itself and the type go in as bleDevice, srDevice and
        // deviceType, so a screen that reads any of these names finds it.
        SRDevicesBean bean = driver.connect(type);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bleDevice", bean.getBleDevice())
                .putExtra("srDevice", bean).putExtra("deviceType", type);
    }

    /** lets time pass until the condition holds: the app's timers and threads run in real time */
    public static void until(AppDriver driver, BooleanSupplier done) {
        // Checks once before any wait, then up to 400 more times 100 ms apart, about 40 s, and
        // fails the test if the condition never held. For example, a condition true on the third
        // check returns after two waits.
        boolean held = done.getAsBoolean();
        for (int i = 0; i < 400 && !held; i++) {
            driver.waitFor(100);
            held = done.getAsBoolean();
        }
        assertTrue(held);
    }

    /**
     * Calls EcgView2019's private window method by reflection and turns any reflection failure
     * into an AssertionError. A view of another class makes invoke throw IllegalArgumentException,
     * which is passed on unchanged.
     */
    private static int[] samples(View ecgView) {
        try {
            Method window = EcgView2019.class.getDeclaredMethod("window");
            window.setAccessible(true);
            return (int[]) window.invoke(ecgView);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private String right(String id) {
        // trim removes surrounding spaces, so comparisons with values such as 86% are exact.
        return ((SettingBar) driver.find(id)).getRightText().toString().trim();
    }

    @Test
    public void liveHeartRateOfTheStrapShows() {
        driver.start(connect(driver, 12, ECGSettingActivity.class));
        until(driver, () -> !right("sb_act_ecg_heart").isEmpty());
        // The rate must be three digits from 100 to 139, and the value itself is the failure
        // message.
        assertTrue(right("sb_act_ecg_heart"), right("sb_act_ecg_heart").matches("1[0-3]\\d"));
        assertEquals("86%", right("sb_act_ecg_batt"));
    }

    @Test
    public void ecgRecordIsWrittenListedAndReplayed() throws Exception {
        driver.start(connect(driver, 12, ECGSettingActivity.class));
        // Recording starts only after the live view holds samples.
        until(driver, () -> samples(driver.find("ecg_fm_view")).length > 0);
        // About two seconds are recorded before the dialog's end button stops it.
        driver.click("btn_start_heart_record").waitFor(2000).click("tv_dialog_record_endrecord");
        File[] files = CacheUtils.getSaveDir("cvs").listFiles();
        assertEquals(1, files.length);
        List<String> rows = Files.readAllLines(files[0].toPath());
        assertTrue(files[0].getName().matches("ecg_\\d{14}\\.csv") && rows.size() > 20);
        // The first column of row 1 and of the last row are frame indices. Row 0 is not counted,
        // so indices that rise by one per row give last - first = rows - 2. For example, 30 rows
        // hold 29 data rows, so last - first is 28.
        int first = Integer.parseInt(rows.get(1).split(",")[0]), last = Integer.parseInt(rows.get(rows.size() - 1).split(",")[0]);
        assertEquals(rows.size() - 2, last - first); // a row per frame index, in turn
        driver.click("sb_act_ecg_record").waitForScreen(EcgRecordListActivity.class);
        driver.click("tv_track_down_date").waitForScreen(EcgRecordPlaybackActivity.class);
        View view = driver.find("ecgview_record_play");
        until(driver, () -> samples(view).length > 0);
        int[] samples = samples(view);
        // The replay's first four samples must equal row 1 after its first column, and the whole
        // row is the failure message.
        assertEquals(rows.get(1), "," + samples[0] + "," + samples[1] + "," + samples[2] + "," + samples[3],
                rows.get(1).substring(rows.get(1).indexOf(',')));
    }

    @Test
    public void alarmValueSetIsWhatTheStrapReports() {
        Intent ecg = connect(driver, 12, ECGSettingActivity.class);
        driver.start(ecg).waitFor(1500);
        // The strap's alarm reads 170 before any change.
        assertEquals("170", right("sb_act_ecg_alarm"));
        driver.click("sb_act_ecg_alarm").waitForScreen(HeartAlarmActivity.class);
        View wheel = driver.find("wheelview_heart_alarm");
        // A step is 40 dp in pixels. The drag goes from 6 steps down to 1 step, five rows upward;
        // at density 1.0 that is from y 240 to 40, with event times 0, 50 and 60 ms.
        float step = 40 * wheel.getResources().getDisplayMetrics().density;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 6 * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 10, step, 0));
        driver.click("Submit").waitFor(500);
        driver.start(ecg).waitFor(1500);
        // The reopened page must show 175 after 1.5 s.
        assertEquals("175", right("sb_act_ecg_alarm"));
    }

    @Test
    public void firmwareCheckDownloadsTheNewerFirmwareAndOpensTheUpdate() {
        driver.start(connect(driver, 12, ECGSettingActivity.class));
        // Beat20-400.zip must first appear in the dfu folder. The update row is then clicked again
        // on each check until SRDfuActivity is on top.
        until(driver, () -> new File(CacheUtils.getSaveDir("dfu"), "Beat20-400.zip").isFile());
        until(driver, () -> driver.click("sb_act_ecg_updata").top() instanceof SRDfuActivity);
    }

    @Test
    public void ecgRecordStillRunningWhenTheAppIsClosedKeepsItsRows() throws Exception {
        driver.start(connect(driver, 12, ECGSettingActivity.class));
        until(driver, () -> samples(driver.find("ecg_fm_view")).length > 0);
        driver.click("btn_start_heart_record").waitFor(2000);
        driver.closeAll(); // the app is swiped away while recording
        // The file is read after closeAll, so any rows written before the close must already be in
        // it.
        List<String> rows = Files.readAllLines(CacheUtils.getSaveDir("cvs").listFiles()[0].toPath());
        assertTrue("rows " + rows.size(), rows.size() > 20);
    }
}
