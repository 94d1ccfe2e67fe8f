/*
 * Gives typed access to the views of the dialog_legal_info layout: a LinearLayout root holding a
 * checkbox, two buttons and three text views. inflate builds the tree and passes it to bind. bind
 * finds the six views by id, stops with an exception at the first one absent, and otherwise stores
 * them all through the private constructor. The fields are final, so an instance keeps pointing at
 * the same views for its whole life.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

/**
 * Only bind creates instances, so all six fields are non-null whenever a binding exists.
 */
public final class DialogLegalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The declared type is AppCompatCheckBox, so the view under box_read_and_accept must be that
   * class or a subclass, or bind fails with a cast error.
   */
  @NonNull
  public final AppCompatCheckBox boxReadAndAccept;

  /**
   * Declared as plain Button, so any Button subclass in the layout under this id is accepted.
   */
  @NonNull
  public final Button btnDialogLegalInfoAccept;

  @NonNull
  public final Button btnDialogLegalInfoReject;

  @NonNull
  public final TextView tvDialogLegalInfo;

  @NonNull
  public final TextView tvDialogLegalInfoPrivacy;

  @NonNull
  public final TextView tvDialogLegalInfoTermsOfService;

  private DialogLegalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox boxReadAndAccept, @NonNull Button btnDialogLegalInfoAccept,
      @NonNull Button btnDialogLegalInfoReject, @NonNull TextView tvDialogLegalInfo,
      @NonNull TextView tvDialogLegalInfoPrivacy,
      @NonNull TextView tvDialogLegalInfoTermsOfService) {
    this.rootView = rootView;
    this.boxReadAndAccept = boxReadAndAccept;
    this.btnDialogLegalInfoAccept = btnDialogLegalInfoAccept;
    this.btnDialogLegalInfoReject = btnDialogLegalInfoReject;
    this.tvDialogLegalInfo = tvDialogLegalInfo;
    this.tvDialogLegalInfoPrivacy = tvDialogLegalInfoPrivacy;
    this.tvDialogLegalInfoTermsOfService = tvDialogLegalInfoTermsOfService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLegalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLegalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout parameters for the root, because attachToRoot is
    // false. Any attaching is done separately below, so bind always receives the layout root
    // itself.
    View root = inflater.inflate(R.layout.dialog_legal_info, parent, false);
    // A true attachToParent with a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups decides which id is reported: if the checkbox and a text view are
   * both absent, box_read_and_accept is named.
   */
  @NonNull
  public static DialogLegalInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.box_read_and_accept;
      // A view found under this id but of another type throws ClassCastException here instead of
      // being reported as missing.
      AppCompatCheckBox boxReadAndAccept = ViewBindings.findChildViewById(rootView, id);
      if (boxReadAndAccept == null) {
        break missingId;
      }

      id = R.id.btn_dialog_legal_info_accept;
      Button btnDialogLegalInfoAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogLegalInfoAccept == null) {
        break missingId;
      }

      id = R.id.btn_dialog_legal_info_reject;
      Button btnDialogLegalInfoReject = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogLegalInfoReject == null) {
        break missingId;
      }

      id = R.id.tv_dialog_legal_info;
      TextView tvDialogLegalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLegalInfo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_legal_info_privacy;
      TextView tvDialogLegalInfoPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLegalInfoPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_dialog_legal_info_terms_of_service;
      TextView tvDialogLegalInfoTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLegalInfoTermsOfService == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the root of the given tree has that type.
      return new DialogLegalInfoBinding((LinearLayout) rootView, boxReadAndAccept,
          btnDialogLegalInfoAccept, btnDialogLegalInfoReject, tvDialogLegalInfo,
          tvDialogLegalInfoPrivacy, tvDialogLegalInfoTermsOfService);
    }
    // id was last set to the lookup that failed, so its resource name identifies exactly the view
    // that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
