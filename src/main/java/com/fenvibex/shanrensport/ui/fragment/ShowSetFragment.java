/*
 * Lets the user choose which value each of four image slots shows on one page of a multi-page
 * display layout. The choices are kept in a byte array that the fragment shares with its host. The
 * page number from the arguments picks which steps are highlighted and which four bytes of that
 * array the fragment reads and writes. Data arrives through setData and is drawn once per view by
 * setFragmentData, either from setData while visible or from onResume. Tapping a slot opens a
 * bottom menu; the chosen entry is turned into a display code, written back into the array and
 * drawn by setImage, and slots three and four are linked through isCadenceAndPower.
 */
package com.fenvibex.shanrensport.ui.fragment;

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

public class ShowSetFragment extends MyFragment<MilesShowSetActivity> implements ToFragmentListener {

    private TextView mStepOneText;
    private TextView mStepTwoText;

    private TextView mStepThreeText;

    private ProgressBar mProgressBarOne;

    private ProgressBar mProgressBarTwo;

    private AppCompatImageView mOneImageView;
    private AppCompatImageView mTwoImageView;
    private AppCompatImageView mThreeImageView;
    private AppCompatImageView mFourImageView;

    /**
     * The array passed to setData is kept by reference, so menu choices written into it are seen
     * by anyone holding the same array. It stays null until setData is called, and menu choices
     * are ignored until then.
     */
    private byte[] mGetData;

    /**
     * True until the current view has drawn the array once; onDestroyView sets it back so a new
     * view draws again. While it is false, later setData calls only store the array.
     */
    private boolean mFirst = true;

    /**
     * 1-based page number, read from the "index" argument in onCreate. It is 1 if that key is
     * absent and stays 0 if there are no arguments. It selects both the step highlighting and the
     * byte offset (page - 1) * 4.
     */
    private int mPageIndex;


    /**
     * Set when slot three holds the combined choice, which is stored as code 5 in slot three
     * together with 7 in slot four. It makes setImage draw code 5 with the combined image instead
     * of the single one.
     */
    private boolean isCadenceAndPower = false;

