/*
 * Builds a settings row in code: a left text with an optional icon, a right text that takes the
 * remaining width, an 8 dp red dot and a switch, the last two hidden at first. The constructor
 * adds the views and then applies the four XML attributes through the same chainable setters that
 * callers use later. Sizes are converted from dp using the screen density.
 */
package com.fenvibex.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvibex.shanrensport.R;
import com.fenvibex.widget.view.SwitchButton;

/**
 * A settings row: left icon and text, then the right text and icon, a red dot and an optional
 * {@link SwitchButton}. XML attributes: bar_leftText, bar_rightText, bar_leftIcon, bar_rightIcon.
 */
public class SettingBar extends LinearLayout {

    private final TextView mLeftView;
    private final TextView mRightView;
    private final View mDotView;
    private final SwitchButton mSwitchButton;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int gap = dp(10);
        setMinimumHeight(dp(50));
        // The 15 dp side padding applies only when neither side has padding from XML.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(15), 0, dp(15), 0);
        }

        mLeftView = new TextView(context);
        mLeftView.setTextColor(Color.BLACK);
        mLeftView.setCompoundDrawablePadding(gap);
        mRightView = new TextView(context);
        mRightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mRightView.setCompoundDrawablePadding(gap);
        mRightView.setSingleLine(true);

        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        mDotView = new View(context);
        mDotView.setBackground(dot);
        mDotView.setVisibility(GONE);
        mSwitchButton = new SwitchButton(context);
        mSwitchButton.setVisibility(GONE);

        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the right text fill what the left text leaves, which
        // pushes the dot and the switch to the end.
        LayoutParams rightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        rightParams.leftMargin = gap;
        addView(mRightView, rightParams);
        LayoutParams dotParams = new LayoutParams(dp(8), dp(8));
        dotParams.leftMargin = gap;
        addView(mDotView, dotParams);
        addView(mSwitchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        // Attributes are read after the views exist because the setters write into them; a missing
        // text gives null, shown as empty, and a missing drawable leaves that icon off.
        setLeftText(array.getString(R.styleable.SettingBar_bar_leftText));
        setRightText(array.getString(R.styleable.SettingBar_bar_rightText));
        setLeftIcon(array.getDrawable(R.styleable.SettingBar_bar_leftIcon));
        setRightIcon(array.getDrawable(R.styleable.SettingBar_bar_rightIcon));
        // recycle hands the TypedArray back for reuse, so it must not be read after this.
        array.recycle();
    }

    public SettingBar setLeftText(int id) {
        return setLeftText(getResources().getString(id));
    }

    public SettingBar setLeftText(CharSequence text) {
        mLeftView.setText(text);
        return this;
    }

    public SettingBar setRightText(int id) {
        return setRightText(getResources().getString(id));
    }

    public SettingBar setRightText(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public CharSequence getRightText() {
        return mRightView.getText();
    }

    public SettingBar setLeftIcon(int id) {
        // The drawable is drawn at its intrinsic size, to the left of the text.
        return setLeftIcon(ContextCompat.getDrawable(getContext(), id));
    }

    public SettingBar setLeftIcon(Drawable drawable) {
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public SettingBar setRightIcon(int id) {
        return setRightIcon(ContextCompat.getDrawable(getContext(), id));
    }

    public SettingBar setRightIcon(Drawable drawable) {
        mRightView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }

    /**
     * Takes View visibility constants such as VISIBLE or GONE.
     */
    public void setDotViewVisibility(int visibility) {
        mDotView.setVisibility(visibility);
    }

    public void setShowSwitchButton(boolean show) {
        mSwitchButton.setVisibility(show ? VISIBLE : GONE);
    }

    public SwitchButton getSwitchButton() {
        return mSwitchButton;
    }

    private int dp(int value) {
        // The product is truncated: at density 2.75, 10 dp gives 27 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
