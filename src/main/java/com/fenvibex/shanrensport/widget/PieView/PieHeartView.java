/*
 * Draws a ring chart. Each entry becomes a wedge sized by its share of the total, then a
 * half-transparent white disc and an opaque white hole are painted over the wedges. The setters
 * store a value and redraw. onDraw recomputes the total and the largest entry on every frame.
 * mProgress scales every sweep, and the animator moves it from 0 to 1.
 */
package com.fenvibex.shanrensport.widget.PieView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring chart of the heart-rate zones: one block per {@link PieEntry} sized by its value, a hole
 * in the middle and a lighter ring around the hole.
 */
public class PieHeartView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private List<PieEntry> mData = new ArrayList<>();
    private float mStartDegree;
    private float mSpace;
    private boolean mDisplayPercent;
    private boolean mShowCenterText;
    private float mHoleRadiusPercent = 0.5f;
    private float mAlphaRadiusPercent = 0.6f;
    /**
     * At 1 the full ring is drawn when no animation runs.
     */
    private float mProgress = 1f;

    public PieHeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Raw pixels, not scaled by density.
        mTextPaint.setTextSize(30);
    }

    public void setData(List<PieEntry> data) {
        // The list is kept by reference, not copied.
        mData = data;
        invalidate();
    }

    /**
     * true grows the blocks from nothing once.
     */
    public void setShowAnimator(boolean show) {
        if (!show) {
            return;
        }
        // Over 800 ms, each frame sets mProgress and redraws, so the wedges grow from the start
        // angle.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(800);
        animator.addUpdateListener(a -> {
            mProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setStartDegree(float degree) {
        mStartDegree = degree;
        invalidate();
    }

    /**
     * The empty space kept around the ring, in pixels.
     */
    public void setSpace(float space) {
        mSpace = space;
        invalidate();
    }

    public void setDisPlayPercent(boolean displayPercent) {
        mDisplayPercent = displayPercent;
        invalidate();
    }

    public void setBlockTextSize(float size) {
        mTextPaint.setTextSize(size);
        invalidate();
    }

    public void setBlockTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    /**
     * true writes the largest block's label and share in the middle.
     */
    public void setShowCenterText(boolean show) {
        mShowCenterText = show;
        invalidate();
    }

    public void setHoleRadiusPercent(float percent) {
        mHoleRadiusPercent = percent;
        invalidate();
    }

    public void setAlphaRadiusPercent(float percent) {
        mAlphaRadiusPercent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        PieEntry largest = null;
        for (PieEntry entry : mData) {
            total += entry.value;
            // Strict greater-than keeps the first of several equal largest entries.
            if (largest == null || entry.value > largest.value) {
                largest = entry;
            }
        }
        // A total of 0 or less, such as an empty list, draws nothing. It also ensures largest is
        // not null when the centre text is drawn.
        if (total <= 0) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // A 400x300 view with 20 px of space gives 150 - 20 = 130.
        float radius = Math.min(cx, cy) - mSpace;
        if (radius <= 0) {
            return;
        }
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = mStartDegree;
        for (PieEntry entry : mData) {
            // With values 30 and 10 (total 40) and progress 1, the sweeps are 270 and 90 degrees,
            // starting from 3 o'clock and going clockwise.
            float sweep = entry.value / total * 360f * mProgress;
            mPaint.setColor(entry.color);
            canvas.drawArc(mRect, angle, sweep, true, mPaint);
            // Only wedges wider than 15 degrees get a label.
            if (sweep > 15) {
                double middle = Math.toRadians(angle + sweep / 2);
                // The label sits midway between the translucent disc's edge and the outer edge;
                // with radius 130 and 0.6, that is 0.8 × 130 = 104.
                float r = radius * (1 + mAlphaRadiusPercent) / 2;
                // Each share is rounded on its own, so the percentages need not add up to 100.
                String text = mDisplayPercent ? Math.round(entry.value / total * 100) + "%" : entry.label;
                canvas.drawText(text, cx + (float) (r * Math.cos(middle)), cy + (float) (r * Math.sin(middle)), mTextPaint);
            }
            angle += sweep;
        }
        // The translucent disc lightens the inner band. The hole is drawn after it and is smaller,
        // so it stays opaque white.
        mPaint.setColor(0x80FFFFFF);
        canvas.drawCircle(cx, cy, radius * mAlphaRadiusPercent, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent, mPaint);
        if (mShowCenterText) {
            // The text paint is shared with the wedge labels, so its colour is saved and restored.
            int blockTextColor = mTextPaint.getColor();
            mTextPaint.setColor(largest.color);
            // cy is used as the baseline, so the text sits slightly above the centre.
            canvas.drawText(largest.label + " " + Math.round(largest.value / total * 100) + "%", cx, cy, mTextPaint);
            mTextPaint.setColor(blockTextColor);
        }
    }
}
