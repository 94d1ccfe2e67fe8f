/*
 * Binds the data upload message layout, a LinearLayoutCompat root, to one RecyclerView. Both
 * inflate overloads build the view tree and hand its root to bind. bind finds the list or throws,
 * so an instance always holds both views.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ActivityDataUploadMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvMessageDataUpload;

  private ActivityDataUploadMessageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvMessageDataUpload) {
    this.rootView = rootView;
    this.rvMessageDataUpload = rvMessageDataUpload;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataUploadMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataUploadMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout parameters while the returned
    // view stays the layout root. The add to parent, if requested, follows and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_data_upload_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataUploadMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing rv_message_data_upload breaks to the throw below with id still holding its ID, so
    // the message names it.
    missingId: {
      id = R.id.rv_message_data_upload;
      RecyclerView rvMessageDataUpload = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageDataUpload == null) {
        break missingId;
      }

      // The root is cast without a check and must be a LinearLayoutCompat, or this throws
      // ClassCastException.
      return new ActivityDataUploadMessageBinding((LinearLayoutCompat) rootView,
          rvMessageDataUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
