/*
 * Binds the feedback confirmation layout, a LinearLayoutCompat root holding a single
 * AppCompatButton, to typed fields. The inflate overloads create the view and pass its root to
 * bind, which finds the button and then builds the binding around the cast root. If the button is
 * absent, bind throws and names its id instead.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class LayoutFeedbackOkBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnFeedbackOk;

  private LayoutFeedbackOkBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnFeedbackOk) {
    this.rootView = rootView;
    this.btnFeedbackOk = btnFeedbackOk;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding the view only when the flag is set keeps parent from
    // receiving the view twice.
    View root = inflater.inflate(R.layout.layout_feedback_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackOkBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // With only one required view, the only route to the error below is a missing button.
    missingId: {
      id = R.id.btn_feedback_ok;
      AppCompatButton btnFeedbackOk = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackOk == null) {
        break missingId;
      }

      // Casts the root to LinearLayoutCompat, so a layout whose top element has another type fails
      // here with ClassCastException.
      return new LayoutFeedbackOkBinding((LinearLayoutCompat) rootView, btnFeedbackOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
