/*
 * Binds the activity_discovery_setting layout to thirteen typed view fields: eleven SettingBar
 * rows and two SwitchButton views. inflate creates the view tree and passes it to bind, which can
 * also be called on an existing tree. bind resolves every id in turn and either returns a complete
 * binding or throws for the first id it cannot find. Instances hold only final references, set
 * once by the private constructor and never reassigned.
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

public final class ActivityDiscoverySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so the layout's outer element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field name is its layout id in camel case; for example, sb_setting_discovery_develpoer
   * becomes sbSettingDiscoveryDevelpoer. Renaming an id in the layout therefore changes the name
   * callers use.
   */
  @NonNull
  public final SettingBar sbSettingDiscoveryAdvanced;

  @NonNull
  public final SettingBar sbSettingDiscoveryAltitude;

  @NonNull
  public final SettingBar sbSettingDiscoveryDevelpoer;

  @NonNull
  public final SettingBar sbSettingDiscoveryLanguage;

  @NonNull
  public final SettingBar sbSettingDiscoveryLightBack;

  @NonNull
  public final SettingBar sbSettingDiscoveryLightHead;

  @NonNull
  public final SettingBar sbSettingDiscoveryLightIntelligence;

  @NonNull
  public final SettingBar sbSettingDiscoveryPower;

  @NonNull
  public final SettingBar sbSettingDiscoveryProNavigation;

  /**
   * Unlike the fields around them, these two are typed SwitchButton. The lookup in bind assigns
   * each result to its declared type, so the layout must place a compatible view under these ids,
   * or the assignment fails with a ClassCastException.
   */
  @NonNull
  public final SwitchButton sbSettingDiscoverySwitchBack;

  @NonNull
  public final SwitchButton sbSettingDiscoverySwitchHead;

  @NonNull
  public final SettingBar sbSettingDiscoveryUpdate;

  @NonNull
  public final SettingBar sbSettingDiscoveryWheel;

  /**
   * Only bind calls this constructor, and only after all thirteen lookups have returned non-null
   * views.
   */
  private ActivityDiscoverySettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingBar sbSettingDiscoveryAdvanced,
      @NonNull SettingBar sbSettingDiscoveryAltitude,
      @NonNull SettingBar sbSettingDiscoveryDevelpoer,
      @NonNull SettingBar sbSettingDiscoveryLanguage,
      @NonNull SettingBar sbSettingDiscoveryLightBack,
      @NonNull SettingBar sbSettingDiscoveryLightHead,
      @NonNull SettingBar sbSettingDiscoveryLightIntelligence,
      @NonNull SettingBar sbSettingDiscoveryPower,
      @NonNull SettingBar sbSettingDiscoveryProNavigation,
      @NonNull SwitchButton sbSettingDiscoverySwitchBack,
      @NonNull SwitchButton sbSettingDiscoverySwitchHead,
      @NonNull SettingBar sbSettingDiscoveryUpdate, @NonNull SettingBar sbSettingDiscoveryWheel) {
    this.rootView = rootView;
    this.sbSettingDiscoveryAdvanced = sbSettingDiscoveryAdvanced;
    this.sbSettingDiscoveryAltitude = sbSettingDiscoveryAltitude;
    this.sbSettingDiscoveryDevelpoer = sbSettingDiscoveryDevelpoer;
    this.sbSettingDiscoveryLanguage = sbSettingDiscoveryLanguage;
    this.sbSettingDiscoveryLightBack = sbSettingDiscoveryLightBack;
    this.sbSettingDiscoveryLightHead = sbSettingDiscoveryLightHead;
    this.sbSettingDiscoveryLightIntelligence = sbSettingDiscoveryLightIntelligence;
    this.sbSettingDiscoveryPower = sbSettingDiscoveryPower;
    this.sbSettingDiscoveryProNavigation = sbSettingDiscoveryProNavigation;
    this.sbSettingDiscoverySwitchBack = sbSettingDiscoverySwitchBack;
    this.sbSettingDiscoverySwitchHead = sbSettingDiscoverySwitchHead;
    this.sbSettingDiscoveryUpdate = sbSettingDiscoveryUpdate;
    this.sbSettingDiscoveryWheel = sbSettingDiscoveryWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false yields a detached tree that the caller places itself, for instance
    // with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoverySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters here. Attachment is left to addView so that
    // the value handed to bind is the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.activity_discovery_setting, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException at addView, so the
    // two must be given together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoverySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the lookups decides which id is reported. With both the advanced and the wheel
    // rows missing, the first check breaks while id holds sb_setting_discovery_advanced, and later
    // ids are never tried.
    missingId: {
      id = R.id.sb_setting_discovery_advanced;
      SettingBar sbSettingDiscoveryAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoveryAdvanced == null) {
        break missingId;
      }

      id = R.id.sb_setting_discovery_altitude;
      SettingBar sbSettingDiscoveryAltitude = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoveryAltitude == null) {
        break missingId;
      }

      id = R.id.sb_setting_discovery_develpoer;
      SettingBar sbSettingDiscoveryDevelpoer = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoveryDevelpoer == null) {
        break missingId;
      }

      id = R.id.sb_setting_discovery_language;
      SettingBar sbSettingDiscoveryLanguage = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoveryLanguage == null) {
        break missingId;
      }

      id = R.id.sb_setting_discovery_light_back;
      SettingBar sbSettingDiscoveryLightBack = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoveryLightBack == null) {
        break missingId;
      }

      id = R.id.sb_setting_discovery_light_head;
      SettingBar sbSettingDiscoveryLightHead = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoveryLightHead == null) {
        break missingId;
      }

      id = R.id.sb_setting_discovery_light_intelligence;
      SettingBar sbSettingDiscoveryLightIntelligence = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoveryLightIntelligence == null) {
        break missingId;
      }

      id = R.id.sb_setting_discovery_power;
      SettingBar sbSettingDiscoveryPower = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoveryPower == null) {
        break missingId;
      }

      id = R.id.sb_setting_discovery_pro_navigation;
      SettingBar sbSettingDiscoveryProNavigation = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoveryProNavigation == null) {
        break missingId;
      }

      // The two SwitchButton lookups follow the same break-on-null rule as the SettingBar rows.
      // Only the target type of the assignment differs.
      id = R.id.sb_setting_discovery_switch_back;
      SwitchButton sbSettingDiscoverySwitchBack = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoverySwitchBack == null) {
        break missingId;
      }

      id = R.id.sb_setting_discovery_switch_head;
      SwitchButton sbSettingDiscoverySwitchHead = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoverySwitchHead == null) {
        break missingId;
      }

      id = R.id.sb_setting_discovery_update;
      SettingBar sbSettingDiscoveryUpdate = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoveryUpdate == null) {
        break missingId;
      }

      id = R.id.sb_setting_discovery_wheel;
      SettingBar sbSettingDiscoveryWheel = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingDiscoveryWheel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast to LinearLayout is the last check
      // made.
      return new ActivityDiscoverySettingBinding((LinearLayout) rootView,
          sbSettingDiscoveryAdvanced, sbSettingDiscoveryAltitude, sbSettingDiscoveryDevelpoer,
          sbSettingDiscoveryLanguage, sbSettingDiscoveryLightBack, sbSettingDiscoveryLightHead,
          sbSettingDiscoveryLightIntelligence, sbSettingDiscoveryPower,
          sbSettingDiscoveryProNavigation, sbSettingDiscoverySwitchBack, sbSettingDiscoverySwitchHead,
          sbSettingDiscoveryUpdate, sbSettingDiscoveryWheel);
    }
    // Only the break path arrives here. getResourceName gives the full name, such as
    // com.fenvibex.shanrensport:id/sb_setting_discovery_wheel, and that name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    // Either a full binding is returned above or this throw ends the call, so callers never see a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
