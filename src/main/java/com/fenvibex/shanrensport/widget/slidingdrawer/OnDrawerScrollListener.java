package com.fenvibex.shanrensport.widget.slidingdrawer;

/**
 * Told when the handle of an {@link UpSlidingDrawer} starts and stops being dragged.
 */
public interface OnDrawerScrollListener {
    void onScrollStarted();

    void onScrollEnded();
}
