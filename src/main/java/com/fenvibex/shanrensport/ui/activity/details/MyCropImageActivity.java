/*
 * Lets the user pick a photo, crop it, and hand the cropped file to ShareTrackPhotoActivity.
 * initView registers the crop view's listeners and opens the photo picker at once.
 * onActivityResult loads the first picked photo into the crop view, or closes the screen if the
 * picker did not return OK. The title bar's right button starts an asynchronous crop, and its
 * completion listener forwards the file path together with the start time read in initData.
 */
package com.fenvibex.shanrensport.ui.activity.details;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.canhub.cropper.CropImageOptions;
import com.hjq.bar.TitleBar;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyBaseActivity;
import com.fenvibex.shanrensport.databinding.ActivityMyCropImageBinding;
import com.fenvibex.shanrensport.utils.ImageUtils;
import com.fenvibex.shanrensport.utils.LogUtil;

import java.util.ArrayList;

public class MyCropImageActivity extends MyBaseActivity<ActivityMyCropImageBinding> {


    /**
     * Request code for the photo picker, matched in onActivityResult to recognise the picker's
     * result.
     */
    private final int RequestCodePhoto = 360;

    private int mStartTime = 0;

    @Override
    protected void initView() {
        mViewBinding.cvMyCropImage.setOnSetImageUriCompleteListener((view, uri, error) -> LogUtil.e("uri=" + uri + ",设置图片Uri完成,error=" + error));
        // On success, the cropped file path and mStartTime are passed on and this screen finishes,
        // so Back skips the cropper. On failure, the exception message is shown as a toast, or a
        // generic string if no exception is attached.
        mViewBinding.cvMyCropImage.setOnCropImageCompleteListener((view, result) -> {
            if (result.isSuccessful()) {
                String uriFilePath = result.getUriFilePath(mContext, true);
                LogUtil.e("图片裁剪成功MyCropImageActivity----------->" + uriFilePath);
                Intent intent = new Intent(mContext, ShareTrackPhotoActivity.class);
                intent.putExtra("path", uriFilePath);
                intent.putExtra("starttime", mStartTime);
                startActivity(intent);
                finish();
            } else {
                Exception error = result.getError();
                LogUtil.e("图片裁剪错误 MyCropImageActivit", "error:" + (error != null ? error.getMessage() : null));
                if (error != null) {
                    toast(error.getMessage());
                } else {
                    toast(R.string.txt_unknown_error);
                }
            }
        });
        // The picker opens before any image is set, so the crop view stays empty until a photo
        // arrives in onActivityResult.
        ImageUtils.goSelectPhoto(MyCropImageActivity.this, RequestCodePhoto, 1);
    }

    @Override
    protected void initData() {
        mStartTime = getInt("starttime");
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // A freshly built CropImageOptions supplies every output argument, so format, quality,
        // requested size and output Uri all take the library defaults.
        CropImageOptions options = new CropImageOptions();
        mViewBinding.cvMyCropImage.croppedImageAsync(
                options.outputCompressFormat, options.outputCompressQuality,
                options.outputRequestWidth, options.outputRequestHeight,
                options.outputRequestSizeOptions, options.customOutputUri);
    }

    @Override
    protected ActivityMyCropImageBinding getViewBinding() {
        return ActivityMyCropImageBinding.inflate(LayoutInflater.from(mContext));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Any other code, such as a cancelled picker, closes the screen
        // because there is nothing to crop.
        if (-1 == resultCode) {
            if (requestCode == RequestCodePhoto && data != null) {
                //获取返回的图片列表
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // Only the first photo is shown and cropped; any further entries are ignored.
                if (resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    BitmapFactory.decodeFile(photo.path);
                    //显示选择的第一张图片
                    mViewBinding.cvMyCropImage.setImageUriAsync(photo.uri);
                }
            }
        } else {
            finish();
        }

    }


}
