/*
 * Binds the activity_firmware_update_list layout: a LinearLayoutCompat root with one required
 * RecyclerView. inflate() builds the tree and bind() finds the list by id and stores it. If the
 * list is missing, bind() throws a NullPointerException naming rv_select_device_update.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ActivityFirmwareUpdateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvSelectDeviceUpdate;

  private ActivityFirmwareUpdateListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvSelectDeviceUpdate) {
    this.rootView = rootView;
    this.rvSelectDeviceUpdate = rvSelectDeviceUpdate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpdateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpdateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, but the view is not added to it here; the
    // caller's flag decides that below.
    View root = inflater.inflate(R.layout.activity_firmware_update_list, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if the caller asks to attach while passing a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpdateListBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_select_device_update;
      // This is the only lookup, so any failure here always reports rv_select_device_update.
      RecyclerView rvSelectDeviceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectDeviceUpdate == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a wrongly typed root fails here with
      // ClassCastException.
      return new ActivityFirmwareUpdateListBinding((LinearLayoutCompat) rootView,
          rvSelectDeviceUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
