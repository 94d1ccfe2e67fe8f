/*
 * Collects a feedback report on a two-page pager: page 0 holds the problem type radio group,
 * description, contact field and an image grid, and page 1 is a confirmation page. Submitting
 * checks the three inputs, maps the checked radio button to a numeric type and shows a progress
 * dialog. If the image list holds more than its first entry, the images are uploaded first and the
 * returned string is passed on as the picture URLs; otherwise the report is sent with an empty
 * string. A non-empty reply from the feedback request moves the pager to the confirmation page,
 * whose button closes the activity.
 */
package com.fenvibex.shanrensport.ui.activity.me;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyBaseActivity;
import com.fenvibex.shanrensport.databinding.ActivityFeedback2Binding;
import com.fenvibex.shanrensport.helper.other.GridSpaceDecoration;
import com.fenvibex.shanrensport.ui.adapter.FeedbackUploadImageAdapt;
import com.fenvibex.shanrensport.ui.adapter.MyPagerAdapter;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.vm.FeedbackViewModel;

import java.util.ArrayList;
import java.util.List;

public class FeedbackNewActivity extends MyBaseActivity<ActivityFeedback2Binding> {

    private RadioGroup mRadioGroup;
    private EditText mProblemET;
    private EditText mPhoneET;
    /**
     * Starts with the single entry "add"; at submit time only a size above 1 counts as having
     * images to upload.
     */
    private List<String> mImageList;
    /**
     * Stays 0 until a submit maps the checked radio button to 1, 2 or 3, and keeps its last value
     * between submits.
     */
    private int mType = 0;

    private FeedbackViewModel mFeedbackViewModel;

    @Override
    protected ActivityFeedback2Binding getViewBinding() {
        return ActivityFeedback2Binding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    protected void initView() {
        mImageList = new ArrayList<>();
        mImageList.add("add");
        View selectView = LinearLayout.inflate(mContext, R.layout.layout_feedback_select, null);
        selectView.findViewById(R.id.btn_feedback_submit).setOnClickListener(this);
        FeedbackUploadImageAdapt imageAdapt = new FeedbackUploadImageAdapt(mContext, mImageList, R.layout.layout_upload_image_item, this);
        RecyclerView recyclerView = selectView.findViewById(R.id.ed_feedback_upload_image);
        // Five columns per row, so six entries wrap onto a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerView.addItemDecoration(new GridSpaceDecoration(20));
        recyclerView.setAdapter(imageAdapt);

        mRadioGroup = selectView.findViewById(R.id.radiogroup_feedback_type);
        mProblemET = selectView.findViewById(R.id.ed_feedback_content);
        mPhoneET = selectView.findViewById(R.id.ed_feedback_phone);

        View okView = LinearLayout.inflate(mContext, R.layout.layout_feedback_ok, null);
        okView.findViewById(R.id.btn_feedback_ok).setOnClickListener(this);

        // The insertion order sets the pager indexes: the form is item 0 and the confirmation page
        // is item 1, which submitFeed selects by index.
        List<View> viewList = new ArrayList<>();
        viewList.add(selectView);
        viewList.add(okView);
        MyPagerAdapter adapter = new MyPagerAdapter(viewList);
        mViewBinding.viewPageFeedback.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mFeedbackViewModel = ViewModelProviders.of(this).get(FeedbackViewModel.class);
    }

    private void submitFeedback() {
        // RadioGroup reports -1 when no button is checked, so no type means nothing is sent.
        if (mRadioGroup.getCheckedRadioButtonId() == -1) {
            toast(R.string.txt_problem_type);
            return;
        }

        String problemStr = mProblemET.getText().toString();
        String phoneStr = mPhoneET.getText().toString();
        if (TextUtils.isEmpty(problemStr)) {
            toast(getString(R.string.describe_problem));
            return;
        }

        if (TextUtils.isEmpty(phoneStr)) {
            toast(getString(R.string.problem_contact));
            return;
        }

        // A checked id that matches none of these three leaves mType at its previous value.
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.radiobutton_app_use) {
            mType = 1;
        } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.radiobutton_product_use) {
            mType = 2;
        } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.radiobutton_product_suggest) {
            mType = 3;
        }
        showDialog();

        // With the list ["add", "a.jpg"] the size is 2, so the upload runs; with only ["add"] the
        // report goes out with no picture URLs.
        if (mImageList.size() > 1) {
            mFeedbackViewModel.uploadImage(userID, mImageList, 0)
                    .observe(this, result -> {
                        LogUtil.e("上传图片返回:" + result);
                        // An empty upload result stops the flow here with the dialog closed, and
                        // no feedback request is made.
                        if (TextUtils.isEmpty(result)) {
                            toast(R.string.msg_uploading_failure);
                            hideDialog();
                        } else {
                            submitFeed(problemStr, phoneStr, result);
                        }
                    });
        } else {
            submitFeed(problemStr, phoneStr, "");
        }

    }

    private void submitFeed(String pro, String phone, String picUrls) {
        LogUtil.e("提交反馈");
        // Contact "123" becomes "123_android_" followed by the device model and release, so the
        // server gets the platform and device in one field.
        String phoneNumber = phone + "_android_" + getHandSetInfo();
        long currTime = System.currentTimeMillis();
        // The time is sent twice: as whole seconds (12345 ms gives 12) and as a formatted date
        // string.
        mFeedbackViewModel.getFeedback(userID, pro, phoneNumber, (currTime / 1000),
                DateUtils.getTimeFormatYear(currTime), mType, picUrls)
                .observe(this, result -> {
                    hideDialog();
                    // An empty result only closes the dialog; the user stays on the form and can
                    // submit again.
                    if (!TextUtils.isEmpty(result)) {
                        toast(getString(R.string.txt_feedbak_tanks));
                        LogUtil.e("提交反馈成功");
                        mViewBinding.viewPageFeedback.setCurrentItem(1);
                    }
                });
    }

    private String getHandSetInfo() {
        String handSetInfo =
                "手机型号:" + Build.MODEL +
                        ",系统版本:" + Build.VERSION.RELEASE;
        return handSetInfo;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_feedback_submit) {
            submitFeedback();
        } else if (v.getId() == R.id.btn_feedback_ok) {
            finish();
        }
    }
}
