/*
 * Wraps a guide page layout with a RelativeLayout root holding next and previous Buttons, an
 * EditText and a LinearLayout, as final typed fields. Both inflate overloads create the tree and
 * hand the root to bind. bind resolves the four children in order and calls the private
 * constructor only when all are present. getRoot returns the root as a RelativeLayout.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class LayoutVipageitemGuide4Binding implements ViewBinding {
  /**
   * The root view, stored with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMilesGuide4Next;

  @NonNull
  public final Button btnMilesGuide4Previous;

  /**
   * The EditText under R.id.et_guide4_w.
   */
  @NonNull
  public final EditText etGuide4W;

  /**
   * The LinearLayout under R.id.ll_Miles_bottom4, whose id has a capital M that the camel-case
   * field name hides.
   */
  @NonNull
  public final LinearLayout llMilesBottom4;

  private LayoutVipageitemGuide4Binding(@NonNull RelativeLayout rootView,
      @NonNull Button btnMilesGuide4Next, @NonNull Button btnMilesGuide4Previous,
      @NonNull EditText etGuide4W, @NonNull LinearLayout llMilesBottom4) {
    this.rootView = rootView;
    this.btnMilesGuide4Next = btnMilesGuide4Next;
    this.btnMilesGuide4Previous = btnMilesGuide4Previous;
    this.etGuide4W = etGuide4W;
    this.llMilesBottom4 = llMilesBottom4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipageitemGuide4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipageitemGuide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate makes the call return the layout root, which bind needs in
    // order to search its children.
    View root = inflater.inflate(R.layout.layout_vipageitem_guide4, parent, false);
    // addView is called on parent directly, so parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipageitemGuide4Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked in the order next, previous, EditText, LinearLayout. If the EditText is missing,
      // for example, id is R.id.et_guide4_w and ll_Miles_bottom4 is never searched.
      id = R.id.btn_miles_guide4_next;
      Button btnMilesGuide4Next = ViewBindings.findChildViewById(rootView, id);
      if (btnMilesGuide4Next == null) {
        break missingId;
      }

      id = R.id.btn_miles_guide4_previous;
      Button btnMilesGuide4Previous = ViewBindings.findChildViewById(rootView, id);
      if (btnMilesGuide4Previous == null) {
        break missingId;
      }

      id = R.id.et_guide4_w;
      EditText etGuide4W = ViewBindings.findChildViewById(rootView, id);
      if (etGuide4W == null) {
        break missingId;
      }

      // Uses the id exactly as declared, with its mixed-case name.
      id = R.id.ll_Miles_bottom4;
      LinearLayout llMilesBottom4 = ViewBindings.findChildViewById(rootView, id);
      if (llMilesBottom4 == null) {
        break missingId;
      }

      // All four children exist here. The root must be a RelativeLayout, or the cast throws.
      return new LayoutVipageitemGuide4Binding((RelativeLayout) rootView, btnMilesGuide4Next,
          btnMilesGuide4Previous, etGuide4W, llMilesBottom4);
    }
    // Names the missing view's id for the exception, which reaches callers as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
