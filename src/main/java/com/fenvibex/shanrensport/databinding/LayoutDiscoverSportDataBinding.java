/*
 * Binds the discover sport-data card layout, a RelativeLayout holding an image, a title, a value
 * and a unit text, to typed fields. Inflation creates the tree, then bind resolves each view by id
 * in a fixed order. The private constructor is reached only when all four lookups succeed;
 * otherwise bind throws a NullPointerException carrying the missing view's resource name.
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

public final class LayoutDiscoverSportDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSportDataImage;

  @NonNull
  public final TextView tvSportDataContent;

  @NonNull
  public final TextView tvSportDataContentUnit;

  @NonNull
  public final TextView tvSportDataTitle;

  private LayoutDiscoverSportDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSportDataImage, @NonNull TextView tvSportDataContent,
      @NonNull TextView tvSportDataContentUnit, @NonNull TextView tvSportDataTitle) {
    this.rootView = rootView;
    this.ivSportDataImage = ivSportDataImage;
    this.tvSportDataContent = tvSportDataContent;
    this.tvSportDataContentUnit = tvSportDataContentUnit;
    this.tvSportDataTitle = tvSportDataTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscoverSportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoverSportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so layout params come from parent without attaching; the flag check
    // below performs any attach.
    View root = inflater.inflate(R.layout.layout_discover_sport_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoverSportDataBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Order matters for the error: image, content, unit, then title. If both the content and title
    // views are missing, the content id is the one reported.
    missingId: {
      id = R.id.iv_sport_data_image;
      ImageView ivSportDataImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSportDataImage == null) {
        break missingId;
      }

      id = R.id.tv_sport_data_content;
      TextView tvSportDataContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDataContent == null) {
        break missingId;
      }

      id = R.id.tv_sport_data_content_unit;
      TextView tvSportDataContentUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDataContentUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_data_title;
      TextView tvSportDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDataTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast ties this binding to that root type in the layout.
      return new LayoutDiscoverSportDataBinding((RelativeLayout) rootView, ivSportDataImage,
          tvSportDataContent, tvSportDataContentUnit, tvSportDataTitle);
    }
    // id holds the last value assigned before the break, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
