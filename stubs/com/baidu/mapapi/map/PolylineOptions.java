/* Stand-in for Baidu's polyline options (com.baidu.mapapi.map.PolylineOptions): points, width, colour, z-index. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

import geo.PlainMap;

public final class PolylineOptions extends OverlayOptions {
    private final PlainMap.Shape shape = new PlainMap.Shape();

    public PolylineOptions width(int width) {
        shape.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        shape.color = color;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        shape.points.clear();
        for (LatLng p : points) shape.points.add(new double[]{p.latitude, p.longitude});
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        shape.z = zIndex;
        return this;
    }

    @Override
    Overlay add(PlainMap view) {
        PlainMap.Shape copy = new PlainMap.Shape();
        copy.points.addAll(shape.points);
        copy.width = shape.width;
        copy.color = shape.color;
        copy.z = shape.z;
        return new Polyline(view, view.add(copy));
    }
}
