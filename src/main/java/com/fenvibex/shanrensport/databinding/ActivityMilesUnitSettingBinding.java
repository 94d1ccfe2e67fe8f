/*
 * Wraps the unit-setting layout, exposing its LinearLayout root plus two radio groups and four
 * radio buttons as final fields. Both inflate overloads end in bind, which also accepts an already
 * inflated tree. bind looks up each required child by id in a fixed order and builds an instance
 * only when all six are found, so no instance ever holds a null view. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ActivityMilesUnitSettingBinding implements ViewBinding {
  /**
   * getRoot returns this as the concrete LinearLayout type, so callers need no cast before setting
   * it as content or adding it to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radiogroupActUnitSpeed;

  @NonNull
  public final RadioGroup radiogroupActUnitTtmp;

  @NonNull
  public final RadioButton rbActUnitSpeedBtn1;

  @NonNull
  public final RadioButton rbActUnitSpeedBtn2;

  @NonNull
  public final RadioButton rbActUnitTmpBtn1;

  @NonNull
  public final RadioButton rbActUnitTmpBtn2;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private ActivityMilesUnitSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radiogroupActUnitSpeed, @NonNull RadioGroup radiogroupActUnitTtmp,
      @NonNull RadioButton rbActUnitSpeedBtn1, @NonNull RadioButton rbActUnitSpeedBtn2,
      @NonNull RadioButton rbActUnitTmpBtn1, @NonNull RadioButton rbActUnitTmpBtn2) {
    this.rootView = rootView;
    this.radiogroupActUnitSpeed = radiogroupActUnitSpeed;
    this.radiogroupActUnitTtmp = radiogroupActUnitTtmp;
    this.rbActUnitSpeedBtn1 = rbActUnitSpeedBtn1;
    this.rbActUnitSpeedBtn2 = rbActUnitSpeedBtn2;
    this.rbActUnitTmpBtn1 = rbActUnitTmpBtn1;
    this.rbActUnitTmpBtn2 = rbActUnitTmpBtn2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMilesUnitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout parameters are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMilesUnitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches afterwards; letting the inflater attach would
    // make it return the parent instead of the layout's own root, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_miles_unit_setting, parent, false);
    // When attachToParent is true, parent must be non-null despite its Nullable annotation, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMilesUnitSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.radiogroup_act_unit_speed;
      RadioGroup radiogroupActUnitSpeed = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupActUnitSpeed == null) {
        break missingId;
      }

      id = R.id.radiogroup_act_unit_ttmp;
      RadioGroup radiogroupActUnitTtmp = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupActUnitTtmp == null) {
        break missingId;
      }

      id = R.id.rb_act_unit_speed_btn1;
      RadioButton rbActUnitSpeedBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (rbActUnitSpeedBtn1 == null) {
        break missingId;
      }

      id = R.id.rb_act_unit_speed_btn2;
      RadioButton rbActUnitSpeedBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (rbActUnitSpeedBtn2 == null) {
        break missingId;
      }

      id = R.id.rb_act_unit_tmp_btn1;
      RadioButton rbActUnitTmpBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (rbActUnitTmpBtn1 == null) {
        break missingId;
      }

      id = R.id.rb_act_unit_tmp_btn2;
      RadioButton rbActUnitTmpBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (rbActUnitTmpBtn2 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with a ClassCastException.
      return new ActivityMilesUnitSettingBinding((LinearLayout) rootView, radiogroupActUnitSpeed,
          radiogroupActUnitTtmp, rbActUnitSpeedBtn1, rbActUnitSpeedBtn2, rbActUnitTmpBtn1,
          rbActUnitTmpBtn2);
    }
    // Reached only by a break, with id holding the first lookup that failed; if
    // rb_act_unit_speed_btn1 and rb_act_unit_tmp_btn2 are both absent, the message names only
    // rb_act_unit_speed_btn1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
