/*
 * Inflates the item_data_select_image layout and binds its LinearLayout root with an ImageView, a
 * nested LinearLayout and a TextView. Both inflate overloads route through bind, which resolves
 * the three children by id in order. It returns a binding only when all three are present; the
 * first missing one ends the search with a NullPointerException.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ItemDataSelectImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final LinearLayout llItemImage;

  @NonNull
  public final TextView tvDataName;

  private ItemDataSelectImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPicture,
      @NonNull LinearLayout llItemImage, @NonNull TextView tvDataName) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.llItemImage = llItemImage;
    this.tvDataName = tvDataName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root, not the parent; the
    // parent argument still shapes layout params. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_data_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataSelectImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ll_item_image;
      LinearLayout llItemImage = ViewBindings.findChildViewById(rootView, id);
      if (llItemImage == null) {
        break missingId;
      }

      id = R.id.tv_data_name;
      TextView tvDataName = ViewBindings.findChildViewById(rootView, id);
      if (tvDataName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a root that is not a LinearLayout.
      return new ItemDataSelectImageBinding((LinearLayout) rootView, ivPicture, llItemImage,
          tvDataName);
    }
    // Example: if only tv_data_name is missing, iv_picture and ll_item_image pass, id is
    // R.id.tv_data_name, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
