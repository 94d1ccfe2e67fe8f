/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, age, weight and height, and
 * opens the heart-rate-zone screen. initView binds the views and registers the clicks. initData
 * first paints the avatar from the locally stored "faceimg" value, then fetches the server
 * profile, which fills the sex, weight, height and age fields and their labels. Each edit opens a
 * dialog, updates its label at once, and posts one field to "api/account/update" with a status and
 * the userid; the new value is written to SPUtil only in the success callback. The fields also
 * preselect each dialog, so a dialog reopens at the last fetched or chosen value.
 */
package com.fenvibex.shanrensport.ui.activity.me;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.rxjava.rxlife.RxLife;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.UserInfoBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.helper.glide.GlideApp;
import com.fenvibex.shanrensport.ui.dialog.InputDialog;
import com.fenvibex.shanrensport.ui.dialog.ListWHDialog;
import com.fenvibex.shanrensport.ui.dialog.SelectDialog;
import com.fenvibex.shanrensport.utils.ImageUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.widget.layout.SettingBar;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * desc   : 个人信息
 */
public class PersonalDataActivity extends MyActivity {

    /**
     * Holds the stored "faceimg" string at start, and the local path picked in the image selector
     * after an upload starts; getUserInfo checks whether it is an http(s) URL to choose which
     * image to load.
     */
    private String mAvatarUrl;
    private ImageView ivIcon;
    private TextView tvName;
    private ImageView ivSex;

    private SettingBar mSetPwdView;

    private SettingBar mNameView;
    private SettingBar mSexView;
    private SettingBar mAgeView;
    private SettingBar mWeightView;
    private SettingBar mHeightView;

    private SettingBar mHeartView;

    /**
     * Start at these defaults until getUserInfo overwrites them; each one preselects the matching
     * dialog. A sex of 0 selects the male icon and any other value the female icon.
     */
    private int mSex = 0;
    private int mWeight = 80;
    private int mAge = 18;
    private int mHeight = 180;

    /**
     * Filled from the server profile in getUserInfo.
     */
    private int heart_rate_min=50;
    private int heart_rate_max=220;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initView() {
        setOnClickListener(R.id.iv_personal_setting_icon,
                R.id.sb_person_data_nickname,
                R.id.sb_person_data_age,
                R.id.sb_person_data_sex,
                R.id.sb_person_data_weight,
                R.id.sb_person_data_height,
                R.id.sb_person_data_set_pwd,
                R.id.sb_person_data_heart_zones);
        ivIcon = findViewById(R.id.iv_personal_setting_icon);
        tvName = findViewById(R.id.tv_personal_setting_name);
        ivSex = findViewById(R.id.iv_personal_setting_sex);

        mNameView = findViewById(R.id.sb_person_data_nickname);
        mSexView = findViewById(R.id.sb_person_data_sex);
        mAgeView = findViewById(R.id.sb_person_data_age);
        mWeightView = findViewById(R.id.sb_person_data_weight);
        mHeightView = findViewById(R.id.sb_person_data_height);
        mHeartView = findViewById(R.id.sb_person_data_heart_zones);

        mSetPwdView = findViewById(R.id.sb_person_data_set_pwd);
    }

    @Override
    protected void initData() {
        // SPUtil.get returns an Object, so the cast relies on "faceimg" having been stored as a
        // string; the "" default covers the case where nothing has been saved yet.
        mAvatarUrl = (String) SPUtil.get(mContext, "faceimg","");
        if(TextUtils.isEmpty(mAvatarUrl)){
            LogUtil.e("没有头像图片保存");
        }else{
            if(!mAvatarUrl.startsWith("http://") && !mAvatarUrl.startsWith("https://")){
                // 非网络地址时显示默认头像
                ivIcon.setImageResource(R.drawable.pic_man);
            }else{
                GlideApp.with(getActivity())
                        .load(mAvatarUrl)
                        .into(ivIcon);
            }
        }
        // Called after the cached avatar is painted, so a local image can show while the request
        // is pending; the reply may repaint it.
        getUserInfo();

    }

