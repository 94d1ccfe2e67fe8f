/*
 * The common dialog frame: the ui_dialog layout with a title, a container for custom content, and
 * cancel and confirm texts. Subclass builders add their content with setCustomView and override
 * onClick, which both buttons call. They call autoDismiss to close unless that has been turned
 * off.
 */
package com.fenvibex.shanrensport.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;

/**
 * The frame of the app's dialogs: a title, the custom content, and cancel and confirm buttons
 * whose clicks go to the builder's onClick.
 */
public final class UIDialog {

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> implements View.OnClickListener {

        private final ViewGroup mContainer;
        private final TextView mTitleView;
        private final TextView mCancelView;
        private final TextView mConfirmView;
        private boolean mAutoDismiss = true;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.ui_dialog);
            mContainer = findViewById(R.id.ll_ui_container);
            mTitleView = findViewById(R.id.tv_ui_title);
            mCancelView = findViewById(R.id.tv_ui_cancel);
            mConfirmView = findViewById(R.id.tv_ui_confirm);
            // The builder itself listens to both buttons, so a subclass that does not override
            // onClick leaves the buttons doing nothing, not even closing the dialog.
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        public B setCustomView(int id) {
            // Inflates with the container as parent to get its layout params, then adds the view
            // in setCustomView.
            return setCustomView(LayoutInflater.from(getContext()).inflate(id, mContainer, false));
        }

        public B setCustomView(View view) {
            // Each call appends another view; nothing already in the container is removed.
            mContainer.addView(view);
            return (B) this;
        }

        public B setTitle(int id) {
            return setTitle(getString(id));
        }

        public B setTitle(CharSequence text) {
            mTitleView.setText(text);
            // Null or empty text hides the title, and the same rule applies to the cancel and
            // confirm texts.
            mTitleView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            return (B) this;
        }

        public B setCancel(int id) {
            return setCancel(getString(id));
        }

        /** null hides the cancel button */
        public B setCancel(CharSequence text) {
            mCancelView.setText(text);
            mCancelView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            return (B) this;
        }

        public B setConfirm(int id) {
            return setConfirm(getString(id));
        }

        public B setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            mConfirmView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            return (B) this;
        }

        public B setAutoDismiss(boolean dismiss) {
            // False keeps the dialog open after a click, so a subclass can check input first and
            // dismiss itself.
            mAutoDismiss = dismiss;
            return (B) this;
        }

        /** dismisses the dialog unless setAutoDismiss(false) was set */
        public void autoDismiss() {
            if (mAutoDismiss) {
                dismiss();
            }
        }

        @Override
        public void onClick(View view) {
        }
    }
}
