/*
 * Binds the activity_upload_server layout, holding its title bar and RecyclerView under a
 * LinearLayout root. Both inflate overloads end in bind, which finds the two children by id. If
 * either is missing, bind throws, naming the first missing one, before the private constructor can
 * run.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;

@SuppressWarnings("all")
public final class ActivityUploadServerBinding implements ViewBinding {
  /**
   * bind casts the root it receives to this type, so a layout whose root is not a LinearLayout
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar topbarUploadServer;

  @NonNull
  public final RecyclerView uploadServerRecyclerView;

  private ActivityUploadServerBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar topbarUploadServer, @NonNull RecyclerView uploadServerRecyclerView) {
    this.rootView = rootView;
    this.topbarUploadServer = topbarUploadServer;
    this.uploadServerRecyclerView = uploadServerRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes from the XML are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityUploadServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.activity_upload_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadServerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // With two lookups, the error names topbar_upload_server if the title bar is missing;
    // otherwise it names upload_server_recycler_view when only the list is missing.
    missingId: {
      id = R.id.topbar_upload_server;
      TitleBar topbarUploadServer = ViewBindings.findChildViewById(rootView, id);
      if (topbarUploadServer == null) {
        break missingId;
      }

      id = R.id.upload_server_recycler_view;
      RecyclerView uploadServerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (uploadServerRecyclerView == null) {
        break missingId;
      }

      return new ActivityUploadServerBinding((LinearLayout) rootView, topbarUploadServer,
          uploadServerRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
