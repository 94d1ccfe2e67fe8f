/*
 * Gives typed access to the views of the activity_smart_light_set layout: a LinearLayout root
 * holding a ColorPicker, a RelativeLayout, four SettingBar rows, four SwitchButton toggles and
 * seven TextViews. The inflate overloads build the view tree from that layout and pass its root to
 * bind. bind looks up each required child by ID and returns a binding holding all of them, or
 * throws an exception naming the first ID it could not find. An instance keeps no state beyond
 * these final references, which the private constructor sets once and callers read afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.ColorPicker;
import com.fenvibex.widget.layout.SettingBar;
import com.fenvibex.widget.view.SwitchButton;

/**
 * Instances come only from bind, called directly or through inflate, so a binding never exists
 * with any view field left unset.
 */
public final class ActivitySmartLightSetBinding implements ViewBinding {
  /**
   * The view returned by getRoot; bind casts the incoming view to LinearLayout, so the layout's
   * root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorPicker colorpickerProSmart;

  @NonNull
  public final RelativeLayout rlProSmartSettingcolor;

  /**
   * The SettingBar fields here and the SwitchButton fields below share the suffixes Breath, Flash,
   * Normally and Speed, but each is a separate view found under its own ID.
   */
  @NonNull
  public final SettingBar sbSettingDiscoveryLightBreath;

  @NonNull
  public final SettingBar sbSettingDiscoveryLightFlash;

  @NonNull
  public final SettingBar sbSettingDiscoveryLightNormally;

  @NonNull
  public final SettingBar sbSettingDiscoveryLightSpeed;

  @NonNull
  public final SwitchButton sbSettingDiscoverySwitchBreath;

  @NonNull
  public final SwitchButton sbSettingDiscoverySwitchFlash;

  @NonNull
  public final SwitchButton sbSettingDiscoverySwitchNormally;

  @NonNull
  public final SwitchButton sbSettingDiscoverySwitchSpeed;

  /**
   * The seven TextView fields are plain references; nothing in this class sets their text or
   * listeners.
   */
  @NonNull
  public final TextView tvProSmartBlue;

  @NonNull
  public final TextView tvProSmartColor;

  @NonNull
  public final TextView tvProSmartDeepBlue;

  @NonNull
  public final TextView tvProSmartGreen;

  @NonNull
  public final TextView tvProSmartPurple;

  @NonNull
  public final TextView tvProSmartRed;

  @NonNull
  public final TextView tvProSmartYellow;

  /**
   * Private so that only bind can construct it, after each argument has passed its null check; the
   * parameter order must match the call at the end of bind.
   */
  private ActivitySmartLightSetBinding(@NonNull LinearLayout rootView,
      @NonNull ColorPicker colorpickerProSmart, @NonNull RelativeLayout rlProSmartSettingcolor,
      @NonNull SettingBar sbSettingDiscoveryLightBreath,
      @NonNull SettingBar sbSettingDiscoveryLightFlash,
      @NonNull SettingBar sbSettingDiscoveryLightNormally,
      @NonNull SettingBar sbSettingDiscoveryLightSpeed,
      @NonNull SwitchButton sbSettingDiscoverySwitchBreath,
      @NonNull SwitchButton sbSettingDiscoverySwitchFlash,
      @NonNull SwitchButton sbSettingDiscoverySwitchNormally,
      @NonNull SwitchButton sbSettingDiscoverySwitchSpeed, @NonNull TextView tvProSmartBlue,
      @NonNull TextView tvProSmartColor, @NonNull TextView tvProSmartDeepBlue,
      @NonNull TextView tvProSmartGreen, @NonNull TextView tvProSmartPurple,
      @NonNull TextView tvProSmartRed, @NonNull TextView tvProSmartYellow) {
    this.rootView = rootView;
    this.colorpickerProSmart = colorpickerProSmart;
    this.rlProSmartSettingcolor = rlProSmartSettingcolor;
    this.sbSettingDiscoveryLightBreath = sbSettingDiscoveryLightBreath;
    this.sbSettingDiscoveryLightFlash = sbSettingDiscoveryLightFlash;
    this.sbSettingDiscoveryLightNormally = sbSettingDiscoveryLightNormally;
    this.sbSettingDiscoveryLightSpeed = sbSettingDiscoveryLightSpeed;
    this.sbSettingDiscoverySwitchBreath = sbSettingDiscoverySwitchBreath;
    this.sbSettingDiscoverySwitchFlash = sbSettingDiscoverySwitchFlash;
    this.sbSettingDiscoverySwitchNormally = sbSettingDiscoverySwitchNormally;
    this.sbSettingDiscoverySwitchSpeed = sbSettingDiscoverySwitchSpeed;
    this.tvProSmartBlue = tvProSmartBlue;
    this.tvProSmartColor = tvProSmartColor;
    this.tvProSmartDeepBlue = tvProSmartDeepBlue;
    this.tvProSmartGreen = tvProSmartGreen;
    this.tvProSmartPurple = tvProSmartPurple;
    this.tvProSmartRed = tvProSmartRed;
    this.tvProSmartYellow = tvProSmartYellow;
  }

