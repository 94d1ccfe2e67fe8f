/*
 * Binds the activity_register layout to final fields: four EditTexts, a TextView and an included
 * layout, all under a LinearLayout root. inflate builds the tree and defers to bind, which finds
 * each child by id in alphabetical id order and stops at the first one that is absent. The
 * included layout is found as a plain View and handed to
 * LayoutPrivacyPolicyAndTermsServiceBinding.bind. As a result, the field exposes that nested
 * binding rather than the raw view.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCheckPwd;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPwd;

  /**
   * Nested binding over the included layout; its own views are reached through it, not through
   * fields of this class.
   */
  @NonNull
  public final LayoutPrivacyPolicyAndTermsServiceBinding inPrivacyAndServiceRegister;

  @NonNull
  public final TextView tvRegister;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull EditText etCheckPwd,
      @NonNull EditText etEmail, @NonNull EditText etName, @NonNull EditText etPwd,
      @NonNull LayoutPrivacyPolicyAndTermsServiceBinding inPrivacyAndServiceRegister,
      @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.etCheckPwd = etCheckPwd;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPwd = etPwd;
    this.inPrivacyAndServiceRegister = inPrivacyAndServiceRegister;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; adding by hand afterwards lets bind receive the layout root in
    // both cases.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_check_pwd;
      EditText etCheckPwd = ViewBindings.findChildViewById(rootView, id);
      if (etCheckPwd == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.in_privacy_and_service_register;
      // Only the include's presence is checked here; the nested bind below runs its own lookups
      // and can throw a message naming an id inside the included layout.
      View inPrivacyAndServiceRegister = ViewBindings.findChildViewById(rootView, id);
      if (inPrivacyAndServiceRegister == null) {
        break missingId;
      }
      LayoutPrivacyPolicyAndTermsServiceBinding binding_inPrivacyAndServiceRegister = LayoutPrivacyPolicyAndTermsServiceBinding.bind(inPrivacyAndServiceRegister);

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // Fields are filled in one step from local variables, so no instance exists unless every
      // lookup succeeded.
      return new ActivityRegisterBinding((LinearLayout) rootView, etCheckPwd, etEmail, etName,
          etPwd, binding_inPrivacyAndServiceRegister, tvRegister);
    }
    // For example, a layout without et_email stops at the second lookup, and the message ends in
    // id/et_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
