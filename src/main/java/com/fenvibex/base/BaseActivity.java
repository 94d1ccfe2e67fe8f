/*
 * Gives every screen one startup order (content layout, then initView(), then initData()), plus
 * typed reads of the launching intent's extras, click wiring that routes to onClick(View), and
 * main-thread posting through the window's decor view. Result-returning launches pair a fresh
 * request code with a callback in a sparse map. onActivityResult looks the code up, removes the
 * entry and calls the callback; any other code goes to the superclass.
 */
package com.fenvibex.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: lays out getLayoutId(), then initView() and initData(); reads intent
 * extras; sends clicks of the given views to onClick(View); starts activities for a result with a
 * callback.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** Gets the result of an activity started with startActivityForResult(..., callback). */
    public interface OnActivityCallback {
        void onActivityResult(int resultCode, @Nullable Intent data);
    }

    /**
     * Pending result callbacks keyed by request code; an entry lives from its launch until its
     * result arrives.
     */
    private final SparseArray<OnActivityCallback> mActivityCallbacks = new SparseArray<>(1);
    /**
     * Next code to hand out, raised by one per launch: the first call gets 0x4000 and the second
     * 0x4001, so two pending launches get different keys.
     */
    private int mNextRequestCode = 0x4000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
    }

    protected void initActivity() {
        // Layout comes first so that views looked up in initView() already exist; initData() runs
        // last and can use them.
        initLayout();
        initView();
        initData();
    }

    protected void initLayout() {
        // A value of zero or less skips setContentView, leaving the content to the subclass.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onClick(View view) {
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public Bundle getBundle() {
        // Null when the intent carries no extras.
        return getIntent().getExtras();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return getIntent().getIntExtra(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return getIntent().getLongExtra(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getIntent().getBooleanExtra(key, defaultValue);
    }

    public String getString(String key) {
        // Null when the key is absent.
        return getIntent().getStringExtra(key);
    }

    @SuppressWarnings("unchecked")
    public <P extends Parcelable> P getParcelable(String key) {
        return (P) getIntent().getParcelableExtra(key);
    }

    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            // Each id must name a view in the current content view; otherwise findViewById returns
            // null and this call throws a NullPointerException.
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public boolean post(Runnable runnable) {
        // Posting through the decor view runs the task on the main thread; the result tells
        // whether it was queued.
        return getWindow().getDecorView().post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return getWindow().getDecorView().postDelayed(runnable, delayMillis);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivityForResult(Class<? extends Activity> clazz, OnActivityCallback callback) {
        startActivityForResult(new Intent(this, clazz), callback);
    }

    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        // The code is read and then advanced, so the callback stored below and the launch share
        // the same code.
        int requestCode = mNextRequestCode++;
        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A callback exists only for launches made through the callback overloads; other codes
        // fall through to the superclass.
        OnActivityCallback callback = mActivityCallbacks.get(requestCode);
        if (callback != null) {
            // The entry is removed before the call, so each callback runs at most once and the map
            // does not keep it.
            mActivityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
