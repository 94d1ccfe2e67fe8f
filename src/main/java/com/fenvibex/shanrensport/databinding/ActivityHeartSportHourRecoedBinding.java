/*
 * Binds the activity_heart_sport_hour_recoed layout, which holds a line chart from the charting
 * library, an included block wrapped in its own LayoutVipageitemHeartBinding, and a text view.
 * bind finds them in a fixed order and builds a second, nested binding for the include, so a
 * caller reaches that block's views through includeHourRecordBili rather than through direct
 * fields.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.fenvibex.shanrensport.R;

public final class ActivityHeartSportHourRecoedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chartHourRecord;

  /**
   * A nested binding built from the include's root view, not a plain view; its own fields lead to
   * the inner children.
   */
  @NonNull
  public final LayoutVipageitemHeartBinding includeHourRecordBili;

  @NonNull
  public final TextView tvHourRecordMaxheart;

  private ActivityHeartSportHourRecoedBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chartHourRecord, @NonNull LayoutVipageitemHeartBinding includeHourRecordBili,
      @NonNull TextView tvHourRecordMaxheart) {
    this.rootView = rootView;
    this.chartHourRecord = chartHourRecord;
    this.includeHourRecordBili = includeHourRecordBili;
    this.tvHourRecordMaxheart = tvHourRecordMaxheart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartSportHourRecoedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartSportHourRecoedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_heart_sport_hour_recoed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartSportHourRecoedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.chart_hour_record;
      LineChart chartHourRecord = ViewBindings.findChildViewById(rootView, id);
      if (chartHourRecord == null) {
        break missingId;
      }

      id = R.id.include_hour_record_bili;
      // Found as a plain View first because only its presence is checked here; the typed wrapper
      // comes from the nested bind call.
      View includeHourRecordBili = ViewBindings.findChildViewById(rootView, id);
      if (includeHourRecordBili == null) {
        break missingId;
      }
      // The nested bind runs before the text view lookup, so any error it raises comes ahead of
      // the check on tv_hour_record_maxheart.
      LayoutVipageitemHeartBinding binding_includeHourRecordBili = LayoutVipageitemHeartBinding.bind(includeHourRecordBili);

      id = R.id.tv_hour_record_maxheart;
      TextView tvHourRecordMaxheart = ViewBindings.findChildViewById(rootView, id);
      if (tvHourRecordMaxheart == null) {
        break missingId;
      }

      return new ActivityHeartSportHourRecoedBinding((LinearLayout) rootView, chartHourRecord,
          binding_includeHourRecordBili, tvHourRecordMaxheart);
    }
    // Only ids assigned in this block reach here: chart_hour_record, include_hour_record_bili or
    // tv_hour_record_maxheart, whichever was checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
