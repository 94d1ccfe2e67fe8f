/*
 * Binds the activity_reout layout, whose ConstraintLayout root holds a Mapbox MapView, a Button,
 * an ImageView, a RelativeLayout, a ProgressBar and three TextViews. Callers either inflate
 * through one of the two overloads or bind an existing tree. bind fetches all eight children by id
 * in alphabetical id order and returns a holder only if none is missing. Otherwise it throws,
 * naming the first absent id.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.mapboxsdk.maps.MapView;
import com.fenvibex.shanrensport.R;

public final class ActivityReoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMaoboxStartNavi;

  @NonNull
  public final ImageView ivMapboxBack;

  /**
   * The MapView reference is exposed directly; this class forwards no lifecycle calls to it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rlMapboxGaiya;

  @NonNull
  public final ProgressBar routeLoadingProgressBar;

  @NonNull
  public final TextView tvMapboxGaiyaoDistance1;

  @NonNull
  public final TextView tvMapboxGaiyaoTime1;

  @NonNull
  public final TextView tvMapboxNaviEnd;

  /**
   * Private; bind passes the views in only after each one has been found.
   */
  private ActivityReoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMaoboxStartNavi, @NonNull ImageView ivMapboxBack,
      @NonNull MapView mapView, @NonNull RelativeLayout rlMapboxGaiya,
      @NonNull ProgressBar routeLoadingProgressBar, @NonNull TextView tvMapboxGaiyaoDistance1,
      @NonNull TextView tvMapboxGaiyaoTime1, @NonNull TextView tvMapboxNaviEnd) {
    this.rootView = rootView;
    this.btnMaoboxStartNavi = btnMaoboxStartNavi;
    this.ivMapboxBack = ivMapboxBack;
    this.mapView = mapView;
    this.rlMapboxGaiya = rlMapboxGaiya;
    this.routeLoadingProgressBar = routeLoadingProgressBar;
    this.tvMapboxGaiyaoDistance1 = tvMapboxGaiyaoDistance1;
    this.tvMapboxGaiyaoTime1 = tvMapboxGaiyaoTime1;
    this.tvMapboxNaviEnd = tvMapboxNaviEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The result is not attached anywhere until the caller places getRoot() in a container or sets
   * it as content.
   */
  @NonNull
  public static ActivityReoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the ConstraintLayout root itself, which bind needs; with
    // attach true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_reout, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_maobox_start_navi;
      Button btnMaoboxStartNavi = ViewBindings.findChildViewById(rootView, id);
      if (btnMaoboxStartNavi == null) {
        break missingId;
      }

      id = R.id.iv_mapbox_back;
      ImageView ivMapboxBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMapboxBack == null) {
        break missingId;
      }

      id = R.id.mapView;
      // findChildViewById casts to whatever type is assigned, so if the layout declares another
      // class for this id, the assignment throws ClassCastException rather than yielding null.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl_mapbox_gaiya;
      RelativeLayout rlMapboxGaiya = ViewBindings.findChildViewById(rootView, id);
      if (rlMapboxGaiya == null) {
        break missingId;
      }

      id = R.id.routeLoadingProgressBar;
      ProgressBar routeLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (routeLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_mapbox_gaiyao_distance1;
      TextView tvMapboxGaiyaoDistance1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMapboxGaiyaoDistance1 == null) {
        break missingId;
      }

      id = R.id.tv_mapbox_gaiyao_time1;
      TextView tvMapboxGaiyaoTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMapboxGaiyaoTime1 == null) {
        break missingId;
      }

      id = R.id.tv_mapbox_navi_end;
      TextView tvMapboxNaviEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvMapboxNaviEnd == null) {
        break missingId;
      }

      // The root cast is the last step; if activity_reout's root stops being a ConstraintLayout,
      // binding fails here even though every child was found.
      return new ActivityReoutBinding((ConstraintLayout) rootView, btnMaoboxStartNavi, ivMapboxBack,
          mapView, rlMapboxGaiya, routeLoadingProgressBar, tvMapboxGaiyaoDistance1,
          tvMapboxGaiyaoTime1, tvMapboxNaviEnd);
    }
    // Reached only through a break, with id holding the last lookup tried; for example, the
    // message ends in id/tv_mapbox_navi_end if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
