/*
 * Binds the seven-day historical data layout, a LinearLayoutCompat root, to one RecyclerView whose
 * field is named rvBeat15HistoricalData after its resource ID. inflate creates the view and bind
 * looks up the list, building the binding only when the list is present.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ActivityDay7HistoricalDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvBeat15HistoricalData;

  private ActivityDay7HistoricalDataBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvBeat15HistoricalData) {
    this.rootView = rootView;
    this.rvBeat15HistoricalData = rvBeat15HistoricalData;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDay7HistoricalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDay7HistoricalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here. Adding is done separately when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_day7_historical_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDay7HistoricalDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the list is absent, control leaves this block, and the code after it turns id into a
    // resource name for the NullPointerException message.
    missingId: {
      id = R.id.rv_beat15_historical_data;
      RecyclerView rvBeat15HistoricalData = ViewBindings.findChildViewById(rootView, id);
      if (rvBeat15HistoricalData == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a LinearLayoutCompat; any other root
      // type throws ClassCastException.
      return new ActivityDay7HistoricalDataBinding((LinearLayoutCompat) rootView,
          rvBeat15HistoricalData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
