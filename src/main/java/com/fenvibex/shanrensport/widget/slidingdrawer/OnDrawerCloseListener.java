package com.fenvibex.shanrensport.widget.slidingdrawer;

/**
 * Told when an {@link UpSlidingDrawer} has closed.
 */
public interface OnDrawerCloseListener {
    void onDrawerClosed();
}
