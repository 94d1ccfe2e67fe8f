/*
 * Connects the layout_home_no_device views to typed fields: a text view and a RecyclerView found
 * under a LinearLayout root. inflate passes the inflated root to bind. bind returns a binding only
 * when both lookups succeed, otherwise it throws a NullPointerException naming the missing id.
 * Both public fields are therefore non-null on any instance.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

/**
 * Binding for R.layout.layout_home_no_device.
 */
public final class LayoutHomeNoDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvHomeNoAddDevice;

  @NonNull
  public final RecyclerView rvPopularProducts;

  private LayoutHomeNoDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvHomeNoAddDevice, @NonNull RecyclerView rvPopularProducts) {
    this.rootView = rootView;
    this.tvHomeNoAddDevice = tvHomeNoAddDevice;
    this.rvPopularProducts = rvPopularProducts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root itself; when attachToParent is
    // true the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.layout_home_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeNoDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that the error path after the block reports the exact
    // view that was missing.
    missingId: {
      id = R.id.tv_home_no_add_device;
      AppCompatTextView tvHomeNoAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeNoAddDevice == null) {
        break missingId;
      }

      id = R.id.rv_popular_products;
      RecyclerView rvPopularProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvPopularProducts == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast requires the root to be a LinearLayout.
      return new LayoutHomeNoDeviceBinding((LinearLayout) rootView, tvHomeNoAddDevice,
          rvPopularProducts);
    }
    // Turns the numeric id into its resource name, such as one ending in id/rv_popular_products,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
