/*
 * Stand-in for MPAndroidChart's LineChart (3.1.0 API), which the registry does not serve: a View
 * that lays out its x axis and left/right y axes around the data and draws, on a Canvas, grid and
 * axis lines, axis labels through the formatters, limit lines, each data set's line (straight or
 * smoothed, with fill and circles), value labels, the legend, the description, or the no-data text.
 * A touch highlights the nearest value (following the finger when dragging is on) and draws the
 * marker there. It does no zooming or scrolling: every chart of the app turns scaling off.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class LineChart extends View {

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis[] mYAxes = {new YAxis(YAxis.AxisDependency.LEFT), new YAxis(YAxis.AxisDependency.RIGHT)};
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private IMarker mMarker;
    private boolean mDrawMarkers = true;
    private boolean mDrawBorders;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private String mNoDataText = "No chart data available.";
    private Highlight mHighlight;
    private Entry mHighlightEntry;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /** where the data is drawn; the axes' labels lie around it */
    private final RectF mContent = new RectF();
    private float mXMin, mXMax;
    private final float[] mYMin = new float[2], mYMax = new float[2];

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /** Takes in changed entries of the data set. */
    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        mHighlight = null;
        invalidate();
    }

    /** Drops the data, so the no-data text shows. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mYAxes[0];
    }

    public YAxis getAxisRight() {
        return mYAxes[1];
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** With dragging on, the highlight follows the finger. */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** No zooming here (see the top of the file). */
    public void setScaleEnabled(boolean enabled) {
    }

    /** No zooming here (see the top of the file). */
    public void setPinchZoom(boolean enabled) {
    }

    private static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    private boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    private float px(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float py(float y, YAxis.AxisDependency axis) {
        int i = axis.ordinal();
        return mContent.bottom - (y - mYMin[i]) / (mYMax[i] - mYMin[i]) * mContent.height();
    }

    private float textHeight(float size) {
        mPaint.setTextSize(size);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private static boolean labelsShown(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    /** Works out the ranges of the axes and the content rectangle around which they lie. */
    private void layoutChart() {
        mXMin = mXAxis.minOr(mData.getXMin());
        mXMax = Math.max(mXAxis.maxOr(mData.getXMax()), mXMin);
        if (mXMax == mXMin) mXMax = mXMin + 1;
        float min = dp(10), pad = dp(5);
        float left = getPaddingLeft() + min, right = getWidth() - getPaddingRight() - min;
        float top = getPaddingTop() + min, bottom = getHeight() - getPaddingBottom() - min;
        for (int i = 0; i < 2; i++) {
            YAxis axis = mYAxes[i];
            mYMin[i] = axis.minOr(mData.getYMin(axis.getAxisDependency()));
            mYMax[i] = Math.max(axis.maxOr(mData.getYMax(axis.getAxisDependency())), mYMin[i]);
            if (mYMax[i] == mYMin[i]) mYMax[i] = mYMin[i] + 1;
            if (!labelsShown(axis)) continue;
            mPaint.setTextSize(axis.getTextSize());
            float width = 0;
            for (float v : axis.computeLabels(mYMin[i], mYMax[i])) {
                width = Math.max(width, mPaint.measureText(axis.getFormattedLabel(v)));
            }
            if (i == 0) left += width + pad;
            else right -= width + pad;
        }
        if (mLegend.isEnabled()) bottom -= textHeight(mLegend.getTextSize()) + pad;
        if (labelsShown(mXAxis)) {
            float h = textHeight(mXAxis.getTextSize()) + pad;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom -= h;
            else top += h;
        }
        mContent.set(left, top, Math.max(left, right), Math.max(top, bottom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            mPaint.setColor(Color.GRAY);
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        layoutChart();
        drawXAxis(canvas);
        for (YAxis axis : mYAxes) drawYAxis(canvas, axis);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.BLACK);
            mPaint.setStrokeWidth(dp(1));
            canvas.drawRect(mContent, mPaint);
        }
        for (LineDataSet set : mData.getDataSets()) drawDataSet(canvas, set);
        drawHighlight(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) return;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float edge = bottom ? mContent.bottom : mContent.top;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        mPaint.setColor(mXAxis.getAxisLineColor());
        float[] labels = mXAxis.computeLabels(mXMin, mXMax);
        for (float v : labels) {
            if (mXAxis.isDrawGridLinesEnabled()) canvas.drawLine(px(v), mContent.top, px(v), mContent.bottom, mPaint);
        }
        if (mXAxis.isDrawAxisLineEnabled()) canvas.drawLine(mContent.left, edge, mContent.right, edge, mPaint);
        if (!mXAxis.isDrawLabelsEnabled()) return;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mXAxis.getTextColor());
        mPaint.setTextSize(mXAxis.getTextSize());
        mPaint.setTextAlign(Paint.Align.CENTER);
        float baseline = bottom ? edge + dp(5) - mPaint.getFontMetrics().ascent : edge - dp(5) - mPaint.getFontMetrics().descent;
        for (float v : labels) canvas.drawText(mXAxis.getFormattedLabel(v), px(v), baseline, mPaint);
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        YAxis.AxisDependency side = axis.getAxisDependency();
        boolean left = side == YAxis.AxisDependency.LEFT;
        if (axis.isEnabled()) {
            float edge = left ? mContent.left : mContent.right;
            float[] labels = axis.computeLabels(mYMin[side.ordinal()], mYMax[side.ordinal()]);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(axis.getAxisLineWidth());
            mPaint.setColor(axis.getAxisLineColor());
            for (float v : labels) {
                if (axis.isDrawGridLinesEnabled()) canvas.drawLine(mContent.left, py(v, side), mContent.right, py(v, side), mPaint);
            }
            if (axis.isDrawAxisLineEnabled()) canvas.drawLine(edge, mContent.top, edge, mContent.bottom, mPaint);
            if (axis.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(axis.getTextColor());
                mPaint.setTextSize(axis.getTextSize());
                mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = left ? edge - dp(5) : edge + dp(5);
                float centre = -(mPaint.getFontMetrics().ascent + mPaint.getFontMetrics().descent) / 2;
                for (float v : labels) canvas.drawText(axis.getFormattedLabel(v), x, py(v, side) + centre, mPaint);
            }
        }
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) continue;
            float y = py(line.getLimit(), side);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(line.getLineWidth());
            mPaint.setColor(line.getLineColor());
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            if (line.getLabel() == null || line.getLabel().isEmpty()) continue;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(line.getTextColor());
            mPaint.setTextSize(line.getTextSize());
            if (line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP) {
                mPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(line.getLabel(), mContent.left + dp(4), y - line.getLineWidth() - dp(2), mPaint);
            } else {
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(line.getLabel(), mContent.right - dp(4),
                        y + line.getLineWidth() + dp(2) - mPaint.getFontMetrics().ascent, mPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) return;
        YAxis.AxisDependency side = set.getAxisDependency();
        mPath.reset();
        float prevX = 0, prevY = 0;
        for (int i = 0; i < values.size(); i++) {
            float x = px(values.get(i).getX()), y = py(values.get(i).getY(), side);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (prevX + x) / 2;
                mPath.cubicTo(mid, prevY, mid, y, x, y);
            } else {
                mPath.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        int saved = canvas.save();
        canvas.clipRect(mContent);
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(mPath);
            fill.lineTo(prevX, mContent.bottom);
            fill.lineTo(px(values.get(0).getX()), mContent.bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(85);
            canvas.drawPath(fill, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(set.getLineWidth());
        mPaint.setColor(set.getColor());
        canvas.drawPath(mPath, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        if (set.isDrawCirclesEnabled()) {
            for (Entry e : values) {
                float x = px(e.getX()), y = py(e.getY(), side);
                mPaint.setColor(set.getCircleColor());
                // The circle and its hole are fixed at 4 dp and 2 dp in this stub, while the
                // library's data sets default to 8 dp and 4 dp and let the radii be set.
                canvas.drawCircle(x, y, dp(4), mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(2), mPaint);
                }
            }
        }
        canvas.restoreToCount(saved);
        if (!mData.isDrawValuesEnabled()) return;
        mPaint.setColor(mData.getValueTextColor());
        mPaint.setTextSize(mData.getValueTextSize());
        mPaint.setTextAlign(Paint.Align.CENTER);
        float lift = (set.isDrawCirclesEnabled() ? dp(4) : 0) + dp(3);
        for (Entry e : values) {
            canvas.drawText(set.getFormattedValue(e.getY()), px(e.getX()), py(e.getY(), side) - lift, mPaint);
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null) return;
        LineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null || !set.isHighlightEnabled()) return;
        float x = px(mHighlight.getX()), y = py(mHighlight.getY(), set.getAxisDependency());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(set.getColor());
        // This stub draws only a vertical line, in the set's line colour. The library by default
        // draws both a vertical and a horizontal highlight line, in the set's separate highlight
        // colour.
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        if (mDrawMarkers && mMarker != null) {
            mMarker.refreshContent(mHighlightEntry, mHighlight);
            mMarker.draw(canvas, x, y);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) return;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(mLegend.getTextSize());
        mPaint.setTextAlign(Paint.Align.LEFT);
        float baseline = getHeight() - getPaddingBottom() - dp(10) - mPaint.getFontMetrics().descent;
        float square = mLegend.getTextSize() * 0.8f;
        float x = mContent.left;
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
            if (mLegend.getForm() != Legend.LegendForm.NONE) {
                mPaint.setColor(set.getColor());
                canvas.drawRect(x, baseline - square, x + square, baseline, mPaint);
                x += square + dp(4);
            }
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(set.getLabel(), x, baseline, mPaint);
            x += mPaint.measureText(set.getLabel()) + dp(8);
        }
    }

    private void drawDescription(Canvas canvas) {
        Description d = mDescription;
        // A new Description has empty text in this stub, so nothing is drawn until text is set.
        // The library's default description shows the text "Description Label".
        if (d == null || !d.isEnabled() || d.getText() == null || d.getText().isEmpty()) return;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(d.getTextColor());
        mPaint.setTextSize(d.getTextSize());
        mPaint.setTextAlign(Paint.Align.RIGHT);
        float x = d.hasPosition() ? d.getX() : getWidth() - getPaddingRight() - dp(10);
        float y = d.hasPosition() ? d.getY() : getHeight() - getPaddingBottom() - dp(10);
        canvas.drawText(d.getText(), x, y, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasData()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                highlightNearest(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragEnabled) highlightNearest(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                performClick();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Highlights the value nearest to {@code touchX} among the sets that allow highlighting. */
    private void highlightNearest(float touchX) {
        layoutChart();
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) continue;
            for (Entry e : set.getValues()) {
                float distance = Math.abs(px(e.getX()) - touchX);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = e;
                    bestSet = i;
                }
            }
        }
        if (best == null) return;
        mHighlight = new Highlight(best.getX(), best.getY(), bestSet);
        mHighlightEntry = best;
        invalidate();
    }
}
