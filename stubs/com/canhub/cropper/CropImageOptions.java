/*
 * Stand-in for Android-Image-Cropper's CropImageOptions (com.canhub.cropper): the served cropper
 * needs libraries that are not served. The output settings the app passes to
 * CropImageView.croppedImageAsync, with the cropper's defaults: JPEG at quality 90, no resize, and
 * no output Uri (a cache file is written).
 */
package com.canhub.cropper;

import android.graphics.Bitmap;
import android.net.Uri;

public class CropImageOptions {

    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;
    public int outputCompressQuality = 90;
    public int outputRequestWidth = 0;
    public int outputRequestHeight = 0;
    public CropImageView.RequestSizeOptions outputRequestSizeOptions = CropImageView.RequestSizeOptions.NONE;
    public Uri customOutputUri = null;
}
