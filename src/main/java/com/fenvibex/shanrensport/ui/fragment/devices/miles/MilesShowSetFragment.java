/*
 * Shows one page of a three-step setup in which the user picks, from a bottom menu, what each of
 * four display slots shows. The settings arrive as a byte array through setData, and this page
 * reads and edits the four bytes from offset (page − 1) × 4 + 3 to + 6 directly in that same
 * array. setFragmentData draws the slots once per view: from setData when the fragment is visible,
 * otherwise from onResume. setImage turns each stored code into a picture. Slots three and four
 * are linked, so some choices in one rewrite the other, and the combined choice is tracked by
 * isCadenceAndPower.
 */
package com.fenvibex.shanrensport.ui.fragment.devices.miles;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.ui.devices.miles.MilesShowSetActivity;
import com.fenvibex.shanrensport.ui.devices.miles.ToFragmentListener;
import com.fenvibex.shanrensport.ui.dialog.MenuDialog;

public class MilesShowSetFragment extends MyFragment<MilesShowSetActivity> implements ToFragmentListener {

    private TextView mStepOneText, mStepTwoText, mStepThreeText;
    private ProgressBar mProgressBarOne, mProgressBarTwo;
    private AppCompatImageView mOneImageView, mTwoImageView, mThreeImageView, mFourImageView;
    /**
     * 1-based page number read from the arguments; it decides how many step labels and progress
     * bars initData marks and which four bytes of mGetData this page owns.
     */
    private int mPageIndex;
    /**
     * Makes setFragmentData draw the slots from the data only once per view, so later resumes keep
     * what the user picked; onDestroyView sets it back so a rebuilt view is drawn again.
     */
    private boolean mFirst = true;
    // true 第三个位置选择了 踏频+功率
    private boolean isCadenceAndPower = false;

    /**
     * Settings array received by setData; menu choices write into it directly, so whoever holds
     * the same array sees the edits. While it is null, menu choices change nothing.
     */
    private byte[] mGetData;

