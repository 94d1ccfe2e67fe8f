/*
 * Binds one inflated item_track_upload layout, with a LinearLayout root, a ProgressBar and six
 * TextViews, to final fields. Each inflate overload inflates the layout and delegates to bind.
 * bind finds the children in a fixed order, and the first one missing aborts the whole binding
 * with a NullPointerException that names it. The binding keeps no state beyond these view
 * references.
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

public final class ItemTrackUploadBinding implements ViewBinding {
  /**
   * Item root returned by getRoot. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbTrackUploadProgress;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTrackUploadStart;

  @NonNull
  public final TextView tvUploadRecordAlltime;

  @NonNull
  public final TextView tvUploadRecordMileage;

  @NonNull
  public final TextView tvUploadRecordStarttime;

  @NonNull
  public final TextView tvUploadRecordUnit;

  /**
   * Only bind calls this, so every argument has already been checked against null.
   */
  private ItemTrackUploadBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbTrackUploadProgress, @NonNull TextView tvDelete,
      @NonNull TextView tvTrackUploadStart, @NonNull TextView tvUploadRecordAlltime,
      @NonNull TextView tvUploadRecordMileage, @NonNull TextView tvUploadRecordStarttime,
      @NonNull TextView tvUploadRecordUnit) {
    this.rootView = rootView;
    this.pbTrackUploadProgress = pbTrackUploadProgress;
    this.tvDelete = tvDelete;
    this.tvTrackUploadStart = tvTrackUploadStart;
    this.tvUploadRecordAlltime = tvUploadRecordAlltime;
    this.tvUploadRecordMileage = tvUploadRecordMileage;
    this.tvUploadRecordStarttime = tvUploadRecordStarttime;
    this.tvUploadRecordUnit = tvUploadRecordUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the item root and the parent
    // contributes only layout params.
    View root = inflater.inflate(R.layout.item_track_upload, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this addView call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackUploadBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below without building
    // a partial binding.
    missingId: {
      id = R.id.pb_track_upload_progress;
      ProgressBar pbTrackUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbTrackUploadProgress == null) {
        break missingId;
      }

      // R.id.tv_delete is one shared id constant, but the search covers only this rootView's tree,
      // so it finds this item's own view.
      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_track_upload_start;
      TextView tvTrackUploadStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackUploadStart == null) {
        break missingId;
      }

      id = R.id.tv_upload_record_alltime;
      TextView tvUploadRecordAlltime = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadRecordAlltime == null) {
        break missingId;
      }

      id = R.id.tv_upload_record_mileage;
      TextView tvUploadRecordMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadRecordMileage == null) {
        break missingId;
      }

      id = R.id.tv_upload_record_starttime;
      TextView tvUploadRecordStarttime = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadRecordStarttime == null) {
        break missingId;
      }

      // The seventh and last check. Passing it means all views are present.
      id = R.id.tv_upload_record_unit;
      TextView tvUploadRecordUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadRecordUnit == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the inflated root is not a LinearLayout.
      return new ItemTrackUploadBinding((LinearLayout) rootView, pbTrackUploadProgress, tvDelete,
          tvTrackUploadStart, tvUploadRecordAlltime, tvUploadRecordMileage, tvUploadRecordStarttime,
          tvUploadRecordUnit);
    }
    // id is the one that failed last, for example tv_upload_record_unit if that view alone is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
