/*
 * Lays out a row's main child at full width, with its menu children in a line to the right outside
 * the measured bounds, and opens the menu by scrolling the row's content horizontally. The nested
 * touch listener, added to a RecyclerView, finds the row under a down event and claims horizontal
 * drags past the touch slop. It then scrolls that row with the finger and on release snaps it
 * fully open or closed. It remembers the one open row and closes it when a new gesture starts
 * anywhere else.
 */
package com.fenvibex.shanrensport.widget.swipeitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose first child fills the row and whose other children (the menu buttons) sit in a
 * line beyond its right edge. Sliding the row left by the menu width opens the menu. The row is
 * driven by an {@link OnSwipeItemTouchListener} added to the RecyclerView.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View main = getChildAt(0);
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        int height = main.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // A menu's width comes from its own layout params against an unspecified parent, so a
            // fixed width is kept and wrap_content measures the content; its height is forced to
            // the main child's.
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // Only the main child's size counts, so the menus lie beyond the right edge and appear
        // only when scrolled into view.
        setMeasuredDimension(main.getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /**
     * Sums the laid-out widths, so it is 0 before the first layout; two 80 px buttons give 160.
     */
    public int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getWidth();
        }
        return width;
    }

    public boolean isOpen() {
        // Any scroll counts, so a row left partly open also reads as open.
        return getScrollX() > 0;
    }

    public void open() {
        scrollTo(getMenuWidth(), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    /**
     * Slides the rows of a RecyclerView: a horizontal drag moves the row under the finger, on
     * release it snaps open when more than half open; touching anywhere else closes the open row.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int mTouchSlop;
        private SwipeItemLayout mTouched;
        private SwipeItemLayout mOpen;
        private float mDownX;
        private float mDownY;
        private float mLastX;
        private boolean mDragging;

        public OnSwipeItemTouchListener(Context context) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = mLastX = e.getX();
                    mDownY = e.getY();
                    mDragging = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    mTouched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // A touch outside the open row only closes it and claims the gesture, so that
                    // tap reaches nothing else; a touch on the open row falls through and its
                    // buttons stay clickable.
                    if (mOpen != null && mOpen != mTouched) {
                        mOpen.close();
                        mOpen = null;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - mDownX;
                    // A drag starts only on a row, only past the slop, and only when the move is
                    // more horizontal than vertical, so vertical list scrolling is left alone.
                    if (mTouched != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(e.getY() - mDownY)) {
                        mDragging = true;
                        // Movement is measured from here, so the slop already travelled does not
                        // make the row jump.
                        mLastX = e.getX();
                        if (rv.getParent() != null) {
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        return true;
                    }
                    break;
            }
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // This also ignores the rest of a gesture that was claimed only to close an open row.
            if (!mDragging) {
                return;
            }
            int menuWidth = mTouched.getMenuWidth();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left raises scrollX: at scroll 0, last x 300 and new x
                    // 260, the row scrolls to 40, clamped to 0..menu width.
                    int x = (int) Math.max(0, Math.min(menuWidth, mTouched.getScrollX() + mLastX - e.getX()));
                    mTouched.scrollTo(x, 0);
                    mLastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Snaps open past half the menu: with a 160 px menu, 81 opens and 80 closes.
                    if (mTouched.getScrollX() > menuWidth / 2) {
                        mTouched.open();
                        mOpen = mTouched;
                    } else {
                        mTouched.close();
                        mOpen = null;
                    }
                    mDragging = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
