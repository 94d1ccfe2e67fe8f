/*
 * Stand-in for MPAndroidChart's LineData (3.1.0 API): the data sets of a line chart, their value
 * ranges, and how value labels are drawn.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> mDataSets;
    private boolean mDrawValues = true;
    private int mValueTextColor = Color.BLACK;
    private float mValueTextSize = LineDataSet.dp(9f);
    /** x min, x max, then y min and max of the left and of the right axis' sets */
    private final float[] mRange = new float[6];

    public LineData(LineDataSet... dataSets) {
        mDataSets = Arrays.asList(dataSets);
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    /** Works the value ranges out again after the sets' entries changed. */
    public void notifyDataChanged() {
        float[] r = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE,
                Float.MAX_VALUE, -Float.MAX_VALUE};
        for (LineDataSet set : mDataSets) {
            int y = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? 2 : 4;
            for (Entry e : set.getValues()) {
                r[0] = Math.min(r[0], e.getX());
                r[1] = Math.max(r[1], e.getX());
                r[y] = Math.min(r[y], e.getY());
                r[y + 1] = Math.max(r[y + 1], e.getY());
            }
        }
        System.arraycopy(r, 0, mRange, 0, 6);
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : mDataSets) count += set.getValues().size();
        return count;
    }

    public float getXMin() {
        return mRange[0];
    }

    public float getXMax() {
        return mRange[1];
    }

    /** The y range of the sets scaled against {@code axis}, or of the other axis' sets when it has none. */
    public float getYMin(YAxis.AxisDependency axis) {
        return mRange[yIndex(axis)];
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return mRange[yIndex(axis) + 1];
    }

    private int yIndex(YAxis.AxisDependency axis) {
        int own = axis == YAxis.AxisDependency.LEFT ? 2 : 4;
        return mRange[own] <= mRange[own + 1] ? own : 6 - own;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    /** @param size in dp */
    public void setValueTextSize(float size) {
        mValueTextSize = LineDataSet.dp(size);
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }
}
