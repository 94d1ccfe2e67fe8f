/* Stand-in for Mapbox marker options (com.mapbox.mapboxsdk.annotations.MarkerOptions): position and icon. */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

import geo.PlainMap;

public final class MarkerOptions {
    private LatLng position;
    private Icon icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions setIcon(Icon icon) {
        this.icon = icon;
        return this;
    }

    /** Puts the marker on the view (called by the stand-in's MapboxMap). */
    public Marker addTo(PlainMap view) {
        PlainMap.Shape shape = new PlainMap.Shape();
        shape.marker = true;
        shape.points.add(new double[]{position.getLatitude(), position.getLongitude()});
        shape.icon = icon != null ? icon.resId : 0;
        return new Marker(view, view.add(shape), position);
    }
}
