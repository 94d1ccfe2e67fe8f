/*
 * Checks the pure formatting, calorie and unit formulas of RunCalculateUtil and UnitUtil against
 * fixed inputs, with no Android runtime.
 */
package com.fenvibex.shanrensport.utils;

import static org.junit.Assert.assertEquals;

import com.fenvibex.shanrensport.utils.parse.UnitUtil;

import org.junit.Test;

/** The pace, time, calorie and unit rules that every track screen shows. */
public class RunCalculateUtilTest {

    @Test
    public void paceAndTime() {
        // 3725 s is 1 h, 2 min and 5 s.
        assertEquals("01:02:05", RunCalculateUtil.formatTime(3725));
        // 5000 m in 1800 s is 5 km in 30 min, which is six minutes per km.
        assertEquals("06'00\"", RunCalculateUtil.calPeisu(5000, 1800));
        // under 5 m rounds to 0 km: no pace
        assertEquals("0'0\"", RunCalculateUtil.calPeisu(4, 1800));
    }

    @Test
    public void caloriesBySport() {
        assertEquals(492, RunCalculateUtil.calKcal(10, 60, 3));
        // For sport type 1 the expected value is written out as the formula and truncated by the
        // int cast.
        assertEquals((int) (60 * 1.176 * 10 * 0.2388458966274959), RunCalculateUtil.calKcal(10, 60, 1));
        assertEquals(0, RunCalculateUtil.calKcal(0, 60, 3));
        assertEquals(42000, RunCalculateUtil.calKcalHeart(140, 600));
    }

    @Test
    public void metricAndImperialUnits() {
        assertEquals("10.00km/h", UnitUtil.getUnitSpeed(10f, true));
        // 10 km/h shown in miles per hour, with two decimals.
        assertEquals("6.21mph", UnitUtil.getUnitSpeed(10f, false));
        assertEquals("0", UnitUtil.getUnitJuliKm(0f, true, 0));
    }
}
