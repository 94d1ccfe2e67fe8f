/*
 * Draws a ring whose red arc shows what is left of a count, with the heart-rate number and "bpm"
 * in its centre. startCountStep sets the total and fills the ring. Each setCurrentStep clamps the
 * step into 0..total, stores the heart rate and asks for a redraw. onDraw scales stroke, radius
 * and text from the shorter side of the view.
 */
package com.fenvibex.shanrensport.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A countdown ring: the part left of the total as a red arc, the heart rate in the middle.
 */
public class HeartSportProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mTotal = 60;
    private int mStep = 60;
    private int mHeart;

    public HeartSportProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.BLACK);
    }

    /**
     * Starts over with a full ring of total steps.
     */
    public void startCountStep(int total, int heart) {
        // A total below 1 becomes 1, so the sweep in onDraw never divides by zero; the step passed
        // on is then clamped against this value.
        mTotal = Math.max(1, total);
        setCurrentStep(total, heart);
    }

    public void setCurrentStep(int step, int heart) {
        mStep = Math.max(0, Math.min(mTotal, step));
        mHeart = heart;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every size follows the shorter side: a 280 px square gives a 20 px stroke, a 120 px
        // radius and 56 px digits.
        float size = Math.min(getWidth(), getHeight()), stroke = size / 14;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2 - stroke;
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0xFFEEEEEE);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(Color.RED);
        // Starts at the top (-90 degrees) and sweeps clockwise in proportion, so 30 of 60 steps
        // draw 180 degrees; the float 360f keeps the division from truncating.
        canvas.drawArc(mRect, -90, 360f * mStep / mTotal, false, mPaint);
        mTextPaint.setTextSize(size / 5);
        canvas.drawText(String.valueOf(mHeart), cx, cy + size / 15, mTextPaint);
        mTextPaint.setTextSize(size / 14);
        canvas.drawText("bpm", cx, cy + size / 5, mTextPaint);
    }
}
