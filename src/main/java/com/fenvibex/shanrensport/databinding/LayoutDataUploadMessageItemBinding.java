/*
 * Binds the data-upload message item layout, a RelativeLayout holding one icon and three text
 * views, to typed final fields. The inflate overloads create the view tree and hand its root to
 * bind. bind looks up each child by id in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. Because the constructor is private and only bind calls
 * it, a binding either holds all four views or is never created.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class LayoutDataUploadMessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDataUploadType;

  @NonNull
  public final TextView tvDataUploadContext;

  @NonNull
  public final TextView tvDataUploadName;

  @NonNull
  public final TextView tvDataUploadTime;

  private LayoutDataUploadMessageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDataUploadType, @NonNull TextView tvDataUploadContext,
      @NonNull TextView tvDataUploadName, @NonNull TextView tvDataUploadTime) {
    this.rootView = rootView;
    this.ivDataUploadType = ivDataUploadType;
    this.tvDataUploadContext = tvDataUploadContext;
    this.tvDataUploadName = tvDataUploadName;
    this.tvDataUploadTime = tvDataUploadTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataUploadMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataUploadMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when non-null, supplies only layout params here; attaching happens only through the
    // flag check below.
    View root = inflater.inflate(R.layout.layout_data_upload_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataUploadMessageItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it, so
    // reaching the return means all four views were found. For example, if the icon and context
    // views exist but the name view does not, id holds the name id when the break runs, and that
    // id is reported.
    missingId: {
      id = R.id.iv_data_upload_type;
      ImageView ivDataUploadType = ViewBindings.findChildViewById(rootView, id);
      if (ivDataUploadType == null) {
        break missingId;
      }

      id = R.id.tv_data_upload_context;
      TextView tvDataUploadContext = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUploadContext == null) {
        break missingId;
      }

      id = R.id.tv_data_upload_name;
      TextView tvDataUploadName = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUploadName == null) {
        break missingId;
      }

      id = R.id.tv_data_upload_time;
      TextView tvDataUploadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUploadTime == null) {
        break missingId;
      }

      // The root cast expects a RelativeLayout at the top of the layout; any other root type
      // raises ClassCastException here.
      return new LayoutDataUploadMessageItemBinding((RelativeLayout) rootView, ivDataUploadType,
          tvDataUploadContext, tvDataUploadName, tvDataUploadTime);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the missing view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
