/*
 * Binds the crop-image layout, exposing a LinearLayoutCompat root and one crop view. Both inflate
 * overloads resolve through bind. bind returns an instance when cv_my_crop_image exists beneath
 * the root, and otherwise throws a NullPointerException naming that id.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.fenvibex.shanrensport.R;

public final class ActivityMyCropImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CropImageView cvMyCropImage;

  /**
   * Private; only bind constructs this, after confirming the crop view is non-null.
   */
  private ActivityMyCropImageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CropImageView cvMyCropImage) {
    this.rootView = rootView;
    this.cvMyCropImage = cvMyCropImage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the value handed to bind is the layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_my_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCropImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cv_my_crop_image;
      CropImageView cvMyCropImage = ViewBindings.findChildViewById(rootView, id);
      if (cvMyCropImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat rather than LinearLayout, so the layout's root
      // element must be that class or a subclass of it.
      return new ActivityMyCropImageBinding((LinearLayoutCompat) rootView, cvMyCropImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
