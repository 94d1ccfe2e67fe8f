package com.fenvibex.shanrensport.widget.ecg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A scrolling ECG trace on a grid. Each {@link #addPointData} adds four samples at the right end;
 * the view keeps the last {@link #WINDOW} samples and scales them to its height.
 */
public class EcgView2019 extends View {

    static final int WINDOW = 1000;

    private final int[] mPoints = new int[WINDOW];
    private int mCount;
    private int mNext;
    private final Paint mGridPaint = new Paint();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public EcgView2019(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGridPaint.setColor(0xFFFFE0E0);
        mLinePaint.setColor(Color.RED);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void addPointData(int point1, int point2, int point3, int point4) {
        for (int point : new int[]{point1, point2, point3, point4}) {
            mPoints[mNext] = point;
            mNext = (mNext + 1) % WINDOW;
            mCount = Math.min(WINDOW, mCount + 1);
        }
        postInvalidate();
    }

    public void clealData() {
        mCount = 0;
        mNext = 0;
        postInvalidate();
    }

    /**
     * The samples on screen, oldest first.
     */
    int[] window() {
        int[] points = new int[mCount];
        for (int i = 0; i < mCount; i++) {
            points[i] = mPoints[(mNext - mCount + i + WINDOW) % WINDOW];
        }
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = 10 * getResources().getDisplayMetrics().density;
        for (float x = 0; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), mGridPaint);
        }
        for (float y = 0; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, mGridPaint);
        }
        int[] points = window();
        if (points.length < 2) {
            return;
        }
        long min = Long.MAX_VALUE, max = Long.MIN_VALUE;
        for (int point : points) {
            min = Math.min(min, point);
            max = Math.max(max, point);
        }
        float range = Math.max(1, max - min), height = getHeight() * 0.9f, top = getHeight() * 0.05f;
        float dx = getWidth() / (float) (WINDOW - 1);
        mPath.reset();
        for (int i = 0; i < points.length; i++) {
            float x = (WINDOW - points.length + i) * dx;
            float y = top + height - (points[i] - min) / range * height;
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        canvas.drawPath(mPath, mLinePaint);
    }
}
