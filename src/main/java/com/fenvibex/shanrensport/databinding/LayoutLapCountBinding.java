/*
 * Connects the layout_lap_count views to typed fields: four text views under a ConstraintLayout
 * root. inflate builds the hierarchy and bind looks up the four views in a fixed order, one after
 * another. bind returns a binding only if all four are present, otherwise it throws a
 * NullPointerException with the first missing id. This is why callers can write to each field
 * without null checks.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

/**
 * Binding for R.layout.layout_lap_count.
 */
public final class LayoutLapCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvLapCount;

  @NonNull
  public final AppCompatTextView tvLapTime;

  @NonNull
  public final AppCompatTextView tvLapDistance;

  @NonNull
  public final AppCompatTextView tvLapAvgSpeed;

  private LayoutLapCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvLapCount, @NonNull AppCompatTextView tvLapTime,
      @NonNull AppCompatTextView tvLapDistance, @NonNull AppCompatTextView tvLapAvgSpeed) {
    this.rootView = rootView;
    this.tvLapCount = tvLapCount;
    this.tvLapTime = tvLapTime;
    this.tvLapDistance = tvLapDistance;
    this.tvLapAvgSpeed = tvLapAvgSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLapCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLapCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root LayoutParams suited to parent
    // without adding it; addView below adds it only when asked.
    View root = inflater.inflate(R.layout.layout_lap_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLapCountBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, tv_lap_count first. The first one that finds nothing
    // breaks out with id still set to that view's id.
    missingId: {
      id = R.id.tv_lap_count;
      AppCompatTextView tvLapCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLapCount == null) {
        break missingId;
      }

      id = R.id.tv_lap_time;
      AppCompatTextView tvLapTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLapTime == null) {
        break missingId;
      }

      id = R.id.tv_lap_distance;
      AppCompatTextView tvLapDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvLapDistance == null) {
        break missingId;
      }

      id = R.id.tv_lap_avg_speed;
      AppCompatTextView tvLapAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvLapAvgSpeed == null) {
        break missingId;
      }

      // The ConstraintLayout cast means bind accepts only a root of that type; any other view
      // fails here with ClassCastException.
      return new LayoutLapCountBinding((ConstraintLayout) rootView, tvLapCount, tvLapTime,
          tvLapDistance, tvLapAvgSpeed);
    }
    // For example, if tv_lap_time is absent the message ends with id/tv_lap_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
