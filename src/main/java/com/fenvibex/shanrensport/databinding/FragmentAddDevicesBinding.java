/*
 * Gives typed access to the fragment_add_devices layout: a LinearLayoutCompat root holding one
 * RecyclerView. inflate builds the tree and hands it to bind. bind looks up the list by id and
 * either wraps it in a new instance or throws naming the missing id.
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

public final class FragmentAddDevicesBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, not LinearLayout, so getRoot and the cast in bind both expect
   * that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView elMyDevices;

  private FragmentAddDevicesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView elMyDevices) {
    this.rootView = rootView;
    this.elMyDevices = elMyDevices;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters. The root is added to it below, and
    // only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_add_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDevicesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.el_my_devices;
      RecyclerView elMyDevices = ViewBindings.findChildViewById(rootView, id);
      if (elMyDevices == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a
      // LinearLayoutCompat, even though the RecyclerView was found.
      return new FragmentAddDevicesBinding((LinearLayoutCompat) rootView, elMyDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
