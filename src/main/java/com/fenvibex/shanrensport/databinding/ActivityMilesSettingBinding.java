/*
 * Binds the activity_miles_setting layout, exposing a root LinearLayout and nine SettingBar views
 * as final fields. Both inflate overloads inflate the tree and hand it to bind, which looks up the
 * nine ids one by one and calls the private constructor only if every lookup succeeds. The first
 * missing id aborts the rest and is reported by name. Fields are assigned once, so a binding
 * either holds all nine views or is never created.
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

public final class ActivityMilesSettingBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All nine SettingBar fields share one type, so the constructor relies on argument order alone;
   * swapping two arguments would compile but bind the wrong views.
   */
  @NonNull
  public final SettingBar sbMilesSetAdv;

  @NonNull
  public final SettingBar sbMilesSetAltitude;

  @NonNull
  public final SettingBar sbMilesSetBacklight;

  @NonNull
  public final SettingBar sbMilesSetCar;

  @NonNull
  public final SettingBar sbMilesSetPower;

  @NonNull
  public final SettingBar sbMilesSetScenes;

  @NonNull
  public final SettingBar sbMilesSetShow;

  @NonNull
  public final SettingBar sbMilesSetUnit;

  @NonNull
  public final SettingBar sbMilesSetUpdate;

  private ActivityMilesSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingBar sbMilesSetAdv, @NonNull SettingBar sbMilesSetAltitude,
      @NonNull SettingBar sbMilesSetBacklight, @NonNull SettingBar sbMilesSetCar,
      @NonNull SettingBar sbMilesSetPower, @NonNull SettingBar sbMilesSetScenes,
      @NonNull SettingBar sbMilesSetShow, @NonNull SettingBar sbMilesSetUnit,
      @NonNull SettingBar sbMilesSetUpdate) {
    this.rootView = rootView;
    this.sbMilesSetAdv = sbMilesSetAdv;
    this.sbMilesSetAltitude = sbMilesSetAltitude;
    this.sbMilesSetBacklight = sbMilesSetBacklight;
    this.sbMilesSetCar = sbMilesSetCar;
    this.sbMilesSetPower = sbMilesSetPower;
    this.sbMilesSetScenes = sbMilesSetScenes;
    this.sbMilesSetShow = sbMilesSetShow;
    this.sbMilesSetUnit = sbMilesSetUnit;
    this.sbMilesSetUpdate = sbMilesSetUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMilesSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMilesSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes to the inflater as false and is honoured by addView below, so the parent
    // only supplies layout params; true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_miles_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMilesSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run adv, altitude, backlight, car, power, scenes, show, unit, update; with both
    // sb_miles_set_car and sb_miles_set_unit missing, the exception names only sb_miles_set_car,
    // the fourth id tried.
    missingId: {
      id = R.id.sb_miles_set_adv;
      SettingBar sbMilesSetAdv = ViewBindings.findChildViewById(rootView, id);
      if (sbMilesSetAdv == null) {
        break missingId;
      }

      id = R.id.sb_miles_set_altitude;
      SettingBar sbMilesSetAltitude = ViewBindings.findChildViewById(rootView, id);
      if (sbMilesSetAltitude == null) {
        break missingId;
      }

      id = R.id.sb_miles_set_backlight;
      SettingBar sbMilesSetBacklight = ViewBindings.findChildViewById(rootView, id);
      if (sbMilesSetBacklight == null) {
        break missingId;
      }

      id = R.id.sb_miles_set_car;
      SettingBar sbMilesSetCar = ViewBindings.findChildViewById(rootView, id);
      if (sbMilesSetCar == null) {
        break missingId;
      }

      id = R.id.sb_miles_set_power;
      SettingBar sbMilesSetPower = ViewBindings.findChildViewById(rootView, id);
      if (sbMilesSetPower == null) {
        break missingId;
      }

      id = R.id.sb_miles_set_scenes;
      SettingBar sbMilesSetScenes = ViewBindings.findChildViewById(rootView, id);
      if (sbMilesSetScenes == null) {
        break missingId;
      }

      id = R.id.sb_miles_set_show;
      SettingBar sbMilesSetShow = ViewBindings.findChildViewById(rootView, id);
      if (sbMilesSetShow == null) {
        break missingId;
      }

      id = R.id.sb_miles_set_unit;
      SettingBar sbMilesSetUnit = ViewBindings.findChildViewById(rootView, id);
      if (sbMilesSetUnit == null) {
        break missingId;
      }

      id = R.id.sb_miles_set_update;
      SettingBar sbMilesSetUpdate = ViewBindings.findChildViewById(rootView, id);
      if (sbMilesSetUpdate == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the field order
      // above.
      return new ActivityMilesSettingBinding((LinearLayout) rootView, sbMilesSetAdv,
          sbMilesSetAltitude, sbMilesSetBacklight, sbMilesSetCar, sbMilesSetPower, sbMilesSetScenes,
          sbMilesSetShow, sbMilesSetUnit, sbMilesSetUpdate);
    }
    // getResourceName maps the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
