/*
 * Gives typed access to the views of the activity_shan_ren_developer layout: four SwitchButton
 * toggles and one SettingBar under a LinearLayout root. Both inflate overloads end in bind, and
 * bind can also be called directly with a root that is already inflated. bind looks up the five
 * children by id in a fixed order and builds the object only after all of them are found, so a
 * constructed binding never holds a null view.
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
import com.fenvibex.widget.view.SwitchButton;

public final class ActivityFenviBexDeveloperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton sbSettingBattSwitch;

  @NonNull
  public final SwitchButton sbSettingCiliSwitch;

  @NonNull
  public final SwitchButton sbSettingGpsSwitch;

  @NonNull
  public final SettingBar sbSettingLanguage;

  @NonNull
  public final SwitchButton sbSettingMgaSwitch;

  private ActivityFenviBexDeveloperBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton sbSettingBattSwitch, @NonNull SwitchButton sbSettingCiliSwitch,
      @NonNull SwitchButton sbSettingGpsSwitch, @NonNull SettingBar sbSettingLanguage,
      @NonNull SwitchButton sbSettingMgaSwitch) {
    this.rootView = rootView;
    this.sbSettingBattSwitch = sbSettingBattSwitch;
    this.sbSettingCiliSwitch = sbSettingCiliSwitch;
    this.sbSettingGpsSwitch = sbSettingGpsSwitch;
    this.sbSettingLanguage = sbSettingLanguage;
    this.sbSettingMgaSwitch = sbSettingMgaSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFenviBexDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFenviBexDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because parent only supplies
    // layout parameters here and the addView below does the attaching. If attachToParent is true
    // and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_shan_ren_developer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFenviBexDeveloperBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Example: if sb_setting_batt_switch and sb_setting_cili_switch are found but
    // sb_setting_gps_switch is not, id still equals R.id.sb_setting_gps_switch at the break. The
    // message then names that view, and the last two views are never looked up.
    missingId: {
      id = R.id.sb_setting_batt_switch;
      SwitchButton sbSettingBattSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingBattSwitch == null) {
        break missingId;
      }

      id = R.id.sb_setting_cili_switch;
      SwitchButton sbSettingCiliSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingCiliSwitch == null) {
        break missingId;
      }

      id = R.id.sb_setting_gps_switch;
      SwitchButton sbSettingGpsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingGpsSwitch == null) {
        break missingId;
      }

      id = R.id.sb_setting_language;
      SettingBar sbSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingLanguage == null) {
        break missingId;
      }

      id = R.id.sb_setting_mga_switch;
      SwitchButton sbSettingMgaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingMgaSwitch == null) {
        break missingId;
      }

      return new ActivityFenviBexDeveloperBinding((LinearLayout) rootView, sbSettingBattSwitch,
          sbSettingCiliSwitch, sbSettingGpsSwitch, sbSettingLanguage, sbSettingMgaSwitch);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
