/*
 * Exposes the views of the taillight tean layout as final fields. The layout is a LinearLayout
 * holding a button, a ClearEditText, a RelativeLayout, two switches and a text view. Either
 * inflate method inflates the layout and calls bind, and bind can also wrap an existing tree
 * directly. bind checks the six ids in a fixed order and builds the binding only when all are
 * found, so no field is ever null.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.widget.view.ClearEditText;

public final class ActivityTaillightTeanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTaillightTean;

  /**
   * Declared with the widget library's ClearEditText type, so the view at et_taillight_tean_pwd
   * must be that class or a subclass for bind to assign it.
   */
  @NonNull
  public final ClearEditText etTaillightTeanPwd;

  @NonNull
  public final RelativeLayout rlTaillightTeanPwd;

  @NonNull
  public final Switch switchTeanPeople;

  @NonNull
  public final Switch switchTeanPwd;

  @NonNull
  public final TextView tvTaillightShowpwd;

  /**
   * Only bind calls this, after every argument has been found non-null.
   */
  private ActivityTaillightTeanBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTaillightTean, @NonNull ClearEditText etTaillightTeanPwd,
      @NonNull RelativeLayout rlTaillightTeanPwd, @NonNull Switch switchTeanPeople,
      @NonNull Switch switchTeanPwd, @NonNull TextView tvTaillightShowpwd) {
    this.rootView = rootView;
    this.btnTaillightTean = btnTaillightTean;
    this.etTaillightTeanPwd = etTaillightTeanPwd;
    this.rlTaillightTeanPwd = rlTaillightTeanPwd;
    this.switchTeanPeople = switchTeanPeople;
    this.switchTeanPwd = switchTeanPwd;
    this.tvTaillightShowpwd = tvTaillightShowpwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaillightTeanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaillightTeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the return value the layout root. The manual addView
    // after it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_taillight_tean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaillightTeanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out with id naming it. For example, if switch_tean_pwd is absent, the
    // button, the text field, the RelativeLayout and the first switch are found. The fifth lookup
    // then fails and switch_tean_pwd is reported.
    missingId: {
      id = R.id.btn_taillight_tean;
      Button btnTaillightTean = ViewBindings.findChildViewById(rootView, id);
      if (btnTaillightTean == null) {
        break missingId;
      }

      id = R.id.et_taillight_tean_pwd;
      ClearEditText etTaillightTeanPwd = ViewBindings.findChildViewById(rootView, id);
      if (etTaillightTeanPwd == null) {
        break missingId;
      }

      id = R.id.rl_taillight_tean_pwd;
      RelativeLayout rlTaillightTeanPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlTaillightTeanPwd == null) {
        break missingId;
      }

      id = R.id.switch_tean_people;
      Switch switchTeanPeople = ViewBindings.findChildViewById(rootView, id);
      if (switchTeanPeople == null) {
        break missingId;
      }

      id = R.id.switch_tean_pwd;
      Switch switchTeanPwd = ViewBindings.findChildViewById(rootView, id);
      if (switchTeanPwd == null) {
        break missingId;
      }

      id = R.id.tv_taillight_showpwd;
      TextView tvTaillightShowpwd = ViewBindings.findChildViewById(rootView, id);
      if (tvTaillightShowpwd == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityTaillightTeanBinding((LinearLayout) rootView, btnTaillightTean,
          etTaillightTeanPwd, rlTaillightTeanPwd, switchTeanPeople, switchTeanPwd,
          tvTaillightShowpwd);
    }
    // Builds the message from the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
