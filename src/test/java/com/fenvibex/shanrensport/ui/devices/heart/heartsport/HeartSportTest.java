/*
 * Robolectric tests of the heart-sport pages reached from the strap's ECG settings page. They
 * cover a live session saved as an indoor track, a resting measurement, the page surviving the
 * strap stopping, and records that also exist on the TestServer. @Before connects type 12 through
 * HeartStrapTest.connect and opens HeartSportActivity, so every test begins on that page. Only the
 * device-events test registers the test on EventBus, to collect SubscriberExceptionEvents. @After
 * unregisters the test and stops all devices.
 */
package com.fenvibex.shanrensport.ui.devices.heart.heartsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.RestingHRBean;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.bean.response.ParseResponseTrack;
import com.fenvibex.shanrensport.bean.response.TrackResponse;
import com.fenvibex.shanrensport.bean.response.TrackUploadBean;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.helper.db.LoveHRDao;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.support.TestServer;
import com.fenvibex.shanrensport.ui.activity.details.TrackDetailsTest;
import com.fenvibex.shanrensport.ui.activity.details.TrackIndoorActivity;
import com.fenvibex.shanrensport.ui.devices.heart.ECGSettingActivity;
import com.fenvibex.shanrensport.ui.devices.heart.HeartStrapTest;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.child.HeartSportECGFragment;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import devices.StandInDevice;
import devices.StandInDevices;
import rxhttp.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class HeartSportTest {

    @Rule
    public TestServer server = new TestServer();
    private final AppDriver driver = new AppDriver();
    /**
     * onFailure runs on whatever thread posted the failure, so the list must accept adds from
     * several threads.
     */
    private final List<SubscriberExceptionEvent> failures = new CopyOnWriteArrayList<>();

    @Before
    public void heartSportOfTheStrap() {
        // Clicking bt_beat20_heart_sport on the ECG settings page opens HeartSportActivity.
        driver.start(HeartStrapTest.connect(driver, 12, ECGSettingActivity.class)).click("bt_beat20_heart_sport")
                .waitForScreen(HeartSportActivity.class);
    }

    @After
    public void devicesOff() {
        EventBus.getDefault().unregister(this);
        StandInDevices.stopAll();
    }

    /** EventBus hands on what a page's event handler threw as this, and carries on */
    @Subscribe
    public void onFailure(SubscriberExceptionEvent failure) {
        failures.add(failure);
    }

    @Test
    public void heartSportSessionEndsAsASavedTrack() {
        driver.click("ib_fm_heartrecode_start").waitForScreen(HeartSportRealTimeActivity.class);
        // The session runs for 16 s before pause and confirm, so a run time of at least 15 is
        // expected.
        driver.waitFor(16000).click("ib_act_heartrecode_pause").click("tv_ui_confirm");
        Activity details = driver.waitForScreen(TrackIndoorActivity.class);
        // The first entry of quermmSportList for user "" and 4 is taken as the saved session.
        TracksBean saved = LoveDao.quermmSportList("", 4).get(0);
        // The details page must receive the same start time as the stored track, as starttime.
        assertEquals(saved.getStarttime(), details.getIntent().getIntExtra("starttime", 0));
        assertTrue(saved.getRunTime() >= 15 && saved.getMaxHeartrete() >= 104 && saved.getMaxHeartrete() <= 132);
        // Points with a heart rate of 0 are left out of the average, which is then truncated to
        // int. For example, 110, 0 and 121 give 115.
        assertEquals((int) LoveDao.quermmPoint("", saved.getSingleTrackid()).stream().mapToInt(PointBean::getHeartrete)
                .filter(rate -> rate > 0).average().getAsDouble(), saved.getHeartrete());
    }

    @Test
    public void heartSportTrackSavesItsAverageSpeedInKmPerHour() {
        driver.click("ib_fm_heartrecode_start").waitForScreen(HeartSportRealTimeActivity.class);
        driver.waitFor(16000).click("ib_act_heartrecode_pause").click("tv_ui_confirm");
        driver.waitForScreen(TrackIndoorActivity.class);
        float speed = LoveDao.quermmSportList("", 4).get(0).getSpeed();
        assertTrue("speed " + speed, speed > 3 && speed < 11); // the strap runs at 2.8 m/s, 10.08 km/h
    }

    @Test
    public void restingMeasurementIsStoredAndCharted() {
        // The Resting heart rate tab is clicked by its text, then the monitor is started.
        driver.click("Resting heart rate").click("btn_fm_start_montor").waitForScreen(HeartSportRestingMonitorActivity.class);
        driver.waitFor(5000).click("btn_resting_top_nonitor").waitForScreen(HeartSportRestingMonitorEndActivity.class);
        RestingHRBean stored = LoveHRDao.queryHRAll("").get(0);
        assertTrue(stored.getHeart_rate() >= 104 && stored.getHeart_rate() <= 132);
        assertEquals(stored.getHeart_rate() + "", driver.text("tv_heartsport_monitorend_value"));
        driver.click("btn_heartsport_monitorend_nonitor").waitForScreen(HeartSportActivity.class);
        Entry today = ((LineChart) driver.find("chart_lin_heartvalue")).getData().getDataSetByIndex(0).getValues().get(0);
        // Today's entry has x equal to the day of the month minus one, so on the 15th x is 14.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1, (int) today.getX());
        assertEquals(stored.getHeart_rate(), (int) today.getY());
    }

    @Test
    public void deviceEventsLeaveThePageOfABoundStrapWithoutItsBluetoothDeviceUp() {
        // Registered only in this test, so failures collects exceptions only here.
        EventBus.getDefault().register(this);
        driver.click("ECG").waitFor(500); // the strap's heart rate comes in
        // The type-12 device supplies the mac and name for a bean built by hand.
        StandInDevice strap = StandInDevices.all().stream().filter(d -> d.type == 12).findFirst().get();
        // This second HeartSportActivity gets only that bean, built with false as its last
        // argument, and no bleDevice extra.
        driver.start(new Intent(RuntimeEnvironment.getApplication(), HeartSportActivity.class)
                .putExtra("srDevice", new SRDevicesBean(12, strap.mac, strap.name, false))).click("ECG").waitFor(2000);
        StandInDevices.stopAll(); // the strap goes off
        driver.waitFor(1000);
        assertTrue(driver.top() instanceof HeartSportActivity);
        // Failures from HeartSportActivity or HeartSportECGFragment are joined into one string
        // that must be empty, so on failure each subscriber and its exception are shown.
        assertEquals("", failures.stream().filter(f -> f.causingSubscriber instanceof HeartSportActivity
                        || f.causingSubscriber instanceof HeartSportECGFragment)
                .map(f -> f.causingSubscriber + ": " + f.throwable).collect(Collectors.joining("\n")));
    }

    @Test
    public void deletingAnUploaded24HourRecordClosesItsDialogAndEmptiesTheList() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "Userid", "u1");
        // The 24-hour list checked below uses user u1 and 7, matching the record saved here.
        TracksBean record = TrackDetailsTest.saveTrack(7, 22.5036, 113.9537);
        TrackUploadBean upload = new TrackUploadBean();
        upload.setUserid("u1");
        upload.setStart_time(record.getStarttime());
        // The record is posted to the server's api/track/update, and the first server id returned
        // is stored as its serviceid.
        record.setServiceid(RxHttp.postForm("api/track/update").add("status", "track").add("tracks", new Gson().toJson(List.of(upload)))
                .asResponseStringIdList(String.class).blockingFirst().getSever_track_ids().get(0));
        LoveDao.updateLoveTrackBean(record); // uploaded
        driver.click("24-hour heart rate").waitFor(500).click("tv_fm_hour_heart_all").waitForScreen(HeartSportHourRecordListActivity.class);
        // The row is dragged by -120 before its delete item is clicked and confirmed.
        driver.drag("tv_item_ecghourrecord_size", -120, 0, 0).click("delete_item_heartsport_ecg").click("tv_ui_confirm");
        // Waits until the record is gone from the database, then 500 ms more before checking the
        // dialog.
        driver.until(() -> LoveDao.quermmSportList("u1", 7).isEmpty()).waitFor(500);
        assertFalse("the progress dialog is still up", ShadowDialog.getLatestDialog().isShowing());
        assertNull(driver.find("tv_item_ecghourrecord_size"));
    }

    @Test
    public void recordPageClosedDuringItsPointsDownloadTakesThePointsWithoutFailing() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "Userid", "u1");
        TrackUploadBean upload = new TrackUploadBean();
        upload.setUserid("u1");
        // A kind-4 track holding one empty point is posted, then listed back from the server.
        upload.setShanrensport(4);
        upload.setPoints(List.of(new TrackUploadBean.PointsBean()));
        RxHttp.postForm("api/track/update").add("status", "track").add("tracks", new Gson().toJson(List.of(upload)))
                .asResponseStringIdList(String.class).blockingFirst();
        TrackResponse listed = RxHttp.get("api/track/update").add("userid", "u1").add("status", "track").add("sever_track_ids", "")
                .asResponseTrackList(TrackResponse.class).blockingFirst().getTrack().get(0);
        LoveDao.insertTrack(ParseResponseTrack.getSaveDateInSever(listed)); // synced without its points, as after a log-in
        driver.back();
        synchronized (server.server) { // it answers one request at a time: the page's points download waits
            // The page is opened and the app closed while the lock is held, so the page's points
            // request is still unanswered when every screen is gone.
            driver.click("bt_beat20_heart_sport");
            driver.closeAll(); // the app is swiped away
        }
        // Once the lock is released, the points must arrive in LoveDao under the listed server
        // track id.
        HeartStrapTest.until(driver, () -> !LoveDao.quermmPoint("u1", listed.getSever_track_id()).isEmpty());
        driver.waitFor(500); // the page's refresh comes after the points are stored
    }
}
