/*
 * Binds the activity_splash layout: a FrameLayout root holding two AppCompatImageViews, a
 * LottieAnimationView and two AppCompatTextViews. inflate creates the tree and passes its root to
 * bind, which finds the five children by ID in a fixed order. It returns a holder of final
 * references or throws naming the first missing ID.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvibex.shanrensport.R;

/**
 * Built only through bind, so every one of the five view fields is set whenever an instance
 * exists.
 */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * bind casts the incoming view to FrameLayout, so the splash layout's outer element must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivSplashBg;

  @NonNull
  public final AppCompatImageView ivSplashDebug;

  @NonNull
  public final LottieAnimationView ivSplashLottie;

  @NonNull
  public final AppCompatTextView ivSplashName;

  @NonNull
  public final AppCompatTextView tvPutRecordNumber;

  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivSplashBg, @NonNull AppCompatImageView ivSplashDebug,
      @NonNull LottieAnimationView ivSplashLottie, @NonNull AppCompatTextView ivSplashName,
      @NonNull AppCompatTextView tvPutRecordNumber) {
    this.rootView = rootView;
    this.ivSplashBg = ivSplashBg;
    this.ivSplashDebug = ivSplashDebug;
    this.ivSplashLottie = ivSplashLottie;
    this.ivSplashName = ivSplashName;
    this.tvPutRecordNumber = tvPutRecordNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; parent, when given, is used only
    // for layout params until the optional addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up iv_splash_bg first and tv_put_record_number last; the first null result stops the
   * search, so later missing views go unreported.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its ID in id.
    int id;
    missingId: {
      id = R.id.iv_splash_bg;
      AppCompatImageView ivSplashBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashBg == null) {
        break missingId;
      }

      id = R.id.iv_splash_debug;
      AppCompatImageView ivSplashDebug = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashDebug == null) {
        break missingId;
      }

      id = R.id.iv_splash_lottie;
      LottieAnimationView ivSplashLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLottie == null) {
        break missingId;
      }

      id = R.id.iv_splash_name;
      AppCompatTextView ivSplashName = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashName == null) {
        break missingId;
      }

      id = R.id.tv_put_record_number;
      AppCompatTextView tvPutRecordNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPutRecordNumber == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root of any other type than FrameLayout
      // fails here with ClassCastException.
      return new ActivitySplashBinding((FrameLayout) rootView, ivSplashBg, ivSplashDebug,
          ivSplashLottie, ivSplashName, tvPutRecordNumber);
    }
    // id holds the ID whose lookup returned null, and getResourceName gives its name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
