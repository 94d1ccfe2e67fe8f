/*
 * Binds a layout whose only bound widget is its own root, an AppCompatTextView, so tvParentDevice
 * and getRoot return the same object. Both inflate overloads end in bind, which checks for null
 * and casts, with no child lookups.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fenvibex.shanrensport.R;

public final class LayoutParentDeviceBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvParentDevice;

  private LayoutParentDeviceBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvParentDevice) {
    this.rootView = rootView;
    this.tvParentDevice = tvParentDevice;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but is attached only by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_parent_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParentDeviceBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check the binding would hold null fields despite
    // the non-null annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the text view is the root itself. A root of any other type fails
    // here with ClassCastException.
    AppCompatTextView tvParentDevice = (AppCompatTextView) rootView;

    return new LayoutParentDeviceBinding((AppCompatTextView) rootView, tvParentDevice);
  }
}
