/*
 * Drives Strava auto upload end to end against the test server. It registers an account,
 * authorises Strava, switches auto upload on in that screen, then stores one short track with
 * three points directly in the database. Opening Home starts the upload service. Home is opened
 * twice, so a repeat run must not upload the same track again. The test then checks the server's
 * upload rows and the upload-messages list.
 */
package com.fenvibex.shanrensport.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.support.TestServer;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.ui.activity.me.DataUploadMessageActivity;
import com.fenvibex.shanrensport.ui.activity.me.SRStravaActivity;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.SPUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import rxhttp.RxHttp;

/** With Strava authorised and auto upload on, each new track goes to Strava once and shows in the upload messages. */
@RunWith(RobolectricTestRunner.class)
public class AutoUploadStravaServiceTest {
    @Rule
    public TestServer testServer = new TestServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();

    /** starts the app anew at Home (which starts the service), and waits for the upload */
    private void openHome() {
        // closeAll destroys screens and services first, so Home and the service it starts are
        // created anew on each call.
        driver.closeAll();
        driver.start(new Intent(app, HomeActivity.class)).waitFor(1000);
        // Polls up to 50 times at 200 ms until both a local auto-upload record and a server
        // message exist. On the second call both already hold, so only the first second of waiting
        // runs.
        for (int i = 0; i < 50 && (MyApplication.getDaoInstant().getAutoUploadBeanDao().count() == 0
                || testServer.server.rows("messages").isEmpty()); i++) {
            driver.waitFor(200);
        }
    }

    @After
    public void close() {
        driver.closeAll();
    }

    @Test
    public void newTrackIsUploadedOnceAndListed() throws Exception {
        // The account is registered on the test server and its id is stored as the signed-in user,
        // so the track below belongs to it.
        String userId = new JSONObject(RxHttp.postForm("api/account/register").add("nickname", "Ann").add("email", "ann@mail.example")
                .add("password", "x").asResponse(String.class).blockingFirst()).getString("userid");
        SPUtil.put(app, "Userid", userId);
        // until waits up to a minute of real time for the sign-in to store the Strava token; only
        // then is the auto-upload switch flipped.
        driver.start(new Intent(app, SRStravaActivity.class)).click("login_button")
                .until(() -> !"".equals(SPUtil.get(app, "StravaTOKEN", ""))).click("sw_setting_auto_upload");
        // The track starts 60 s after auto upload was switched on, e.g. 1000 gives 1060. The
        // stored value comes back as a Long, hence the two casts.
        int start = (int) (long) SPUtil.get(app, "openUploadTime", 0L) + 60;
        TracksBean track = new TracksBean();
        track.setUserid(userId);
        track.setSingleTrackid("" + start);
        track.setStarttime(start);
        track.setEndtime(start + 20);
        track.setHangAllJuLi(100);
        track.setRunTime(20);
        LoveDao.insertTrack(track);
        for (int i = 0; i < 3; i++) {
            PointBean point = new PointBean();
            point.setUserid(userId);
            // Points join their track by the same singleTrackid, 10 s apart, at latitudes 30.5,
            // 30.501 and 30.502.
            point.setSingleTrackid("" + start);
            point.setCurrenttime(start + 10 * i);
            point.setLatitued(30.5f + i / 1000f);
            point.setLongitude(114.3f);
            LoveDao.insertPoint(point);
        }
        openHome();
        openHome();
        // A single row after two Home openings shows the track went up once.
        assertEquals(1, testServer.server.rows("stravaUploads").size());
        RecyclerView list = (RecyclerView) driver.start(new Intent(app, DataUploadMessageActivity.class)).find("rv_message_data_upload");
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
            driver.waitFor(100);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // The message names the track by its start time, formatted in that pattern.
        assertEquals(DateUtils.getTimesToString2(start, "yyyy-MM-dd HH:mm:ss"), ((Map<?, ?>) testServer.server.rows("messages").get(0)).get("filename"));
    }
}
