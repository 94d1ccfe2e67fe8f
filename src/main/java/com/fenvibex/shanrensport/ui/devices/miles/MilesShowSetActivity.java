/*
 * Three-page editor for a device's display settings, with each page a MilesShowSetFragment.
 * initData shows page one and, after 300 ms on a Timer thread, sends a settings request. The reply
 * with head 0x13 0x11 arrives through EventBus, is kept in mGetData and is handed to all three
 * pages through ToFragmentListener. The next and previous buttons move mPageIndex between 1 and 3.
 * Pressing next on page three, or the title's right action, writes mGetData back, and the next
 * reply then closes the screen; writes go to the Miles device held by SRBluetoothManager.
 */
package com.fenvibex.shanrensport.ui.devices.miles;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.clj.fastble.utils.HexUtil;
import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.fragment.devices.miles.MilesShowSetFragment;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Show settings, split over three pages
 */
public class MilesShowSetActivity extends MyActivity {

    /**
     * Current page, from 1 to 3; setPageData chooses the fragment and the button state from it.
     */
    private int mPageIndex = 1;

    private AppCompatButton mNextPageButton;
    private AppCompatButton mLastPageButton;

    private Fragment mPageOneFragment;
    private Fragment mPageTwoFragment;
    private Fragment mPageThreeFragment;
    /**
     * Last settings reply, or null if none has arrived yet, in which case finishing skips the
     * write and just closes.
     */
    private byte[] mGetData;
    /**
     * Set when a write is sent, so that the next reply from the device closes the screen.
     */
    private boolean isSetDataCmd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_miles_show_set;
    }

    @Override
    protected void initView() {
        mNextPageButton = findViewById(R.id.bt_next_page);
        mLastPageButton = findViewById(R.id.bt_last_page);
        setOnClickListener(R.id.bt_next_page, R.id.bt_last_page);
        setRightTitle(R.string.txt_complete);
        mPageOneFragment = MilesShowSetFragment.newInstance(1);
        mPageTwoFragment = MilesShowSetFragment.newInstance(2);
        mPageThreeFragment = MilesShowSetFragment.newInstance(3);
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // Without a reply there is nothing to write back, so the screen simply closes.
        if (mGetData == null) {
            finish();
            return;
        }
        setWriteMiler(BleCMDUtils.settingShow(1, mGetData));
        isSetDataCmd = true;
        LogUtil.e("onRightClick完成后的数据:" + HexUtil.formatHexString(mGetData, true));
    }

    @Override
    protected void initData() {
        // Cancelled in onDestroy, so the delayed request is dropped if the screen closes first.
        mTimer = new Timer();
        setPageData();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                setWriteMiler(BleCMDUtils.settingShow(0, null));
            }
        }, 300);
    }

    private void setWriteMiler(byte[] data) {
        SRBluetoothManager.getInstance(mContext).writeData(SRBluetoothManager.getInstance(mContext).srDeviceMiles.getBleDevice(), data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh event) {
        // Replies are filtered only on type 8, not on the device MAC.
        if (event.type == 8) {
            LogUtil.e("Success data>>>>>>" + "MilesShowSetActivity:" + HexUtil.formatHexString(event.data, true));
            parsingBytesData(event.data);
        }
    }

    private void parsingBytesData(byte[] bytes) {
        if (bytes.length > 0) {
            // After a write, any reply closes the screen. Only a settings reply is stored and
            // passed to the pages.
            if (isSetDataCmd) {
                isSetDataCmd = false;
                finish();
            }
            int headFirst = bytes[0] & 0xFF;
            int headSecond = bytes[1] & 0xFF;
            if (headFirst == 0x13 && headSecond == 0x11) {
                // The page fragments must implement ToFragmentListener, otherwise the casts that
                // follow throw.
                mGetData = bytes;
                ((ToFragmentListener) mPageOneFragment).setData(bytes);
                ((ToFragmentListener) mPageTwoFragment).setData(mGetData);
                ((ToFragmentListener) mPageThreeFragment).setData(mGetData);
            }
        }
    }

    /**
     * Page 1 hides the previous button. Page 3 relabels the next button as complete, because
     * pressing it there writes the settings instead of advancing.
     */
    private void setPageData() {
        switch (mPageIndex) {
            case 1:
                mLastPageButton.setVisibility(View.GONE);
                mNextPageButton.setText(getString(R.string.next_page));
                setFragment(mPageOneFragment);
                break;
            case 2:
                mLastPageButton.setVisibility(View.VISIBLE);
                mNextPageButton.setText(getString(R.string.next_page));
                setFragment(mPageTwoFragment);
                break;
            case 3:
                mLastPageButton.setVisibility(View.VISIBLE);
                mNextPageButton.setText(getString(R.string.txt_complete));
                setFragment(mPageThreeFragment);
                break;
        }
    }

    private void setFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // onClick sets isBack before this runs, so going back slides the new page in from the left
        // and going forward slides it in from the right.
        if (isBack) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        // After the pages are hidden, the target fragment is added on its first visit and only
        // shown afterwards, so each fragment is added once.
        hideFragment(fragmentTransaction, mPageOneFragment);
        hideFragment(fragmentTransaction, mPageTwoFragment);
        hideFragment(fragmentTransaction, mPageThreeFragment);
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.add(R.id.show_set_frame_layout, fragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_next_page) {
            isBack = false;
            mPageIndex++;
            // Next on page 3 clamps the index back to 3, so setPageData below redisplays page 3
            // while the write goes out. With no reply stored, the screen closes at once.
            if (mPageIndex > 3) {
                mPageIndex = 3;
                isSetDataCmd = true;
                if (mGetData == null) {
                    finish();
                    return;
                }
                setWriteMiler(BleCMDUtils.settingShow(1, mGetData));
                LogUtil.e("完成后的数据:" + HexUtil.formatHexString(mGetData, true));
            }
        } else if (view.getId() == R.id.bt_last_page) {
            isBack = true;
            // The previous button is hidden on page 1, so this only runs from pages 2 and 3.
            mPageIndex--;
        }
        setPageData();
    }


    private boolean isBack = false;
    private Timer mTimer;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
