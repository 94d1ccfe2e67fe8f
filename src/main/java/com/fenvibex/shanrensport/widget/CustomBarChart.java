package com.fenvibex.shanrensport.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar chart: one group of bars per x label, bar heights scaled to the given maximum, the y labels
 * spread evenly from the bottom to the top, and a "‹" and a "›" arrow at the sides that report
 * {@link MyLayoutCallBack#onLeftClick()} and {@link MyLayoutCallBack#onRightClick()}.
 */
public class CustomBarChart extends View {

    public interface MyLayoutCallBack {
        void onRightClick();

        void onLeftClick();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private String[] mXLabels = new String[0];
    private String[] mYLabels = new String[0];
    private List<int[]> mData = new ArrayList<>();
    private final List<Integer> mColors = new ArrayList<>();
    private int mMax;
    private int mSeriesCount;
    private MyLayoutCallBack mCallBack;

    public CustomBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(11 * mDensity);
    }

    public void setCallBack(MyLayoutCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * @param colors      colour resources, one per series
     * @param max         the value drawn at full height
     * @param seriesCount how many of the series are drawn side by side in each group
     */
    public void setCustomBarChartdata(Context context, String[] xLabels, String[] yLabels, List<int[]> data,
                                      List<Integer> colors, int max, int seriesCount) {
        mXLabels = xLabels;
        mYLabels = yLabels;
        mData = data;
        mColors.clear();
        for (int color : colors) {
            mColors.add(ContextCompat.getColor(context, color));
        }
        mMax = max;
        mSeriesCount = Math.min(seriesCount, data.size());
        invalidate();
    }

    private float arrowWidth() {
        return 28 * mDensity;
    }

    private RectF plotArea() {
        return new RectF(arrowWidth() + 30 * mDensity, 10 * mDensity,
                getWidth() - arrowWidth(), getHeight() - 24 * mDensity);
    }

    /**
     * Where the bar of one series at one x position goes; a value at or above the maximum reaches
     * the top, a value of 0 (or a maximum of 0) has no height.
     */
    RectF barRect(int series, int index) {
        RectF plot = plotArea();
        float slot = plot.width() / mXLabels.length;
        float barWidth = slot * 0.6f / Math.max(1, mSeriesCount);
        float left = plot.left + index * slot + slot * 0.2f + series * barWidth;
        int value = mData.get(series)[index];
        float ratio = mMax > 0 ? Math.max(0, Math.min(1f, value / (float) mMax)) : 0;
        return new RectF(left, plot.bottom - ratio * plot.height(), left + barWidth, plot.bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF plot = plotArea();
        float textHeight = mPaint.getTextSize();
        mPaint.setColor(Color.LTGRAY);
        for (int i = 0; i < mYLabels.length; i++) {
            float y = mYLabels.length > 1 ? plot.bottom - plot.height() * i / (mYLabels.length - 1) : plot.bottom;
            canvas.drawLine(plot.left, y, plot.right, y, mPaint);
            canvas.drawText(mYLabels[i], plot.left - 15 * mDensity, y + textHeight / 3, mPaint);
        }
        for (int s = 0; s < mSeriesCount; s++) {
            mPaint.setColor(mColors.isEmpty() ? Color.BLUE : mColors.get(s % mColors.size()));
            for (int i = 0; i < mXLabels.length && i < mData.get(s).length; i++) {
                canvas.drawRect(barRect(s, i), mPaint);
            }
        }
        mPaint.setColor(Color.GRAY);
        float slot = plot.width() / Math.max(1, mXLabels.length);
        for (int i = 0; i < mXLabels.length; i++) {
            canvas.drawText(mXLabels[i], plot.left + slot * (i + 0.5f), getHeight() - textHeight / 2, mPaint);
        }
        mPaint.setTextSize(textHeight * 2);
        canvas.drawText("‹", arrowWidth() / 2, getHeight() / 2f, mPaint);
        canvas.drawText("›", getWidth() - arrowWidth() / 2, getHeight() / 2f, mPaint);
        mPaint.setTextSize(textHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean left = event.getX() < arrowWidth(), right = event.getX() > getWidth() - arrowWidth();
        if (!left && !right) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mCallBack != null) {
            if (left) {
                mCallBack.onLeftClick();
            } else {
                mCallBack.onRightClick();
            }
        }
        return true;
    }
}
