/*
 * Builds interrupted tracks directly in LoveDao and runs RecordRestoreUtils.setTracksData on them.
 * interrupted inserts a track with isend 1, followed by points 10 s apart whose running distance
 * grows by 100 per point. The tests read the track back by user and start time. A three-point
 * track must come back marked ended, with its end time and distance taken from the last point, and
 * a two-point track must be gone.
 */
package com.fenvibex.shanrensport.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.helper.db.LoveDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An interrupted track gets its summary back from its points; one of 2 points or fewer is dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RecordRestoreUtilsTest {

    private static TracksBean interrupted(int start, int points) {
        TracksBean track = new TracksBean();
        track.setUserid("u1");
        track.setSingleTrackid("t" + start);
        track.setStarttime(start);
        track.setIsend(1);
        LoveDao.insertTrack(track);
        for (int i = 1; i <= points; i++) {
            // Every point has the same values except its time, start + i × 10, and its running
            // distance, i × 100.
            LoveDao.insertPoint(new PointBean(null, "u1", 0, 0, "t" + start, start + i * 10, 1800, 80, 120, 50,
                    30f, 120f, 0, 100, 10, i * 100f, 100, 0, 0, 0, 0));
        }
        return track;
    }

    @Test
    public void restoresOrDropsInterruptedTracks() {
        TracksBean track = interrupted(1700000000, 3);
        RecordRestoreUtils.setTracksData("u1", track);
        TracksBean restored = LoveDao.quermmTrackListOne("u1", 1700000000).get(0);
        // Isend goes from 1 to 0 once the track is restored.
        assertEquals(0, restored.getIsend());
        // The end time is the last point's time: start + 3 × 10.
        assertEquals(1700000030, restored.getEndtime());
        // The distance is the last point's running value: 3 × 100 = 300.
        assertEquals(300f, restored.getHangAllJuLi(), 0f);
        // The user still has exactly one track, so restoring updated the row and did not add a
        // copy.
        assertEquals(1, LoveDao.quermmAllTrackList("u1").size());

        // Two points is at or below the limit, so this track is dropped instead of restored.
        RecordRestoreUtils.setTracksData("u1", interrupted(1700001000, 2));
        assertTrue(LoveDao.quermmTrackListOne("u1", 1700001000).isEmpty());
    }

    @Test
    public void restoredAveragesCountEverySample() {
        RecordRestoreUtils.setTracksData("u1", interrupted(1700002000, 3));
        TracksBean restored = LoveDao.quermmTrackListOne("u1", 1700002000).get(0);
        // Every point carries the same value, so the average equals it only if the sum is divided
        // by the number of points summed.
        assertEquals(120, restored.getHeartrete());
        assertEquals(80, restored.getCadence());
    }
}
