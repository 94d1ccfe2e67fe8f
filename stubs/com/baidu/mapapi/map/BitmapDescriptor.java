/* Stand-in for Baidu's marker icon (com.baidu.mapapi.map.BitmapDescriptor): the drawable resource, decoded by the view. */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
