/*
 * An update prompt built on the UIDialog frame, with a padded TextView as its content holding the
 * update log. The Builder's setters set the title, the log text, the download address and whether
 * the update is forced. onClick opens the address on confirm and keeps the dialog open when the
 * update is forced.
 */
package com.fenvibex.shanrensport.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;

/**
 * Tells of a new version with its log; update opens the download address.
 */
public final class UpdateDialog {

    public static final class Builder extends UIDialog.Builder<Builder> {

        private final TextView mLogView;
        private String mVersionName = "";
        private String mDownloadUrl;
        private boolean mForceUpdate;

        public Builder(Context context) {
            super(context);
            mLogView = new TextView(context);
            // 16 dp converted to pixels; at a density of 2.0 the padding is 32 px on each side.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            mLogView.setPadding(padding, padding, padding, padding);
            setCustomView(mLogView);
            setTitle(R.string.dialog_update_title);
            setConfirm(R.string.dialog_update_now);
            setCancel(R.string.dialog_cancel);
        }

        public Builder setVersionName(CharSequence name) {
            mVersionName = String.valueOf(name);
            // Replaces the whole title, for example the update title, a space, and then the
            // version name.
            setTitle(getString(R.string.dialog_update_title) + " " + mVersionName);
            return this;
        }

        /** a forced update can't be put off */
        public Builder setForceUpdate(boolean force) {
            mForceUpdate = force;
            // Forcing hides the cancel button by passing null and blocks closing by back press or
            // outside touch; false brings both back.
            setCancel(force ? null : getString(R.string.dialog_cancel));
            setCancelable(!force);
            return this;
        }

        public Builder setUpdateLog(CharSequence text) {
            mLogView.setText(text);
            return this;
        }

        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_ui_confirm && mDownloadUrl != null) {
                // NEW_TASK lets the view intent start even when the context is not an activity.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mDownloadUrl))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            // A forced update never closes on a click, so the dialog stays up after the download
            // page opens; without a download URL, confirm only closes the dialog.
            if (!mForceUpdate) {
                autoDismiss();
            }
        }
    }
}
