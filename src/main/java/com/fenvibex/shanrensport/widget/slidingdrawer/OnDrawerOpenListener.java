package com.fenvibex.shanrensport.widget.slidingdrawer;

/**
 * Told when an {@link UpSlidingDrawer} has opened.
 */
public interface OnDrawerOpenListener {
    void onDrawerOpened();
}
