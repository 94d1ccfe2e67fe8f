/*
 * Stand-in for Baidu's map SDK entry point (com.baidu.mapapi.SDKInitializer; the SDK can't be had):
 * keeps the privacy consent and the coordinate type the app chooses.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreed;
    private static CoordType coordType = CoordType.BD09LL;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreed = agree;
    }

    /** Refuses to start before the privacy consent, as the SDK does. */
    public static void initialize(Context context) {
        if (!agreed) throw new IllegalStateException("Baidu map SDK: privacy not agreed");
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }
}
