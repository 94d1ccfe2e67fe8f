/*
 * Gives typed access to the three TextViews of the system notification item layout, whose root is
 * a LinearLayoutCompat, so callers need not look each view up by id. Both inflate overloads end in
 * bind. bind resolves every required child and builds the holder through the private constructor,
 * and getRoot returns the root for attaching or display. The fields are final, so a binding never
 * changes after bind returns.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class LayoutSystemNotificationItemBinding implements ViewBinding {
  /**
   * The root of the inflated layout; it is reachable only through getRoot, which returns its
   * concrete type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvSystemNotificationContext;

  @NonNull
  public final TextView tvSystemNotificationTime;

  @NonNull
  public final TextView tvSystemNotificationTitle;

  private LayoutSystemNotificationItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvSystemNotificationContext, @NonNull TextView tvSystemNotificationTime,
      @NonNull TextView tvSystemNotificationTitle) {
    this.rootView = rootView;
    this.tvSystemNotificationContext = tvSystemNotificationContext;
    this.tvSystemNotificationTime = tvSystemNotificationTime;
    this.tvSystemNotificationTitle = tvSystemNotificationTitle;
  }

  /**
   * The return type is narrowed from the View in ViewBinding to LinearLayoutCompat, so callers get
   * LinearLayoutCompat methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSystemNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and never attaches, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSystemNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent, while a non-null parent can still shape the root's LayoutParams.
    View root = inflater.inflate(R.layout.layout_system_notification_item, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSystemNotificationItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if only the time view
      // is absent, id ends as R.id.tv_system_notification_time and the title is never searched.
      id = R.id.tv_system_notification_context;
      TextView tvSystemNotificationContext = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemNotificationContext == null) {
        break missingId;
      }

      id = R.id.tv_system_notification_time;
      TextView tvSystemNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemNotificationTime == null) {
        break missingId;
      }

      id = R.id.tv_system_notification_title;
      TextView tvSystemNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemNotificationTitle == null) {
        break missingId;
      }

      // The layout root itself must be a LinearLayoutCompat; any other root fails this cast with
      // ClassCastException instead of the missing-view error.
      return new LayoutSystemNotificationItemBinding((LinearLayoutCompat) rootView,
          tvSystemNotificationContext, tvSystemNotificationTime, tvSystemNotificationTitle);
    }
    // Converts the int id into a readable package:id/entry name; callers then see the failure as a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
