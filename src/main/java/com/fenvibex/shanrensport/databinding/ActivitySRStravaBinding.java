/*
 * Binds the activity_s_r_strava layout: an instruction TextView, a LinearLayout named loginButton,
 * the auto-upload SwitchButton and the tvGaojiState TextView. Every route to an instance finishes
 * in bind. bind looks up the four views in declaration order, stops at the first missing one and
 * reports its resource name. Otherwise it returns an object whose five fields are all non-null.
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
import com.fenvibex.widget.view.SwitchButton;

public final class ActivitySRStravaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView howToAuthorizeStrava;

  /**
   * Declared as a LinearLayout, not a Button, so code using this field gets only View and
   * LinearLayout methods.
   */
  @NonNull
  public final LinearLayout loginButton;

  @NonNull
  public final SwitchButton swSettingAutoUpload;

  @NonNull
  public final TextView tvGaojiState;

  private ActivitySRStravaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView howToAuthorizeStrava, @NonNull LinearLayout loginButton,
      @NonNull SwitchButton swSettingAutoUpload, @NonNull TextView tvGaojiState) {
    this.rootView = rootView;
    this.howToAuthorizeStrava = howToAuthorizeStrava;
    this.loginButton = loginButton;
    this.swSettingAutoUpload = swSettingAutoUpload;
    this.tvGaojiState = tvGaojiState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySRStravaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySRStravaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Errors in the layout XML surface here as an InflateException before bind ever runs.
    View root = inflater.inflate(R.layout.activity_s_r_strava, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySRStravaBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.how_to_authorize_strava;
      TextView howToAuthorizeStrava = ViewBindings.findChildViewById(rootView, id);
      if (howToAuthorizeStrava == null) {
        break missingId;
      }

      id = R.id.login_button;
      LinearLayout loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.sw_setting_auto_upload;
      SwitchButton swSettingAutoUpload = ViewBindings.findChildViewById(rootView, id);
      if (swSettingAutoUpload == null) {
        break missingId;
      }

      id = R.id.tv_gaoji_state;
      TextView tvGaojiState = ViewBindings.findChildViewById(rootView, id);
      if (tvGaojiState == null) {
        break missingId;
      }

      // This line is reached only after all four lookups succeed, so the cast of the root to
      // LinearLayout is the one remaining way construction can fail.
      return new ActivitySRStravaBinding((LinearLayout) rootView, howToAuthorizeStrava,
          loginButton, swSettingAutoUpload, tvGaojiState);
    }
    // If sw_setting_auto_upload is missing, for example, the message is the fixed prefix followed
    // by that id's resource name in package:id/sw_setting_auto_upload form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
