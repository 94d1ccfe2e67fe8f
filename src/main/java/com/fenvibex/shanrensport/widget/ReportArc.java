package com.fenvibex.shanrensport.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

/**
 * An open ring gauge: the share in percent as a coloured arc, the share and its label in the
 * middle. Type 1 (climbing), 2 (flat) and 3 (descending) choose the colour.
 */
public class ReportArc extends View {

    private static final int[] COLORS = {0xFFFF9800, 0xFF4CAF50, 0xFF2196F3};
    private static final float START = 135f, SWEEP = 270f;

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mPercent;
    private int mColor = COLORS[0];
    private String mUnit = "%";
    private String mLabel = "";

    public ReportArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.DKGRAY);
    }

    public void setData(float percent, int type, String unit, String label) {
        mPercent = Math.max(0, Math.min(100, percent));
        mColor = COLORS[Math.max(1, Math.min(3, type)) - 1];
        mUnit = unit;
        mLabel = label;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        mArcPaint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2 - stroke;
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        mArcPaint.setColor(0xFFEEEEEE);
        canvas.drawArc(mRect, START, SWEEP, false, mArcPaint);
        mArcPaint.setColor(mColor);
        canvas.drawArc(mRect, START, SWEEP * mPercent / 100f, false, mArcPaint);
        mTextPaint.setTextSize(size / 6);
        canvas.drawText(new DecimalFormat("0.#").format(mPercent) + mUnit, cx, cy, mTextPaint);
        mTextPaint.setTextSize(size / 9);
        canvas.drawText(mLabel, cx, cy + size / 5, mTextPaint);
    }
}
