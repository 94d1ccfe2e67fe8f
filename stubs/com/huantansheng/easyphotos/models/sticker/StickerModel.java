/*
 * Stand-in for EasyPhotos' StickerModel (com.huantansheng.easyphotos.models.sticker), which the
 * registry does not serve: adds text stickers over a photo (one in use at a time, edited in a plain
 * dialog, so no FragmentManager is needed) and saves the photo with its stickers as a PNG file.
 */
package com.huantansheng.easyphotos.models.sticker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.sticker.listener.OnStickerClickListener;
import com.huantansheng.easyphotos.models.sticker.view.TextSticker;
import com.huantansheng.easyphotos.utils.bitmap.SaveBitmapCallBack;

public class StickerModel {

    private TextSticker mUsing;

    /** Adds a text sticker centred in the container. */
    public void addTextSticker(Context context, FragmentManager fragmentManager, String text, ViewGroup container) {
        TextSticker sticker = new TextSticker(context, text, container.getWidth() / 2, container.getHeight() / 2);
        sticker.setOnStickerClickListener(new OnStickerClickListener() {
            @Override
            public void onEditor() {
                EditText input = new EditText(context);
                input.setText(sticker.getText());
                new AlertDialog.Builder(context)
                        .setView(input)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> sticker.setText(input.getText()))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }

            @Override
            public void onTop() {
            }

            @Override
            public void onUsing() {
                if (mUsing != null && mUsing != sticker) {
                    mUsing.setUsing(false);
                }
                mUsing = sticker;
            }

            @Override
            public void onDelete() {
                if (mUsing == sticker) {
                    mUsing = null;
                }
            }
        });
        container.addView(sticker);
    }

    /**
     * Draws stickerGroup with its stickers (none framed), keeps the part covered by imageView,
     * scales it to imageWidth x imageHeight and saves it through EasyPhotos.saveBitmapToDir.
     */
    public void save(Activity activity, ViewGroup stickerGroup, View imageView, int imageWidth, int imageHeight,
                     String dirPath, String namePrefix, boolean notifyMedia, SaveBitmapCallBack callBack) {
        clearUsing(stickerGroup);
        Bitmap whole = Bitmap.createBitmap(stickerGroup.getWidth(), stickerGroup.getHeight(), Bitmap.Config.ARGB_8888);
        stickerGroup.draw(new Canvas(whole));
        Rect image = new Rect(0, 0, imageView.getWidth(), imageView.getHeight());
        stickerGroup.offsetDescendantRectToMyCoords(imageView, image);
        image.intersect(0, 0, whole.getWidth(), whole.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(whole, image.left, image.top, image.width(), image.height());
        if (bitmap.getWidth() != imageWidth || bitmap.getHeight() != imageHeight) {
            bitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true);
        }
        EasyPhotos.saveBitmapToDir(activity, dirPath, namePrefix, bitmap, notifyMedia, callBack);
    }

    private static void clearUsing(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextSticker) {
                ((TextSticker) child).setUsing(false);
            } else if (child instanceof ViewGroup) {
                clearUsing((ViewGroup) child);
            }
        }
    }
}
