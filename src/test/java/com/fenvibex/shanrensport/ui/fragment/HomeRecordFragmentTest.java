/*
 * Tests the records page for user u1, who is set before each test. Tracks are stored with
 * TrackDetailsTest.saveTrack and the page is opened with "isNavigation=true". onServer lists u1's
 * tracks on TestServer, so each test can compare the local store with the server. Fixed size and
 * density keep drag offsets the same on every run; at xhdpi the -120 swipe is 240 px if the
 * offsets are dp.
 */
package com.fenvibex.shanrensport.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.bean.response.TrackResponse;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.support.TestServer;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.ui.activity.UploadServerActivity;
import com.fenvibex.shanrensport.ui.activity.me.HomeMeGaojiActivity;
import com.fenvibex.shanrensport.ui.activity.details.TrackDetailsTest;
import com.fenvibex.shanrensport.utils.SPUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import rxhttp.RxHttp;

/** The records page: upload of local tracks and delete (a row swiped open), locally and on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeRecordFragmentTest {
    @Rule
    public TestServer testServer = new TestServer();
    private final AppDriver app = new AppDriver();

    @Before
    public void login() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "Userid", "u1");
    }

    /**
     * Package-visible so HomeMainFragmentTest can poll it too. The empty sever_track_ids asks for
     * all of u1's tracks.
     */
    static List<TrackResponse> onServer() {
        return RxHttp.get("api/track/update").add("userid", "u1").add("status", "track").add("sever_track_ids", "")
                .asResponseTrackList(TrackResponse.class).blockingFirst().getTrack();
    }

    private void openRecords() {
        app.start(AppDriver.intent(HomeActivity.class.getName(), "isNavigation=true")).waitFor(300);
    }

    @Test
    public void uploadAllStoresTheTrackOnTheServer() {
        TrackDetailsTest.saveTrack(1, 22.5036, 113.9537);
        openRecords();
        // One local track that has not been uploaded gives a count of 1.
        assertEquals("1", app.text("tv_record_right_up_num"));
        app.click("iv_record_right_up").waitForScreen(UploadServerActivity.class);
        app.click("Upload all").waitFor(500);
        List<TrackResponse> stored = onServer();
        assertEquals(1700000000, stored.get(0).getStart_time());
        // The stored distance must match exactly, with a delta of 0.
        assertEquals(12345f, stored.get(0).getTotal_distance(), 0f);
        // After upload, the local row's service id must equal the id the server gave the track,
        // which links the two copies.
        assertEquals(stored.get(0).getSever_track_id(), LoveDao.quermmTrackListOne("u1", 1700000000).get(0).getServiceid());
    }

    @Test
    public void deleteRemovesTheTrackHereAndOnTheServer() {
        TracksBean track = TrackDetailsTest.saveTrack(1, 22.5036, 113.9537);
        openRecords();
        app.click("iv_record_right_up").waitForScreen(UploadServerActivity.class);
        app.click("Upload all").waitFor(500);
        app.back();
        // The upload is confirmed first, so the empty server list at the end shows that the delete
        // reached the server.
        assertEquals(1, onServer().size());
        // A leftward drag of 120 on the row swipes it open to reveal the delete action.
        app.click("home_message").waitFor(300).drag("tv_recordlist_starttime", -120, 0, 0);
        // getGlobalVisibleRect is true only when some of the view is visible on screen.
        assertTrue("swiped open", app.find("tv_delete").getGlobalVisibleRect(new Rect()));
        app.click("tv_delete").click("tv_ui_confirm").waitFor(500);
        assertTrue(LoveDao.quermmTrackListOne("u1", track.getStarttime()).isEmpty());
        assertTrue(onServer().isEmpty());
    }

    @Test
    public void pullingTheListDownShowsATrackSavedMeanwhile() {
        TracksBean track = TrackDetailsTest.saveTrack(1, 22.5036, 113.9537);
        openRecords();
        app.click("home_message").waitFor(300);
        // A null id makes insertTrack add a new row, and moving the start time 7200 s later keeps
        // the two tracks apart.
        track.setId(null);
        track.setStarttime(track.getStarttime() + 7200);
        LoveDao.insertTrack(track); // stored with no word to the page
        // Dragging the list down by 300 triggers the refresh that must pick up the second track.
        app.drag("recycler_view_list", 0, 300, 0).waitFor(1000);
        assertTrue(app.text("tv_record_number"), app.text("tv_record_number").endsWith(":2"));
    }

    @Test
    public void unitSwitchChangesTheMonthTotal() {
        TrackDetailsTest.saveTrack(1, 22.5036, 113.9537);
        openRecords();
        assertTrue(app.text("tv_record_lucheng"), app.text("tv_record_lucheng").endsWith("km"));
        app.start(AppDriver.intent(HomeMeGaojiActivity.class.getName(), "")).waitFor(300);
        // Switching to the English unit setting and going back must change the month total's
        // suffix from km to mile.
        app.click("sb_act_gaoji_unit").click(RuntimeEnvironment.getApplication().getString(R.string.txt_unit_en)).back();
        assertTrue(app.text("tv_record_lucheng"), app.text("tv_record_lucheng").endsWith("mile"));
    }
}
