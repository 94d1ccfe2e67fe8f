/*
 * Wraps a ProgressDialog as one shared instance held in a static field. builder reuses that
 * instance unless its context is an Activity that is finishing or destroyed, and otherwise creates
 * a new instance that cannot be cancelled. Static dismiss closes the dialog, nulls it and clears
 * the shared reference. Because the dialog's own dismiss listener calls static dismiss as well,
 * closing it any way resets the singleton. After that, the show and setter methods on the old
 * instance do nothing, since mDialog is null.
 */
package com.fenvibex.shanrensport.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.fenvibex.shanrensport.R;

/**
 *    desc   : 加载中对话框
 */
public class LoadingHelper {

    /**
     * One shared instance. While it exists and its activity is alive, builder returns it and ignores the new context.
     */
    private static LoadingHelper mHelper;


    private ProgressDialog mDialog;

    private final Context mContext;

    private LoadingHelper(Context context) {
        mContext = context;
        mDialog = new ProgressDialog(context,R.style.MyProgressDialog);
        // The identity check lets only the current shared instance clear the static field. A
        // dialog from an older instance therefore cannot drop a newer one.
        mDialog.setOnDismissListener(d -> {
            d.dismiss();
            if (mHelper == this) {
                dismiss();
            }
        });
    }

    public void show() {
        if (mDialog != null)
            mDialog.show();
    }

    public void show(String message) {
        if (mDialog != null) {
            mDialog.setMessage(message);
            mDialog.show();
        }
    }

    public void show(int messageStrId) {
        if (mDialog != null) {
            // The string id is resolved through the dialog's own context.
            mDialog.setMessage(mDialog.getContext().getString(messageStrId));
            mDialog.show();
        }
    }

    public void setMsg(String message){
        if (mDialog != null){
            mDialog.setMessage(message);
        }
    }

    public void setCan(boolean isCan){
        if (mDialog != null){
            mDialog.setCancelable(isCan);
        }
    }

    /**
     * With no instance this only leaves the static field null. The next builder call then creates
     * a new dialog.
     */
    public static void dismiss() {
        if (mHelper != null) {
            if (mHelper.mDialog != null) {
                mHelper.mDialog.dismiss();
            }
            mHelper.mDialog = null;
        }
        mHelper = null;
    }

    public static LoadingHelper builder(Context context) {
        // A context that is not an Activity is never treated as stale here, so its instance lasts
        // until dismiss runs.
        if (mHelper != null && mHelper.mContext instanceof Activity
                && (((Activity) mHelper.mContext).isFinishing()
                || ((Activity) mHelper.mContext).isDestroyed())) {
            mHelper = null;
        }
        if (mHelper == null) {
            mHelper = new LoadingHelper(context);
            mHelper.setCan(false);
        }
        return mHelper;
    }
}
