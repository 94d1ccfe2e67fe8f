/* Stand-in for the Mapbox location render modes (com.mapbox.mapboxsdk.location.modes.RenderMode). */
package com.mapbox.mapboxsdk.location.modes;

public final class RenderMode {
    public static final int COMPASS = 4;
}
