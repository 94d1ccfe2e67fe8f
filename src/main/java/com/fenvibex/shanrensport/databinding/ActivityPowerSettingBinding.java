/*
 * Binds the activity_power_setting layout, whose one required child is the RecyclerView
 * rv_discovery_power. inflate creates the views and passes the root to bind, which finds that list
 * or throws naming its ID. It then returns a holder with the list and the root LinearLayout.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ActivityPowerSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDiscoveryPower;

  private ActivityPowerSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDiscoveryPower) {
    this.rootView = rootView;
    this.rvDiscoveryPower = rvDiscoveryPower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_power_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerSettingBinding bind(@NonNull View rootView) {
    // With a single required child, a plain if replaces the labeled-block pattern; id still
    // supplies the name for the error message.
    int id = R.id.rv_discovery_power;
    RecyclerView rvDiscoveryPower = ViewBindings.findChildViewById(rootView, id);
    if (rvDiscoveryPower == null) {
      // getResourceName yields the package:type/entry form, so the message ends in the entry
      // rv_discovery_power.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts the root without a check; a root that is not a LinearLayout throws ClassCastException.
    return new ActivityPowerSettingBinding((LinearLayout) rootView, rvDiscoveryPower);
  }
}
