/*
 * Gives typed access to the views of the activity_help layout: a TitleBar and two TextViews under
 * a LinearLayout root. inflate creates the tree from the layout and delegates to bind. bind fills
 * the fields by ID lookup, or fails naming the first ID it cannot find. Fields are final and
 * assigned once in the private constructor.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar topbarVideoHelp;

  @NonNull
  public final TextView tvServiceSupport;

  @NonNull
  public final TextView tvVideoConect;

  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull TitleBar topbarVideoHelp,
      @NonNull TextView tvServiceSupport, @NonNull TextView tvVideoConect) {
    this.rootView = rootView;
    this.topbarVideoHelp = topbarVideoHelp;
    this.tvServiceSupport = tvServiceSupport;
    this.tvVideoConect = tvVideoConect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; attaching is done manually
    // below.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    // Passing true with a null parent is not supported; the parent must be supplied.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The TitleBar is looked up first, then tv_service_support, then tv_video_conect. On the first
    // miss, control leaves the block and skips the return.
    missingId: {
      id = R.id.topbar_video_help;
      TitleBar topbarVideoHelp = ViewBindings.findChildViewById(rootView, id);
      if (topbarVideoHelp == null) {
        break missingId;
      }

      id = R.id.tv_service_support;
      TextView tvServiceSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceSupport == null) {
        break missingId;
      }

      id = R.id.tv_video_conect;
      TextView tvVideoConect = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoConect == null) {
        break missingId;
      }

      // Every view was found at this point. The cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityHelpBinding((LinearLayout) rootView, topbarVideoHelp, tvServiceSupport,
          tvVideoConect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
