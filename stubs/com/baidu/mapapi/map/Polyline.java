/* Stand-in for Baidu's polyline (com.baidu.mapapi.map.Polyline) on the plain view. */
package com.baidu.mapapi.map;

import geo.PlainMap;

public final class Polyline extends Overlay {
    Polyline(PlainMap view, PlainMap.Shape shape) {
        super(view, shape);
    }

    public void setZIndex(int zIndex) {
        shape.z = zIndex;
        view.postInvalidate();
    }
}
