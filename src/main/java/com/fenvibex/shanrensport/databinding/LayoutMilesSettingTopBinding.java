/*
 * Connects the layout_miles_setting_top views to typed fields under a LinearLayout root: an
 * ImageView, a ProgressBar and five TextViews. These are plain platform widget types rather than
 * AppCompat ones. inflate builds the hierarchy and hands its root to bind. bind looks up the seven
 * views in order and returns a binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

/**
 * Binding for R.layout.layout_miles_setting_top.
 */
public final class LayoutMilesSettingTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView milesDeviceImageView;

  @NonNull
  public final TextView tvMilesSetNo;

  @NonNull
  public final ProgressBar pbKmProgress;

  @NonNull
  public final TextView tvMilesSetY;

  @NonNull
  public final TextView tvMilesSetMileage;

  @NonNull
  public final TextView tvMilesSetTime;

  @NonNull
  public final TextView tvMilesSetKscal;

  private LayoutMilesSettingTopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView milesDeviceImageView, @NonNull TextView tvMilesSetNo,
      @NonNull ProgressBar pbKmProgress, @NonNull TextView tvMilesSetY,
      @NonNull TextView tvMilesSetMileage, @NonNull TextView tvMilesSetTime,
      @NonNull TextView tvMilesSetKscal) {
    this.rootView = rootView;
    this.milesDeviceImageView = milesDeviceImageView;
    this.tvMilesSetNo = tvMilesSetNo;
    this.pbKmProgress = pbKmProgress;
    this.tvMilesSetY = tvMilesSetY;
    this.tvMilesSetMileage = tvMilesSetMileage;
    this.tvMilesSetTime = tvMilesSetTime;
    this.tvMilesSetKscal = tvMilesSetKscal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMilesSettingTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMilesSettingTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView only when asked, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.layout_miles_setting_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMilesSettingTopBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress; breaking out of this block is the only way to reach the
    // error path.
    missingId: {
      id = R.id.miles_device_image_view;
      ImageView milesDeviceImageView = ViewBindings.findChildViewById(rootView, id);
      if (milesDeviceImageView == null) {
        break missingId;
      }

      id = R.id.tv_miles_set_no;
      TextView tvMilesSetNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMilesSetNo == null) {
        break missingId;
      }

      id = R.id.pb_km_progress;
      // The field type decides what findChildViewById returns; a view with this id that is not a
      // ProgressBar would fail with ClassCastException rather than a null result.
      ProgressBar pbKmProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbKmProgress == null) {
        break missingId;
      }

      id = R.id.tv_miles_set_y;
      TextView tvMilesSetY = ViewBindings.findChildViewById(rootView, id);
      if (tvMilesSetY == null) {
        break missingId;
      }

      id = R.id.tv_miles_set_mileage;
      TextView tvMilesSetMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMilesSetMileage == null) {
        break missingId;
      }

      id = R.id.tv_miles_set_time;
      TextView tvMilesSetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMilesSetTime == null) {
        break missingId;
      }

      id = R.id.tv_miles_set_kscal;
      TextView tvMilesSetKscal = ViewBindings.findChildViewById(rootView, id);
      if (tvMilesSetKscal == null) {
        break missingId;
      }

      // Every lookup succeeded; the LinearLayout cast fixes the root type that bind accepts.
      return new LayoutMilesSettingTopBinding((LinearLayout) rootView, milesDeviceImageView,
          tvMilesSetNo, pbKmProgress, tvMilesSetY, tvMilesSetMileage, tvMilesSetTime,
          tvMilesSetKscal);
    }
    // Builds the failure message from the resource name of the last id tried, for example one
    // ending in id/pb_km_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
