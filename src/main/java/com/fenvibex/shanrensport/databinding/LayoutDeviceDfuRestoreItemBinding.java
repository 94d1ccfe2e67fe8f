/*
 * Binds the device restore item layout, a LinearLayout holding one icon and one label, to typed
 * fields. The inflate overloads build the view and pass its root to bind, which finds the icon
 * first and then the label. bind either returns a binding holding both views or throws, naming
 * whichever id was missing first.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class LayoutDeviceDfuRestoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRestoreIcon;

  /**
   * Typed as a TextView even though it shares the iv prefix with the icon field; it is resolved
   * from the iv_restore_name id.
   */
  @NonNull
  public final TextView ivRestoreName;

  private LayoutDeviceDfuRestoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRestoreIcon, @NonNull TextView ivRestoreName) {
    this.rootView = rootView;
    this.ivRestoreIcon = ivRestoreIcon;
    this.ivRestoreName = ivRestoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceDfuRestoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceDfuRestoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params here; the attachToParent flag alone controls whether the
    // view is added.
    View root = inflater.inflate(R.layout.layout_device_dfu_restore_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceDfuRestoreItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // If the icon lookup fails, the label is never looked up, and the error reports the icon id.
    missingId: {
      id = R.id.iv_restore_icon;
      ImageView ivRestoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRestoreIcon == null) {
        break missingId;
      }

      id = R.id.iv_restore_name;
      TextView ivRestoreName = ViewBindings.findChildViewById(rootView, id);
      if (ivRestoreName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout with a different top element fails here.
      return new LayoutDeviceDfuRestoreItemBinding((LinearLayout) rootView, ivRestoreIcon,
          ivRestoreName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
