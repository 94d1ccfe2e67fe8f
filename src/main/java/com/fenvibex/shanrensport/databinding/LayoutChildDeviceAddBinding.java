/*
 * Binds one inflated layout_child_device_add layout, holding its RelativeLayout root, two
 * ImageViews and two TextViews as final fields. Instances come from the static methods: inflate
 * creates the tree and delegates to bind, and bind either returns a complete binding or throws.
 * The four lookups run in a fixed order, so the error message names the first missing view.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class LayoutChildDeviceAddBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddDeviceBg;

  @NonNull
  public final ImageView ivAddDeviceIcon;

  @NonNull
  public final TextView tvAddDeviceDec;

  @NonNull
  public final TextView tvAddDeviceName;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private LayoutChildDeviceAddBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddDeviceBg, @NonNull ImageView ivAddDeviceIcon,
      @NonNull TextView tvAddDeviceDec, @NonNull TextView tvAddDeviceName) {
    this.rootView = rootView;
    this.ivAddDeviceBg = ivAddDeviceBg;
    this.ivAddDeviceIcon = ivAddDeviceIcon;
    this.tvAddDeviceDec = tvAddDeviceDec;
    this.tvAddDeviceName = tvAddDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChildDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_* attributes produce no layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChildDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false even when attaching, so that inflate returns the item root for bind rather than
    // the parent.
    View root = inflater.inflate(R.layout.layout_child_device_add, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChildDeviceAddBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // A miss breaks out of this block to the throw, with id holding the id that was not found.
    missingId: {
      id = R.id.iv_add_device_bg;
      ImageView ivAddDeviceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDeviceBg == null) {
        break missingId;
      }

      id = R.id.iv_add_device_icon;
      ImageView ivAddDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_add_device_dec;
      TextView tvAddDeviceDec = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeviceDec == null) {
        break missingId;
      }

      // If the first three views exist but tv_add_device_name does not, the exception names
      // tv_add_device_name.
      id = R.id.tv_add_device_name;
      TextView tvAddDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeviceName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A non-RelativeLayout root fails this cast.
      return new LayoutChildDeviceAddBinding((RelativeLayout) rootView, ivAddDeviceBg,
          ivAddDeviceIcon, tvAddDeviceDec, tvAddDeviceName);
    }
    // Converts the failed id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
