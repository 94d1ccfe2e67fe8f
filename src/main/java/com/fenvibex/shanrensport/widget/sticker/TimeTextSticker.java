package com.fenvibex.shanrensport.widget.sticker;

import android.content.Context;

import com.huantansheng.easyphotos.models.sticker.view.TextSticker;

/**
 * The date-and-time sticker of a share photo: the first text over the second, first centred on
 * (x, y).
 */
public class TimeTextSticker extends TextSticker {

    public TimeTextSticker(Context context, String firstLine, String secondLine, int x, int y) {
        super(context, firstLine + "\n" + secondLine, x, y);
    }
}
