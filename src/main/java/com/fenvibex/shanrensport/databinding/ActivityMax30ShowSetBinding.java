/*
 * Binds the max30 show-settings layout, whose only required view is a FrameLayout. inflate hands
 * the inflated root to bind, which throws naming the id if that frame is missing.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

/**
 * Binding for R.layout.activity_max30_show_set.
 */
public final class ActivityMax30ShowSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout showMax30SetFrame;

  private ActivityMax30ShowSetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout showMax30SetFrame) {
    this.rootView = rootView;
    this.showMax30SetFrame = showMax30SetFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMax30ShowSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMax30ShowSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added to it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_max30_show_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMax30ShowSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only view looked up; if it is missing, the break leaves id set to it for the error
      // message.
      id = R.id.show_max30_set_frame;
      FrameLayout showMax30SetFrame = ViewBindings.findChildViewById(rootView, id);
      if (showMax30SetFrame == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ActivityMax30ShowSetBinding((LinearLayout) rootView, showMax30SetFrame);
    }
    // getResourceName turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
