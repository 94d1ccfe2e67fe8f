/*
 * Binds the password-reset layout, exposing a LinearLayout root, a commit button, a countdown
 * view, a code field and a phone field. Either inflate overload funnels into bind. bind looks the
 * four children up in a fixed order and builds an instance only when all are present. Otherwise it
 * throws a NullPointerException naming the first absent one.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.widget.view.CountdownView;
import com.fenvibex.widget.view.RegexEditText;

public final class ActivityPasswordForgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnPasswordForgetCommit;

  @NonNull
  public final CountdownView cvPasswordForgetCountdown;

  @NonNull
  public final AppCompatEditText etPasswordForgetCode;

  /**
   * Declared as RegexEditText rather than a plain edit text, so the view under this id must be
   * that class for bind to succeed.
   */
  @NonNull
  public final RegexEditText etPasswordForgetPhone;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private ActivityPasswordForgetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnPasswordForgetCommit,
      @NonNull CountdownView cvPasswordForgetCountdown,
      @NonNull AppCompatEditText etPasswordForgetCode,
      @NonNull RegexEditText etPasswordForgetPhone) {
    this.rootView = rootView;
    this.btnPasswordForgetCommit = btnPasswordForgetCommit;
    this.cvPasswordForgetCountdown = cvPasswordForgetCountdown;
    this.etPasswordForgetCode = etPasswordForgetCode;
    this.etPasswordForgetPhone = etPasswordForgetPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordForgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards, so bind searches the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_password_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordForgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides the error message: with the button and the phone field both absent,
      // only btn_password_forget_commit is reported.
      id = R.id.btn_password_forget_commit;
      AppCompatButton btnPasswordForgetCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordForgetCommit == null) {
        break missingId;
      }

      id = R.id.cv_password_forget_countdown;
      CountdownView cvPasswordForgetCountdown = ViewBindings.findChildViewById(rootView, id);
      if (cvPasswordForgetCountdown == null) {
        break missingId;
      }

      id = R.id.et_password_forget_code;
      AppCompatEditText etPasswordForgetCode = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordForgetCode == null) {
        break missingId;
      }

      id = R.id.et_password_forget_phone;
      RegexEditText etPasswordForgetPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordForgetPhone == null) {
        break missingId;
      }

      // Cast requires the layout's root element to be a LinearLayout.
      return new ActivityPasswordForgetBinding((LinearLayout) rootView, btnPasswordForgetCommit,
          cvPasswordForgetCountdown, etPasswordForgetCode, etPasswordForgetPhone);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
