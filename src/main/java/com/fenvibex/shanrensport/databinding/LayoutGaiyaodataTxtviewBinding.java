/*
 * Binds the overview data text layout, a LinearLayout container with name, value and unit text
 * views, to typed fields. Unlike the other bindings, it inflates straight into a required parent
 * and binds that parent, so the parent becomes the binding's root. bind then finds each child by
 * id in a fixed order. It either returns a binding with all four views or throws, naming the first
 * missing id.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class LayoutGaiyaodataTxtviewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the layout was inflated into, not
   * an element of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llGaiyaoDataText;

  @NonNull
  public final TextView tvGaiyaoItemName;

  @NonNull
  public final TextView tvGaiyaoItemUnit;

  @NonNull
  public final TextView tvGaiyaoItemValue;

  private LayoutGaiyaodataTxtviewBinding(@NonNull View rootView,
      @NonNull LinearLayout llGaiyaoDataText, @NonNull TextView tvGaiyaoItemName,
      @NonNull TextView tvGaiyaoItemUnit, @NonNull TextView tvGaiyaoItemValue) {
    this.rootView = rootView;
    this.llGaiyaoDataText = llGaiyaoDataText;
    this.tvGaiyaoItemName = tvGaiyaoItemName;
    this.tvGaiyaoItemUnit = tvGaiyaoItemUnit;
    this.tvGaiyaoItemValue = tvGaiyaoItemValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGaiyaodataTxtviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with a NullPointerException named after the
    // argument, before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, because parent is non-null. That
    // is why the following bind receives parent rather than the value this call returns.
    inflater.inflate(R.layout.layout_gaiyaodata_txtview, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGaiyaodataTxtviewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups search below the given view. With inflate, that means every view in parent is
    // searched, not only those this layout added.
    missingId: {
      id = R.id.ll_gaiyao_data_text;
      LinearLayout llGaiyaoDataText = ViewBindings.findChildViewById(rootView, id);
      if (llGaiyaoDataText == null) {
        break missingId;
      }

      id = R.id.tv_gaiyao_item_name;
      TextView tvGaiyaoItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvGaiyaoItemName == null) {
        break missingId;
      }

      id = R.id.tv_gaiyao_item_unit;
      TextView tvGaiyaoItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvGaiyaoItemUnit == null) {
        break missingId;
      }

      id = R.id.tv_gaiyao_item_value;
      TextView tvGaiyaoItemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGaiyaoItemValue == null) {
        break missingId;
      }

      // No cast is applied, so any View can serve as the root. When bind is called directly, it
      // only needs the four ids somewhere below that view.
      return new LayoutGaiyaodataTxtviewBinding(rootView, llGaiyaoDataText, tvGaiyaoItemName,
          tvGaiyaoItemUnit, tvGaiyaoItemValue);
    }
    // id holds the lookup that failed, so the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
