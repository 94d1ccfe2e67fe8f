/* Stand-in for the Mapbox icon factory (com.mapbox.mapboxsdk.annotations.IconFactory). */
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;

public final class IconFactory {
    private static final IconFactory INSTANCE = new IconFactory();

    public static IconFactory getInstance(Context context) {
        return INSTANCE;
    }

    public Icon fromResource(int resId) {
        return new Icon(resId);
    }
}
