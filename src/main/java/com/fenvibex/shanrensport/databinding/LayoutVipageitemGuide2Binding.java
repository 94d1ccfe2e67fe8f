/*
 * Wraps a guide page layout with a RelativeLayout root: three Buttons, an EditText, a
 * LinearLayout, a RadioGroup and two RadioButtons, each exposed as a final typed field. inflate
 * creates the tree and defers to bind. bind checks all eight ids in a fixed order and builds the
 * binding once every one resolves. Because each id is looked up on its own under rootView, the
 * radio buttons are bound directly rather than through radiogroupGuide2.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class LayoutVipageitemGuide2Binding implements ViewBinding {
  /**
   * The inflated RelativeLayout root; getRoot is the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGuide2Select;

  @NonNull
  public final Button btnMilesGuide2Next;

  @NonNull
  public final Button btnMilesGuide2Previous;

  @NonNull
  public final EditText etGuide2Carc;

  /**
   * Bound from R.id.ll_Miles_bottom2; the field name is the id converted to camel case, so the
   * capital M becomes Miles.
   */
  @NonNull
  public final LinearLayout llMilesBottom2;

  /**
   * The group and its two buttons are separate fields, each found by its own id.
   */
  @NonNull
  public final RadioGroup radiogroupGuide2;

  @NonNull
  public final RadioButton radiogroupGuide2Btn1;

  @NonNull
  public final RadioButton radiogroupGuide2Btn2;

  private LayoutVipageitemGuide2Binding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGuide2Select, @NonNull Button btnMilesGuide2Next,
      @NonNull Button btnMilesGuide2Previous, @NonNull EditText etGuide2Carc,
      @NonNull LinearLayout llMilesBottom2, @NonNull RadioGroup radiogroupGuide2,
      @NonNull RadioButton radiogroupGuide2Btn1, @NonNull RadioButton radiogroupGuide2Btn2) {
    this.rootView = rootView;
    this.btnGuide2Select = btnGuide2Select;
    this.btnMilesGuide2Next = btnMilesGuide2Next;
    this.btnMilesGuide2Previous = btnMilesGuide2Previous;
    this.etGuide2Carc = etGuide2Carc;
    this.llMilesBottom2 = llMilesBottom2;
    this.radiogroupGuide2 = radiogroupGuide2;
    this.radiogroupGuide2Btn1 = radiogroupGuide2Btn1;
    this.radiogroupGuide2Btn2 = radiogroupGuide2Btn2;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipageitemGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, and the caller adds the root where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipageitemGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned. parent, when non-null, only
    // supplies LayoutParams here.
    View root = inflater.inflate(R.layout.layout_vipageitem_guide2, parent, false);
    // Assumes parent is non-null whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipageitemGuide2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Eight lookups run in field order, and the first miss ends the block. For example, if only
      // radiogroup_guide2_btn2 is absent, seven lookups succeed and id holds
      // R.id.radiogroup_guide2_btn2 for the error.
      id = R.id.btn_guide2_select;
      Button btnGuide2Select = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide2Select == null) {
        break missingId;
      }

      id = R.id.btn_miles_guide2_next;
      Button btnMilesGuide2Next = ViewBindings.findChildViewById(rootView, id);
      if (btnMilesGuide2Next == null) {
        break missingId;
      }

      id = R.id.btn_miles_guide2_previous;
      Button btnMilesGuide2Previous = ViewBindings.findChildViewById(rootView, id);
      if (btnMilesGuide2Previous == null) {
        break missingId;
      }

      id = R.id.et_guide2_carc;
      EditText etGuide2Carc = ViewBindings.findChildViewById(rootView, id);
      if (etGuide2Carc == null) {
        break missingId;
      }

      // The id is written with a capital M, while the field above is llMilesBottom2.
      id = R.id.ll_Miles_bottom2;
      LinearLayout llMilesBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (llMilesBottom2 == null) {
        break missingId;
      }

      id = R.id.radiogroup_guide2;
      // Found by id like any other view, so it does not matter whether the radio buttons below sit
      // inside this group in the tree.
      RadioGroup radiogroupGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupGuide2 == null) {
        break missingId;
      }

      id = R.id.radiogroup_guide2_btn1;
      RadioButton radiogroupGuide2Btn1 = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupGuide2Btn1 == null) {
        break missingId;
      }

      id = R.id.radiogroup_guide2_btn2;
      RadioButton radiogroupGuide2Btn2 = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupGuide2Btn2 == null) {
        break missingId;
      }

      // Reached only once all eight children are non-null. The cast assumes the layout's root is a
      // RelativeLayout.
      return new LayoutVipageitemGuide2Binding((RelativeLayout) rootView, btnGuide2Select,
          btnMilesGuide2Next, btnMilesGuide2Previous, etGuide2Carc, llMilesBottom2, radiogroupGuide2,
          radiogroupGuide2Btn1, radiogroupGuide2Btn2);
    }
    // Looks up the name of the failed id so the message shows a readable resource name rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
