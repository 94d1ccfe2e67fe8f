/*
 * Binds the activity_miles_show_set layout and exposes its LinearLayoutCompat root, two
 * AppCompatButtons, a FrameLayout, an AppCompatTextView and a TitleBar as final fields. Both
 * inflate overloads inflate the tree and pass it to bind, which resolves five ids in a fixed order
 * and constructs the binding only when each is found. Fields are set once in the private
 * constructor and never change.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;

public final class ActivityMilesShowSetBinding implements ViewBinding {
  /**
   * Root returned by getRoot, typed by the cast in bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btLastPage;

  @NonNull
  public final AppCompatButton btNextPage;

  /**
   * Only the FrameLayout itself is bound; any views placed inside it later are not tracked here.
   */
  @NonNull
  public final FrameLayout showSetFrameLayout;

  @NonNull
  public final AppCompatTextView showSetTip;

  @NonNull
  public final TitleBar showSetTitle;

  private ActivityMilesShowSetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btLastPage, @NonNull AppCompatButton btNextPage,
      @NonNull FrameLayout showSetFrameLayout, @NonNull AppCompatTextView showSetTip,
      @NonNull TitleBar showSetTitle) {
    this.rootView = rootView;
    this.btLastPage = btLastPage;
    this.btNextPage = btNextPage;
    this.showSetFrameLayout = showSetFrameLayout;
    this.showSetTip = showSetTip;
    this.showSetTitle = showSetTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMilesShowSetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMilesShowSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false and the parent is attached below, so the parent only supplies layout
    // params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_miles_show_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMilesShowSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is last-page button, next-page button, frame, tip, title; with show_set_tip and
    // show_set_title both absent, the exception names only show_set_tip.
    missingId: {
      id = R.id.bt_last_page;
      AppCompatButton btLastPage = ViewBindings.findChildViewById(rootView, id);
      if (btLastPage == null) {
        break missingId;
      }

      id = R.id.bt_next_page;
      AppCompatButton btNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btNextPage == null) {
        break missingId;
      }

      id = R.id.show_set_frame_layout;
      FrameLayout showSetFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (showSetFrameLayout == null) {
        break missingId;
      }

      id = R.id.show_set_tip;
      AppCompatTextView showSetTip = ViewBindings.findChildViewById(rootView, id);
      if (showSetTip == null) {
        break missingId;
      }

      id = R.id.show_set_title;
      TitleBar showSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (showSetTitle == null) {
        break missingId;
      }

      // The two AppCompatButton arguments share a type, so their order must match the
      // constructor's btLastPage, btNextPage parameters.
      return new ActivityMilesShowSetBinding((LinearLayoutCompat) rootView, btLastPage, btNextPage,
          showSetFrameLayout, showSetTip, showSetTitle);
    }
    // getResourceName converts the failing id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
