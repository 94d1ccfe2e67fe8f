/*
 * Draws up to two series over a shared x range and lets the user scrub through them. onDraw lays
 * down mYCount+1 grid lines, with left labels in series-0 units and right labels in series-1
 * units, then draws the date labels, the two paths and the marker. Series 1 is mapped through the
 * inverse of its right-label formula, so both series read correctly against one grid. onTouchEvent
 * turns the finger's x into a series-0 index. The setters don't call invalidate, so new values
 * appear on the next draw.
 */
package com.fenvibex.shanrensport.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A two-line chart of a track: series 0 on the left axis (yStart to yStop, yCount steps), series 1
 * mapped onto the same height as (value - minR) / proportion and labelled on the right axis. Touching
 * the chart draws a marker line and reports the point index under the finger.
 */
public class BaseFundChartView extends View {

    public interface OnFundChat {
        void onRefChatText(BaseFundChartView view, int index);
    }

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mDensity;
    private int mYCount = 4;
    private float mYStart;
    private float mYStop = 1;
    private float mProportion = 1;
    private float mMinR;
    private List<String> mDateX = new ArrayList<>();
    private List<List<Float>> mData = new ArrayList<>();
    private List<Integer> mColors = new ArrayList<>();
    private int mTouchIndex = -1;
    private OnFundChat mOnFundChat;

    public BaseFundChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(1.5f * mDensity);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextSize(10 * mDensity);
    }

    public void setOnFundChat(OnFundChat onFundChat) {
        mOnFundChat = onFundChat;
    }

    public void setyCount(int yCount) {
        // Clamped to at least 1 because onDraw divides by it when spacing the grid values.
        mYCount = Math.max(1, yCount);
    }

    public void setyStart(float yStart) {
        mYStart = yStart;
    }

    public void setyStop(float yStop) {
        mYStop = yStop;
    }

    public void setDateX(List<String> dateX) {
        mDateX = dateX;
    }

    public void setData(List<List<Float>> data) {
        mData = data;
        // New data hides the marker until the next touch, since the old index may not fit the new
        // series.
        mTouchIndex = -1;
    }

    /**
     * Series-1 units per left-axis unit.
     */
    public void setProportion(float proportion) {
        mProportion = proportion;
    }

    /**
     * The series-1 value drawn at yStart.
     */
    public void setMinR(float minR) {
        mMinR = minR;
    }

    /**
     * Series 0, series 1, then the marker line.
     */
    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    /**
     * 36 dp on each side leaves room for the axis labels, and bottom() keeps 18 dp for the date
     * labels.
     */
    private float left() {
        return 36 * mDensity;
    }

    private float right() {
        return getWidth() - 36 * mDensity;
    }

    private float top() {
        return 8 * mDensity;
    }

    private float bottom() {
        return getHeight() - 18 * mDensity;
    }

    private float scale() {
        // A zero, negative, infinite or NaN proportion falls back to 1, so series-1 mapping and
        // the right labels never divide by zero.
        return mProportion > 0 && !Float.isInfinite(mProportion) ? mProportion : 1;
    }

    private float yOf(float value) {
        float range = mYStop - mYStart;
        // Maps linearly from yStart at bottom() to yStop at top(), clamping out-of-range values to
        // the edges. With yStart 0 and yStop 200, a value of 50 sits a quarter of the way up. A
        // range of zero or less puts every value on the bottom line.
        float ratio = range > 0 ? (value - mYStart) / range : 0;
        return bottom() - Math.max(0, Math.min(1, ratio)) * (bottom() - top());
    }

    private float xOf(int index, int count) {
        // Points spread evenly from left() to right(); a single point sits at left().
        return count > 1 ? left() + (right() - left()) * index / (count - 1) : left();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= mYCount; i++) {
            float value = mYStart + (mYStop - mYStart) * i / mYCount;
            float y = yOf(value);
            mLinePaint.setColor(0xFFE0E0E0);
            canvas.drawLine(left(), y, right(), y, mLinePaint);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(format(value), left() - 4 * mDensity, y, mTextPaint);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            // The right label is the series-1 value at this grid line. With minR 100, proportion 2
            // and yStart 0, the line at 40 is labelled 180.
            canvas.drawText(format(mMinR + (value - mYStart) * scale()), right() + 4 * mDensity, y, mTextPaint);
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mDateX.size(); i++) {
            canvas.drawText(mDateX.get(i), xOf(i, mDateX.size()), getHeight() - 4 * mDensity, mTextPaint);
        }
        // Only the first two series are drawn; any extra lists are ignored.
        for (int s = 0; s < mData.size() && s < 2; s++) {
            List<Float> line = mData.get(s);
            mPath.reset();
            for (int i = 0; i < line.size(); i++) {
                // Series 1 is converted into left-axis units, the inverse of the right label. With
                // the numbers above, a value of 180 is drawn at 40.
                float value = s == 0 ? line.get(i) : (line.get(i) - mMinR) / scale() + mYStart;
                float x = xOf(i, line.size()), y = yOf(value);
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mLinePaint.setColor(color(s));
            canvas.drawPath(mPath, mLinePaint);
        }
        if (mTouchIndex >= 0 && !mData.isEmpty()) {
            // The marker uses the series-0 point count, the same count the touch index was
            // computed from.
            float x = xOf(mTouchIndex, mData.get(0).size());
            mLinePaint.setColor(color(2));
            canvas.drawLine(x, top(), x, bottom(), mLinePaint);
        }
    }

    private int color(int index) {
        return index < mColors.size() ? mColors.get(index) : Color.RED;
    }

    private static String format(float value) {
        return String.format(Locale.US, "%.1f", value);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty() || mData.get(0).isEmpty()) {
            // Returning false when there are no series-0 points lets the touch go to other views.
            // Otherwise every action is consumed.
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Stops a scrolling parent from taking over the drag while the user scrubs.
            getParent().requestDisallowInterceptTouchEvent(true);
            int count = mData.get(0).size();
            float ratio = (event.getX() - left()) / (right() - left());
            // Clamps the finger to the plot and rounds to the nearest point. With 5 points, a
            // finger 60% across gives round(2.4) = 2.
            int index = Math.round(Math.max(0, Math.min(1, ratio)) * (count - 1));
            // The listener fires only when the index changes, not on every move event. Lifting the
            // finger leaves the marker in place.
            if (index != mTouchIndex) {
                mTouchIndex = index;
                invalidate();
                if (mOnFundChat != null) {
                    mOnFundChat.onRefChatText(this, index);
                }
            }
        }
        return true;
    }
}
