/*
 * Writes tracks as FIT files through FitEncodeUtils and the FIT SDK, then reads them back with
 * FitDecodeUtils, which stores the track, points and laps in LoveDao for the user in the Userid
 * setting. The round trip encodes three points and a summary into the fit save folder under the
 * start-time stem and checks what is read back. Two files written by hand, built with activity and
 * record and closed before decoding, cover a session with no heart rate and records with no
 * positions. GPX output is checked by counting its track points.
 */
package com.fenvibex.shanrensport.utils.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.garmin.fit.DateTime;
import com.garmin.fit.Fit;
import com.garmin.fit.FileEncoder;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.SessionMesg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A track goes out as a FIT file and comes back from it; GPX holds every point. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class FitEncodeUtilsTest {
    /**
     * Unix seconds; every time in the files is an offset from it.
     */
    private static final int START = 1700000000;

    private static List<PointBean> points() {
        List<PointBean> points = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Three points 10 s apart; heart rate, the value 50 + i and latitude rise with i, so
            // point 2 has latitude 30.27 and the value 52.
            PointBean point = new PointBean(null, "u1", 0, 0, "t1", START + i * 10, 1800, 80, 120 + i, 50 + i,
                    30.25f + i / 100f, 120.5f, 0, 0, 10, i * 50f, 50, 0, 0, 0, 0);
            points.add(point);
        }
        return points;
    }

    /** a FIT activity file, its id written */
    private static FileEncoder activity(File file) {
        // The caller writes the records and any session, and must close the encoder to finish the
        // file.
        FileEncoder encode = new FileEncoder(file, Fit.ProtocolVersion.V2_0);
        FileIdMesg fileId = new FileIdMesg();
        fileId.setType(com.garmin.fit.File.ACTIVITY);
        encode.write(fileId);
        return encode;
    }

    /** the i-th record of a ride at 5 m/s, 10 s and 50 m after the one before */
    private static RecordMesg record(int i) {
        RecordMesg record = new RecordMesg();
        // FIT DateTime counts from the SDK's own epoch, so the Unix start is shifted back by
        // 631065600 s before the offset is added.
        record.setTimestamp(new DateTime(START - 631065600L + i * 10));
        record.setDistance(i * 50f);
        record.setAltitude(50f);
        record.setSpeed(5f);
        return record;
    }

    @Test
    public void fitRoundTrip() {
        // FitDecodeUtils stores rows under this user, and the queries below ask for the same user.
        SPUtil.put(RuntimeEnvironment.getApplication(), "Userid", "u1");
        TracksBean track = new TracksBean();
        track.setStarttime(START);
        track.setEndtime(START + 20);
        track.setAllTime(20);
        track.setRunTime(20);
        track.setHangAllJuLi(100f);
        track.setMaxHeartrete(122);
        track.setHeartrete(121);
        FitEncodeUtils.encodeExampleActivity(track, points(), 0);
        // The encoder names the file after the start-time stem in the fit save folder, so the test
        // looks for it there.
        File file = new File(CacheUtils.getSaveDir("fit"), DateUtils.getTimesToString(START) + ".fit");

        // Decoding stores the track under its start time and stores the points and laps under the
        // file name.
        FitDecodeUtils.setDecode(file, 8);
        TracksBean read = LoveDao.quermmTrackListOne("u1", START).get(0);
        assertEquals(START + 20, read.getEndtime());
        assertEquals(100f, read.getHangAllJuLi(), 0.01f);
        assertEquals(122, read.getMaxHeartrete());
        List<PointBean> readPoints = LoveDao.quermmPoint("u1", file.getName());
        assertEquals(3, readPoints.size());
        // Point 2's latitude, 30.25 + 2/100, must survive the trip within 1e-5.
        assertEquals(30.27f, readPoints.get(2).getLatitued(), 1e-5f);
        assertEquals(122, readPoints.get(2).getHeartrete());
        // One lap is stored for the file.
        assertEquals(1, LoveDao.queryLap(file.getName(), 0).size());
    }

    @Test
    public void rideWithoutHeartRateMonitorKeepsItsSummaryAndPoints() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "Userid", "u1");
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "nohr.fit");
        FileEncoder encode = activity(file);
        for (int i = 0; i < 2; i++) {
            RecordMesg record = record(i);
            // The same fixed position goes on both records.
            record.setPositionLat(360886571);
            record.setPositionLong(1438588160);
            encode.write(record);
        }
        // The session has no heart-rate fields.
        SessionMesg session = new SessionMesg();
        session.setStartTime(new DateTime(START - 631065600L));
        session.setTimestamp(new DateTime(START - 631065600L + 10));
        session.setTotalDistance(50f);
        session.setTotalCalories(3);
        session.setTotalElapsedTime(10f);
        session.setTotalMovingTime(10f);
        session.setMaxSpeed(5f);
        session.setMaxAltitude(50f);
        session.setMinAltitude(50f);
        encode.write(session);
        // Closing finishes the file before the decoder reads it.
        encode.close();

        FitDecodeUtils.setDecode(file, 8);
        // With no heart-rate data the track's average is 0 instead of the decode failing.
        assertEquals(0, LoveDao.quermmTrackListOne("u1", START).get(0).getHeartrete());
        assertEquals(2, LoveDao.quermmPoint("u1", file.getName()).size());
    }

    @Test
    public void indoorRideWithoutPositionsKeepsItsPoints() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "Userid", "u1");
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "indoor.fit");
        FileEncoder encode = activity(file);
        // No positions are set, only time, distance, altitude, speed and heart rates 120 and 121.
        for (int i = 0; i < 2; i++) {
            RecordMesg record = record(i);
            record.setHeartRate((short) (120 + i));
            encode.write(record);
        }
        // No session is written; the file holds only the file id and two records.
        encode.close();

        FitDecodeUtils.setDecode(file, 8);
        List<PointBean> points = LoveDao.quermmPoint("u1", file.getName());
        assertEquals(2, points.size());
        // The second point keeps its heart rate 120 + 1.
        assertEquals(121, points.get(1).getHeartrete());
    }

    @Test
    public void gpxHoldsEveryPoint() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "t1.gpx");
        FitEncodeUtils.createGPXFile(points(), file);
        String gpx = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        // Splitting on the opening tag gives one more piece than there are tags.
        assertEquals(3, gpx.split("<trkpt ").length - 1);
        // Point 2's latitude 30.25 + 2/100 and its value 50 + 2 appear as written.
        assertTrue(gpx.contains("lat=\"30.27") && gpx.contains("<ele>52.0</ele>"));
    }
}
