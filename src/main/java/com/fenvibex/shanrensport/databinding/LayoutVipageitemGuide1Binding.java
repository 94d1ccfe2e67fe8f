/*
 * Wraps a guide page layout whose LinearLayout root holds two Buttons and a device ImageView,
 * exposing them as final typed fields. The static inflate methods create the views and pass the
 * root to bind. bind resolves the three children in order and builds the binding through the
 * private constructor. Any absent child stops binding with an exception, so no partly filled
 * binding can exist.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class LayoutVipageitemGuide1Binding implements ViewBinding {
  /**
   * The inflated LinearLayout root; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMiniToguide;

  @NonNull
  public final Button btnMiniToomit;

  @NonNull
  public final ImageView ivGuideDeviceImage;

  private LayoutVipageitemGuide1Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnMiniToguide, @NonNull Button btnMiniToomit,
      @NonNull ImageView ivGuideDeviceImage) {
    this.rootView = rootView;
    this.btnMiniToguide = btnMiniToguide;
    this.btnMiniToomit = btnMiniToomit;
    this.ivGuideDeviceImage = ivGuideDeviceImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipageitemGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipageitemGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, so the result is its own root. The parent,
    // if given, is consulted only for LayoutParams.
    View root = inflater.inflate(R.layout.layout_vipageitem_guide1, parent, false);
    // Callers passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipageitemGuide1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order is btnMiniToguide, btnMiniToomit, then ivGuideDeviceImage. For example, if both
      // buttons exist but the image is missing, id holds R.id.iv_guide_device_image when the block
      // is left.
      id = R.id.btn_mini_toguide;
      Button btnMiniToguide = ViewBindings.findChildViewById(rootView, id);
      if (btnMiniToguide == null) {
        break missingId;
      }

      id = R.id.btn_mini_toomit;
      Button btnMiniToomit = ViewBindings.findChildViewById(rootView, id);
      if (btnMiniToomit == null) {
        break missingId;
      }

      id = R.id.iv_guide_device_image;
      ImageView ivGuideDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideDeviceImage == null) {
        break missingId;
      }

      // Every child has been found at this point. The cast relies on the layout root being a
      // LinearLayout.
      return new LayoutVipageitemGuide1Binding((LinearLayout) rootView, btnMiniToguide,
          btnMiniToomit, ivGuideDeviceImage);
    }
    // The message carries the resource name of the first id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
