/*
 * Gives typed access to the eleven views of the activity_e_c_g_setting layout: two buttons and
 * nine SettingBar rows. inflate builds the tree from that layout and forwards it to bind. bind
 * finds each id below the root in a set order and passes the views to the private constructor, or
 * throws if any view is absent. Each binding holds final references into a single view tree.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.widget.layout.SettingBar;

public final class ActivityECGSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back by getRoot. It must be a LinearLayout because bind
   * casts it to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first button is typed AppCompatButton and the second a plain Button. bind assigns each
   * lookup to these declared types, so changing either element's class in the layout needs a
   * matching change here.
   */
  @NonNull
  public final AppCompatButton btBeat20HeartSport;

  @NonNull
  public final Button btnStartHeartRecord;

  @NonNull
  public final SettingBar sbActEcgAlarm;

  @NonNull
  public final SettingBar sbActEcgBatt;

  @NonNull
  public final SettingBar sbActEcgDevicename;

  @NonNull
  public final SettingBar sbActEcgHeart;

  @NonNull
  public final SettingBar sbActEcgRecord;

  @NonNull
  public final SettingBar sbActEcgReset;

  @NonNull
  public final SettingBar sbActEcgRun;

  @NonNull
  public final SettingBar sbActEcgUpdata;

  @NonNull
  public final SettingBar sbActEcgWalk;

  /**
   * Private, so an instance can only come from bind and thus always has every argument present.
   */
  private ActivityECGSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btBeat20HeartSport, @NonNull Button btnStartHeartRecord,
      @NonNull SettingBar sbActEcgAlarm, @NonNull SettingBar sbActEcgBatt,
      @NonNull SettingBar sbActEcgDevicename, @NonNull SettingBar sbActEcgHeart,
      @NonNull SettingBar sbActEcgRecord, @NonNull SettingBar sbActEcgReset,
      @NonNull SettingBar sbActEcgRun, @NonNull SettingBar sbActEcgUpdata,
      @NonNull SettingBar sbActEcgWalk) {
    this.rootView = rootView;
    this.btBeat20HeartSport = btBeat20HeartSport;
    this.btnStartHeartRecord = btnStartHeartRecord;
    this.sbActEcgAlarm = sbActEcgAlarm;
    this.sbActEcgBatt = sbActEcgBatt;
    this.sbActEcgDevicename = sbActEcgDevicename;
    this.sbActEcgHeart = sbActEcgHeart;
    this.sbActEcgRecord = sbActEcgRecord;
    this.sbActEcgReset = sbActEcgReset;
    this.sbActEcgRun = sbActEcgRun;
    this.sbActEcgUpdata = sbActEcgUpdata;
    this.sbActEcgWalk = sbActEcgWalk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityECGSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment; the caller adds getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityECGSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, so inflate returns the layout's
    // root and not parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_e_c_g_setting, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityECGSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run from bt_beat20_heart_sport to sb_act_ecg_walk, and id holds the last id
    // tried. If btn_start_heart_record and sb_act_ecg_run are both missing, the error names
    // btn_start_heart_record.
    missingId: {
      id = R.id.bt_beat20_heart_sport;
      AppCompatButton btBeat20HeartSport = ViewBindings.findChildViewById(rootView, id);
      if (btBeat20HeartSport == null) {
        break missingId;
      }

      id = R.id.btn_start_heart_record;
      Button btnStartHeartRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnStartHeartRecord == null) {
        break missingId;
      }

      id = R.id.sb_act_ecg_alarm;
      SettingBar sbActEcgAlarm = ViewBindings.findChildViewById(rootView, id);
      if (sbActEcgAlarm == null) {
        break missingId;
      }

      id = R.id.sb_act_ecg_batt;
      SettingBar sbActEcgBatt = ViewBindings.findChildViewById(rootView, id);
      if (sbActEcgBatt == null) {
        break missingId;
      }

      id = R.id.sb_act_ecg_devicename;
      SettingBar sbActEcgDevicename = ViewBindings.findChildViewById(rootView, id);
      if (sbActEcgDevicename == null) {
        break missingId;
      }

      id = R.id.sb_act_ecg_heart;
      SettingBar sbActEcgHeart = ViewBindings.findChildViewById(rootView, id);
      if (sbActEcgHeart == null) {
        break missingId;
      }

      id = R.id.sb_act_ecg_record;
      SettingBar sbActEcgRecord = ViewBindings.findChildViewById(rootView, id);
      if (sbActEcgRecord == null) {
        break missingId;
      }

      id = R.id.sb_act_ecg_reset;
      SettingBar sbActEcgReset = ViewBindings.findChildViewById(rootView, id);
      if (sbActEcgReset == null) {
        break missingId;
      }

      id = R.id.sb_act_ecg_run;
      SettingBar sbActEcgRun = ViewBindings.findChildViewById(rootView, id);
      if (sbActEcgRun == null) {
        break missingId;
      }

      id = R.id.sb_act_ecg_updata;
      SettingBar sbActEcgUpdata = ViewBindings.findChildViewById(rootView, id);
      if (sbActEcgUpdata == null) {
        break missingId;
      }

      id = R.id.sb_act_ecg_walk;
      SettingBar sbActEcgWalk = ViewBindings.findChildViewById(rootView, id);
      if (sbActEcgWalk == null) {
        break missingId;
      }

      // Every lookup found its view, and only now is rootView cast, so a missing child is always
      // reported ahead of a wrong root type.
      return new ActivityECGSettingBinding((LinearLayout) rootView, btBeat20HeartSport,
          btnStartHeartRecord, sbActEcgAlarm, sbActEcgBatt, sbActEcgDevicename, sbActEcgHeart,
          sbActEcgRecord, sbActEcgReset, sbActEcgRun, sbActEcgUpdata, sbActEcgWalk);
    }
    // Builds a message like "Missing required view with ID:
    // com.fenvibex.shanrensport:id/sb_act_ecg_walk" from the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    // The call ends here with no binding, so a caller gets either a complete instance or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
