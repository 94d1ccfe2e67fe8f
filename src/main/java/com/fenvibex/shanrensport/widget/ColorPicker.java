package com.fenvibex.shanrensport.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round colour wheel: the angle picks the hue, the distance from the middle the saturation. The
 * colour under the finger is reported when the finger is lifted.
 */
public class ColorPicker extends View {

    public interface OnColorSelectListener {
        void onColorSelect(int color);
    }

    private static final int[] HUES = {Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorSelectListener mListener;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        mListener = listener;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        mPaint.setShader(new SweepGradient(cx, cy, HUES, null));
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setShader(new RadialGradient(cx, cy, r, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, r, mPaint);
    }

    /**
     * The colour at a point of the wheel.
     */
    private int colorAt(float x, float y) {
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
        // the sweep runs clockwise from 3 o'clock through the hues in reverse order
        float hue = (float) ((360 - Math.toDegrees(Math.atan2(dy, dx))) % 360);
        float saturation = (float) Math.min(1, Math.hypot(dx, dy) / radius());
        return Color.HSVToColor(new float[]{hue, saturation, 1f});
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mListener != null) {
            mListener.onColorSelect(colorAt(event.getX(), event.getY()));
        }
        return true;
    }
}
