/*
 * Binds a stats panel for a shared track image: a LinearLayoutCompat root holding a nested
 * LinearLayoutCompat and seven TextViews for distance, its unit, average power, average speed,
 * calories, height and time. Both inflate overloads end in bind. bind searches for the eight
 * children one by one in a fixed order and builds the binding only when every one is found. At the
 * first failure it throws with that view's resource name.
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

public final class LayoutShareTrackPhotoInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llShareTrackPhotoBottom;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvSharePhotoAvgPower;

  @NonNull
  public final TextView tvSharePhotoAvgSpeed;

  @NonNull
  public final TextView tvSharePhotoCal;

  @NonNull
  public final TextView tvSharePhotoDistance;

  @NonNull
  public final TextView tvSharePhotoHeight;

  @NonNull
  public final TextView tvSharePhotoTime;

  private LayoutShareTrackPhotoInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llShareTrackPhotoBottom, @NonNull TextView tvDistanceUnit,
      @NonNull TextView tvSharePhotoAvgPower, @NonNull TextView tvSharePhotoAvgSpeed,
      @NonNull TextView tvSharePhotoCal, @NonNull TextView tvSharePhotoDistance,
      @NonNull TextView tvSharePhotoHeight, @NonNull TextView tvSharePhotoTime) {
    this.rootView = rootView;
    this.llShareTrackPhotoBottom = llShareTrackPhotoBottom;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvSharePhotoAvgPower = tvSharePhotoAvgPower;
    this.tvSharePhotoAvgSpeed = tvSharePhotoAvgSpeed;
    this.tvSharePhotoCal = tvSharePhotoCal;
    this.tvSharePhotoDistance = tvSharePhotoDistance;
    this.tvSharePhotoHeight = tvSharePhotoHeight;
    this.tvSharePhotoTime = tvSharePhotoTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareTrackPhotoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareTrackPhotoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params of parent's type but is attached only by the following addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_share_track_photo_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareTrackPhotoInfoBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup. Any break leaves it on the first view not found,
    // which is the one the error reports.
    int id;
    missingId: {
      // The nested LinearLayoutCompat is searched for under the root like the TextViews, so it
      // must carry this id somewhere in the root's subtree.
      id = R.id.ll_share_track_photo_bottom;
      LinearLayoutCompat llShareTrackPhotoBottom = ViewBindings.findChildViewById(rootView, id);
      if (llShareTrackPhotoBottom == null) {
        break missingId;
      }

      // If tv_distance_unit and any later view are both missing, only tv_distance_unit is
      // reported, because the search stops at the first failure.
      id = R.id.tv_distance_unit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_share_photo_avg_power;
      TextView tvSharePhotoAvgPower = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePhotoAvgPower == null) {
        break missingId;
      }

      id = R.id.tv_share_photo_avg_speed;
      TextView tvSharePhotoAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePhotoAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tv_share_photo_cal;
      TextView tvSharePhotoCal = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePhotoCal == null) {
        break missingId;
      }

      id = R.id.tv_share_photo_distance;
      TextView tvSharePhotoDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePhotoDistance == null) {
        break missingId;
      }

      id = R.id.tv_share_photo_height;
      TextView tvSharePhotoHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePhotoHeight == null) {
        break missingId;
      }

      id = R.id.tv_share_photo_time;
      TextView tvSharePhotoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePhotoTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view. The root must be a LinearLayoutCompat
      // for this cast to succeed.
      return new LayoutShareTrackPhotoInfoBinding((LinearLayoutCompat) rootView,
          llShareTrackPhotoBottom, tvDistanceUnit, tvSharePhotoAvgPower, tvSharePhotoAvgSpeed,
          tvSharePhotoCal, tvSharePhotoDistance, tvSharePhotoHeight, tvSharePhotoTime);
    }
    // getResourceName maps the failing id to its name, such as id/tv_share_photo_time, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
