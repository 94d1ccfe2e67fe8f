/* Stand-in for a Mapbox marker icon (com.mapbox.mapboxsdk.annotations.Icon): the drawable resource, decoded by the view. */
package com.mapbox.mapboxsdk.annotations;

public final class Icon {
    final int resId;

    Icon(int resId) {
        this.resId = resId;
    }
}
