/*
 * Wraps the activity_embedded_navigation layout so callers reach its views through typed final
 * fields. inflate() builds the view tree and passes its root to bind(). bind() looks up each
 * required child by id, in a fixed order, and stores it. The root is a ConstraintLayout that also
 * serves as endNavigationLayout. If any required child is absent, bind() throws a
 * NullPointerException that names the first id it could not find.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.services.android.navigation.ui.v5.NavigationView;
import com.fenvibex.shanrensport.R;

public final class ActivityEmbeddedNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the layout root itself, cast rather than looked up, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout endNavigationLayout;

  @NonNull
  public final FloatingActionButton launchNavigation;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView message;

  @NonNull
  public final NavigationView navigationViewEnd;

  private ActivityEmbeddedNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout endNavigationLayout,
      @NonNull FloatingActionButton launchNavigation, @NonNull ProgressBar loading,
      @NonNull TextView message, @NonNull NavigationView navigationViewEnd) {
    this.rootView = rootView;
    this.endNavigationLayout = endNavigationLayout;
    this.launchNavigation = launchNavigation;
    this.loading = loading;
    this.message = message;
    this.navigationViewEnd = navigationViewEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmbeddedNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from, and the new tree
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbeddedNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, while false keeps
    // the view detached. Attaching happens below, and only on request, so the binding always wraps
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_embedded_navigation, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbeddedNavigationBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout endNavigationLayout = (ConstraintLayout) rootView;

      id = R.id.launchNavigation;
      FloatingActionButton launchNavigation = ViewBindings.findChildViewById(rootView, id);
      if (launchNavigation == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.navigationView_end;
      NavigationView navigationViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (navigationViewEnd == null) {
        break missingId;
      }

      return new ActivityEmbeddedNavigationBinding((ConstraintLayout) rootView,
          endNavigationLayout, launchNavigation, loading, message, navigationViewEnd);
    }
    // getResourceName turns the failing integer id into its full resource name (package, type and
    // entry), so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
