/* Stand-in for the Mapbox ready callback (com.mapbox.mapboxsdk.maps.OnMapReadyCallback). */
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}
