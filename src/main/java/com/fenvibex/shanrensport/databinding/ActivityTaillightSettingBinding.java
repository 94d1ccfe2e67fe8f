/*
 * Binds the taillight settings layout to final fields. The layout is a LinearLayout holding a
 * RelativeLayout, eight SettingBar rows from a separate widget package and three text views. The
 * inflate overloads build the view tree and pass its root to bind. bind searches for every
 * required id in a set order and either constructs the binding with all twelve views or throws,
 * naming the first id it could not find. Callers take the root from getRoot and read rows and
 * labels through the public fields; nothing is looked up again after bind returns.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.widget.layout.SettingBar;

public final class ActivityTaillightSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTaillightImage;

  /**
   * SettingBar fields are resolved like the plain views. A layout entry of another class at one of
   * these ids fails on assignment in bind.
   */
  @NonNull
  public final SettingBar sbActTaillightBrightness;

  @NonNull
  public final SettingBar sbActTaillightColorBg;

  @NonNull
  public final SettingBar sbActTaillightFlashing;

  @NonNull
  public final SettingBar sbActTaillightReset;

  @NonNull
  public final SettingBar sbActTaillightScenes;

  @NonNull
  public final SettingBar sbActTaillightSleep;

  @NonNull
  public final SettingBar sbActTaillightTean;

  @NonNull
  public final SettingBar sbActTaillightUpdata;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view at this id must be that class
   * or a subclass. Otherwise bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvActTaillightColorBg;

  @NonNull
  public final TextView tvTaillightBatt;

  @NonNull
  public final TextView tvTaillightRazBg;

  /**
   * Private. bind is the only caller and passes views it has already checked for null.
   */
  private ActivityTaillightSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlTaillightImage, @NonNull SettingBar sbActTaillightBrightness,
      @NonNull SettingBar sbActTaillightColorBg, @NonNull SettingBar sbActTaillightFlashing,
      @NonNull SettingBar sbActTaillightReset, @NonNull SettingBar sbActTaillightScenes,
      @NonNull SettingBar sbActTaillightSleep, @NonNull SettingBar sbActTaillightTean,
      @NonNull SettingBar sbActTaillightUpdata, @NonNull AppCompatTextView tvActTaillightColorBg,
      @NonNull TextView tvTaillightBatt, @NonNull TextView tvTaillightRazBg) {
    this.rootView = rootView;
    this.rlTaillightImage = rlTaillightImage;
    this.sbActTaillightBrightness = sbActTaillightBrightness;
    this.sbActTaillightColorBg = sbActTaillightColorBg;
    this.sbActTaillightFlashing = sbActTaillightFlashing;
    this.sbActTaillightReset = sbActTaillightReset;
    this.sbActTaillightScenes = sbActTaillightScenes;
    this.sbActTaillightSleep = sbActTaillightSleep;
    this.sbActTaillightTean = sbActTaillightTean;
    this.sbActTaillightUpdata = sbActTaillightUpdata;
    this.tvActTaillightColorBg = tvActTaillightColorBg;
    this.tvTaillightBatt = tvTaillightBatt;
    this.tvTaillightRazBg = tvTaillightRazBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaillightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so root layout params in the XML are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaillightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept separate from inflation so that bind always gets the inflated root. The
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_taillight_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaillightSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so the failure path after the block knows which
    // view was missing. Example: if only tv_taillight_batt were absent, the first ten lookups
    // succeed. The eleventh breaks out with id equal to R.id.tv_taillight_batt, and that name is
    // reported.
    missingId: {
      id = R.id.rl_taillight_image;
      RelativeLayout rlTaillightImage = ViewBindings.findChildViewById(rootView, id);
      if (rlTaillightImage == null) {
        break missingId;
      }

      id = R.id.sb_act_taillight_brightness;
      SettingBar sbActTaillightBrightness = ViewBindings.findChildViewById(rootView, id);
      if (sbActTaillightBrightness == null) {
        break missingId;
      }

      id = R.id.sb_act_taillight_color_bg;
      SettingBar sbActTaillightColorBg = ViewBindings.findChildViewById(rootView, id);
      if (sbActTaillightColorBg == null) {
        break missingId;
      }

      id = R.id.sb_act_taillight_flashing;
      SettingBar sbActTaillightFlashing = ViewBindings.findChildViewById(rootView, id);
      if (sbActTaillightFlashing == null) {
        break missingId;
      }

      id = R.id.sb_act_taillight_reset;
      SettingBar sbActTaillightReset = ViewBindings.findChildViewById(rootView, id);
      if (sbActTaillightReset == null) {
        break missingId;
      }

      id = R.id.sb_act_taillight_scenes;
      SettingBar sbActTaillightScenes = ViewBindings.findChildViewById(rootView, id);
      if (sbActTaillightScenes == null) {
        break missingId;
      }

      id = R.id.sb_act_taillight_sleep;
      SettingBar sbActTaillightSleep = ViewBindings.findChildViewById(rootView, id);
      if (sbActTaillightSleep == null) {
        break missingId;
      }

      id = R.id.sb_act_taillight_tean;
      SettingBar sbActTaillightTean = ViewBindings.findChildViewById(rootView, id);
      if (sbActTaillightTean == null) {
        break missingId;
      }

      id = R.id.sb_act_taillight_updata;
      SettingBar sbActTaillightUpdata = ViewBindings.findChildViewById(rootView, id);
      if (sbActTaillightUpdata == null) {
        break missingId;
      }

      id = R.id.tv_act_taillight_color_bg;
      AppCompatTextView tvActTaillightColorBg = ViewBindings.findChildViewById(rootView, id);
      if (tvActTaillightColorBg == null) {
        break missingId;
      }

      id = R.id.tv_taillight_batt;
      TextView tvTaillightBatt = ViewBindings.findChildViewById(rootView, id);
      if (tvTaillightBatt == null) {
        break missingId;
      }

      id = R.id.tv_taillight_raz_bg;
      TextView tvTaillightRazBg = ViewBindings.findChildViewById(rootView, id);
      if (tvTaillightRazBg == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check. A root of another type passes every lookup yet
      // fails here with ClassCastException.
      return new ActivityTaillightSettingBinding((LinearLayout) rootView, rlTaillightImage,
          sbActTaillightBrightness, sbActTaillightColorBg, sbActTaillightFlashing,
          sbActTaillightReset, sbActTaillightScenes, sbActTaillightSleep, sbActTaillightTean,
          sbActTaillightUpdata, tvActTaillightColorBg, tvTaillightBatt, tvTaillightRazBg);
    }
    // Resolves the id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
