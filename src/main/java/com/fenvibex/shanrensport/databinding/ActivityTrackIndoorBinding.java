/*
 * Binds the activity_track_indoor layout, holding its tab layout, title bar and no-scroll view
 * pager under a RelativeLayout root. Callers get an instance from either inflate overload or from
 * bind on a view that is already inflated. Bind is the one place that checks that all three
 * children exist.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;
import com.fenvibex.widget.layout.NoScrollViewPager;

@SuppressWarnings("all")
public final class ActivityTrackIndoorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabActIndoor;

  @NonNull
  public final TitleBar titlebarActIndoor;

  @NonNull
  public final NoScrollViewPager vpActIndoor;

  private ActivityTrackIndoorBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabActIndoor, @NonNull TitleBar titlebarActIndoor,
      @NonNull NoScrollViewPager vpActIndoor) {
    this.rootView = rootView;
    this.tabActIndoor = tabActIndoor;
    this.titlebarActIndoor = titlebarActIndoor;
    this.vpActIndoor = vpActIndoor;
  }

  /**
   * Returns the same RelativeLayout that bind received, as stored by the constructor.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityTrackIndoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackIndoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_track_indoor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in field order (tab, title bar, pager) and stops at the first missing
   * one, so only one missing id is reported even if several are absent.
   */
  @NonNull
  public static ActivityTrackIndoorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.tab_act_indoor;
      TabLayout tabActIndoor = ViewBindings.findChildViewById(rootView, id);
      if (tabActIndoor == null) {
        break missingId;
      }

      id = R.id.titlebar_act_indoor;
      TitleBar titlebarActIndoor = ViewBindings.findChildViewById(rootView, id);
      if (titlebarActIndoor == null) {
        break missingId;
      }

      id = R.id.vp_act_indoor;
      NoScrollViewPager vpActIndoor = ViewBindings.findChildViewById(rootView, id);
      if (vpActIndoor == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTrackIndoorBinding((RelativeLayout) rootView, tabActIndoor,
          titlebarActIndoor, vpActIndoor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name. Throwing instead of returning null
    // means callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
