/*
 * Stand-in for EasyPhotos' SaveBitmapCallBack (com.huantansheng.easyphotos.utils.bitmap), which the
 * registry does not serve: the outcome of saving a bitmap to a folder, called on the main thread.
 */
package com.huantansheng.easyphotos.utils.bitmap;

import java.io.File;
import java.io.IOException;

public interface SaveBitmapCallBack {

    void onSuccess(File file);

    void onIOFailed(IOException exception);

    void onCreateDirFailed();
}
