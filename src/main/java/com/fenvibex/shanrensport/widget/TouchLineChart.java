package com.fenvibex.shanrensport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Line chart that turns a horizontal swipe into a page step: a swipe to the right calls
 * onRightClick (the earlier page comes in from the left), a swipe to the left calls onLeftClick.
 * Touches still reach the chart, so tapping a value highlights it.
 */
public class TouchLineChart extends LineChart {

    public interface MyLayoutCallBack {
        void onLeftClick();

        void onRightClick();
    }

    private MyLayoutCallBack mCallBack;
    private float mDownX, mDownY;
    private final int mSwipeSlop;

    public TouchLineChart(Context context) {
        this(context, null);
    }

    public TouchLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipeSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public void setCallBack(MyLayoutCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // keep the swipe from a paging or scrolling parent
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                if (mCallBack != null && Math.abs(dx) > mSwipeSlop && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
                    if (dx > 0) {
                        mCallBack.onRightClick();
                    } else {
                        mCallBack.onLeftClick();
                    }
                }
                break;
            default:
                break;
        }
        super.onTouchEvent(event);
        return true;
    }
}
