/*
 * Converts points between WGS-84 and GCJ-02 and checks which country a point is in. Both
 * conversion directions return points outside a fixed lat/lon box unchanged. Inside the box they
 * add or subtract the same offset pair from delta, which takes two sine-and-polynomial functions
 * of the point's distance from lat 35, lon 105 and scales them with A and EE. isWhere instead asks
 * Android's Geocoder for a country code.
 */
package com.fenvibex.shanrensport.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

/**
 * WGS-84 (GPS) and GCJ-02 (maps in China) coordinates, and which country a point lies in.
 */
public class CoordinateUtil {

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /**
     * This is a plain rectangle test, not a border test. For example, lat 30, lon 150 is outside
     * because lon > 137.8347, while lat 22.3, lon 114.2 is inside.
     */
    public static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /** GPS -> GCJ-02, as {lat, lon} */
    public static double[] transformFromWGSToGCJ(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        double[] d = delta(lat, lon);
        return new double[]{lat + d[0], lon + d[1]};
    }

    /** GCJ-02 -> GPS, as {lat, lon} */
    public static double[] gaodeToGps(double lat, double lon) {
        // The offset is computed at the GCJ-02 point itself rather than at the unknown GPS point.
        // A round trip through transformFromWGSToGCJ therefore lands close to the start, but not
        // exactly on it.
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        double[] d = delta(lat, lon);
        return new double[]{lat - d[0], lon - d[1]};
    }

    private static double[] delta(double lat, double lon) {
        // Both raw offsets take the point relative to lon 105, lat 35. transformLat and
        // transformLon share the sine terms but weight x and y differently.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        // The longitude term also divides by cos(lat), so the same raw offset becomes a wider
        // degree shift further from the equator.
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{dLat, dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /** whether the point lies in the country of that ISO code, through Android's geocoder */
    public static boolean isWhere(Context context, float lat, float lon, String countryCode) {
        try {
            // Only the first address counts. A null or empty result, a null country code, or an
            // IOException from the geocoder all give false. The country code is compared
            // case-insensitively.
            List<Address> addresses = new Geocoder(context).getFromLocation(lat, lon, 1);
            return addresses != null && !addresses.isEmpty()
                    && countryCode.equalsIgnoreCase(addresses.get(0).getCountryCode());
        } catch (IOException e) {
            return false;
        }
    }
}
