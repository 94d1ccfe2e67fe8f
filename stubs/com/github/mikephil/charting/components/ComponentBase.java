/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.1.0 API), which the registry does not
 * serve: what axes, legend, description and limit lines share (on/off, text colour, text size in dp).
 */
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;

public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = dp(10f);

    static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** @param size in dp */
    public void setTextSize(float size) {
        mTextSize = dp(size);
    }

    /** @return the size in pixels */
    public float getTextSize() {
        return mTextSize;
    }
}
