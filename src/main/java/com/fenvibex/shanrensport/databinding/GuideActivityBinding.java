/*
 * Binds the guide_activity layout, whose root is a FrameLayout, to its AppCompatButton and
 * ViewPager children. inflate leads to bind, which looks up btn_guide_complete and then
 * vp_guide_pager. It either builds the binding or throws a NullPointerException naming the first
 * id not found.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fenvibex.shanrensport.R;

public final class GuideActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnGuideComplete;

  @NonNull
  public final ViewPager vpGuidePager;

  private GuideActivityBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnGuideComplete, @NonNull ViewPager vpGuidePager) {
    this.rootView = rootView;
    this.btnGuideComplete = btnGuideComplete;
    this.vpGuidePager = vpGuidePager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the FrameLayout root is returned instead of
    // parent; attachment, when asked for, is done just below.
    View root = inflater.inflate(R.layout.guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      // If both ids are missing, only btn_guide_complete is reported, because it is looked up
      // first and the block is left at once.
      id = R.id.btn_guide_complete;
      AppCompatButton btnGuideComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideComplete == null) {
        break missingId;
      }

      id = R.id.vp_guide_pager;
      ViewPager vpGuidePager = ViewBindings.findChildViewById(rootView, id);
      if (vpGuidePager == null) {
        break missingId;
      }

      // The root must be a FrameLayout here, or this cast throws ClassCastException.
      return new GuideActivityBinding((FrameLayout) rootView, btnGuideComplete, vpGuidePager);
    }
    // Builds the message from the resource name of the id that the failed lookup left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
