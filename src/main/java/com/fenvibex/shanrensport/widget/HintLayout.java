package com.fenvibex.shanrensport.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A layout that can cover its content with a status hint: a progress wheel (loading) or an icon
 * and a text, and report a click on the hint (retry).
 */
public class HintLayout extends FrameLayout {

    private LinearLayout mHintView;
    private ProgressBar mProgressView;
    private ImageView mIconView;
    private TextView mTextView;

    public HintLayout(Context context) {
        this(context, null);
    }

    public HintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the hint on top of the content.
     */
    public void show() {
        ensureHint();
        mHintView.bringToFront();
        mHintView.setVisibility(VISIBLE);
    }

    private void ensureHint() {
        if (mHintView != null) {
            return;
        }
        mHintView = new LinearLayout(getContext());
        mHintView.setOrientation(LinearLayout.VERTICAL);
        mHintView.setGravity(Gravity.CENTER);
        mHintView.setBackgroundColor(Color.WHITE);
        mHintView.setVisibility(GONE);
        mProgressView = new ProgressBar(getContext());
        mProgressView.setVisibility(GONE);
        mIconView = new ImageView(getContext());
        mTextView = new TextView(getContext());
        mTextView.setGravity(Gravity.CENTER);
        mHintView.addView(mProgressView);
        mHintView.addView(mIconView);
        mHintView.addView(mTextView);
        addView(mHintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (mHintView != null) {
            mHintView.setVisibility(GONE);
        }
    }

    public boolean isShow() {
        return mHintView != null && mHintView.getVisibility() == VISIBLE;
    }

    /**
     * Shows the progress wheel instead of the icon while loading.
     */
    public void setLoading(boolean loading) {
        ensureHint();
        mProgressView.setVisibility(loading ? VISIBLE : GONE);
        mIconView.setVisibility(loading ? GONE : VISIBLE);
    }

    public void setIcon(int id) {
        setIcon(id == 0 ? null : ContextCompat.getDrawable(getContext(), id));
    }

    public void setIcon(Drawable drawable) {
        ensureHint();
        mIconView.setImageDrawable(drawable);
    }

    public void setHint(int id) {
        setHint(getResources().getString(id));
    }

    public void setHint(CharSequence text) {
        ensureHint();
        mTextView.setText(text);
    }

    /**
     * Called when the shown hint is clicked, e.g. to retry; null makes the hint not clickable.
     */
    public void setOnRetryListener(View.OnClickListener listener) {
        ensureHint();
        mHintView.setOnClickListener(listener);
        mHintView.setClickable(listener != null);
    }
}
