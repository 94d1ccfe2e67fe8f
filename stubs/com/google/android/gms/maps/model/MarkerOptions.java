/* Stand-in for Google Maps' marker options (com.google.android.gms.maps.model.MarkerOptions): position and icon. */
package com.google.android.gms.maps.model;

import geo.PlainMap;

public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Puts the marker on the view (called by the stand-in's GoogleMap). */
    public Marker addTo(PlainMap view) {
        PlainMap.Shape shape = new PlainMap.Shape();
        shape.marker = true;
        shape.points.add(new double[]{position.latitude, position.longitude});
        shape.icon = icon != null ? icon.resId : 0;
        return new Marker(view, view.add(shape));
    }
}
