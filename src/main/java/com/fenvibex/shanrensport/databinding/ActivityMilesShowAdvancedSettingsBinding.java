/*
 * Binds the activity_miles_show_advanced_settings layout, exposing a LinearLayoutCompat root, a
 * RecyclerView, a SettingBar and a SwitchCompat as final fields. inflate builds the tree and calls
 * bind, which resolves the three ids in order and constructs the binding only if all are present.
 * A missing view ends bind with a NullPointerException naming its id, so no field is ever null.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.widget.layout.SettingBar;

public final class ActivityMilesShowAdvancedSettingsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; its LinearLayoutCompat type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvAutoSwitchTime;

  @NonNull
  public final SettingBar sbMilesGoShow;

  @NonNull
  public final SwitchCompat swSettingShowAutoSwitch;

  private ActivityMilesShowAdvancedSettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvAutoSwitchTime, @NonNull SettingBar sbMilesGoShow,
      @NonNull SwitchCompat swSettingShowAutoSwitch) {
    this.rootView = rootView;
    this.rvAutoSwitchTime = rvAutoSwitchTime;
    this.sbMilesGoShow = sbMilesGoShow;
    this.swSettingShowAutoSwitch = swSettingShowAutoSwitch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMilesShowAdvancedSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMilesShowAdvancedSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the parent only shapes layout params, and addView below
    // requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_miles_show_advanced_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMilesShowAdvancedSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is RecyclerView, SettingBar, SwitchCompat; if sb_miles_go_show is missing, the
    // switch is never looked up and the message names sb_miles_go_show.
    missingId: {
      id = R.id.rv_auto_switch_time;
      RecyclerView rvAutoSwitchTime = ViewBindings.findChildViewById(rootView, id);
      if (rvAutoSwitchTime == null) {
        break missingId;
      }

      id = R.id.sb_miles_go_show;
      SettingBar sbMilesGoShow = ViewBindings.findChildViewById(rootView, id);
      if (sbMilesGoShow == null) {
        break missingId;
      }

      id = R.id.sw_setting_show_auto_switch;
      SwitchCompat swSettingShowAutoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swSettingShowAutoSwitch == null) {
        break missingId;
      }

      // The cast runs after all lookups and throws ClassCastException if the root is not a
      // LinearLayoutCompat.
      return new ActivityMilesShowAdvancedSettingsBinding((LinearLayoutCompat) rootView,
          rvAutoSwitchTime, sbMilesGoShow, swSettingShowAutoSwitch);
    }
    // getResourceName turns the failing id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
