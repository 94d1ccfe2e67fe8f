/*
 * Binds the activity_firmware_support layout, whose LinearLayoutCompat root contains two required
 * ConstraintLayout children. inflate() creates the tree and hands it to bind(). bind() finds
 * tv_firmware_recovery_support and then tv_firmware_update_support by id and keeps them in final
 * fields. A missing child aborts binding with a NullPointerException carrying its resource name.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ActivityFirmwareSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout tvFirmwareRecoverySupport;

  @NonNull
  public final ConstraintLayout tvFirmwareUpdateSupport;

  private ActivityFirmwareSupportBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout tvFirmwareRecoverySupport,
      @NonNull ConstraintLayout tvFirmwareUpdateSupport) {
    this.rootView = rootView;
    this.tvFirmwareRecoverySupport = tvFirmwareRecoverySupport;
    this.tvFirmwareUpdateSupport = tvFirmwareUpdateSupport;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; the false flag leaves the view detached until the
    // check below decides whether to add it.
    View root = inflater.inflate(R.layout.activity_firmware_support, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareSupportBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_firmware_recovery_support;
      // The generic lookup is typed by the assignment, so a view with this id that is not a
      // ConstraintLayout would fail with ClassCastException rather than the missing-view message.
      ConstraintLayout tvFirmwareRecoverySupport = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareRecoverySupport == null) {
        break missingId;
      }

      // Example: when only tv_firmware_update_support is absent, the first lookup succeeds, id is
      // reassigned here, and the exception names tv_firmware_update_support.
      id = R.id.tv_firmware_update_support;
      ConstraintLayout tvFirmwareUpdateSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpdateSupport == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type throws ClassCastException at
      // this cast.
      return new ActivityFirmwareSupportBinding((LinearLayoutCompat) rootView,
          tvFirmwareRecoverySupport, tvFirmwareUpdateSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
