/*
 * Uploads one track with two points as a form field of JSON, then reads it back twice: its points
 * by the server id the upload returned, and the user's track list. Each read uses a custom RxHttp
 * parser, and the assertions check that ids, timestamps and values survive the round trip.
 */
package com.fenvibex.shanrensport.helper.net;

import static org.junit.Assert.assertEquals;

import com.fenvibex.shanrensport.bean.response.PointResponse;
import com.fenvibex.shanrensport.bean.response.TrackResponse;
import com.fenvibex.shanrensport.bean.response.TrackUploadBean;
import com.fenvibex.shanrensport.support.TestServer;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rxhttp.RxHttp;

/** A track uploaded as the upload screens send it comes back, with its points, as the track screens read it. */
@RunWith(RobolectricTestRunner.class)
public class TrackSyncTest {
    @Rule
    public TestServer testServer = new TestServer();

    @Test
    public void uploadedTrackComesBackWithItsPoints() {
        TrackUploadBean track = new TrackUploadBean();
        track.setUserid("u1");
        track.setStart_time(1700000000);
        track.setTotal_equall_distance(12.6f);
        List<TrackUploadBean.PointsBean> points = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            TrackUploadBean.PointsBean point = new TrackUploadBean.PointsBean();
            point.setTime_stamp(1700000000 + i);
            point.setLatitude(31.2f + i);
            point.setHeart_rate(120 + i);
            points.add(point);
        }
        track.setPoints(points);
        // The tracks field is a JSON array of one track; the first of the returned server ids
        // identifies it.
        String id = RxHttp.postForm("api/track/update").add("status", "track")
                .add("tracks", new Gson().toJson(Collections.singletonList(track)))
                .asResponseStringIdList(String.class).blockingFirst().getSever_track_ids().get(0);

        List<PointResponse> back = RxHttp.get("api/service_point").add("status", "point").add("sever_track_id", id)
                .asResponsePointList(PointResponse.class).blockingFirst().getPoint();
        assertEquals(2, back.size());
        assertEquals(id, back.get(1).getTrack());
        // The second point was sent as 31.2f plus 1, so the comparison allows a small float
        // tolerance.
        assertEquals(32.2f, back.get(1).getLatitude(), 1e-4);
        assertEquals(121, back.get(1).getHeart_rate());

        TrackResponse listed = RxHttp.get("api/track/update").add("userid", "u1").add("status", "track")
                .add("sever_track_ids", "").asResponseTrackList(TrackResponse.class).blockingFirst().getTrack().get(0);
        assertEquals(id, listed.getSever_track_id());
        assertEquals(1700000000, listed.getStart_time());
        // The distance uploaded as 12.6 comes back as the whole number 13, so the round trip
        // rounds rather than truncates.
        assertEquals(13, listed.getTotal_equall_distance());
    }
}
