/* Stand-in for Baidu's map gesture settings (com.baidu.mapapi.map.UiSettings): kept, the plain view has no gestures. */
package com.baidu.mapapi.map;

public class UiSettings {
    boolean overlooking = true, zoom = true;

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlooking = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoom = enabled;
    }
}
