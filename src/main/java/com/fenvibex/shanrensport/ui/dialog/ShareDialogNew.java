/*
 * Builds a dialog that lets the user save an image file to the phone album or share it to social
 * platforms. The Builder fills a list of icon and name entries, which ShareAdapter shows in a
 * single-row grid. When the app language string contains "CN", the list holds WeChat, Moments, QQ
 * and Qzone entries; otherwise it holds a Facebook entry. onItemClick maps each click by position
 * to an action, reads the image path given to setImagePath, and then dismisses the dialog.
 * Facebook results are only reported after setFacebookShareDialog has registered a callback.
 */
package com.fenvibex.shanrensport.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.hjq.toast.Toaster;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.utils.bitmap.SaveBitmapCallBack;
import com.fenvibex.base.BaseAdapter;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyAdapter;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.FileUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.thirdlogin.TencentUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹窗
 */
public final class ShareDialogNew {

    /**
     * Icon and label pair for one grid entry. Its place in the list decides which action a click
     * on it runs.
     */
    private static class ShareBean {

        private final Drawable mShareIcon;
        private final String mShareName;

        private ShareBean(Drawable drawable, String name) {
            mShareIcon = drawable;
            mShareName = name;
        }

        private Drawable getShareIcon() {
            return mShareIcon;
        }

        private String getShareName() {
            return mShareName;
        }
    }

    /**
     * Binds ShareBean items into share_item views. Clicks reach the Builder through the listener
     * set in the Builder constructor.
     */
    private static class ShareAdapter extends MyAdapter<ShareBean> {

        private ShareAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        private final class ViewHolder extends BaseAdapter.ViewHolder {

            private final ImageView mImageView;
            private final TextView mTextView;

            private ViewHolder() {
                super(R.layout.share_item);
                mImageView = findViewById(R.id.iv_share_image);
                mTextView = findViewById(R.id.tv_share_text);
            }

            @Override
            public void onBindView(int position) {
                ShareBean item = getItem(position);
                mImageView.setImageDrawable(item.getShareIcon());
                mTextView.setText(item.getShareName());
            }
        }
    }

