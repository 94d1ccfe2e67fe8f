/*
 * Paints a hue gradient across the width, then a white-to-transparent fade from top to bottom over
 * it. When the finger is lifted, the touch point is turned into an HSV colour for the listener.
 * The colour is worked out from the position alone and is never read back from the drawn pixels.
 */
package com.fenvibex.shanrensport.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A rectangular colour field: left to right picks the hue, top to bottom fades from white to the
 * full colour. The colour under the finger is reported when the finger is lifted.
 */
public class ColorPickerRectangle extends View {

    public interface OnColorSelectListener {
        void onColorSelect(int color);
    }

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint mPaint = new Paint();
    private OnColorSelectListener mListener;

    public ColorPickerRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        // This second pass is opaque white at the top and transparent at the bottom, so the top
        // row looks white and the bottom row shows the full hue.
        mPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The size check keeps the divisions below from running before layout, while width or
        // height is still 0.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mListener != null && getWidth() > 0 && getHeight() > 0) {
            // The position is clamped to 0..1, so a finger lifted outside the view still gives an
            // edge colour. Multiplying by 359 keeps the right edge just below 360. For example, x
            // = 150 in a width of 300 gives 0.5, so the hue is 179.5.
            float hue = Math.max(0, Math.min(1, event.getX() / getWidth())) * 359f;
            float saturation = Math.max(0, Math.min(1, event.getY() / getHeight()));
            mListener.onColorSelect(Color.HSVToColor(new float[]{hue, saturation, 1f}));
        }
        // True is returned for every event, so the view keeps the gesture and receives the
        // ACTION_UP.
        return true;
    }
}
