package com.fenvibex.shanrensport.helper;

import android.os.SystemClock;

/**
 * Tells a second press within a short time from the first, e.g. back twice to leave.
 */
public final class DoubleClickHelper {

    private static final long TIME = 1500;
    private static long sLastTime;

    private DoubleClickHelper() {}

    /** true when the previous call was less than 1.5 s ago */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean twice = sLastTime > 0 && now - sLastTime < TIME;
        sLastTime = twice ? 0 : now;
        return twice;
    }
}
