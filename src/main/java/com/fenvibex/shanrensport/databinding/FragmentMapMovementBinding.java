/*
 * Gives typed, non-null access to the eleven child views of the fragment_map_movement layout: one
 * ImageButton, seven ImageViews and three TextViews. inflate creates the view tree from the
 * resource, optionally adds it to a parent, and calls bind on the root. bind resolves each ID in a
 * fixed order under that root and either builds the binding or throws with the name of the first
 * ID not found. The fields are final and set only by the private constructor, and getRoot returns
 * the LinearLayout the lookups ran under.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class FragmentMapMovementBinding implements ViewBinding {
  /**
   * The view passed to bind, stored as LinearLayout and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibMovementBdlocation;

  @NonNull
  public final ImageView ivMovementGps;

  @NonNull
  public final ImageView ivMovementMapAdd;

  @NonNull
  public final ImageView ivMovementMapCadence;

  @NonNull
  public final ImageView ivMovementMapHeart;

  @NonNull
  public final ImageView ivMovementMapNavigation;

  @NonNull
  public final ImageView ivMovementMapSpeed;

  @NonNull
  public final ImageView ivMovementMapStart;

  @NonNull
  public final TextView tvMovementGps;

  @NonNull
  public final TextView tvMovementMapLichengUnit;

  @NonNull
  public final TextView tvMovementMapTotalLicheng;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has returned a non-null view.
   */
  private FragmentMapMovementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibMovementBdlocation, @NonNull ImageView ivMovementGps,
      @NonNull ImageView ivMovementMapAdd, @NonNull ImageView ivMovementMapCadence,
      @NonNull ImageView ivMovementMapHeart, @NonNull ImageView ivMovementMapNavigation,
      @NonNull ImageView ivMovementMapSpeed, @NonNull ImageView ivMovementMapStart,
      @NonNull TextView tvMovementGps, @NonNull TextView tvMovementMapLichengUnit,
      @NonNull TextView tvMovementMapTotalLicheng) {
    this.rootView = rootView;
    this.ibMovementBdlocation = ibMovementBdlocation;
    this.ivMovementGps = ivMovementGps;
    this.ivMovementMapAdd = ivMovementMapAdd;
    this.ivMovementMapCadence = ivMovementMapCadence;
    this.ivMovementMapHeart = ivMovementMapHeart;
    this.ivMovementMapNavigation = ivMovementMapNavigation;
    this.ivMovementMapSpeed = ivMovementMapSpeed;
    this.ivMovementMapStart = ivMovementMapStart;
    this.tvMovementGps = tvMovementGps;
    this.tvMovementMapLichengUnit = tvMovementMapLichengUnit;
    this.tvMovementMapTotalLicheng = tvMovementMapTotalLicheng;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapMovementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapMovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the return value; parent is still given so the
    // inflater can build LayoutParams that suit it.
    View root = inflater.inflate(R.layout.fragment_map_movement, parent, false);
    // Attaching is done here, not by the inflater, which requires a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapMovementBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Each null result breaks out of this block, skipping the return and reaching the exception
    // code after it.
    missingId: {
      // id is reassigned before every lookup, so at a break it names the failing one; for example,
      // if iv_movement_map_heart and tv_movement_gps are both absent, the first four lookups pass,
      // the fifth breaks, and only iv_movement_map_heart is reported.
      id = R.id.ib_movement_bdlocation;
      // The generic lookup result is cast on assignment, so a view with this ID that is not an
      // ImageButton fails with ClassCastException, not with the missing-view error.
      ImageButton ibMovementBdlocation = ViewBindings.findChildViewById(rootView, id);
      if (ibMovementBdlocation == null) {
        break missingId;
      }

      id = R.id.iv_movement_gps;
      ImageView ivMovementGps = ViewBindings.findChildViewById(rootView, id);
      if (ivMovementGps == null) {
        break missingId;
      }

      id = R.id.iv_movement_map_add;
      ImageView ivMovementMapAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivMovementMapAdd == null) {
        break missingId;
      }

      id = R.id.iv_movement_map_cadence;
      ImageView ivMovementMapCadence = ViewBindings.findChildViewById(rootView, id);
      if (ivMovementMapCadence == null) {
        break missingId;
      }

      id = R.id.iv_movement_map_heart;
      ImageView ivMovementMapHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivMovementMapHeart == null) {
        break missingId;
      }

      id = R.id.iv_movement_map_navigation;
      ImageView ivMovementMapNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivMovementMapNavigation == null) {
        break missingId;
      }

      id = R.id.iv_movement_map_speed;
      ImageView ivMovementMapSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivMovementMapSpeed == null) {
        break missingId;
      }

      id = R.id.iv_movement_map_start;
      ImageView ivMovementMapStart = ViewBindings.findChildViewById(rootView, id);
      if (ivMovementMapStart == null) {
        break missingId;
      }

      id = R.id.tv_movement_gps;
      TextView tvMovementGps = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementGps == null) {
        break missingId;
      }

      id = R.id.tv_movement_map_licheng_unit;
      TextView tvMovementMapLichengUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementMapLichengUnit == null) {
        break missingId;
      }

      // Final lookup; once it passes, every constructor argument is known to be non-null.
      id = R.id.tv_movement_map_total_licheng;
      TextView tvMovementMapTotalLicheng = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementMapTotalLicheng == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; if it is not, bind throws
      // ClassCastException after all lookups have succeeded.
      return new FragmentMapMovementBinding((LinearLayout) rootView, ibMovementBdlocation,
          ivMovementGps, ivMovementMapAdd, ivMovementMapCadence, ivMovementMapHeart,
          ivMovementMapNavigation, ivMovementMapSpeed, ivMovementMapStart, tvMovementGps,
          tvMovementMapLichengUnit, tvMovementMapTotalLicheng);
    }
    // Converts the failing int ID into its package:type/entry resource name; this throws
    // Resources.NotFoundException if the ID is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
