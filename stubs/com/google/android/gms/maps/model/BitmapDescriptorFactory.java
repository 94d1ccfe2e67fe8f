/* Stand-in for Google Maps' marker icon factory (com.google.android.gms.maps.model.BitmapDescriptorFactory). */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
