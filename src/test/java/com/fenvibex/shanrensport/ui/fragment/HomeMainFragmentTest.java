package com.fenvibex.shanrensport.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.fenvibex.shanrensport.bean.response.TrackUploadBean;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.support.TestServer;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.ui.activity.details.TrackMapActivity;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import rxhttp.RxHttp;

/** The home screen of a phone without tracks fetches the user's tracks from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainFragmentTest {
    @Rule
    public TestServer testServer = new TestServer();

    @Test
    public void tracksOnTheServerAreFetchedWhenThePhoneHasNone() {
        Application context = RuntimeEnvironment.getApplication();
        SPUtil.put(context, "Userid", "u1");
        TrackUploadBean track = new TrackUploadBean();
        track.setUserid("u1");
        track.setStart_time(1700000000);
        RxHttp.postForm("api/track/update").add("status", "track").add("tracks", new Gson().toJson(Collections.singletonList(track)))
                .asResponseStringIdList(String.class).blockingFirst();
        AppDriver app = new AppDriver().start(new Intent(context, HomeActivity.class)).waitFor(1000);
        assertEquals(1700000000, LoveDao.quermmAllTrackList("u1").get(0).getStarttime());
        // renamed on the phone, the fetched track is renamed on the server too
        app.start(AppDriver.intent(TrackMapActivity.class.getName(), "starttime=1700000000")).waitFor(300);
        app.click("More").click("menu_rename").type("tv_input_message", "Lap ride").click("tv_ui_confirm");
        app.until(() -> serverTracks().contains("Lap ride"));
        assertTrue(serverTracks().contains("\"desc\":\"Lap ride\""));
    }

    private static String serverTracks() {
        return RxHttp.get("api/track/update").add("userid", "u1").add("status", "track").add("sever_track_ids", "").asString().blockingFirst();
    }
}
