/*
 * Gives typed access to the views of the activity_image_select layout. They are a
 * FloatingActionButton, a HintLayout and a RecyclerView under a LinearLayout root. inflate builds
 * the view tree and passes the root to bind. bind resolves each view by ID and fails on the first
 * one missing. Instances come only from bind, so all three public fields are always non-null
 * views.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.HintLayout;

public final class ActivityImageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabImageSelectFloating;

  @NonNull
  public final HintLayout hlImageSelectHint;

  @NonNull
  public final RecyclerView rvImageSelectList;

  private ActivityImageSelectBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabImageSelectFloating,
      @NonNull HintLayout hlImageSelectHint, @NonNull RecyclerView rvImageSelectList) {
    this.rootView = rootView;
    this.fabImageSelectFloating = fabImageSelectFloating;
    this.hlImageSelectHint = hlImageSelectHint;
    this.rvImageSelectList = rvImageSelectList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout parameters for the root, while attaching is
    // deferred to the check below.
    View root = inflater.inflate(R.layout.activity_image_select, parent, false);
    // Callers that pass true must pass a non-null parent; the root is added before the views are
    // bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookups run in the order button, hint layout, list. If the floating button is absent, id
    // is left at R.id.fab_image_select_floating and nothing else is looked up.
    missingId: {
      id = R.id.fab_image_select_floating;
      FloatingActionButton fabImageSelectFloating = ViewBindings.findChildViewById(rootView, id);
      if (fabImageSelectFloating == null) {
        break missingId;
      }

      id = R.id.hl_image_select_hint;
      HintLayout hlImageSelectHint = ViewBindings.findChildViewById(rootView, id);
      if (hlImageSelectHint == null) {
        break missingId;
      }

      id = R.id.rv_image_select_list;
      RecyclerView rvImageSelectList = ViewBindings.findChildViewById(rootView, id);
      if (rvImageSelectList == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The layout's root must be a LinearLayout.
      return new ActivityImageSelectBinding((LinearLayout) rootView, fabImageSelectFloating,
          hlImageSelectHint, rvImageSelectList);
    }
    // The resource name gives the first missing ID in readable form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
