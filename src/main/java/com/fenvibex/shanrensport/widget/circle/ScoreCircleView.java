package com.fenvibex.shanrensport.widget.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 24-hour dial (midnight at the top, clockwise): the monitored span as a red arc from the start
 * time, the heart rate measured at each 3-hour mark next to it, and the start time and the
 * duration in the middle.
 */
public class ScoreCircleView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mSweep;
    private int mStartMinute;
    private String mStartText = "";
    private String mDurationText = "";
    private int[] mHeartRates = new int[0];

    public ScoreCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param sweep       the arc in degrees (one degree is 4 minutes)
     * @param startMinute the start, in minutes after midnight
     * @param heartRates  the rates at 0, 3, 6 ... 21 o'clock; 0 shows nothing
     */
    public void setValue(int sweep, int startMinute, String startText, String durationText, int[] heartRates) {
        mStartMinute = startMinute;
        mStartText = startText;
        mHeartRates = heartRates;
        setTime(sweep, durationText);
    }

    public void setTime(int sweep, String durationText) {
        mSweep = Math.min(360, sweep);
        mDurationText = durationText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()), stroke = size / 16;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2 - stroke * 2;
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0xFFEEEEEE);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(Color.RED);
        canvas.drawArc(mRect, mStartMinute / 4f - 90, mSweep, false, mPaint);

        mTextPaint.setTextSize(size / 16);
        mTextPaint.setColor(Color.GRAY);
        float inner = r - stroke * 2;
        for (int i = 0; i < mHeartRates.length && i < 8; i++) {
            if (mHeartRates[i] > 0) {
                double angle = Math.toRadians(i * 45 - 90);
                canvas.drawText(String.valueOf(mHeartRates[i]), cx + (float) (inner * Math.cos(angle)),
                        cy + (float) (inner * Math.sin(angle)) + mTextPaint.getTextSize() / 3, mTextPaint);
            }
        }
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(size / 12);
        canvas.drawText(mStartText, cx, cy - size / 24, mTextPaint);
        canvas.drawText(mDurationText, cx, cy + size / 12, mTextPaint);
    }
}
