/*
 * Robolectric tests of the recording screens. A replayed position feed, set before each test
 * through a system property, moves due north about 11.12 m per second and climbs 1 m per fix. Each
 * test accepts the legal terms on the splash first, then starts a cycling, running or indoor
 * recording screen with a sport extra. The record helper stops and saves the session, checks that
 * the detail screen got the saved start time, and returns the stored track. After each test, the
 * property and any started heart-strap devices are cleared.
 */
package com.fenvibex.shanrensport.ui.activity.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.support.TestServer;
import com.fenvibex.shanrensport.ui.activity.details.TrackIndoorActivity;
import com.fenvibex.shanrensport.ui.activity.details.TrackMapActivity;
import com.fenvibex.shanrensport.ui.activity.details.TrackRunningActivity;
import com.fenvibex.shanrensport.ui.devices.heart.HeartStrapTest;
import com.fenvibex.shanrensport.ui.devices.sensor.SpeedSettingActivity;
import com.fenvibex.shanrensport.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import devices.StandInDevices;

/** Recording screens, started as Android starts them after the person accepted the legal terms. */
@RunWith(RobolectricTestRunner.class)
public class MovementTest {

    /**
     * Prefix for the recording screens' class names; "motion." and the class name are appended.
     */
    private static final String PKG = "com.fenvibex.shanrensport.ui.activity.";
    @Rule
    public TestServer server = new TestServer();
    private final AppDriver driver = new AppDriver();

    /** a ride due north, 0.0001° (11.12 m) a second, then the terms accepted on the splash */
    @Before
    public void positionsAndConsent() {
        StringBuilder line = new StringBuilder();
        // Twenty fixes, each "lat,lon,altitude;" with latitude up 0.0001° (≈ 11.12 m) and altitude
        // up 1 m per fix.
        for (int i = 0; i < 20; i++) {
            line.append(22.5 + i * 0.0001).append(",113.95,").append(10 + i).append(';');
        }
        System.setProperty("baidu.location.replay", line.toString());
        driver.start(AppDriver.intent(PKG + "SplashActivity", "")).click("box_read_and_accept").click("btn_dialog_legal_info_accept");
    }

    @After
    public void clear() {
        // The property is JVM-wide, so it is cleared here or it would feed the next test class.
        System.clearProperty("baidu.location.replay");
        StandInDevices.stopAll();
    }

    private TracksBean record(String screen, int sport, long millis, Class<? extends android.app.Activity> details) {
        // Recording runs for the given wall time before pause, stop and Finish save the track and
        // open the matching detail screen. With no logged-in user the tracks are stored under
        // userid "", and the newest track of the sport is read back.
        driver.start(AppDriver.intent(PKG + "motion." + screen, "sport=" + sport)).waitFor(millis);
        driver.click("iv_act_movement_pause").click("iv_act_movement_stop").click("Finish").waitForScreen(details);
        TracksBean saved = LoveDao.quermmSportList("", sport).get(0);
        assertEquals(saved.getStarttime(), driver.top().getIntent().getIntExtra("starttime", 0));
        return saved;
    }

    /** the whole mean of the saved points' heart rates, leaving out points without one */
    private static int meanHeartRate(TracksBean track) {
        // Points with heart rate 0 are skipped; if every point has 0, count stays 0 and the
        // integer division throws ArithmeticException. The result is truncated, matching an int
        // mean.
        int sum = 0, count = 0;
        for (PointBean point : LoveDao.quermmPoint("", track.getSingleTrackid())) {
            if (point.getHeartrete() > 0) {
                sum += point.getHeartrete();
                count++;
            }
        }
        return sum / count;
    }

    @Test
    public void rideSavesItsDistanceAndOpensTheMapDetails() {
        TracksBean ride = record("MainSRCyclingMovementActivity", 1, 19500, TrackMapActivity.class);
        // 19.5 s of recording takes in 19 intervals of ≈ 11.12 m, so the distance is about 211 m,
        // within 1 m.
        assertEquals(19 * 11.12, ride.getHangAllJuLi(), 1);
        assertEquals(3, LoveDao.quermmPoint("", ride.getSingleTrackid()).size());
    }

    @Test
    public void runOpensTheRunningDetails() {
        TracksBean run = record("MainSRMovementActivity", 2, 7500, TrackRunningActivity.class);
        // 7.5 s gives 7 intervals, about 78 m.
        assertEquals(7 * 11.12, run.getHangAllJuLi(), 1);
    }