    public static final class Builder extends BaseDialog.Builder<Builder>
            implements BaseAdapter.OnItemClickListener {

        private final Context mContext;
        /**
         * File path of the image to save or share. It must be set with setImagePath before the
         * user clicks, because every action decodes or passes this path.
         */
        private String mImageUrl;

        /**
         * Created only in the non-CN branch of the constructor, so it stays null when the Chinese
         * entries are shown.
         */
        private com.facebook.share.widget.ShareDialog mFacebookShareDialog;

        public Builder(Context context) {
            super(context);
            mContext = context;
            setContentView(R.layout.share_dialog);

            List<ShareBean> list = new ArrayList<>();

            // The save entry is always first, so position 0 in onItemClick means save in both
            // language modes.
            list.add(new ShareBean(getDrawable(R.drawable.ico_save_to_phone), getString(R.string.txt_save_album)));

            String language = AppUtil.getLanguage();
            LogUtil.e(language);

            // Example: with a language value such as "zh_CN", the list holds five entries at
            // positions 0 to 4 (save plus four Tencent platforms). Otherwise it holds two entries:
            // save and Facebook.
            if (language.contains("CN")) {
                list.add(new ShareBean(getDrawable(R.drawable.share_wechat_ic), getString(R.string.share_platform_wechat)));
                list.add(new ShareBean(getDrawable(R.drawable.share_moment_ic), getString(R.string.share_platform_moment)));
                list.add(new ShareBean(getDrawable(R.drawable.share_qq_ic), getString(R.string.share_platform_qq)));
                list.add(new ShareBean(getDrawable(R.drawable.share_qzone_ic), getString(R.string.share_platform_qzone)));
            } else {
                list.add(new ShareBean(getDrawable(R.drawable.ico_save_to_facebook), "Facebook"));
                mFacebookShareDialog = new com.facebook.share.widget.ShareDialog(getActivity());
            }

            ShareAdapter adapter = new ShareAdapter(context);
            adapter.setData(list);
            adapter.setOnItemClickListener(this);

            RecyclerView recyclerView = findViewById(R.id.rv_share_list);
            // The span count equals the entry count, so every entry sits in one row: five columns
            // in CN mode, two otherwise.
            recyclerView.setLayoutManager(new GridLayoutManager(context, list.size()));
            recyclerView.setAdapter(adapter);
        }

        public Builder setImagePath(String imageUrl) {
            mImageUrl = imageUrl;
            return this;
        }

        /**
         * Registers toast feedback for Facebook share results with the caller's CallbackManager
         * under the given request code. Call it after construction, and only in non-CN mode, where
         * the Facebook dialog exists.
         */
        public void setFacebookShareDialog(CallbackManager callbackManager, int shareCode) {
            mFacebookShareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    LogUtil.e("FacebookShare onSuccess");
                    Toaster.show(R.string.txt_sharing_success);
                }

                @Override
                public void onCancel() {
                    LogUtil.e("FacebookShare onCancel");
                    Toaster.show(R.string.txt_share_cancel_share);
                }

                @Override
                public void onError(FacebookException e) {
                    Toaster.show(getString(R.string.txt_sharing_failure) + e.toString() + ",msg=" + e.getMessage());
                    LogUtil.e("FacebookShare onError," + e.toString());
                }
            }, shareCode);
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // Positions follow the list order from the constructor. Position 1 is WeChat or
            // Facebook depending on language, so the language is read again here to pick the
            // action. Positions 2 to 4 only exist in CN mode.
            switch (position) {
                case 0:
                    // The decoded bitmap is saved into the app image directory with the sticker
                    // prefix. It is recycled only after the save succeeds.
                    Bitmap bitmap = BitmapFactory.decodeFile(mImageUrl);
                    SaveBitmapCallBack saveBitmapCallBack = new SaveBitmapCallBack() {
                        @Override
                        public void onSuccess(File file) {
                            Toaster.show(R.string.txt_save_success);
                            EasyPhotos.recycle(bitmap);
                        }

                        @Override
                        public void onIOFailed(IOException e) {
                            Toaster.show(R.string.txt_save_failed);
                        }

                        @Override
                        public void onCreateDirFailed() {
                            Toaster.show(R.string.txt_save_failed);
                        }
                    };
                    EasyPhotos.saveBitmapToDir(getActivity(), FileUtil.SR_IMAGE_DIRECTORY_NAME, FileUtil.STICKER_IMAGE_PREFIX,
                            bitmap, true, saveBitmapCallBack);

                    break;
                case 1:
                    String language = AppUtil.getLanguage();
                    if (language.contains("CN")) {
                        TencentUtils.WXShareImage(mContext, mImageUrl, 0);
                    } else {
                        if (mFacebookShareDialog != null) {
                            // The Facebook photo content is built from a bitmap decoded from the
                            // same path, not from the path itself.
                            Bitmap bitmap1 = BitmapFactory.decodeFile(mImageUrl);
                            SharePhoto photo = new SharePhoto.Builder()
                                    .setBitmap(bitmap1)
                                    .build();
                            SharePhotoContent content = new SharePhotoContent.Builder()
                                    .addPhoto(photo)
                                    .build();
                            mFacebookShareDialog.show(content);
                        }
                    }
                    break;
                case 2:
                    // Same WeChat image call as case 1, but with 1 instead of 0 as the last
                    // argument, matching the Moments entry at this position.
                    TencentUtils.WXShareImage(mContext, mImageUrl, 1);
                    break;
                case 3:
                    TencentUtils.qqShareImage(getActivity(), mContext, mImageUrl);
                    break;
                case 4:
                    TencentUtils.shareToQzone(getActivity(), mContext, mImageUrl);
                    break;
            }
            // Every click closes the dialog, whichever entry was chosen.
            dismiss();
        }

    }
}