    public static ShowSetFragment newInstance(int index) {
        ShowSetFragment fragment = new ShowSetFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mPageIndex = getArguments().getInt("index", 1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_set;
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

        setOnClickListener(R.id.iv_page_one,
                R.id.iv_page_two,
                R.id.iv_page_three,
                R.id.iv_page_four);

    }

    @Override
    public void onResume() {
        super.onResume();
        setFragmentData(mGetData);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFirst = true;
    }

    @Override
    protected void initData() {
        // Marks the steps up to the current page. Page 2 selects steps one and two and sets the
        // first bar's progress to 1; page 3 selects all three and sets both bars. Any other index
        // leaves everything unselected.
        switch (this.mPageIndex) {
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
        }
    }

    /**
     * Shows a bottom menu of the given labels for slot type 0 to 3. The chosen position becomes a
     * display code that is written to that slot's byte in the shared array and drawn at once.
     */
    private void setIosActionSheetData(int type, String... data) {
        new MenuDialog.Builder(mContext)
                .setList(data)
                .setListener((MenuDialog.OnListener<String>) (dialog, position, string) -> {
                    if (mGetData == null) {
                        return;
                    }

                    // each page holds four display slots starting at offset 3
                    int valueIndex = (mPageIndex - 1) * 4;

                    // Codes per choice: slot one 1 or 4; slot two 2, 3 or 10; slot three 5, 7, 9,
                    // or 5 with the flag set; slot four 6 or 8. A position with no mapping keeps
                    // code 0, which clears the image.
                    switch (type) {
                        case 0:
                            byte oneValue = 0;

                            if (position == 0) {
                                oneValue = 1;
                            } else if (position == 1) {
                                oneValue = 4;

                            }

                            mGetData[valueIndex + 3] = oneValue;
                            setImage(mOneImageView, oneValue);

                            break;
                        case 1:
                            byte twoValue = 0;

                            if (position == 0) {
                                twoValue = 2;
                            } else if (position == 1) {
                                twoValue = 3;
                            } else if (position == 2) {
                                twoValue = 10;
                            }
                            mGetData[valueIndex + 4] = twoValue;
                            setImage(mTwoImageView, twoValue);
                            break;
                        case 2:
                            // Cleared first so that a plain code 5 is drawn with the single image;
                            // position 3 sets it again below.
                            isCadenceAndPower = false;

                            byte value = 0;


                            if (position == 0) {
                                value = 5;
                            } else if (position == 1) {
                                value = 7;
                            } else if (position == 2) {
                                // The third entry stores 9 in both slot three and slot four, so
                                // the fourth image follows it.
                                mGetData[valueIndex + 6] = 9;
                                setImage(mFourImageView, 9);
                                value = 9;
                            } else if (position == 3) {
                                // The combined entry is stored as 5 in slot three and 7 in slot
                                // four. setImage for code 7 on the fourth view also redraws the
                                // third view with the combined image.
                                isCadenceAndPower = true;
                                mGetData[valueIndex + 6] = 7;
                                setImage(mFourImageView, 7);
                                value = 5;
                            }

                            mGetData[valueIndex + 5] = value;
                            setImage(mThreeImageView, value);

                            // Leaving the 9 or combined choice releases slot four: a 9 left by a
                            // position other than 2, or a 7 left by a position other than 3, is
                            // reset to 6. For example, after position 2 (both slots 9), choosing
                            // position 0 gives slot three 5 and changes slot four from 9 to 6.
                            if (mGetData[valueIndex + 6] == 9 && position != 2) {
                                mGetData[valueIndex + 6] = 6;
                                setImage(mFourImageView, 6);
                            } else if (mGetData[valueIndex + 6] == 7 && position != 3) {
                                mGetData[valueIndex + 6] = 6;
                                setImage(mFourImageView, 6);
                            }


                            break;
                        case 3:
                            byte fourValue = 0;
                            if (position == 0) {
                                fourValue = 6;
                            } else if (position == 1) {
                                fourValue = 8;
                            }
                            mGetData[valueIndex + 6] = fourValue;
                            setImage(mFourImageView, fourValue);
                            // Changing slot four breaks the link from the other side. If slot
                            // three held 9 or the combined choice, it is reset to a plain 5 with
                            // the flag cleared before drawing, so the single image appears.
                            if (mGetData[valueIndex + 5] == 9 || isCadenceAndPower) {
                                isCadenceAndPower = false;
                                mGetData[valueIndex + 5] = 5;
                                setImage(mThreeImageView, 5);
                            }
                            break;
                    }
                }).setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                .show();
    }

    @Override
    public void onClick(View v) {
        // The label order of each menu must match the position-to-code mapping for the same type
        // in setIosActionSheetData.
        if (v.getId() == R.id.iv_page_one) {
            setIosActionSheetData(0, getString(R.string.single_time), getString(R.string.txt_slope));
        } else if (v.getId() == R.id.iv_page_two) {
            setIosActionSheetData(1, getString(R.string.single_mileage), getString(R.string.txt_altitude), getString(R.string.txt_total_height));
        } else if (v.getId() == R.id.iv_page_three) {
            setIosActionSheetData(2, getString(R.string.txt_cadence), getString(R.string.power), getString(R.string.bal),getString(R.string.txt_cadence)+"+"+getString(R.string.power));
        } else if (v.getId() == R.id.iv_page_four) {
            setIosActionSheetData(3, getString(R.string.heart_rate), getString(R.string.normalized_power));
        }

    }


    /**
     * Draws codes in slot order. Values after the fourth are ignored, and a shorter list updates
     * only the first slots.
     */
    public void setShowData(int... dataList) {

        for (int i = 0; i < dataList.length; i++) {

            switch (i) {
                case 0:
                    setImage(mOneImageView, dataList[i]);

                    break;
                case 1:
                    setImage(mTwoImageView, dataList[i]);
                    break;
                case 2:
                    setImage(mThreeImageView, dataList[i]);

                    break;

                case 3:
                    setImage(mFourImageView, dataList[i]);

                    break;
            }
        }
    }

    /**
     * Draws at once only while the fragment is visible; otherwise onResume draws the stored array.
     */
    @Override
    public void setData(byte[] data) {
        mGetData = data;

        if (isVisible()) {
            setFragmentData(mGetData);
        }

    }


    /**
     * Draws the page's four bytes once per view and returns early until onDestroyView resets
     * mFirst. The array must be at least (page - 1) * 4 + 7 bytes long; for example, page 3 reads
     * offsets 11 to 14 and needs 15 bytes.
     */
    private void setFragmentData(byte[] data) {
        if (data == null) {
            return;
        }
        if (mFirst) {
            mFirst = false;

            int valueIndex = (mPageIndex - 1) * 4;
            int one = data[valueIndex + 3];
            int two = data[valueIndex + 4];
            int three = data[valueIndex + 5];
            int four = data[valueIndex + 6];

            // Derived before setShowData because drawing code 5 in slot three depends on it.
            isCadenceAndPower = three == 5 && four == 7;
            setShowData(one, two, three, four);
        }
    }

    /**
     * Maps a display code to a drawable for one view. Code 5 depends on isCadenceAndPower, and
     * codes 7 and 9 depend on whether the view is the third slot. Code 7 on any other view also
     * sets the third view to the combined image. Code 0 clears the image, and unknown codes leave
     * it unchanged.
     */
    private void setImage(AppCompatImageView imageView, int position) {

        switch (position) {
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
                if (isCadenceAndPower) {
                    imageView.setImageResource(R.drawable.c4);
                } else {
                    imageView.setImageResource(R.drawable.c1);
                }

                break;
            case 6:
                imageView.setImageResource(R.drawable.d2);
                break;
            case 7:
                if (mThreeImageView == imageView) {
                    imageView.setImageResource(R.drawable.c2);
                } else {
                    mThreeImageView.setImageResource(R.drawable.c4);
                    imageView.setImageResource(R.drawable.d4);
                }
                break;
            case 8:
                imageView.setImageResource(R.drawable.d1);
                break;
            case 9:
                if (mThreeImageView == imageView) {
                    imageView.setImageResource(R.drawable.c3);
                } else {
                    imageView.setImageResource(R.drawable.d3);
                }

                break;
            case 10:
                imageView.setImageResource(R.drawable.b3);
                break;
            default:
                break;
        }


    }


}
