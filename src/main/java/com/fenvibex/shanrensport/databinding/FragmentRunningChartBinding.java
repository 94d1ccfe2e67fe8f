/*
 * Binds the fragment_running_chart layout's children to typed fields: two LineChart views from the
 * MPAndroidChart library, three ReportArc views, six SectionTextView views, a PeisuRecyclerView, a
 * ScrollView, two LinearLayout containers and thirteen TextViews. Callers either inflate the
 * layout through an inflate overload, which then calls bind on the new root, or call bind on an
 * existing view tree. bind resolves all twenty-eight children in a fixed order and hands them with
 * the root to the private constructor, so a returned binding has no unset field. A missing child
 * stops binding with a NullPointerException naming the first absent ID.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.ReportArc;
import com.fenvibex.shanrensport.widget.SectionTextView;
import com.fenvibex.shanrensport.widget.peisu.PeisuRecyclerView;

/**
 * Follows the same ViewBinding contract as FragmentRecordBinding: getRoot returns the root, and
 * the only other state is the child views found by bind.
 */
public final class FragmentRunningChartBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot. bind casts the given root to LinearLayout, so
   * a root of any other type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * LineChart from MPAndroidChart. bind only locates this view and the second chart; data, axes
   * and styling are left to the code holding this binding.
   */
  @NonNull
  public final LineChart chartRunningHeart;

  @NonNull
  public final LineChart chartRunningSpeedAltitude;

  /**
   * Plain LinearLayout located by ID. Binding does not look at its children, so any views inside
   * it that have their own fields are found by separate lookups.
   */
  @NonNull
  public final LinearLayout llCharRunningHeart;

  @NonNull
  public final LinearLayout llStvRunningHeart;

  /**
   * Custom view from the app's widget.peisu package. bind assigns its lookup result to this type,
   * so the layout element must be this class or a subclass, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final PeisuRecyclerView peisuviewRunning;

  /**
   * The three ReportArc fields are found by three separate lookups, so a layout lacking any one of
   * them fails to bind even if the other two exist.
   */
  @NonNull
  public final ReportArc reportDownhillRunning;

  @NonNull
  public final ReportArc reportFlatRunning;

  @NonNull
  public final ReportArc reportUpRunning;

  /**
   * The ScrollView is held directly, so code can scroll it without finding it again. Its ID is the
   * mixed-case scrollView_running_chart, which the lookup in bind uses as written.
   */
  @NonNull
  public final ScrollView scrollViewRunningChart;

  /**
   * The six SectionTextView fields, numbered 1 to 6, are stored one by one rather than in an
   * array. bind fills them in ascending order, so a gap reports the lowest missing number.
   */
  @NonNull
  public final SectionTextView stvRunningHeart1;

  @NonNull
  public final SectionTextView stvRunningHeart2;

  @NonNull
  public final SectionTextView stvRunningHeart3;

  @NonNull
  public final SectionTextView stvRunningHeart4;

  @NonNull
  public final SectionTextView stvRunningHeart5;

  @NonNull
  public final SectionTextView stvRunningHeart6;

  /**
   * Average heart, max altitude, max heart and max speed each have a value and a unit TextView.
   * The maxpeisu and peisu fields have a value view with no unit partner.
   */
  @NonNull
  public final TextView tvChartRunningAvgheartUnit;

  @NonNull
  public final TextView tvChartRunningAvgheartValue;

  @NonNull
  public final TextView tvChartRunningMaxaltitudeUnit;

  @NonNull
  public final TextView tvChartRunningMaxaltitudeValue;

  @NonNull
  public final TextView tvChartRunningMaxheartUnit;

  @NonNull
  public final TextView tvChartRunningMaxheartValue;

  @NonNull
  public final TextView tvChartRunningMaxpeisuValue;

  @NonNull
  public final TextView tvChartRunningMaxspeedUnit;

  @NonNull
  public final TextView tvChartRunningMaxspeedValue;

  @NonNull
  public final TextView tvChartRunningPeisuValue;

  /**
   * The three slope TextViews use the same down, flat and up suffixes as the three ReportArc
   * fields, but each is bound by its own ID, with no link between them in this class.
   */
  @NonNull
  public final TextView tvTrackRunningSlopeDown;

  @NonNull
  public final TextView tvTrackRunningSlopeFlat;

  @NonNull
  public final TextView tvTrackRunningSlopeUp;

  /**
   * Takes the root and twenty-eight children in a fixed order. Many share a type, so swapping two
   * same-typed arguments would still compile: the argument order in bind must match this parameter
   * list exactly.
   */
  private FragmentRunningChartBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chartRunningHeart, @NonNull LineChart chartRunningSpeedAltitude,
      @NonNull LinearLayout llCharRunningHeart, @NonNull LinearLayout llStvRunningHeart,
      @NonNull PeisuRecyclerView peisuviewRunning, @NonNull ReportArc reportDownhillRunning,
      @NonNull ReportArc reportFlatRunning, @NonNull ReportArc reportUpRunning,
      @NonNull ScrollView scrollViewRunningChart, @NonNull SectionTextView stvRunningHeart1,
      @NonNull SectionTextView stvRunningHeart2, @NonNull SectionTextView stvRunningHeart3,
      @NonNull SectionTextView stvRunningHeart4, @NonNull SectionTextView stvRunningHeart5,
      @NonNull SectionTextView stvRunningHeart6, @NonNull TextView tvChartRunningAvgheartUnit,
      @NonNull TextView tvChartRunningAvgheartValue,
      @NonNull TextView tvChartRunningMaxaltitudeUnit,
      @NonNull TextView tvChartRunningMaxaltitudeValue,
      @NonNull TextView tvChartRunningMaxheartUnit, @NonNull TextView tvChartRunningMaxheartValue,
      @NonNull TextView tvChartRunningMaxpeisuValue, @NonNull TextView tvChartRunningMaxspeedUnit,
      @NonNull TextView tvChartRunningMaxspeedValue, @NonNull TextView tvChartRunningPeisuValue,
      @NonNull TextView tvTrackRunningSlopeDown, @NonNull TextView tvTrackRunningSlopeFlat,
      @NonNull TextView tvTrackRunningSlopeUp) {
    this.rootView = rootView;
    this.chartRunningHeart = chartRunningHeart;
    this.chartRunningSpeedAltitude = chartRunningSpeedAltitude;
    this.llCharRunningHeart = llCharRunningHeart;
    this.llStvRunningHeart = llStvRunningHeart;
    this.peisuviewRunning = peisuviewRunning;
    this.reportDownhillRunning = reportDownhillRunning;
    this.reportFlatRunning = reportFlatRunning;
    this.reportUpRunning = reportUpRunning;
    this.scrollViewRunningChart = scrollViewRunningChart;
    this.stvRunningHeart1 = stvRunningHeart1;
    this.stvRunningHeart2 = stvRunningHeart2;
    this.stvRunningHeart3 = stvRunningHeart3;
    this.stvRunningHeart4 = stvRunningHeart4;
    this.stvRunningHeart5 = stvRunningHeart5;
    this.stvRunningHeart6 = stvRunningHeart6;
    this.tvChartRunningAvgheartUnit = tvChartRunningAvgheartUnit;
    this.tvChartRunningAvgheartValue = tvChartRunningAvgheartValue;
    this.tvChartRunningMaxaltitudeUnit = tvChartRunningMaxaltitudeUnit;
    this.tvChartRunningMaxaltitudeValue = tvChartRunningMaxaltitudeValue;
    this.tvChartRunningMaxheartUnit = tvChartRunningMaxheartUnit;
    this.tvChartRunningMaxheartValue = tvChartRunningMaxheartValue;
    this.tvChartRunningMaxpeisuValue = tvChartRunningMaxpeisuValue;
    this.tvChartRunningMaxspeedUnit = tvChartRunningMaxspeedUnit;
    this.tvChartRunningMaxspeedValue = tvChartRunningMaxspeedValue;
    this.tvChartRunningPeisuValue = tvChartRunningPeisuValue;
    this.tvTrackRunningSlopeDown = tvTrackRunningSlopeDown;
    this.tvTrackRunningSlopeFlat = tvTrackRunningSlopeFlat;
    this.tvTrackRunningSlopeUp = tvTrackRunningSlopeUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment; the caller is left to add getRoot() to a
   * container.
   */
  @NonNull
  public static FragmentRunningChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunningChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the inflated root. The parent still supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.fragment_running_chart, parent, false);
    // With attachToParent true, parent must be non-null or addView throws before any binding
    // happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached by this point, so a missing child throws after the layout has
    // been added to parent.
    return bind(root);
  }

  /**
   * Can bind a tree inflated elsewhere, as long as its descendants carry all twenty-eight IDs and
   * the root is a LinearLayout.
   */
  @NonNull
  public static FragmentRunningChartBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first one missing leaves the block
    // and its resource name is reported.
    int id;
    // The block is left only by the return or by a break, so the code after it runs only when a
    // lookup returned null.
    missingId: {
      // id is updated before every lookup, so a break leaves the failing ID in it. For example, if
      // both charts and both LinearLayouts are found but peisuview_running is not, id is
      // R.id.peisuview_running and the message names that entry.
      id = R.id.chart_running_heart;
      LineChart chartRunningHeart = ViewBindings.findChildViewById(rootView, id);
      if (chartRunningHeart == null) {
        break missingId;
      }

      id = R.id.chart_running_speed_altitude;
      LineChart chartRunningSpeedAltitude = ViewBindings.findChildViewById(rootView, id);
      if (chartRunningSpeedAltitude == null) {
        break missingId;
      }

      id = R.id.ll_char_running_heart;
      LinearLayout llCharRunningHeart = ViewBindings.findChildViewById(rootView, id);
      if (llCharRunningHeart == null) {
        break missingId;
      }

      id = R.id.ll_stv_running_heart;
      LinearLayout llStvRunningHeart = ViewBindings.findChildViewById(rootView, id);
      if (llStvRunningHeart == null) {
        break missingId;
      }

      id = R.id.peisuview_running;
      PeisuRecyclerView peisuviewRunning = ViewBindings.findChildViewById(rootView, id);
      if (peisuviewRunning == null) {
        break missingId;
      }

      id = R.id.report_downhill_running;
      ReportArc reportDownhillRunning = ViewBindings.findChildViewById(rootView, id);
      if (reportDownhillRunning == null) {
        break missingId;
      }

      id = R.id.report_flat_running;
      ReportArc reportFlatRunning = ViewBindings.findChildViewById(rootView, id);
      if (reportFlatRunning == null) {
        break missingId;
      }

      id = R.id.report_up_running;
      ReportArc reportUpRunning = ViewBindings.findChildViewById(rootView, id);
      if (reportUpRunning == null) {
        break missingId;
      }

      id = R.id.scrollView_running_chart;
      ScrollView scrollViewRunningChart = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewRunningChart == null) {
        break missingId;
      }

      id = R.id.stv_running_heart1;
      SectionTextView stvRunningHeart1 = ViewBindings.findChildViewById(rootView, id);
      if (stvRunningHeart1 == null) {
        break missingId;
      }

      id = R.id.stv_running_heart2;
      SectionTextView stvRunningHeart2 = ViewBindings.findChildViewById(rootView, id);
      if (stvRunningHeart2 == null) {
        break missingId;
      }

      id = R.id.stv_running_heart3;
      SectionTextView stvRunningHeart3 = ViewBindings.findChildViewById(rootView, id);
      if (stvRunningHeart3 == null) {
        break missingId;
      }

      id = R.id.stv_running_heart4;
      SectionTextView stvRunningHeart4 = ViewBindings.findChildViewById(rootView, id);
      if (stvRunningHeart4 == null) {
        break missingId;
      }

      id = R.id.stv_running_heart5;
      SectionTextView stvRunningHeart5 = ViewBindings.findChildViewById(rootView, id);
      if (stvRunningHeart5 == null) {
        break missingId;
      }

      id = R.id.stv_running_heart6;
      SectionTextView stvRunningHeart6 = ViewBindings.findChildViewById(rootView, id);
      if (stvRunningHeart6 == null) {
        break missingId;
      }

      id = R.id.tv_chart_running_avgheart_unit;
      TextView tvChartRunningAvgheartUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvChartRunningAvgheartUnit == null) {
        break missingId;
      }

      id = R.id.tv_chart_running_avgheart_value;
      TextView tvChartRunningAvgheartValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChartRunningAvgheartValue == null) {
        break missingId;
      }

      id = R.id.tv_chart_running_maxaltitude_unit;
      TextView tvChartRunningMaxaltitudeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvChartRunningMaxaltitudeUnit == null) {
        break missingId;
      }

      id = R.id.tv_chart_running_maxaltitude_value;
      TextView tvChartRunningMaxaltitudeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChartRunningMaxaltitudeValue == null) {
        break missingId;
      }

      id = R.id.tv_chart_running_maxheart_unit;
      TextView tvChartRunningMaxheartUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvChartRunningMaxheartUnit == null) {
        break missingId;
      }

      id = R.id.tv_chart_running_maxheart_value;
      TextView tvChartRunningMaxheartValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChartRunningMaxheartValue == null) {
        break missingId;
      }

      id = R.id.tv_chart_running_maxpeisu_value;
      TextView tvChartRunningMaxpeisuValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChartRunningMaxpeisuValue == null) {
        break missingId;
      }

      id = R.id.tv_chart_running_maxspeed_unit;
      TextView tvChartRunningMaxspeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvChartRunningMaxspeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_chart_running_maxspeed_value;
      TextView tvChartRunningMaxspeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChartRunningMaxspeedValue == null) {
        break missingId;
      }

      id = R.id.tv_chart_running_peisu_value;
      TextView tvChartRunningPeisuValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChartRunningPeisuValue == null) {
        break missingId;
      }

      id = R.id.tv_track_running_slope_down;
      TextView tvTrackRunningSlopeDown = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningSlopeDown == null) {
        break missingId;
      }

      id = R.id.tv_track_running_slope_flat;
      TextView tvTrackRunningSlopeFlat = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningSlopeFlat == null) {
        break missingId;
      }

      id = R.id.tv_track_running_slope_up;
      TextView tvTrackRunningSlopeUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningSlopeUp == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup has passed, so a missing child is
      // reported ahead of a wrong root type.
      return new FragmentRunningChartBinding((LinearLayout) rootView, chartRunningHeart,
          chartRunningSpeedAltitude, llCharRunningHeart, llStvRunningHeart, peisuviewRunning,
          reportDownhillRunning, reportFlatRunning, reportUpRunning, scrollViewRunningChart,
          stvRunningHeart1, stvRunningHeart2, stvRunningHeart3, stvRunningHeart4, stvRunningHeart5,
          stvRunningHeart6, tvChartRunningAvgheartUnit, tvChartRunningAvgheartValue,
          tvChartRunningMaxaltitudeUnit, tvChartRunningMaxaltitudeValue,
          tvChartRunningMaxheartUnit, tvChartRunningMaxheartValue, tvChartRunningMaxpeisuValue,
          tvChartRunningMaxspeedUnit, tvChartRunningMaxspeedValue, tvChartRunningPeisuValue,
          tvTrackRunningSlopeDown, tvTrackRunningSlopeFlat, tvTrackRunningSlopeUp);
    }
    // Resolves the failed numeric ID to its full resource name through rootView's resources, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a FragmentRunningChartBinding instance never holds
    // a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
