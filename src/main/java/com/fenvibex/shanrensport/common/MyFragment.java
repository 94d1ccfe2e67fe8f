/*
 * Base for the app's pages, each hosted by a MyActivity. onAttach reads the same user id, unit and
 * font as the screens and keeps the hosting screen. Dialogs and device commands are passed on to
 * that screen, so pages share its dialog count and its command queue. initFragment wires the
 * page's own title bar, if its view has one, to the page, and getTitleBar falls back to the
 * screen's bar.
 */
package com.fenvibex.shanrensport.common;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.base.BaseFragment;
import com.fenvibex.shanrensport.action.ToastAction;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's page: the signed-in user, unit and font, and the hosting screen's dialog, title bar
 * and device commands.
 */
public abstract class MyFragment<A extends MyActivity> extends BaseFragment<A> implements ToastAction, OnTitleBarListener {

    public Context mContext;
    public A mActivity;
    public String userID;
    public boolean mUnit;
    public Typeface typeface;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The same host getAttachActivity returns, kept in a field for subclasses.
        mActivity = getAttachActivity();
        userID = (String) SPUtil.get(context, "Userid", "");
        mUnit = (boolean) SPUtil.get(context, "saveUnit", true);
        // The font is loaded again on every attach rather than taken from the screen.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/sharen.ttf");
    }

    public void showDialog() {
        getAttachActivity().showDialog();
    }

    public void hideDialog() {
        if (getAttachActivity() != null) {
            // Decrements the screen's shared counter, so each showDialog from a page needs a
            // hideDialog to close the dialog.
            getAttachActivity().hideDialog();
        }
    }

    /** the page's own title bar, else the screen's */
    public TitleBar getTitleBar() {
        // Unlike the screen's lookup, this one is not cached; the page's view is searched on every
        // call.
        TitleBar bar = getView() instanceof ViewGroup ? MyActivity.findTitleBar((ViewGroup) getView()) : null;
        return bar != null ? bar : getAttachActivity().getTitleBar();
    }

    @Override
    protected void initFragment() {
        // The listener is wired before super.initFragment runs, and only for a title bar inside
        // the page's own view.
        TitleBar bar = getView() instanceof ViewGroup ? MyActivity.findTitleBar((ViewGroup) getView()) : null;
        if (bar != null) {
            bar.setOnTitleBarListener(this);
        }
        super.initFragment();
    }

    public void setRightTitle(int id) {
        if (getTitleBar() != null) {
            getTitleBar().setRightTitle(id);
        }
    }

    public int getColor(int id) {
        // Uses mContext from onAttach, so it is valid only after the page is attached.
        return ContextCompat.getColor(mContext, id);
    }

    public void sendCmdToDevice(BleDevice device, byte[] data, boolean inRow) {
        // Goes through the host's queue, so in-row commands from the page and the screen are
        // spaced together.
        getAttachActivity().sendCmdToDevice(device, data, inRow);
    }

    public void sendCmdToDevice(BleDevice device, byte[] data, boolean inRow, int deviceType) {
        getAttachActivity().sendCmdToDevice(device, data, inRow, deviceType);
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
    }

    @Override
    public void onTitleClick(TitleBar titleBar) {
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
    }
}
