/* Stand-in for Baidu's overlay options base (com.baidu.mapapi.map.OverlayOptions): puts its overlay on the plain view. */
package com.baidu.mapapi.map;

import geo.PlainMap;

public abstract class OverlayOptions {
    abstract Overlay add(PlainMap view);
}
