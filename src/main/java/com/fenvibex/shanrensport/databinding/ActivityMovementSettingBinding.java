/*
 * Binds the movement-setting layout, exposing four setting bars and three switch buttons from a
 * LinearLayout root. bind walks the ids in a fixed order: each setting bar is followed by its
 * switch, except the last bar, sb_act_movement_setting_speech, which has no switch. Both inflate
 * overloads end in bind, and construction succeeds only when all seven views are present.
 * Otherwise bind throws a NullPointerException naming the first absent view in that order.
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

public final class ActivityMovementSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingBar sbActMovementSettingAutoStop;

  @NonNull
  public final SwitchButton sbActMovementSettingAutoStopSwitch;

  @NonNull
  public final SettingBar sbActMovementSettingScreen;

  @NonNull
  public final SwitchButton sbActMovementSettingScreenSwitch;

  @NonNull
  public final SettingBar sbActMovementSettingShowdata;

  @NonNull
  public final SwitchButton sbActMovementSettingShowdataSwitch;

  /**
   * The only setting bar bound without a paired SwitchButton field.
   */
  @NonNull
  public final SettingBar sbActMovementSettingSpeech;

  /**
   * Parameters follow the same order bind looks the views up in, which keeps each bar next to its
   * switch in the argument list.
   */
  private ActivityMovementSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingBar sbActMovementSettingAutoStop,
      @NonNull SwitchButton sbActMovementSettingAutoStopSwitch,
      @NonNull SettingBar sbActMovementSettingScreen,
      @NonNull SwitchButton sbActMovementSettingScreenSwitch,
      @NonNull SettingBar sbActMovementSettingShowdata,
      @NonNull SwitchButton sbActMovementSettingShowdataSwitch,
      @NonNull SettingBar sbActMovementSettingSpeech) {
    this.rootView = rootView;
    this.sbActMovementSettingAutoStop = sbActMovementSettingAutoStop;
    this.sbActMovementSettingAutoStopSwitch = sbActMovementSettingAutoStopSwitch;
    this.sbActMovementSettingScreen = sbActMovementSettingScreen;
    this.sbActMovementSettingScreenSwitch = sbActMovementSettingScreenSwitch;
    this.sbActMovementSettingShowdata = sbActMovementSettingShowdata;
    this.sbActMovementSettingShowdataSwitch = sbActMovementSettingShowdataSwitch;
    this.sbActMovementSettingSpeech = sbActMovementSettingSpeech;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovementSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No container and no attachment; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovementSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies its layout parameters; attachment is done separately, so the
    // view handed to bind is the layout's own root.
    View root = inflater.inflate(R.layout.activity_movement_setting, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, before any lookup
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovementSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed check breaks before the next id is assigned; if both auto_stop_switch and screen
    // are absent, id still holds auto_stop_switch, since screen is never looked up.
    missingId: {
      id = R.id.sb_act_movement_setting_auto_stop;
      SettingBar sbActMovementSettingAutoStop = ViewBindings.findChildViewById(rootView, id);
      if (sbActMovementSettingAutoStop == null) {
        break missingId;
      }

      id = R.id.sb_act_movement_setting_auto_stop_switch;
      SwitchButton sbActMovementSettingAutoStopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbActMovementSettingAutoStopSwitch == null) {
        break missingId;
      }

      id = R.id.sb_act_movement_setting_screen;
      SettingBar sbActMovementSettingScreen = ViewBindings.findChildViewById(rootView, id);
      if (sbActMovementSettingScreen == null) {
        break missingId;
      }

      id = R.id.sb_act_movement_setting_screen_switch;
      SwitchButton sbActMovementSettingScreenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbActMovementSettingScreenSwitch == null) {
        break missingId;
      }

      id = R.id.sb_act_movement_setting_showdata;
      SettingBar sbActMovementSettingShowdata = ViewBindings.findChildViewById(rootView, id);
      if (sbActMovementSettingShowdata == null) {
        break missingId;
      }

      id = R.id.sb_act_movement_setting_showdata_switch;
      SwitchButton sbActMovementSettingShowdataSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbActMovementSettingShowdataSwitch == null) {
        break missingId;
      }

      id = R.id.sb_act_movement_setting_speech;
      SettingBar sbActMovementSettingSpeech = ViewBindings.findChildViewById(rootView, id);
      if (sbActMovementSettingSpeech == null) {
        break missingId;
      }

      // Cast requires the layout's root element to be a LinearLayout; otherwise a
      // ClassCastException is thrown after all seven lookups succeeded.
      return new ActivityMovementSettingBinding((LinearLayout) rootView, sbActMovementSettingAutoStop,
          sbActMovementSettingAutoStopSwitch, sbActMovementSettingScreen,
          sbActMovementSettingScreenSwitch, sbActMovementSettingShowdata,
          sbActMovementSettingShowdataSwitch, sbActMovementSettingSpeech);
    }
    // getResourceName yields the full package:type/entry form, so the message identifies the view
    // unambiguously.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
