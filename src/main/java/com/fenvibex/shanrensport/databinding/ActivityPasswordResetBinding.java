/*
 * Binds the activity_password_reset layout to typed references. inflate builds the view tree and
 * passes it to bind, which finds the commit button and the two PasswordEditText fields by ID. bind
 * then wraps them with the root LinearLayout. Callers show getRoot and use the final public
 * fields, which the private constructor sets once, so each inflate or bind call returns a new
 * holder.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.widget.view.PasswordEditText;

public final class ActivityPasswordResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnPasswordResetCommit;

  @NonNull
  public final PasswordEditText etPasswordResetPassword1;

  @NonNull
  public final PasswordEditText etPasswordResetPassword2;

  /**
   * Private so that instances come only from bind, after it has checked that every argument was
   * found.
   */
  private ActivityPasswordResetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnPasswordResetCommit,
      @NonNull PasswordEditText etPasswordResetPassword1,
      @NonNull PasswordEditText etPasswordResetPassword2) {
    this.rootView = rootView;
    this.btnPasswordResetCommit = btnPasswordResetCommit;
    this.etPasswordResetPassword1 = etPasswordResetPassword1;
    this.etPasswordResetPassword2 = etPasswordResetPassword2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the views with no parent and no attaching, so layout params on the root come only
    // from the inflater's own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is done by hand below, and with attachToParent true and a null parent the call fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordResetBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so when one breaks out, the code after the
    // block names the first view that is missing, in the order listed.
    missingId: {
      id = R.id.btn_password_reset_commit;
      AppCompatButton btnPasswordResetCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordResetCommit == null) {
        break missingId;
      }

      id = R.id.et_password_reset_password1;
      PasswordEditText etPasswordResetPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordResetPassword1 == null) {
        break missingId;
      }

      id = R.id.et_password_reset_password2;
      PasswordEditText etPasswordResetPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordResetPassword2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPasswordResetBinding((LinearLayout) rootView, btnPasswordResetCommit,
          etPasswordResetPassword1, etPasswordResetPassword2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
