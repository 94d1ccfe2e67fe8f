/*
 * Binds the max30 settings layout: a top section bound through LayoutMilesSettingTopBinding and a
 * RecyclerView. inflate hands the inflated root to bind, which finds each view by id and throws
 * naming the first one missing.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

/**
 * Binding for R.layout.activity_max30_setting.
 */
public final class ActivityMax30SettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included top section, held as its own binding rather than as a view.
   */
  @NonNull
  public final LayoutMilesSettingTopBinding max30TopLayout;

  @NonNull
  public final RecyclerView deviceMax30RecyclerView;

  private ActivityMax30SettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutMilesSettingTopBinding max30TopLayout,
      @NonNull RecyclerView deviceMax30RecyclerView) {
    this.rootView = rootView;
    this.max30TopLayout = max30TopLayout;
    this.deviceMax30RecyclerView = deviceMax30RecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMax30SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMax30SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added by hand when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_max30_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMax30SettingBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of the block with id naming it.
    missingId: {
      id = R.id.max30_top_layout;
      View max30TopLayout = ViewBindings.findChildViewById(rootView, id);
      if (max30TopLayout == null) {
        break missingId;
      }
      // The included view is bound at once, so a view missing inside the top section throws from
      // that binding's bind before the RecyclerView is looked up.
      LayoutMilesSettingTopBinding binding_max30TopLayout = LayoutMilesSettingTopBinding.bind(max30TopLayout);

      id = R.id.device_max30_recycler_view;
      RecyclerView deviceMax30RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceMax30RecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ActivityMax30SettingBinding((LinearLayout) rootView, binding_max30TopLayout,
          deviceMax30RecyclerView);
    }
    // Only reached through a break, so id is always the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
