/* Stand-in for Google Maps' camera change factory (com.google.android.gms.maps.CameraUpdateFactory). */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(bounds, width, height, padding);
    }
}
