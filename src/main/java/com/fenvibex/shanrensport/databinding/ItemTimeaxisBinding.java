/*
 * Wraps one inflated item_timeaxis layout and exposes its six child views as final fields, so
 * callers reach them without their own findViewById calls. Instances come only from the static
 * methods: either inflate overload builds the view tree and passes its root to bind, and bind
 * looks up each child in a fixed order and then either builds the binding or throws. Once built,
 * the binding holds fixed view references and keeps no other state.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ItemTimeaxisBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to RelativeLayout, so a layout whose root has another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTimeaxisImage;

  @NonNull
  public final ImageView ivTimeaxisImageMin;

  @NonNull
  public final View lineNormal;

  @NonNull
  public final TextView tvTimeaxisShowDate;

  @NonNull
  public final TextView tvTimeaxisShowTime;

  @NonNull
  public final TextView tvTimeaxisShowTitle;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private ItemTimeaxisBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTimeaxisImage, @NonNull ImageView ivTimeaxisImageMin,
      @NonNull View lineNormal, @NonNull TextView tvTimeaxisShowDate,
      @NonNull TextView tvTimeaxisShowTime, @NonNull TextView tvTimeaxisShowTitle) {
    this.rootView = rootView;
    this.ivTimeaxisImage = ivTimeaxisImage;
    this.ivTimeaxisImageMin = ivTimeaxisImageMin;
    this.lineNormal = lineNormal;
    this.tvTimeaxisShowDate = tvTimeaxisShowDate;
    this.tvTimeaxisShowTime = tvTimeaxisShowTime;
    this.tvTimeaxisShowTitle = tvTimeaxisShowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeaxisBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_* attributes are not turned into params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeaxisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asks to attach. The parent then only supplies layout
    // params, and the one attach happens below. With true, inflate would return the parent instead
    // of the item root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_timeaxis, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeaxisBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labelled block, skips the return, and falls through to
    // the throw with id still holding the failed view's id.
    missingId: {
      id = R.id.iv_timeaxis_image;
      ImageView ivTimeaxisImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeaxisImage == null) {
        break missingId;
      }

      id = R.id.iv_timeaxis_image_min;
      ImageView ivTimeaxisImageMin = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeaxisImageMin == null) {
        break missingId;
      }

      id = R.id.line_normal;
      View lineNormal = ViewBindings.findChildViewById(rootView, id);
      if (lineNormal == null) {
        break missingId;
      }

      id = R.id.tv_timeaxis_show_date;
      TextView tvTimeaxisShowDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeaxisShowDate == null) {
        break missingId;
      }

      id = R.id.tv_timeaxis_show_time;
      TextView tvTimeaxisShowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeaxisShowTime == null) {
        break missingId;
      }

      id = R.id.tv_timeaxis_show_title;
      TextView tvTimeaxisShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeaxisShowTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views.
      return new ItemTimeaxisBinding((RelativeLayout) rootView, ivTimeaxisImage, ivTimeaxisImageMin,
          lineNormal, tvTimeaxisShowDate, tvTimeaxisShowTime, tvTimeaxisShowTitle);
    }
    // getResourceName returns the full package:type/entry form. For example, a missing
    // iv_timeaxis_image_min gives a message ending in ":id/iv_timeaxis_image_min".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
