/*
 * Exercises the static LoveDao and LoveHRDao helpers under the application class named in @Config,
 * then checks that MySQLiteOpenHelper keeps an existing track row when it opens a database file
 * stamped with an older schema version. Each test inserts its own rows, so every expected count
 * and order below follows from the values inserted in that test.
 */
package com.fenvibex.shanrensport.helper.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenvibex.greendao.DaoMaster;
import com.fenvibex.shanrensport.bean.LapBean;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.RestingHRBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Tracks, points, laps and resting heart rates kept in fenvibex.db, and the schema upgrade. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LoveDaoTest {

    @Test
    public void trackWithPointsAndLapsByDayMonthYearThenDeleted() {
        TracksBean track = new TracksBean();
        track.setUserid("u1");
        track.setSingleTrackid("t1");
        track.setStarttime(1700000000);
        track.setShanrensport(8);
        track.setNian("2023");
        track.setYue("11");
        track.setRi("14");
        LoveDao.insertTrack(track);
        for (int i = 0; i < 2; i++) {
            PointBean point = new PointBean();
            point.setUserid("u1");
            point.setSingleTrackid("t1");
            // The two points have latitudes 30.5 and 31.5, both exact in float.
            point.setLatitued(30.5f + i);
            LoveDao.insertPoint(point);
            LoveDao.insertLap(new LapBean(null, "t1", 100 + i, 60, 20f, 300f, 1 - i));
        }
        // The last argument acts as a filter: the fresh track appears for 0, not for 1, and the
        // month query finds it with -1.
        assertEquals(1, LoveDao.quermmTrackListRi("u1", "2023", "11", "14", 0).size());
        assertEquals(1, LoveDao.quermmTrackListMonth("u1", "2023", "11", -1).size());
        assertEquals(1, LoveDao.quermmTrackListYer("u1", "2023", 0).size());
        assertTrue(LoveDao.quermmTrackListYer("u1", "2023", 1).isEmpty());
        // Index 1 holding 31.5 means points come back in insertion order.
        assertEquals(31.5f, LoveDao.quermmPoint("u1", "t1").get(1).getLatitued(), 0f);
        // Query 1 must put the lap with message index 0 first.
        assertEquals(0, LoveDao.queryLap("t1", 1).get(0).getMessage_index());

        track.setIsend(1);
        LoveDao.updateLoveTrackBean(track);
        // After setIsend(1) the track no longer matches filter 0 but is listed by the end query.
        assertTrue(LoveDao.quermmTrackListYer("u1", "2023", 0).isEmpty());
        assertEquals(1, LoveDao.quermmAllTrackListEnd("u1").size());
        LoveDao.deleteTrack(track);
        assertTrue(LoveDao.queryYearAll("u1", "2023").isEmpty());
    }

    @Test
    public void restingHeartRatesByTimeRange() {
        for (int i = 1; i <= 3; i++) {
            // The loop stores timestamps 300, 200 and 100 with heart rates 61, 62 and 63; the u2
            // row at 200 must stay out of u1's results.
            LoveHRDao.insertHR(new RestingHRBean(null, "u1", "t1", 400 - i * 100, 60 + i));
        }
        LoveHRDao.insertHR(new RestingHRBean(null, "u2", "t2", 200, 90));
        List<RestingHRBean> list = LoveHRDao.queryHRTime("u1", 150, 300);
        // Only 300 and 200 fall in range for u1, so two results require the upper bound to be
        // inclusive.
        assertEquals(2, list.size());
        // Heart rate 62 belongs to timestamp 200, so results run in ascending time, not insertion
        // order.
        assertEquals(62, list.get(0).getHeart_rate());
        // The row inserted last, with timestamp 100, comes first.
        assertEquals(100, LoveHRDao.queryHRAll("u1").get(0).getTime_stamp());
    }

    @Test
    public void upgradeKeepsTracks() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("old.db"), null);
        old.execSQL("CREATE TABLE TRACKS_BEAN (_id INTEGER PRIMARY KEY AUTOINCREMENT, USERID TEXT, STARTTIME INTEGER NOT NULL UNIQUE)");
        old.execSQL("INSERT INTO TRACKS_BEAN (USERID, STARTTIME) VALUES (?, ?)", new Object[]{"u1", 1700000000});
        // Closing first lets the helper open the file fresh, and the stamped version is one below
        // DaoMaster.SCHEMA_VERSION.
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();

        SQLiteDatabase db = new MySQLiteOpenHelper(context, "old.db", null).getWritableDatabase();
        List<TracksBean> tracks = new DaoMaster(db).newSession().getTracksBeanDao().loadAll();
        // The hand-built table has only three columns; the test expects its row to survive the
        // helper's open with user id and start time intact.
        assertEquals(1, tracks.size());
        assertEquals(1700000000, tracks.get(0).getStarttime());
        assertEquals("u1", tracks.get(0).getUserid());
    }
}
