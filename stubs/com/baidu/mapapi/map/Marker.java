/* Stand-in for Baidu's marker (com.baidu.mapapi.map.Marker): moves on the plain view. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import geo.PlainMap;

public final class Marker extends Overlay {
    Marker(PlainMap view, PlainMap.Shape shape) {
        super(view, shape);
    }

    public void setPosition(LatLng position) {
        shape.points.set(0, new double[]{position.latitude, position.longitude});
        view.postInvalidate();
    }
}
