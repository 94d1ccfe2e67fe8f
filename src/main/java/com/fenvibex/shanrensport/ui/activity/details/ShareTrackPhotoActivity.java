/*
 * Builds a screen where the user decorates a photo with the stats of one recorded track, then
 * saves and shares it. initData finds the track by the start time passed in, fills the stats panel
 * and sets up a horizontal menu. Its five entries add a text sticker, switch between two layouts
 * of the stats panel, toggle a date-time sticker, or request a location for a city sticker. The
 * title bar's right button renders the decorated layout to a file, and on success a share dialog
 * opens, with Facebook attached only outside Chinese-language setups. onActivityResult forwards
 * Facebook results and closes the screen on any result that is not OK.
 */
package com.fenvibex.shanrensport.ui.activity.details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.hjq.bar.TitleBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.sticker.StickerModel;
import com.huantansheng.easyphotos.utils.bitmap.SaveBitmapCallBack;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.MenuBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyBaseActivity;
import com.fenvibex.shanrensport.databinding.ActivityShareTrackPhotoBinding;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.ui.adapter.PhotoEditTemplateAdapter;
import com.fenvibex.shanrensport.ui.adapter.SpacesItemDecoration;
import com.fenvibex.shanrensport.ui.dialog.ShareDialogNew;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.FileUtil;
import com.fenvibex.shanrensport.utils.GlideEngine;
import com.fenvibex.shanrensport.utils.LocationUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;
import com.fenvibex.shanrensport.utils.photo.MyStickerModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareTrackPhotoActivity extends MyBaseActivity<ActivityShareTrackPhotoBinding> implements LocationUtil.OnLocationCompleteListener {

    /**
     * Created lazily by the date-time or location entries and shared by both, so each sticker is
     * toggled on the same model; it is also called just before a save.
     */
    private MyStickerModel mMyStickerModel;
    /**
     * Replaced by a new model on each Text tap; if still null at save time, a fresh one is made
     * only to run the save.
     */
    private StickerModel mStickerModel;

    /**
     * Date and time parts taken from the track's start time in initData, used when the DateTime
     * sticker is added.
     */
    private String mDateString;
    private String mTimeString;

    //Facebook
    private CallbackManager mFacebookCallbackManager;
    /**
     * A constant expression, so it can serve as a case label in onActivityResult; the same code is
     * handed to the share dialog so its result can be matched.
     */
    private final int mFacebookShareRequestCode = 272;

    private LocationUtil mLocationUtil;

    @Override
    protected ActivityShareTrackPhotoBinding getViewBinding() {
        return ActivityShareTrackPhotoBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    protected void initView() {
        // typeface comes from the base class and is applied to the six numeric values of the stats
        // panel.
        mViewBinding.llShareTrackPhotoInfo.tvSharePhotoDistance.setTypeface(typeface);
        mViewBinding.llShareTrackPhotoInfo.tvSharePhotoTime.setTypeface(typeface);
        mViewBinding.llShareTrackPhotoInfo.tvSharePhotoAvgSpeed.setTypeface(typeface);
        mViewBinding.llShareTrackPhotoInfo.tvSharePhotoCal.setTypeface(typeface);
        mViewBinding.llShareTrackPhotoInfo.tvSharePhotoHeight.setTypeface(typeface);
        mViewBinding.llShareTrackPhotoInfo.tvSharePhotoAvgPower.setTypeface(typeface);


    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // The title bar's right button saves the decorated picture, which leads on to the share
        // dialog.
        saveStickerImage();
    }

    @Override
    protected void initData() {
        int runstartTime = getInt("starttime");
        String mImagePath = getString("path");
        // The photo is set before the track lookup, so it still shows when the track is missing
        // and the method returns early; an empty path leaves the image unset.
        setPhoto(mImagePath);

        //获取航迹信息
        List<TracksBean> tracksBeans = LoveDao.quermmTrackListOne(userID, runstartTime);

        LogUtil.e("tracksBeans.size() = " + tracksBeans.size() + " , startTime= " + runstartTime + ",userID = " + userID);
        // With no track the rest is skipped, so the menu gets no adapter and mLocationUtil stays
        // null.
        if (tracksBeans.size() == 0) {
            toast(R.string.txt_file_not_exist);
            return;
        }

        TracksBean tracksBean = tracksBeans.get(0);
        //时间 09.08.2019 16:44-17:02
        String etTiem = StringFormatUtils.getStratEndTiemData(tracksBean.getStarttime(), "dd.MM.yyyy HH:mm");
        etTiem = etTiem + "-" + StringFormatUtils.getStratEndTiemData(tracksBean.getEndtime(), etTiem);
        LogUtil.e(etTiem);
        // Splitting on the space separates date from time. The dotted date is split on an escaped
        // dot because split takes a regex, where a bare dot matches any character. For 09.08.2019
        // the parts are 09, 08 and 2019, and the stored date becomes 2019.08.09; mTimeString holds
        // the text after the space.
        String[] temTiem = etTiem.split(" ");
        String[] temTt = temTiem[0].split("\\.");
        //2019.08.24
        mDateString = temTt[2] + "." + temTt[1] + "." + temTt[0];
        mTimeString = temTiem[1];

        //卡路里
        String kal = StringFormatUtils.getDoubleInt(tracksBean.getHangAllKcal() / 1000.0);
        mViewBinding.llShareTrackPhotoInfo.tvSharePhotoCal.setText(kal);
        //时间
        mViewBinding.llShareTrackPhotoInfo.tvSharePhotoTime.setText(DateUtils.getms2HMS(tracksBean.getAllTime()));
        //航迹距离
        float distance_m = tracksBean.getHangAllJuLi();
        // Distance, unit label and speed are filled only for a positive distance; otherwise those
        // views keep whatever text they had.
        if (distance_m > 0) {
            // Metres become kilometres here, and mUnit tells UnitUtil which unit system to use,
            // matching the unit label set just below.
            mViewBinding.llShareTrackPhotoInfo.tvSharePhotoDistance.setText(UnitUtil.getUnitJuliKm(distance_m / 1000.0F, mUnit, 0));

            if (mUnit) {
                mViewBinding.llShareTrackPhotoInfo.tvDistanceUnit.setText(R.string.txt_unit_distance_ch);
            } else {
                mViewBinding.llShareTrackPhotoInfo.tvDistanceUnit.setText("mile");
            }


            // Distance over run time, times 3.6, converts metres per second to kilometres per
            // hour: 3600 m over 1200 gives 3, times 3.6 is 10.8. A run time of 0 makes this float
            // division yield Infinity rather than throw.
            float avg_speed = tracksBean.getHangAllJuLi() / (float) tracksBean.getRunTime();
            avg_speed = avg_speed * 3.6f;

            float allSpeed = tracksBean.getHangAllJuLi() / (float) tracksBean.getAllTime();
            allSpeed = allSpeed * 3.6f;
            UnitUtil.getUnitSpeedTwo(allSpeed, mUnit);
            mViewBinding.llShareTrackPhotoInfo.tvSharePhotoAvgSpeed.setText(UnitUtil.getUnitSpeedTwo(avg_speed, mUnit));

        }
        //sp新增骑行平均功率
        float averg_power = tracksBean.getAvg_power();
        // Power is printed as the raw float, so 0 shows as 0.0; the climb below is cut to a whole
        // number.
        mViewBinding.llShareTrackPhotoInfo.tvSharePhotoAvgPower.setText(averg_power + "");

        //新增累计爬升
        int total_up_height = (int) tracksBean.getTotal_up_height();
        mViewBinding.llShareTrackPhotoInfo.tvSharePhotoHeight.setText(total_up_height + "");

        // Created only outside Chinese-language setups; showShareDialog passes it on under the
        // same check, and onActivityResult uses it only for that dialog's request code.
        if (!AppUtil.getLanguage().contains("CN")) {//国际版才需要分享到Facebook
            mFacebookCallbackManager = CallbackManager.Factory.create();
        }
        //贴纸菜单
        final String[] menuTexts = {"Text", "Data1", "Data2", "DateTime", "Location"};
        final ArrayList<MenuBean> menuBeans = new ArrayList<>();
        for (String menuText : menuTexts) {
            MenuBean menuBean = new MenuBean(menuText);
            menuBeans.add(menuBean);
        }
        PhotoEditTemplateAdapter templateAdapter = new PhotoEditTemplateAdapter(mContext, menuBeans, R.layout.item_photo_edit_template);
        templateAdapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // Inside the lambda, this still refers to the activity, which is why case 4 can pass
            // it as the location listener.
            switch (position) {
                case 0://添加Text文本
                    mStickerModel = new StickerModel();
                    mStickerModel.addTextSticker(mContext, getSupportFragmentManager(), getString(R.string.text_sticker_hint_easy_photos), mViewBinding.stickerRootView);
                    break;
                case 1://添加数据
                    // Data1 shows the panel with its bottom row; once that row is showing, further
                    // taps toggle the whole panel instead.
                    if (mViewBinding.llShareTrackPhotoInfo.llShareTrackPhotoBottom.getVisibility() == View.GONE) {
                        mViewBinding.llShareTrackPhotoInfo.llShareTrackPhotoBottom.setVisibility(View.VISIBLE);
                        mViewBinding.llShareTrackPhotoInfo.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        if (mViewBinding.llShareTrackPhotoInfo.getRoot().getVisibility() == View.GONE) {
                            mViewBinding.llShareTrackPhotoInfo.getRoot().setVisibility(View.VISIBLE);
                        } else {
                            mViewBinding.llShareTrackPhotoInfo.getRoot().setVisibility(View.GONE);
                        }
                    }
                    break;
                case 2://添加气泡数据
                    // Data2 shows the panel without its bottom row. Trace: with both parts
                    // showing, one tap hides the row, a second tap hides the panel, and a third
                    // shows the panel again without the row.
                    if (mViewBinding.llShareTrackPhotoInfo.llShareTrackPhotoBottom.getVisibility() == View.VISIBLE) {
                        mViewBinding.llShareTrackPhotoInfo.llShareTrackPhotoBottom.setVisibility(View.GONE);
                        mViewBinding.llShareTrackPhotoInfo.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        if (mViewBinding.llShareTrackPhotoInfo.getRoot().getVisibility() == View.GONE) {
                            mViewBinding.llShareTrackPhotoInfo.getRoot().setVisibility(View.VISIBLE);
                        } else {
                            mViewBinding.llShareTrackPhotoInfo.getRoot().setVisibility(View.GONE);
                            mViewBinding.llShareTrackPhotoInfo.llShareTrackPhotoBottom.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 3://添加当前DateTime文本
                    // A second tap removes the date-time sticker, so this entry works as a toggle.
                    if (mMyStickerModel == null) {
                        mMyStickerModel = new MyStickerModel();
                    }
                    if (mMyStickerModel.mTimeTextSticker == null) {
                        mMyStickerModel.addTimeTextSticker(mContext, mDateString, mTimeString, mViewBinding.stickerRootView);
                    } else {
                        mMyStickerModel.deleteTimeTextSticker();
                    }
                    break;
                case 4://添加当前Location定位
                    // The progress dialog opened here is closed in OnLocationComplete;
                    // mLocationUtil is assigned further down, before any tap can reach this line.
                    showDialog();
                    mLocationUtil.startLocation(this);
                    break;
            }
        });

        mViewBinding.rvPhotoEditTemplate.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mViewBinding.rvPhotoEditTemplate.addItemDecoration(new SpacesItemDecoration(6));
        mViewBinding.rvPhotoEditTemplate.setAdapter(templateAdapter);

        // Must exist before the Location entry is tapped; onDestroy stops it.
        mLocationUtil = new LocationUtil(mContext);
        mLocationUtil.setOnLocationCompleteListener(this);

    }

    private void setPhoto(String mImagePath) {
        if (TextUtils.isEmpty(mImagePath)) {
            return;
        }
        // The full bitmap is decoded only to read its size; the shown image is loaded separately
        // through GlideEngine, and this bitmap is recycled at the end.
        Bitmap bitmap = BitmapFactory.decodeFile(mImagePath);
        //GlideEngine是个工具类，使用类似Glide之类的图片加载框架进行图片加载
        GlideEngine.getInstance().loadPhoto(mContext, Uri.fromFile(new File(mImagePath)), mViewBinding.shareTrackImage);

        //重新计算图片宽高比例
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewBinding.shareTrackImage.getLayoutParams();
        // The image view is stretched to screen width, with its height set to keep the photo's
        // aspect ratio: a 4000 by 3000 photo on a 1080 pixel screen gives a ratio of 1.333 and a
        // height of 810.
        float pictrueHw = (float) bitmap.getWidth() / bitmap.getHeight();
        float shareImgHeight = (float) AppUtil.getScreenWidth(this) / pictrueHw;
        layoutParams.width = AppUtil.getScreenWidth(this);
        layoutParams.height = (int) shareImgHeight;
        LogUtil.e("图片的宽高比=" + pictrueHw + "，重新计算图片控件的高=" + shareImgHeight);
        mViewBinding.shareTrackImage.setLayoutParams(layoutParams);

        EasyPhotos.recycle(bitmap);
    }

    @Override
    public void OnLocationComplete() {
        hideDialog();
        // An empty city counts as a failed lookup, so no sticker is added.
        if (TextUtils.isEmpty(mLocationUtil.mCity)) {
            toast(R.string.txt_no_location);
            return;
        }
        addLocationTextSticker();
    }

    private void addLocationTextSticker() {
        if (mMyStickerModel == null) {
            mMyStickerModel = new MyStickerModel();
        }
        // As with the date-time sticker, a second successful lookup removes the existing city
        // sticker.
        if (mMyStickerModel.mLocationTextSticker == null) {
            mMyStickerModel.addLocationTextSticker(mContext, getSupportFragmentManager(), mLocationUtil.mCity, mViewBinding.stickerRootView);
        } else {
            mMyStickerModel.deleteLocationTextSticker();
        }
    }

    private void saveStickerImage() {
        // Each of the three callbacks below hides this dialog, so it closes on success and on
        // either failure.
        showDialog();
        if (mMyStickerModel != null) {
            // Runs on the date-time and location sticker model just before rendering; skipped when
            // neither sticker was ever added.
            mMyStickerModel.setAllNoUsing();
        }

        if (mStickerModel == null) {
            mStickerModel = new StickerModel();
        }
        //写入到文件
        mStickerModel.save(this, mViewBinding.rlRootView, mViewBinding.shareTrackImage, mViewBinding.shareTrackImage.getWidth(), mViewBinding.shareTrackImage.getHeight(), FileUtil.SR_IMAGE_DIRECTORY_NAME, FileUtil.STICKER_IMAGE_PREFIX, true, new SaveBitmapCallBack() {
            @Override
            public void onSuccess(File file) {
                hideDialog();
                toast(R.string.txt_save_success);
                showShareDialog(file.getPath());
                LogUtil.e("onSuccess--->" + file.getPath());
            }

            @Override
            public void onIOFailed(IOException e) {
                hideDialog();
                toast(R.string.txt_save_failed);
                LogUtil.e("onIOFailed," + e.getMessage());
            }

            @Override
            public void onCreateDirFailed() {
                hideDialog();
                toast(R.string.txt_save_failed);
                LogUtil.e("onCreateDirFailed");
            }
        });
    }

    /**
     * 显示分享选项弹窗
     *
     * @param imagePath
     */
    private void showShareDialog(String imagePath) {
        // The Facebook option is added only where initData created the callback manager.
        ShareDialogNew.Builder builder = new ShareDialogNew.Builder(this).setImagePath(imagePath);
        if (!AppUtil.getLanguage().contains("CN")) {//国际版才需要分享到Facebook
            builder.setFacebookShareDialog(mFacebookCallbackManager, mFacebookShareRequestCode);
        }
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than OK closes the screen, whatever request it came from; an OK result
        // is passed to Facebook only for the share request code.
        switch (resultCode) {
            case RESULT_OK: {
                switch (requestCode) {
                    case mFacebookShareRequestCode:
                        //Facebook分享需要
                        mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);
                        break;
                }
            }
            break;
            default: {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // not created when initData returned early because the track was missing
        if (mLocationUtil != null) {
            mLocationUtil.stopLocation();
        }
    }
}
