/*
 * Covers static helpers in DateUtils, HeartRangUtil, MD5Util, FileUtil and CacheUtils under
 * Robolectric. The date test round-trips one Unix time through a 14-character stem and checks
 * month stepping, week bounds and byte packing. The heart test stores zone settings through SPUtil
 * and reads the derived bounds. The folder test initialises ActivityStackManager before asking
 * CacheUtils for folders.
 */
package com.fenvibex.shanrensport.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenvibex.shanrensport.helper.ActivityStackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;

/** Dates, heart zones, checks and folders that the track, device and login jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void datesRoundTrip() {
        long start = 1700000000L;
        String stem = DateUtils.getTimesToString(start);
        // Fourteen characters hold year, month, day, hour, minute and second as 4, 2, 2, 2, 2 and
        // 2 digits.
        assertEquals(14, stem.length());
        // Parsing the stem back gives milliseconds, hence start × 1000.
        assertEquals(start * 1000L, DateUtils.getStringToTimes(stem));
        // Fields 1, 2 and 3 give year, month and day, which must match the same slices of the
        // stem.
        assertEquals(stem.substring(0, 4), DateUtils.getTimeFormatYear(start * 1000L, 1));
        assertEquals(stem.substring(4, 6), DateUtils.getTimeFormatYear(start * 1000L, 2));
        assertEquals(stem.substring(6, 8), DateUtils.getTimeFormatYear(start * 1000L, 3));
        // Month stepping crosses a year boundary in both directions.
        assertEquals("2023-12", DateUtils.getLastMonth("2024-01"));
        assertEquals("2024-01", DateUtils.getPreMonth("2023-12"));
        assertEquals("01:02:05", DateUtils.getms2HMS(3725));
        // The week's start and end come back in seconds, and the given time must fall between
        // them.
        int[] week = DateUtils.getTimeInterval(new Date(start * 1000L));
        assertTrue(week[0] <= start && start < week[1]);
        Calendar monday = Calendar.getInstance();
        monday.setTimeInMillis(week[0] * 1000L);
        // The week starts on Monday at midnight.
        assertEquals(Calendar.MONDAY, monday.get(Calendar.DAY_OF_WEEK));
        assertEquals(0, monday.get(Calendar.HOUR_OF_DAY));
        // 1700000000 is 0x6553F100, packed with the most significant byte first.
        assertArrayEquals(new byte[]{0x65, 0x53, (byte) 0xF1, 0x00}, DateUtils.calendar2Bytes(start));
        Calendar thursday = Calendar.getInstance();
        thursday.set(2026, Calendar.DECEMBER, 17);
        thursday.set(Calendar.DAY_OF_WEEK, 2); // as the statistics screen sets its week
        // Calendar.MONDAY is 2, so the calendar sits on that week's Monday, and the pair runs from
        // that Monday to the Sunday six days later.
        assertArrayEquals(new String[]{"2026/12/14", "2026/12/20"}, DateUtils.getDateDay(thursday));
    }

    @Test
    public void heartZonesFromAgeOrKnownMaximum() {
        Application app = RuntimeEnvironment.getApplication();
        // Flag 1 derives the zones from the stored age.
        SPUtil.put(app, "HeartRange", "flag", 1);
        SPUtil.put(app, "HeartRange", "age", 40);
        // the bounds HeartRangeActivity shows: (int) (max * 0.6) ... (int) (max * 0.9) of 220 - age
        assertArrayEquals(new int[]{(int) (180 * 0.6), (int) (180 * 0.7), (int) (180 * 0.8), (int) (180 * 0.9)},
                HeartRangUtil.initHeartArray(app));
        // Flag 2 uses the stored maximum: 200 × 0.6, 0.7, 0.8 and 0.9 give 120, 140, 160 and 180.
        SPUtil.put(app, "HeartRange", "flag", 2);
        SPUtil.put(app, "HeartRange", "max", 200);
        assertArrayEquals(new int[]{120, 140, 160, 180}, HeartRangUtil.initHeartArray(app));
        // The fifth label runs from the top bound to the maximum.
        assertEquals("180-200", HeartRangUtil.initHeartStringRang(app)[4]);
    }

    @Test
    public void passwordDigestAndEmail() {
        // The MD5 of abc, written as 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.getMD5("abc"));
        assertTrue(MD5Util.isEmail("rider@mail.example"));
        assertFalse(MD5Util.isEmail("rider@"));
        assertFalse(MD5Util.isEmail("rider mail.example"));
        // The CRC starts from 0 and runs over the ASCII check string 123456789.
        assertEquals(0xBB3D, FileUtil.fitCRCCheck(0, "123456789".getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void saveFoldersAreTheAppsOwn() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityStackManager.getInstance().init(app);
        File fit = CacheUtils.getSaveDir("fit");
        // getSaveDir creates the folder, not just the path to it.
        assertTrue(fit.isDirectory());
        assertEquals(FileUtil.getDiskCacheDirectory(app, "fit"), fit);
        // Folders for different kinds share one parent.
        assertEquals(fit.getParentFile(), CacheUtils.getSaveDir("dfu").getParentFile());
    }
}
