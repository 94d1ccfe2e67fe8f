/*
 * Binds the views of the R.layout.fragment_heart_sport_resting_rate layout, a button, a
 * TouchLineChart and a TextView, to final fields behind a LinearLayout root. inflate creates the
 * root and hands it to bind. bind finds each child by id in turn and, if one is missing, throws
 * with the name of the first absent id.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.TouchLineChart;

public final class FragmentHeartSportRestingRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFmStartMontor;

  @NonNull
  public final TouchLineChart chartLinHeartvalue;

  @NonNull
  public final TextView tvFmRestingMonth;

  private FragmentHeartSportRestingRateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFmStartMontor, @NonNull TouchLineChart chartLinHeartvalue,
      @NonNull TextView tvFmRestingMonth) {
    this.rootView = rootView;
    this.btnFmStartMontor = btnFmStartMontor;
    this.chartLinHeartvalue = chartLinHeartvalue;
    this.tvFmRestingMonth = tvFmRestingMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartSportRestingRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartSportRestingRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always receives the layout's own root and not the
    // parent. Attachment happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_heart_sport_resting_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartSportRestingRateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.btn_fm_start_montor;
      Button btnFmStartMontor = ViewBindings.findChildViewById(rootView, id);
      if (btnFmStartMontor == null) {
        break missingId;
      }

      // A TouchLineChart element with this id must be in the layout. Any other view type here
      // makes the assignment fail with ClassCastException.
      id = R.id.chart_lin_heartvalue;
      TouchLineChart chartLinHeartvalue = ViewBindings.findChildViewById(rootView, id);
      if (chartLinHeartvalue == null) {
        break missingId;
      }

      id = R.id.tv_fm_resting_month;
      TextView tvFmRestingMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvFmRestingMonth == null) {
        break missingId;
      }

      return new FragmentHeartSportRestingRateBinding((LinearLayout) rootView, btnFmStartMontor,
          chartLinHeartvalue, tvFmRestingMonth);
    }
    // If the button is found but the chart is not, id still equals R.id.chart_lin_heartvalue and
    // the text view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
