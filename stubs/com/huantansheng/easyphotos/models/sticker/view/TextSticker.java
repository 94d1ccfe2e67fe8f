/*
 * Part of the EasyPhotos stand-in (com.huantansheng.easyphotos): a text sticker laid over a photo,
 * first centred on the point given. Dragging moves it; a tap brings it to the top and makes it the
 * one in use (framed), a tap on the one in use asks to edit it, a long press deletes it. Each step
 * is reported to its OnStickerClickListener.
 */
package com.huantansheng.easyphotos.models.sticker.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.huantansheng.easyphotos.models.sticker.listener.OnStickerClickListener;

public class TextSticker extends AppCompatTextView {

    private final int mCenterX;
    private final int mCenterY;
    private boolean mPlaced;
    private boolean mUsing;
    private OnStickerClickListener mListener;
    private final GradientDrawable mFrame = new GradientDrawable();
    private final GestureDetector mGestures;

    public TextSticker(Context context, String text, int centerX, int centerY) {
        super(context);
        mCenterX = centerX;
        mCenterY = centerY;
        float density = getResources().getDisplayMetrics().density;
        setText(text);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        setShadowLayer(2 * density, 0, 0, Color.BLACK);
        int padding = (int) (8 * density);
        setPadding(padding, padding, padding, padding);
        mFrame.setStroke((int) density, Color.WHITE);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                setTranslationX(getTranslationX() - distanceX);
                setTranslationY(getTranslationY() - distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mUsing) {
                    if (mListener != null) {
                        mListener.onEditor();
                    }
                    return true;
                }
                bringToFront();
                setUsing(true);
                if (mListener != null) {
                    mListener.onTop();
                    mListener.onUsing();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                delete();
            }
        });
    }

    public void setOnStickerClickListener(OnStickerClickListener listener) {
        mListener = listener;
    }

    public void setUsing(boolean using) {
        mUsing = using;
        setBackground(using ? mFrame : null);
    }

    /** Takes the sticker off its container. */
    public void delete() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mListener != null) {
            mListener.onDelete();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mPlaced) {
            mPlaced = true;
            setTranslationX(mCenterX - left - getWidth() / 2f);
            setTranslationY(mCenterY - top - getHeight() / 2f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestures.onTouchEvent(event);
    }
}
