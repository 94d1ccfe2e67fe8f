package com.fenvibex.shanrensport.utils;

import android.content.Context;

import com.fenvibex.shanrensport.helper.ActivityStackManager;

import java.io.File;

/**
 * The app's folders for its own files (fit, gpx, dfu, apk, images...).
 */
public class CacheUtils {

    /** the folder of that name in the app's files, made when missing */
    public static File getSaveDir(String name) {
        Context context = ActivityStackManager.getInstance().getApplication();
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }
}
