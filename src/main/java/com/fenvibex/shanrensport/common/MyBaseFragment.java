/*
 * Base fragment whose view comes from a subclass-supplied ViewBinding rather than a layout id;
 * onCreateView installs the binding's root through setRootView and clears isPause on each resume.
 */
package com.fenvibex.shanrensport.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public abstract class MyBaseFragment<T extends ViewBinding, A extends MyActivity> extends MyFragment<A> {
    public boolean isPause = false;
    public T mViewBinding;

    protected abstract T getViewBinding();

    /**
     * 获取布局id   此布局已弃用。   若需要使用请在这里修改
     */
    @Override
    protected int getLayoutId() {
        // Returns 0 because onCreateView builds the view from the binding instead of a layout id.
        return 0;
    }

    /**
     * 绘制view
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Replaced on every onCreateView, so mViewBinding always refers to the latest view.
        mViewBinding = getViewBinding();
        setRootView(mViewBinding.getRoot());
        return getView();
    }

    @Override
    protected void initFragment() {
        super.initFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
    }
}
