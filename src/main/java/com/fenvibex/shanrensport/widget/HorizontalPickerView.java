package com.fenvibex.shanrensport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The age/height/weight picker placeholder of the profile-update layout, which no screen opens.
 */
public class HorizontalPickerView extends View {

    public HorizontalPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
