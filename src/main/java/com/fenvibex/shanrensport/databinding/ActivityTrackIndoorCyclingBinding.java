/*
 * Binds the activity_track_indoor_cycling layout to typed fields for its tab layout, title bar and
 * no-scroll view pager. Construction runs only through bind: inflate creates the view tree, bind
 * finds each child by id, and the private constructor stores the results. Because of this order,
 * the fields are never null once an instance exists.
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
public final class ActivityTrackIndoorCyclingBinding implements ViewBinding {
  /**
   * This is the root view of the layout, and bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabIndoorCycling;

  @NonNull
  public final TitleBar titlebarIndoorCycling;

  @NonNull
  public final NoScrollViewPager vpIndoorCycling;

  /**
   * The constructor is private, so instances come only from bind after all three lookups succeed.
   */
  private ActivityTrackIndoorCyclingBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabIndoorCycling, @NonNull TitleBar titlebarIndoorCycling,
      @NonNull NoScrollViewPager vpIndoorCycling) {
    this.rootView = rootView;
    this.tabIndoorCycling = tabIndoorCycling;
    this.titlebarIndoorCycling = titlebarIndoorCycling;
    this.vpIndoorCycling = vpIndoorCycling;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackIndoorCyclingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the parent is used only for layout params. With true, the root is
   * also passed to the parent through addView, so parent must then be non-null.
   */
  @NonNull
  public static ActivityTrackIndoorCyclingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_track_indoor_cycling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackIndoorCyclingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // For example, with tab_indoor_cycling and titlebar_indoor_cycling present but
    // vp_indoor_cycling absent, the third check breaks out with id set to R.id.vp_indoor_cycling.
    missingId: {
      id = R.id.tab_indoor_cycling;
      TabLayout tabIndoorCycling = ViewBindings.findChildViewById(rootView, id);
      if (tabIndoorCycling == null) {
        break missingId;
      }

      id = R.id.titlebar_indoor_cycling;
      TitleBar titlebarIndoorCycling = ViewBindings.findChildViewById(rootView, id);
      if (titlebarIndoorCycling == null) {
        break missingId;
      }

      id = R.id.vp_indoor_cycling;
      NoScrollViewPager vpIndoorCycling = ViewBindings.findChildViewById(rootView, id);
      if (vpIndoorCycling == null) {
        break missingId;
      }

      return new ActivityTrackIndoorCyclingBinding((RelativeLayout) rootView, tabIndoorCycling,
          titlebarIndoorCycling, vpIndoorCycling);
    }
    // getResourceName turns the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
