/*
 * Turns the activity_read_device_data layout into a typed holder made of a LinearLayout root, one
 * AppCompatButton and five SettingBar children. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each child by id in alphabetical id order and constructs
 * the holder only once all six are found. A missing child ends bind with an exception naming that
 * id, so a half-filled holder never reaches a caller.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.widget.layout.SettingBar;

public final class ActivityReadDeviceDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnActReadSave;

  @NonNull
  public final SettingBar sbActReadCircle;

  @NonNull
  public final SettingBar sbActReadDate;

  @NonNull
  public final SettingBar sbActReadKcal;

  @NonNull
  public final SettingBar sbActReadMileage;

  @NonNull
  public final SettingBar sbActReadTotalTime;

  /**
   * Private, so bind is the only way to build one, and every argument has already passed its null
   * check there.
   */
  private ActivityReadDeviceDataBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnActReadSave, @NonNull SettingBar sbActReadCircle,
      @NonNull SettingBar sbActReadDate, @NonNull SettingBar sbActReadKcal,
      @NonNull SettingBar sbActReadMileage, @NonNull SettingBar sbActReadTotalTime) {
    this.rootView = rootView;
    this.btnActReadSave = btnActReadSave;
    this.sbActReadCircle = sbActReadCircle;
    this.sbActReadDate = sbActReadDate;
    this.sbActReadKcal = sbActReadKcal;
    this.sbActReadMileage = sbActReadMileage;
    this.sbActReadTotalTime = sbActReadTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to resolve against, and the view
   * stays detached.
   */
  @NonNull
  public static ActivityReadDeviceDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadDeviceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root instead of the parent;
    // a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_read_device_data, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadDeviceDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_act_read_save;
      AppCompatButton btnActReadSave = ViewBindings.findChildViewById(rootView, id);
      if (btnActReadSave == null) {
        break missingId;
      }

      id = R.id.sb_act_read_circle;
      SettingBar sbActReadCircle = ViewBindings.findChildViewById(rootView, id);
      if (sbActReadCircle == null) {
        break missingId;
      }

      id = R.id.sb_act_read_date;
      SettingBar sbActReadDate = ViewBindings.findChildViewById(rootView, id);
      if (sbActReadDate == null) {
        break missingId;
      }

      id = R.id.sb_act_read_kcal;
      SettingBar sbActReadKcal = ViewBindings.findChildViewById(rootView, id);
      if (sbActReadKcal == null) {
        break missingId;
      }

      id = R.id.sb_act_read_mileage;
      SettingBar sbActReadMileage = ViewBindings.findChildViewById(rootView, id);
      if (sbActReadMileage == null) {
        break missingId;
      }

      id = R.id.sb_act_read_total_time;
      SettingBar sbActReadTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (sbActReadTotalTime == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityReadDeviceDataBinding((LinearLayout) rootView, btnActReadSave,
          sbActReadCircle, sbActReadDate, sbActReadKcal, sbActReadMileage, sbActReadTotalTime);
    }
    // The name has the package:id/entry form, so a missing sb_act_read_kcal gives a message ending
    // in id/sb_act_read_kcal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
