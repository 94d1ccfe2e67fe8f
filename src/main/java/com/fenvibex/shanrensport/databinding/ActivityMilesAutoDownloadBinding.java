/*
 * Wraps the activity_miles_auto_download layout in an object whose final fields point at its root
 * LinearLayout and its RecyclerView. Both inflate overloads end in bind, which finds the child by
 * id and calls the private constructor, so every instance holds non-null views that never change
 * after creation.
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

public final class ActivityMilesAutoDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMilesAutoDown;

  private ActivityMilesAutoDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMilesAutoDown) {
    this.rootView = rootView;
    this.rvMilesAutoDown = rvMilesAutoDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMilesAutoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root from its XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMilesAutoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params, because attaching is done by hand
    // below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_miles_auto_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMilesAutoDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_miles_auto_down;
      RecyclerView rvMilesAutoDown = ViewBindings.findChildViewById(rootView, id);
      if (rvMilesAutoDown == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, and it throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityMilesAutoDownloadBinding((LinearLayout) rootView, rvMilesAutoDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
