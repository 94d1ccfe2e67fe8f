/*
 * Inflates the item_devices_list layout and binds its LinearLayout root with eleven required
 * children: three Buttons, two ImageViews, two LinearLayouts, a RelativeLayout and three
 * TextViews. Instances come only from bind, which the two inflate overloads call after inflating.
 * bind checks the ids one after another in the same order the fields are declared and throws as
 * soon as one is not found. The constructor is private and receives only checked values, so every
 * public field of a built binding refers to a non-null view found under the bound root.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ItemDevicesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the three Buttons has its own id, so a layout that drops any one of them cannot be
   * bound.
   */
  @NonNull
  public final Button btnItemConnectConnect;

  @NonNull
  public final Button btnItemConnectDetail;

  @NonNull
  public final Button btnItemConnectDisconnect;

  @NonNull
  public final ImageView ivItemConnectBlue;

  @NonNull
  public final ImageView ivItemConnectRssiicon;

  @NonNull
  public final LinearLayout llItemConnectConnected;

  @NonNull
  public final LinearLayout llItemConnectIdle;

  @NonNull
  public final RelativeLayout rlItemDevice;

  @NonNull
  public final TextView tvItemConnectMac;

  @NonNull
  public final TextView tvItemConnectName;

  @NonNull
  public final TextView tvItemConnectRssi;

  /**
   * The constructor is private so that bind, after its null checks, is the only way to create the
   * binding. The arguments follow the field declaration order; swapping two of the same type, such
   * as two of the three Buttons, would compile but bind the wrong views.
   */
  private ItemDevicesListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnItemConnectConnect, @NonNull Button btnItemConnectDetail,
      @NonNull Button btnItemConnectDisconnect, @NonNull ImageView ivItemConnectBlue,
      @NonNull ImageView ivItemConnectRssiicon, @NonNull LinearLayout llItemConnectConnected,
      @NonNull LinearLayout llItemConnectIdle, @NonNull RelativeLayout rlItemDevice,
      @NonNull TextView tvItemConnectMac, @NonNull TextView tvItemConnectName,
      @NonNull TextView tvItemConnectRssi) {
    this.rootView = rootView;
    this.btnItemConnectConnect = btnItemConnectConnect;
    this.btnItemConnectDetail = btnItemConnectDetail;
    this.btnItemConnectDisconnect = btnItemConnectDisconnect;
    this.ivItemConnectBlue = ivItemConnectBlue;
    this.ivItemConnectRssiicon = ivItemConnectRssiicon;
    this.llItemConnectConnected = llItemConnectConnected;
    this.llItemConnectIdle = llItemConnectIdle;
    this.rlItemDevice = rlItemDevice;
    this.tvItemConnectMac = tvItemConnectMac;
    this.tvItemConnectName = tvItemConnectName;
    this.tvItemConnectRssi = tvItemConnectRssi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate hands back the layout root for bind; asking inflate to
    // attach would return the parent instead. A true attachToParent with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_devices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicesListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // Eleven lookups run in sequence. If the RelativeLayout rl_item_device is missing, the seven
    // lookups before it succeed and the three TextView lookups after it never run.
    missingId: {
      id = R.id.btn_item_connect_connect;
      Button btnItemConnectConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnItemConnectConnect == null) {
        break missingId;
      }

      id = R.id.btn_item_connect_detail;
      Button btnItemConnectDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnItemConnectDetail == null) {
        break missingId;
      }

      id = R.id.btn_item_connect_disconnect;
      Button btnItemConnectDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnItemConnectDisconnect == null) {
        break missingId;
      }

      id = R.id.iv_item_connect_blue;
      ImageView ivItemConnectBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivItemConnectBlue == null) {
        break missingId;
      }

      id = R.id.iv_item_connect_rssiicon;
      ImageView ivItemConnectRssiicon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemConnectRssiicon == null) {
        break missingId;
      }

      id = R.id.ll_item_connect_connected;
      LinearLayout llItemConnectConnected = ViewBindings.findChildViewById(rootView, id);
      if (llItemConnectConnected == null) {
        break missingId;
      }

      id = R.id.ll_item_connect_idle;
      LinearLayout llItemConnectIdle = ViewBindings.findChildViewById(rootView, id);
      if (llItemConnectIdle == null) {
        break missingId;
      }

      id = R.id.rl_item_device;
      RelativeLayout rlItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlItemDevice == null) {
        break missingId;
      }

      id = R.id.tv_item_connect_mac;
      TextView tvItemConnectMac = ViewBindings.findChildViewById(rootView, id);
      if (tvItemConnectMac == null) {
        break missingId;
      }

      id = R.id.tv_item_connect_name;
      TextView tvItemConnectName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemConnectName == null) {
        break missingId;
      }

      id = R.id.tv_item_connect_rssi;
      TextView tvItemConnectRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvItemConnectRssi == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, after all eleven
      // lookups have already passed.
      return new ItemDevicesListBinding((LinearLayout) rootView, btnItemConnectConnect,
          btnItemConnectDetail, btnItemConnectDisconnect, ivItemConnectBlue, ivItemConnectRssiicon,
          llItemConnectConnected, llItemConnectIdle, rlItemDevice, tvItemConnectMac,
          tvItemConnectName, tvItemConnectRssi);
    }
    // For a missing tv_item_connect_rssi, the last lookup, id is R.id.tv_item_connect_rssi and the
    // message carries its package-qualified resource name, such as
    // package:id/tv_item_connect_rssi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
