/*
 * Binds the activity_login layout: two EditText fields, icon and logo images, two ScaleImageView
 * icons, container layouts and several TextViews, all under a LinearLayout root. It also includes
 * a nested LayoutPrivacyPolicyAndTermsServiceBinding for an included sub-layout. inflate builds
 * the tree and calls bind. bind looks up the sixteen required children by id in a fixed order. For
 * the included layout, it binds the found view with that layout's own bind before continuing. Any
 * absent id aborts with an exception naming it, and no partial binding is returned.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.widget.view.ScaleImageView;

/**
 * Every field is final and set once by the private constructor, so a binding always reflects the
 * one view tree it was built from.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLoginEmail;

  @NonNull
  public final EditText etLoginPassword;

  /**
   * Unlike the other fields, this holds a binding object rather than a view. Its root is the
   * included view found by id in_privacy_and_service.
   */
  @NonNull
  public final LayoutPrivacyPolicyAndTermsServiceBinding inPrivacyAndService;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ScaleImageView ivLoginIcon1;

  @NonNull
  public final ScaleImageView ivLoginIcon2;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final ImageView ivPwd;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlPwd;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvLoginCommit;

  @NonNull
  public final TextView tvLoginForget;

  @NonNull
  public final TextView tvLoginRegister;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etLoginEmail,
      @NonNull EditText etLoginPassword,
      @NonNull LayoutPrivacyPolicyAndTermsServiceBinding inPrivacyAndService,
      @NonNull ImageView ivEmail, @NonNull ScaleImageView ivLoginIcon1,
      @NonNull ScaleImageView ivLoginIcon2, @NonNull ImageView ivLoginLogo, @NonNull ImageView ivPwd,
      @NonNull LinearLayout llThree, @NonNull RelativeLayout rlEmail,
      @NonNull RelativeLayout rlPwd, @NonNull TextView textView, @NonNull TextView tvJump,
      @NonNull TextView tvLoginCommit, @NonNull TextView tvLoginForget,
      @NonNull TextView tvLoginRegister) {
    this.rootView = rootView;
    this.etLoginEmail = etLoginEmail;
    this.etLoginPassword = etLoginPassword;
    this.inPrivacyAndService = inPrivacyAndService;
    this.ivEmail = ivEmail;
    this.ivLoginIcon1 = ivLoginIcon1;
    this.ivLoginIcon2 = ivLoginIcon2;
    this.ivLoginLogo = ivLoginLogo;
    this.ivPwd = ivPwd;
    this.llThree = llThree;
    this.rlEmail = rlEmail;
    this.rlPwd = rlPwd;
    this.textView = textView;
    this.tvJump = tvJump;
    this.tvLoginCommit = tvLoginCommit;
    this.tvLoginForget = tvLoginForget;
    this.tvLoginRegister = tvLoginRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to derive LayoutParams for the root. When attachToParent is
    // true, the root is added afterward with addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block. The id variable then still holds the id that
    // failed, which the code after the block reports.
    missingId: {
      id = R.id.et_login_email;
      EditText etLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (etLoginEmail == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      EditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.in_privacy_and_service;
      // Typed only as View, because the concrete root type of the included layout is checked by
      // its own binding, not here.
      View inPrivacyAndService = ViewBindings.findChildViewById(rootView, id);
      if (inPrivacyAndService == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks on the included subtree. Any exception
      // it throws propagates out of this method at once, before the views listed later are looked
      // up.
      LayoutPrivacyPolicyAndTermsServiceBinding binding_inPrivacyAndService = LayoutPrivacyPolicyAndTermsServiceBinding.bind(inPrivacyAndService);

      // The lookups continue against the outer root, so ids inside the included layout are not
      // what these checks rely on.
      id = R.id.iv_email;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_login_icon1;
      ScaleImageView ivLoginIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_login_icon2;
      ScaleImageView ivLoginIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.iv_pwd;
      ImageView ivPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivPwd == null) {
        break missingId;
      }

      id = R.id.ll_three;
      LinearLayout llThree = ViewBindings.findChildViewById(rootView, id);
      if (llThree == null) {
        break missingId;
      }

      id = R.id.rl_email;
      RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rl_pwd;
      RelativeLayout rlPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlPwd == null) {
        break missingId;
      }

      // The id is literally "textView", so the field keeps that name as it stands.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_login_commit;
      TextView tvLoginCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCommit == null) {
        break missingId;
      }

      id = R.id.tv_login_forget;
      TextView tvLoginForget = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginForget == null) {
        break missingId;
      }

      id = R.id.tv_login_register;
      TextView tvLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginRegister == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching getRoot's return type.
      return new ActivityLoginBinding((LinearLayout) rootView, etLoginEmail, etLoginPassword,
          binding_inPrivacyAndService, ivEmail, ivLoginIcon1, ivLoginIcon2, ivLoginLogo, ivPwd,
          llThree, rlEmail, rlPwd, textView, tvJump, tvLoginCommit, tvLoginForget,
          tvLoginRegister);
    }
    // If, for example, iv_pwd is absent, id is still R.id.iv_pwd at this point. The message then
    // ends with ":id/iv_pwd", so the first missing view in lookup order is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
