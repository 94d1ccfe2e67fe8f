/*
 * Binds the input_dialog layout, whose root is itself an AppCompatEditText, so the binding needs
 * no child lookup. Both inflate overloads end in bind, which casts the root once for getRoot and
 * once for tvInputMessage.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.fenvibex.shanrensport.R;

public final class InputDialogBinding implements ViewBinding {
  @NonNull
  private final AppCompatEditText rootView;

  @NonNull
  public final AppCompatEditText tvInputMessage;

  private InputDialogBinding(@NonNull AppCompatEditText rootView,
      @NonNull AppCompatEditText tvInputMessage) {
    this.rootView = rootView;
    this.tvInputMessage = tvInputMessage;
  }

  @Override
  @NonNull
  public AppCompatEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for the missing-id path of the other bindings, since
    // there are no children to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The message field and the root are the same object; a root that is not an AppCompatEditText
    // throws ClassCastException here.
    AppCompatEditText tvInputMessage = (AppCompatEditText) rootView;

    return new InputDialogBinding((AppCompatEditText) rootView, tvInputMessage);
  }
}
