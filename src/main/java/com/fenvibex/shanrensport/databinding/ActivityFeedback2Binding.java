/*
 * Binds the activity_feedback2 layout, whose LinearLayout root holds one required child, a
 * NoScrollViewPager. inflate() builds the tree and bind() finds the pager by id and keeps it in a
 * final field. If the pager is absent, bind() throws NullPointerException with its resource name.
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
import com.fenvibex.widget.layout.NoScrollViewPager;

public final class ActivityFeedback2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoScrollViewPager viewPageFeedback;

  private ActivityFeedback2Binding(@NonNull LinearLayout rootView,
      @NonNull NoScrollViewPager viewPageFeedback) {
    this.rootView = rootView;
    this.viewPageFeedback = viewPageFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedback2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedback2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, so the
    // result always wraps the inflated root.
    View root = inflater.inflate(R.layout.activity_feedback2, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedback2Binding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.view_page_feedback;
      NoScrollViewPager viewPageFeedback = ViewBindings.findChildViewById(rootView, id);
      if (viewPageFeedback == null) {
        break missingId;
      }

      // The root is cast only after the pager lookup succeeds, so a root of the wrong type
      // surfaces as ClassCastException here rather than earlier.
      return new ActivityFeedback2Binding((LinearLayout) rootView, viewPageFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
