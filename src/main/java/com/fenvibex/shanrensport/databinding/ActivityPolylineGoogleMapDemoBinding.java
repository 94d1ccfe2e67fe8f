/*
 * Wraps the root of the activity_polyline_google_map_demo layout. The layout has no child views
 * with IDs to bind, so the holder carries only the root view, typed as a plain View.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvibex.shanrensport.R;

public final class ActivityPolylineGoogleMapDemoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityPolylineGoogleMapDemoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolylineGoogleMapDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolylineGoogleMapDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_polyline_google_map_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolylineGoogleMapDemoBinding bind(@NonNull View rootView) {
    // The only check bind makes. With no child lookups and a root typed as View, any non-null view
    // is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPolylineGoogleMapDemoBinding(rootView);
  }
}
