/* Stand-in for Baidu's overlay base (com.baidu.mapapi.map.Overlay): a shape on the plain view. */
package com.baidu.mapapi.map;

import geo.PlainMap;

public abstract class Overlay {
    final PlainMap view;
    final PlainMap.Shape shape;

    Overlay(PlainMap view, PlainMap.Shape shape) {
        this.view = view;
        this.shape = shape;
    }
}
