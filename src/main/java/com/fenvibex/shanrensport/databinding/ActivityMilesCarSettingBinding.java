/*
 * Binds the activity_miles_car_setting layout and exposes its root LinearLayout, a Button, an
 * EditText, a RadioGroup and two RadioButtons as final fields. Both inflate overloads inflate the
 * tree and pass it to bind, which resolves the five ids in order and calls the private constructor
 * only when every one is found. Instances are immutable, and each field is non-null once built.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ActivityMilesCarSettingBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is a LinearLayout because bind casts it so.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCarSettingSelect;

  @NonNull
  public final EditText etCarSettingC;

  @NonNull
  public final RadioGroup radiogroupCarSetting;

  /**
   * Both buttons are found under the root independently of radiogroupCarSetting, so their
   * placement inside the group is not checked.
   */
  @NonNull
  public final RadioButton rbCarSettingBtn1;

  @NonNull
  public final RadioButton rbCarSettingBtn2;

  private ActivityMilesCarSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCarSettingSelect, @NonNull EditText etCarSettingC,
      @NonNull RadioGroup radiogroupCarSetting, @NonNull RadioButton rbCarSettingBtn1,
      @NonNull RadioButton rbCarSettingBtn2) {
    this.rootView = rootView;
    this.btnCarSettingSelect = btnCarSettingSelect;
    this.etCarSettingC = etCarSettingC;
    this.radiogroupCarSetting = radiogroupCarSetting;
    this.rbCarSettingBtn1 = rbCarSettingBtn1;
    this.rbCarSettingBtn2 = rbCarSettingBtn2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMilesCarSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMilesCarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and handled below, so the parent is used only for layout
    // params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_miles_car_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMilesCarSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is button, EditText, group, btn1, btn2; if both et_car_setting_c and
    // rb_car_setting_btn2 are absent, only et_car_setting_c is reported, because the block is left
    // at the first null.
    missingId: {
      id = R.id.btn_car_setting_select;
      Button btnCarSettingSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnCarSettingSelect == null) {
        break missingId;
      }

      id = R.id.et_car_setting_c;
      EditText etCarSettingC = ViewBindings.findChildViewById(rootView, id);
      if (etCarSettingC == null) {
        break missingId;
      }

      id = R.id.radiogroup_car_setting;
      RadioGroup radiogroupCarSetting = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupCarSetting == null) {
        break missingId;
      }

      id = R.id.rb_car_setting_btn1;
      RadioButton rbCarSettingBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (rbCarSettingBtn1 == null) {
        break missingId;
      }

      id = R.id.rb_car_setting_btn2;
      RadioButton rbCarSettingBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (rbCarSettingBtn2 == null) {
        break missingId;
      }

      // The root cast happens after all five lookups, so a non-LinearLayout root surfaces as
      // ClassCastException rather than a missing-view error.
      return new ActivityMilesCarSettingBinding((LinearLayout) rootView, btnCarSettingSelect,
          etCarSettingC, radiogroupCarSetting, rbCarSettingBtn1, rbCarSettingBtn2);
    }
    // getResourceName converts the last id tried into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