  /**
   * Returns the same view object that was passed to bind, not a copy, so changes made through it
   * show in the live hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no parent from which to build layout params for
   * the root, and the caller must attach the root itself.
   */
  @NonNull
  public static ActivitySmartLightSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartLightSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than the
    // parent; passing parent still lets it build fitting layout params for that root.
    View root = inflater.inflate(R.layout.activity_smart_light_set, parent, false);
    // When attachToParent is true, parent must be non-null, or parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Checks the required views in the fixed order below, so when several are absent only the first
   * in that order is reported; for example, if both the breath SettingBar and the yellow TextView
   * are missing, the exception names the breath SettingBar's ID.
   */
  @NonNull
  public static ActivitySmartLightSetBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its ID in id.
    int id;
    missingId: {
      id = R.id.colorpicker_pro_smart;
      // findChildViewById returns null instead of throwing when no view under rootView has this
      // ID, which the null check below relies on.
      ColorPicker colorpickerProSmart = ViewBindings.findChildViewById(rootView, id);
      if (colorpickerProSmart == null) {
        break missingId;
      }

      id = R.id.rl_pro_smart_settingcolor;
      RelativeLayout rlProSmartSettingcolor = ViewBindings.findChildViewById(rootView, id);
      if (rlProSmartSettingcolor == null) {
        break missingId;
      }

      id = R.id.sb_setting_discovery_light_breath;
      SettingBar sbSettingDiscoveryLightBreath = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoveryLightBreath == null) {
        break missingId;
      }

      id = R.id.sb_setting_discovery_light_flash;
      SettingBar sbSettingDiscoveryLightFlash = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoveryLightFlash == null) {
        break missingId;
      }

      id = R.id.sb_setting_discovery_light_normally;
      SettingBar sbSettingDiscoveryLightNormally = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoveryLightNormally == null) {
        break missingId;
      }

      id = R.id.sb_setting_discovery_light_speed;
      SettingBar sbSettingDiscoveryLightSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoveryLightSpeed == null) {
        break missingId;
      }

      id = R.id.sb_setting_discovery_switch_breath;
      SwitchButton sbSettingDiscoverySwitchBreath = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoverySwitchBreath == null) {
        break missingId;
      }

      id = R.id.sb_setting_discovery_switch_flash;
      SwitchButton sbSettingDiscoverySwitchFlash = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoverySwitchFlash == null) {
        break missingId;
      }

      id = R.id.sb_setting_discovery_switch_normally;
      SwitchButton sbSettingDiscoverySwitchNormally = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoverySwitchNormally == null) {
        break missingId;
      }

      id = R.id.sb_setting_discovery_switch_speed;
      SwitchButton sbSettingDiscoverySwitchSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoverySwitchSpeed == null) {
        break missingId;
      }

      id = R.id.tv_pro_smart_blue;
      TextView tvProSmartBlue = ViewBindings.findChildViewById(rootView, id);
      if (tvProSmartBlue == null) {
        break missingId;
      }

      id = R.id.tv_pro_smart_color;
      TextView tvProSmartColor = ViewBindings.findChildViewById(rootView, id);
      if (tvProSmartColor == null) {
        break missingId;
      }

      id = R.id.tv_pro_smart_deep_blue;
      TextView tvProSmartDeepBlue = ViewBindings.findChildViewById(rootView, id);
      if (tvProSmartDeepBlue == null) {
        break missingId;
      }

      id = R.id.tv_pro_smart_green;
      TextView tvProSmartGreen = ViewBindings.findChildViewById(rootView, id);
      if (tvProSmartGreen == null) {
        break missingId;
      }

      id = R.id.tv_pro_smart_purple;
      TextView tvProSmartPurple = ViewBindings.findChildViewById(rootView, id);
      if (tvProSmartPurple == null) {
        break missingId;
      }

      id = R.id.tv_pro_smart_red;
      TextView tvProSmartRed = ViewBindings.findChildViewById(rootView, id);
      if (tvProSmartRed == null) {
        break missingId;
      }

      id = R.id.tv_pro_smart_yellow;
      TextView tvProSmartYellow = ViewBindings.findChildViewById(rootView, id);
      if (tvProSmartYellow == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; if rootView is not a LinearLayout, the
      // cast throws ClassCastException even though every child was found.
      return new ActivitySmartLightSetBinding((LinearLayout) rootView, colorpickerProSmart,
          rlProSmartSettingcolor, sbSettingDiscoveryLightBreath, sbSettingDiscoveryLightFlash,
          sbSettingDiscoveryLightNormally, sbSettingDiscoveryLightSpeed,
          sbSettingDiscoverySwitchBreath, sbSettingDiscoverySwitchFlash,
          sbSettingDiscoverySwitchNormally, sbSettingDiscoverySwitchSpeed, tvProSmartBlue,
          tvProSmartColor, tvProSmartDeepBlue, tvProSmartGreen, tvProSmartPurple, tvProSmartRed,
          tvProSmartYellow);
    }
    // Reached only through a break, with id holding the lookup that failed; getResourceName turns
    // that numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate always receive a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
