/*
 * Robolectric tests that open the track detail, share and full-screen map screens for a track
 * written straight into the local database through LoveDao. saveTrack stores one track with three
 * points; every test then starts a screen with an intent extra naming that track's start time.
 * Before each test, a stored Userid of "u1" matches the userid that saveTrack writes, so the
 * screens find the track as the owner's. Checks read view texts, the database after edits, and the
 * latest toast.
 */
package com.fenvibex.shanrensport.ui.activity.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.srmap.bdmap.ui.TrackMapFullScreenMainActivity;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.support.TestServer;
import com.fenvibex.shanrensport.utils.SPUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The track detail screens as the record list opens them. */
@RunWith(RobolectricTestRunner.class)
public class TrackDetailsTest {
    @Rule
    public TestServer testServer = new TestServer();
    private final AppDriver app = new AppDriver();

    @Before
    public void login() {
        // Runs before each test, so every screen opens as user "u1", the owner of the tracks
        // saveTrack writes.
        SPUtil.put(RuntimeEnvironment.getApplication(), "Userid", "u1");
    }

    /** a track of the user as the recording screens store it: 3 points 1 km apart heading north */
    public static TracksBean saveTrack(int sport, double lat, double lon) {
        // Every saved track uses this start time, which is also its track id; the intents below
        // pass the same value, and only one track is saved per test.
        int start = 1700000000;
        TracksBean track = new TracksBean();
        track.setUserid("u1");
        track.setSingleTrackid(String.valueOf(start));
        track.setStarttime(start);
        track.setEndtime(start + 3600);
        track.setShanrensport(sport);
        // 12345 m is 12.345 km, which the screens round to "12.35"; with end time minus start time
        // of 3600 s, the duration shows as "01:00:00".
        track.setHangAllJuLi(12345f);
        track.setAllTime(3600);
        track.setRunTime(3000);
        track.setStart_position_lat((float) lat);
        track.setStart_position_long((float) lon);
        track.setNian("2023");
        track.setYue("11");
        track.setRi("14");
        track.setIsend(0);
        track.setPointConunt(3);
        LoveDao.insertTrack(track);
        for (int i = 0; i < 3; i++) {
            PointBean point = new PointBean();
            point.setUserid("u1");
            point.setSingleTrackid(track.getSingleTrackid());
            // Each step of 0.009° of latitude is about 1 km. Points come 1800 s apart, with
            // distance 0, 1000 and 2000 m, and speed, altitude and heart rate each rising by a
            // fixed step.
            point.setLatitued((float) (lat + i * 0.009));
            point.setLongitude((float) lon);
            point.setCurrenttime(start + i * 1800);
            point.setDistance(i * 1000f);
            point.setSpeed(2000 + i * 100);
            point.setHaiba(10 + i);
            point.setHeartrete(120 + i);
            LoveDao.insertPoint(point);
        }
        return track;
    }

    @Test
    public void savedRideOpensWithDistanceAndTime() {
        saveTrack(1, 22.5036, 113.9537);
        app.start(AppDriver.intent(TrackMapActivity.class.getName(), "starttime=1700000000")).waitFor(500);
        assertEquals("12.35", app.text("tv_track_licheng_value"));
        assertEquals("01:00:00", app.text("tv_track_time"));
    }

    @Test
    public void runOutsideChinaOpensOnGoogleMapAndRenames() {
        // San Francisco coordinates put the start outside China, so the running screen must use
        // the Google map fragment. The rename dialog's confirm writes the new name into the stored
        // track's desc.
        saveTrack(2, 37.7694, -122.4862);
        app.start(AppDriver.intent(TrackRunningActivity.class.getName(), "starttime=1700000000")).waitFor(500);
        assertNotNull(app.find("map_fm_google"));
        app.click("More").click("menu_rename").type("tv_input_message", "Evening run").click("tv_ui_confirm");
        assertEquals("Evening run", LoveDao.quermmTrackListOne("u1", 1700000000).get(0).getDesc());
    }

    @Test
    public void runWithoutItsTrackClosesWithANotice() {
        // Nothing was saved, so the screen finds no track; it must close itself, leaving no top
        // activity, and toast the notice.
        app.start(AppDriver.intent(TrackRunningActivity.class.getName(), "starttime=1700000000")).waitFor(500);
        assertNull(app.top());
        assertEquals("Track not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareCardRendersAndOffersTheShareTargets() {
        saveTrack(1, 22.5036, 113.9537);
        app.start(AppDriver.intent(TrackMapActivity.class.getName(), "starttime=1700000000")).waitFor(300);
        app.click("More").click("menu_share_qq").waitForScreen(ShareTrackActivity.class);
        assertEquals("12.35", app.text("tv_share_licheng_value"));
        // The right-hand icon opens the chooser of share targets, which must list Facebook.
        app.click("iv_share_right").waitFor(300);
        assertNotNull(app.find("Facebook"));
    }

    /** an indoor track in miles shows its speeds in mph */
    @Test
    public void indoorChartShowsSpeedInMph() {
        // saveUnit false selects miles; 20 km/h × 0.6214 ≈ 12.43, shown as "12.4" mph.
        SPUtil.put(RuntimeEnvironment.getApplication(), "saveUnit", false);
        TracksBean track = saveTrack(4, 22.5036, 113.9537);
        track.setMaxSpeed(20f);
        // The stored track is rewritten so the chart's max speed reads the new value.
        LoveDao.updateLoveTrackBean(track);
        app.start(AppDriver.intent(TrackIndoorActivity.class.getName(), "starttime=1700000000,sport=4")).waitFor(300);
        app.click("Chart").waitFor(300);
        assertEquals("12.4", app.text("tv_indoor_chart_maxspeed_value"));
    }

    /** a stored track without points opens full screen */
    @Test
    public void trackWithoutPointsOpensFullScreen() {
        saveTrack(1, 22.5036, 113.9537);
        // Every point of the track is removed, so the full-screen map must open with an empty
        // point list and not close.
        for (PointBean point : LoveDao.quermmPoint("u1", "1700000000")) {
            LoveDao.deletePoint(point);
        }
        app.start(AppDriver.intent(TrackMapFullScreenMainActivity.class.getName(), "mStartTime=1700000000")).waitFor(300);
        assertNotNull(app.waitForScreen(TrackMapFullScreenMainActivity.class));
    }

    /** the indoor screens offer their share card in China */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void indoorShareCardsShowTheTrack() {
        TracksBean track = saveTrack(4, 22.5036, 113.9537);
        app.start(AppDriver.intent(TrackIndoorActivity.class.getName(), "starttime=1700000000,sport=4")).waitFor(300);
        app.click("More").click("menu_share_qq").waitForScreen(ShareIndoorActivity.class);
        assertEquals("12.35", app.text("tv_share_item62"));
        // Changing the stored sport to 6 lets the same track open on the indoor cycling screen,
        // whose share card uses its own id for the distance view.
        track.setShanrensport(6);
        LoveDao.updateLoveTrackBean(track);
        app.start(AppDriver.intent(TrackIndoorCyclingActivity.class.getName(), "starttime=1700000000")).waitFor(300);
        app.click("More").click("menu_share_qq").waitForScreen(ShareIndoorCyclingActivity.class);
        assertEquals("12.35", app.text("tv_share_licheng_value_indoorcyc"));
    }
}
