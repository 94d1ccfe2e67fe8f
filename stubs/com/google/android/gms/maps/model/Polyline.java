/* Stand-in for Google Maps' polyline (com.google.android.gms.maps.model.Polyline): its points, in order. */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final List<LatLng> points;

    Polyline(List<LatLng> points) {
        this.points = points;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
