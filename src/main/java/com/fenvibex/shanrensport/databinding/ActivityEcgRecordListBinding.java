/*
 * Binds the activity_ecg_record_list layout, which must have a LinearLayout root containing one
 * SlideRecyclerView under recycler_view_record_list. inflate creates the tree and passes it to
 * bind, which returns the binding or throws when that view is absent.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.SlideRecyclerView;

public final class ActivityEcgRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlideRecyclerView recyclerViewRecordList;

  private ActivityEcgRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull SlideRecyclerView recyclerViewRecordList) {
    this.rootView = rootView;
    this.recyclerViewRecordList = recyclerViewRecordList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcgRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcgRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_ecg_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcgRecordListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break can only leave id set to recycler_view_record_list.
    missingId: {
      id = R.id.recycler_view_record_list;
      SlideRecyclerView recyclerViewRecordList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecordList == null) {
        break missingId;
      }

      // The cast to LinearLayout follows the lookup, so a layout with another root type fails here
      // with a ClassCastException.
      return new ActivityEcgRecordListBinding((LinearLayout) rootView, recyclerViewRecordList);
    }
    // The resource name, e.g. com.fenvibex.shanrensport:id/recycler_view_record_list, goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
