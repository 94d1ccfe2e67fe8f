/*
 * Inflates the image_preview_activity layout and binds its FrameLayout root plus two children, a
 * PageIndicatorView and a PhotoViewPager, into final fields. The two inflate overloads end in
 * bind, which looks up the children by id. The private constructor is reached only after both
 * lookups return non-null, so a built binding never holds a null child field.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.PageIndicatorView;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.PhotoViewPager;

public final class ImagePreviewActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PageIndicatorView pvImagePreviewIndicator;

  @NonNull
  public final PhotoViewPager vpImagePreviewPager;

  private ImagePreviewActivityBinding(@NonNull FrameLayout rootView,
      @NonNull PageIndicatorView pvImagePreviewIndicator,
      @NonNull PhotoViewPager vpImagePreviewPager) {
    this.rootView = rootView;
    this.pvImagePreviewIndicator = pvImagePreviewIndicator;
    this.vpImagePreviewPager = vpImagePreviewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and the caller must add it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.pv_image_preview_indicator;
      PageIndicatorView pvImagePreviewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pvImagePreviewIndicator == null) {
        break missingId;
      }

      id = R.id.vp_image_preview_pager;
      PhotoViewPager vpImagePreviewPager = ViewBindings.findChildViewById(rootView, id);
      if (vpImagePreviewPager == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new ImagePreviewActivityBinding((FrameLayout) rootView, pvImagePreviewIndicator,
          vpImagePreviewPager);
    }
    // Example: if pv_image_preview_indicator is found but vp_image_preview_pager is not, id still
    // holds R.id.vp_image_preview_pager here, so the message ends with that entry's
    // package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
