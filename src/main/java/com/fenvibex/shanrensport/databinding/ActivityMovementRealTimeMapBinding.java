/*
 * Binds the real-time map layout: a LinearLayout root with a location ImageButton and a map view.
 * Both inflate overloads end in bind. bind checks the button first and then the map, so if both
 * are absent the thrown NullPointerException names the button's id. Construction succeeds only
 * when both children exist.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.fenvibex.shanrensport.R;

/**
 * 地图页
 */
public final class ActivityMovementRealTimeMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ivMovementRealTimeLocation;

  @NonNull
  public final MapView mapMovementRealTime;

  private ActivityMovementRealTimeMapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ivMovementRealTimeLocation, @NonNull MapView mapMovementRealTime) {
    this.rootView = rootView;
    this.ivMovementRealTimeLocation = ivMovementRealTimeLocation;
    this.mapMovementRealTime = mapMovementRealTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovementRealTimeMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root is detached and has no container-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovementRealTimeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so the view passed to bind is always the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.activity_movement_real_time_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovementRealTimeMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_movement_real_time_location;
      ImageButton ivMovementRealTimeLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivMovementRealTimeLocation == null) {
        break missingId;
      }

      id = R.id.map_movement_real_time;
      // The generic lookup casts to MapView on assignment, so a view with this id of another class
      // fails with ClassCastException rather than the missing-view path.
      MapView mapMovementRealTime = ViewBindings.findChildViewById(rootView, id);
      if (mapMovementRealTime == null) {
        break missingId;
      }

      // Cast requires a LinearLayout root element in the layout.
      return new ActivityMovementRealTimeMapBinding((LinearLayout) rootView,
          ivMovementRealTimeLocation, mapMovementRealTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
