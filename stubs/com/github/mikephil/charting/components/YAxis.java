/*
 * Stand-in for MPAndroidChart's YAxis (3.1.0 API): a vertical axis at the left or right side, with
 * the limit lines drawn across the chart at its values.
 */
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {

    /** The axis a data set is scaled against. */
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mSide;
    private final List<LimitLine> mLimitLines = new ArrayList<>();

    public YAxis(AxisDependency side) {
        mSide = side;
    }

    public AxisDependency getAxisDependency() {
        return mSide;
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }
}
