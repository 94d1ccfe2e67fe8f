/* Stand-in for Baidu's reverse geocode request (com.baidu.mapapi.search.geocode.ReverseGeoCodeOption). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    /** Answer format version: the stand-in has one. */
    public ReverseGeoCodeOption newVersion(int version) {
        return this;
    }

    /** Radius for nearby POIs, which the answer doesn't carry. */
    public ReverseGeoCodeOption radius(int radius) {
        return this;
    }
}
