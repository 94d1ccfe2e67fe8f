/*
 * Wraps the Beat15 setting layout, whose root is a ConstraintLayout, without binding any child
 * views, so getRoot() is the only view exposed. inflate creates the view and optionally adds it to
 * parent, then bind wraps it.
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

public final class ActivityBeat15SettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityBeat15SettingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeat15SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeat15SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_beat15_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeat15SettingBinding bind(@NonNull View rootView) {
    // No child lookups happen here. The only checks are this explicit null test, which throws with
    // the message "rootView", and the cast below, which fails if the root is not a
    // ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityBeat15SettingBinding((ConstraintLayout) rootView);
  }
}
