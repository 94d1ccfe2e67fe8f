/* Stand-in for Baidu's marker icon factory (com.baidu.mapapi.map.BitmapDescriptorFactory). */
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
