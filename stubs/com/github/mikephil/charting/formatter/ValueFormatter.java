/*
 * Stand-in for MPAndroidChart's ValueFormatter (3.1.0 API): turns values into label text. Axes ask
 * getFormattedValue(value, axis), which falls back to getFormattedValue(value); the app overrides
 * either.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
