/*
 * Gives typed access to the views of the activity_heart_sport_resting_monitor layout. inflate
 * builds the view tree from that layout and passes its root to bind. bind finds a Button, a
 * HeartSportProgressView and a TextView by ID and stores them with the LinearLayout root. The
 * constructor is private, so instances come only from bind, and each field is set once to a
 * non-null view.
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
import com.fenvibex.shanrensport.widget.progress.HeartSportProgressView;

public final class ActivityHeartSportRestingMonitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRestingTopNonitor;

  @NonNull
  public final HeartSportProgressView heartsportProgress;

  @NonNull
  public final TextView tvRestingMonitorTime;

  private ActivityHeartSportRestingMonitorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRestingTopNonitor, @NonNull HeartSportProgressView heartsportProgress,
      @NonNull TextView tvRestingMonitorTime) {
    this.rootView = rootView;
    this.btnRestingTopNonitor = btnRestingTopNonitor;
    this.heartsportProgress = heartsportProgress;
    this.tvRestingMonitorTime = tvRestingMonitorTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartSportRestingMonitorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but attachToParent is always false there, so the root takes layout
   * parameters from parent without being attached.
   */
  @NonNull
  public static ActivityHeartSportRestingMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_heart_sport_resting_monitor, parent, false);
    // A true attachToParent needs a non-null parent; the root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartSportRestingMonitorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first missing view. If the button exists but
    // heartsport_progress does not, id ends as R.id.heartsport_progress and that ID is reported.
    missingId: {
      id = R.id.btn_resting_top_nonitor;
      Button btnRestingTopNonitor = ViewBindings.findChildViewById(rootView, id);
      if (btnRestingTopNonitor == null) {
        break missingId;
      }

      id = R.id.heartsport_progress;
      HeartSportProgressView heartsportProgress = ViewBindings.findChildViewById(rootView, id);
      if (heartsportProgress == null) {
        break missingId;
      }

      id = R.id.tv_resting_monitor_time;
      TextView tvRestingMonitorTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRestingMonitorTime == null) {
        break missingId;
      }

      // This line runs only when all three lookups succeed. The cast requires the layout's root to
      // be a LinearLayout.
      return new ActivityHeartSportRestingMonitorBinding((LinearLayout) rootView,
          btnRestingTopNonitor, heartsportProgress, tvRestingMonitorTime);
    }
    // getResourceName gives a package:type/entry string, so the message ends in a form like
    // id/tv_resting_monitor_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
