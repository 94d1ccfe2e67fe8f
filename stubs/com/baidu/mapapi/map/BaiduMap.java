/*
 * Stand-in for Baidu's map controller (com.baidu.mapapi.map.BaiduMap): holds the overlays and the
 * map status on its plain view, tells when the view is first laid out ("loaded"), and answers
 * snapshots with the view drawn into a bitmap, on the main thread.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import geo.PlainMap;

public class BaiduMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    private final PlainMap view;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnMapLoadedCallback loadedCallback;
    private boolean loaded;

    BaiduMap(PlainMap view) {
        this.view = view;
    }

    void loaded() {
        if (!loaded) {
            loaded = true;
            if (loadedCallback != null) main.post(loadedCallback::onMapLoaded);
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) main.post(callback::onMapLoaded);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        update.apply(view);
    }

    public Overlay addOverlay(OverlayOptions options) {
        return options.add(view);
    }

    public void clear() {
        view.clearShapes();
    }

    public MapStatus getMapStatus() {
        double[] c = view.center();
        return new MapStatus(new LatLng(c[0], c[1]), view.zoom());
    }

    public void snapshot(SnapshotReadyCallback callback) {
        snapshotScope(null, callback);
    }

    /** The part of the view inside rect (all of it when rect is null). */
    public void snapshotScope(Rect rect, SnapshotReadyCallback callback) {
        main.post(() -> {
            Bitmap bitmap = view.snapshot();
            if (rect != null) bitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
            callback.onSnapshotReady(bitmap);
        });
    }
}
