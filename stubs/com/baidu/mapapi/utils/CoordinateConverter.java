/*
 * Stand-in for Baidu's coordinate converter (com.baidu.mapapi.utils.CoordinateConverter): converts
 * GPS (WGS-84) or COMMON (GCJ-02) coordinates into the type SDKInitializer was set to (GCJ-02 or
 * BD-09LL), with the published GCJ-02 and BD-09 formulas (no offset outside China's box).
 */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    /**
     * Baidu's CoordType enum has more source types than these two.
     */
    public enum CoordType {
        GPS, COMMON
    }

    private CoordType from = CoordType.GPS;
    private LatLng coord;

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    public LatLng convert() {
        if (coord == null) return null;
        double lat = coord.latitude, lon = coord.longitude;
        if (from == CoordType.GPS && lon > 72.004 && lon < 137.8347 && lat > 0.8293 && lat < 55.8271) {
            double a = 6378245.0, ee = 0.00669342162296594323, x = lon - 105, y = lat - 35;
            double dLat = -100 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                    + wave(x) + (20 * sin(y) + 40 * sin(y / 3)) * 2 / 3 + (160 * sin(y / 12) + 320 * sin(y / 30)) * 2 / 3;
            double dLon = 300 + x + 2 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                    + wave(x) + (20 * sin(x) + 40 * sin(x / 3)) * 2 / 3 + (150 * sin(x / 12) + 300 * sin(x / 30)) * 2 / 3;
            double rad = Math.toRadians(lat), magic = 1 - ee * Math.sin(rad) * Math.sin(rad), sq = Math.sqrt(magic);
            lat += dLat * 180 / ((a * (1 - ee)) / (magic * sq) * Math.PI);
            lon += dLon * 180 / (a / sq * Math.cos(rad) * Math.PI);
        }
        if (SDKInitializer.getCoordType() == com.baidu.mapapi.CoordType.BD09LL) {
            double xPi = Math.PI * 3000 / 180;
            double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * xPi);
            double t = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * xPi);
            lon = z * Math.cos(t) + 0.0065;
            lat = z * Math.sin(t) + 0.006;
        }
        return new LatLng(lat, lon);
    }

    private static double sin(double v) {
        return Math.sin(v * Math.PI);
    }

    private static double wave(double x) {
        return (20 * sin(6 * x) + 20 * sin(2 * x)) * 2 / 3;
    }
}
