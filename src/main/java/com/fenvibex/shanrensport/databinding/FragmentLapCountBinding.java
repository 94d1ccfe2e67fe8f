/*
 * Gives typed access to the views of the fragment_lap_count layout. inflate builds the tree and
 * passes its root to bind, which resolves six children by ID and throws with the resource name of
 * the first one missing. The title child is an included layout, so its view is wrapped in its own
 * LayoutLapCountBinding instead of being stored as a view. Fields are final and non-null, and
 * getRoot returns the ConstraintLayout the lookups ran under.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class FragmentLapCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding object, not a view; the included layout's children are reached through
   * it.
   */
  @NonNull
  public final LayoutLapCountBinding ilLapTitle;

  @NonNull
  public final LinearLayoutCompat llLapDigest;

  @NonNull
  public final RecyclerView rvLapsList;

  @NonNull
  public final AppCompatTextView tvCyclingLaps;

  @NonNull
  public final AppCompatTextView tvLapsFast;

  @NonNull
  public final AppCompatTextView tvLapsRecord;

  private FragmentLapCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutLapCountBinding ilLapTitle, @NonNull LinearLayoutCompat llLapDigest,
      @NonNull RecyclerView rvLapsList, @NonNull AppCompatTextView tvCyclingLaps,
      @NonNull AppCompatTextView tvLapsFast, @NonNull AppCompatTextView tvLapsRecord) {
    this.rootView = rootView;
    this.ilLapTitle = ilLapTitle;
    this.llLapDigest = llLapDigest;
    this.rvLapsList = rvLapsList;
    this.tvCyclingLaps = tvCyclingLaps;
    this.tvLapsFast = tvLapsFast;
    this.tvLapsRecord = tvLapsRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLapCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent to take LayoutParams from and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLapCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added to the parent afterwards, so bind always receives the
    // ConstraintLayout root itself; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lap_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLapCountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.il_lap_title;
      // The include is first found as a plain View, since only its presence is checked here before
      // its contents are bound.
      View ilLapTitle = ViewBindings.findChildViewById(rootView, id);
      if (ilLapTitle == null) {
        break missingId;
      }
      // The included view goes to LayoutLapCountBinding.bind before the remaining five lookups
      // run, so the nested binding is ready for the constructor call below.
      LayoutLapCountBinding binding_ilLapTitle = LayoutLapCountBinding.bind(ilLapTitle);

      id = R.id.ll_lap_digest;
      LinearLayoutCompat llLapDigest = ViewBindings.findChildViewById(rootView, id);
      if (llLapDigest == null) {
        break missingId;
      }

      id = R.id.rv_laps_list;
      RecyclerView rvLapsList = ViewBindings.findChildViewById(rootView, id);
      if (rvLapsList == null) {
        break missingId;
      }

      id = R.id.tv_cycling_laps;
      AppCompatTextView tvCyclingLaps = ViewBindings.findChildViewById(rootView, id);
      if (tvCyclingLaps == null) {
        break missingId;
      }

      id = R.id.tv_laps_fast;
      AppCompatTextView tvLapsFast = ViewBindings.findChildViewById(rootView, id);
      if (tvLapsFast == null) {
        break missingId;
      }

      id = R.id.tv_laps_record;
      AppCompatTextView tvLapsRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvLapsRecord == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type throws
      // ClassCastException.
      return new FragmentLapCountBinding((ConstraintLayout) rootView, binding_ilLapTitle, llLapDigest,
          rvLapsList, tvCyclingLaps, tvLapsFast, tvLapsRecord);
    }
    // id still holds the ID from the lookup that returned null, and getResourceName turns it into
    // a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
