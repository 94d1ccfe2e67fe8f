package com.fenvibex.shanrensport.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration formatting. Timestamps named "ms" are milliseconds; all others are seconds, as
 * the tracks store them.
 */
public class DateUtils {

    private static String format(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }

    /** ms -> "yyyy-MM-dd HH:mm:ss" */
    public static String getTimeFormatYear(long ms) {
        return format(ms, "yyyy-MM-dd HH:mm:ss");
    }

    /** ms -> the year (1), two-digit month (2) or two-digit day (3) stored with a track */
    public static String getTimeFormatYear(long ms, int type) {
        return format(ms, type == 1 ? "yyyy" : type == 2 ? "MM" : "dd");
    }

    /** seconds -> "yyyy-MM-dd HH:mm", the name of an uploaded activity */
    public static String getTimeFormatYear1(long s) {
        return format(s * 1000L, "yyyy-MM-dd HH:mm");
    }

    /** ms -> "yyyy-MM-dd" */
    public static String getTimeFormatYYMMdd(long ms) {
        return format(ms, "yyyy-MM-dd");
    }

    /** seconds -> "yyyyMMddHHmmss", the stem of a track's FIT and GPX files */
    public static String getTimesToString(long s) {
        return format(s * 1000L, "yyyyMMddHHmmss");
    }

    /** seconds -> "yyyy-MM-dd HH:mm" */
    public static String getTimesToString1(long s) {
        return format(s * 1000L, "yyyy-MM-dd HH:mm");
    }

    public static String getTimesToString2(long s, String pattern) {
        return format(s * 1000L, pattern);
    }

    /** seconds -> clock time "HH:mm:ss" */
    public static String getTimesToStringHMS(long s) {
        return format(s * 1000L, "HH:mm:ss");
    }

    /** seconds -> clock time "HH:mm" */
    public static String getTimesToStringHS(long s) {
        return format(s * 1000L, "HH:mm");
    }

    /** seconds -> "yyyy-MM-dd" */
    public static String getTimesToStringYMD(long s) {
        return format(s * 1000L, "yyyy-MM-dd");
    }

    /** seconds -> "yyyy-MM" */
    public static String getTimesToStringYYMM(long s) {
        return format(s * 1000L, "yyyy-MM");
    }

    /** ms -> "yyyy-MM-dd HH:mm:ss" */
    public static String stampToDate(long ms) {
        return getTimeFormatYear(ms);
    }

    /** "yyyyMMddHHmmss" (or a leading part of it) -> ms; 0 when it can't be read */
    public static long getStringToTimes(String time) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss".substring(0, Math.min(14, time.length())),
                    Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** a duration in seconds -> "HH:mm:ss" */
    public static String getms2HMS(long s) {
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /** a duration in seconds -> "H h m min" without the hours when there are none */
    public static String getms2HMS1(long s) {
        long h = s / 3600;
        long m = s % 3600 / 60;
        return h > 0 ? h + "h " + m + "min" : m + "min";
    }

    public static String formatTime(long s) {
        return getms2HMS(s);
    }

    public static String getmmHHss(long s) {
        return getms2HMS(s);
    }

    /** a duration in seconds -> hours with one decimal, e.g. 5400 -> "1.5" */
    public static String getmmHH1(long s) {
        return String.format(Locale.US, "%.1f", s / 3600.0);
    }

    /** a duration (type 0: seconds, else ms) -> "HH:mm:ss" */
    public static String getFormHMS(long time, int type) {
        return getms2HMS(type == 0 ? time : time / 1000);
    }

    /** "yyyy-MM" -> the month before, in the same form */
    public static String getLastMonth(String yearMonth) {
        return addMonth(yearMonth, -1);
    }

    /** "yyyy-MM" -> the month after, in the same form */
    public static String getPreMonth(String yearMonth) {
        return addMonth(yearMonth, 1);
    }

    private static String addMonth(String yearMonth, int months) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(yearMonth));
        } catch (ParseException e) {
            return yearMonth;
        }
        calendar.add(Calendar.MONTH, months);
        return sdf.format(calendar.getTime());
    }

    /** the week (Monday 00:00:00 to the next Monday) around the date, in seconds */
    public static int[] getTimeInterval(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int start = (int) (calendar.getTimeInMillis() / 1000);
        return new int[]{start, start + 7 * 24 * 3600};
    }

    /** the Monday and the Sunday of the week of the calendar, "yyyy/MM/dd" */
    public static String[] getDateDay(Calendar calendar) {
        Calendar c = Calendar.getInstance();
        c.setTime(calendar.getTime()); // the caller's date as it stands, before the week starts on Monday
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        String monday = sdf.format(c.getTime());
        c.add(Calendar.DATE, 6);
        return new String[]{monday, sdf.format(c.getTime())};
    }

    /** a timestamp in seconds -> 4 bytes, big-endian, as the device sends it */
    public static byte[] calendar2Bytes(long s) {
        return new byte[]{(byte) (s >> 24), (byte) (s >> 16), (byte) (s >> 8), (byte) s};
    }
}
