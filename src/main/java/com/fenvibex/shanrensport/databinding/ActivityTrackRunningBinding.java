/*
 * Binds the activity_track_running layout, exposing a tab layout, title bar and ViewPager under a
 * RelativeLayout root. Callers use inflate for a new view tree or bind for an existing one. Both
 * paths reach the private constructor only after bind has found all three children, so a returned
 * instance never has a null field.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;

@SuppressWarnings("all")
public final class ActivityTrackRunningBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which returns this same instance on each call.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabMaptrackRunning;

  @NonNull
  public final TitleBar titlebarActMaptrackRunning;

  @NonNull
  public final ViewPager vpMaptrackRunning;

  private ActivityTrackRunningBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabMaptrackRunning, @NonNull TitleBar titlebarActMaptrackRunning,
      @NonNull ViewPager vpMaptrackRunning) {
    this.rootView = rootView;
    this.tabMaptrackRunning = tabMaptrackRunning;
    this.titlebarActMaptrackRunning = titlebarActMaptrackRunning;
    this.vpMaptrackRunning = vpMaptrackRunning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackRunningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static ActivityTrackRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_track_running, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the inflated root, not the parent, even when the root was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityTrackRunningBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // The lookup order is tab, title bar, pager. For example, if tab_maptrack_running is missing,
    // id holds R.id.tab_maptrack_running and neither later id is looked up.
    missingId: {
      id = R.id.tab_maptrack_running;
      TabLayout tabMaptrackRunning = ViewBindings.findChildViewById(rootView, id);
      if (tabMaptrackRunning == null) {
        break missingId;
      }

      id = R.id.titlebar_act_maptrack_running;
      TitleBar titlebarActMaptrackRunning = ViewBindings.findChildViewById(rootView, id);
      if (titlebarActMaptrackRunning == null) {
        break missingId;
      }

      id = R.id.vp_maptrack_running;
      ViewPager vpMaptrackRunning = ViewBindings.findChildViewById(rootView, id);
      if (vpMaptrackRunning == null) {
        break missingId;
      }

      return new ActivityTrackRunningBinding((RelativeLayout) rootView, tabMaptrackRunning,
          titlebarActMaptrackRunning, vpMaptrackRunning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the layout lacks a required id; the concatenated message carries that id's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
