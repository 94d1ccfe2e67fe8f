/*
 * Binds the activity_speed_setting layout: a LinearLayout root holding one AppCompatButton and
 * seven SettingBar rows. Either inflate overload creates the view tree and hands its root to bind.
 * bind resolves each child by ID in a fixed order and builds an immutable holder of the eight
 * references, or throws naming the first missing ID.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.widget.layout.SettingBar;

/**
 * Each field is final and set only by the private constructor, which bind alone calls, so a
 * binding never exists with a view left out.
 */
public final class ActivitySpeedSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the layout's outer element
   * has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btBeat10HeartSport;

  @NonNull
  public final SettingBar sbActSpeedBatt;

  @NonNull
  public final SettingBar sbActSpeedName;

  @NonNull
  public final SettingBar sbActSpeedUpdata;

  /**
   * sbActSpeedValue1 to sbActSpeedValue3 are three distinct SettingBar views found under their own
   * IDs, not one view reused.
   */
  @NonNull
  public final SettingBar sbActSpeedValue1;

  @NonNull
  public final SettingBar sbActSpeedValue2;

  @NonNull
  public final SettingBar sbActSpeedValue3;

  @NonNull
  public final SettingBar sbActSpeedWheel;

  /**
   * The parameter order must match the call at the end of bind, since the adjacent SettingBar
   * parameters share a type and swapping two would still compile.
   */
  private ActivitySpeedSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btBeat10HeartSport, @NonNull SettingBar sbActSpeedBatt,
      @NonNull SettingBar sbActSpeedName, @NonNull SettingBar sbActSpeedUpdata,
      @NonNull SettingBar sbActSpeedValue1, @NonNull SettingBar sbActSpeedValue2,
      @NonNull SettingBar sbActSpeedValue3, @NonNull SettingBar sbActSpeedWheel) {
    this.rootView = rootView;
    this.btBeat10HeartSport = btBeat10HeartSport;
    this.sbActSpeedBatt = sbActSpeedBatt;
    this.sbActSpeedName = sbActSpeedName;
    this.sbActSpeedUpdata = sbActSpeedUpdata;
    this.sbActSpeedValue1 = sbActSpeedValue1;
    this.sbActSpeedValue2 = sbActSpeedValue2;
    this.sbActSpeedValue3 = sbActSpeedValue3;
    this.sbActSpeedWheel = sbActSpeedWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater builds no parent-based layout params for the root, and
    // the caller has to add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root; attaching is done
    // below instead, and only when asked.
    View root = inflater.inflate(R.layout.activity_speed_setting, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all eight IDs resolve; if, say, both sb_act_speed_name and
   * sb_act_speed_wheel are absent, only sb_act_speed_name is reported, because it is looked up
   * first.
   */
  @NonNull
  public static ActivitySpeedSettingBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its ID in id.
    int id;
    missingId: {
      id = R.id.bt_beat10_heart_sport;
      AppCompatButton btBeat10HeartSport = ViewBindings.findChildViewById(rootView, id);
      if (btBeat10HeartSport == null) {
        break missingId;
      }

      id = R.id.sb_act_speed_batt;
      SettingBar sbActSpeedBatt = ViewBindings.findChildViewById(rootView, id);
      if (sbActSpeedBatt == null) {
        break missingId;
      }

      id = R.id.sb_act_speed_name;
      SettingBar sbActSpeedName = ViewBindings.findChildViewById(rootView, id);
      if (sbActSpeedName == null) {
        break missingId;
      }

      id = R.id.sb_act_speed_updata;
      SettingBar sbActSpeedUpdata = ViewBindings.findChildViewById(rootView, id);
      if (sbActSpeedUpdata == null) {
        break missingId;
      }

      id = R.id.sb_act_speed_value1;
      SettingBar sbActSpeedValue1 = ViewBindings.findChildViewById(rootView, id);
      if (sbActSpeedValue1 == null) {
        break missingId;
      }

      id = R.id.sb_act_speed_value2;
      SettingBar sbActSpeedValue2 = ViewBindings.findChildViewById(rootView, id);
      if (sbActSpeedValue2 == null) {
        break missingId;
      }

      id = R.id.sb_act_speed_value3;
      SettingBar sbActSpeedValue3 = ViewBindings.findChildViewById(rootView, id);
      if (sbActSpeedValue3 == null) {
        break missingId;
      }

      id = R.id.sb_act_speed_wheel;
      SettingBar sbActSpeedWheel = ViewBindings.findChildViewById(rootView, id);
      if (sbActSpeedWheel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout, even after all
      // eight children were found.
      return new ActivitySpeedSettingBinding((LinearLayout) rootView, btBeat10HeartSport,
          sbActSpeedBatt, sbActSpeedName, sbActSpeedUpdata, sbActSpeedValue1, sbActSpeedValue2,
          sbActSpeedValue3, sbActSpeedWheel);
    }
    // Only a break reaches this point, so id still holds the lookup that returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
