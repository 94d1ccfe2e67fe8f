package com.fenvibex.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A "get code" button that, after {@link #start()}, is disabled and shows the seconds left; at the
 * end it shows its own text again and is enabled.
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    private static final int TOTAL_SECOND = 60;

    private CharSequence mRecordText;
    private int mSecond;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        mRecordText = getText();
        setEnabled(false);
        mSecond = TOTAL_SECOND;
        removeCallbacks(this);
        post(this);
    }

    public void stop() {
        removeCallbacks(this);
        mSecond = 0;
        setText(mRecordText);
        setEnabled(true);
    }

    @Override
    public void run() {
        if (mSecond == 0) {
            stop();
        } else {
            setText(mSecond + " s");
            mSecond--;
            postDelayed(this, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
