/*
 * Builds and shows a title-less dialog from a Builder. The Builder gathers the content view,
 * gravity, window animation, cancelable flag and show listeners, then copies them into a new
 * BaseDialog in create(). The dialog fans its single platform show event out to every listener in
 * its own list. show() creates the dialog on first use and skips showing when the builder's
 * context leads to a finishing Activity.
 */
package com.fenvibex.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog built through a Builder: its content view, gravity, window animation and cancelable
 * state, with listeners told when it shows.
 */
public class BaseDialog extends AppCompatDialog {

    /** Slides in from the bottom of the screen. */
    public static final int ANIM_BOTTOM = android.R.style.Animation_InputMethod;

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    private final List<OnShowListener> mShowListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        super(context);
        // Drops the title bar; a window feature has to be requested before content is set, which
        // the Builder does later in create().
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // This one platform show listener forwards to the list; calling setOnShowListener on this
        // dialog later would replace the forwarding, so listeners go through addOnShowListener.
        setOnShowListener(dialog -> {
            // Iterating a copy lets a listener add another listener during the loop without a
            // ConcurrentModificationException; a listener added this way runs from the next show.
            for (OnShowListener listener : new ArrayList<>(mShowListeners)) {
                listener.onShow(this);
            }
        });
    }

    public void addOnShowListener(OnShowListener listener) {
        mShowListeners.add(listener);
    }

    /**
     * B is the concrete builder type, so setters of a subclass return that subclass and chains
     * keep its methods; the casts to B rely on subclasses declaring themselves as B.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;
        private int mGravity = Gravity.CENTER;
        private int mAnimStyle;
        private boolean mCancelable = true;
        private final List<OnShowListener> mShowListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Inflated with no parent, so the root's own layout params are dropped and the window size
         * set in create() applies instead.
         */
        public B setContentView(int id) {
            return setContentView(LayoutInflater.from(mContext).inflate(id, null, false));
        }

        public B setContentView(View view) {
            mContentView = view;
            return (B) this;
        }

        public View getContentView() {
            return mContentView;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setAnimStyle(int id) {
            mAnimStyle = id;
            return (B) this;
        }

        /**
         * Also updates a dialog already created, whereas gravity, animation and show listeners
         * only take effect at the next create().
         */
        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        /**
         * Only listeners added before create() are copied into the dialog.
         */
        public B addOnShowListener(OnShowListener listener) {
            mShowListeners.add(listener);
            return (B) this;
        }

        /**
         * Needs a content view set first; with none this throws a NullPointerException.
         */
        public <V extends View> V findViewById(int id) {
            return mContentView.findViewById(id);
        }

        public Context getContext() {
            return mContext;
        }

        /**
         * Unwraps wrapper contexts until one is an Activity; for example, a ContextThemeWrapper
         * around an Activity yields that Activity after one step. An application context, or any
         * context that is not a wrapper, gives null.
         */
        public Activity getActivity() {
            Context context = mContext;
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }

        public String getString(int id) {
            return mContext.getString(id);
        }

        public Drawable getDrawable(int id) {
            return ContextCompat.getDrawable(mContext, id);
        }

        public <S> S getSystemService(Class<S> serviceClass) {
            return ContextCompat.getSystemService(mContext, serviceClass);
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        public boolean postDelayed(Runnable runnable, long delayMillis) {
            // Like findViewById, this needs a content view to have been set.
            return mContentView.postDelayed(runnable, delayMillis);
        }

        /**
         * Each call makes a new dialog and replaces the one held, so settings changed since the
         * last call apply to the new one.
         */
        public BaseDialog create() {
            mDialog = new BaseDialog(mContext);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            // Touching outside cancels only when the dialog is cancelable at creation.
            mDialog.setCanceledOnTouchOutside(mCancelable);
            for (OnShowListener listener : mShowListeners) {
                mDialog.addOnShowListener(listener);
            }
            Window window = mDialog.getWindow();
            if (window != null) {
                // A transparent window background lets the content view draw its own background
                // and shape.
                window.setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams params = window.getAttributes();
                // The dialog is full width and as tall as its content, placed by the chosen
                // gravity, which is CENTER by default.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = mGravity;
                // Zero keeps the theme's default window animation.
                if (mAnimStyle != 0) {
                    params.windowAnimations = mAnimStyle;
                }
                window.setAttributes(params);
            }
            return mDialog;
        }

        public BaseDialog show() {
            if (mDialog == null) {
                create();
            }
            Activity activity = getActivity();
            // With no Activity found the dialog is shown anyway; a finishing Activity skips it.
            if (activity == null || !activity.isFinishing()) {
                mDialog.show();
            }
            // Returned even when it was not shown.
            return mDialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
