/*
 * Binds the activity_advanced_setting layout and exposes two RelativeLayout children, a TitleBar
 * and three TextViews found under a LinearLayout root. inflate turns the layout resource into a
 * view tree and defers to bind. bind checks the six required ids in a fixed order. It either
 * returns a binding holding all of them or throws, naming the first id it could not find.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;

public final class ActivityAdvancedSettingBinding implements ViewBinding {
  /**
   * getRoot returns this same view unchanged, and every public field below is a view found beneath
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlDataRead;

  @NonNull
  public final RelativeLayout rlDataSave;

  @NonNull
  public final TitleBar topbarAdvancedsetting;

  @NonNull
  public final TextView tvDataRead;

  @NonNull
  public final TextView tvDataSave;

  @NonNull
  public final TextView tvRestoreFactorySet;

  private ActivityAdvancedSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlDataRead, @NonNull RelativeLayout rlDataSave,
      @NonNull TitleBar topbarAdvancedsetting, @NonNull TextView tvDataRead,
      @NonNull TextView tvDataSave, @NonNull TextView tvRestoreFactorySet) {
    this.rootView = rootView;
    this.rlDataRead = rlDataRead;
    this.rlDataSave = rlDataSave;
    this.topbarAdvancedsetting = topbarAdvancedsetting;
    this.tvDataRead = tvDataRead;
    this.tvDataSave = tvDataSave;
    this.tvRestoreFactorySet = tvRestoreFactorySet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvancedSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvancedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params, and the root joins
    // the parent only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_advanced_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvancedSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rl_data_read;
      // The assignment casts the found view to RelativeLayout, so an id reused on a view of
      // another type throws ClassCastException here and never reaches the error below.
      RelativeLayout rlDataRead = ViewBindings.findChildViewById(rootView, id);
      if (rlDataRead == null) {
        break missingId;
      }

      id = R.id.rl_data_save;
      RelativeLayout rlDataSave = ViewBindings.findChildViewById(rootView, id);
      if (rlDataSave == null) {
        break missingId;
      }

      id = R.id.topbar_advancedsetting;
      TitleBar topbarAdvancedsetting = ViewBindings.findChildViewById(rootView, id);
      if (topbarAdvancedsetting == null) {
        break missingId;
      }

      id = R.id.tv_data_read;
      TextView tvDataRead = ViewBindings.findChildViewById(rootView, id);
      if (tvDataRead == null) {
        break missingId;
      }

      id = R.id.tv_data_save;
      TextView tvDataSave = ViewBindings.findChildViewById(rootView, id);
      if (tvDataSave == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all six views exist and the binding can be
      // built.
      id = R.id.tv_restore_factory_set;
      TextView tvRestoreFactorySet = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreFactorySet == null) {
        break missingId;
      }

      return new ActivityAdvancedSettingBinding((LinearLayout) rootView, rlDataRead, rlDataSave,
          topbarAdvancedsetting, tvDataRead, tvDataSave, tvRestoreFactorySet);
    }
    // Reached only through a break: if tv_data_save and tv_restore_factory_set are both missing,
    // the message names tv_data_save, because lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
