/*
 * Lets an implementer turn swiping off; it is on unless overridden.
 */
package com.fenvibex.shanrensport.action;

public interface SwipeAction {
    default boolean isSwipeEnable() {
        return true;
    }
}
