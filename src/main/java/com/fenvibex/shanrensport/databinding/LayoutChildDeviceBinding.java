/*
 * Binds one inflated layout_child_device layout, exposing its two ImageViews and three TextViews
 * as final fields alongside the RelativeLayout root. Either inflate overload inflates the layout
 * and passes the root to bind. bind looks up the five children in order and stops at the first
 * absent one with a NullPointerException naming it, so a returned binding has no null fields.
 * Nothing is stored besides these view references.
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

public final class LayoutChildDeviceBinding implements ViewBinding {
  /**
   * Item root passed back by getRoot. bind's cast requires a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMyDeviceMore;

  @NonNull
  public final ImageView ivMyDeviceType;

  @NonNull
  public final TextView tvHomeDeviceConn;

  @NonNull
  public final TextView tvMyDeviceMac;

  @NonNull
  public final TextView tvMyDeviceName;

  /**
   * Called only from bind once all five views are known to be non-null.
   */
  private LayoutChildDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMyDeviceMore, @NonNull ImageView ivMyDeviceType,
      @NonNull TextView tvHomeDeviceConn, @NonNull TextView tvMyDeviceMac,
      @NonNull TextView tvMyDeviceName) {
    this.rootView = rootView;
    this.ivMyDeviceMore = ivMyDeviceMore;
    this.ivMyDeviceType = ivMyDeviceType;
    this.tvHomeDeviceConn = tvHomeDeviceConn;
    this.tvMyDeviceMac = tvMyDeviceMac;
    this.tvMyDeviceName = tvMyDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChildDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent-derived layout params are applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChildDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value as the item root. Attaching, if requested, is
    // done separately below.
    View root = inflater.inflate(R.layout.layout_child_device, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChildDeviceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Wrapping the lookups in a labelled block lets a single throw statement serve every miss.
    missingId: {
      id = R.id.iv_my_device_more;
      ImageView ivMyDeviceMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMyDeviceMore == null) {
        break missingId;
      }

      id = R.id.iv_my_device_type;
      ImageView ivMyDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivMyDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_home_device_conn;
      TextView tvHomeDeviceConn = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDeviceConn == null) {
        break missingId;
      }

      id = R.id.tv_my_device_mac;
      TextView tvMyDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDeviceMac == null) {
        break missingId;
      }

      // The fifth and final lookup. If tv_my_device_mac is missing, this line is never reached,
      // because that earlier miss has already broken out.
      id = R.id.tv_my_device_name;
      TextView tvMyDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDeviceName == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout root is not a RelativeLayout.
      return new LayoutChildDeviceBinding((RelativeLayout) rootView, ivMyDeviceMore, ivMyDeviceType,
          tvHomeDeviceConn, tvMyDeviceMac, tvMyDeviceName);
    }
    // id still holds the failed lookup, so the message ends in, for example,
    // ":id/tv_my_device_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
