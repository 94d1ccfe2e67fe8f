/*
 * Binds the Beat15 heart detail layout to typed references: a LineChart, five SectionTextView
 * rows, a TitleBar and two TextViews, all under a LinearLayoutCompat root. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor, so every public field in an
 * existing instance refers to a view that was found. The one-argument inflate uses no parent. The
 * three-argument form lets a parent supply layout parameters and can add the view to it.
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

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.SectionTextView;

public final class ActivityBeat15HeartDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LineChart chartBeat15Heart;

  @NonNull
  public final SectionTextView stvBeat15Heart1;

  @NonNull
  public final SectionTextView stvBeat15Heart2;

  @NonNull
  public final SectionTextView stvBeat15Heart3;

  @NonNull
  public final SectionTextView stvBeat15Heart4;

  @NonNull
  public final SectionTextView stvBeat15Heart5;

  @NonNull
  public final TitleBar tbBeat15;

  @NonNull
  public final TextView tvBeat15ChartHeartDetail;

  @NonNull
  public final TextView tvBeat15ChartMaxheartDetail;

  /**
   * Private so that only bind can create an instance, and only after all nine lookups succeed;
   * each argument is stored unchanged in its final field.
   */
  private ActivityBeat15HeartDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LineChart chartBeat15Heart, @NonNull SectionTextView stvBeat15Heart1,
      @NonNull SectionTextView stvBeat15Heart2, @NonNull SectionTextView stvBeat15Heart3,
      @NonNull SectionTextView stvBeat15Heart4, @NonNull SectionTextView stvBeat15Heart5,
      @NonNull TitleBar tbBeat15, @NonNull TextView tvBeat15ChartHeartDetail,
      @NonNull TextView tvBeat15ChartMaxheartDetail) {
    this.rootView = rootView;
    this.chartBeat15Heart = chartBeat15Heart;
    this.stvBeat15Heart1 = stvBeat15Heart1;
    this.stvBeat15Heart2 = stvBeat15Heart2;
    this.stvBeat15Heart3 = stvBeat15Heart3;
    this.stvBeat15Heart4 = stvBeat15Heart4;
    this.stvBeat15Heart5 = stvBeat15Heart5;
    this.tbBeat15 = tbBeat15;
    this.tvBeat15ChartHeartDetail = tvBeat15ChartHeartDetail;
    this.tvBeat15ChartMaxheartDetail = tvBeat15ChartMaxheartDetail;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the layout's root are not turned into layout
   * parameters, and the view stays detached until the caller adds it.
   */
  @NonNull
  public static ActivityBeat15HeartDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeat15HeartDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return parent
    // instead of the layout root, and bind needs the root itself to search and cast.
    View root = inflater.inflate(R.layout.activity_beat15_heart_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeat15HeartDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the ID that failed. For
    // example, if the chart and stv_beat15_heart1 are found but stv_beat15_heart2 is not, the
    // third lookup breaks out and the message names stv_beat15_heart2. Only the first missing view
    // in this order is reported.
    missingId: {
      id = R.id.chart_beat15_heart;
      LineChart chartBeat15Heart = ViewBindings.findChildViewById(rootView, id);
      if (chartBeat15Heart == null) {
        break missingId;
      }

      id = R.id.stv_beat15_heart1;
      SectionTextView stvBeat15Heart1 = ViewBindings.findChildViewById(rootView, id);
      if (stvBeat15Heart1 == null) {
        break missingId;
      }

      id = R.id.stv_beat15_heart2;
      SectionTextView stvBeat15Heart2 = ViewBindings.findChildViewById(rootView, id);
      if (stvBeat15Heart2 == null) {
        break missingId;
      }

      id = R.id.stv_beat15_heart3;
      SectionTextView stvBeat15Heart3 = ViewBindings.findChildViewById(rootView, id);
      if (stvBeat15Heart3 == null) {
        break missingId;
      }

      id = R.id.stv_beat15_heart4;
      SectionTextView stvBeat15Heart4 = ViewBindings.findChildViewById(rootView, id);
      if (stvBeat15Heart4 == null) {
        break missingId;
      }

      id = R.id.stv_beat15_heart5;
      SectionTextView stvBeat15Heart5 = ViewBindings.findChildViewById(rootView, id);
      if (stvBeat15Heart5 == null) {
        break missingId;
      }

      id = R.id.tb_beat_15;
      TitleBar tbBeat15 = ViewBindings.findChildViewById(rootView, id);
      if (tbBeat15 == null) {
        break missingId;
      }

      id = R.id.tv_beat15_chart_heart_detail;
      TextView tvBeat15ChartHeartDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBeat15ChartHeartDetail == null) {
        break missingId;
      }

      id = R.id.tv_beat15_chart_maxheart_detail;
      TextView tvBeat15ChartMaxheartDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBeat15ChartMaxheartDetail == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayoutCompat fails
      // here with ClassCastException.
      return new ActivityBeat15HeartDetailBinding((LinearLayoutCompat) rootView, chartBeat15Heart,
          stvBeat15Heart1, stvBeat15Heart2, stvBeat15Heart3, stvBeat15Heart4, stvBeat15Heart5,
          tbBeat15, tvBeat15ChartHeartDetail, tvBeat15ChartMaxheartDetail);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
