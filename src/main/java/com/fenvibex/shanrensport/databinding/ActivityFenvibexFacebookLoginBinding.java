/*
 * Exposes the LoginButton, a sign-out Button and the root LinearLayout of
 * activity_fenvibex_facebook_login to the code that shows them. Construction always runs through
 * bind, either directly or after inflate. bind resolves the two buttons by id, login first and
 * sign-out second, and builds the object only when both exist.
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

import com.facebook.login.widget.LoginButton;
import com.fenvibex.shanrensport.R;

/**
 * Binds activity_fenvibex_facebook_login. mainLayout and the root are the same view.
 */
public final class ActivityFenvibexFacebookLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoginButton buttonFacebookLogin;

  @NonNull
  public final Button buttonFacebookSignout;

  @NonNull
  public final LinearLayout mainLayout;

  private ActivityFenvibexFacebookLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LoginButton buttonFacebookLogin, @NonNull Button buttonFacebookSignout,
      @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.buttonFacebookLogin = buttonFacebookLogin;
    this.buttonFacebookSignout = buttonFacebookSignout;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFenvibexFacebookLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form for a view with no parent, where nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFenvibexFacebookLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fenvibex_facebook_login, parent, false);
    // attachToParent must not be true when parent is null, because addView would then throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFenvibexFacebookLoginBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.buttonFacebookLogin;
      LoginButton buttonFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonFacebookLogin == null) {
        break missingId;
      }

      id = R.id.buttonFacebookSignout;
      Button buttonFacebookSignout = ViewBindings.findChildViewById(rootView, id);
      if (buttonFacebookSignout == null) {
        break missingId;
      }

      // No id lookup is done for mainLayout, so it can never be the reason bind fails. Its only
      // cost is a cast that throws ClassCastException if the root is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      return new ActivityFenvibexFacebookLoginBinding((LinearLayout) rootView, buttonFacebookLogin,
          buttonFacebookSignout, mainLayout);
    }
    // This is reached only by a break, so id holds whichever of the two button ids was last
    // assigned and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
