/* Stand-in for Google Maps' map controller (com.google.android.gms.maps.GoogleMap): holds the shapes and camera on the plain view, snapshots it on the main thread. */
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import geo.PlainMap;

public class GoogleMap {
    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final PlainMap view;
    private final UiSettings uiSettings = new UiSettings();

    GoogleMap(PlainMap view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Polyline addPolyline(PolylineOptions options) {
        return options.addTo(view);
    }

    public Marker addMarker(MarkerOptions options) {
        return options.addTo(view);
    }

    public void moveCamera(CameraUpdate update) {
        // Half of the smaller spare size is added to the padding on every side. For example, a
        // 1080×1920 view with an 800×800 box gets 140 more. Google Maps instead centres a box of
        // exactly that size.
        view.show(update.bounds.southwest.latitude, update.bounds.southwest.longitude,
                update.bounds.northeast.latitude, update.bounds.northeast.longitude,
                update.padding + Math.max(0, Math.min(view.getWidth() - update.width, view.getHeight() - update.height) / 2));
    }

    public void snapshot(SnapshotReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSnapshotReady(view.snapshot()));
    }
}
