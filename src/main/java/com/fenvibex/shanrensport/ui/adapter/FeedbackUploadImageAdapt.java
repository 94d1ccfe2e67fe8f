/*
 * Shows feedback images: the last list entry is drawn as an add-image tile, and earlier entries
 * are image paths loaded with Glide, each with a delete button. Picking an image compresses it off
 * the UI thread, then puts the new path in front of the placeholder.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvibex.base.BaseActivity;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.ui.activity.me.ImageSelectActivity;
import com.fenvibex.shanrensport.utils.ImageUtils;

import java.util.List;

public class FeedbackUploadImageAdapt extends BaseSlideRecyclerViewAdapter<String> {
    private BaseActivity mActivity;

    public FeedbackUploadImageAdapt(Context context, List<String> data, int layoutId, BaseActivity activity) {
        super(context, data, layoutId);
        mActivity = activity;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, String item, int position) {
        List<String> data = getData();
        ImageView uploadImage = (ImageView) holder.getView(R.id.iv_item_upload_image);
        ImageView deleteImage = (ImageView) holder.getView(R.id.delete_item_upload_image);
        // The last position is drawn as the add tile whatever its string; the picker callback puts
        // "add" back at the end after each new path.
        if (position == data.size() - 1) {
            //添加图片
            uploadImage.setImageResource(R.drawable.icon_photo);
            deleteImage.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> ImageSelectActivity.start(mActivity, images -> new Thread(() -> {
                // Compression runs on a new thread, and only images.get(0) is used, so each
                // selection adds one image.
                String path = ImageUtils.compressImage(images.get(0));
                mActivity.runOnUiThread(() -> {
                    // Changed on the UI thread: the placeholder is removed, the path appended,
                    // then "add" restored, so [a, add] becomes [a, b, add].
                    data.remove(data.size() - 1);
                    data.add(path);
                    data.add("add");
                    notifyDataSetChanged();
                });
            }).start()));
        } else {

            deleteImage.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item).into(uploadImage);
            // Clears the click listener this recycled row may have kept from being the add tile.
            holder.itemView.setOnClickListener(null);
            deleteImage.setOnClickListener(v -> {
                // Removes the first entry equal to this path, so with duplicate paths the earliest
                // copy goes.
                data.remove(item);
                notifyDataSetChanged();
            });
        }
    }
}
