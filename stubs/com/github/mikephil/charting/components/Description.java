/*
 * Stand-in for MPAndroidChart's Description (3.1.0 API): a text drawn right-aligned at the chart's
 * bottom right corner, or at the pixel position given.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String mText = "";
    private boolean mHasPosition;
    private float mX;
    private float mY;

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    /** @param x right end of the text, @param y its baseline, both in pixels of the chart */
    public void setPosition(float x, float y) {
        mHasPosition = true;
        mX = x;
        mY = y;
    }

    public boolean hasPosition() {
        return mHasPosition;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
