/*
 * Wraps the upload-image item layout, a RelativeLayout holding two ImageViews: a delete control
 * and the image itself. The static inflate methods create the tree and pass it to bind. bind looks
 * up both children and creates the immutable holder. getRoot hands the root back so it can be
 * added to a parent or used as an item view.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class LayoutUploadImageItemBinding implements ViewBinding {
  /**
   * The inflated root, typed as RelativeLayout, exposed only via getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The ImageView under R.id.delete_item_upload_image; it is distinct from the image view below.
   */
  @NonNull
  public final ImageView deleteItemUploadImage;

  @NonNull
  public final ImageView ivItemUploadImage;

  private LayoutUploadImageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteItemUploadImage, @NonNull ImageView ivItemUploadImage) {
    this.rootView = rootView;
    this.deleteItemUploadImage = deleteItemUploadImage;
    this.ivItemUploadImage = ivItemUploadImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root instead of parent, because attachToRoot is false here. The optional
    // manual addView follows.
    View root = inflater.inflate(R.layout.layout_upload_image_item, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadImageItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The delete image is checked first; if it is absent, ivItemUploadImage is never searched
      // and the error names delete_item_upload_image.
      id = R.id.delete_item_upload_image;
      ImageView deleteItemUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteItemUploadImage == null) {
        break missingId;
      }

      id = R.id.iv_item_upload_image;
      ImageView ivItemUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUploadImage == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout root is not a RelativeLayout.
      return new LayoutUploadImageItemBinding((RelativeLayout) rootView, deleteItemUploadImage,
          ivItemUploadImage);
    }
    // Builds the message from the resource name of whichever id was current when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
