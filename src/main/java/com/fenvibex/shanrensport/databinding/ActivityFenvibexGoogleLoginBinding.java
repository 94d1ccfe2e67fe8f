/*
 * Holds the SignInButton and a plain sign-out Button from activity_fenvibex_google_login, plus the
 * LinearLayout root. Callers either inflate the layout or bind a root they already have. Both
 * routes pass through bind, so the two id checks run on every construction.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.fenvibex.shanrensport.R;

/**
 * Binds activity_fenvibex_google_login. Both buttons are required, and bind throws if either is
 * absent.
 */
public final class ActivityFenvibexGoogleLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SignInButton signInButton;

  @NonNull
  public final Button tvGoogleSignout;

  private ActivityFenvibexGoogleLoginBinding(@NonNull LinearLayout rootView,
      @NonNull SignInButton signInButton, @NonNull Button tvGoogleSignout) {
    this.rootView = rootView;
    this.signInButton = signInButton;
    this.tvGoogleSignout = tvGoogleSignout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFenvibexGoogleLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so the caller must place it in the UI itself, for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFenvibexGoogleLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fenvibex_google_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFenvibexGoogleLoginBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.sign_in_button;
      // sign_in_button is checked first, so if both buttons are missing the exception names
      // sign_in_button, not tv_google_signout.
      SignInButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.tv_google_signout;
      // The generic result of findChildViewById is cast to Button on assignment. A view of another
      // class under this id would therefore throw ClassCastException rather than the missing-id
      // exception.
      Button tvGoogleSignout = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleSignout == null) {
        break missingId;
      }

      return new ActivityFenvibexGoogleLoginBinding((LinearLayout) rootView, signInButton,
          tvGoogleSignout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
