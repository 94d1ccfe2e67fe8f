/*
 * A confirm dialog made of the UIDialog frame with a message view inside it. The Builder places
 * the message in the frame's content area, and UIDialog routes the cancel and confirm clicks to
 * its onClick.
 */
package com.fenvibex.shanrensport.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.databinding.MessageDialogBinding;

/**
 * A message with cancel and confirm.
 */
public final class MessageDialog {

    public static final class Builder extends UIDialog.Builder<Builder> {

        private final MessageDialogBinding mBinding;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            mBinding = MessageDialogBinding.inflate(LayoutInflater.from(context));
            // The message view becomes the frame's custom content below the title.
            setCustomView(mBinding.getRoot());
        }

        public Builder setMessage(int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            mBinding.tvMessageMessage.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // The dialog closes before the listener runs, unless setAutoDismiss(false) was set;
            // without a listener a click only closes it.
            autoDismiss();
            if (mListener == null) {
                return;
            }
            if (view.getId() == R.id.tv_ui_confirm) {
                mListener.onConfirm(getDialog());
            } else if (view.getId() == R.id.tv_ui_cancel) {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        /**
         * Optional, so callers that only care about confirm need not implement it.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
