/* Stand-in for a Mapbox map style (com.mapbox.mapboxsdk.maps.Style): its URI; the plain view draws no style. */
package com.mapbox.mapboxsdk.maps;

import androidx.annotation.NonNull;

public class Style {
    public interface OnStyleLoaded {
        void onStyleLoaded(@NonNull Style style);
    }

    final String uri;

    Style(String uri) {
        this.uri = uri;
    }
}
