/*
 * Picks one picture from the device. initData asks MediaStore for file paths on a background
 * thread, then gives them to the grid on the UI thread or shows a no-data hint. Tapping a cell
 * toggles it as the only selection. The floating button returns the selection as a string-list
 * extra with RESULT_OK. start() wraps the launch and turns that result into onSelected or
 * onCancel.
 */
package com.fenvibex.shanrensport.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.fenvibex.base.BaseActivity;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.action.StatusAction;
import com.fenvibex.shanrensport.common.MyBaseActivity;
import com.fenvibex.shanrensport.databinding.ImageSelectActivityBinding;
import com.fenvibex.shanrensport.ui.adapter.BaseSlideRecyclerViewAdapter;
import com.fenvibex.shanrensport.widget.HintLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片：the phone's pictures (MediaStore) in a grid; a tap picks one, the button hands its path
 * back to the listener given to start().
 */
public final class ImageSelectActivity extends MyBaseActivity<ImageSelectActivityBinding> implements StatusAction {

    /**
     * Extra key shared by onClick, which writes the list, and start(), which reads it back.
     */
    private static final String INTENT_KEY_OUT_IMAGE_LIST = "imageList";

    public static void start(BaseActivity activity, OnPhotoSelectListener listener) {
        activity.startActivityForResult(ImageSelectActivity.class, (resultCode, data) -> {
            ArrayList<String> list = data == null ? null : data.getStringArrayListExtra(INTENT_KEY_OUT_IMAGE_LIST);
            // Anything but RESULT_OK with a non-empty list, including leaving with no data, is
            // reported as onCancel.
            if (resultCode == Activity.RESULT_OK && list != null && !list.isEmpty()) {
                listener.onSelected(list);
            } else {
                listener.onCancel();
            }
        });
    }

    /**
     * Holds at most one path, because the click handler clears it before adding; paths are
     * compared as strings.
     */
    private final ArrayList<String> mSelectImage = new ArrayList<>();
    private BaseSlideRecyclerViewAdapter<String> mAdapter;

    @Override
    protected ImageSelectActivityBinding getViewBinding() {
        return ImageSelectActivityBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    public HintLayout getHintLayout() {
        return mViewBinding.hlImageSelectHint;
    }

    @Override
    protected void initView() {
        mAdapter = new BaseSlideRecyclerViewAdapter<String>(mContext, new ArrayList<>(), R.layout.image_select_item) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, String item, int position) {
                CheckBox check = (CheckBox) holder.getView(R.id.iv_image_select_check);
                // The checkbox only displays state; keeping it unclickable leaves taps to the
                // row's item listener, which owns the selection.
                check.setClickable(false);
                check.setChecked(mSelectImage.contains(item));
                Glide.with(mContext).load(item).into((ImageView) holder.getView(R.id.iv_image_select_image));
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String path = mAdapter.getData().get(position);
            // Tapping the selected picture clears the selection; tapping another replaces it, e.g.
            // with A selected, tapping B leaves only B.
            boolean select = !mSelectImage.contains(path);
            mSelectImage.clear();
            if (select) {
                mSelectImage.add(path);
            }
            // The whole list is refreshed because the previously checked cell, wherever it is,
            // must be unchecked too.
            mAdapter.notifyDataSetChanged();
        });
        mViewBinding.rvImageSelectList.setLayoutManager(new GridLayoutManager(mContext, 3));
        mViewBinding.rvImageSelectList.setAdapter(mAdapter);
        setOnClickListener(mViewBinding.fabImageSelectFloating);
    }

    @Override
    protected void initData() {
        showLoading();
        // The scan runs off the main thread, and its results return through runOnUiThread before
        // touching the adapter.
        new Thread(() -> {
            List<String> images = new ArrayList<>();
            // Only the path column is read, sorted so the most recently modified pictures come
            // first.
            try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Entries whose file is gone or is not a regular file are skipped, so Glide is
                    // never handed a missing path.
                    if (path != null && new File(path).isFile()) {
                        images.add(path);
                    }
                }
            } catch (RuntimeException e) {
                // Without the permission to read pictures the list stays empty.
            }
            runOnUiThread(() -> {
                mAdapter.setData(images);
                // An empty result keeps the hint layout showing, with the no-data text in place of
                // the grid.
                if (images.isEmpty()) {
                    getHintLayout().setLoading(false);
                    getHintLayout().setHint(R.string.txt_no_data);
                } else {
                    showComplete();
                }
            });
        }).start();
    }

    @Override
    public void onClick(View view) {
        // The button does nothing until a picture is selected, so RESULT_OK always carries a
        // non-empty list.
        if (view == mViewBinding.fabImageSelectFloating && !mSelectImage.isEmpty()) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_KEY_OUT_IMAGE_LIST, mSelectImage));
            finish();
        }
    }

    /** 图片选择监听 */
    public interface OnPhotoSelectListener {

        void onSelected(List<String> data);

        /**
         * Empty by default, so a listener that only cares about a selection needs to implement
         * just onSelected.
         */
        default void onCancel() {
        }
    }
}
