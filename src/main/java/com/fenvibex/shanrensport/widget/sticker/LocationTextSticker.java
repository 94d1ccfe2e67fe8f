package com.fenvibex.shanrensport.widget.sticker;

import android.content.Context;

import com.huantansheng.easyphotos.models.sticker.view.TextSticker;

/**
 * The place-name sticker of a share photo, first centred on (x, y).
 */
public class LocationTextSticker extends TextSticker {

    public LocationTextSticker(Context context, String location, int x, int y) {
        super(context, location, x, y);
    }
}
