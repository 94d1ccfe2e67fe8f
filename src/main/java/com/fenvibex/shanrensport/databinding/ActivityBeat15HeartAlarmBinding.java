/*
 * Binds the activity_beat15_heart_alarm layout, which holds two RelativeLayouts, two
 * SwitchButtons, eleven TextViews and a WheelView under its LinearLayout root, all as public final
 * fields. Callers either inflate the layout, which then goes through bind, or call bind on a root
 * they already have. bind resolves the sixteen ids one after another and builds the binding only
 * when every view is present. The first absent id stops the search and is reported by resource
 * name in a NullPointerException.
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
import com.fenvibex.shanrensport.widget.WheelView;
import com.fenvibex.widget.view.SwitchButton;

public final class ActivityBeat15HeartAlarmBinding implements ViewBinding {
  /**
   * The root is kept apart from the public fields and exposed through getRoot, typed as
   * LinearLayout, which bind's cast guarantees.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlHeartAlarmAge;

  @NonNull
  public final RelativeLayout rlHeartAlarmCustom;

  /**
   * Both sb-prefixed fields are typed SwitchButton, and bind casts their lookups to that class,
   * even though this document's other bindings use the sb prefix for SettingBar fields.
   */
  @NonNull
  public final SwitchButton sbSetHeartAgeSwitch;

  @NonNull
  public final SwitchButton sbSetHeartMaxSwitch;

  @NonNull
  public final TextView tvAlarmAgeHeat;

  @NonNull
  public final TextView tvAlarmAgeHeatTip;

  @NonNull
  public final TextView tvAlarmAgeHeatUnit;

  @NonNull
  public final TextView tvAlarmAgeHeatValue;

  @NonNull
  public final TextView tvAlarmCustomHeat;

  @NonNull
  public final TextView tvAlarmCustomHeatUnit;

  @NonNull
  public final TextView tvBeat15AlarmAge;

  @NonNull
  public final TextView tvBeat15AlarmAgeSet;

  @NonNull
  public final TextView tvBeat15AlarmValue;

  @NonNull
  public final TextView tvMaxAgeHeat;

  @NonNull
  public final TextView tvMaxAgeHeatTip;

  /**
   * This is the only WheelView in the binding, and its id is the last one bind checks.
   */
  @NonNull
  public final WheelView wheelviewBeat15Alarm;

  /**
   * Takes sixteen views plus the root, in the order bind finds them; only bind calls this, after
   * each lookup came back non-null.
   */
  private ActivityBeat15HeartAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlHeartAlarmAge, @NonNull RelativeLayout rlHeartAlarmCustom,
      @NonNull SwitchButton sbSetHeartAgeSwitch, @NonNull SwitchButton sbSetHeartMaxSwitch,
      @NonNull TextView tvAlarmAgeHeat, @NonNull TextView tvAlarmAgeHeatTip,
      @NonNull TextView tvAlarmAgeHeatUnit, @NonNull TextView tvAlarmAgeHeatValue,
      @NonNull TextView tvAlarmCustomHeat, @NonNull TextView tvAlarmCustomHeatUnit,
      @NonNull TextView tvBeat15AlarmAge, @NonNull TextView tvBeat15AlarmAgeSet,
      @NonNull TextView tvBeat15AlarmValue, @NonNull TextView tvMaxAgeHeat,
      @NonNull TextView tvMaxAgeHeatTip, @NonNull WheelView wheelviewBeat15Alarm) {
    this.rootView = rootView;
    this.rlHeartAlarmAge = rlHeartAlarmAge;
    this.rlHeartAlarmCustom = rlHeartAlarmCustom;
    this.sbSetHeartAgeSwitch = sbSetHeartAgeSwitch;
    this.sbSetHeartMaxSwitch = sbSetHeartMaxSwitch;
    this.tvAlarmAgeHeat = tvAlarmAgeHeat;
    this.tvAlarmAgeHeatTip = tvAlarmAgeHeatTip;
    this.tvAlarmAgeHeatUnit = tvAlarmAgeHeatUnit;
    this.tvAlarmAgeHeatValue = tvAlarmAgeHeatValue;
    this.tvAlarmCustomHeat = tvAlarmCustomHeat;
    this.tvAlarmCustomHeatUnit = tvAlarmCustomHeatUnit;
    this.tvBeat15AlarmAge = tvBeat15AlarmAge;
    this.tvBeat15AlarmAgeSet = tvBeat15AlarmAgeSet;
    this.tvBeat15AlarmValue = tvBeat15AlarmValue;
    this.tvMaxAgeHeat = tvMaxAgeHeat;
    this.tvMaxAgeHeatTip = tvMaxAgeHeatTip;
    this.wheelviewBeat15Alarm = wheelviewBeat15Alarm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeat15HeartAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeat15HeartAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from adding the root; a given parent still supplies layout
    // params, and the addView branch attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_beat15_heart_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeat15HeartAlarmBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rl_heart_alarm_age;
      // The lookup searches the views under rootView, and the assignment casts to RelativeLayout,
      // so a mismatched class under this id throws ClassCastException instead of breaking out.
      RelativeLayout rlHeartAlarmAge = ViewBindings.findChildViewById(rootView, id);
      if (rlHeartAlarmAge == null) {
        break missingId;
      }

      id = R.id.rl_heart_alarm_custom;
      RelativeLayout rlHeartAlarmCustom = ViewBindings.findChildViewById(rootView, id);
      if (rlHeartAlarmCustom == null) {
        break missingId;
      }

      id = R.id.sb_set_heart_age_switch;
      SwitchButton sbSetHeartAgeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSetHeartAgeSwitch == null) {
        break missingId;
      }

      id = R.id.sb_set_heart_max_switch;
      SwitchButton sbSetHeartMaxSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSetHeartMaxSwitch == null) {
        break missingId;
      }

      // Eleven TextView lookups start here, in the same alphabetical order of id names as the
      // rest, which decides which id a failure reports.
      id = R.id.tv_alarm_age_heat;
      TextView tvAlarmAgeHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmAgeHeat == null) {
        break missingId;
      }

      id = R.id.tv_alarm_age_heat_tip;
      TextView tvAlarmAgeHeatTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmAgeHeatTip == null) {
        break missingId;
      }

      id = R.id.tv_alarm_age_heat_unit;
      TextView tvAlarmAgeHeatUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmAgeHeatUnit == null) {
        break missingId;
      }

      id = R.id.tv_alarm_age_heat_value;
      TextView tvAlarmAgeHeatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmAgeHeatValue == null) {
        break missingId;
      }

      id = R.id.tv_alarm_custom_heat;
      TextView tvAlarmCustomHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmCustomHeat == null) {
        break missingId;
      }

      id = R.id.tv_alarm_custom_heat_unit;
      TextView tvAlarmCustomHeatUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmCustomHeatUnit == null) {
        break missingId;
      }

      id = R.id.tv_beat15_alarm_age;
      TextView tvBeat15AlarmAge = ViewBindings.findChildViewById(rootView, id);
      if (tvBeat15AlarmAge == null) {
        break missingId;
      }

      id = R.id.tv_beat15_alarm_age_set;
      TextView tvBeat15AlarmAgeSet = ViewBindings.findChildViewById(rootView, id);
      if (tvBeat15AlarmAgeSet == null) {
        break missingId;
      }

      id = R.id.tv_beat15_alarm_value;
      TextView tvBeat15AlarmValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBeat15AlarmValue == null) {
        break missingId;
      }

      id = R.id.tv_max_age_heat;
      TextView tvMaxAgeHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxAgeHeat == null) {
        break missingId;
      }

      id = R.id.tv_max_age_heat_tip;
      TextView tvMaxAgeHeatTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxAgeHeatTip == null) {
        break missingId;
      }

      // This is the sixteenth and last lookup; passing it means every argument handed to the
      // constructor below is non-null.
      id = R.id.wheelview_beat15_alarm;
      WheelView wheelviewBeat15Alarm = ViewBindings.findChildViewById(rootView, id);
      if (wheelviewBeat15Alarm == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only here, after every child was found, so a root of
      // another type throws ClassCastException, not the missing-view error.
      return new ActivityBeat15HeartAlarmBinding((LinearLayout) rootView, rlHeartAlarmAge,
          rlHeartAlarmCustom, sbSetHeartAgeSwitch, sbSetHeartMaxSwitch, tvAlarmAgeHeat,
          tvAlarmAgeHeatTip, tvAlarmAgeHeatUnit, tvAlarmAgeHeatValue, tvAlarmCustomHeat,
          tvAlarmCustomHeatUnit, tvBeat15AlarmAge, tvBeat15AlarmAgeSet, tvBeat15AlarmValue,
          tvMaxAgeHeat, tvMaxAgeHeatTip, wheelviewBeat15Alarm);
    }
    // id holds the failing lookup; if rl_heart_alarm_custom and wheelview_beat15_alarm are both
    // missing, only rl_heart_alarm_custom is named, because it is checked second and the block
    // exits there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
