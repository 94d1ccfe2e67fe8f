/*
 * Binds the data statistics layout, a LinearLayoutCompat root, to nine views: a CustomBarChart, a
 * RelativeLayout, a TabLayout and six TextViews. Either inflate overload creates the view tree and
 * passes its root to bind. bind is the only path to the private constructor, so each field in an
 * existing instance refers to a view that was found. bind looks the views up in a fixed order and
 * stops at the first missing one, naming it in a NullPointerException.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.CustomBarChart;

public final class ActivityDataStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CustomBarChart custombarchartActStatistics;

  @NonNull
  public final RelativeLayout reStatisticsHeight;

  @NonNull
  public final TabLayout tabActStatistics;

  @NonNull
  public final TextView tvActStatisticsData;

  @NonNull
  public final TextView tvActStatisticsHeight;

  @NonNull
  public final TextView tvActStatisticsKcal;

  @NonNull
  public final TextView tvActStatisticsMileage;

  @NonNull
  public final TextView tvActStatisticsNum;

  @NonNull
  public final TextView tvActStatisticsTime;

  /**
   * Private so that only bind, after all nine lookups succeed, can build an instance; each
   * argument is stored unchanged in the matching final field.
   */
  private ActivityDataStatisticsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CustomBarChart custombarchartActStatistics,
      @NonNull RelativeLayout reStatisticsHeight, @NonNull TabLayout tabActStatistics,
      @NonNull TextView tvActStatisticsData, @NonNull TextView tvActStatisticsHeight,
      @NonNull TextView tvActStatisticsKcal, @NonNull TextView tvActStatisticsMileage,
      @NonNull TextView tvActStatisticsNum, @NonNull TextView tvActStatisticsTime) {
    this.rootView = rootView;
    this.custombarchartActStatistics = custombarchartActStatistics;
    this.reStatisticsHeight = reStatisticsHeight;
    this.tabActStatistics = tabActStatistics;
    this.tvActStatisticsData = tvActStatisticsData;
    this.tvActStatisticsHeight = tvActStatisticsHeight;
    this.tvActStatisticsKcal = tvActStatisticsKcal;
    this.tvActStatisticsMileage = tvActStatisticsMileage;
    this.tvActStatisticsNum = tvActStatisticsNum;
    this.tvActStatisticsTime = tvActStatisticsTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return parent
    // rather than the layout root, and bind must receive the root to search and cast it.
    View root = inflater.inflate(R.layout.activity_data_statistics, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataStatisticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, and on the first null the break leaves this block with id
    // still set to the failing ID. For example, if the chart, re_statistics_height and
    // tab_act_statistics exist but tv_act_statistics_data does not, the fourth lookup breaks out.
    // The exception then names tv_act_statistics_data, and the later views are never searched.
    missingId: {
      id = R.id.custombarchart_act_statistics;
      CustomBarChart custombarchartActStatistics = ViewBindings.findChildViewById(rootView, id);
      if (custombarchartActStatistics == null) {
        break missingId;
      }

      id = R.id.re_statistics_height;
      RelativeLayout reStatisticsHeight = ViewBindings.findChildViewById(rootView, id);
      if (reStatisticsHeight == null) {
        break missingId;
      }

      id = R.id.tab_act_statistics;
      TabLayout tabActStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tabActStatistics == null) {
        break missingId;
      }

      id = R.id.tv_act_statistics_data;
      TextView tvActStatisticsData = ViewBindings.findChildViewById(rootView, id);
      if (tvActStatisticsData == null) {
        break missingId;
      }

      id = R.id.tv_act_statistics_height;
      TextView tvActStatisticsHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvActStatisticsHeight == null) {
        break missingId;
      }

      id = R.id.tv_act_statistics_kcal;
      TextView tvActStatisticsKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvActStatisticsKcal == null) {
        break missingId;
      }

      id = R.id.tv_act_statistics_mileage;
      TextView tvActStatisticsMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvActStatisticsMileage == null) {
        break missingId;
      }

      id = R.id.tv_act_statistics_num;
      TextView tvActStatisticsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvActStatisticsNum == null) {
        break missingId;
      }

      id = R.id.tv_act_statistics_time;
      TextView tvActStatisticsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActStatisticsTime == null) {
        break missingId;
      }

      // The cast is unchecked, so the layout root must be a LinearLayoutCompat or this throws
      // ClassCastException.
      return new ActivityDataStatisticsBinding((LinearLayoutCompat) rootView,
          custombarchartActStatistics, reStatisticsHeight, tabActStatistics, tvActStatisticsData,
          tvActStatisticsHeight, tvActStatisticsKcal, tvActStatisticsMileage, tvActStatisticsNum,
          tvActStatisticsTime);
    }
    // getResourceName maps the numeric ID back to its package, type and entry name, so the message
    // identifies the missing view, for instance by ending in id/tv_act_statistics_time when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
