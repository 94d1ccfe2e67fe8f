package com.fenvibex.shanrensport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * Holds a map view inside a {@link ScrollView}: while the map is touched the scroll view does not
 * scroll, so the map can be dragged.
 */
public class MapContainerScrollView extends RelativeLayout {

    private ScrollView mScrollView;

    public MapContainerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(ScrollView scrollView) {
        mScrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mScrollView != null) {
            int action = ev.getActionMasked();
            mScrollView.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return false;
    }
}
