/*
 * Stand-in for the Mapbox map controller (com.mapbox.mapboxsdk.maps.MapboxMap): loads the style (on
 * the main thread, as the SDK does), holds and removes the markers on the plain view, passes long presses to the
 * listeners and keeps the location component.
 */
package com.mapbox.mapboxsdk.maps;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {
    public interface OnMapLongClickListener {
        boolean onMapLongClick(@NonNull LatLng point);
    }

    private final MapView view;
    private final LocationComponent locationComponent = new LocationComponent();
    private final List<OnMapLongClickListener> longClickListeners = new ArrayList<>();
    private Style style;

    MapboxMap(MapView view) {
        this.view = view;
    }

    public void setStyle(String uri, Style.OnStyleLoaded loaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            style = new Style(uri);
            loaded.onStyleLoaded(style);
        });
    }

    public Style getStyle() {
        return style;
    }

    public void addOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListeners.add(listener);
    }

    boolean longClick(double[] point) {
        for (OnMapLongClickListener listener : longClickListeners) {
            if (listener.onMapLongClick(new LatLng(point[0], point[1]))) return true;
        }
        return false;
    }

    public Marker addMarker(MarkerOptions options) {
        return options.addTo(view);
    }

    public void removeMarker(Marker marker) {
        marker.remove();
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }
}
