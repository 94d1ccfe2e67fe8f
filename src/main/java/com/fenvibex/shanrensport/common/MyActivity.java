/*
 * Base for the app's screens. onCreate reads the signed-in user id and the distance unit from
 * preferences and loads the shared font before the base class's own creation runs, then calls
 * liveDataObserve. initLayout wires the first TitleBar found in the content view and sets up the
 * status bar. A counted loading dialog lets overlapping requests show and hide it from any thread,
 * and it closes only after the last hide. Device commands go through sendCmdToDevice, which spaces
 * the ones marked in-row on a main-thread handler; onDestroy drops those still queued, cancels the
 * timer and leaves EventBus.
 */
package com.fenvibex.shanrensport.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.base.BaseActivity;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.action.ToastAction;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Timer;

/**
 * The app's screen: title bar and status bar, the signed-in user and unit, a loading dialog,
 * EventBus registration, and the device the screen was opened for with the commands sent to it.
 */
public abstract class MyActivity extends BaseActivity implements ToastAction, OnTitleBarListener {

    /** commands sent in a row are spaced by this, as the devices take one at a time */
    private static final long CMD_INTERVAL = 150;

    public Context mContext;
    /**
     * Empty when no user id is stored under "Userid".
     */
    public String userID;
    /** true for kilometres, false for miles */
    public boolean mUnit;
    public Typeface typeface;
    public BleDevice mBleDevice;
    public SRDevicesBean mSrDevicesBean;
    /**
     * Cancelled in onDestroy, so tasks scheduled on it stop with the screen.
     */
    public Timer mTimer = new Timer();
    public boolean isPause;

