/*
 * Stand-in for EasyPhotos' OnStickerClickListener (com.huantansheng.easyphotos.models.sticker
 * .listener), which the registry does not serve: what a sticker reports as the user handles it
 * (edit it, bring it to the top, make it the one in use, delete it).
 */
package com.huantansheng.easyphotos.models.sticker.listener;

public interface OnStickerClickListener {

    void onEditor();

    void onTop();

    void onUsing();

    void onDelete();
}
