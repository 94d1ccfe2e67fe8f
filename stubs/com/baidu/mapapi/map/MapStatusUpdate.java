/* Stand-in for Baidu's camera change (com.baidu.mapapi.map.MapStatusUpdate): a status, or bounds fitted into a pixel size. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

import geo.PlainMap;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLngBounds bounds;
    private final int width, height;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds, int width, int height) {
        this.status = status;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    void apply(PlainMap view) {
        if (status != null) {
            double[] c = view.center();
            view.show(status.target != null ? status.target.latitude : c[0], status.target != null ? status.target.longitude : c[1], status.zoom);
        } else {
            int pad = width > 0 && height > 0 ? Math.min(view.getWidth() - width, view.getHeight() - height) / 2 : 0;
            view.show(bounds.southwest.latitude, bounds.southwest.longitude, bounds.northeast.latitude, bounds.northeast.longitude, pad);
        }
    }
}
