/*
 * Gives typed access to the three text views of the seven-day history item layout under a
 * ConstraintLayout root. Inflation creates the tree, then bind resolves the calorie, date and step
 * views in that order and passes them with the cast root to the private constructor. Any lookup
 * that returns null skips the constructor and ends in a NullPointerException naming the missing
 * id.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class LayoutDay7HistoricalDataItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDay7HistoricalCal;

  @NonNull
  public final TextView tvDay7HistoricalDate;

  @NonNull
  public final TextView tvDay7HistoricalStep;

  private LayoutDay7HistoricalDataItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDay7HistoricalCal, @NonNull TextView tvDay7HistoricalDate,
      @NonNull TextView tvDay7HistoricalStep) {
    this.rootView = rootView;
    this.tvDay7HistoricalCal = tvDay7HistoricalCal;
    this.tvDay7HistoricalDate = tvDay7HistoricalDate;
    this.tvDay7HistoricalStep = tvDay7HistoricalStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDay7HistoricalDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDay7HistoricalDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root is returned unattached; only a true flag adds it to
    // parent afterwards.
    View root = inflater.inflate(R.layout.layout_day7_historical_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDay7HistoricalDataItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in the order written, so when several views are absent only the first in this
    // order, starting with the calorie view, appears in the error.
    missingId: {
      id = R.id.tv_day7_historical_cal;
      TextView tvDay7HistoricalCal = ViewBindings.findChildViewById(rootView, id);
      if (tvDay7HistoricalCal == null) {
        break missingId;
      }

      id = R.id.tv_day7_historical_date;
      TextView tvDay7HistoricalDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDay7HistoricalDate == null) {
        break missingId;
      }

      id = R.id.tv_day7_historical_step;
      TextView tvDay7HistoricalStep = ViewBindings.findChildViewById(rootView, id);
      if (tvDay7HistoricalStep == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which assumes the layout's top element has that
      // type.
      return new LayoutDay7HistoricalDataItemBinding((ConstraintLayout) rootView,
          tvDay7HistoricalCal, tvDay7HistoricalDate, tvDay7HistoricalStep);
    }
    // Reached only through a break, when id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
