/*
 * Stand-in for the Mapbox map view (com.mapbox.mapboxsdk.maps.MapView; the renderer can't be had): a
 * plain geo.PlainMap holding the MapboxMap, handed to getMapAsync callbacks on the main thread; a
 * long press is turned into the coordinate under the finger (the view's centre without a touch).
 * The lifecycle calls have nothing to start or stop.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import geo.PlainMap;

public class MapView extends PlainMap {
    private final MapboxMap map = new MapboxMap(this);
    private float downX = Float.NaN, downY = Float.NaN;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(v -> map.longClick(Float.isNaN(downX)
                ? fromScreen(getWidth() / 2f, getHeight() / 2f) : fromScreen(downX, downY)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
