/*
 * Binds the activity_track_map_full_screen_main layout to thirteen typed views: a map view, a
 * chart view, an image button, a title bar, two linear layouts, and seven text views for values
 * and their units. Either inflate overload creates the tree and calls bind, which looks up all
 * thirteen ids in one fixed order. The private constructor runs only after every lookup succeeds,
 * so no field is ever null. A missing view stops the lookups and raises an exception naming it.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.BaseFundChartView;

@SuppressWarnings("all")
public final class ActivityTrackMapFullScreenMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnMinBdmap;

  @NonNull
  public final BaseFundChartView chartBdmapFundchar;

  @NonNull
  public final LinearLayout llFullChart;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final MapView mapFullBd;

  @NonNull
  public final TitleBar topbarFullMapBd;

  @NonNull
  public final TextView tvMapAltitude;

  @NonNull
  public final TextView tvMapAltitudeUnit;

  @NonNull
  public final TextView tvMapCadencel;

  @NonNull
  public final TextView tvMapCadencelUnit;

  /**
   * Unlike altitude, cadencel and speed, the heart value has no paired unit text view in this
   * binding.
   */
  @NonNull
  public final TextView tvMapHeart;

  @NonNull
  public final TextView tvMapSpeed;

  @NonNull
  public final TextView tvMapSpeedUnit;

  /**
   * Parameters follow the same order as the lookups in bind. Several share a type (seven
   * TextViews, two LinearLayouts), so swapping two arguments would still compile but store the
   * wrong views.
   */
  private ActivityTrackMapFullScreenMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnMinBdmap, @NonNull BaseFundChartView chartBdmapFundchar,
      @NonNull LinearLayout llFullChart, @NonNull LinearLayout llTop, @NonNull MapView mapFullBd,
      @NonNull TitleBar topbarFullMapBd, @NonNull TextView tvMapAltitude,
      @NonNull TextView tvMapAltitudeUnit, @NonNull TextView tvMapCadencel,
      @NonNull TextView tvMapCadencelUnit, @NonNull TextView tvMapHeart,
      @NonNull TextView tvMapSpeed, @NonNull TextView tvMapSpeedUnit) {
    this.rootView = rootView;
    this.btnMinBdmap = btnMinBdmap;
    this.chartBdmapFundchar = chartBdmapFundchar;
    this.llFullChart = llFullChart;
    this.llTop = llTop;
    this.mapFullBd = mapFullBd;
    this.topbarFullMapBd = topbarFullMapBd;
    this.tvMapAltitude = tvMapAltitude;
    this.tvMapAltitudeUnit = tvMapAltitudeUnit;
    this.tvMapCadencel = tvMapCadencel;
    this.tvMapCadencelUnit = tvMapCadencelUnit;
    this.tvMapHeart = tvMapHeart;
    this.tvMapSpeed = tvMapSpeed;
    this.tvMapSpeedUnit = tvMapSpeedUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackMapFullScreenMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static ActivityTrackMapFullScreenMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; with
    // true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_track_map_full_screen_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackMapFullScreenMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in field order. When all thirteen views are present, the block ends in the
    // return, so the code after the block runs only after a break.
    missingId: {
      id = R.id.btn_min_bdmap;
      ImageButton btnMinBdmap = ViewBindings.findChildViewById(rootView, id);
      if (btnMinBdmap == null) {
        break missingId;
      }

      id = R.id.chart_bdmap_fundchar;
      BaseFundChartView chartBdmapFundchar = ViewBindings.findChildViewById(rootView, id);
      if (chartBdmapFundchar == null) {
        break missingId;
      }

      id = R.id.ll_full_chart;
      LinearLayout llFullChart = ViewBindings.findChildViewById(rootView, id);
      if (llFullChart == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The map view is found like any other child; this binding only stores the reference.
      id = R.id.map_full_bd;
      MapView mapFullBd = ViewBindings.findChildViewById(rootView, id);
      if (mapFullBd == null) {
        break missingId;
      }

      id = R.id.topbar_full_map_bd;
      TitleBar topbarFullMapBd = ViewBindings.findChildViewById(rootView, id);
      if (topbarFullMapBd == null) {
        break missingId;
      }

      id = R.id.tv_map_altitude;
      TextView tvMapAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvMapAltitude == null) {
        break missingId;
      }

      id = R.id.tv_map_altitude_unit;
      TextView tvMapAltitudeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMapAltitudeUnit == null) {
        break missingId;
      }

      id = R.id.tv_map_cadencel;
      TextView tvMapCadencel = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCadencel == null) {
        break missingId;
      }

      id = R.id.tv_map_cadencel_unit;
      TextView tvMapCadencelUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCadencelUnit == null) {
        break missingId;
      }

      id = R.id.tv_map_heart;
      TextView tvMapHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvMapHeart == null) {
        break missingId;
      }

      id = R.id.tv_map_speed;
      TextView tvMapSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMapSpeed == null) {
        break missingId;
      }

      id = R.id.tv_map_speed_unit;
      TextView tvMapSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMapSpeedUnit == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root; a root of another type throws
      // ClassCastException rather than NullPointerException.
      return new ActivityTrackMapFullScreenMainBinding((RelativeLayout) rootView, btnMinBdmap,
          chartBdmapFundchar, llFullChart, llTop, mapFullBd, topbarFullMapBd, tvMapAltitude,
          tvMapAltitudeUnit, tvMapCadencel, tvMapCadencelUnit, tvMapHeart, tvMapSpeed,
          tvMapSpeedUnit);
    }
    // For example, if the first eleven views exist but tv_map_speed does not, id holds
    // R.id.tv_map_speed. In that case tv_map_speed_unit is never looked up, and the message names
    // tv_map_speed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