    /**
     * 上传用户头像到服务器
     */
    private void uploadImage(){
        // The picker callback receives a list of paths and only the first is used, so mAvatarUrl
        // now holds a local path rather than a URL.
        ImageSelectActivity.start(PersonalDataActivity.this, data -> {
            mAvatarUrl = data.get(0);

            //上传

            new Thread(() -> {
                // Compression runs on a plain worker thread, and the preview goes back through
                // runOnUiThread because Glide must target the view on the main thread.
                String compressImage = ImageUtils.compressImage(mAvatarUrl);
                runOnUiThread(()->{
                    GlideApp.with(getActivity())
                            .load(compressImage)
                            .into(ivIcon);
                });
                File temp = new File(compressImage);
                // Unique server-side name from the user id and the current millis; user 42 at
                // millis 1000 gives image_42_1000.png.
                String filename = "image_" + userID+"_" + System.currentTimeMillis() + ".png";
                // Subscribed without RxLife, unlike getUserInfo, so the request is not bound to
                // this activity's lifecycle.
                RxHttp.postForm("api/account/update")
                        .add("status", "uploadimage")
                        .add("userid", userID)
                        .addFile("file", filename, temp)
                        .asString()
                        .subscribe(s -> {
                            LogUtil.e("上传头像成功 s = "+s);
                            JSONObject jsonObject = new JSONObject(s);
                            boolean success = jsonObject.getBoolean("success");
                            // Only a reply with success=true caches the returned pic_url as
                            // "faceimg", so the next initData loads the remote URL; the compressed
                            // temp file is deleted only in that branch.
                            if(success){
                                String data1 = jsonObject.getJSONObject("data").getString("pic_url");

                                SPUtil.put(mContext, "faceimg",data1);
                                if (temp.exists()) {
                                    temp.delete();
                                }
                            }
                        }, throwable -> {
                            LogUtil.e("上传头像失败 error = "+throwable.getMessage());
                        });
            }).start();

        });
    }
    /**
     * 申请存储卡权限
     */
    private void checkPermission(){
        // Both permissions are requested in one call, and the picker opens only if every requested
        // permission is reported granted.
        XXPermissions.with(this)
                .permission("android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some permissions were granted; the picker stays
                        // closed in that case.
                        if (all) {
                            uploadImage();
                        } else {
                            toast(R.string.permissions_not);
                        }
                    }
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            toast(R.string.denied_permission);
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(getContext());
                        } else {
                            PersonalDataActivity.this.toast(R.string.permissions_fail);
                        }
                    }
                });

    }
    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_personal_setting_icon:
                checkPermission();
                return;
            case R.id.sb_person_data_nickname:
                new InputDialog.Builder(this)
                        .setTitle(getString(R.string.txt_modify_the_nickname))
                        .setContent(mNameView.getRightText())
                        .setListener((dialog, content) -> {
                            // Unchanged text sends no request. The label changes before the
                            // request, so it shows the new name even if the call fails, while
                            // "nickname" is stored only on success.
                            if (!mNameView.getRightText().equals(content) ) {
                                mNameView.setRightText(content);
                                RxHttp.postForm("api/account/update")
                                        .add("status", "account")
                                        .add("userid", userID)
                                        .add("nickname",content)
                                        .asString()
                                        .subscribe(s -> {
                                            LogUtil.e("修改昵称成功 s = "+s);
                                            SPUtil.put(mContext, "nickname", content);
                                        }, throwable -> {
                                            LogUtil.e("修改昵称成功 error = "+throwable.getMessage());
                                        });
                            }
                        })
                        .show();
                return;
            case R.id.sb_person_data_sex:
                // 单选模式
                if(   mSex >1){
                    mSex = 0;
                }
                new SelectDialog.Builder(this)
                        .setTitle(getString(R.string.txt_choose_gender))
                        .setList(getString(R.string.txt_male),
                                getString(R.string.txt_female))
                        .setSingleSelect()
                        .setSelect(mSex)
                        .setListener(new SelectDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, HashMap<Integer, String> data) {
                                int key=0;
                                String value="";
                                // Only the first map entry is read before the break; if the map is
                                // empty, key stays 0 and value stays "", so the male icon shows
                                // and sex 0 is posted.
                                for (Integer k : data.keySet()) {
                                    key = k;
                                    value = data.get(k);
                                    System.out.println(k+"  "+ value);
                                    mSex = k;
                                    break;
                                }

                                mSexView.setRightText(value);
                                ivSex.setImageResource(key == 0 ? R.drawable.icon_me_man : R.drawable.icon_me_woman);

                                // Copied into an effectively final local because key is reassigned
                                // in the loop and the lambdas below capture it.
                                int finalKey = key;
                                RxHttp.postForm("api/account/update")
                                        .add("status", "account")
                                        .add("userid", userID)
                                        .add("sex",finalKey)
                                        .asString()
                                        .subscribe(s -> {
                                            LogUtil.e("修改性别成功 s = "+s);
                                            // Sex is cached as a string, while weight and height
                                            // are cached as ints.
                                            SPUtil.put(mContext, "sex",finalKey+ "");
                                        }, throwable -> {
                                            LogUtil.e("修改性别失败 error = "+throwable.getMessage());
                                        });
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).show();
                return;
            case R.id.sb_person_data_age:
                new ListWHDialog.Builder(this)
                        // 设置从中间弹出
                        .setGravity(Gravity.CENTER)
                        // 设置 null 表示不显示取消按钮
                        .setCancel(null)
                        .setTitle(getString(R.string.txt_age))
                        .setStartAndEnd(12, 101)
                        .setYear(mAge)
                        .setListener(new ListWHDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int year) {
                                mAge = year;
                                LogUtil.e("选择了年龄 = "+year);
                                // The server stores a birth year, not an age: in year Y, age 30
                                // sends Y − 30. getUserInfo reverses this, so the age reads back
                                // the same within the same calendar year.
                                int birth_year = Calendar.getInstance().get(Calendar.YEAR)-year;
                                mAgeView.setRightText(year+getString(R.string.txt_sui));
                                //修改年龄接口
                                RxHttp.postForm("api/account/update")
                                        .add("status", "account")
                                        .add("userid", userID)
                                        .add("birth_year",birth_year+"")
                                        .asString()
                                        .subscribe(s -> {
                                            // Stores the age in the "HeartRange" preference group
                                            // and sets RESULT_OK, so a caller that started this
                                            // screen for a result can tell the age changed.
                                            SPUtil.put(mContext, "HeartRange", "age", year);
                                            setResult(RESULT_OK);
                                            LogUtil.e("修改年龄成功 s = "+s);
                                        }, throwable -> {
                                            LogUtil.e("修改年龄错误 error = "+throwable.getMessage());
                                        });
                            }
                        }).show();
                return;
            case R.id.sb_person_data_weight:
                new ListWHDialog.Builder(this)
                        // 设置从中间弹出
                        .setGravity(Gravity.CENTER)
                        // 设置 null 表示不显示取消按钮
                        .setCancel(null)
                        .setTitle(getString(R.string.txt_select_weight))
                        .setStartAndEnd(30, 200)
                        .setYear(mWeight)
                        .setListener(new ListWHDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int year) {
                                LogUtil.e("选择了 体重 = "+year);
                                mWeight = year;
                                mWeightView.setRightText(mWeight+"kg");
                                //修改体重接口
                                RxHttp.postForm("api/account/update")
                                        .add("status", "account")
                                        .add("userid", userID)
                                        .add("weight",year+"")
                                        .asString()
                                        .subscribe(s -> {
                                            LogUtil.e("修改体重成功 s = "+s);
                                            SPUtil.put(mContext, "weight", mWeight);
                                        }, throwable -> {
                                            LogUtil.e("修改体重错误 error = "+throwable.getMessage());
                                        });

                            }
                        }).show();
                return;
            case R.id.sb_person_data_height:
                new ListWHDialog.Builder(this)
                        // 设置从中间弹出
                        .setGravity(Gravity.CENTER)
                        // 设置 null 表示不显示取消按钮
                        .setCancel(null)
                        .setTitle(getString(R.string.txt_select_height))
                        .setStartAndEnd(120, 230)
                        .setYear(mHeight)
                        .setListener(new ListWHDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int year) {
                                LogUtil.e("选择了 身高 = "+year);
                                mHeight = year;
                                mHeightView.setRightText(mHeight+"cm");
                                //修改身高接口
                                RxHttp.postForm("api/account/update")
                                        .add("status", "account")
                                        .add("userid", userID)
                                        .add("height",""+year)
                                        .asString()
                                        .subscribe(s -> {
                                            LogUtil.e("修改身高成功 s = "+s);
                                            SPUtil.put(mContext, "height", mHeight);
                                        }, throwable -> {
                                            LogUtil.e("修改身高错误 error = "+throwable.getMessage());
                                        });
                            }
                        }).show();
                return;
            case R.id.sb_person_data_heart_zones:
                startActivity(HeartRangeActivity.class);
                return;
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(){
        // The reply is decoded into UserInfoBean. RxLife.toMain delivers it on the main thread and
        // ends the subscription with this activity, which is why the callback can touch views
        // directly.
        RxHttp.get("api/account/get_user_info")
                .add("status", "get_userinfo")
                .add("userid", userID)
                .asResponse(UserInfoBean.class)
                .to(RxLife.toMain(this))
                .subscribe(userInfoBean -> {
                    LogUtil.e("读取用户信息 s = "+userInfoBean.getNickname());
                    mSex = userInfoBean.getSex();
                    mWeight = userInfoBean.getWeight();
                    mWeight = userInfoBean.getWeight();
                    mHeight = userInfoBean.getHeight();
                    // Age is rebuilt from the birth year: current year Y and birth year Y − 30
                    // give 30.
                    mAge = Calendar.getInstance().get(Calendar.YEAR)-userInfoBean.getBirth_year();
                    heart_rate_max = userInfoBean.getHeart_rate_max();
                    heart_rate_min = userInfoBean.getHeart_rate_min();

                    // 显示用户信息
                    tvName.setText(userInfoBean.getNickname());
                    ivSex.setImageResource(userInfoBean.getSex() == 0 ? R.drawable.icon_me_man : R.drawable.icon_me_woman);
                    mNameView.setRightText(userInfoBean.getNickname());
                    mAgeView.setRightText(mAge+getString(R.string.txt_sui));
                    mSexView.setRightText(userInfoBean.getSex() ==  0? R.string.txt_male : R.string.txt_female);
                    mWeightView.setRightText(mWeight+"kg");
                    mHeightView.setRightText(mHeight+"cm");

                    // Weight and height are cached on every successful fetch, not only after
                    // edits.
                    SPUtil.put(mContext, "weight", mWeight);
                    SPUtil.put(mContext, "height", mHeight);

                    if(!userInfoBean.getPic_url().startsWith("http://") && TextUtils.isEmpty(mAvatarUrl)){
                        ivIcon.setImageResource(R.drawable.pic_man);
                    }else{
                        // Prefers the stored value. If it is not an http(s) URL, such as a picked
                        // file path or "", the server's pic_url is loaded instead.
                        String url = mAvatarUrl;
                        if(!mAvatarUrl.startsWith("http://") && !mAvatarUrl.startsWith("https://")){
                            // 本地保存的不是网络地址时使用服务器返回的头像
                            url = userInfoBean.getPic_url();
                        }

                        // Loaded as a Bitmap, and onResourceReady sets it directly without calling
                        // super, so no transition runs.
                        GlideApp.with(mContext)
                                .asBitmap()
                                .load(url)
                                .into(new BitmapImageViewTarget(ivIcon) {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap,
                                                                Transition<? super Bitmap> transition) {
                                            ivIcon.setImageBitmap(bitmap);
                                    }
                                });
                    }


                }, throwable -> {
                    // On failure only a log is written; the labels keep their layout text and the
                    // fields keep their defaults.
                    LogUtil.e("读取用户信息 error = "+throwable.getMessage());
                });

    }

}
