/*
 * Wraps the cadence setting layout, rooted in a ConstraintLayout, and exposes no child views
 * besides the root. The one-argument inflate delegates with a null parent and no attach, and bind
 * then wraps the resulting view.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvibex.shanrensport.R;

public final class ActivityCadenceSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityCadenceSettingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCadenceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCadenceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cadence_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCadenceSettingBinding bind(@NonNull View rootView) {
    // A null root throws at once with the message "rootView". A non-null view that is not a
    // ConstraintLayout gets past this check and instead fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityCadenceSettingBinding((ConstraintLayout) rootView);
  }
}
