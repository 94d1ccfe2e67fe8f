/*
 * Builds a toolbar in code as one horizontal row: a back-arrow image, a title read from the XML
 * attribute, and a right-hand text. Click listeners and the right text are supplied later through
 * the setters. The title view is not kept in a field, so its text comes only from XML.
 */
package com.fenvibex.shanrensport.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;

/**
 * The heart-sport screens' toolbar: a back arrow, the title (XML attribute {@code title}) and a
 * right text (the connection state).
 */
public class HeartSportToolbar extends LinearLayout {

    private final ImageView mLeftView;
    private final TextView mRightView;

    public HeartSportToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12dp converted to pixels; at density 3 this is 36 px of padding on every side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        mLeftView = new ImageView(context);
        mLeftView.setImageResource(R.drawable.abc_ic_ab_back_material);
        mLeftView.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        // The TypedArray is recycled as soon as the title is read. If the attribute is missing,
        // getString returns null and the title stays empty.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HeartSportToolbar);
        titleView.setText(array.getString(R.styleable.HeartSportToolbar_title));
        array.recycle();
        mRightView = new TextView(context);
        mRightView.setPadding(pad, pad, pad, pad);

        addView(mLeftView);
        // Width 0 with weight 1 lets the title take all the space the arrow and the right text
        // leave free.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRightView);
    }

    public void setLeftTitleClickListener(View.OnClickListener listener) {
        mLeftView.setOnClickListener(listener);
    }

    public void setRightTitleClickListener(View.OnClickListener listener) {
        mRightView.setOnClickListener(listener);
    }

    /**
     * The right view starts with no text and takes only its padding until this is called.
     */
    public void setRightTitleText(String text) {
        mRightView.setText(text);
    }
}
