/*
 * Binds the paired-sensor list layout: a LinearLayout root holding an ImageView and a sliding
 * recycler. Both inflate overloads resolve through bind. bind looks up the image first and the
 * recycler second, and the first one absent is named in the thrown NullPointerException. An
 * instance is built only when both are found.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.SlideRecyclerView;

/**
 * 传感器配对列表
 */
public final class ActivityPairedSensorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSensorNo;

  /**
   * Typed as SlideRecyclerView, so the layout must declare that class, or a subclass, for this id.
   */
  @NonNull
  public final SlideRecyclerView recyclerSensorList;

  private ActivityPairedSensorListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSensorNo, @NonNull SlideRecyclerView recyclerSensorList) {
    this.rootView = rootView;
    this.ivSensorNo = ivSensorNo;
    this.recyclerSensorList = recyclerSensorList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairedSensorListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers with no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairedSensorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paired_sensor_list, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairedSensorListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_sensor_no;
      ImageView ivSensorNo = ViewBindings.findChildViewById(rootView, id);
      if (ivSensorNo == null) {
        break missingId;
      }

      id = R.id.recycler_sensor_list;
      // findChildViewById casts its result on assignment, so a plain RecyclerView under this id
      // would throw ClassCastException here.
      SlideRecyclerView recyclerSensorList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSensorList == null) {
        break missingId;
      }

      return new ActivityPairedSensorListBinding((LinearLayout) rootView, ivSensorNo,
          recyclerSensorList);
    }
    // Reached only after a break, with id naming the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
