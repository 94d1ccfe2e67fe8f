/*
 * Gives typed access to the activity_inquiry layout, whose root is a LinearLayout with one
 * required RecyclerView. Inflating and binding follow the same flow as the other bindings: inflate
 * builds the tree, then bind looks up the child by id and throws if it is absent.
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

import com.fenvibex.shanrensport.R;

public final class ActivityInquiryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvActInquiry;

  private ActivityInquiryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvActInquiry) {
    this.rootView = rootView;
    this.rvActInquiry = rvActInquiry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here. Attaching is done separately by
    // addView.
    View root = inflater.inflate(R.layout.activity_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInquiryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break to the shared error path below.
    missingId: {
      id = R.id.rv_act_inquiry;
      RecyclerView rvActInquiry = ViewBindings.findChildViewById(rootView, id);
      if (rvActInquiry == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityInquiryBinding((LinearLayout) rootView, rvActInquiry);
    }
    // Reports the id that failed, as a full resource name ending in ":id/rv_act_inquiry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
