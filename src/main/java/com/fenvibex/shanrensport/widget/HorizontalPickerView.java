package com.fenvibex.shanrensport.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The age/height/weight picker of the profile-set screen: a row of numbers with the picked one in
 * the middle, as {@link HorizontalselectedView}.
 */
public class HorizontalPickerView extends HorizontalselectedView {

    public HorizontalPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
