/* Stand-in for a Mapbox marker (com.mapbox.mapboxsdk.annotations.Marker): its position, moved on the plain view. */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

import geo.PlainMap;

public final class Marker {
    private final PlainMap view;
    private final PlainMap.Shape shape;
    private LatLng position;

    Marker(PlainMap view, PlainMap.Shape shape, LatLng position) {
        this.view = view;
        this.shape = shape;
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        shape.points.set(0, new double[]{position.getLatitude(), position.getLongitude()});
        view.postInvalidate();
    }

    public void remove() {
        view.shapes.remove(shape);
        view.postInvalidate();
    }
}
