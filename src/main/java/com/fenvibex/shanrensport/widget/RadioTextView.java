package com.fenvibex.shanrensport.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view on a coloured bar with round ends (the zone bars and pace bars).
 */
public class RadioTextView extends AppCompatTextView {

    public RadioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadiusColor(int color) {
        GradientDrawable bar = new GradientDrawable();
        bar.setColor(color);
        bar.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(bar);
    }
}
