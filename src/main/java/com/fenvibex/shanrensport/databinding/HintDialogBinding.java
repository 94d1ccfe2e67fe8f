/*
 * Binds the hint_dialog layout, rooted in a CardView, to an AppCompatImageView and an
 * AppCompatTextView. Both inflate methods end in bind, which finds iv_hint_icon and then
 * tv_hint_message and returns a binding only when both exist. Otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class HintDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivHintIcon;

  @NonNull
  public final AppCompatTextView tvHintMessage;

  private HintDialogBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivHintIcon,
      @NonNull AppCompatTextView tvHintMessage) {
    this.rootView = rootView;
    this.ivHintIcon = ivHintIcon;
    this.tvHintMessage = tvHintMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView itself. After the one-argument inflate it has no parent yet, so the
    // caller must add it to a container.
    return rootView;
  }

  @NonNull
  public static HintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hint_dialog, parent, false);
    // A true attachToParent with a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_hint_icon;
      AppCompatImageView ivHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHintIcon == null) {
        break missingId;
      }

      id = R.id.tv_hint_message;
      AppCompatTextView tvHintMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvHintMessage == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; a root that is not a CardView throws
      // ClassCastException at this cast.
      return new HintDialogBinding((CardView) rootView, ivHintIcon, tvHintMessage);
    }
    // For example, if iv_hint_icon is absent, the message ends with the full resource name of that
    // id and tv_hint_message is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
