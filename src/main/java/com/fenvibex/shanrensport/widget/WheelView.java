package com.fenvibex.shanrensport.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts: the middle row is the selected one, {@code offset} rows show above and
 * below it. Dragging scrolls the wheel; when the finger is lifted it settles on the nearest row and
 * reports it to the {@link OnWheelViewListener}.
 */
public class WheelView extends View {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;
    private List<String> mItems = new ArrayList<>();
    private int mOffset = 1;
    private int mSelected;
    private float mScrollY;
    private float mLastY;
    private OnWheelViewListener mListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = 40 * density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(18 * density);
    }

    public void setOffset(int offset) {
        mOffset = offset;
        requestLayout();
    }

    public void setItems(List<String> items) {
        mItems = new ArrayList<>(items);
        setSeletion(0);
    }

    public void setSeletion(int index) {
        mSelected = Math.max(0, Math.min(mItems.size() - 1, index));
        mScrollY = mSelected * mItemHeight;
        invalidate();
    }

    public String getSeletedItem() {
        return mItems.isEmpty() ? "" : mItems.get(mSelected);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (mItemHeight * (mOffset * 2 + 1)), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, center - mItemHeight / 2, getWidth(), center - mItemHeight / 2, mPaint);
        canvas.drawLine(0, center + mItemHeight / 2, getWidth(), center + mItemHeight / 2, mPaint);
        float textOffset = -(mPaint.ascent() + mPaint.descent()) / 2;
        for (int i = 0; i < mItems.size(); i++) {
            float y = center + i * mItemHeight - mScrollY;
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            boolean middle = Math.abs(y - center) < mItemHeight / 2;
            mPaint.setColor(middle ? Color.BLACK : Color.GRAY);
            canvas.drawText(mItems.get(i), getWidth() / 2f, y + textOffset, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mScrollY = Math.max(0, Math.min((mItems.size() - 1) * mItemHeight, mScrollY + mLastY - event.getY()));
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setSeletion(Math.round(mScrollY / mItemHeight));
                if (mListener != null) {
                    mListener.onSelected(mSelected, mItems.get(mSelected));
                }
                break;
        }
        return true;
    }
}
