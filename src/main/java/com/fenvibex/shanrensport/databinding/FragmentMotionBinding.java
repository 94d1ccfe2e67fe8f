/*
 * Wraps an inflated layout whose root is a LinearLayout holding a TabLayout and a ViewPager. bind
 * finds both by id and throws a NullPointerException naming the first one missing. Nothing in this
 * class connects the tabs to the pager.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvibex.shanrensport.R;

public final class FragmentMotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabFmMotion;

  @NonNull
  public final ViewPager vpFmMotion;

  private FragmentMotionBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabFmMotion,
      @NonNull ViewPager vpFmMotion) {
    this.rootView = rootView;
    this.tabFmMotion = tabFmMotion;
    this.vpFmMotion = vpFmMotion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the returned view while a non-null parent still lends
    // layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_motion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMotionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tab_fm_motion;
      TabLayout tabFmMotion = ViewBindings.findChildViewById(rootView, id);
      if (tabFmMotion == null) {
        break missingId;
      }

      id = R.id.vp_fm_motion;
      ViewPager vpFmMotion = ViewBindings.findChildViewById(rootView, id);
      if (vpFmMotion == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type passed to bind throws
      // ClassCastException here.
      return new FragmentMotionBinding((LinearLayout) rootView, tabFmMotion, vpFmMotion);
    }
    // If tab_fm_motion is absent the pager is never looked up, and the message names
    // tab_fm_motion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
