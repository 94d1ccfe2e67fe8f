package com.fenvibex.shanrensport.action;

import android.view.View;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.HintLayout;

/**
 * A screen that shows its state in a hint layout: loading, done, or an error to retry.
 */
public interface StatusAction {

    HintLayout getHintLayout();

    default void showLoading() {
        HintLayout layout = getHintLayout();
        layout.setLoading(true);
        layout.setHint(R.string.dialog_loading);
        layout.setOnRetryListener(null);
        layout.show();
    }

    default void showComplete() {
        getHintLayout().hide();
    }

    /** shows that loading failed; a tap on the hint calls the listener */
    default void showError(View.OnClickListener listener) {
        HintLayout layout = getHintLayout();
        layout.setLoading(false);
        layout.setIcon(android.R.drawable.ic_dialog_alert);
        layout.setHint(R.string.status_error);
        layout.setOnRetryListener(listener);
        layout.show();
    }
}
