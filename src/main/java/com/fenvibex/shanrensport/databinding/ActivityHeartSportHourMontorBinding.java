/*
 * Gives typed access to a button, a score circle widget and a text view inside the
 * activity_heart_sport_hour_montor layout. inflate builds the tree and hands it to bind, which
 * looks up the three ids in declaration order and stops at the first one that is missing. The
 * returned object is immutable, and its root is the LinearLayout that the layout must have at its
 * top.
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
import com.fenvibex.shanrensport.widget.circle.ScoreCircleView;

public final class ActivityHeartSportHourMontorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHourTopNonitor;

  @NonNull
  public final ScoreCircleView scorecircleviewHourHeartMontor;

  @NonNull
  public final TextView tvHourMonitorHeart;

  private ActivityHeartSportHourMontorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnHourTopNonitor,
      @NonNull ScoreCircleView scorecircleviewHourHeartMontor, @NonNull TextView tvHourMonitorHeart) {
    this.rootView = rootView;
    this.btnHourTopNonitor = btnHourTopNonitor;
    this.scorecircleviewHourHeartMontor = scorecircleviewHourHeartMontor;
    this.tvHourMonitorHeart = tvHourMonitorHeart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartSportHourMontorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartSportHourMontorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, so only the explicit addView attaches; passing attachToParent true with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.activity_heart_sport_hour_montor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartSportHourMontorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run button, then score circle, then text view; only the first missing one is
    // reported, because the block is left at once.
    missingId: {
      id = R.id.btn_hour_top_nonitor;
      Button btnHourTopNonitor = ViewBindings.findChildViewById(rootView, id);
      if (btnHourTopNonitor == null) {
        break missingId;
      }

      id = R.id.scorecircleview_hour_heart_montor;
      ScoreCircleView scorecircleviewHourHeartMontor = ViewBindings.findChildViewById(rootView, id);
      if (scorecircleviewHourHeartMontor == null) {
        break missingId;
      }

      id = R.id.tv_hour_monitor_heart;
      TextView tvHourMonitorHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHourMonitorHeart == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; anything else throws
      // ClassCastException here instead of a missing-view error.
      return new ActivityHeartSportHourMontorBinding((LinearLayout) rootView, btnHourTopNonitor,
          scorecircleviewHourHeartMontor, tvHourMonitorHeart);
    }
    // getResourceName turns the stored int back into its package:type/entry form for the message,
    // so a missing score circle yields its scorecircleview_hour_heart_montor name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
