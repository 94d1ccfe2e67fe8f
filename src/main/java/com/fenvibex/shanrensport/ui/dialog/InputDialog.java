/*
 * Builds a dialog holding one text field on top of UIDialog.Builder, with chained setters that set
 * up the field before the dialog is shown. The builder registers itself as its own show listener,
 * so each show schedules a later request to raise the soft keyboard for the field. Cancel and
 * confirm clicks both call autoDismiss first and then report to an optional listener, and confirm
 * passes the field's text as read at click time.
 */
package com.fenvibex.shanrensport.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;

/**
 *    desc   : 输入对话框
 */
public final class InputDialog {

    public static final class Builder
            extends UIDialog.Builder<Builder>
            implements BaseDialog.OnShowListener {

        private final EditText mInputView;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);

            setCustomView(R.layout.input_dialog);
            // The field belongs to the layout set by setCustomView, so this lookup must come after
            // that call.
            mInputView = findViewById(R.id.tv_input_message);
            addOnShowListener(this);
        }

        public Builder setHint(int id) {
            return setHint(getString(id));
        }

        public Builder setHint(CharSequence text) {
            mInputView.setHint(text);
            return this;
        }

        public Builder setContent(int id) {
            return setContent(getString(id));
        }

        public Builder setContent(CharSequence text) {
            // Only non-empty text moves focus and the cursor. For "abc" the length is 3, so the
            // cursor lands after the last character. Empty text leaves focus and selection as they
            // were.
            mInputView.setText(text);
            int length = mInputView.getText().toString().length();

            if (length > 0) {
                mInputView.requestFocus();
                mInputView.setSelection(length);
            }
            return this;
        }

        public Builder setEtInputType(int type) {
            mInputView.setInputType(type);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onShow(BaseDialog dialog) {
            // 延迟弹出软键盘
            postDelayed(() -> {
                // The request runs 500 ms after onShow returns, not inside it. Flag 0 asks for no
                // extra show options.
                getSystemService(InputMethodManager.class).showSoftInput(mInputView, 0);
            }, 500);
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // Clicks on views other than the two buttons are ignored. For either button, dismissal
            // happens before the listener call.
            int viewId = view.getId();
            if (viewId == R.id.tv_ui_cancel) {
                autoDismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            } else if (viewId == R.id.tv_ui_confirm) {
                autoDismiss();
                if (mListener != null) {
                    // An empty field gives "" rather than null.
                    mListener.onConfirm(getDialog(), mInputView.getText().toString());
                }
            }
        }
    }

    /**
     * Only onConfirm must be implemented. onCancel defaults to doing nothing.
     */
    public interface OnListener {

        /**
         * 确定被点击
         *
         * @param dialog  对话框对象
         * @param content 输入框的内容
         */
        void onConfirm(BaseDialog dialog, String content);

        /**
         * 取消被点击
         *
         * @param dialog 对话框对象
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
