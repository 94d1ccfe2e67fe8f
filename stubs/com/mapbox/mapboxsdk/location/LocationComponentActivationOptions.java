/* Stand-in for the Mapbox location component options (com.mapbox.mapboxsdk.location.LocationComponentActivationOptions): needs a loaded style, as in the SDK. */
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;

public final class LocationComponentActivationOptions {
    private LocationComponentActivationOptions() {
    }

    public static Builder builder(Context context, Style style) {
        return new Builder(style);
    }

    public static final class Builder {
        private final Style style;

        Builder(Style style) {
            this.style = style;
        }

        public LocationComponentActivationOptions build() {
            if (style == null) throw new IllegalArgumentException("Style in LocationComponentActivationOptions is not loaded");
            return new LocationComponentActivationOptions();
        }
    }
}