    public static MilesShowSetFragment newInstance(int index) {
        MilesShowSetFragment fragment = new MilesShowSetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments mPageIndex keeps 0; with arguments but no "index" key it becomes 1.
        if (getArguments() != null)
            mPageIndex = getArguments().getInt("index", 1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mStepOneText = findViewById(R.id.tv_step_one);
        mStepTwoText = findViewById(R.id.tv_step_two);
        mStepThreeText = findViewById(R.id.tv_step_three);

        mProgressBarOne = findViewById(R.id.pb_one_progress);
        mProgressBarTwo = findViewById(R.id.pb_two_progress);

        mOneImageView = findViewById(R.id.iv_page_one);
        mTwoImageView = findViewById(R.id.iv_page_two);
        mThreeImageView = findViewById(R.id.iv_page_three);
        mFourImageView = findViewById(R.id.iv_page_four);

        setOnClickListener(R.id.iv_page_one, R.id.iv_page_two, R.id.iv_page_three, R.id.iv_page_four);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Draws data that came through setData while the fragment was not visible; after the first
        // draw, mFirst makes this call do nothing.
        setFragmentData(mGetData);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFirst = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_set;
    }

    @Override
    protected void initData() {
        // Page n marks step labels 1..n as selected and fills the first n − 1 progress bars; for
        // example, page 3 selects all three labels and both bars.
        switch (mPageIndex) {
            case 1:
                mStepOneText.setSelected(true);
                break;
            case 2:
                mStepOneText.setSelected(true);
                mStepTwoText.setSelected(true);
                mProgressBarOne.setProgress(1);
                break;
            case 3:
                mStepOneText.setSelected(true);
                mStepTwoText.setSelected(true);
                mStepThreeText.setSelected(true);
                mProgressBarOne.setProgress(1);
                mProgressBarTwo.setProgress(1);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a bottom menu with the given labels. code says which slot (0 to 3) the choice is for,
     * and the picked position becomes a byte code that is written to that slot's byte and drawn
     * with setImage.
     */
    private void setIosActionSheetData(int code, String... data) {
        new MenuDialog.Builder(mContext)
                .setList(data)
                .setListener((MenuDialog.OnListener<String>) (dialog, position, data1) -> {
                    if (mGetData == null)
                        return;
                    byte dataChange = 0x00;
                    // 每页占 4 个字节，第 3~6 位对应四个显示位置
                    int index = (mPageIndex - 1) * 4;

                    // On page 2, index is 4, so slot one is byte 7 and slots two to four are bytes
                    // 8 to 10.
                    switch (code) {
                        case 0: {
                            // 第一个位置：计时 / 坡度
                            if (position == 0)
                                dataChange = 0x01;
                            else if (position == 1)
                                dataChange = 0x04;
                            mGetData[index + 3] = dataChange;
                            setImage(mOneImageView, dataChange);
                            break;
                        }
                        case 1: {
                            // 第二个位置：里程 / 海拔 / 总爬升
                            if (position == 0)
                                dataChange = 0x02;
                            else if (position == 1)
                                dataChange = 0x03;
                            else if (position == 2)
                                dataChange = 0x0A;
                            mGetData[index + 4] = dataChange;
                            setImage(mTwoImageView, dataChange);
                        }
                        break;
                        case 2: {
                            // 第三个位置：踏频 / 功率 / 平衡 / 踏频+功率
                            isCadenceAndPower = false;
                            if (position == 0) {
                                dataChange = 0x05;
                            } else if (position == 1) {
                                dataChange = 0x07;
                            } else if (position == 2) {
                                // Choosing 0x09 for slot three also puts 0x09 into slot four, so
                                // both slots carry it together.
                                mGetData[index + 6] = 0x09;
                                setImage(mFourImageView, 0x09);
                                dataChange = 0x09;
                            } else if (position == 3) {
                                // The combined choice stores 0x05 in slot three and 0x07 in slot
                                // four; with the flag set, setImage draws slot three as c4 and
                                // slot four as d4.
                                isCadenceAndPower = true;
                                mGetData[index + 6] = 0x07;
                                setImage(mFourImageView, 0x07);
                                dataChange = 0x05;
                            }
                            mGetData[index + 5] = dataChange;
                            setImage(mThreeImageView, dataChange);
                            // When the new choice leaves a pairing that slot four was holding
                            // (0x09 from choice 2 or 0x07 from choice 3), slot four falls back to
                            // 0x06, the code of its own first menu entry. For example, if slot
                            // four holds 0x09 and the user picks position 0, slot three becomes
                            // 0x05 and slot four becomes 0x06.
                            if (mGetData[index + 6] == 0x09 && position != 2) {
                                mGetData[index + 6] = 0x06;
                                setImage(mFourImageView, 0x06);
                            } else if (mGetData[index + 6] == 0x07 && position != 3) {
                                mGetData[index + 6] = 0x06;
                                setImage(mFourImageView, 0x06);
                            }
                        }
                        break;
                        case 3: {
                            // 第四个位置：心率 / 标准化功率
                            if (position == 0)
                                dataChange = 0x06;
                            else if (position == 1)
                                dataChange = 0x08;
                            mGetData[index + 6] = dataChange;
                            setImage(mFourImageView, dataChange);
                            // Any slot-four choice breaks a pairing held by slot three: if slot
                            // three holds 0x09 or the combined flag is set, slot three falls back
                            // to 0x05 with the flag cleared, so it is drawn as c1.
                            if (mGetData[index + 5] == 0x09 || isCadenceAndPower) {
                                isCadenceAndPower = false;
                                dataChange = 0x05;
                                mGetData[index + 5] = dataChange;
                                setImage(mThreeImageView, dataChange);
                            }
                        }
                        break;
                        default:
                            break;
                    }
                }).setGravity(Gravity.BOTTOM).setAnimStyle(BaseDialog.ANIM_BOTTOM).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_page_one) {
            // Each menu lists its labels in the order that the listener's position checks expect;
            // reordering them changes which code gets written.
            setIosActionSheetData(0, getString(R.string.single_time), getString(R.string.txt_slope));
        } else if (v.getId() == R.id.iv_page_two) {
            setIosActionSheetData(1, getString(R.string.single_mileage)
                    , getString(R.string.txt_altitude), getString(R.string.txt_total_height));
        } else if (v.getId() == R.id.iv_page_three) {
            setIosActionSheetData(2, getString(R.string.txt_cadence), getString(R.string.power), getString(R.string.bal)
                    , getString(R.string.txt_cadence) + "+" + getString(R.string.power));
        } else if (v.getId() == R.id.iv_page_four) {
            setIosActionSheetData(3, getString(R.string.heart_rate), getString(R.string.normalized_power));
        }
    }

    /**
     * Draws the given codes into slots one to four in order; any value past the fourth is ignored.
     */
    public void setShowData(int... data) {
        for (int i = 0; i < data.length; i++) {
            switch (i) {
                case 0:
                    setImage(mOneImageView, data[i]);
                    break;
                case 1:
                    setImage(mTwoImageView, data[i]);
                    break;
                case 2:
                    setImage(mThreeImageView, data[i]);
                    break;
                case 3:
                    setImage(mFourImageView, data[i]);
                default:
                    break;
            }
        }

    }

    @Override
    public void setData(byte[] data) {
        mGetData = data;
        // While the fragment is not visible the array is only stored, and onResume draws it later.
        if (isVisible())
            setFragmentData(data);
    }

    private void setFragmentData(byte[] data) {
        if (data != null) {
            if (mFirst) {
                mFirst = false;
                int index = (mPageIndex - 1) * 4;
                // The combined choice is recognised from the stored bytes 0x05 and 0x07. It has to
                // be set before setShowData so that setImage picks the combined picture for code
                // 5.
                isCadenceAndPower = data[index + 5] == 5 && data[index + 6] == 7;
                setShowData(data[index + 3], data[index + 4], data[index + 5], data[index + 6]);
            }
        }
    }

    /**
     * Maps a slot code to a picture: code 0 clears the image, and codes outside 0 to 10 leave it
     * unchanged. Codes 7 and 9 draw differently depending on whether the target is slot three, and
     * code 7 on any other slot also repaints slot three as c4.
     */
    private void setImage(AppCompatImageView imageView, int code) {
        switch (code) {
            case 0:
                imageView.setImageResource(0);
                break;
            case 1:
                imageView.setImageResource(R.drawable.a2);
                break;
            case 2:
                imageView.setImageResource(R.drawable.b1);
                break;
            case 3:
                imageView.setImageResource(R.drawable.b2);
                break;
            case 4:
                imageView.setImageResource(R.drawable.a1);
                break;
            case 5:
                // Code 5 draws the combined picture only while isCadenceAndPower is set.
                if (isCadenceAndPower)
                    imageView.setImageResource(R.drawable.c4);
                else
                    imageView.setImageResource(R.drawable.c1);
                break;
            case 6:
                imageView.setImageResource(R.drawable.d2);
                break;
            case 7:
                // 3 和 4 都是功率踏频的时候
                if (mThreeImageView == imageView)
                    imageView.setImageResource(R.drawable.c2);
                else {
                    mThreeImageView.setImageResource(R.drawable.c4);
                    imageView.setImageResource(R.drawable.d4);
                }
                break;
            case 8:
                imageView.setImageResource(R.drawable.d1);
                break;
            case 9:
                if (mThreeImageView == imageView)
                    imageView.setImageResource(R.drawable.c3);
                else
                    imageView.setImageResource(R.drawable.d3);
                break;
            case 10:
                imageView.setImageResource(R.drawable.b3);
                break;
            default:
                break;
        }

    }


}
