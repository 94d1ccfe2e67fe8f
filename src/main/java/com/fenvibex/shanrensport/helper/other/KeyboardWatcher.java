/*
 * Tells when the activity's soft keyboard opens or closes, by comparing the visible window area
 * with the full root height on every global layout pass. with() creates a watcher that registers
 * itself on the content view at once. setListener then chooses who is told. The listener is called
 * only when the open or closed state changes, and the keyboard height is passed on opening.
 */
package com.fenvibex.shanrensport.helper.other;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens (with its height) and closes.
 */
public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {

        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }

    private final View mContentView;
    private SoftKeyboardStateListener mListener;
    private boolean mOpened;

    public static KeyboardWatcher with(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    private KeyboardWatcher(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        // Registering in the constructor means layout passes are observed from creation on, but
        // nothing is reported until a listener is set.
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(SoftKeyboardStateListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        int height = mContentView.getRootView().getHeight() - visible.bottom;
        // The keyboard counts as open when the hidden strip at the bottom is taller than a quarter
        // of the root height. For example, with root 2400 and visible bottom 1500 the height is
        // 900, above 600, so open with 900. A visible bottom of 2300 gives 100, so closed, which
        // covers a navigation bar.
        boolean opened = height > mContentView.getRootView().getHeight() / 4;
        // mOpened changes only when a listener is present, so if the keyboard was already open
        // when setListener was called, the next layout pass reports it as opened.
        if (mListener == null || opened == mOpened) {
            return;
        }
        mOpened = opened;
        if (opened) {
            mListener.onSoftKeyboardOpened(height);
        } else {
            mListener.onSoftKeyboardClosed();
        }
    }
}
