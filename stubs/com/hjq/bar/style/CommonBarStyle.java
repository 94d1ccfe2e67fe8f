/*
 * Stand-in for the TitleBar library's CommonBarStyle (com.hjq.bar.style), which the registry does
 * not serve: the base the app extends for its default title bar style.
 */
package com.hjq.bar.style;

import com.hjq.bar.ITitleBarStyle;

public abstract class CommonBarStyle implements ITitleBarStyle {
}
