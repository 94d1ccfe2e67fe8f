/* Stand-in for Google Maps' coordinate bounds (com.google.android.gms.maps.model.LatLngBounds): the box around the points included. */
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static final class Builder {
        private double north = -90, east = -180, south = 90, west = 180;

        public Builder include(LatLng point) {
            north = Math.max(north, point.latitude);
            south = Math.min(south, point.latitude);
            east = Math.max(east, point.longitude);
            west = Math.min(west, point.longitude);
            return this;
        }

        public LatLngBounds build() {
            // An empty builder gives an inverted box here, while Google Maps throws.
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
