/*
 * Builds a horizontal row of three text views in code: a minus, the count and a plus. Clicks on
 * minus and plus go through onClick, which changes mCount through setTextViewCount. This keeps the
 * stored number and the shown text equal.
 */
package com.fenvibex.shanrensport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A number with a minus button on its left and a plus button on its right that step it by one.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    private final TextView mMinusView;
    private final TextView mCountView;
    private final TextView mPlusView;
    /**
     * Starts at 0 to match the "0" shown at construction.
     */
    private int mCount;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mMinusView = addText("-");
        mCountView = addText("0");
        mPlusView = addText("+");
        mMinusView.setOnClickListener(this);
        mPlusView.setOnClickListener(this);
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Converts 8 dp of side padding to pixels using the screen density.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        addView(view);
        return view;
    }

    public void setTextViewCount(int count) {
        mCount = count;
        mCountView.setText(String.valueOf(count));
    }

    /**
     * Shows or hides the two buttons (a {@link View} visibility).
     */
    public void setBtnVisibility(int visibility) {
        mMinusView.setVisibility(visibility);
        mPlusView.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        // Minus does nothing at 0, so clicks never take the count below zero. setTextViewCount
        // itself accepts any value, including negatives.
        if (v == mMinusView && mCount > 0) {
            setTextViewCount(mCount - 1);
        } else if (v == mPlusView) {
            setTextViewCount(mCount + 1);
        }
    }
}
