/*
 * Lets the user choose what each of nine display slots, A to I, shows on one of three wizard
 * pages, and writes the choice to the device. On setup the page sends a command with mode 0 for
 * its page. Device bytes pushed in through setData fill two nine-byte arrays and the slot images.
 * A tap on a slot opens a bottom menu whose pick updates that slot's image and the pending array.
 * setOk compares the pending bytes and the page switch against what was last read, and sends a
 * mode 1 command only when something differs; the navigation buttons hand control to the host
 * activity.
 */
package com.fenvibex.shanrensport.ui.fragment.devices.max30;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyBaseFragment;
import com.fenvibex.shanrensport.databinding.FragmentMax30ShowSetBinding;
import com.fenvibex.shanrensport.ui.devices.max30.Max30ShowSetActivity;
import com.fenvibex.shanrensport.ui.devices.miles.ToFragmentListener;
import com.fenvibex.shanrensport.ui.dialog.MenuDialog;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;

import java.util.Arrays;

/**
 * Implements ToFragmentListener, so device bytes come in through setData and saving runs through
 * setOk; getData reports whether the slot choices are unchanged.
 */
public class Max30ShowSetFragment extends MyBaseFragment<FragmentMax30ShowSetBinding, Max30ShowSetActivity> implements ToFragmentListener {

    /**
     * Zero-based wizard page, 0 to 2, read from the arguments in onCreate; the command builder and
     * the reply's page byte both use this value plus one.
     */
    private int mPageIndex;

    /**
     * Host activity, cached in initData; setOk, nextPage and onClick all go through it, so they
     * rely on initData having run first.
     */
    private Max30ShowSetActivity mShowSetActivity;

    // 当前速度
    private final byte MAX30_CMD_CURR_SPEED = 0x01;
    // 平均速度
    private final byte MAX30_CMD_AVG_SPEED = 0x02;
    // 最大速度
    private final byte MAX30_CMD_MAX_SPEED = 0x03;
    // 当前踏频
    private final byte MAX30_CMD_CURR_CADENCE = 0x04;
    // 平均踏频
    private final byte MAX30_CMD_AVG_CADENCE = 0x05;
    // 最大踏频
    private final byte MAX30_CMD_MAX_CADENCE = 0x06;
    // 当前心率
    private final byte MAX30_CMD_CURR_HEART_RATE = 0x07;
    // 平均心率
    private final byte MAX30_CMD_AVG_HEART_RATE = 0x08;
    // 最大心率
    private final byte MAX30_CMD_MAX_HEART_RATE = 0x09;
    // 当前功率
    private final byte MAX30_CMD_CURR_POWER = 0x0A;
    // 平均功率
    private final byte MAX30_CMD_AVG_POWER = 0x0B;
    // 最大功率
    private final byte MAX30_CMD_MAX_POWER = 0x0C;
    // 标准化功率
    private final byte MAX30_CMD_NORMALIZED_POWER = 0x0D;
    // 3秒平均功率
    private final byte MAX30_CMD_3S_AVG_POWER = 0x0E;
    // 10秒平均功率
    private final byte MAX30_CMD_10S_AVG_POWER = 0x0F;
    // 30秒平均功率
    private final byte MAX30_CMD_30S_AVG_POWER = 0x10;
    // 时钟
    private final byte MAX30_CMD_CLOCK = 0x11;
    // 圈数
    private final byte MAX30_CMD_LAP = 0x12;
    // 海拔
    private final byte MAX30_CMD_ELEVATION = 0x13;
    // 累计爬升
    private final byte MAX30_CMD_ELEVATION_GAIN = 0x14;
    // 坡度
    private final byte MAX30_CMD_SLOPE = 0x15;
    // 温度
    private final byte MAX30_CMD_TEMPERATURE = 0x16;
    // 单次时间
    private final byte MAX30_CMD_TRIP_TIME = 0x17;
    // 总时间
    private final byte MAX30_CMD_TOTAL_TIME = 0x18;
    // 单次里程
    private final byte MAX30_CMD_TRIP_DISTANCE = 0x19;
    // 总里程
    private final byte MAX30_CMD_TOTAL_DISTANCE = 0x1A;
    // 卡路里
    private final byte MAX30_CMD_TRIP_CALORIES = 0x1B;

