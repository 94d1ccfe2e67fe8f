/*
 * Binds the activity_share_track_photo layout: a RelativeLayout root, plain child views, and one
 * included section that is wrapped in its own binding class. Callers get a binding from inflate or
 * bind. bind looks up all 6 children in order and throws, naming the first missing ID. The
 * included section is looked up as a plain View and then passed to
 * LayoutShareTrackPhotoInfoBinding.bind, so that field holds a nested binding rather than a view.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;

public final class ActivityShareTrackPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding, not a view. Callers reach the views of the included section through
   * this object's own fields.
   */
  @NonNull
  public final LayoutShareTrackPhotoInfoBinding llShareTrackPhotoInfo;

  /**
   * Found by ID below the root, so it is a different object from the one getRoot returns, even
   * though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final RecyclerView rvPhotoEditTemplate;

  @NonNull
  public final PhotoView shareTrackImage;

  @NonNull
  public final TitleBar shareTrackPhotoBar;

  @NonNull
  public final RelativeLayout stickerRootView;

  private ActivityShareTrackPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutShareTrackPhotoInfoBinding llShareTrackPhotoInfo,
      @NonNull RelativeLayout rlRootView, @NonNull RecyclerView rvPhotoEditTemplate,
      @NonNull PhotoView shareTrackImage, @NonNull TitleBar shareTrackPhotoBar,
      @NonNull RelativeLayout stickerRootView) {
    this.rootView = rootView;
    this.llShareTrackPhotoInfo = llShareTrackPhotoInfo;
    this.rlRootView = rlRootView;
    this.rvPhotoEditTemplate = rvPhotoEditTemplate;
    this.shareTrackImage = shareTrackImage;
    this.shareTrackPhotoBar = shareTrackPhotoBar;
    this.stickerRootView = stickerRootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareTrackPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareTrackPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that bind gets the layout root. Adding it to the parent happens
    // separately below, and parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_track_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareTrackPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_share_track_photo_info;
      // Typed as a plain View, because only the nested binding below needs its contents.
      View llShareTrackPhotoInfo = ViewBindings.findChildViewById(rootView, id);
      if (llShareTrackPhotoInfo == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups run. A missing view inside the
      // included layout is therefore handled by that class's bind before this method checks
      // rl_root_view.
      LayoutShareTrackPhotoInfoBinding binding_llShareTrackPhotoInfo = LayoutShareTrackPhotoInfoBinding.bind(llShareTrackPhotoInfo);

      id = R.id.rl_root_view;
      RelativeLayout rlRootView = ViewBindings.findChildViewById(rootView, id);
      if (rlRootView == null) {
        break missingId;
      }

      id = R.id.rv_photo_edit_template;
      RecyclerView rvPhotoEditTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoEditTemplate == null) {
        break missingId;
      }

      id = R.id.share_track_image;
      PhotoView shareTrackImage = ViewBindings.findChildViewById(rootView, id);
      if (shareTrackImage == null) {
        break missingId;
      }

      id = R.id.share_track_photo_bar;
      TitleBar shareTrackPhotoBar = ViewBindings.findChildViewById(rootView, id);
      if (shareTrackPhotoBar == null) {
        break missingId;
      }

      id = R.id.sticker_root_view;
      RelativeLayout stickerRootView = ViewBindings.findChildViewById(rootView, id);
      if (stickerRootView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be one.
      return new ActivityShareTrackPhotoBinding((RelativeLayout) rootView,
          binding_llShareTrackPhotoInfo, rlRootView, rvPhotoEditTemplate, shareTrackImage,
          shareTrackPhotoBar, stickerRootView);
    }
    // After a break, id still holds the last ID that was tried. Its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
