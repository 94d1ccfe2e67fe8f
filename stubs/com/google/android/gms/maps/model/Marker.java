/* Stand-in for Google Maps' marker (com.google.android.gms.maps.model.Marker): moves on the plain view. */
package com.google.android.gms.maps.model;

import geo.PlainMap;

public final class Marker {
    private final PlainMap view;
    private final PlainMap.Shape shape;

    Marker(PlainMap view, PlainMap.Shape shape) {
        this.view = view;
        this.shape = shape;
    }

    public void setPosition(LatLng position) {
        shape.points.set(0, new double[]{position.latitude, position.longitude});
        view.postInvalidate();
    }
}
