package com.fenvibex.shanrensport.utils;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.fenvibex.shanrensport.helper.ActivityStackManager;
import com.fenvibex.shanrensport.helper.other.AppConfig;

import java.io.File;

/**
 * content:// Uris of the app's files, through its FileProvider, to hand to other apps.
 */
public class UriUtil {

    public static Uri getFileUri(File file) {
        return FileProvider.getUriForFile(ActivityStackManager.getInstance().getApplication(),
                AppConfig.getPackageName() + ".provider", file);
    }
}
