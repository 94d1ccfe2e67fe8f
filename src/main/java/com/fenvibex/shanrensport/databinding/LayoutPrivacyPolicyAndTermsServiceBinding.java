/*
 * Binds the consent row of a sign-in screen: a RelativeLayout root holding a checkbox and three
 * TextViews. Both inflate overloads end in bind. bind looks up the four children one at a time in
 * a fixed order and returns a binding only when all are present. At the first missing view it
 * stops and throws, naming that view's id.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class LayoutPrivacyPolicyAndTermsServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox boxReadAndAcceptLogin;

  @NonNull
  public final TextView tvReadAndAcceptPrivacy;

  @NonNull
  public final TextView tvReadAndAcceptService;

  @NonNull
  public final TextView tvReadAndWith;

  private LayoutPrivacyPolicyAndTermsServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox boxReadAndAcceptLogin, @NonNull TextView tvReadAndAcceptPrivacy,
      @NonNull TextView tvReadAndAcceptService, @NonNull TextView tvReadAndWith) {
    this.rootView = rootView;
    this.boxReadAndAcceptLogin = boxReadAndAcceptLogin;
    this.tvReadAndAcceptPrivacy = tvReadAndAcceptPrivacy;
    this.tvReadAndAcceptService = tvReadAndAcceptService;
    this.tvReadAndWith = tvReadAndWith;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyPolicyAndTermsServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyPolicyAndTermsServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets layout params of parent's type. Attaching happens
    // through addView and only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.layout_privacy_policy_and_terms_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyPolicyAndTermsServiceBinding bind(@NonNull View rootView) {
    // The order of the lookups below decides which id is reported. If both the checkbox and the
    // privacy text are missing, the message names box_read_and_accept_login, because that lookup
    // runs first and breaks.
    int id;
    missingId: {
      // Each step assigns id before searching, so after any break id holds exactly the id that was
      // not found.
      id = R.id.box_read_and_accept_login;
      AppCompatCheckBox boxReadAndAcceptLogin = ViewBindings.findChildViewById(rootView, id);
      if (boxReadAndAcceptLogin == null) {
        break missingId;
      }

      id = R.id.tv_read_and_accept_privacy;
      TextView tvReadAndAcceptPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvReadAndAcceptPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_read_and_accept_service;
      TextView tvReadAndAcceptService = ViewBindings.findChildViewById(rootView, id);
      if (tvReadAndAcceptService == null) {
        break missingId;
      }

      id = R.id.tv_read_and_with;
      TextView tvReadAndWith = ViewBindings.findChildViewById(rootView, id);
      if (tvReadAndWith == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires the layout's root to be a
      // RelativeLayout.
      return new LayoutPrivacyPolicyAndTermsServiceBinding((RelativeLayout) rootView,
          boxReadAndAcceptLogin, tvReadAndAcceptPrivacy, tvReadAndAcceptService, tvReadAndWith);
    }
    // getResourceName maps the numeric id to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
