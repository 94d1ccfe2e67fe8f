/* Stand-in for Mapbox Navigation UI's turn-by-turn view (com.mapbox.services.android.navigation.ui.v5.NavigationView): a plain, empty view. */
package com.mapbox.services.android.navigation.ui.v5;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NavigationView extends FrameLayout {
    public NavigationView(Context context) {
        super(context);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
