/*
 * Runs a three-page settings screen for a device, using the same fragment class with indices 0, 1
 * and 2 in one frame, one page visible at a time. switchFragment moves between pages. Each page is
 * driven through ToFragmentListener: BleDataRefresh events of type 11 from the bound device's MAC
 * are passed to all three via setData, and completing calls setOk on each page. Leaving checks
 * getData on every page, then either closes the screen or asks whether to save. All three pages
 * must implement ToFragmentListener, because every call site casts them to it.
 */
package com.fenvibex.shanrensport.ui.devices.max30;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.clj.fastble.data.BleDevice;
import com.hjq.bar.TitleBar;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyBaseActivity;
import com.fenvibex.shanrensport.databinding.ActivityMax30ShowSetBinding;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.devices.miles.ToFragmentListener;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.ui.fragment.devices.max30.Max30ShowSetFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: Max30ShowSetActivity
 * @Description: MAX30 显示设置
 */
public class Max30ShowSetActivity extends MyBaseActivity<ActivityMax30ShowSetBinding> {

    /**
     * Filled from the "bleDevice" extra in initData; onMessageEvent compares incoming events
     * against its MAC, so it must be set before any event is handled.
     */
    public BleDevice mMax30Device;

    private Fragment mPageOneFragment;
    private Fragment mPageTwoFragment;
    private Fragment mPageThreeFragment;
    /**
     * Holds the pages in index order, so the tag passed to switchFragment is a direct index; any
     * tag outside 0..2 makes get throw IndexOutOfBoundsException.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected ActivityMax30ShowSetBinding getViewBinding() {
        return ActivityMax30ShowSetBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    protected void initView() {
        registerEventBus();
        // The right title button acts as "complete": onRightClick routes it to completeSet.
        setRightTitle(R.string.txt_complete);
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        backTips();
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        completeSet();
    }

    @Override
    protected void initData() {
        mMax30Device = getParcelable("bleDevice");
        mPageOneFragment = Max30ShowSetFragment.newInstance(0);
        mPageTwoFragment = Max30ShowSetFragment.newInstance(1);
        mPageThreeFragment = Max30ShowSetFragment.newInstance(2);
        mFragmentList.add(mPageOneFragment);
        mFragmentList.add(mPageTwoFragment);
        mFragmentList.add(mPageThreeFragment);
        // Opens on page 0 with the forward (right-to-left) slide.
        switchFragment(0, false);
    }

    // tag 0: page one load
    public void switchFragment(int tag, boolean pageOneBack) {
        // pageOneBack picks the left-in/right-out slide for going back; otherwise pages slide in
        // from the right.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (pageOneBack) transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        else transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // All three pages are hidden in the same transaction first, so after commit only the
        // target page is visible, whichever page was showing before.
        hideFragment(transaction, mFragmentList.get(0));
        hideFragment(transaction, mFragmentList.get(1));
        hideFragment(transaction, mFragmentList.get(2));
        Fragment targetFragment = mFragmentList.get(tag);
        // A page is added to the frame on its first visit and only shown after that, so it keeps
        // its instance and state between switches.
        if (targetFragment.isAdded()) transaction.show(targetFragment);
        else transaction.add(R.id.show_max30_set_frame, targetFragment);
        transaction.commit();
    }

    // click complete
    public void completeSet() {
        ToFragmentListener pageOneListener = (ToFragmentListener) mPageOneFragment;
        pageOneListener.setOk();

        ToFragmentListener pageTwoListener = (ToFragmentListener) mPageTwoFragment;
        pageTwoListener.setOk();

        ToFragmentListener pageThreeListener = (ToFragmentListener) mPageThreeFragment;
        pageThreeListener.setOk();

        // The progress dialog stays up for 1500 ms, posted on the title bar's handler, before the
        // success toast and finish; setOk has already been called on all pages by then.
        showDialog();
        getTitleBar().postDelayed(() -> {
            hideDialog();
            toast(R.string.txt_save_success);
            finish();
        }, 1500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh refresh) {
        // Only type 11 events whose MAC matches the bound device reach the pages; each page gets
        // the same byte array.
        if (refresh.type == 11 && refresh.mac.equals(mMax30Device.getMac())) {
            ((ToFragmentListener) mPageOneFragment).setData(refresh.data);
            ((ToFragmentListener) mPageTwoFragment).setData(refresh.data);
            ((ToFragmentListener) mPageThreeFragment).setData(refresh.data);
        }
    }

    @Override
    public void onBackPressed() {
        backTips();
    }

    private void backTips() {
        ToFragmentListener pageOneListener = (ToFragmentListener) mPageOneFragment;
        ToFragmentListener pageTwoListener = (ToFragmentListener) mPageTwoFragment;
        ToFragmentListener pageThreeListener = (ToFragmentListener) mPageThreeFragment;
        // The && chain short-circuits: if page one returns false, pages two and three are not
        // asked. The screen closes directly only when all three return true.
        if (pageOneListener.getData() && pageTwoListener.getData() && pageThreeListener.getData()) {
            finish();
        } else {
            tipDialog();
        }
    }

    private void tipDialog() {
        // Confirm saves through completeSet, which finishes after its own delay; cancel finishes
        // right away and discards the edits.
        new MessageDialog.Builder(getContext())
                .setMessage(R.string.txt_save_set_tips)
                .setCancelable(true)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        completeSet();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        finish();
                    }
                }).show();
    }

}
