/*
 * Binds one inflated item_track_download layout, which has a LinearLayout root, a ProgressBar and
 * seven TextViews, and holds them as final fields. Callers obtain it from an inflate overload or
 * from bind on a root they already have, such as a recycled item view. bind checks the eight
 * children in declaration order and throws at the first absent one, so a returned binding never
 * has a null field.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ItemTrackDownloadBinding implements ViewBinding {
  /**
   * Root view handed back by getRoot. It must be a LinearLayout, or the cast in bind fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbTrackDownProgress;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTrackDownDate;

  @NonNull
  public final TextView tvTrackDownFittype;

  @NonNull
  public final TextView tvTrackDownSize;

  @NonNull
  public final TextView tvTrackDownStart;

  @NonNull
  public final TextView tvTrackDownTime;

  @NonNull
  public final TextView tvTrackDownTime1;

  /**
   * Private constructor that only stores references. All null checks happen beforehand in bind.
   */
  private ItemTrackDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbTrackDownProgress, @NonNull TextView tvDelete,
      @NonNull TextView tvTrackDownDate, @NonNull TextView tvTrackDownFittype,
      @NonNull TextView tvTrackDownSize, @NonNull TextView tvTrackDownStart,
      @NonNull TextView tvTrackDownTime, @NonNull TextView tvTrackDownTime1) {
    this.rootView = rootView;
    this.pbTrackDownProgress = pbTrackDownProgress;
    this.tvDelete = tvDelete;
    this.tvTrackDownDate = tvTrackDownDate;
    this.tvTrackDownFittype = tvTrackDownFittype;
    this.tvTrackDownSize = tvTrackDownSize;
    this.tvTrackDownStart = tvTrackDownStart;
    this.tvTrackDownTime = tvTrackDownTime;
    this.tvTrackDownTime1 = tvTrackDownTime1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so no layout params are generated for the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here. Attaching inside inflate would make it return the parent, and bind would
    // then look for the children under the wrong root.
    View root = inflater.inflate(R.layout.item_track_download, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackDownloadBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Each find searches the tree under rootView. A null result breaks to the code after this
    // block, leaving id set to that view's id.
    missingId: {
      id = R.id.pb_track_down_progress;
      ProgressBar pbTrackDownProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbTrackDownProgress == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_track_down_date;
      TextView tvTrackDownDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDownDate == null) {
        break missingId;
      }

      id = R.id.tv_track_down_fittype;
      TextView tvTrackDownFittype = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDownFittype == null) {
        break missingId;
      }

      id = R.id.tv_track_down_size;
      TextView tvTrackDownSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDownSize == null) {
        break missingId;
      }

      id = R.id.tv_track_down_start;
      TextView tvTrackDownStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDownStart == null) {
        break missingId;
      }

      id = R.id.tv_track_down_time;
      TextView tvTrackDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDownTime == null) {
        break missingId;
      }

      // The last of eight lookups. If only tv_track_down_time1 is absent, the first seven succeed
      // and the message names tv_track_down_time1.
      id = R.id.tv_track_down_time1;
      TextView tvTrackDownTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDownTime1 == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded.
      return new ItemTrackDownloadBinding((LinearLayout) rootView, pbTrackDownProgress, tvDelete,
          tvTrackDownDate, tvTrackDownFittype, tvTrackDownSize, tvTrackDownStart, tvTrackDownTime,
          tvTrackDownTime1);
    }
    // Turns the numeric id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
