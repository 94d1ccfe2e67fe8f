/*
 * Binds the activity_s_r_google_maps layout, a RelativeLayout root with eleven children: an
 * ImageButton, a BaseFundChartView, a LinearLayout, a RelativeLayout, a TitleBar and six
 * TextViews. Each inflate overload builds the tree and calls bind. bind fetches the children by id
 * in alphabetical id order and returns the holder only once all eleven are present. The first
 * absent child aborts bind with an exception naming its id, so callers never see a partly filled
 * holder.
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

import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.BaseFundChartView;

public final class ActivitySRGoogleMapsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnGoogleMixmap;

  /**
   * Custom chart widget exposed as is; this class sets no data or listeners on it.
   */
  @NonNull
  public final BaseFundChartView chartGooglemapFundchar;

  @NonNull
  public final LinearLayout llGoogletop;

  @NonNull
  public final RelativeLayout rlTvSpAl;

  @NonNull
  public final TitleBar topbarFullGooglemap;

  @NonNull
  public final TextView tvGooglemapAltitude;

  @NonNull
  public final TextView tvGooglemapAltitudeUnit;

  @NonNull
  public final TextView tvGooglemapCadencel;

  @NonNull
  public final TextView tvGooglemapHeart;

  @NonNull
  public final TextView tvGooglemapSpeed;

  @NonNull
  public final TextView tvGooglemapSpeedUnit;

  /**
   * Eleven child references plus the root, each assigned once; the fields are final, so a binding
   * cannot be repointed at other views.
   */
  private ActivitySRGoogleMapsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnGoogleMixmap, @NonNull BaseFundChartView chartGooglemapFundchar,
      @NonNull LinearLayout llGoogletop, @NonNull RelativeLayout rlTvSpAl,
      @NonNull TitleBar topbarFullGooglemap, @NonNull TextView tvGooglemapAltitude,
      @NonNull TextView tvGooglemapAltitudeUnit, @NonNull TextView tvGooglemapCadencel,
      @NonNull TextView tvGooglemapHeart, @NonNull TextView tvGooglemapSpeed,
      @NonNull TextView tvGooglemapSpeedUnit) {
    this.rootView = rootView;
    this.btnGoogleMixmap = btnGoogleMixmap;
    this.chartGooglemapFundchar = chartGooglemapFundchar;
    this.llGoogletop = llGoogletop;
    this.rlTvSpAl = rlTvSpAl;
    this.topbarFullGooglemap = topbarFullGooglemap;
    this.tvGooglemapAltitude = tvGooglemapAltitude;
    this.tvGooglemapAltitudeUnit = tvGooglemapAltitudeUnit;
    this.tvGooglemapCadencel = tvGooglemapCadencel;
    this.tvGooglemapHeart = tvGooglemapHeart;
    this.tvGooglemapSpeed = tvGooglemapSpeed;
    this.tvGooglemapSpeedUnit = tvGooglemapSpeedUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySRGoogleMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root's layout_ attributes
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySRGoogleMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the RelativeLayout root; with attach
    // true it would return parent, and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.activity_s_r_google_maps, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySRGoogleMapsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_google_mixmap;
      ImageButton btnGoogleMixmap = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleMixmap == null) {
        break missingId;
      }

      id = R.id.chart_googlemap_fundchar;
      // The chart, title bar and containers are fetched like plain views; their declared type is
      // enforced only by the cast at assignment, which throws ClassCastException if the layout
      // uses a different class for the id.
      BaseFundChartView chartGooglemapFundchar = ViewBindings.findChildViewById(rootView, id);
      if (chartGooglemapFundchar == null) {
        break missingId;
      }

      id = R.id.ll_googletop;
      LinearLayout llGoogletop = ViewBindings.findChildViewById(rootView, id);
      if (llGoogletop == null) {
        break missingId;
      }

      id = R.id.rl_tv_sp_al;
      RelativeLayout rlTvSpAl = ViewBindings.findChildViewById(rootView, id);
      if (rlTvSpAl == null) {
        break missingId;
      }

      id = R.id.topbar_full_googlemap;
      TitleBar topbarFullGooglemap = ViewBindings.findChildViewById(rootView, id);
      if (topbarFullGooglemap == null) {
        break missingId;
      }

      id = R.id.tv_googlemap_altitude;
      TextView tvGooglemapAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvGooglemapAltitude == null) {
        break missingId;
      }

      id = R.id.tv_googlemap_altitude_unit;
      TextView tvGooglemapAltitudeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvGooglemapAltitudeUnit == null) {
        break missingId;
      }

      id = R.id.tv_googlemap_cadencel;
      TextView tvGooglemapCadencel = ViewBindings.findChildViewById(rootView, id);
      if (tvGooglemapCadencel == null) {
        break missingId;
      }

      id = R.id.tv_googlemap_heart;
      TextView tvGooglemapHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvGooglemapHeart == null) {
        break missingId;
      }

      id = R.id.tv_googlemap_speed;
      TextView tvGooglemapSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvGooglemapSpeed == null) {
        break missingId;
      }

      // Last of the eleven checks; falling through it means every child exists.
      id = R.id.tv_googlemap_speed_unit;
      TextView tvGooglemapSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvGooglemapSpeedUnit == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a wrong root type is reported only when every
      // child is present.
      return new ActivitySRGoogleMapsBinding((RelativeLayout) rootView, btnGoogleMixmap,
          chartGooglemapFundchar, llGoogletop, rlTvSpAl, topbarFullGooglemap, tvGooglemapAltitude,
          tvGooglemapAltitudeUnit, tvGooglemapCadencel, tvGooglemapHeart, tvGooglemapSpeed,
          tvGooglemapSpeedUnit);
    }
    // For example, a layout lacking tv_googlemap_heart but having the other ten stops at the ninth
    // lookup, and the message ends in id/tv_googlemap_heart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
