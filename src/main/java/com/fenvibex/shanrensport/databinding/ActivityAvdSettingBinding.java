/*
 * Binds the activity_avd_setting layout, a LinearLayout root with twelve SettingBar children and
 * three SwitchButton children, each kept in a public final field. The inflate overloads create the
 * view tree and pass its root to bind. bind looks up all fifteen ids in a fixed sequence and
 * constructs the binding only if every lookup succeeds. The first failed lookup ends bind with a
 * NullPointerException carrying that id's resource name, so the remaining ids are never checked.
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

public final class ActivityAvdSettingBinding implements ViewBinding {
  /**
   * This is the root passed to bind, the view getRoot returns and the subtree in which every field
   * below was found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingBar sbActAvdsetRead;

  @NonNull
  public final SettingBar sbActAvdsetReset;

  @NonNull
  public final SettingBar sbActAvdsetSenor;

  @NonNull
  public final SettingBar sbActAvdsetWrite;

  @NonNull
  public final SettingBar sbAvdsetAuthorization;

  @NonNull
  public final SettingBar sbDiscoveryGaojiNotify;

  @NonNull
  public final SettingBar sbMilesAutoDownload;

  @NonNull
  public final SettingBar sbMilesAvdsetAltitude;

  @NonNull
  public final SettingBar sbMilesAvdsetUnit;

  @NonNull
  public final SettingBar sbMilesKeyTone;

  @NonNull
  public final SettingBar sbSetSatelliteMode;

  @NonNull
  public final SettingBar sbSetWeight;

  /**
   * The three SwitchButton fields follow the SettingBar ones, and bind checks them last, so a
   * missing switch is reported only when all twelve SettingBar ids were found.
   */
  @NonNull
  public final SwitchButton swSettingAutoDownload;

  @NonNull
  public final SwitchButton swSettingKeyTone;

  @NonNull
  public final SwitchButton switchDiscoveryGaojiNotify;

  /**
   * Arguments arrive in the order bind looks them up; because many share the SettingBar type,
   * swapping two would still compile but bind the wrong views.
   */
  private ActivityAvdSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingBar sbActAvdsetRead, @NonNull SettingBar sbActAvdsetReset,
      @NonNull SettingBar sbActAvdsetSenor, @NonNull SettingBar sbActAvdsetWrite,
      @NonNull SettingBar sbAvdsetAuthorization, @NonNull SettingBar sbDiscoveryGaojiNotify,
      @NonNull SettingBar sbMilesAutoDownload, @NonNull SettingBar sbMilesAvdsetAltitude,
      @NonNull SettingBar sbMilesAvdsetUnit, @NonNull SettingBar sbMilesKeyTone,
      @NonNull SettingBar sbSetSatelliteMode, @NonNull SettingBar sbSetWeight,
      @NonNull SwitchButton swSettingAutoDownload, @NonNull SwitchButton swSettingKeyTone,
      @NonNull SwitchButton switchDiscoveryGaojiNotify) {
    this.rootView = rootView;
    this.sbActAvdsetRead = sbActAvdsetRead;
    this.sbActAvdsetReset = sbActAvdsetReset;
    this.sbActAvdsetSenor = sbActAvdsetSenor;
    this.sbActAvdsetWrite = sbActAvdsetWrite;
    this.sbAvdsetAuthorization = sbAvdsetAuthorization;
    this.sbDiscoveryGaojiNotify = sbDiscoveryGaojiNotify;
    this.sbMilesAutoDownload = sbMilesAutoDownload;
    this.sbMilesAvdsetAltitude = sbMilesAvdsetAltitude;
    this.sbMilesAvdsetUnit = sbMilesAvdsetUnit;
    this.sbMilesKeyTone = sbMilesKeyTone;
    this.sbSetSatelliteMode = sbSetSatelliteMode;
    this.sbSetWeight = sbSetWeight;
    this.swSettingAutoDownload = swSettingAutoDownload;
    this.swSettingKeyTone = swSettingKeyTone;
    this.switchDiscoveryGaojiNotify = switchDiscoveryGaojiNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This convenience overload has no parent, so the root is inflated detached and without
   * parent-derived layout params.
   */
  @NonNull
  public static ActivityAvdSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvdSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but is told not to attach. Attaching happens
    // only in the branch below, which dereferences parent, so attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.activity_avd_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvdSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.sb_act_avdset_read;
      // The generic lookup casts to SettingBar on assignment, so a view of an unrelated class
      // under this id fails with ClassCastException, not the missing-view error.
      SettingBar sbActAvdsetRead = ViewBindings.findChildViewById(rootView, id);
      if (sbActAvdsetRead == null) {
        break missingId;
      }

      id = R.id.sb_act_avdset_reset;
      SettingBar sbActAvdsetReset = ViewBindings.findChildViewById(rootView, id);
      if (sbActAvdsetReset == null) {
        break missingId;
      }

      id = R.id.sb_act_avdset_senor;
      SettingBar sbActAvdsetSenor = ViewBindings.findChildViewById(rootView, id);
      if (sbActAvdsetSenor == null) {
        break missingId;
      }

      id = R.id.sb_act_avdset_write;
      SettingBar sbActAvdsetWrite = ViewBindings.findChildViewById(rootView, id);
      if (sbActAvdsetWrite == null) {
        break missingId;
      }

      id = R.id.sb_avdset_authorization;
      SettingBar sbAvdsetAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (sbAvdsetAuthorization == null) {
        break missingId;
      }

      id = R.id.sb_discovery_gaoji_notify;
      SettingBar sbDiscoveryGaojiNotify = ViewBindings.findChildViewById(rootView, id);
      if (sbDiscoveryGaojiNotify == null) {
        break missingId;
      }

      // Ids are checked in the alphabetical order of their names, and that order fixes which id a
      // failure reports.
      id = R.id.sb_miles_auto_download;
      SettingBar sbMilesAutoDownload = ViewBindings.findChildViewById(rootView, id);
      if (sbMilesAutoDownload == null) {
        break missingId;
      }

      id = R.id.sb_miles_avdset_altitude;
      SettingBar sbMilesAvdsetAltitude = ViewBindings.findChildViewById(rootView, id);
      if (sbMilesAvdsetAltitude == null) {
        break missingId;
      }

      id = R.id.sb_miles_avdset_unit;
      SettingBar sbMilesAvdsetUnit = ViewBindings.findChildViewById(rootView, id);
      if (sbMilesAvdsetUnit == null) {
        break missingId;
      }

      id = R.id.sb_miles_key_tone;
      SettingBar sbMilesKeyTone = ViewBindings.findChildViewById(rootView, id);
      if (sbMilesKeyTone == null) {
        break missingId;
      }

      id = R.id.sb_set_satellite_mode;
      SettingBar sbSetSatelliteMode = ViewBindings.findChildViewById(rootView, id);
      if (sbSetSatelliteMode == null) {
        break missingId;
      }

      id = R.id.sb_set_weight;
      SettingBar sbSetWeight = ViewBindings.findChildViewById(rootView, id);
      if (sbSetWeight == null) {
        break missingId;
      }

      // From here the lookups expect SwitchButton, so any view under these ids that is not a
      // SwitchButton fails the cast.
      id = R.id.sw_setting_auto_download;
      SwitchButton swSettingAutoDownload = ViewBindings.findChildViewById(rootView, id);
      if (swSettingAutoDownload == null) {
        break missingId;
      }

      id = R.id.sw_setting_key_tone;
      SwitchButton swSettingKeyTone = ViewBindings.findChildViewById(rootView, id);
      if (swSettingKeyTone == null) {
        break missingId;
      }

      // This is the fifteenth and final check; getting past it means every constructor argument
      // below is non-null.
      id = R.id.switch_discovery_gaoji_notify;
      SwitchButton switchDiscoveryGaojiNotify = ViewBindings.findChildViewById(rootView, id);
      if (switchDiscoveryGaojiNotify == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // another type, even though every child was found.
      return new ActivityAvdSettingBinding((LinearLayout) rootView, sbActAvdsetRead,
          sbActAvdsetReset, sbActAvdsetSenor, sbActAvdsetWrite, sbAvdsetAuthorization,
          sbDiscoveryGaojiNotify, sbMilesAutoDownload, sbMilesAvdsetAltitude, sbMilesAvdsetUnit,
          sbMilesKeyTone, sbSetSatelliteMode, sbSetWeight, swSettingAutoDownload, swSettingKeyTone,
          switchDiscoveryGaojiNotify);
    }
    // id still holds the lookup that failed; with sb_miles_key_tone and sw_setting_key_tone both
    // absent, the message names sb_miles_key_tone, since it is checked tenth and the search stops
    // there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
