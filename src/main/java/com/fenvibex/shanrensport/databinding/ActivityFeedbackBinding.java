/*
 * Binds the activity_feedback layout. inflate() builds the tree, then bind() finds two EditText
 * views and a TitleBar under the LinearLayout root and keeps them in final fields. The lookups run
 * in the order ed_contact, ed_feedback, topbar_feedback. The first one that is missing stops
 * binding with a NullPointerException naming it.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edContact;

  @NonNull
  public final EditText edFeedback;

  @NonNull
  public final TitleBar topbarFeedback;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText edContact,
      @NonNull EditText edFeedback, @NonNull TitleBar topbarFeedback) {
    this.rootView = rootView;
    this.edContact = edContact;
    this.edFeedback = edFeedback;
    this.topbarFeedback = topbarFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root proper layout params without adding it, so adding
    // stays under the caller's control through attachToParent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Example: if ed_contact is found but ed_feedback is not, id still holds R.id.ed_feedback at
      // the break, so the message names ed_feedback and topbar_feedback is never searched.
      id = R.id.ed_contact;
      EditText edContact = ViewBindings.findChildViewById(rootView, id);
      if (edContact == null) {
        break missingId;
      }

      id = R.id.ed_feedback;
      EditText edFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edFeedback == null) {
        break missingId;
      }

      id = R.id.topbar_feedback;
      TitleBar topbarFeedback = ViewBindings.findChildViewById(rootView, id);
      if (topbarFeedback == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so each field is non-null as its annotation
      // promises. The cast still requires the root to be a LinearLayout.
      return new ActivityFeedbackBinding((LinearLayout) rootView, edContact, edFeedback,
          topbarFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
