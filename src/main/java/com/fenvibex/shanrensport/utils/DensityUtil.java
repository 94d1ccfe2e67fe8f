/*
 * Returns the current display width in pixels from the context's display metrics.
 */
package com.fenvibex.shanrensport.utils;

import android.content.Context;

/**
 * Screen sizes in pixels.
 */
public class DensityUtil {

    public static int getScreenWidthSize(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
