/*
 * Holds direct references to the toolbar, tab strip and pager of the activity_heart_sport layout,
 * so callers need no repeated view lookups. Both inflate overloads build the view tree and pass it
 * to bind, which finds each required child in a fixed order; bind also works on its own with a
 * tree that already exists. All fields are final and set once.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.HeartSportToolbar;
import com.fenvibex.widget.layout.NoScrollViewPager;

public final class ActivityHeartSportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final HeartSportToolbar heartsporttoolbarFm;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  private ActivityHeartSportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull HeartSportToolbar heartsporttoolbarFm, @NonNull TabLayout tabLayout,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.heartsporttoolbarFm = heartsporttoolbarFm;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still takes layout params from parent, and the addView
    // below does the attaching, so it throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_heart_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartSportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.heartsporttoolbar_fm;
      HeartSportToolbar heartsporttoolbarFm = ViewBindings.findChildViewById(rootView, id);
      if (heartsporttoolbarFm == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; a root that is not a CoordinatorLayout makes this
      // cast throw.
      return new ActivityHeartSportBinding((CoordinatorLayout) rootView, heartsporttoolbarFm,
          tabLayout, viewPager);
    }
    // id holds the first failed lookup: if the tab strip is missing, the message names tab_layout
    // even when the pager is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
