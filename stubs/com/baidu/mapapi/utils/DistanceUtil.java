/* Stand-in for Baidu's distance utility (com.baidu.mapapi.utils.DistanceUtil): great-circle distance in metres. */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

import geo.Places;

public final class DistanceUtil {
    public static double getDistance(LatLng a, LatLng b) {
        return Places.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
