/*
 * Binds the activity_s_r_device_binding_list layout, a LinearLayout root holding a RecyclerView
 * and a TextView. inflate builds the tree and calls bind, which finds both children by id and
 * throws, naming the first one absent.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ActivitySRDeviceBindingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed without an adapter or layout manager; nothing in this class sets either, and a
   * RecyclerView shows no items without both.
   */
  @NonNull
  public final RecyclerView rvSrdevices;

  @NonNull
  public final TextView tvSrdeviceAdddevice;

  private ActivitySRDeviceBindingListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSrdevices, @NonNull TextView tvSrdeviceAdddevice) {
    this.rootView = rootView;
    this.rvSrdevices = rvSrdevices;
    this.tvSrdeviceAdddevice = tvSrdeviceAdddevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySRDeviceBindingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySRDeviceBindingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the LinearLayout root, not parent.
    View root = inflater.inflate(R.layout.activity_s_r_device_binding_list, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySRDeviceBindingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // The list is checked first, so if both children are missing, the message names
      // id/rv_srdevices.
      id = R.id.rv_srdevices;
      RecyclerView rvSrdevices = ViewBindings.findChildViewById(rootView, id);
      if (rvSrdevices == null) {
        break missingId;
      }

      id = R.id.tv_srdevice_adddevice;
      TextView tvSrdeviceAdddevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSrdeviceAdddevice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySRDeviceBindingListBinding((LinearLayout) rootView, rvSrdevices,
          tvSrdeviceAdddevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
