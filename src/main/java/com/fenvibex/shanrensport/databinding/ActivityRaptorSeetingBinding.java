/*
 * Binds the activity_raptor_seeting layout to typed references for its settings screen. The
 * references are a LinearLayout container, ten SettingBar rows, one SwitchButton and one
 * AppCompatSeekBar. inflate builds the view tree and hands it to bind, which resolves all thirteen
 * children by ID in a fixed order. bind throws on the first missing one; otherwise it returns an
 * immutable holder. The screen reads the public fields to set values and attach listeners, and
 * shows getRoot as its content.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.widget.layout.SettingBar;
import com.fenvibex.widget.view.SwitchButton;

public final class ActivityRaptorSeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRaptorDeveloper;

  @NonNull
  public final SettingBar sbSettingRaptorAdvanced;

  @NonNull
  public final SettingBar sbSettingRaptorClean;

  @NonNull
  public final SettingBar sbSettingRaptorLightBack;

  @NonNull
  public final SettingBar sbSettingRaptorReset;

  @NonNull
  public final SettingBar sbSettingRaptorSleep;

  @NonNull
  public final SettingBar sbSettingRaptorSpecifications;

  /**
   * Despite the sb prefix shared with the SettingBar fields, this one holds a SwitchButton, so
   * SettingBar methods are not available on it.
   */
  @NonNull
  public final SwitchButton sbSettingRaptorSwitchBack;

  @NonNull
  public final SettingBar sbSettingRaptorUnbind;

  @NonNull
  public final SettingBar sbSettingRaptorUnit;

  @NonNull
  public final SettingBar sbSettingRaptorUpdata;

  @NonNull
  public final SettingBar sbSettingRaptorWheel;

  /**
   * The seek bar is the only AppCompatSeekBar in the holder; its ID, seekBar_raptor, uses mixed
   * case unlike the other IDs.
   */
  @NonNull
  public final AppCompatSeekBar seekBarRaptor;

  /**
   * Private so that the holder is built only by bind, which passes the thirteen children in field
   * order after finding each one.
   */
  private ActivityRaptorSeetingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRaptorDeveloper, @NonNull SettingBar sbSettingRaptorAdvanced,
      @NonNull SettingBar sbSettingRaptorClean, @NonNull SettingBar sbSettingRaptorLightBack,
      @NonNull SettingBar sbSettingRaptorReset, @NonNull SettingBar sbSettingRaptorSleep,
      @NonNull SettingBar sbSettingRaptorSpecifications,
      @NonNull SwitchButton sbSettingRaptorSwitchBack, @NonNull SettingBar sbSettingRaptorUnbind,
      @NonNull SettingBar sbSettingRaptorUnit, @NonNull SettingBar sbSettingRaptorUpdata,
      @NonNull SettingBar sbSettingRaptorWheel, @NonNull AppCompatSeekBar seekBarRaptor) {
    this.rootView = rootView;
    this.llRaptorDeveloper = llRaptorDeveloper;
    this.sbSettingRaptorAdvanced = sbSettingRaptorAdvanced;
    this.sbSettingRaptorClean = sbSettingRaptorClean;
    this.sbSettingRaptorLightBack = sbSettingRaptorLightBack;
    this.sbSettingRaptorReset = sbSettingRaptorReset;
    this.sbSettingRaptorSleep = sbSettingRaptorSleep;
    this.sbSettingRaptorSpecifications = sbSettingRaptorSpecifications;
    this.sbSettingRaptorSwitchBack = sbSettingRaptorSwitchBack;
    this.sbSettingRaptorUnbind = sbSettingRaptorUnbind;
    this.sbSettingRaptorUnit = sbSettingRaptorUnit;
    this.sbSettingRaptorUpdata = sbSettingRaptorUpdata;
    this.sbSettingRaptorWheel = sbSettingRaptorWheel;
    this.seekBarRaptor = seekBarRaptor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRaptorSeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRaptorSeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the inflated root, not the parent, is what
    // bind receives. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_raptor_seeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRaptorSeetingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code after it.
    // Because id is reassigned before each search, the message names the first missing ID in this
    // sequence.
    missingId: {
      id = R.id.ll_raptor_developer;
      // The lookup searches rootView's descendants and casts to the declared type. A view with
      // this ID but another class throws ClassCastException instead of being reported as missing.
      LinearLayout llRaptorDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (llRaptorDeveloper == null) {
        break missingId;
      }

      id = R.id.sb_setting_raptor_advanced;
      SettingBar sbSettingRaptorAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingRaptorAdvanced == null) {
        break missingId;
      }

      id = R.id.sb_setting_raptor_clean;
      SettingBar sbSettingRaptorClean = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingRaptorClean == null) {
        break missingId;
      }

      id = R.id.sb_setting_raptor_light_back;
      SettingBar sbSettingRaptorLightBack = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingRaptorLightBack == null) {
        break missingId;
      }

      id = R.id.sb_setting_raptor_reset;
      SettingBar sbSettingRaptorReset = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingRaptorReset == null) {
        break missingId;
      }

      id = R.id.sb_setting_raptor_sleep;
      SettingBar sbSettingRaptorSleep = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingRaptorSleep == null) {
        break missingId;
      }

      id = R.id.sb_setting_raptor_specifications;
      SettingBar sbSettingRaptorSpecifications = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingRaptorSpecifications == null) {
        break missingId;
      }

      // This lookup expects a SwitchButton, not a SettingBar. If the layout puts a SettingBar
      // under sb_setting_raptor_switch_back, a ClassCastException follows instead of the
      // missing-view error.
      id = R.id.sb_setting_raptor_switch_back;
      SwitchButton sbSettingRaptorSwitchBack = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingRaptorSwitchBack == null) {
        break missingId;
      }

      id = R.id.sb_setting_raptor_unbind;
      SettingBar sbSettingRaptorUnbind = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingRaptorUnbind == null) {
        break missingId;
      }

      id = R.id.sb_setting_raptor_unit;
      SettingBar sbSettingRaptorUnit = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingRaptorUnit == null) {
        break missingId;
      }

      id = R.id.sb_setting_raptor_updata;
      SettingBar sbSettingRaptorUpdata = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingRaptorUpdata == null) {
        break missingId;
      }

      id = R.id.sb_setting_raptor_wheel;
      SettingBar sbSettingRaptorWheel = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingRaptorWheel == null) {
        break missingId;
      }

      // The last of thirteen lookups; if this passes, every required child is present.
      id = R.id.seekBar_raptor;
      AppCompatSeekBar seekBarRaptor = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRaptor == null) {
        break missingId;
      }

      // Casts the root to LinearLayout without checking; a layout whose root is another class
      // throws here even though every child was found.
      return new ActivityRaptorSeetingBinding((LinearLayout) rootView, llRaptorDeveloper,
          sbSettingRaptorAdvanced, sbSettingRaptorClean, sbSettingRaptorLightBack,
          sbSettingRaptorReset, sbSettingRaptorSleep, sbSettingRaptorSpecifications,
          sbSettingRaptorSwitchBack, sbSettingRaptorUnbind, sbSettingRaptorUnit,
          sbSettingRaptorUpdata, sbSettingRaptorWheel, seekBarRaptor);
    }
    // Turns the ID left in id into its package:type/entry name. For example, a missing wheel row
    // yields a message ending in id/sb_setting_raptor_wheel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
