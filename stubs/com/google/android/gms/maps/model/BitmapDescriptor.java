/* Stand-in for Google Maps' marker icon (com.google.android.gms.maps.model.BitmapDescriptor): the drawable resource, decoded by the view. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
