/*
 * Gives typed access to the dialog_permission layout: a LinearLayout root with one button and one
 * text view. Both inflate overloads build the tree and hand its root to bind. bind looks up the
 * two views by id, throws naming the first one absent, and otherwise builds an instance holding
 * final references to all three views.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogPermissionOk;

  @NonNull
  public final TextView tvDialogPermission;

  private DialogPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogPermissionOk, @NonNull TextView tvDialogPermission) {
    this.rootView = rootView;
    this.btnDialogPermissionOk = btnDialogPermissionOk;
    this.tvDialogPermission = tvDialogPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent. The parent
    // still provides that root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    // The parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_dialog_permission_ok;
      Button btnDialogPermissionOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPermissionOk == null) {
        break missingId;
      }

      id = R.id.tv_dialog_permission;
      TextView tvDialogPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPermission == null) {
        break missingId;
      }

      // Reached only after both lookups have returned non-null. The cast assumes the given tree's
      // root is a LinearLayout.
      return new DialogPermissionBinding((LinearLayout) rootView, btnDialogPermissionOk,
          tvDialogPermission);
    }
    // If the button is missing, id still holds btn_dialog_permission_ok, because the text view
    // lookup was never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
