/*
 * Stand-in for EasyPhotos' image engine interface (com.huantansheng.easyphotos.engine), which the
 * registry does not serve: what the app's image loader implements to show a photo in a view.
 */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
