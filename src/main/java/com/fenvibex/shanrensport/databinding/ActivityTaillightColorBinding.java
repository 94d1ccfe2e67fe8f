/*
 * Holds typed references to the views of the taillight colour layout, so callers reach them
 * through fields instead of repeated id lookups. Both inflate methods end in bind, which can also
 * wrap a tree that was inflated elsewhere. bind resolves every required child id and reaches the
 * private constructor only after all fourteen child views have been found. The root must be a
 * LinearLayout. If a listed view is missing, bind throws rather than returning a partly filled
 * binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.ColorPickerRectangle;

public final class ActivityTaillightColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Ten buttons of this type are held, numbered 1 to 5 and 21 to 25. bind resolves each from its
   * own id, and the field is never reassigned after construction.
   */
  @NonNull
  public final Button btnTaillightColor1;

  @NonNull
  public final Button btnTaillightColor2;

  @NonNull
  public final Button btnTaillightColor21;

  @NonNull
  public final Button btnTaillightColor22;

  @NonNull
  public final Button btnTaillightColor23;

  @NonNull
  public final Button btnTaillightColor24;

  @NonNull
  public final Button btnTaillightColor25;

  @NonNull
  public final Button btnTaillightColor3;

  @NonNull
  public final Button btnTaillightColor4;

  @NonNull
  public final Button btnTaillightColor5;

  /**
   * bind assigns the looked-up view to this custom class. A layout entry of another class at this
   * id therefore fails with ClassCastException during bind.
   */
  @NonNull
  public final ColorPickerRectangle colorpickerTaillght;

  @NonNull
  public final LinearLayout llTaillightColorCurrent;

  @NonNull
  public final LinearLayout llTaillightColorItem1;

  @NonNull
  public final TextView tvTaillightCurrentColor;

  /**
   * Private, so every instance comes from bind, which has already rejected null views. The
   * constructor only stores references and does no lookup of its own.
   */
  private ActivityTaillightColorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTaillightColor1, @NonNull Button btnTaillightColor2,
      @NonNull Button btnTaillightColor21, @NonNull Button btnTaillightColor22,
      @NonNull Button btnTaillightColor23, @NonNull Button btnTaillightColor24,
      @NonNull Button btnTaillightColor25, @NonNull Button btnTaillightColor3,
      @NonNull Button btnTaillightColor4, @NonNull Button btnTaillightColor5,
      @NonNull ColorPickerRectangle colorpickerTaillght,
      @NonNull LinearLayout llTaillightColorCurrent, @NonNull LinearLayout llTaillightColorItem1,
      @NonNull TextView tvTaillightCurrentColor) {
    this.rootView = rootView;
    this.btnTaillightColor1 = btnTaillightColor1;
    this.btnTaillightColor2 = btnTaillightColor2;
    this.btnTaillightColor21 = btnTaillightColor21;
    this.btnTaillightColor22 = btnTaillightColor22;
    this.btnTaillightColor23 = btnTaillightColor23;
    this.btnTaillightColor24 = btnTaillightColor24;
    this.btnTaillightColor25 = btnTaillightColor25;
    this.btnTaillightColor3 = btnTaillightColor3;
    this.btnTaillightColor4 = btnTaillightColor4;
    this.btnTaillightColor5 = btnTaillightColor5;
    this.colorpickerTaillght = colorpickerTaillght;
    this.llTaillightColorCurrent = llTaillightColorCurrent;
    this.llTaillightColorItem1 = llTaillightColorItem1;
    this.tvTaillightCurrentColor = tvTaillightCurrentColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaillightColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout params written on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaillightColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attachment off. The parent is still passed so the root's layout
    // params are generated for it. The view is then added separately, because an attaching inflate
    // returns the parent and bind must receive the layout root. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_taillight_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaillightColorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are looked up in a fixed order. The first null result leaves this labelled block with
    // id still holding the id that failed, so the code after the block can report it. The return
    // inside is reached only when every lookup succeeds.
    missingId: {
      // Example: if both btn_taillight_color4 and tv_taillight_current_color were absent, the
      // lookups stop at btn_taillight_color4. Only that id appears in the exception message.
      id = R.id.btn_taillight_color1;
      Button btnTaillightColor1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTaillightColor1 == null) {
        break missingId;
      }

      id = R.id.btn_taillight_color2;
      Button btnTaillightColor2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTaillightColor2 == null) {
        break missingId;
      }

      id = R.id.btn_taillight_color21;
      Button btnTaillightColor21 = ViewBindings.findChildViewById(rootView, id);
      if (btnTaillightColor21 == null) {
        break missingId;
      }

      id = R.id.btn_taillight_color22;
      Button btnTaillightColor22 = ViewBindings.findChildViewById(rootView, id);
      if (btnTaillightColor22 == null) {
        break missingId;
      }

      id = R.id.btn_taillight_color23;
      Button btnTaillightColor23 = ViewBindings.findChildViewById(rootView, id);
      if (btnTaillightColor23 == null) {
        break missingId;
      }

      id = R.id.btn_taillight_color24;
      Button btnTaillightColor24 = ViewBindings.findChildViewById(rootView, id);
      if (btnTaillightColor24 == null) {
        break missingId;
      }

      id = R.id.btn_taillight_color25;
      Button btnTaillightColor25 = ViewBindings.findChildViewById(rootView, id);
      if (btnTaillightColor25 == null) {
        break missingId;
      }

      // Checked after color21 to color25, in the same text-sorted order as the fields. This order
      // decides which missing id is reported.
      id = R.id.btn_taillight_color3;
      Button btnTaillightColor3 = ViewBindings.findChildViewById(rootView, id);
      if (btnTaillightColor3 == null) {
        break missingId;
      }

      id = R.id.btn_taillight_color4;
      Button btnTaillightColor4 = ViewBindings.findChildViewById(rootView, id);
      if (btnTaillightColor4 == null) {
        break missingId;
      }

      id = R.id.btn_taillight_color5;
      Button btnTaillightColor5 = ViewBindings.findChildViewById(rootView, id);
      if (btnTaillightColor5 == null) {
        break missingId;
      }

      id = R.id.colorpicker_taillght;
      ColorPickerRectangle colorpickerTaillght = ViewBindings.findChildViewById(rootView, id);
      if (colorpickerTaillght == null) {
        break missingId;
      }

      id = R.id.ll_taillight_color_current;
      LinearLayout llTaillightColorCurrent = ViewBindings.findChildViewById(rootView, id);
      if (llTaillightColorCurrent == null) {
        break missingId;
      }

      id = R.id.ll_taillight_color_item1;
      LinearLayout llTaillightColorItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llTaillightColorItem1 == null) {
        break missingId;
      }

      id = R.id.tv_taillight_current_color;
      TextView tvTaillightCurrentColor = ViewBindings.findChildViewById(rootView, id);
      if (tvTaillightCurrentColor == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type passes every child
      // lookup and still throws ClassCastException here.
      return new ActivityTaillightColorBinding((LinearLayout) rootView, btnTaillightColor1,
          btnTaillightColor2, btnTaillightColor21, btnTaillightColor22, btnTaillightColor23,
          btnTaillightColor24, btnTaillightColor25, btnTaillightColor3, btnTaillightColor4,
          btnTaillightColor5, colorpickerTaillght, llTaillightColorCurrent, llTaillightColorItem1,
          tvTaillightCurrentColor);
    }
    // Reached only through break. getResourceName turns the numeric id into its full resource
    // name, so the message names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
