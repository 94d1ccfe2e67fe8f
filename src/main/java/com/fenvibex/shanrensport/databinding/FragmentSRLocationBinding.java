/*
 * Binds the location layout, whose root is a LinearLayout holding one required MapView. inflate
 * inflates and optionally attaches the layout before passing its root to bind, which finds the map
 * view and builds the binding or throws, naming the missing id.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class FragmentSRLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in any instance, because bind is the only caller of the private constructor and
   * rejects a missing map view.
   */
  @NonNull
  public final com.baidu.mapapi.map.MapView bmapView;

  private FragmentSRLocationBinding(@NonNull LinearLayout rootView,
      @NonNull com.baidu.mapapi.map.MapView bmapView) {
    this.rootView = rootView;
    this.bmapView = bmapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSRLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSRLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, reaches bind; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_s_r_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSRLocationBinding bind(@NonNull View rootView) {
    // The looked-up id is kept so a missing view can be named in the exception.
    int id;
    // With a single lookup, a break means the map view was absent and id holds R.id.bmapView for
    // the message.
    missingId: {
      id = R.id.bmapView;
      com.baidu.mapapi.map.MapView bmapView = ViewBindings.findChildViewById(rootView, id);
      if (bmapView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the map view is found, so a root of another
      // type throws ClassCastException.
      return new FragmentSRLocationBinding((LinearLayout) rootView, bmapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
