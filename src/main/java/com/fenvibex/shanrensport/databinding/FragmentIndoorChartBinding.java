/*
 * Wraps the inflated fragment_indoor_chart layout as one object exposing its root LinearLayout and
 * twenty-six child views: three LineCharts, four LinearLayouts, a ScrollView, six SectionTextViews
 * and twelve TextViews. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks up each id in a fixed order and calls the private constructor only once every lookup has
 * succeeded. Any instance therefore holds non-null references for all its fields. A lookup that
 * finds nothing ends the search and throws an exception carrying the resource name of that id.
 * Nothing here writes to the views; callers fill the charts and text through the public fields,
 * and the fields themselves never change after construction.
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
import com.fenvibex.shanrensport.widget.SectionTextView;

/**
 * A view binding for indoor_chart, bound to `fragment_indoor_chart.xml`.
 */
public final class FragmentIndoorChartBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout, so the layout's top element
   * must have that type.
   */
  private final LinearLayout rootView;

  /**
   * The three charts are the charting library's LineChart class, so the layout must declare
   * exactly that class or its subclass under each chart id.
   */
  public final LineChart chartIndoorHeart;

  public final LineChart chartIndoorPace;

  public final LineChart chartIndoorSpeed;

  /**
   * Four LinearLayout containers; bind requires each to exist even if callers never touch it.
   */
  public final LinearLayout llIndoorCharHeart;

  public final LinearLayout llIndoorCharPace;

  public final LinearLayout llIndoorCharSpeed;

  public final LinearLayout llStvIndoorHeart;

  /**
   * Only ScrollView in the layout; its id is spelled in mixed case in resources, so
   * R.id.scrollView_indoor_chart must keep that spelling.
   */
  public final ScrollView scrollViewIndoorChart;

  /**
   * Six views of the app's SectionTextView widget, found by the ids stv_indoor_heart1 to
   * stv_indoor_heart6; bind looks them up in that numeric order.
   */
  public final SectionTextView stvIndoorHeart1;

  public final SectionTextView stvIndoorHeart2;

  public final SectionTextView stvIndoorHeart3;

  public final SectionTextView stvIndoorHeart4;

  public final SectionTextView stvIndoorHeart5;

  public final SectionTextView stvIndoorHeart6;

  /**
   * Twelve TextViews whose names pair a unit view with a value view for each of avg and max
   * crossed with heart, pace and speed, giving 2 × 3 × 2 = 12.
   */
  public final TextView tvIndoorChartAvgheartUnit;

  public final TextView tvIndoorChartAvgheartValue;

  public final TextView tvIndoorChartAvgpaceUnit;

  public final TextView tvIndoorChartAvgpaceValue;

  public final TextView tvIndoorChartAvgspeedUnit;

  public final TextView tvIndoorChartAvgspeedValue;

  public final TextView tvIndoorChartMaxheartUnit;

  public final TextView tvIndoorChartMaxheartValue;

  public final TextView tvIndoorChartMaxpaceUnit;

  public final TextView tvIndoorChartMaxpaceValue;

  public final TextView tvIndoorChartMaxspeedUnit;

  public final TextView tvIndoorChartMaxspeedValue;

  /**
   * Private so that bind is the only path to an instance; the argument order matches the order in
   * which bind finds the views.
   */
  private FragmentIndoorChartBinding(LinearLayout rootView, LineChart chartIndoorHeart,
      LineChart chartIndoorPace, LineChart chartIndoorSpeed, LinearLayout llIndoorCharHeart,
      LinearLayout llIndoorCharPace, LinearLayout llIndoorCharSpeed, LinearLayout llStvIndoorHeart,
      ScrollView scrollViewIndoorChart, SectionTextView stvIndoorHeart1,
      SectionTextView stvIndoorHeart2, SectionTextView stvIndoorHeart3,
      SectionTextView stvIndoorHeart4, SectionTextView stvIndoorHeart5,
      SectionTextView stvIndoorHeart6, TextView tvIndoorChartAvgheartUnit,
      TextView tvIndoorChartAvgheartValue, TextView tvIndoorChartAvgpaceUnit,
      TextView tvIndoorChartAvgpaceValue, TextView tvIndoorChartAvgspeedUnit,
      TextView tvIndoorChartAvgspeedValue, TextView tvIndoorChartMaxheartUnit,
      TextView tvIndoorChartMaxheartValue, TextView tvIndoorChartMaxpaceUnit,
      TextView tvIndoorChartMaxpaceValue, TextView tvIndoorChartMaxspeedUnit,
      TextView tvIndoorChartMaxspeedValue) {
    // Plain assignment with no checks; non-null values are guaranteed by bind, not here.
    this.rootView = rootView;
    this.chartIndoorHeart = chartIndoorHeart;
    this.chartIndoorPace = chartIndoorPace;
    this.chartIndoorSpeed = chartIndoorSpeed;
    this.llIndoorCharHeart = llIndoorCharHeart;
    this.llIndoorCharPace = llIndoorCharPace;
    this.llIndoorCharSpeed = llIndoorCharSpeed;
    this.llStvIndoorHeart = llStvIndoorHeart;
    this.scrollViewIndoorChart = scrollViewIndoorChart;
    this.stvIndoorHeart1 = stvIndoorHeart1;
    this.stvIndoorHeart2 = stvIndoorHeart2;
    this.stvIndoorHeart3 = stvIndoorHeart3;
    this.stvIndoorHeart4 = stvIndoorHeart4;
    this.stvIndoorHeart5 = stvIndoorHeart5;
    this.stvIndoorHeart6 = stvIndoorHeart6;
    this.tvIndoorChartAvgheartUnit = tvIndoorChartAvgheartUnit;
    this.tvIndoorChartAvgheartValue = tvIndoorChartAvgheartValue;
    this.tvIndoorChartAvgpaceUnit = tvIndoorChartAvgpaceUnit;
    this.tvIndoorChartAvgpaceValue = tvIndoorChartAvgpaceValue;
    this.tvIndoorChartAvgspeedUnit = tvIndoorChartAvgspeedUnit;
    this.tvIndoorChartAvgspeedValue = tvIndoorChartAvgspeedValue;
    this.tvIndoorChartMaxheartUnit = tvIndoorChartMaxheartUnit;
    this.tvIndoorChartMaxheartValue = tvIndoorChartMaxheartValue;
    this.tvIndoorChartMaxpaceUnit = tvIndoorChartMaxpaceUnit;
    this.tvIndoorChartMaxpaceValue = tvIndoorChartMaxpaceValue;
    this.tvIndoorChartMaxspeedUnit = tvIndoorChartMaxspeedUnit;
    this.tvIndoorChartMaxspeedValue = tvIndoorChartMaxspeedValue;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent container: the root is returned detached and without layout params
   * from a parent.
   */
  @NonNull
  public static FragmentIndoorChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndoorChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachment is requested, so the inflater can still
    // derive layout params from parent while bind runs on this layout's own root rather than on
    // parent.
    View root = inflater.inflate(R.layout.fragment_indoor_chart, parent, false);
    if (attachToParent) {
      // Attaching only when asked; with attachToParent true, parent must be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first id that cannot be found, so of several missing views only the earliest
   * in this order is named.
   */
  @NonNull
  public static FragmentIndoorChartBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Setting id before each search is what lets the code after the block report the right
      // resource; the lookup result takes the type of its variable, so a view of the wrong class
      // throws ClassCastException rather than counting as missing.
      id = R.id.chart_indoor_heart;
      LineChart chartIndoorHeart = ViewBindings.findChildViewById(rootView, id);
      if (chartIndoorHeart == null) {
        break missingId;
      }

      id = R.id.chart_indoor_pace;
      LineChart chartIndoorPace = ViewBindings.findChildViewById(rootView, id);
      if (chartIndoorPace == null) {
        break missingId;
      }

      id = R.id.chart_indoor_speed;
      LineChart chartIndoorSpeed = ViewBindings.findChildViewById(rootView, id);
      if (chartIndoorSpeed == null) {
        break missingId;
      }

      // The container ids are spelled "char" rather than "chart"; the R.id names here must match
      // the layout exactly.
      id = R.id.ll_indoor_char_heart;
      LinearLayout llIndoorCharHeart = ViewBindings.findChildViewById(rootView, id);
      if (llIndoorCharHeart == null) {
        break missingId;
      }

      id = R.id.ll_indoor_char_pace;
      LinearLayout llIndoorCharPace = ViewBindings.findChildViewById(rootView, id);
      if (llIndoorCharPace == null) {
        break missingId;
      }

      id = R.id.ll_indoor_char_speed;
      LinearLayout llIndoorCharSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llIndoorCharSpeed == null) {
        break missingId;
      }

      id = R.id.ll_stv_indoor_heart;
      LinearLayout llStvIndoorHeart = ViewBindings.findChildViewById(rootView, id);
      if (llStvIndoorHeart == null) {
        break missingId;
      }

      id = R.id.scrollView_indoor_chart;
      ScrollView scrollViewIndoorChart = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewIndoorChart == null) {
        break missingId;
      }

      // Six separate lookups instead of a loop, so each failure leaves its own id for the error
      // message.
      id = R.id.stv_indoor_heart1;
      SectionTextView stvIndoorHeart1 = ViewBindings.findChildViewById(rootView, id);
      if (stvIndoorHeart1 == null) {
        break missingId;
      }

      id = R.id.stv_indoor_heart2;
      SectionTextView stvIndoorHeart2 = ViewBindings.findChildViewById(rootView, id);
      if (stvIndoorHeart2 == null) {
        break missingId;
      }

      id = R.id.stv_indoor_heart3;
      SectionTextView stvIndoorHeart3 = ViewBindings.findChildViewById(rootView, id);
      if (stvIndoorHeart3 == null) {
        break missingId;
      }

      id = R.id.stv_indoor_heart4;
      SectionTextView stvIndoorHeart4 = ViewBindings.findChildViewById(rootView, id);
      if (stvIndoorHeart4 == null) {
        break missingId;
      }

      id = R.id.stv_indoor_heart5;
      SectionTextView stvIndoorHeart5 = ViewBindings.findChildViewById(rootView, id);
      if (stvIndoorHeart5 == null) {
        break missingId;
      }

      id = R.id.stv_indoor_heart6;
      SectionTextView stvIndoorHeart6 = ViewBindings.findChildViewById(rootView, id);
      if (stvIndoorHeart6 == null) {
        break missingId;
      }

      // The twelve TextView lookups follow the field order: avg heart, avg pace, avg speed, then
      // max heart, max pace, max speed, each unit before value.
      id = R.id.tv_indoor_chart_avgheart_unit;
      TextView tvIndoorChartAvgheartUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoorChartAvgheartUnit == null) {
        break missingId;
      }

      id = R.id.tv_indoor_chart_avgheart_value;
      TextView tvIndoorChartAvgheartValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoorChartAvgheartValue == null) {
        break missingId;
      }

      id = R.id.tv_indoor_chart_avgpace_unit;
      TextView tvIndoorChartAvgpaceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoorChartAvgpaceUnit == null) {
        break missingId;
      }

      id = R.id.tv_indoor_chart_avgpace_value;
      TextView tvIndoorChartAvgpaceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoorChartAvgpaceValue == null) {
        break missingId;
      }

      id = R.id.tv_indoor_chart_avgspeed_unit;
      TextView tvIndoorChartAvgspeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoorChartAvgspeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_indoor_chart_avgspeed_value;
      TextView tvIndoorChartAvgspeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoorChartAvgspeedValue == null) {
        break missingId;
      }

      id = R.id.tv_indoor_chart_maxheart_unit;
      TextView tvIndoorChartMaxheartUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoorChartMaxheartUnit == null) {
        break missingId;
      }

      id = R.id.tv_indoor_chart_maxheart_value;
      TextView tvIndoorChartMaxheartValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoorChartMaxheartValue == null) {
        break missingId;
      }

      id = R.id.tv_indoor_chart_maxpace_unit;
      TextView tvIndoorChartMaxpaceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoorChartMaxpaceUnit == null) {
        break missingId;
      }

      id = R.id.tv_indoor_chart_maxpace_value;
      TextView tvIndoorChartMaxpaceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoorChartMaxpaceValue == null) {
        break missingId;
      }

      id = R.id.tv_indoor_chart_maxspeed_unit;
      TextView tvIndoorChartMaxspeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoorChartMaxspeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_indoor_chart_maxspeed_value;
      TextView tvIndoorChartMaxspeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoorChartMaxspeedValue == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned views; the cast here throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentIndoorChartBinding((LinearLayout) rootView, chartIndoorHeart,
          chartIndoorPace, chartIndoorSpeed, llIndoorCharHeart, llIndoorCharPace, llIndoorCharSpeed,
          llStvIndoorHeart, scrollViewIndoorChart, stvIndoorHeart1, stvIndoorHeart2, stvIndoorHeart3,
          stvIndoorHeart4, stvIndoorHeart5, stvIndoorHeart6, tvIndoorChartAvgheartUnit,
          tvIndoorChartAvgheartValue, tvIndoorChartAvgpaceUnit, tvIndoorChartAvgpaceValue,
          tvIndoorChartAvgspeedUnit, tvIndoorChartAvgspeedValue, tvIndoorChartMaxheartUnit,
          tvIndoorChartMaxheartValue, tvIndoorChartMaxpaceUnit, tvIndoorChartMaxpaceValue,
          tvIndoorChartMaxspeedUnit, tvIndoorChartMaxspeedValue);
    }
    // getResourceName turns the numeric id into its readable resource name, e.g. a missing
    // R.id.chart_indoor_pace gives a name ending in "id/chart_indoor_pace", which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
