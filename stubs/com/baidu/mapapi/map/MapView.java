/*
 * Stand-in for Baidu's map view (com.baidu.mapapi.map.MapView; the renderer can't be had): a plain
 * geo.PlainMap (no tiles, no zoom controls) holding the BaiduMap the app draws on. The lifecycle
 * calls have nothing to start or stop.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import geo.PlainMap;

public class MapView extends PlainMap {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        map.loaded();
    }
}
