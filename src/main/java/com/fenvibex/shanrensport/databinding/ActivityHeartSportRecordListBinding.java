/*
 * Exposes the one RecyclerView of the activity_heart_sport_record_list layout under a LinearLayout
 * root, using the same inflate-then-bind route as the other bindings here. A binding is returned
 * only after the list has been found, so recycleviewHeartspotlsit is never null on a returned
 * object.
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

public final class ActivityHeartSportRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleviewHeartspotlsit;

  private ActivityHeartSportRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleviewHeartspotlsit) {
    this.rootView = rootView;
    this.recycleviewHeartspotlsit = recycleviewHeartspotlsit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartSportRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartSportRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the explicit addView decides attachment; a null parent is
    // fine only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_heart_sport_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartSportRecordListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.recycleview_heartspotlsit;
      RecyclerView recycleviewHeartspotlsit = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewHeartspotlsit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityHeartSportRecordListBinding((LinearLayout) rootView,
          recycleviewHeartspotlsit);
    }
    // With a single lookup, the message can only name recycleview_heartspotlsit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
