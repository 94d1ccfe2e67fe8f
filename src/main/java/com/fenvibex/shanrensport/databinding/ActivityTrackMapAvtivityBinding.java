/*
 * Binds the activity_track_map_avtivity layout, exposing a tab layout, title bar and ViewPager
 * under a RelativeLayout root. inflate builds the view tree and delegates to bind, which finds the
 * three children by id in order. bind builds the instance only when all three are found; otherwise
 * it throws with the missing id's name.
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
public final class ActivityTrackMapAvtivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabMaptrack;

  @NonNull
  public final TitleBar titlebarActTrack;

  /**
   * The field is typed as androidx ViewPager, so bind needs the view with this id to be one.
   */
  @NonNull
  public final ViewPager vpMaptrack;

  private ActivityTrackMapAvtivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabMaptrack, @NonNull TitleBar titlebarActTrack,
      @NonNull ViewPager vpMaptrack) {
    this.rootView = rootView;
    this.tabMaptrack = tabMaptrack;
    this.titlebarActTrack = titlebarActTrack;
    this.vpMaptrack = vpMaptrack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static ActivityTrackMapAvtivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackMapAvtivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the call returns the layout's own root rather than the
    // parent, and that root is what bind expects.
    View root = inflater.inflate(R.layout.activity_track_map_avtivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView by id, so the three views may sit at any depth
   * beneath it.
   */
  @NonNull
  public static ActivityTrackMapAvtivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.tab_maptrack;
      TabLayout tabMaptrack = ViewBindings.findChildViewById(rootView, id);
      if (tabMaptrack == null) {
        break missingId;
      }

      id = R.id.titlebar_act_track;
      TitleBar titlebarActTrack = ViewBindings.findChildViewById(rootView, id);
      if (titlebarActTrack == null) {
        break missingId;
      }

      id = R.id.vp_maptrack;
      ViewPager vpMaptrack = ViewBindings.findChildViewById(rootView, id);
      if (vpMaptrack == null) {
        break missingId;
      }

      return new ActivityTrackMapAvtivityBinding((RelativeLayout) rootView, tabMaptrack,
          titlebarActTrack, vpMaptrack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown when any of the three ids has no matching view; the message names the first id that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
