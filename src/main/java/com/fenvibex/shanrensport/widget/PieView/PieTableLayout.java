package com.fenvibex.shanrensport.widget.PieView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One legend row under the zone ring: a colour square, the zone name, its share and its time.
 */
public class PieTableLayout extends LinearLayout {

    private final View mColorView;
    private final TextView mNameView;
    private final TextView mPercentView;
    private final TextView mTimeView;

    public PieTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        mColorView = new View(context);
        LayoutParams colorParams = new LayoutParams(size, size);
        colorParams.rightMargin = size;
        addView(mColorView, colorParams);
        mNameView = addText(2);
        mPercentView = addText(1);
        mTimeView = addText(1);
    }

    private TextView addText(float weight) {
        TextView view = new TextView(getContext());
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setAllData(int color, String name, String percent, String time) {
        mColorView.setBackgroundColor(color);
        mNameView.setText(name);
        mPercentView.setText(percent);
        mTimeView.setText(time);
    }
}
