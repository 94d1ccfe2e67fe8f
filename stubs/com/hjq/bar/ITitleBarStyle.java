/*
 * Stand-in for the TitleBar library's style interface (com.hjq.bar), which the registry does not
 * serve: the drawables and colours a TitleBar takes from its default style. A null answer keeps the
 * view's own default.
 */
package com.hjq.bar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public interface ITitleBarStyle {

    Drawable getTitleBarBackground(Context context);

    Drawable getBackButtonDrawable(Context context);

    Drawable getLeftTitleBackground(Context context);

    Drawable getRightTitleBackground(Context context);

    Drawable getLineDrawable(Context context);

    ColorStateList getLeftTitleColor(Context context);

    ColorStateList getTitleColor(Context context);

    ColorStateList getRightTitleColor(Context context);
}
