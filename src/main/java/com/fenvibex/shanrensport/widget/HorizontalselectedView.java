/*
 * Draws the texts side by side mItemWidth apart, shifted by mScrollX, so the item at mSelected
 * sits in the middle. A down event records the finger, a move scrolls within bounds, and an up
 * snaps to the nearest item. select() keeps mSelected and mScrollX in step. The listener fires
 * only when an up event changes the index.
 */
package com.fenvibex.shanrensport.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of texts with the selected one in the middle. Dragging scrolls the row and a
 * tap picks the text under the finger; when the selection changes by hand the
 * {@link OnDataInterface} is told ({@link #setData} tells nobody).
 */
public class HorizontalselectedView extends View {

    public interface OnDataInterface {
        void onSelectedChanged();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A fixed 56dp slot per item; it maps scroll distance to an index.
     */
    private final float mItemWidth;
    private final int mTouchSlop;
    private List<String> mData = new ArrayList<>();
    private int mSelected = -1;
    private float mScrollX;
    private float mDownX;
    private float mLastX;
    private boolean mDragged;
    private OnDataInterface mOnDataInterface;

    public HorizontalselectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemWidth = 56 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * density);
    }

    public void setOnDataInterface(OnDataInterface onDataInterface) {
        mOnDataInterface = onDataInterface;
    }

    /**
     * Shows the texts with the one at index selected (-1 for none).
     */
    public void setData(List<String> data, int index) {
        // The list is copied, so later changes to the caller's list do not reach the view.
        mData = new ArrayList<>(data);
        select(index);
    }

    public String getSelectedString() {
        return mSelected >= 0 && mSelected < mData.size() ? mData.get(mSelected) : "";
    }

    private void select(int index) {
        // Empty data gives -1; otherwise the index is clamped into range. With 5 items, 9 becomes
        // 4.
        mSelected = mData.isEmpty() ? -1 : Math.max(0, Math.min(mData.size() - 1, index));
        // Item i is centred when mScrollX equals i times the item width.
        mScrollX = Math.max(0, mSelected) * mItemWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        // Ascent is negative, so this baseline centres the text vertically.
        float baseline = getHeight() / 2f - (mPaint.ascent() + mPaint.descent()) / 2;
        for (int i = 0; i < mData.size(); i++) {
            float x = center + i * mItemWidth - mScrollX;
            mPaint.setColor(i == mSelected ? Color.BLACK : Color.GRAY);
            canvas.drawText(mData.get(i), x, baseline, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data the touch is refused and passes to other views.
        if (mData.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as scroll views from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                mDownX = mLastX = event.getX();
                mDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger has moved past the touch slop, the gesture counts as a drag
                // until the next down.
                mDragged |= Math.abs(event.getX() - mDownX) > mTouchSlop;
                // Moving the finger left increases the scroll, which is clamped to 0..(size-1)
                // times the item width.
                mScrollX = Math.max(0, Math.min((mData.size() - 1) * mItemWidth, mScrollX + mLastX - event.getX()));
                mLastX = event.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // For a tap, the offset from the centre is added to the scroll. With a width of
                // 168 px, a scroll of 336 and a tap 200 px right of centre, 536/168 = 3.19, which
                // rounds to 3.
                float position = mDragged ? mScrollX : mScrollX + event.getX() - getWidth() / 2f;
                int old = mSelected;
                select(Math.round(position / mItemWidth));
                if (mSelected != old && mOnDataInterface != null) {
                    mOnDataInterface.onSelectedChanged();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel snaps back to the current selection without telling the listener.
                select(mSelected);
                break;
        }
        return true;
    }
}
