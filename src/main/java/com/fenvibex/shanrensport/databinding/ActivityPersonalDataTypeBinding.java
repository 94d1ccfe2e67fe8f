/*
 * Binds the activity_personal_data_type layout to typed references. These are four LinearLayout
 * containers, four SettingBar rows and three TextViews used for totals. inflate creates the views
 * and hands the root to bind, which resolves all eleven children by ID before building the holder.
 * If any is missing, bind throws naming the first one in its lookup order. The holder's fields are
 * final and public, and getRoot returns the root LinearLayout for the screen to display.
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

public final class ActivityPersonalDataTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPersionalData;

  @NonNull
  public final LinearLayout llPersonalTotalNum;

  @NonNull
  public final LinearLayout llPersonalTotalTime;

  @NonNull
  public final LinearLayout llPersonalTypeTotalKcal;

  @NonNull
  public final SettingBar sbDatatypeCyc;

  @NonNull
  public final SettingBar sbDatatypeIndoor;

  @NonNull
  public final SettingBar sbDatatypeOnfoot;

  @NonNull
  public final SettingBar sbDatatypeRuning;

  @NonNull
  public final TextView tvPersonalTypeTotalKcal;

  @NonNull
  public final TextView tvPersonalTypeTotalNum;

  @NonNull
  public final TextView tvPersonalTypeTotalTime;

  /**
   * Reached only from bind, which passes the root plus eleven children in the same order as the
   * fields below.
   */
  private ActivityPersonalDataTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPersionalData, @NonNull LinearLayout llPersonalTotalNum,
      @NonNull LinearLayout llPersonalTotalTime, @NonNull LinearLayout llPersonalTypeTotalKcal,
      @NonNull SettingBar sbDatatypeCyc, @NonNull SettingBar sbDatatypeIndoor,
      @NonNull SettingBar sbDatatypeOnfoot, @NonNull SettingBar sbDatatypeRuning,
      @NonNull TextView tvPersonalTypeTotalKcal, @NonNull TextView tvPersonalTypeTotalNum,
      @NonNull TextView tvPersonalTypeTotalTime) {
    this.rootView = rootView;
    this.llPersionalData = llPersionalData;
    this.llPersonalTotalNum = llPersonalTotalNum;
    this.llPersonalTotalTime = llPersonalTotalTime;
    this.llPersonalTypeTotalKcal = llPersonalTypeTotalKcal;
    this.sbDatatypeCyc = sbDatatypeCyc;
    this.sbDatatypeIndoor = sbDatatypeIndoor;
    this.sbDatatypeOnfoot = sbDatatypeOnfoot;
    this.sbDatatypeRuning = sbDatatypeRuning;
    this.tvPersonalTypeTotalKcal = tvPersonalTypeTotalKcal;
    this.tvPersonalTypeTotalNum = tvPersonalTypeTotalNum;
    this.tvPersonalTypeTotalTime = tvPersonalTypeTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalDataTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalDataTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the root's layout_width and layout_height against it
    // even though attaching is done separately. With attachToParent true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_personal_data_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalDataTypeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first and breaks out on null, so the exception after the block
    // reports exactly one ID: the earliest missing one in the sequence below.
    missingId: {
      id = R.id.ll_persional_data;
      // The result takes the declared variable's type, so an element with this ID that is not a
      // LinearLayout throws ClassCastException rather than being reported as missing.
      LinearLayout llPersionalData = ViewBindings.findChildViewById(rootView, id);
      if (llPersionalData == null) {
        break missingId;
      }

      id = R.id.ll_personal_total_num;
      LinearLayout llPersonalTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalTotalNum == null) {
        break missingId;
      }

      id = R.id.ll_personal_total_time;
      LinearLayout llPersonalTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalTotalTime == null) {
        break missingId;
      }

      id = R.id.ll_personal_type_total_kcal;
      LinearLayout llPersonalTypeTotalKcal = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalTypeTotalKcal == null) {
        break missingId;
      }

      // The four SettingBar rows are looked up in the order sb_datatype_cyc, indoor, onfoot,
      // runing. That is also the order in which their absence would be reported.
      id = R.id.sb_datatype_cyc;
      SettingBar sbDatatypeCyc = ViewBindings.findChildViewById(rootView, id);
      if (sbDatatypeCyc == null) {
        break missingId;
      }

      id = R.id.sb_datatype_indoor;
      SettingBar sbDatatypeIndoor = ViewBindings.findChildViewById(rootView, id);
      if (sbDatatypeIndoor == null) {
        break missingId;
      }

      id = R.id.sb_datatype_onfoot;
      SettingBar sbDatatypeOnfoot = ViewBindings.findChildViewById(rootView, id);
      if (sbDatatypeOnfoot == null) {
        break missingId;
      }

      id = R.id.sb_datatype_runing;
      SettingBar sbDatatypeRuning = ViewBindings.findChildViewById(rootView, id);
      if (sbDatatypeRuning == null) {
        break missingId;
      }

      id = R.id.tv_personal_type_total_kcal;
      TextView tvPersonalTypeTotalKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalTypeTotalKcal == null) {
        break missingId;
      }

      id = R.id.tv_personal_type_total_num;
      TextView tvPersonalTypeTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalTypeTotalNum == null) {
        break missingId;
      }

      // Final lookup; passing this check means all eleven required children were found.
      id = R.id.tv_personal_type_total_time;
      TextView tvPersonalTypeTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalTypeTotalTime == null) {
        break missingId;
      }

      // An unchecked cast of the root to LinearLayout; a root of any other class throws
      // ClassCastException here.
      return new ActivityPersonalDataTypeBinding((LinearLayout) rootView, llPersionalData,
          llPersonalTotalNum, llPersonalTotalTime, llPersonalTypeTotalKcal, sbDatatypeCyc,
          sbDatatypeIndoor, sbDatatypeOnfoot, sbDatatypeRuning, tvPersonalTypeTotalKcal,
          tvPersonalTypeTotalNum, tvPersonalTypeTotalTime);
    }
    // Converts the numeric ID kept in id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
