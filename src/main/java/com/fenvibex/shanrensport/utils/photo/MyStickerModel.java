/*
 * Keeps track of the current time sticker and location sticker placed on a container view. Each
 * add method builds a sticker centred on the container and attaches a click listener. It then adds
 * the sticker to the container and records it in the matching field. When a different sticker of
 * the same kind reports onUsing, the tracked one is switched off and replaced. setAllNoUsing and
 * the delete methods act only on the two tracked stickers, and stickers added earlier stay in the
 * container untracked.
 */
package com.fenvibex.shanrensport.utils.photo;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.huantansheng.easyphotos.models.sticker.listener.OnStickerClickListener;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.widget.sticker.LocationTextSticker;
import com.fenvibex.shanrensport.widget.sticker.TimeTextSticker;

public class MyStickerModel {
    public LocationTextSticker mLocationTextSticker;//位置
    public TimeTextSticker mTimeTextSticker;//时间

    /**
     * 添加操作时间Textview
     *
     * @param stepTime
     * @param stepData
     */
    public void addTimeTextSticker(Context context, String stepTime, String stepData, ViewGroup container) {
        // getWidth and getHeight return 0 before the container has been laid out, and the sticker
        // then starts at the origin.
        final TimeTextSticker sticker = new TimeTextSticker(context,stepTime,stepData,container.getWidth() / 2, container.getHeight() / 2);
        sticker.setOnStickerClickListener(new OnStickerClickListener() {
            @Override
            public void onEditor() {

            }

            @Override
            public void onTop() {
                LogUtil.e("onTop");
            }

            @Override
            public void onUsing() {
                LogUtil.e("onUsing");
                // The check compares references. When the field is null, for example after
                // deleteTimeTextSticker, a used sticker is not re-tracked.
                if (mTimeTextSticker != null && mTimeTextSticker != sticker) {
                    mTimeTextSticker.setUsing(false);
                    mTimeTextSticker = sticker;
                }
            }

            @Override
            public void onDelete() {
            }
        });
        container.addView(sticker);
        // The new sticker replaces the tracked one without setUsing(false) being called on the
        // previous one.
        mTimeTextSticker = sticker;
    }

    /**
     * 添加位置Textview
     */
    public void addLocationTextSticker(Context context,final FragmentManager fragmentManager, String sportLocation, ViewGroup container) {
        final LocationTextSticker sticker = new LocationTextSticker(context,sportLocation, container.getWidth() / 2, container.getHeight() / 2);
        sticker.setOnStickerClickListener(new OnStickerClickListener() {
            @Override
            public void onEditor() {
                LogUtil.e("addLocationTextSticker,onEditor");
                // Only location stickers open an editor; the time sticker's onEditor does nothing.
                EditFragment.show(fragmentManager, sticker);
            }

            @Override
            public void onTop() {
                LogUtil.e("addLocationTextSticker,onTop");
            }

            @Override
            public void onUsing() {
                LogUtil.e("addLocationTextSticker,onUsing");
                if (mLocationTextSticker != null && mLocationTextSticker != sticker) {
                    mLocationTextSticker.setUsing(false);
                    mLocationTextSticker = sticker;
                }
            }

            @Override
            public void onDelete() {
            }
        });
        container.addView(sticker);
        mLocationTextSticker = sticker;
    }

    /**
     * 全部设置成false
     */
    public void setAllNoUsing() {
        if (mTimeTextSticker != null) {
            mTimeTextSticker.setUsing(false);
        }
        if (mLocationTextSticker != null) {
            mLocationTextSticker.setUsing(false);
        }

    }

    public void deleteLocationTextSticker(){
        if(mLocationTextSticker!=null){
            // The field is cleared after delete(), so repeated calls do nothing.
            mLocationTextSticker.delete();
            mLocationTextSticker = null;
        }
    }

    public void deleteTimeTextSticker(){
        if(mTimeTextSticker!=null){
           mTimeTextSticker.delete();
           mTimeTextSticker = null;
        }
    }

}
