/*
 * Stand-in for MPAndroidChart's IMarker (3.1.0 API): what the chart draws at a highlighted value.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {

    /** Called with the highlighted value before each draw. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the value at pixel ({@code posX}, {@code posY}) of the chart. */
    void draw(Canvas canvas, float posX, float posY);
}
