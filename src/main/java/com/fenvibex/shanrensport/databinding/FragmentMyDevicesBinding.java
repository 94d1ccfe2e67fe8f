/*
 * Wraps an inflated layout whose root is a NestedScrollView containing a RecyclerView and a
 * LinearLayoutCompat. inflate always passes the root to bind. bind looks up both children by id in
 * order and throws a NullPointerException naming the first one missing; only with both present is
 * the holder built.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class FragmentMyDevicesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView elMyDevices;

  @NonNull
  public final LinearLayoutCompat llSrdeviceAdddevice;

  private FragmentMyDevicesBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView elMyDevices, @NonNull LinearLayoutCompat llSrdeviceAdddevice) {
    this.rootView = rootView;
    this.elMyDevices = elMyDevices;
    this.llSrdeviceAdddevice = llSrdeviceAdddevice;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the returned view while a non-null parent still supplies
    // layout params. attachToParent true requires parent to be non-null, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_my_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDevicesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.el_my_devices;
      // The RecyclerView is checked first, so if both children are missing the message names
      // el_my_devices.
      RecyclerView elMyDevices = ViewBindings.findChildViewById(rootView, id);
      if (elMyDevices == null) {
        break missingId;
      }

      id = R.id.ll_srdevice_adddevice;
      LinearLayoutCompat llSrdeviceAdddevice = ViewBindings.findChildViewById(rootView, id);
      if (llSrdeviceAdddevice == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; another root type passed to bind
      // throws ClassCastException.
      return new FragmentMyDevicesBinding((NestedScrollView) rootView, elMyDevices,
          llSrdeviceAdddevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
