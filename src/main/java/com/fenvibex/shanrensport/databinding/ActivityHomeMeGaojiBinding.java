/*
 * Gives typed access to the views of the activity_home_me_gaoji layout. There are six SettingBar
 * rows and one SwitchButton, and the root is a LinearLayout. inflate builds the view tree and
 * passes the root to bind. bind looks up all seven views by ID in a fixed order and stops at the
 * first one that is missing. The private constructor is only reached after every lookup succeeds,
 * so each public field holds a non-null view for the binding's lifetime.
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

/**
 * 高级设置
 */
public final class ActivityHomeMeGaojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingBar sbActGaojiDfuUpdata;

  @NonNull
  public final SettingBar sbActGaojiNotify;

  @NonNull
  public final SettingBar sbActGaojiSpeech;

  @NonNull
  public final SettingBar sbActGaojiStrava;

  @NonNull
  public final SettingBar sbActGaojiUnit;

  @NonNull
  public final SettingBar sbActUserLogoff;

  @NonNull
  public final SwitchButton switchActGaojiNotify;

  private ActivityHomeMeGaojiBinding(@NonNull LinearLayout rootView,
      @NonNull SettingBar sbActGaojiDfuUpdata, @NonNull SettingBar sbActGaojiNotify,
      @NonNull SettingBar sbActGaojiSpeech, @NonNull SettingBar sbActGaojiStrava,
      @NonNull SettingBar sbActGaojiUnit, @NonNull SettingBar sbActUserLogoff,
      @NonNull SwitchButton switchActGaojiNotify) {
    this.rootView = rootView;
    this.sbActGaojiDfuUpdata = sbActGaojiDfuUpdata;
    this.sbActGaojiNotify = sbActGaojiNotify;
    this.sbActGaojiSpeech = sbActGaojiSpeech;
    this.sbActGaojiStrava = sbActGaojiStrava;
    this.sbActGaojiUnit = sbActGaojiUnit;
    this.sbActUserLogoff = sbActUserLogoff;
    this.switchActGaojiNotify = switchActGaojiNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeMeGaojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeMeGaojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; whether it also gains the root is decided
    // by attachToParent below.
    View root = inflater.inflate(R.layout.activity_home_me_gaoji, parent, false);
    // A true attachToParent needs a non-null parent. The root is added before bind, but bind only
    // searches below rootView, so attachment does not change the lookups.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeMeGaojiBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookup order is dfu_updata, notify, speech, strava, unit, user_logoff, then the switch.
    // For example, if only sb_act_gaoji_strava is missing, the first three succeed, id then holds
    // R.id.sb_act_gaoji_strava, and the later three are never looked up.
    missingId: {
      id = R.id.sb_act_gaoji_dfu_updata;
      SettingBar sbActGaojiDfuUpdata = ViewBindings.findChildViewById(rootView, id);
      if (sbActGaojiDfuUpdata == null) {
        break missingId;
      }

      id = R.id.sb_act_gaoji_notify;
      SettingBar sbActGaojiNotify = ViewBindings.findChildViewById(rootView, id);
      if (sbActGaojiNotify == null) {
        break missingId;
      }

      id = R.id.sb_act_gaoji_speech;
      SettingBar sbActGaojiSpeech = ViewBindings.findChildViewById(rootView, id);
      if (sbActGaojiSpeech == null) {
        break missingId;
      }

      id = R.id.sb_act_gaoji_strava;
      SettingBar sbActGaojiStrava = ViewBindings.findChildViewById(rootView, id);
      if (sbActGaojiStrava == null) {
        break missingId;
      }

      id = R.id.sb_act_gaoji_unit;
      SettingBar sbActGaojiUnit = ViewBindings.findChildViewById(rootView, id);
      if (sbActGaojiUnit == null) {
        break missingId;
      }

      id = R.id.sb_act_user_logoff;
      SettingBar sbActUserLogoff = ViewBindings.findChildViewById(rootView, id);
      if (sbActUserLogoff == null) {
        break missingId;
      }

      // The switch is looked up separately from the sb_act_gaoji_notify row, so the layout must
      // contain both IDs.
      id = R.id.switch_act_gaoji_notify;
      SwitchButton switchActGaojiNotify = ViewBindings.findChildViewById(rootView, id);
      if (switchActGaojiNotify == null) {
        break missingId;
      }

      // All seven views were found at this point. The root must be a LinearLayout for this cast to
      // succeed.
      return new ActivityHomeMeGaojiBinding((LinearLayout) rootView, sbActGaojiDfuUpdata,
          sbActGaojiNotify, sbActGaojiSpeech, sbActGaojiStrava, sbActGaojiUnit, sbActUserLogoff,
          switchActGaojiNotify);
    }
    // Only the first missing ID is named, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
