/*
 * Binds the feedback form layout, a LinearLayout holding a submit button, two text inputs, an
 * image-list RecyclerView, a RadioGroup and three radio buttons, to typed fields. The inflate
 * overloads produce the root and pass it to bind. bind resolves all eight views by id in
 * alphabetical id order and constructs the binding only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first id in that order that was missing.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class LayoutFeedbackSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFeedbackSubmit;

  @NonNull
  public final EditText edFeedbackContent;

  @NonNull
  public final EditText edFeedbackPhone;

  /**
   * A RecyclerView despite the ed prefix it shares with the two EditText fields; it is bound from
   * the ed_feedback_upload_image id.
   */
  @NonNull
  public final RecyclerView edFeedbackUploadImage;

  @NonNull
  public final RadioButton radiobuttonAppUse;

  @NonNull
  public final RadioButton radiobuttonProductSuggest;

  @NonNull
  public final RadioButton radiobuttonProductUse;

  /**
   * The group is bound as its own field next to its buttons, so callers can read the checked item
   * from it or work with each button directly.
   */
  @NonNull
  public final RadioGroup radiogroupFeedbackType;

  private LayoutFeedbackSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFeedbackSubmit, @NonNull EditText edFeedbackContent,
      @NonNull EditText edFeedbackPhone, @NonNull RecyclerView edFeedbackUploadImage,
      @NonNull RadioButton radiobuttonAppUse, @NonNull RadioButton radiobuttonProductSuggest,
      @NonNull RadioButton radiobuttonProductUse, @NonNull RadioGroup radiogroupFeedbackType) {
    this.rootView = rootView;
    this.btnFeedbackSubmit = btnFeedbackSubmit;
    this.edFeedbackContent = edFeedbackContent;
    this.edFeedbackPhone = edFeedbackPhone;
    this.edFeedbackUploadImage = edFeedbackUploadImage;
    this.radiobuttonAppUse = radiobuttonAppUse;
    this.radiobuttonProductSuggest = radiobuttonProductSuggest;
    this.radiobuttonProductUse = radiobuttonProductUse;
    this.radiogroupFeedbackType = radiogroupFeedbackType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; the flag below decides attachment, so the view is never added
    // twice.
    View root = inflater.inflate(R.layout.layout_feedback_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackSelectBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each step assigns id before its lookup, so a break always leaves the failing id in place.
    // For example, if only the phone input is missing, the submit button and content input
    // resolve, id becomes the phone id, and the break reports it.
    missingId: {
      id = R.id.btn_feedback_submit;
      Button btnFeedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackSubmit == null) {
        break missingId;
      }

      id = R.id.ed_feedback_content;
      EditText edFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (edFeedbackContent == null) {
        break missingId;
      }

      id = R.id.ed_feedback_phone;
      EditText edFeedbackPhone = ViewBindings.findChildViewById(rootView, id);
      if (edFeedbackPhone == null) {
        break missingId;
      }

      id = R.id.ed_feedback_upload_image;
      RecyclerView edFeedbackUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (edFeedbackUploadImage == null) {
        break missingId;
      }

      // The radio buttons are looked up from rootView rather than from the group, so each is found
      // by its id wherever it sits below the root.
      id = R.id.radiobutton_app_use;
      RadioButton radiobuttonAppUse = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonAppUse == null) {
        break missingId;
      }

      id = R.id.radiobutton_product_suggest;
      RadioButton radiobuttonProductSuggest = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonProductSuggest == null) {
        break missingId;
      }

      id = R.id.radiobutton_product_use;
      RadioButton radiobuttonProductUse = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonProductUse == null) {
        break missingId;
      }

      // The group is checked last; when only the group is absent, every earlier lookup succeeds
      // and its id is the one reported.
      id = R.id.radiogroup_feedback_type;
      RadioGroup radiogroupFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupFeedbackType == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new LayoutFeedbackSelectBinding((LinearLayout) rootView, btnFeedbackSubmit,
          edFeedbackContent, edFeedbackPhone, edFeedbackUploadImage, radiobuttonAppUse,
          radiobuttonProductSuggest, radiobuttonProductUse, radiogroupFeedbackType);
    }
    // Reached only through a break, which means at least one of the eight views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
