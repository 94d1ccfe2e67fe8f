/*
 * Binds the activity_system_notification layout, whose LinearLayoutCompat root holds a single
 * RecyclerView. inflate creates the tree, and bind checks that the RecyclerView is present before
 * wrapping both views, or throws naming its ID.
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

public final class ActivitySystemNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvMessageSystemNotification;

  /**
   * Private, so instances exist only after bind has found the RecyclerView.
   */
  private ActivitySystemNotificationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvMessageSystemNotification) {
    this.rootView = rootView;
    this.rvMessageSystemNotification = rvMessageSystemNotification;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back; an attach is done next only if
    // requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_system_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemNotificationBinding bind(@NonNull View rootView) {
    // Breaks out if the view is missing, leaving its ID in id.
    int id;
    missingId: {
      // With a single lookup, any failure is reported under this ID.
      id = R.id.rv_message_system_notification;
      RecyclerView rvMessageSystemNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageSystemNotification == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; another root type throws
      // ClassCastException here.
      return new ActivitySystemNotificationBinding((LinearLayoutCompat) rootView,
          rvMessageSystemNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
