/* Stand-in for Google Maps' polyline options (com.google.android.gms.maps.model.PolylineOptions): points, colour, width. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

import geo.PlainMap;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int color = 0xff000000;
    private float width = 10;

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) this.points.add(p);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    /** Great-circle segments: drawn straight at the plain view's scale. */
    public PolylineOptions geodesic(boolean geodesic) {
        return this;
    }

    /** Puts the polyline on the view (called by the stand-in's GoogleMap). */
    public Polyline addTo(PlainMap view) {
        PlainMap.Shape shape = new PlainMap.Shape();
        for (LatLng p : points) shape.points.add(new double[]{p.latitude, p.longitude});
        shape.color = color;
        shape.width = width;
        view.add(shape);
        return new Polyline(new ArrayList<>(points));
    }
}
