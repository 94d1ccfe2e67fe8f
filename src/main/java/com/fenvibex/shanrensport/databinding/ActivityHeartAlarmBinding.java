/*
 * Binds the activity_heart_alarm layout: a LinearLayout root with a SwitchButton, a TextView and a
 * WheelView that must all be present. inflate() creates the tree and calls bind(). bind() looks up
 * sb_act_heart_alarm_switch, tv_heart_alarm_value and wheelview_heart_alarm in that order and
 * keeps them in final fields. The first missing view ends binding with a NullPointerException
 * naming its id.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.WheelView;
import com.fenvibex.widget.view.SwitchButton;

public final class ActivityHeartAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton sbActHeartAlarmSwitch;

  @NonNull
  public final TextView tvHeartAlarmValue;

  @NonNull
  public final WheelView wheelviewHeartAlarm;

  /**
   * The constructor is private, so instances come only from bind(), which guarantees every
   * argument is a found, non-null view.
   */
  private ActivityHeartAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton sbActHeartAlarmSwitch, @NonNull TextView tvHeartAlarmValue,
      @NonNull WheelView wheelviewHeartAlarm) {
    this.rootView = rootView;
    this.sbActHeartAlarmSwitch = sbActHeartAlarmSwitch;
    this.tvHeartAlarmValue = tvHeartAlarmValue;
    this.wheelviewHeartAlarm = wheelviewHeartAlarm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params without
    // attaching, so the returned binding always wraps this layout's root.
    View root = inflater.inflate(R.layout.activity_heart_alarm, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartAlarmBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup sets id first, so at a break id holds the one that failed. For example, if the
      // switch and the text view exist but wheelview_heart_alarm does not, id equals
      // R.id.wheelview_heart_alarm and the message names it.
      id = R.id.sb_act_heart_alarm_switch;
      SwitchButton sbActHeartAlarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbActHeartAlarmSwitch == null) {
        break missingId;
      }

      id = R.id.tv_heart_alarm_value;
      TextView tvHeartAlarmValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartAlarmValue == null) {
        break missingId;
      }

      id = R.id.wheelview_heart_alarm;
      WheelView wheelviewHeartAlarm = ViewBindings.findChildViewById(rootView, id);
      if (wheelviewHeartAlarm == null) {
        break missingId;
      }

      // The root is cast last, so an unexpected root type surfaces as ClassCastException only
      // after all three children were found.
      return new ActivityHeartAlarmBinding((LinearLayout) rootView, sbActHeartAlarmSwitch,
          tvHeartAlarmValue, wheelviewHeartAlarm);
    }
    // The resource name is read from the root's Resources, which turns the integer id into a
    // readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
