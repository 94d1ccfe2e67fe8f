/*
 * Checks that the home screen, with no local tracks, fetches u1's tracks from TestServer, and that
 * adding a device still works after changing tabs. The first test posts one track through RxHttp
 * before HomeActivity starts. It then checks the local LoveDao copy, renames the track on
 * TrackMapActivity, and polls HomeRecordFragmentTest.onServer until the new name appears there.
 */
package com.fenvibex.shanrensport.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.fenvibex.shanrensport.bean.response.TrackUploadBean;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.support.TestServer;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.ui.activity.details.TrackMapActivity;
import com.fenvibex.shanrensport.ui.devices.ScanConnectActivity;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rxhttp.RxHttp;

/** The home screen of a phone without tracks fetches the user's tracks from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainFragmentTest {
    @Rule
    public TestServer testServer = new TestServer();

    @Test
    public void tracksOnTheServerAreFetchedWhenThePhoneHasNone() {
        Application context = RuntimeEnvironment.getApplication();
        // Logs the app in as u1, the same user the posted track belongs to.
        SPUtil.put(context, "Userid", "u1");
        TrackUploadBean track = new TrackUploadBean();
        track.setUserid("u1");
        // This start time is the key used later by the LoveDao lookup and by the "starttime="
        // extra to TrackMapActivity.
        track.setStart_time(1700000000);
        track.setStart_position_lat(22.5036f);
        track.setStart_position_long(113.9537f);
        List<TrackUploadBean.PointsBean> points = new ArrayList<>();
        // Two points one second apart, the second 0.001 degrees further north.
        for (int i = 0; i < 2; i++) {
            TrackUploadBean.PointsBean point = new TrackUploadBean.PointsBean();
            point.setTime_stamp(1700000000 + i);
            point.setLatitude(22.5036f + i / 1000f);
            point.setLongitude(113.9537f);
            points.add(point);
        }
        track.setPoints(points);
        RxHttp.postForm("api/track/update").add("status", "track").add("tracks", new Gson().toJson(Collections.singletonList(track)))
                .asResponseStringIdList(String.class).blockingFirst();
        AppDriver app = new AppDriver().start(new Intent(context, HomeActivity.class)).waitFor(1000);
        // get(0) throws if nothing was fetched in the second of waiting.
        assertEquals(1700000000, LoveDao.quermmAllTrackList("u1").get(0).getStarttime());
        // renamed on the phone, the fetched track is renamed on the server too
        app.start(AppDriver.intent(TrackMapActivity.class.getName(), "starttime=1700000000"))
                .until(() -> ((ViewPager) app.find("vp_maptrack")).getAdapter() != null); // its points come from the server
        app.click("More").click("menu_rename").type("tv_input_message", "Lap ride").click("tv_ui_confirm");
        // The rename reaches the server asynchronously, so this polls until the description
        // changes.
        app.until(() -> "Lap ride".equals(HomeRecordFragmentTest.onServer().get(0).getDesc()));
        assertEquals("Lap ride", HomeRecordFragmentTest.onServer().get(0).getDesc());
    }

    @Test
    public void addDeviceStillOpensAfterTheOtherTabs() {
        Application context = RuntimeEnvironment.getApplication();
        SPUtil.put(context, "Userid", "u1");
        AppDriver app = new AppDriver();
        // The device list starts empty, so the home page shows its add-device entry.
        app.devices(); // none bound yet (a new SRBluetoothManager)
        app.start(new Intent(context, HomeActivity.class)).waitFor(500);
        app.click("Me").waitFor(500).click("Home").waitFor(500); // the home page left the pager and came back
        // The add-device flow must still reach ScanConnectActivity after the home page was
        // rebuilt.
        app.click("tv_home_no_add_device").waitFor(1000).click("MAX30").waitForScreen(ScanConnectActivity.class);
    }
}
