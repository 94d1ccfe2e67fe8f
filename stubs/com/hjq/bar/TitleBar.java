/*
 * Stand-in for TitleBar (com.hjq.bar), which the registry does not serve: a bar with a left (back)
 * view, a centred title and a right view. It takes its background, back drawable, bottom line and
 * colours from the default style, and its texts and icons from the layout's attributes
 * (R.styleable.TitleBar: title, leftTitle, rightTitle, leftIcon, rightIcon). Clicks on the three
 * views go to the OnTitleBarListener.
 */
package com.hjq.bar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvibex.shanrensport.R;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private static ITitleBarStyle sDefaultStyle;

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public static void setDefaultStyle(ITitleBarStyle style) {
        sDefaultStyle = style;
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(50));
        mLeftView = addTextView(Gravity.START);
        mTitleView = addTextView(Gravity.CENTER_HORIZONTAL);
        mRightView = addTextView(Gravity.END);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);

        Drawable back = null;
        ITitleBarStyle style = sDefaultStyle;
        if (style != null) {
            back = style.getBackButtonDrawable(context);
            if (getBackground() == null) {
                setBackground(style.getTitleBarBackground(context));
            }
            mLeftView.setBackground(style.getLeftTitleBackground(context));
            mRightView.setBackground(style.getRightTitleBackground(context));
            setColor(mLeftView, style.getLeftTitleColor(context));
            setColor(mTitleView, style.getTitleColor(context));
            setColor(mRightView, style.getRightTitleColor(context));
            Drawable line = style.getLineDrawable(context);
            if (line != null) {
                View lineView = new View(context);
                lineView.setBackground(line);
                addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
            }
        }

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mTitleView.setText(array.getString(R.styleable.TitleBar_title));
        mLeftView.setText(array.getString(R.styleable.TitleBar_leftTitle));
        mRightView.setText(array.getString(R.styleable.TitleBar_rightTitle));
        if (array.hasValue(R.styleable.TitleBar_leftIcon)) {
            back = array.getDrawable(R.styleable.TitleBar_leftIcon);
        }
        mLeftView.setCompoundDrawablesRelativeWithIntrinsicBounds(back, null, null, null);
        mRightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                array.getDrawable(R.styleable.TitleBar_rightIcon), null);
        array.recycle();
        showIfFilled(mLeftView);
        showIfFilled(mRightView);
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TitleBar setTitle(int id) {
        return setTitle(getResources().getString(id));
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public TitleBar setRightTitle(int id) {
        return setRightTitle(getResources().getString(id));
    }

    public TitleBar setRightTitle(CharSequence title) {
        mRightView.setText(title);
        showIfFilled(mRightView);
        return this;
    }

    public TitleBar setRightIcon(int id) {
        mRightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(getContext(), id), null);
        showIfFilled(mRightView);
        return this;
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getRightView() {
        return mRightView;
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        if (view == mLeftView) {
            mListener.onLeftClick(this);
        } else if (view == mTitleView) {
            mListener.onTitleClick(this);
        } else {
            mListener.onRightClick(this);
        }
    }

    private TextView addTextView(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(15), 0, dp(15), 0);
        view.setCompoundDrawablePadding(dp(5));
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                gravity | Gravity.CENTER_VERTICAL));
        return view;
    }

    /** An empty side view takes no clicks. */
    private static void showIfFilled(TextView view) {
        boolean filled = !TextUtils.isEmpty(view.getText())
                || view.getCompoundDrawablesRelative()[0] != null
                || view.getCompoundDrawablesRelative()[2] != null;
        view.setVisibility(filled ? VISIBLE : INVISIBLE);
    }

    private static void setColor(TextView view, ColorStateList color) {
        if (color != null) {
            view.setTextColor(color);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
