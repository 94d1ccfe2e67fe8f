package com.fenvibex.shanrensport.utils.douglas;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.data.Entry;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The chart thinning keeps the ends and the corners and drops points within tolerance. */
public class DouglasPeuckerUtilTest {

    @Test
    public void keepsEndsAndCornersDropsPointsWithinTolerance() {
        Entry first = new Entry(0, 0);
        Entry corner = new Entry(2, 5);
        Entry last = new Entry(4, 0);
        // 0.05 off the line through their neighbours: within the tolerance
        List<Entry> thinned = DouglasPeuckerUtil.getDouglasPeuckerEntry(
                Arrays.asList(first, new Entry(1, 2.45f), corner, new Entry(3, 2.55f), last), 0.2);
        assertEquals(Arrays.asList(first, corner, last), thinned);
        assertEquals(Arrays.asList(first, last), DouglasPeuckerUtil.getDouglasPeuckerEntry(
                Arrays.asList(first, new Entry(1, 0.1f), new Entry(2, 0), last), 0.2));
    }
}
