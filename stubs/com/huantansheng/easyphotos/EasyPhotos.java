/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos), which the registry does not serve: picking
 * photos through Android's own picker (createAlbum(...).setCount(n).start(requestCode); the caller's
 * onActivityResult gets the Photos under RESULT_PHOTOS), saving a bitmap as a PNG file in a folder,
 * and recycling a bitmap. The system picker draws its own thumbnails and offers no camera, so the
 * image engine and the camera flag are not needed.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.huantansheng.easyphotos.utils.bitmap.SaveBitmapCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class EasyPhotos {

    /** Key of the picked photos (ArrayList of Photo) in the result intent. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    private EasyPhotos() {}

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Writes the bitmap as namePrefix + time + ".png" into dirPath (a relative path lies under the
     * app's external pictures folder), on a worker thread; calls back on the main thread.
     * notifyMedia lets the media scanner index the file.
     */
    public static void saveBitmapToDir(Activity activity, String dirPath, String namePrefix, Bitmap bitmap,
                                       boolean notifyMedia, SaveBitmapCallBack callBack) {
        new Thread(() -> {
            File dir = new File(dirPath);
            if (!dir.isAbsolute()) {
                File pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                dir = new File(pictures != null ? pictures : activity.getFilesDir(), dirPath);
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                activity.runOnUiThread(callBack::onCreateDirFailed);
                return;
            }
            File file = new File(dir, namePrefix + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("Cannot encode " + file);
                }
            } catch (IOException e) {
                activity.runOnUiThread(() -> callBack.onIOFailed(e));
                return;
            }
            if (notifyMedia) {
                MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, null);
            }
            activity.runOnUiThread(() -> callBack.onSuccess(file));
        }).start();
    }

    /** Opens the picker for at most count photos. */
    public static final class AlbumBuilder {

        private final Activity mActivity;
        private int mCount = 1;

        AlbumBuilder(Activity activity) {
            mActivity = activity;
        }

        public AlbumBuilder setCount(int count) {
            mCount = count;
            return this;
        }

        public void start(int requestCode) {
            mActivity.startActivityForResult(new Intent(mActivity, EasyPhotosActivity.class)
                    .putExtra(EasyPhotosActivity.EXTRA_COUNT, mCount), requestCode);
        }
    }
}
