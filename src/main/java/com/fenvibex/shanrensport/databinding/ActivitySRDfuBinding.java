/*
 * Binds the activity_s_r_dfu layout, a CardView root with one ProgressBar and four
 * AppCompatTextViews, to final fields. inflate produces the tree and hands the root to bind. bind
 * resolves the five children by id one at a time and returns a holder only when all exist.
 * Otherwise it throws a NullPointerException carrying the resource name of the first absent id.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ActivitySRDfuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Range and current value are left to whoever uses the binding; this class sets no properties on
   * any view.
   */
  @NonNull
  public final ProgressBar pbActDfuProgress;

  @NonNull
  public final AppCompatTextView tvActDfuClose;

  @NonNull
  public final AppCompatTextView tvActDfuContent;

  @NonNull
  public final AppCompatTextView tvActDfuName;

  @NonNull
  public final AppCompatTextView tvActDfuUpdate;

  /**
   * Only bind calls this, after every reference is confirmed non-null.
   */
  private ActivitySRDfuBinding(@NonNull CardView rootView, @NonNull ProgressBar pbActDfuProgress,
      @NonNull AppCompatTextView tvActDfuClose, @NonNull AppCompatTextView tvActDfuContent,
      @NonNull AppCompatTextView tvActDfuName, @NonNull AppCompatTextView tvActDfuUpdate) {
    this.rootView = rootView;
    this.pbActDfuProgress = pbActDfuProgress;
    this.tvActDfuClose = tvActDfuClose;
    this.tvActDfuContent = tvActDfuContent;
    this.tvActDfuName = tvActDfuName;
    this.tvActDfuUpdate = tvActDfuUpdate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySRDfuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySRDfuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the CardView as the return value, while passing parent still gives it
    // layout params from that container.
    View root = inflater.inflate(R.layout.activity_s_r_dfu, parent, false);
    // A manual addView replaces the inflater's own attach; parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySRDfuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // The progress bar is checked first, then the close, content, name and update views; the
      // first null ends the block.
      id = R.id.pb_act_dfu_progress;
      ProgressBar pbActDfuProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbActDfuProgress == null) {
        break missingId;
      }

      id = R.id.tv_act_dfu_close;
      AppCompatTextView tvActDfuClose = ViewBindings.findChildViewById(rootView, id);
      if (tvActDfuClose == null) {
        break missingId;
      }

      id = R.id.tv_act_dfu_content;
      AppCompatTextView tvActDfuContent = ViewBindings.findChildViewById(rootView, id);
      if (tvActDfuContent == null) {
        break missingId;
      }

      id = R.id.tv_act_dfu_name;
      AppCompatTextView tvActDfuName = ViewBindings.findChildViewById(rootView, id);
      if (tvActDfuName == null) {
        break missingId;
      }

      id = R.id.tv_act_dfu_update;
      AppCompatTextView tvActDfuUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvActDfuUpdate == null) {
        break missingId;
      }

      // Reached only when all five are found; a root that is not a CardView throws
      // ClassCastException here.
      return new ActivitySRDfuBinding((CardView) rootView, pbActDfuProgress, tvActDfuClose,
          tvActDfuContent, tvActDfuName, tvActDfuUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
