/* Stand-in for Baidu's marker options (com.baidu.mapapi.map.MarkerOptions): position and icon. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import geo.PlainMap;

public final class MarkerOptions extends OverlayOptions {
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

    @Override
    Overlay add(PlainMap view) {
        PlainMap.Shape shape = new PlainMap.Shape();
        shape.marker = true;
        shape.points.add(new double[]{position.latitude, position.longitude});
        shape.icon = icon != null ? icon.resId : 0;
        return new Marker(view, view.add(shape));
    }
}
