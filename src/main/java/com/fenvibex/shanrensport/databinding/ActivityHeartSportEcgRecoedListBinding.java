/*
 * Holds only the root of the activity_heart_sport_ecg_recoed_list layout, with no child
 * references, and uses the same inflate-then-bind path as the other bindings here.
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

public final class ActivityHeartSportEcgRecoedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityHeartSportEcgRecoedListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartSportEcgRecoedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartSportEcgRecoedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params; the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_heart_sport_ecg_recoed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartSportEcgRecoedListBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the only checks are this explicit null test, which throws with
    // the message rootView, and the cast below, which throws if the root is not a
    // ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityHeartSportEcgRecoedListBinding((ConstraintLayout) rootView);
  }
}
