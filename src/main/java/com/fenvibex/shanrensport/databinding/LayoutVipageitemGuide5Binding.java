/*
 * Wraps the view tree of R.layout.layout_vipageitem_guide5, whose root is a RelativeLayout, and
 * keeps two buttons, a LinearLayout, and three radio groups with two, two and three radio buttons
 * as final fields. Both inflate overloads end in bind, which finds every child by id before the
 * private constructor runs, so a returned instance has no null fields. Callers that already hold
 * an inflated tree can call bind directly. Apart from these references the object holds no state,
 * and getRoot returns the same view that bind was given.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class LayoutVipageitemGuide5Binding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its type is RelativeLayout because bind casts the incoming root
   * to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMilesGuide5Next;

  @NonNull
  public final Button btnMilesGuide5Previous;

  @NonNull
  public final LinearLayout llMilesBottom5;

  /**
   * Each RadioGroup field is followed by its RadioButton fields. Every button is found by id
   * anywhere under the root, so bind does not check that a button actually sits inside the group
   * whose fields precede it.
   */
  @NonNull
  public final RadioGroup radiogroupGuide51;

  @NonNull
  public final RadioButton radiogroupGuide51Btn1;

  @NonNull
  public final RadioButton radiogroupGuide51Btn2;

  @NonNull
  public final RadioGroup radiogroupGuide52;

  @NonNull
  public final RadioButton radiogroupGuide52Btn1;

  @NonNull
  public final RadioButton radiogroupGuide52Btn2;

  @NonNull
  public final RadioGroup radiogroupGuide53;

  @NonNull
  public final RadioButton radiogroupGuide53Btn1;

  @NonNull
  public final RadioButton radiogroupGuide53Btn2;

  @NonNull
  public final RadioButton radiogroupGuide53Btn3;

  /**
   * Private, so instances come only from bind, which has already resolved every argument.
   */
  private LayoutVipageitemGuide5Binding(@NonNull RelativeLayout rootView,
      @NonNull Button btnMilesGuide5Next, @NonNull Button btnMilesGuide5Previous,
      @NonNull LinearLayout llMilesBottom5, @NonNull RadioGroup radiogroupGuide51,
      @NonNull RadioButton radiogroupGuide51Btn1, @NonNull RadioButton radiogroupGuide51Btn2,
      @NonNull RadioGroup radiogroupGuide52, @NonNull RadioButton radiogroupGuide52Btn1,
      @NonNull RadioButton radiogroupGuide52Btn2, @NonNull RadioGroup radiogroupGuide53,
      @NonNull RadioButton radiogroupGuide53Btn1, @NonNull RadioButton radiogroupGuide53Btn2,
      @NonNull RadioButton radiogroupGuide53Btn3) {
    this.rootView = rootView;
    this.btnMilesGuide5Next = btnMilesGuide5Next;
    this.btnMilesGuide5Previous = btnMilesGuide5Previous;
    this.llMilesBottom5 = llMilesBottom5;
    this.radiogroupGuide51 = radiogroupGuide51;
    this.radiogroupGuide51Btn1 = radiogroupGuide51Btn1;
    this.radiogroupGuide51Btn2 = radiogroupGuide51Btn2;
    this.radiogroupGuide52 = radiogroupGuide52;
    this.radiogroupGuide52Btn1 = radiogroupGuide52Btn1;
    this.radiogroupGuide52Btn2 = radiogroupGuide52Btn2;
    this.radiogroupGuide53 = radiogroupGuide53;
    this.radiogroupGuide53Btn1 = radiogroupGuide53Btn1;
    this.radiogroupGuide53Btn2 = radiogroupGuide53Btn2;
    this.radiogroupGuide53Btn3 = radiogroupGuide53Btn3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipageitemGuide5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipageitemGuide5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. Here parent only supplies
    // LayoutParams, and the explicit addView below does the attaching. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_vipageitem_guide5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing, the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  /**
   * Resolves the thirteen children in declaration order and stops at the first one that is absent.
   */
  @NonNull
  public static LayoutVipageitemGuide5Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id so the error can name it.
    int id;
    // id is set before each lookup, so at any break it holds the id that was not found. For
    // example, if the previous button is absent, the block exits with id equal to
    // R.id.btn_miles_guide5_previous, and none of the radio groups are searched.
    missingId: {
      id = R.id.btn_miles_guide5_next;
      Button btnMilesGuide5Next = ViewBindings.findChildViewById(rootView, id);
      if (btnMilesGuide5Next == null) {
        break missingId;
      }

      id = R.id.btn_miles_guide5_previous;
      Button btnMilesGuide5Previous = ViewBindings.findChildViewById(rootView, id);
      if (btnMilesGuide5Previous == null) {
        break missingId;
      }

      id = R.id.ll_Miles_bottom5;
      LinearLayout llMilesBottom5 = ViewBindings.findChildViewById(rootView, id);
      if (llMilesBottom5 == null) {
        break missingId;
      }

      id = R.id.radiogroup_guide51;
      RadioGroup radiogroupGuide51 = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupGuide51 == null) {
        break missingId;
      }

      id = R.id.radiogroup_guide51_btn1;
      RadioButton radiogroupGuide51Btn1 = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupGuide51Btn1 == null) {
        break missingId;
      }

      id = R.id.radiogroup_guide51_btn2;
      RadioButton radiogroupGuide51Btn2 = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupGuide51Btn2 == null) {
        break missingId;
      }

      id = R.id.radiogroup_guide52;
      RadioGroup radiogroupGuide52 = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupGuide52 == null) {
        break missingId;
      }

      id = R.id.radiogroup_guide52_btn1;
      RadioButton radiogroupGuide52Btn1 = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupGuide52Btn1 == null) {
        break missingId;
      }

      id = R.id.radiogroup_guide52_btn2;
      RadioButton radiogroupGuide52Btn2 = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupGuide52Btn2 == null) {
        break missingId;
      }

      id = R.id.radiogroup_guide53;
      RadioGroup radiogroupGuide53 = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupGuide53 == null) {
        break missingId;
      }

      id = R.id.radiogroup_guide53_btn1;
      RadioButton radiogroupGuide53Btn1 = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupGuide53Btn1 == null) {
        break missingId;
      }

      id = R.id.radiogroup_guide53_btn2;
      RadioButton radiogroupGuide53Btn2 = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupGuide53Btn2 == null) {
        break missingId;
      }

      id = R.id.radiogroup_guide53_btn3;
      RadioButton radiogroupGuide53Btn3 = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupGuide53Btn3 == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new LayoutVipageitemGuide5Binding((RelativeLayout) rootView, btnMilesGuide5Next,
          btnMilesGuide5Previous, llMilesBottom5, radiogroupGuide51, radiogroupGuide51Btn1,
          radiogroupGuide51Btn2, radiogroupGuide52, radiogroupGuide52Btn1, radiogroupGuide52Btn2,
          radiogroupGuide53, radiogroupGuide53Btn1, radiogroupGuide53Btn2, radiogroupGuide53Btn3);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, so the
    // message can end in, for example, id/radiogroup_guide53_btn3.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even when several children are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
