/*
 * Binds the views of the R.layout.fragment_home_main layout to final fields behind a
 * LinearLayoutCompat root, including two RecyclerViews, several AppCompat image and text views,
 * and a nested binding for an included section. inflate produces the root and passes it to bind.
 * bind searches each id in order, stops at the first one not found and throws a
 * NullPointerException that names it. For ll_home_no_data, the found view is itself bound through
 * LayoutHomeNoDeviceBinding, so the field exposes that child binding and not a plain view.
 * Instances come only from bind, through the private constructor.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class FragmentHomeMainBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat. bind casts the supplied root to that class, so a layout with
   * another root type fails there.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivHomeDownloadImage1;

  @NonNull
  public final AppCompatImageView ivHomeDownloadImage2;

  @NonNull
  public final AppCompatImageView ivHomeNoDownloadImage;

  @NonNull
  public final LinearLayoutCompat llHomeDeviceData;

  @NonNull
  public final LinearLayoutCompat llHomeMyDeviceTitle;

  /**
   * Holds a LayoutHomeNoDeviceBinding built from the view found under ll_home_no_data, not the
   * View itself.
   */
  @NonNull
  public final LayoutHomeNoDeviceBinding llHomeNoData;

  @NonNull
  public final LinearLayoutCompat llHomeRestoreFailure;

  @NonNull
  public final RecyclerView rvRecentActivities;

  @NonNull
  public final RecyclerView rvRecentDevice;

  @NonNull
  public final AppCompatTextView tvHomeAddDevice;

  /**
   * Looked up as a LinearLayoutCompat, so the element with id tv_home_download must be of that
   * type.
   */
  @NonNull
  public final LinearLayoutCompat tvHomeDownload;

  @NonNull
  public final AppCompatTextView tvHomeMoreDevice;

  @NonNull
  public final AppCompatTextView tvRecentActivitiesTitle;

  @NonNull
  public final AppCompatTextView tvTrackDownloadingName;

  @NonNull
  public final AppCompatTextView tvTrackDownloadingProgress;

  /**
   * Several parameters share a type: four LinearLayoutCompat besides the root, two RecyclerView
   * and five AppCompatTextView. Misordered arguments would still compile, so keep this order in
   * step with the call in bind.
   */
  private FragmentHomeMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivHomeDownloadImage1,
      @NonNull AppCompatImageView ivHomeDownloadImage2,
      @NonNull AppCompatImageView ivHomeNoDownloadImage,
      @NonNull LinearLayoutCompat llHomeDeviceData,
      @NonNull LinearLayoutCompat llHomeMyDeviceTitle, @NonNull LayoutHomeNoDeviceBinding llHomeNoData,
      @NonNull LinearLayoutCompat llHomeRestoreFailure, @NonNull RecyclerView rvRecentActivities,
      @NonNull RecyclerView rvRecentDevice, @NonNull AppCompatTextView tvHomeAddDevice,
      @NonNull LinearLayoutCompat tvHomeDownload, @NonNull AppCompatTextView tvHomeMoreDevice,
      @NonNull AppCompatTextView tvRecentActivitiesTitle,
      @NonNull AppCompatTextView tvTrackDownloadingName,
      @NonNull AppCompatTextView tvTrackDownloadingProgress) {
    this.rootView = rootView;
    this.ivHomeDownloadImage1 = ivHomeDownloadImage1;
    this.ivHomeDownloadImage2 = ivHomeDownloadImage2;
    this.ivHomeNoDownloadImage = ivHomeNoDownloadImage;
    this.llHomeDeviceData = llHomeDeviceData;
    this.llHomeMyDeviceTitle = llHomeMyDeviceTitle;
    this.llHomeNoData = llHomeNoData;
    this.llHomeRestoreFailure = llHomeRestoreFailure;
    this.rvRecentActivities = rvRecentActivities;
    this.rvRecentDevice = rvRecentDevice;
    this.tvHomeAddDevice = tvHomeAddDevice;
    this.tvHomeDownload = tvHomeDownload;
    this.tvHomeMoreDevice = tvHomeMoreDevice;
    this.tvRecentActivitiesTitle = tvRecentActivitiesTitle;
    this.tvTrackDownloadingName = tvTrackDownloadingName;
    this.tvTrackDownloadingProgress = tvTrackDownloadingProgress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the layout root's own layout parameters are not
   * applied.
   */
  @NonNull
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at this call, so the returned view is the layout root and not the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_home_main, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.iv_home_download_image1;
      AppCompatImageView ivHomeDownloadImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeDownloadImage1 == null) {
        break missingId;
      }

      id = R.id.iv_home_download_image2;
      AppCompatImageView ivHomeDownloadImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeDownloadImage2 == null) {
        break missingId;
      }

      id = R.id.iv_home_no_download_image;
      AppCompatImageView ivHomeNoDownloadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeNoDownloadImage == null) {
        break missingId;
      }

      id = R.id.ll_home_device_data;
      LinearLayoutCompat llHomeDeviceData = ViewBindings.findChildViewById(rootView, id);
      if (llHomeDeviceData == null) {
        break missingId;
      }

      id = R.id.ll_home_my_device_title;
      LinearLayoutCompat llHomeMyDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (llHomeMyDeviceTitle == null) {
        break missingId;
      }

      id = R.id.ll_home_no_data;
      // Kept as a plain View because it is not stored directly; it only feeds the nested bind
      // below.
      View llHomeNoData = ViewBindings.findChildViewById(rootView, id);
      if (llHomeNoData == null) {
        break missingId;
      }
      // Runs the included layout's own bind on the found view. Anything it throws is not caught
      // here, so it ends this bind, and the lookups after it are never reached.
      LayoutHomeNoDeviceBinding binding_llHomeNoData = LayoutHomeNoDeviceBinding.bind(llHomeNoData);

      id = R.id.ll_home_restore_failure;
      LinearLayoutCompat llHomeRestoreFailure = ViewBindings.findChildViewById(rootView, id);
      if (llHomeRestoreFailure == null) {
        break missingId;
      }

      id = R.id.rv_recent_activities;
      RecyclerView rvRecentActivities = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentActivities == null) {
        break missingId;
      }

      id = R.id.rv_recent_device;
      RecyclerView rvRecentDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentDevice == null) {
        break missingId;
      }

      id = R.id.tv_home_add_device;
      AppCompatTextView tvHomeAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_home_download;
      LinearLayoutCompat tvHomeDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDownload == null) {
        break missingId;
      }

      id = R.id.tv_home_more_device;
      AppCompatTextView tvHomeMoreDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMoreDevice == null) {
        break missingId;
      }

      id = R.id.tv_recent_activities_title;
      AppCompatTextView tvRecentActivitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentActivitiesTitle == null) {
        break missingId;
      }

      id = R.id.tv_track_downloading_name;
      AppCompatTextView tvTrackDownloadingName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDownloadingName == null) {
        break missingId;
      }

      id = R.id.tv_track_downloading_progress;
      AppCompatTextView tvTrackDownloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDownloadingProgress == null) {
        break missingId;
      }

      // Passes binding_llHomeNoData, not the raw view, in the llHomeNoData slot. The root cast
      // happens only after every lookup has succeeded.
      return new FragmentHomeMainBinding((LinearLayoutCompat) rootView, ivHomeDownloadImage1,
          ivHomeDownloadImage2, ivHomeNoDownloadImage, llHomeDeviceData, llHomeMyDeviceTitle,
          binding_llHomeNoData, llHomeRestoreFailure, rvRecentActivities, rvRecentDevice,
          tvHomeAddDevice, tvHomeDownload, tvHomeMoreDevice, tvRecentActivitiesTitle,
          tvTrackDownloadingName, tvTrackDownloadingProgress);
    }
    // id names the lookup that broke out. For example, if everything through
    // ll_home_my_device_title is found but ll_home_no_data is missing, the message names
    // ll_home_no_data and the nested bind never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
