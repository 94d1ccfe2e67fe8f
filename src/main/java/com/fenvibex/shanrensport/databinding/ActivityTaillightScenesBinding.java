/*
 * Gives typed access to the taillight scenes layout: four Switch controls and three TextViews
 * under a LinearLayout root. inflate always hands the new tree to bind, and bind can also be
 * called directly on a tree inflated elsewhere. bind resolves the seven ids one after another and
 * builds the binding only when every one is present. All public fields are therefore non-null and
 * fixed for the binding's lifetime.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ActivityTaillightScenesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Switches are held as the platform Switch class. The layout must declare this type or a
   * subclass at each id for the assignment in bind to succeed.
   */
  @NonNull
  public final Switch switchTaillightScenesHeadlight;

  @NonNull
  public final Switch switchTaillightScenesHelmet;

  @NonNull
  public final Switch switchTaillightScenesHighway;

  @NonNull
  public final Switch switchTaillightScenesMountain;

  @NonNull
  public final TextView tvTaillightScenesBrakingAlert;

  @NonNull
  public final TextView tvTaillightScenesLightSensing;

  @NonNull
  public final TextView tvTaillightScenesVibrationAlert;

  /**
   * Reached only from bind after each lookup has returned non-null, so it stores references
   * without further checks.
   */
  private ActivityTaillightScenesBinding(@NonNull LinearLayout rootView,
      @NonNull Switch switchTaillightScenesHeadlight, @NonNull Switch switchTaillightScenesHelmet,
      @NonNull Switch switchTaillightScenesHighway,
      @NonNull Switch switchTaillightScenesMountain,
      @NonNull TextView tvTaillightScenesBrakingAlert,
      @NonNull TextView tvTaillightScenesLightSensing,
      @NonNull TextView tvTaillightScenesVibrationAlert) {
    this.rootView = rootView;
    this.switchTaillightScenesHeadlight = switchTaillightScenesHeadlight;
    this.switchTaillightScenesHelmet = switchTaillightScenesHelmet;
    this.switchTaillightScenesHighway = switchTaillightScenesHighway;
    this.switchTaillightScenesMountain = switchTaillightScenesMountain;
    this.tvTaillightScenesBrakingAlert = tvTaillightScenesBrakingAlert;
    this.tvTaillightScenesLightSensing = tvTaillightScenesLightSensing;
    this.tvTaillightScenesVibrationAlert = tvTaillightScenesVibrationAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaillightScenesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaillightScenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand afterwards, which keeps the view passed
    // to bind the layout root rather than the parent. parent may be null only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.activity_taillight_scenes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaillightScenesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block exits at the first missing view, with id set to it. Switches are checked
    // before text views. For example, if the mountain switch and the braking-alert text were both
    // missing, only switch_taillight_scenes_mountain would be named in the message.
    missingId: {
      id = R.id.switch_taillight_scenes_headlight;
      Switch switchTaillightScenesHeadlight = ViewBindings.findChildViewById(rootView, id);
      if (switchTaillightScenesHeadlight == null) {
        break missingId;
      }

      id = R.id.switch_taillight_scenes_helmet;
      Switch switchTaillightScenesHelmet = ViewBindings.findChildViewById(rootView, id);
      if (switchTaillightScenesHelmet == null) {
        break missingId;
      }

      id = R.id.switch_taillight_scenes_highway;
      Switch switchTaillightScenesHighway = ViewBindings.findChildViewById(rootView, id);
      if (switchTaillightScenesHighway == null) {
        break missingId;
      }

      id = R.id.switch_taillight_scenes_mountain;
      Switch switchTaillightScenesMountain = ViewBindings.findChildViewById(rootView, id);
      if (switchTaillightScenesMountain == null) {
        break missingId;
      }

      id = R.id.tv_taillight_scenes_braking_alert;
      TextView tvTaillightScenesBrakingAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvTaillightScenesBrakingAlert == null) {
        break missingId;
      }

      id = R.id.tv_taillight_scenes_light_sensing;
      TextView tvTaillightScenesLightSensing = ViewBindings.findChildViewById(rootView, id);
      if (tvTaillightScenesLightSensing == null) {
        break missingId;
      }

      id = R.id.tv_taillight_scenes_vibration_alert;
      TextView tvTaillightScenesVibrationAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvTaillightScenesVibrationAlert == null) {
        break missingId;
      }

      // All seven views exist at this point. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityTaillightScenesBinding((LinearLayout) rootView,
          switchTaillightScenesHeadlight, switchTaillightScenesHelmet, switchTaillightScenesHighway,
          switchTaillightScenesMountain, tvTaillightScenesBrakingAlert,
          tvTaillightScenesLightSensing, tvTaillightScenesVibrationAlert);
    }
    // getResourceName converts the failing numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
