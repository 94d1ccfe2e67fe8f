/*
 * Holds typed references to the views of the activity_info_update layout, whose root is a
 * LinearLayout. The views are a title bar, a sex image, three HorizontalPickerView pickers for
 * age, height and weight, a description, number and unit text for each of those three, and
 * tvRegisterOk. The inflate overloads build the view tree and pass its root to bind. bind looks up
 * each of the fifteen required children by id in a fixed order and creates the instance only when
 * every one is found. All fields are final, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.HorizontalPickerView;

/**
 * Instances come only from bind, so every public field refers to a view already confirmed present
 * under getRoot().
 */
public final class ActivityInfoUpdateBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout, so the layout's root element
   * must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar barInfoUpdate;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final HorizontalPickerView scrollPickerAge;

  @NonNull
  public final HorizontalPickerView scrollPickerHeight;

  @NonNull
  public final HorizontalPickerView scrollPickerWeight;

  @NonNull
  public final TextView tvAgeDesc;

  @NonNull
  public final TextView tvAgeNum;

  @NonNull
  public final TextView tvAgeUnit;

  @NonNull
  public final TextView tvHeightDesc;

  @NonNull
  public final TextView tvHeightNum;

  @NonNull
  public final TextView tvHeightUnit;

  @NonNull
  public final TextView tvRegisterOk;

  @NonNull
  public final TextView tvWeightDesc;

  @NonNull
  public final TextView tvWeightNum;

  @NonNull
  public final TextView tvWeightUnit;

  private ActivityInfoUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar barInfoUpdate, @NonNull ImageView ivSex,
      @NonNull HorizontalPickerView scrollPickerAge, @NonNull HorizontalPickerView scrollPickerHeight,
      @NonNull HorizontalPickerView scrollPickerWeight, @NonNull TextView tvAgeDesc,
      @NonNull TextView tvAgeNum, @NonNull TextView tvAgeUnit, @NonNull TextView tvHeightDesc,
      @NonNull TextView tvHeightNum, @NonNull TextView tvHeightUnit,
      @NonNull TextView tvRegisterOk, @NonNull TextView tvWeightDesc,
      @NonNull TextView tvWeightNum, @NonNull TextView tvWeightUnit) {
    this.rootView = rootView;
    this.barInfoUpdate = barInfoUpdate;
    this.ivSex = ivSex;
    this.scrollPickerAge = scrollPickerAge;
    this.scrollPickerHeight = scrollPickerHeight;
    this.scrollPickerWeight = scrollPickerWeight;
    this.tvAgeDesc = tvAgeDesc;
    this.tvAgeNum = tvAgeNum;
    this.tvAgeUnit = tvAgeUnit;
    this.tvHeightDesc = tvHeightDesc;
    this.tvHeightNum = tvHeightNum;
    this.tvHeightUnit = tvHeightUnit;
    this.tvRegisterOk = tvRegisterOk;
    this.tvWeightDesc = tvWeightDesc;
    this.tvWeightNum = tvWeightNum;
    this.tvWeightUnit = tvWeightUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to generate LayoutParams from, so the layout_*
   * attributes on the layout's root element are not applied.
   */
  @NonNull
  public static ActivityInfoUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent only to build the root's
    // LayoutParams. Attaching is then done explicitly below, so the return value is always the
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_info_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInfoUpdateBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a failed lookup it names the view that
    // was not found.
    int id;
    // Labeled block: any break skips the return at its end and drops to the error path below. This
    // is how one shared throw serves all fifteen checks.
    missingId: {
      id = R.id.bar_info_update;
      // Searches the root's descendants, not the root itself, and returns null when no view has
      // the id. A view with the id but another type fails on the assignment cast instead.
      TitleBar barInfoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (barInfoUpdate == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.scrollPicker_age;
      HorizontalPickerView scrollPickerAge = ViewBindings.findChildViewById(rootView, id);
      if (scrollPickerAge == null) {
        break missingId;
      }

      id = R.id.scrollPicker_height;
      HorizontalPickerView scrollPickerHeight = ViewBindings.findChildViewById(rootView, id);
      if (scrollPickerHeight == null) {
        break missingId;
      }

      id = R.id.scrollPicker_weight;
      HorizontalPickerView scrollPickerWeight = ViewBindings.findChildViewById(rootView, id);
      if (scrollPickerWeight == null) {
        break missingId;
      }

      id = R.id.tv_age_desc;
      TextView tvAgeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeDesc == null) {
        break missingId;
      }

      id = R.id.tv_age_num;
      TextView tvAgeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeNum == null) {
        break missingId;
      }

      id = R.id.tv_age_unit;
      TextView tvAgeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeUnit == null) {
        break missingId;
      }

      id = R.id.tv_height_desc;
      TextView tvHeightDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightDesc == null) {
        break missingId;
      }

      id = R.id.tv_height_num;
      TextView tvHeightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightNum == null) {
        break missingId;
      }

      id = R.id.tv_height_unit;
      TextView tvHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_register_ok;
      TextView tvRegisterOk = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterOk == null) {
        break missingId;
      }

      id = R.id.tv_weight_desc;
      TextView tvWeightDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightDesc == null) {
        break missingId;
      }

      id = R.id.tv_weight_num;
      TextView tvWeightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightNum == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups are non-null. The order of the checks above only
      // decides which missing id is reported first.
      return new ActivityInfoUpdateBinding((LinearLayout) rootView, barInfoUpdate, ivSex,
          scrollPickerAge, scrollPickerHeight, scrollPickerWeight, tvAgeDesc, tvAgeNum, tvAgeUnit,
          tvHeightDesc, tvHeightNum, tvHeightUnit, tvRegisterOk, tvWeightDesc, tvWeightNum,
          tvWeightUnit);
    }
    // Turns the numeric id into its full resource name. For example, if tv_age_num is absent, id
    // still holds R.id.tv_age_num, and the message ends with the form ":id/tv_age_num" after the
    // package part.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
