/*
 * Keeps the drawer's state as a vertical translation: 0 when open, and the content child's height
 * when closed. Layout passes reapply that translation unless a drag is under way. A down event on
 * the handle is intercepted so that this view receives the whole gesture, and moves past the touch
 * slop drag the drawer between those two bounds. A release or a tap goes through settle, which
 * fires the open or close listener only when the state really changes, while the scroll listener
 * brackets each drag.
 */
package com.fenvibex.shanrensport.widget.slidingdrawer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A drawer that slides up from the bottom of its parent. Its first child is the handle, its second
 * the content below it; closed, the drawer is moved down so that only the handle shows. A tap on the
 * handle opens or closes it; dragging the handle moves it and on release it settles open when more
 * than half way up.
 */
public class UpSlidingDrawer extends LinearLayout {

    private final int mTouchSlop;
    private OnDrawerOpenListener mOpenListener;
    private OnDrawerCloseListener mCloseListener;
    private OnDrawerScrollListener mScrollListener;
    private boolean mOpened;
    private boolean mDragging;
    private float mDownY;
    private float mDownTranslation;

    public UpSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
        mOpenListener = listener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
        mCloseListener = listener;
    }

    public void setOnDrawerScrollListener(OnDrawerScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * This is how far the drawer moves down to hide the content; it is 0 without a second child,
     * so the drawer then stays in place.
     */
    private float closedOffset() {
        return getChildCount() > 1 ? getChildAt(1).getHeight() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // During a drag the finger owns the translation; otherwise a relayout, for instance after
        // the content height changes, puts the drawer at the new closed position.
        if (!mDragging) {
            setTranslationY(mOpened ? 0 : closedOffset());
        }
    }

    private void settle(boolean open) {
        setTranslationY(open ? 0 : closedOffset());
        // The translation is set first so that a drag released near its starting state still snaps
        // back; the listeners fire only on a real change.
        if (open == mOpened) {
            return;
        }
        mOpened = open;
        if (open && mOpenListener != null) {
            mOpenListener.onDrawerOpened();
        } else if (!open && mCloseListener != null) {
            mCloseListener.onDrawerClosed();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View handle = getChildAt(0);
        // Only a down on the handle is taken from the children, so views inside the content keep
        // their touches; once it is taken, the rest of the gesture comes to onTouchEvent.
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN && handle != null && ev.getY() < handle.getBottom();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves with its
                // translation; a view-relative Y would shift under the finger and skew dy.
                mDownY = event.getRawY();
                mDownTranslation = getTranslationY();
                return getChildCount() > 0 && event.getY() < getChildAt(0).getBottom();
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - mDownY;
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                    if (mScrollListener != null) {
                        mScrollListener.onScrollStarted();
                    }
                }
                if (mDragging) {
                    // Clamped to 0..closedOffset: with 400 px of content, starting closed at 400
                    // and dragging up 150 px gives 250.
                    setTranslationY(Math.max(0, Math.min(closedOffset(), mDownTranslation + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mScrollListener != null) {
                        mScrollListener.onScrollEnded();
                    }
                    // Opens when released above the midpoint: with 400 px of content, a
                    // translation of 150 is below 200, so it opens.
                    settle(getTranslationY() < closedOffset() / 2);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    settle(!mOpened);
                }
                return true;
        }
        return false;
    }
}
