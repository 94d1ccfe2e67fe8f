/*
 * Inflates or wraps the activity_track_download layout and exposes its image view, slide recycler
 * view and swipe-refresh layout as typed final fields. Both inflate overloads end in bind, which
 * finds each child by id and only then calls the private constructor. As a result, an instance
 * either holds all three views or is not built at all.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.SlideRecyclerView;

@SuppressWarnings("all")
public final class ActivityTrackDownloadBinding implements ViewBinding {
  /**
   * This is the root of the layout; bind casts the view it receives to LinearLayout, so a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDownloadFileNo;

  @NonNull
  public final SlideRecyclerView rvTrackDownload;

  @NonNull
  public final SwipeRefreshLayout slRefreshDowntrack;

  private ActivityTrackDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDownloadFileNo, @NonNull SlideRecyclerView rvTrackDownload,
      @NonNull SwipeRefreshLayout slRefreshDowntrack) {
    this.rootView = rootView;
    this.ivDownloadFileNo = ivDownloadFileNo;
    this.rvTrackDownload = rvTrackDownload;
    this.slRefreshDowntrack = slRefreshDowntrack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it directly
   * with addView.
   */
  @NonNull
  public static ActivityTrackDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout params
    // without attaching the root; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.activity_track_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackDownloadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.iv_download_file_no;
      ImageView ivDownloadFileNo = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadFileNo == null) {
        break missingId;
      }

      id = R.id.rv_track_download;
      SlideRecyclerView rvTrackDownload = ViewBindings.findChildViewById(rootView, id);
      if (rvTrackDownload == null) {
        break missingId;
      }

      id = R.id.sl_refresh_downtrack;
      SwipeRefreshLayout slRefreshDowntrack = ViewBindings.findChildViewById(rootView, id);
      if (slRefreshDowntrack == null) {
        break missingId;
      }

      return new ActivityTrackDownloadBinding((LinearLayout) rootView, ivDownloadFileNo,
          rvTrackDownload, slRefreshDowntrack);
    }
    // This line is reached only through a break. For example, if iv_download_file_no is found but
    // rv_track_download is not, id still holds R.id.rv_track_download, the later lookup is
    // skipped, and that id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
