/*
 * Stand-in for MPAndroidChart's ColorTemplate (3.1.0 API): the colour helper the app calls.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {

    private ColorTemplate() {}

    /** An opaque colour from its hex text, "#rrggbb" or "rrggbb". */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }
}
