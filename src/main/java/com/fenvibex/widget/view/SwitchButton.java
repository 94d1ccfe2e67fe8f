/*
 * Draws an on/off switch straight from mChecked: onDraw paints a track coloured by state and a
 * white thumb at the left or right end. A click goes performClick, then toggle, then
 * setChecked(checked) with notification, which stores the state, schedules a redraw and calls any
 * listener. Size defaults to 50 by 30 dp unless the parent's measure spec fixes it.
 */
package com.fenvibex.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A click toggles it and tells the
 * {@link OnCheckedChangeListener}; {@link #setChecked(boolean, boolean)} with false sets the state
 * without telling the listener.
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean isChecked);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the spec is EXACTLY or AT_MOST smaller; at density
        // 2 the wish is 100 by 60 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2;
        mPaint.setColor(mChecked ? 0xFF4CD964 : 0xFFDDDDDD);
        canvas.drawRoundRect(0, 0, w, h, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        // The thumb's radius is two pixels less than half the height, leaving a margin inside the
        // track; for a 100 by 60 px view its centre is at x 30 when off and 70 when on, with
        // radius 28.
        canvas.drawCircle(mChecked ? w - r : r, r, r - 2, mPaint);
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means any OnClickListener already sees the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Checkable's setter always notifies; use the two-argument form to change state silently.
        setChecked(checked, true);
    }

    /**
     * @param notify whether the listener hears of the change
     */
    public void setChecked(boolean checked, boolean notify) {
        // Setting the current state again returns here, so it neither redraws nor calls the
        // listener.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (notify && mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }
}
