/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview), which the registry does not serve: an
 * ImageView (fitted and centred unless the layout says otherwise). The app uses it for display
 * only, so there is no pinch zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