    @Test
    public void runWithTheStrapSavesTheMeanHeartRate() {
        // Connects a heart strap from the speed-setting screen, lets it send for 3 s, and goes
        // back before recording, so the run stores the mean of the points' heart rates.
        driver.start(HeartStrapTest.connect(driver, 5, SpeedSettingActivity.class)).waitFor(3000).back();
        TracksBean run = record("MainSRMovementActivity", 2, 7500, TrackRunningActivity.class);
        assertEquals(meanHeartRate(run), run.getHeartrete());
    }

    @Test
    public void indoorSessionSavesTheStrapsHeartRate() {
        driver.start(HeartStrapTest.connect(driver, 5, SpeedSettingActivity.class)).waitFor(3000).back(); // the strap's page left
        TracksBean indoor = record("MainSRIndoorMovementActivity", 4, 16000, TrackIndoorActivity.class);
        // The bounds cover the strap's heart rates over the session; the average speed must be
        // positive and below 100.
        assertTrue(indoor.getHeartrete() > 0 && indoor.getMaxHeartrete() >= 104 && indoor.getMaxHeartrete() <= 132);
        assertTrue(indoor.getSpeed() > 0 && indoor.getSpeed() < 100);
        assertEquals(meanHeartRate(indoor), indoor.getHeartrete());
    }

    @Test
    public void indoorScreenShowsTheFieldsSavedForItsSport() {
        // Field order "3,1,2,0" for sport 1 puts field 3 in the big slot, so its unit label must
        // read the heart-rate text.
        SPUtil.put(RuntimeEnvironment.getApplication(), "sportData", "1", "3,1,2,0");
        driver.start(AppDriver.intent(PKG + "motion.MainSRIndoorMovementActivity", "sport=1")).waitFor(500);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_heart_rate1), driver.text("tv_act_movement_speed_unit"));
    }

    @Test
    public void pickedDataFieldReplacesTheShownOne() {
        driver.start(AppDriver.intent(PKG + "motion.MainSRMovementActivity", "sport=3")).click("ll_movement_data1");
        driver.waitForScreen(MovementDataTypeActivity.class);
        driver.click("Steps").waitForScreen(MainSRMovementActivity.class);
        assertEquals("Steps", driver.text("tv_act_movement_dataname1"));
    }

    @Test
    public void indoorScreenDestroyedWithoutTheStopDialogAddsNoMorePoints() {
        // After 11 s of recording, closing every screen without the stop dialog must stop point
        // writing: a further 11 s adds no points to the unfinished track.
        driver.start(AppDriver.intent(PKG + "motion.MainSRIndoorMovementActivity", "sport=4")).waitFor(11000);
        driver.closeAll(); // Android destroys the screens, as when the app's task is removed
        String track = LoveDao.quermmAllTrackListEnd("").get(0).getSingleTrackid();
        int points = LoveDao.quermmPoint("", track).size();
        driver.waitFor(11000);
        assertEquals(points, LoveDao.quermmPoint("", track).size());
    }

    @Test
    public void rideCountsFixesUnderASecondApartInItsRunTime() {
        driver.start(AppDriver.intent(PKG + "motion.MainSRCyclingMovementActivity", "sport=1"));
        // Each loop advances 900 ms of wall time plus 100 ms of main-looper time; with 19 fixes,
        // the saved run time must be at least 80 % of end minus start.
        for (int fix = 0; fix < 19; fix++) { // the phone's fixes come 900 ms apart on the wall clock
            driver.waitFor(900);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        driver.click("iv_act_movement_pause").click("iv_act_movement_stop").click("Finish").waitForScreen(TrackMapActivity.class);
        TracksBean ride = LoveDao.quermmSportList("", 1).get(0);
        int length = ride.getEndtime() - ride.getStarttime();
        assertTrue("run time " + ride.getRunTime() + " s of a " + length + " s ride", ride.getRunTime() >= 0.8 * length);
    }

    @Test
    public void rideShowsTheSlopeOfItsClimb() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "sportData", "1", "5,1,2,3"); // slope as the big field
        driver.start(AppDriver.intent(PKG + "motion.MainSRCyclingMovementActivity", "sport=1")).waitFor(12500);
        // Each fix climbs 1 m over 11.12 m; 1 / 11.12 ≈ 9 %, accepted within 0.5.
        assertEquals(9, Float.parseFloat(driver.text("tv_act_movement_speed")), 0.5); // 1 m up each 11.12 m: 9 %
    }
}
