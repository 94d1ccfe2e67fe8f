/*
 * Binds the views of the fragment_sc20_setting layout into typed fields: a LinearLayoutCompat
 * root, a background LinearLayoutCompat, a RadioGroup, two radio buttons, two SettingBar rows and
 * a text view. Callers get an instance from either inflate overload, which inflates the layout and
 * passes the root to bind. bind resolves each view by its ID and builds the object only once all
 * are found; otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.widget.layout.SettingBar;

public final class FragmentSc20SettingBinding implements ViewBinding {

  /**
   * Kept private and reachable only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llSc20Bg;

  @NonNull
  public final AppCompatRadioButton rbSc20Cadence;

  @NonNull
  public final AppCompatRadioButton rbSc20Speed;

  @NonNull
  public final RadioGroup rgSc20CadenceSpeed;

  @NonNull
  public final SettingBar sbSc20DeviceName;

  @NonNull
  public final SettingBar sbSc20SensorType;

  @NonNull
  public final AppCompatTextView tvSc20Battle;

  /**
   * Private, so bind is the only way to build an instance, and bind never passes a null view.
   */
  private FragmentSc20SettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llSc20Bg, @NonNull AppCompatRadioButton rbSc20Cadence,
      @NonNull AppCompatRadioButton rbSc20Speed, @NonNull RadioGroup rgSc20CadenceSpeed,
      @NonNull SettingBar sbSc20DeviceName, @NonNull SettingBar sbSc20SensorType,
      @NonNull AppCompatTextView tvSc20Battle) {
    this.rootView = rootView;
    this.llSc20Bg = llSc20Bg;
    this.rbSc20Cadence = rbSc20Cadence;
    this.rbSc20Speed = rbSc20Speed;
    this.rgSc20CadenceSpeed = rgSc20CadenceSpeed;
    this.sbSc20DeviceName = sbSc20DeviceName;
    this.sbSc20SensorType = sbSc20SensorType;
    this.tvSc20Battle = tvSc20Battle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSc20SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the root in the XML are not resolved against a
    // container, so whoever later adds the root to a parent must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSc20SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. When a parent is given, it is used only to build
    // the root's layout params, and the return value is the layout root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_sc20_setting, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSc20SettingBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw below. At that point id still holds
    // the ID that was not found.
    missingId: {
      id = R.id.ll_sc20_bg;
      // Lookups run in this order, so if ll_sc20_bg and rb_sc20_speed are both absent, the error
      // names ll_sc20_bg.
      LinearLayoutCompat llSc20Bg = ViewBindings.findChildViewById(rootView, id);
      if (llSc20Bg == null) {
        break missingId;
      }

      id = R.id.rb_sc20_cadence;
      AppCompatRadioButton rbSc20Cadence = ViewBindings.findChildViewById(rootView, id);
      if (rbSc20Cadence == null) {
        break missingId;
      }

      id = R.id.rb_sc20_speed;
      AppCompatRadioButton rbSc20Speed = ViewBindings.findChildViewById(rootView, id);
      if (rbSc20Speed == null) {
        break missingId;
      }

      id = R.id.rg_sc20_cadence_speed;
      RadioGroup rgSc20CadenceSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rgSc20CadenceSpeed == null) {
        break missingId;
      }

      id = R.id.sb_sc20_device_name;
      SettingBar sbSc20DeviceName = ViewBindings.findChildViewById(rootView, id);
      if (sbSc20DeviceName == null) {
        break missingId;
      }

      id = R.id.sb_sc20_sensor_type;
      SettingBar sbSc20SensorType = ViewBindings.findChildViewById(rootView, id);
      if (sbSc20SensorType == null) {
        break missingId;
      }

      id = R.id.tv_sc20_battle;
      AppCompatTextView tvSc20Battle = ViewBindings.findChildViewById(rootView, id);
      if (tvSc20Battle == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a LinearLayoutCompat; any other root
      // type fails here with a ClassCastException.
      return new FragmentSc20SettingBinding((LinearLayoutCompat) rootView, llSc20Bg, rbSc20Cadence,
          rbSc20Speed, rgSc20CadenceSpeed, sbSc20DeviceName, sbSc20SensorType, tvSc20Battle);
    }
    // Turns the numeric ID into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
