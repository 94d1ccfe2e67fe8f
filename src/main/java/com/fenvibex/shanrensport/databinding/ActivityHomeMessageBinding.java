/*
 * Gives typed access to the activity_home_message layout: a LinearLayoutCompat root holding one
 * RecyclerView. inflate creates the tree and delegates to bind. bind finds the list by ID, or
 * throws naming that ID if it is absent.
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

/**
 * 消息中心
 */
public final class ActivityHomeMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvMessageCenterMenu;

  private ActivityHomeMessageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvMessageCenterMenu) {
    this.rootView = rootView;
    this.rvMessageCenterMenu = rvMessageCenterMenu;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout parameters; the optional
    // attach happens below.
    View root = inflater.inflate(R.layout.activity_home_message, parent, false);
    // Requesting an attach without a parent is not supported.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // With a single lookup, the only failure path reports rv_message_center_menu.
    missingId: {
      id = R.id.rv_message_center_menu;
      RecyclerView rvMessageCenterMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageCenterMenu == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, not a plain LinearLayout, for this cast to succeed.
      return new ActivityHomeMessageBinding((LinearLayoutCompat) rootView, rvMessageCenterMenu);
    }
    // Resolved only on failure, to produce a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
