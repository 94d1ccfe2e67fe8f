/* Stand-in for Google Maps' UI settings (com.google.android.gms.maps.UiSettings): kept, the plain view has no controls or gestures. */
package com.google.android.gms.maps;

public final class UiSettings {
    boolean compass = true, myLocationButton = true, mapToolbar = true, rotateGestures = true;

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }
}