    public byte[] mOldShowData = new byte[9];
    /**
     * Slot codes currently chosen on screen; menu picks write into it, and setOk sends it when it
     * differs from mOldShowData.
     */
    private final byte[] mNewShowData = new byte[9];

    /**
     * The page index travels in the arguments bundle under "pageIndex", so it is restored when the
     * framework recreates the fragment from its arguments.
     */
    public static Max30ShowSetFragment newInstance(int param1) {
        Max30ShowSetFragment fragment = new Max30ShowSetFragment();
        Bundle args = new Bundle();
        args.putInt("pageIndex", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mPageIndex keeps its default of 0, so the page behaves as the first
        // step.
        if (getArguments() != null) {
            mPageIndex = getArguments().getInt("pageIndex");
        }
    }

    @Override
    protected FragmentMax30ShowSetBinding getViewBinding() {
        return FragmentMax30ShowSetBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    protected void initView() {
        // Page 0 hides the back button and page 2 relabels the forward button as complete; an
        // index outside 0 to 2 leaves the step image unset.
        switch (mPageIndex) {
            case 0:
                mViewBinding.max30ShowSetLastPageBtn.setVisibility(View.GONE);
                mViewBinding.max30ShowSetStepImage.setImageResource(R.drawable.step1);
                break;
            case 1:
                mViewBinding.max30ShowSetStepImage.setImageResource(R.drawable.step2);
                break;
            case 2:
                mViewBinding.max30ShowSetNextPageBtn.setText(R.string.txt_complete);
                mViewBinding.max30ShowSetStepImage.setImageResource(R.drawable.step3);
                break;
        }

        // The display switch is hidden on page 0, so for that page setOk always computes a switch
        // value of 1.
        if (mPageIndex == 0) {
            mViewBinding.llSettingShowSwitch.setVisibility(View.GONE);
        }

        // All nine slot views share onClick with the two navigation buttons; onClick tells them
        // apart by view id.
        setOnClickListener(
                mViewBinding.max30ShowSetLastPageBtn,
                mViewBinding.max30ShowSetNextPageBtn,
                mViewBinding.max30ShowSetDisplay.max30ShowSetA,
                mViewBinding.max30ShowSetDisplay.max30ShowSetB,
                mViewBinding.max30ShowSetDisplay.max30ShowSetC,
                mViewBinding.max30ShowSetDisplay.max30ShowSetD,
                mViewBinding.max30ShowSetDisplay.max30ShowSetE,
                mViewBinding.max30ShowSetDisplay.max30ShowSetF,
                mViewBinding.max30ShowSetDisplay.max30ShowSetG,
                mViewBinding.max30ShowSetDisplay.max30ShowSetH,
                mViewBinding.max30ShowSetDisplay.max30ShowSetI
        );
    }

    @Override
    protected void initData() {
        mShowSetActivity = mActivity;
        // Builds a command with mode 0, the one-based page number, no slot data and a switch value
        // of 0, and sends it through the base class; the device's bytes come back later through
        // setData.
        byte[] bytes = BleCMDUtils.settingMax30Show(0, mPageIndex + 1, null, 0);
        sendCmdToDevice(mShowSetActivity.mMax30Device, bytes, false);
    }

    @Override
    public void setData(byte[] data) {
        // Only the page that is currently visible parses incoming bytes; parsingBytesData also
        // checks that the page byte names this page.
        if (isVisible()) {
            parsingBytesData(data);
        }
    }

    @Override
    public void setOk() {
        // setOk can be called when the view is gone; with no binding there is nothing to read, and
        // no command is sent.
        if (mViewBinding == null) {
            return;
        }
        int showSwitch;
        // The switch counts as off (0) only when its row is shown and unchecked; a hidden row, as
        // on page 0, always yields 1.
        if (mViewBinding.llSettingShowSwitch.getVisibility() == View.VISIBLE && !mViewBinding.swSettingShowSwitch.isChecked()) {
            showSwitch = 0;
        } else {
            showSwitch = 1;
        }
        // A write goes out when any slot differs or the switch changed. For example, with all nine
        // slots untouched but the switch turned off while mOldSwitch is 1, getData is true but 1
        // != 0, so the command is still sent.
        if (!getData() || mOldSwitch != showSwitch) {
            //发送数据到设备
            byte[] bytes = BleCMDUtils.settingMax30Show(1, mPageIndex + 1, mNewShowData, showSwitch);
            mShowSetActivity.sendCmdToDevice(mShowSetActivity.mMax30Device, bytes, true);
        }
    }

    /**
     * Returns true when the chosen slots match the ones last read, that is when no slot change is
     * pending; the comparison covers all nine bytes.
     */
    @Override
    public boolean getData() {
        return Arrays.equals(mNewShowData, mOldShowData);
    }

    /**
     * Expected layout: byte 0 is 0x13, byte 1 is 0x11, byte 3 is the one-based page, bytes 4 to 12
     * hold slot codes A to I, and on pages other than 0 byte 13 holds the switch state. Bytes with
     * another header, command or page are ignored.
     */
    private void parsingBytesData(byte[] data) {
        // Input shorter than four bytes cannot carry the header and page bytes read next.
        if (data.length < 4) {
            return;
        }
        int head = data[0] & 0xFF;
        int cmd = data[1] & 0xFF;
        // Byte 3 is one-based, so a value of 2 maps to page index 1.
        int pageIndex = (data[3] & 0xFF) - 1;
        if (head == 0x13 && cmd == 0x11 && mPageIndex == pageIndex) {
            setImage(mViewBinding.max30ShowSetDisplay.max30ShowSetA, data[4]);
            setImage(mViewBinding.max30ShowSetDisplay.max30ShowSetB, data[5]);
            setImage(mViewBinding.max30ShowSetDisplay.max30ShowSetC, data[6]);
            setImage(mViewBinding.max30ShowSetDisplay.max30ShowSetD, data[7]);
            setImage(mViewBinding.max30ShowSetDisplay.max30ShowSetE, data[8]);
            setImage(mViewBinding.max30ShowSetDisplay.max30ShowSetF, data[9]);
            setImage(mViewBinding.max30ShowSetDisplay.max30ShowSetG, data[10]);
            setImage(mViewBinding.max30ShowSetDisplay.max30ShowSetH, data[11]);
            setImage(mViewBinding.max30ShowSetDisplay.max30ShowSetI, data[12]);
            // Both arrays get the same nine bytes, so right after a reply getData is true and
            // setOk sends slot data only if the user then changes something.
            for (int i = 0; i < mOldShowData.length; i++) {
                mOldShowData[i] = data[4 + i];
                mNewShowData[i] = data[4 + i];
            }
            // Page 0 has no switch, so its mOldSwitch stays at the default 1, matching the fixed 1
            // that setOk computes for that page.
            if (mPageIndex != 0) {
                mOldSwitch = data[13] & 0xFF;
                mViewBinding.swSettingShowSwitch.setChecked(mOldSwitch == 1);
            }
        }
    }

    /**
     * On the last page the forward button finishes the wizard through the activity; earlier pages
     * move one page ahead, passing false, while the back button passes true.
     */
    private void nextPage() {
        if (mPageIndex == 2) {
            mShowSetActivity.completeSet();
        } else {
            mShowSetActivity.switchFragment(mPageIndex + 1, false);
        }
    }

    /**
     * Opens a bottom menu for slot index 0 to 8 (A to I) with the given titles; the picked
     * position is turned into a slot code by a per-slot table whose order must match the titles
     * passed in onClick.
     */
    private void setIosActionSheetData(int index, @StringRes int... title) {
        //底部选择框
        new MenuDialog.Builder(mContext)
                .setList(title)
                .setListener(new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, int position, String string) {
                        // byteIndex equals the slot index; every case below sets it again to the
                        // same value.
                        int byteIndex = index;
                        // If a position has no case, data stays 0, which clears the slot image and
                        // stores 0 for that slot.
                        byte data = 0;
                        // Example: on slot D (index 3), picking the sixth title, average power,
                        // gives position 5, so data becomes 0x0B, slot D shows max30_d2_1 and
                        // mNewShowData[3] becomes 0x0B.
                        switch (index) {
                            case 0:
                                switch (position) {
                                    case 0:
                                        data = MAX30_CMD_CLOCK;
                                        break;
                                    case 1:
                                        data = MAX30_CMD_TEMPERATURE;
                                        break;
                                    case 2:
                                        data = MAX30_CMD_LAP;
                                        break;
                                }
                                byteIndex = 0;
                                setImage(mViewBinding.max30ShowSetDisplay.max30ShowSetA, data);
                                break;
                            case 1:
                                switch (position) {
                                    case 0:
                                        data = MAX30_CMD_TRIP_TIME;
                                        break;
                                    case 1:
                                        data = MAX30_CMD_TOTAL_TIME;
                                        break;
                                }
                                byteIndex = 1;
                                setImage(mViewBinding.max30ShowSetDisplay.max30ShowSetB, data);
                                break;
                            case 2:
                                switch (position) {
                                    case 0:
                                        data = MAX30_CMD_CURR_SPEED;
                                        break;
                                    case 1:
                                        data = MAX30_CMD_AVG_SPEED;
                                        break;
                                    case 2:
                                        data = MAX30_CMD_MAX_SPEED;
                                        break;
                                }
                                byteIndex = 2;
                                setImage(mViewBinding.max30ShowSetDisplay.max30ShowSetC, data);
                                break;
                            case 3:
                                switch (position) {
                                    case 0:
                                        data = MAX30_CMD_CURR_CADENCE;
                                        break;
                                    case 1:
                                        data = MAX30_CMD_CURR_POWER;
                                        break;
                                    case 2:
                                        data = MAX30_CMD_CURR_HEART_RATE;
                                        break;
                                    case 3:
                                        data = MAX30_CMD_AVG_CADENCE;

                                        break;
                                    case 4:
                                        data = MAX30_CMD_MAX_CADENCE;
                                        break;
                                    case 5:
                                        data = MAX30_CMD_AVG_POWER;
                                        break;
                                    case 6:
                                        data = MAX30_CMD_MAX_POWER;
                                        break;
                                    case 7:
                                        data = MAX30_CMD_AVG_HEART_RATE;
                                        break;
                                    case 8:
                                        data = MAX30_CMD_MAX_HEART_RATE;
                                        break;
                                }
                                byteIndex = 3;
                                setImage(mViewBinding.max30ShowSetDisplay.max30ShowSetD, data);
                                break;
                            case 4:
                                switch (position) {
                                    case 0:
                                        data = MAX30_CMD_ELEVATION;
                                        break;
                                    case 1:
                                        data = MAX30_CMD_ELEVATION_GAIN;
                                        break;
                                    case 2:
                                        data = MAX30_CMD_CURR_HEART_RATE;
                                        break;
                                    case 3:
                                        data = MAX30_CMD_AVG_HEART_RATE;
                                        break;
                                    case 4:
                                        data = MAX30_CMD_MAX_HEART_RATE;
                                        break;
                                }
                                byteIndex = 4;
                                setImage(mViewBinding.max30ShowSetDisplay.max30ShowSetE, data);
                                break;
                            case 5:
                                switch (position) {
                                    case 0:
                                        data = MAX30_CMD_CURR_HEART_RATE;
                                        break;
                                    case 1:
                                        data = MAX30_CMD_CURR_CADENCE;
                                        break;
                                    case 2:
                                        data = MAX30_CMD_CURR_POWER;
                                        break;
                                    case 3:
                                        data = MAX30_CMD_AVG_HEART_RATE;
                                        break;
                                    case 4:
                                        data = MAX30_CMD_MAX_HEART_RATE;
                                        break;
                                    case 5:
                                        data = MAX30_CMD_AVG_CADENCE;
                                        break;
                                    case 6:
                                        data = MAX30_CMD_MAX_CADENCE;
                                        break;
                                    case 7:
                                        data = MAX30_CMD_AVG_POWER;
                                        break;
                                    case 8:
                                        data = MAX30_CMD_MAX_POWER;
                                        break;
                                }
                                byteIndex = 5;
                                setImage(mViewBinding.max30ShowSetDisplay.max30ShowSetF, data);
                                break;
                            case 6:
                                switch (position) {
                                    case 0:
                                        data = MAX30_CMD_SLOPE;
                                        break;
                                    case 1:
                                        data = MAX30_CMD_TRIP_CALORIES;
                                        break;
                                }
                                byteIndex = 6;
                                setImage(mViewBinding.max30ShowSetDisplay.max30ShowSetG, data);
                                break;
                            case 7:
                                switch (position) {
                                    case 0:
                                        data = MAX30_CMD_CURR_POWER;
                                        break;
                                    case 1:
                                        data = MAX30_CMD_SLOPE;
                                        break;
                                    case 2:
                                        data = MAX30_CMD_AVG_POWER;
                                        break;
                                    case 3:
                                        data = MAX30_CMD_MAX_POWER;
                                        break;
                                    case 4:
                                        data = MAX30_CMD_3S_AVG_POWER;
                                        break;
                                    case 5:
                                        data = MAX30_CMD_10S_AVG_POWER;
                                        break;
                                    case 6:
                                        data = MAX30_CMD_30S_AVG_POWER;
                                        break;
                                }
                                byteIndex = 7;
                                setImage(mViewBinding.max30ShowSetDisplay.max30ShowSetH, data);
                                break;
                            case 8:
                                switch (position) {
                                    case 0:
                                        data = MAX30_CMD_TRIP_DISTANCE;
                                        break;
                                    case 1:
                                        data = MAX30_CMD_TOTAL_DISTANCE;
                                        break;
                                    case 2:
                                        data = MAX30_CMD_NORMALIZED_POWER;
                                        break;
                                }
                                byteIndex = 8;
                                setImage(mViewBinding.max30ShowSetDisplay.max30ShowSetI, data);
                                break;
                        }
                        // Only the pending array changes here; nothing reaches the device until
                        // setOk runs.
                        mNewShowData[byteIndex] = data;
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                .show();
    }

    /**
     * Maps a slot code to its picture. Codes that several slots can show (cadence, heart rate,
     * power, slope) get a slot-specific picture, chosen by comparing the view with the binding's
     * slot views by reference.
     */
    private void setImage(AppCompatImageView imageView, byte data) {
        // The byte constants can serve as case labels because they are final fields with constant
        // initializers; code 0 clears the image, and a code with no case leaves the current image
        // in place.
        switch (data) {
            case 0x00:
                imageView.setImageResource(0);
                break;
            case MAX30_CMD_CURR_SPEED:
                imageView.setImageResource(R.drawable.max30_c1);
                break;
            case MAX30_CMD_AVG_SPEED:
                imageView.setImageResource(R.drawable.max30_c2);
                break;
            case MAX30_CMD_MAX_SPEED:
                imageView.setImageResource(R.drawable.max30_c3);
                break;
            case MAX30_CMD_CURR_CADENCE:
                // Slot F has its own cadence pictures; any other slot gets the D picture.
                if (imageView == mViewBinding.max30ShowSetDisplay.max30ShowSetF) {
                    imageView.setImageResource(R.drawable.max30_f2);
                } else {
                    imageView.setImageResource(R.drawable.max30_d1);
                }
                break;
            case MAX30_CMD_AVG_CADENCE:
                if (imageView == mViewBinding.max30ShowSetDisplay.max30ShowSetF) {
                    imageView.setImageResource(R.drawable.max30_f2_1);
                } else {
                    imageView.setImageResource(R.drawable.max30_d1_1);
                }
                break;
            case MAX30_CMD_MAX_CADENCE:
                if (imageView == mViewBinding.max30ShowSetDisplay.max30ShowSetF) {
                    imageView.setImageResource(R.drawable.max30_f2_2);
                } else {
                    imageView.setImageResource(R.drawable.max30_d1_2);
                }
                break;
            // Heart rate can be shown in slots D, E or F, and each has its own picture; any slot
            // other than E or F gets the D one.
            case MAX30_CMD_CURR_HEART_RATE:
                if (imageView == mViewBinding.max30ShowSetDisplay.max30ShowSetE) {
                    imageView.setImageResource(R.drawable.max30_e3);
                } else if (imageView == mViewBinding.max30ShowSetDisplay.max30ShowSetF) {
                    imageView.setImageResource(R.drawable.max30_f1);
                } else {
                    imageView.setImageResource(R.drawable.max30_d3);
                }
                break;
            case MAX30_CMD_AVG_HEART_RATE:
                if (imageView == mViewBinding.max30ShowSetDisplay.max30ShowSetE) {
                    imageView.setImageResource(R.drawable.max30_e3_1);
                } else if (imageView == mViewBinding.max30ShowSetDisplay.max30ShowSetF) {
                    imageView.setImageResource(R.drawable.max30_f1_1);
                } else {
                    imageView.setImageResource(R.drawable.max30_d3_1);
                }
                break;
            case MAX30_CMD_MAX_HEART_RATE:
                if (imageView == mViewBinding.max30ShowSetDisplay.max30ShowSetE) {
                    imageView.setImageResource(R.drawable.max30_e3_2);
                } else if (imageView == mViewBinding.max30ShowSetDisplay.max30ShowSetF) {
                    imageView.setImageResource(R.drawable.max30_f1_2);
                } else {
                    imageView.setImageResource(R.drawable.max30_d3_2);
                }
                break;
            // Power pictures differ for slots F and H; every other slot falls back to the D
            // pictures.
            case MAX30_CMD_CURR_POWER:
                if (imageView == mViewBinding.max30ShowSetDisplay.max30ShowSetF) {
                    imageView.setImageResource(R.drawable.max30_f3);
                } else if (imageView == mViewBinding.max30ShowSetDisplay.max30ShowSetH) {
                    imageView.setImageResource(R.drawable.max30_h1);
                } else {
                    imageView.setImageResource(R.drawable.max30_d2);
                }
                break;
            case MAX30_CMD_AVG_POWER:
                if (imageView == mViewBinding.max30ShowSetDisplay.max30ShowSetF) {
                    imageView.setImageResource(R.drawable.max30_f3_1);
                } else if (imageView == mViewBinding.max30ShowSetDisplay.max30ShowSetH) {
                    imageView.setImageResource(R.drawable.max30_h1_1);
                } else {
                    imageView.setImageResource(R.drawable.max30_d2_1);
                }
                break;
            case MAX30_CMD_MAX_POWER:
                if (imageView == mViewBinding.max30ShowSetDisplay.max30ShowSetF) {
                    imageView.setImageResource(R.drawable.max30_f3_2);
                } else if (imageView == mViewBinding.max30ShowSetDisplay.max30ShowSetH) {
                    imageView.setImageResource(R.drawable.max30_h1_2);
                } else {
                    imageView.setImageResource(R.drawable.max30_d2_2);
                }
                break;
            case MAX30_CMD_NORMALIZED_POWER:
                imageView.setImageResource(R.drawable.max30_i3);
                break;
            case MAX30_CMD_3S_AVG_POWER:
                imageView.setImageResource(R.drawable.max30_h1_3);
                break;
            case MAX30_CMD_10S_AVG_POWER:
                imageView.setImageResource(R.drawable.max30_h1_4);
                break;
            case MAX30_CMD_30S_AVG_POWER:
                imageView.setImageResource(R.drawable.max30_h1_5);
                break;
            case MAX30_CMD_CLOCK:
                imageView.setImageResource(R.drawable.max30_a1);
                break;
            case MAX30_CMD_LAP:
                imageView.setImageResource(R.drawable.max30_a3);
                break;
            case MAX30_CMD_ELEVATION:
                imageView.setImageResource(R.drawable.max30_e1);
                break;
            case MAX30_CMD_ELEVATION_GAIN:
                imageView.setImageResource(R.drawable.max30_e2);
                break;
            // Slope can be picked for slots G and H; H gets its own picture and every other slot
            // gets the G one.
            case MAX30_CMD_SLOPE:
                if (imageView == mViewBinding.max30ShowSetDisplay.max30ShowSetH) {
                    imageView.setImageResource(R.drawable.max30_h2);
                } else {
                    imageView.setImageResource(R.drawable.max30_g1);
                }
                break;
            case MAX30_CMD_TEMPERATURE:
                imageView.setImageResource(R.drawable.max30_a2);
                break;
            case MAX30_CMD_TRIP_TIME:
                imageView.setImageResource(R.drawable.max30_b1);
                break;
            case MAX30_CMD_TOTAL_TIME:
                imageView.setImageResource(R.drawable.max30_b2);
                break;
            case MAX30_CMD_TRIP_DISTANCE:
                imageView.setImageResource(R.drawable.max30_i1);
                break;
            case MAX30_CMD_TOTAL_DISTANCE:
                imageView.setImageResource(R.drawable.max30_i2);
                break;
            case MAX30_CMD_TRIP_CALORIES:
                imageView.setImageResource(R.drawable.max30_g2);
                break;
        }
    }

    /**
     * Switch byte from the last matching reply on pages 1 and 2, default 1; setOk sends when its
     * computed 0 or 1 differs from this value.
     */
    private int mOldSwitch = 1;
    private final int CLOSE = 0;
    private final int OPEN = 1;


    /**
     * Dispatches by view id; each slot's title list here must stay in the same order as that
     * slot's position cases in setIosActionSheetData, or a pick would store a different code than
     * its title says.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.max30_show_set_last_page_btn) {
            // The back button is hidden on page 0, so index minus one is reached by click only
            // from pages 1 and 2.
            mShowSetActivity.switchFragment(mPageIndex - 1, true);
        } else if (id == R.id.max30_show_set_next_page_btn) {
            nextPage();
        } else if (id == R.id.max30_show_set_a) {
            setIosActionSheetData(0, R.string.txt_clock, R.string.txt_temperature, R.string.txt_lap);
        } else if (id == R.id.max30_show_set_b) {
            setIosActionSheetData(1, R.string.single_time, R.string.txt_total_time);
        } else if (id == R.id.max30_show_set_c) {
            setIosActionSheetData(2, R.string.txt_current_speed, R.string.avg_speed, R.string.txt_max_speed);
        } else if (id == R.id.max30_show_set_d) {
            // Slot D offers nine titles, positions 0 to 8, matching the nine position cases for
            // index 3.
            setIosActionSheetData(3, R.string.txt_cadence, R.string.power, R.string.heart_rate, R.string.txt_avg_cadence, R.string.txt_max_cadence, R.string.txt_avg_power, R.string.txt_max_power, R.string.txt_avg_heart, R.string.txt_max_heart);
        } else if (id == R.id.max30_show_set_e) {
            setIosActionSheetData(4, R.string.txt_altitude, R.string.txt_climb, R.string.heart_rate, R.string.txt_avg_heart, R.string.txt_max_heart);
        } else if (id == R.id.max30_show_set_f) {
            setIosActionSheetData(5, R.string.heart_rate, R.string.txt_cadence, R.string.power, R.string.txt_avg_heart, R.string.txt_max_heart, R.string.txt_avg_cadence, R.string.txt_max_cadence, R.string.txt_avg_power, R.string.txt_max_power);
        } else if (id == R.id.max30_show_set_g) {
            setIosActionSheetData(6, R.string.txt_slope, R.string.txt_kcal);
        } else if (id == R.id.max30_show_set_h) {
            // Slot H offers seven titles for positions 0 to 6; the last three map to the 3, 10 and
            // 30 second average power codes.
            setIosActionSheetData(7, R.string.power, R.string.txt_slope, R.string.txt_avg_power, R.string.txt_max_power, R.string.txt_power_item1, R.string.txt_power_item2, R.string.txt_power_item3);
        } else if (id == R.id.max30_show_set_i) {
            setIosActionSheetData(8, R.string.single_mileage, R.string.txt_data_set_total_dis, R.string.txt_1);
        }
    }
}
