/*
 * Binds the activity_miles_power layout and exposes its root LinearLayout and three SettingBar
 * views as final fields. inflate builds the tree and calls bind, and callers with an existing tree
 * call bind directly. bind resolves the three ids in order and constructs the object only if all
 * are found, so the fields are never null.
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
import com.fenvibex.widget.layout.SettingBar;

public final class ActivityMilesPowerBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot and typed by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingBar sbMilesPowerJiaozhun;

  @NonNull
  public final SettingBar sbMilesPowerQubing;

  @NonNull
  public final SettingBar sbMilesPowerYuzhi;

  private ActivityMilesPowerBinding(@NonNull LinearLayout rootView,
      @NonNull SettingBar sbMilesPowerJiaozhun, @NonNull SettingBar sbMilesPowerQubing,
      @NonNull SettingBar sbMilesPowerYuzhi) {
    this.rootView = rootView;
    this.sbMilesPowerJiaozhun = sbMilesPowerJiaozhun;
    this.sbMilesPowerQubing = sbMilesPowerQubing;
    this.sbMilesPowerYuzhi = sbMilesPowerYuzhi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMilesPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMilesPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only shapes layout params; addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_miles_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMilesPowerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is jiaozhun, qubing, yuzhi; for example, if qubing is missing, id still holds
    // sb_miles_power_qubing when the block is left, and yuzhi is never looked up.
    missingId: {
      id = R.id.sb_miles_power_jiaozhun;
      SettingBar sbMilesPowerJiaozhun = ViewBindings.findChildViewById(rootView, id);
      if (sbMilesPowerJiaozhun == null) {
        break missingId;
      }

      id = R.id.sb_miles_power_qubing;
      SettingBar sbMilesPowerQubing = ViewBindings.findChildViewById(rootView, id);
      if (sbMilesPowerQubing == null) {
        break missingId;
      }

      id = R.id.sb_miles_power_yuzhi;
      SettingBar sbMilesPowerYuzhi = ViewBindings.findChildViewById(rootView, id);
      if (sbMilesPowerYuzhi == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed.
      return new ActivityMilesPowerBinding((LinearLayout) rootView, sbMilesPowerJiaozhun,
          sbMilesPowerQubing, sbMilesPowerYuzhi);
    }
    // getResourceName gives the package:type/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
