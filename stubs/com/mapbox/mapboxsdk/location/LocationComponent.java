/*
 * Stand-in for the Mapbox location component (com.mapbox.mapboxsdk.location.LocationComponent):
 * keeps its activation, modes and enabled state (enabling before activation fails, as in the SDK);
 * the plain view draws no location puck.
 */
package com.mapbox.mapboxsdk.location;

public final class LocationComponent {
    private LocationComponentActivationOptions options;
    private int cameraMode, renderMode;
    private boolean enabled;

    public void activateLocationComponent(LocationComponentActivationOptions options) {
        this.options = options;
    }

    public void setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setLocationComponentEnabled(boolean enabled) {
        if (options == null) throw new IllegalStateException("LocationComponent is not activated");
        this.enabled = enabled;
    }
}
