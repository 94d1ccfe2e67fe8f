/* Stand-in for the Mapbox location camera modes (com.mapbox.mapboxsdk.location.modes.CameraMode). */
package com.mapbox.mapboxsdk.location.modes;

public final class CameraMode {
    public static final int TRACKING = 24;
}