    private TitleBar mTitleBar;
    /**
     * Records that the lookup has run, so a null result is cached too and the view tree is
     * searched only once.
     */
    private boolean mTitleBarFound;
    private ImmersionBar mImmersionBar;
    private ProgressDialog mDialog;
    /**
     * The number of showDialog calls not yet matched by a hideDialog call; the dialog stays up
     * while this is above zero.
     */
    private volatile int mDialogCount;
    private final Handler mCmdHandler = new Handler(Looper.getMainLooper());
    /**
     * The uptime at which the last queued in-row command is due; it starts at 0, so the first
     * in-row command is due at once.
     */
    private long mNextCmdTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        userID = (String) SPUtil.get(this, "Userid", "");
        mUnit = (boolean) SPUtil.get(this, "saveUnit", true);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/sharen.ttf");
        // The user, unit and font are set before super.onCreate, so any code that call runs
        // already sees them.
        super.onCreate(savedInstanceState);
        liveDataObserve();
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // The listener is wired only when a title bar was found; screens without one get no
        // title-bar callbacks.
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
        }
    }

    protected boolean isStatusBarEnabled() {
        return true;
    }

    public ImmersionBar getStatusBarConfig() {
        // Created on first use and kept, so later calls return the same configuration.
        if (mImmersionBar == null) {
            mImmersionBar = createStatusBarConfig();
        }
        return mImmersionBar;
    }

    protected ImmersionBar createStatusBarConfig() {
        ImmersionBar bar = ImmersionBar.with(this).statusBarDarkFont(true);
        if (getTitleBar() != null) {
            bar.titleBar(getTitleBar());
        }
        return bar;
    }

    /** the first TitleBar in the screen's own layout (not in its pages), if any */
    public TitleBar getTitleBar() {
        // The lookup runs only once, so a TitleBar added to the layout after the first call is
        // never found.
        if (!mTitleBarFound) {
            mTitleBarFound = true;
            mTitleBar = findTitleBar((ViewGroup) findViewById(android.R.id.content));
        }
        return mTitleBar;
    }

    /**
     * A depth-first search in child order that returns the first TitleBar met; a null group gives
     * null.
     */
    static TitleBar findTitleBar(ViewGroup group) {
        for (int i = 0; group != null && i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            }
            if (view instanceof ViewGroup) {
                TitleBar bar = findTitleBar((ViewGroup) view);
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    @Override
    public void setTitle(int id) {
        setTitle(getString(id));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    public void setRightTitle(int id) {
        setRightTitle(getString(id));
    }

    public void setRightTitle(CharSequence title) {
        if (getTitleBar() != null) {
            getTitleBar().setRightTitle(title);
        }
    }

    public void setRightIcon(int id) {
        if (getTitleBar() != null) {
            getTitleBar().setRightIcon(id);
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        onBackPressed();
    }

    @Override
    public void onTitleClick(TitleBar titleBar) {
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
    }

    public void showDialog() {
        showDialog(getString(R.string.dialog_loading));
    }

    /** callable from any thread (the screens call it from their requests' callbacks too) */
    public synchronized void showDialog(String message) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The count rises on the calling thread at once, while the dialog itself is shown later on
        // the UI thread.
        mDialogCount++;
        runOnUiThread(() -> {
            // Checked again on the UI thread, because a hideDialog may run before this posted
            // block. For example, showDialog then hideDialog from a request thread takes the count
            // 1 then 0, so this block sees 0 and shows nothing.
            if (mDialogCount <= 0 || isFinishing() || isDestroyed()) {
                return;
            }
            if (mDialog == null) {
                mDialog = new ProgressDialog(this);
                // Not cancelable, so only hideDialog or onDestroy closes it, which keeps the count
                // and the dialog in step.
                mDialog.setCancelable(false);
            }
            // A single dialog is reused, and its message is replaced by the latest call.
            mDialog.setMessage(message);
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        });
    }

    public synchronized void hideDialog() {
        // The count never goes below zero, so extra hideDialog calls do no harm.
        if (mDialogCount > 0) {
            mDialogCount--;
        }
        // The dialog is dismissed only when the last outstanding showDialog has been matched.
        if (mDialogCount == 0 && mDialog != null && mDialog.isShowing() && !isFinishing()) {
            mDialog.dismiss();
        }
    }

    public void registerEventBus() {
        // EventBus throws if the same object registers twice, so registration happens only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the screen is destroyed would leak its window.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Drops the commands still queued, so none is written after the screen is gone.
        mCmdHandler.removeCallbacksAndMessages(null);
        if (mTimer != null) {
            mTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** observes the screen's view models; called once the screen is set up */
    protected void liveDataObserve() {
    }

    /** the device of the screen, from the "srDevice" (or "bleDevice") extra */
    public void getDevice() {
        mSrDevicesBean = getParcelable("srDevice");
        // The device inside "srDevice" comes first and the "bleDevice" extra is only a fallback;
        // if neither is present, mBleDevice keeps its earlier value.
        if (mSrDevicesBean != null && mSrDevicesBean.getBleDevice() != null) {
            mBleDevice = mSrDevicesBean.getBleDevice();
        } else if (getParcelable("bleDevice") != null) {
            mBleDevice = getParcelable("bleDevice");
        }
    }

    public String getDeviceMac() {
        // Prefers the srDevice's MAC, then the BleDevice's MAC, and returns "" when there is
        // neither.
        if (mSrDevicesBean != null && mSrDevicesBean.getDeviceMac() != null) {
            return mSrDevicesBean.getDeviceMac();
        }
        return mBleDevice != null ? mBleDevice.getMac() : "";
    }

    public void sendCmdToDevice(BleDevice device, byte[] data, boolean inRow) {
        sendCmdToDevice(device, data, inRow, 0);
    }

    /** writes to the device; commands sent in a row go one after another, any other after those still waiting */
    public void sendCmdToDevice(BleDevice device, byte[] data, boolean inRow, int deviceType) {
        Runnable write = () -> SRBluetoothManager.getInstance(getApplicationContext()).writeData(device, data, deviceType);
        long now = SystemClock.uptimeMillis();
        // A command not in a row runs at once unless in-row commands are still pending; it never
        // moves mNextCmdTime itself.
        if (!inRow && mNextCmdTime < now) {
            write.run();
            return;
        }
        if (inRow) {
            // With CMD_INTERVAL 150, three in-row commands sent at uptime 1000 with nothing
            // pending are due at max(1000, 150) = 1000, then 1150, then 1300. A lone command sent
            // at 1050 is then posted for 1300, after the third.
            mNextCmdTime = Math.max(now, mNextCmdTime + CMD_INTERVAL);
        }
        // The handler runs messages due at the same time in the order they were posted, so a
        // command posted for mNextCmdTime follows the in-row command already due then.
        mCmdHandler.postAtTime(write, mNextCmdTime);
    }

    /** asks whether to unbind the device; on yes forgets it and calls unBindSuccess() */
    public void onUnBindTip(int deviceType, String mac) {
        new MessageDialog.Builder(this)
                .setMessage(R.string.dialog_unbind_tip)
                .setListener(dialog -> {
                    SRBluetoothManager manager = SRBluetoothManager.getInstance(getApplicationContext());
                    // Iterates over a copy, so the loop is unaffected if deleting or clearing
                    // changes manager.mList. A device is matched by both type and MAC, and a null
                    // MAC matches none.
                    for (SRDevicesBean bean : new ArrayList<>(manager.mList)) {
                        if (bean.getDeviceType() == deviceType && mac != null && mac.equals(bean.getDeviceMac())) {
                            LoveDao.deleteSRDevices(bean);
                            manager.clearDeviceData(bean);
                        }
                    }
                    // Called even when no device matched.
                    unBindSuccess();
                })
                .show();
    }

    /** the device was unbound: the screen of its settings closes */
    public void unBindSuccess() {
        // Subclasses may override this to stay open after the unbind.
        finish();
    }

    /** hides the page if it is added; one not added yet is left to be added shown */
    public void hideFragment(FragmentTransaction transaction, Fragment fragment) {
        // A null page, or one not yet added, is left alone.
        if (fragment != null && fragment.isAdded()) {
            transaction.hide(fragment);
        }
    }
}
