/* Stand-in for Mapbox Search reverse geocoding options (com.mapbox.search.ReverseGeoOptions): the point. */
package com.mapbox.search;

import com.mapbox.geojson.Point;

public final class ReverseGeoOptions {
    final Point center;

    public ReverseGeoOptions(Point center) {
        this.center = center;
    }
}
