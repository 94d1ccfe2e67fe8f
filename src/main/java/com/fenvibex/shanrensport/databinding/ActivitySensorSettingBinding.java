/*
 * Wraps activity_sensor_setting, whose binding holds no child views, only its ConstraintLayout
 * root. inflate creates the tree and passes it to bind, which does a null check and a cast instead
 * of id lookups.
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

public final class ActivitySensorSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivitySensorSettingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensorSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sensor_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensorSettingBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView" instead of being stored. This check
    // is needed because the @NonNull annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySensorSettingBinding((ConstraintLayout) rootView);
  }
}
