package com.fenvibex.shanrensport.common;

import androidx.viewbinding.ViewBinding;

/**
 * A screen built from a ViewBinding: getViewBinding() gives the content view.
 */
public abstract class MyBaseActivity<VB extends ViewBinding> extends MyActivity {

    public VB mViewBinding;

    protected abstract VB getViewBinding();

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initLayout() {
        mViewBinding = getViewBinding();
        setContentView(mViewBinding.getRoot());
        super.initLayout();
    }
}
