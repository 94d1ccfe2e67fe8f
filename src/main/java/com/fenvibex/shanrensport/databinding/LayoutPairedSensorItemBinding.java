/*
 * Gives typed access to a paired-sensor row: a LinearLayout root holding a SettingBar and a
 * TextView. Both inflate overloads end in bind. bind looks up the two children by id in a fixed
 * order and builds the binding only when both are found. Otherwise it throws, naming the first id
 * it could not find.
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

import com.fenvibex.shanrensport.R;
import com.fenvibex.widget.layout.SettingBar;

public final class LayoutPairedSensorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingBar pairedSensorBar;

  @NonNull
  public final TextView tvDeleteSbSensor;

  private LayoutPairedSensorItemBinding(@NonNull LinearLayout rootView,
      @NonNull SettingBar pairedSensorBar, @NonNull TextView tvDeleteSbSensor) {
    this.rootView = rootView;
    this.pairedSensorBar = pairedSensorBar;
    this.tvDeleteSbSensor = tvDeleteSbSensor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPairedSensorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPairedSensorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false sizes the root with parent's layout params. Attaching is
    // left to addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_paired_sensor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPairedSensorItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. After a break it therefore still holds the id that
    // failed, and the labeled block sends every failed lookup to the one error path below.
    int id;
    missingId: {
      id = R.id.paired_sensor_bar;
      SettingBar pairedSensorBar = ViewBindings.findChildViewById(rootView, id);
      if (pairedSensorBar == null) {
        break missingId;
      }

      id = R.id.tv_delete_sb_sensor;
      TextView tvDeleteSbSensor = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteSbSensor == null) {
        break missingId;
      }

      // Reached only when both lookups found a view. The cast assumes the layout's root is a
      // LinearLayout.
      return new LayoutPairedSensorItemBinding((LinearLayout) rootView, pairedSensorBar,
          tvDeleteSbSensor);
    }
    // getResourceName turns the numeric id into its resource name. For example, a missing delete
    // text yields a message ending in id/tv_delete_sb_sensor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
