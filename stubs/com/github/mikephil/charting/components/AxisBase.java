/*
 * Stand-in for MPAndroidChart's AxisBase (3.1.0 API): the range, labels and lines of one axis. The
 * chart asks it for its label values within the range it works out.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    private ValueFormatter mFormatter;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = dp(1f);
    private Float mCustomMin;
    private Float mCustomMax;

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setAxisMinimum(float min) {
        mCustomMin = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMax = max;
    }

    /** The set minimum, else {@code dataMin}. */
    public float minOr(float dataMin) {
        return mCustomMin != null ? mCustomMin : dataMin;
    }

    /** The set maximum, else {@code dataMax}. */
    public float maxOr(float dataMax) {
        return mCustomMax != null ? mCustomMax : dataMax;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mFormatter = formatter;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** @param force labels exactly {@code count} times, evenly from minimum to maximum */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /** @param width in dp */
    public void setAxisLineWidth(float width) {
        mAxisLineWidth = dp(width);
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    /** The label text of {@code value}: the formatter's, else the value with no needless decimals. */
    public String getFormattedLabel(float value) {
        if (mFormatter != null) return mFormatter.getFormattedValue(value, this);
        return value == (int) value ? String.valueOf((int) value) : String.format("%.1f", value);
    }

    /** Where labels go between {@code min} and {@code max}: about the label count, on round steps. */
    public float[] computeLabels(float min, float max) {
        int count = mLabelCount;
        float range = max - min;
        if (mForceLabels || range <= 0) {
            float[] values = new float[range <= 0 ? 1 : count];
            for (int i = 0; i < values.length; i++) values[i] = min + range * i / (count - 1);
            return values;
        }
        double step = range / (count - 1);
        if (mGranularityEnabled && step < mGranularity) step = mGranularity;
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double unit = step / magnitude;
        step = (unit <= 1 ? 1 : unit <= 2 ? 2 : unit <= 5 ? 5 : 10) * magnitude;
        double first = Math.ceil(min / step) * step;
        List<Float> values = new ArrayList<>();
        for (double v = first; v <= max + step * 1e-4; v += step) values.add((float) v);
        float[] out = new float[values.size()];
        for (int i = 0; i < out.length; i++) out[i] = values.get(i);
        return out;
    }
}
