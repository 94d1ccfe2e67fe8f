/*
 * Stand-in for MPAndroidChart's LineDataSet (3.1.0 API): the entries of one line and how it is
 * drawn (colour, width, straight or smoothed, fill under it, circles on the points, the axis it is
 * scaled against, its value labels, whether it can be highlighted).
 */
package com.github.mikephil.charting.data;

import android.content.res.Resources;
import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

    public enum Mode { LINEAR, HORIZONTAL_BEZIER }

    private List<Entry> mValues;
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255);
    private float mLineWidth = dp(2.5f);
    private Mode mMode = Mode.LINEAR;
    private boolean mDrawCircles = true;
    private int mCircleColor = mColor;
    private boolean mDrawCircleHole = true;
    private boolean mDrawFilled;
    private int mFillColor = mColor;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private ValueFormatter mValueFormatter;
    private boolean mHighlightEnabled = true;

    public LineDataSet(List<Entry> values, String label) {
        mValues = values != null ? values : new ArrayList<>();
        mLabel = label;
    }

    static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    public void setValues(List<Entry> values) {
        mValues = values != null ? values : new ArrayList<>();
    }

    public List<Entry> getValues() {
        return mValues;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    /** @param width in dp */
    public void setLineWidth(float width) {
        // This stub keeps any width it is given, while MPAndroidChart caps it at 10 dp before
        // converting it to pixels.
        mLineWidth = dp(width);
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The label text of a value: the formatter's, else the value with no needless decimals. */
    public String getFormattedValue(float value) {
        if (mValueFormatter != null) return mValueFormatter.getFormattedValue(value);
        return value == (int) value ? String.valueOf((int) value) : String.format("%.1f", value);
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }
}
