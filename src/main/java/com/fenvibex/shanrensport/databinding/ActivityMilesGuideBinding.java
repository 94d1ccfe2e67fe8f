/*
 * Binds the activity_miles_guide layout, exposing its RelativeLayout root and a NoScrollViewPager.
 * Both inflate overloads pass the new tree to bind, which finds the pager by id and builds the
 * immutable binding, throwing a NullPointerException that names the id if the pager is absent.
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

import com.fenvibex.shanrensport.R;
import com.fenvibex.widget.layout.NoScrollViewPager;

public final class ActivityMilesGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoScrollViewPager viewpageGuide;

  private ActivityMilesGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull NoScrollViewPager viewpageGuide) {
    this.rootView = rootView;
    this.viewpageGuide = viewpageGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMilesGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMilesGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and it is attached by hand below; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_miles_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMilesGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.viewpage_guide;
      NoScrollViewPager viewpageGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewpageGuide == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after the pager
      // was found.
      return new ActivityMilesGuideBinding((RelativeLayout) rootView, viewpageGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
