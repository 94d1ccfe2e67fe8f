/*
 * Stand-in for the TitleBar library's click listener (com.hjq.bar), which the registry does not
 * serve. It carries both forms the app overrides: the newer one that receives the TitleBar and the
 * older one that receives the clicked view. TitleBar calls the TitleBar form, which by default
 * passes the clicked view on to the View form.
 */
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    default void onLeftClick(TitleBar titleBar) {
        onLeftClick((View) titleBar.getLeftView());
    }

    default void onTitleClick(TitleBar titleBar) {
        onTitleClick((View) titleBar.getTitleView());
    }

    default void onRightClick(TitleBar titleBar) {
        onRightClick((View) titleBar.getRightView());
    }

    default void onLeftClick(View view) {}

    default void onTitleClick(View view) {}

    default void onRightClick(View view) {}
}
