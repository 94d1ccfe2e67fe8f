/*
 * Collects sex, age, height and weight on first setup. Three horizontal pickers list whole
 * numbers, and the sex icon toggles between 0 and 1. The confirm button turns the age into a birth
 * year and sends everything through InfoUpdateViewModel. Only a reply whose JSON "success" is true
 * stores the values in preferences and moves on to HomeActivity. Any other reply shows a network
 * error and leaves the screen open.
 */
package com.fenvibex.shanrensport.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyBaseActivity;
import com.fenvibex.shanrensport.databinding.ActivityInfoUpdateBinding;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.viewmodel.InfoUpdateViewModel;
import com.fenvibex.shanrensport.widget.HorizontalPickerView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 首次登录设置个人信息（性别、年龄、身高、体重），登录时体重或身高为 0 时打开
 */
public class InfoSetActivity extends MyBaseActivity<ActivityInfoUpdateBinding> {

    private InfoUpdateViewModel mInfoUpdateViewModel;
    private String mUserid;
    private String mNickname;
    /**
     * 0 shows the man icon and 1 the woman icon; starts at 0.
     */
    private int mSex;

    @Override
    protected ActivityInfoUpdateBinding getViewBinding() {
        return ActivityInfoUpdateBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    protected void initView() {
        setOnClickListener(mViewBinding.ivSex, mViewBinding.tvRegisterOk);
        // Age runs 12–101 starting at 25, height 120–230 starting at 170, and weight 30–200
        // starting at 60.
        initPicker(mViewBinding.scrollPickerAge, 12, 101, 25);
        initPicker(mViewBinding.scrollPickerHeight, 120, 230, 170);
        initPicker(mViewBinding.scrollPickerWeight, 30, 200, 60);
        mViewBinding.scrollPickerAge.setOnDataInterface(() -> mViewBinding.tvAgeNum.setText(mViewBinding.scrollPickerAge.getSelectedString()));
        mViewBinding.scrollPickerHeight.setOnDataInterface(() -> mViewBinding.tvHeightNum.setText(mViewBinding.scrollPickerHeight.getSelectedString()));
        mViewBinding.scrollPickerWeight.setOnDataInterface(() -> mViewBinding.tvWeightNum.setText(mViewBinding.scrollPickerWeight.getSelectedString()));
    }

    private void initPicker(HorizontalPickerView picker, int start, int end, int value) {
        List<String> data = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            data.add(i + "");
        }
        // The picker is given an index rather than a value, so the start is subtracted, e.g.
        // height 170 in a list from 120 selects index 50.
        picker.setData(data, value - start);
    }

    @Override
    protected void initData() {
        mUserid = getString("userid");
        mNickname = getString("nickname");
        mInfoUpdateViewModel = ViewModelProviders.of(this).get(InfoUpdateViewModel.class);
    }

    @Override
    public void onClick(View v) {
        if (v == mViewBinding.ivSex) {
            mSex = mSex == 0 ? 1 : 0;
            mViewBinding.ivSex.setImageResource(mSex == 0 ? R.drawable.icon_me_man : R.drawable.icon_me_woman);
        } else if (v == mViewBinding.tvRegisterOk) {
            // Each selected string was built from an int in initPicker, so parseInt gets digits
            // only.
            int age = Integer.parseInt(mViewBinding.scrollPickerAge.getSelectedString());
            int height = Integer.parseInt(mViewBinding.scrollPickerHeight.getSelectedString());
            int weight = Integer.parseInt(mViewBinding.scrollPickerWeight.getSelectedString());
            // Birth year counts calendar years only: age 25 in year Y gives Y − 25, whether or not
            // the birthday has passed.
            int birthYear = Calendar.getInstance().get(Calendar.YEAR) - age;
            showDialog();
            MutableLiveData<String> reply = mInfoUpdateViewModel.infoUpdate("account", mUserid, mNickname, weight + "", height + "", mSex + "", birthYear + "");
            // Drops any observer this screen left on the returned LiveData, so a repeated tap
            // cannot handle one reply twice if the same instance comes back.
            reply.removeObservers(this);
            reply.observe(this, s -> {
                hideDialog();
                LogUtil.e("设置个人信息 s = " + s);
                if (!isSuccess(s)) {
                    toast(R.string.network_error);
                    return;
                }
                // Weight and height are stored as ints, sex as a string, and age under "age" in
                // the "HeartRange" store.
                SPUtil.put(mContext, "weight", weight);
                SPUtil.put(mContext, "height", height);
                SPUtil.put(mContext, "sex", mSex + "");
                SPUtil.put(mContext, "HeartRange", "age", age);
                startActivity(new Intent(mContext, HomeActivity.class));
                finish();
            });
        }
    }

    /** 服务器回复成功；失败时 LiveData 里是错误信息 */
    private static boolean isSuccess(String reply) {
        try {
            // A reply that is not JSON, or has no boolean "success", counts as a failure.
            return new JSONObject(reply).getBoolean("success");
        } catch (Exception e) {
            return false;
        }
    }
}
