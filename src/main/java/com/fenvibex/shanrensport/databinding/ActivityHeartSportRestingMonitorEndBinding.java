/*
 * Gives typed access to the views of the activity_heart_sport_resting_monitor_end layout. inflate
 * builds the view tree, optionally adds it to a parent, and hands the root to bind. bind resolves
 * a Button, a RecyclerView and two TextViews by ID and keeps them with the LinearLayout root.
 * Instances come only from bind, because the constructor is private, so callers can rely on every
 * public field being a non-null view. The unit and value text views are separate fields, so each
 * can be set independently.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ActivityHeartSportRestingMonitorEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHeartsportMonitorendNonitor;

  @NonNull
  public final RecyclerView myRecyclerView;

  @NonNull
  public final TextView tvHeartsportMonitorendUnit;

  @NonNull
  public final TextView tvHeartsportMonitorendValue;

  private ActivityHeartSportRestingMonitorEndBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnHeartsportMonitorendNonitor, @NonNull RecyclerView myRecyclerView,
      @NonNull TextView tvHeartsportMonitorendUnit,
      @NonNull TextView tvHeartsportMonitorendValue) {
    this.rootView = rootView;
    this.btnHeartsportMonitorendNonitor = btnHeartsportMonitorendNonitor;
    this.myRecyclerView = myRecyclerView;
    this.tvHeartsportMonitorendUnit = tvHeartsportMonitorendUnit;
    this.tvHeartsportMonitorendValue = tvHeartsportMonitorendValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartSportRestingMonitorEndBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout parameters for the root from its XML
    // attributes, so the caller that later adds the root must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartSportRestingMonitorEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for layout parameters; the attach,
    // when requested, happens below.
    View root = inflater.inflate(R.layout.activity_heart_sport_resting_monitor_end, parent, false);
    // Callers passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartSportRestingMonitorEndBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The four lookups go button, list, unit text, value text. The first null one breaks out with
    // id still holding its ID, so a layout missing both text views reports only
    // tv_heartsport_monitorend_unit.
    missingId: {
      id = R.id.btn_heartsport_monitorend_nonitor;
      Button btnHeartsportMonitorendNonitor = ViewBindings.findChildViewById(rootView, id);
      if (btnHeartsportMonitorendNonitor == null) {
        break missingId;
      }

      id = R.id.my_recycler_view;
      RecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_heartsport_monitorend_unit;
      TextView tvHeartsportMonitorendUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartsportMonitorendUnit == null) {
        break missingId;
      }

      id = R.id.tv_heartsport_monitorend_value;
      TextView tvHeartsportMonitorendValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartsportMonitorendValue == null) {
        break missingId;
      }

      // This is reached only when every lookup found its view; rootView must be the LinearLayout
      // root of this layout, or the cast fails.
      return new ActivityHeartSportRestingMonitorEndBinding((LinearLayout) rootView,
          btnHeartsportMonitorendNonitor, myRecyclerView, tvHeartsportMonitorendUnit,
          tvHeartsportMonitorendValue);
    }
    // The resource name is resolved only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
