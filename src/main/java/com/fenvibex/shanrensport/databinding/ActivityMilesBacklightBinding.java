/*
 * Binds the activity_miles_backlight layout and exposes its root LinearLayout, a RadioGroup, three
 * RadioButtons and an AppCompatSeekBar as final fields. Callers either inflate, which builds the
 * tree and passes it to bind, or call bind on a tree they already hold. bind looks up the five ids
 * in a fixed order and constructs the object only when all are found, so no field is null
 * afterwards.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ActivityMilesBacklightBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; its type is fixed by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radiogroupActBacklightSet;

  /**
   * The buttons are looked up under the root separately from the group, so bind does not check
   * that they sit inside radiogroupActBacklightSet.
   */
  @NonNull
  public final RadioButton rbActBacklightSetBtn0;

  @NonNull
  public final RadioButton rbActBacklightSetBtn1;

  @NonNull
  public final RadioButton rbActBacklightSetBtn2;

  @NonNull
  public final AppCompatSeekBar sbActBacklightSetProgress;

  private ActivityMilesBacklightBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radiogroupActBacklightSet, @NonNull RadioButton rbActBacklightSetBtn0,
      @NonNull RadioButton rbActBacklightSetBtn1, @NonNull RadioButton rbActBacklightSetBtn2,
      @NonNull AppCompatSeekBar sbActBacklightSetProgress) {
    this.rootView = rootView;
    this.radiogroupActBacklightSet = radiogroupActBacklightSet;
    this.rbActBacklightSetBtn0 = rbActBacklightSetBtn0;
    this.rbActBacklightSetBtn1 = rbActBacklightSetBtn1;
    this.rbActBacklightSetBtn2 = rbActBacklightSetBtn2;
    this.sbActBacklightSetProgress = sbActBacklightSetProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMilesBacklightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMilesBacklightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false and the parent is attached below, so the parent only shapes layout
    // params; a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_miles_backlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMilesBacklightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run group, btn0, btn1, btn2, then seek bar, and the first null leaves the block with
    // id naming that view; for example, a missing btn1 reports rb_act_backlight_set_btn1 even
    // though btn0 was found.
    missingId: {
      id = R.id.radiogroup_act_backlight_set;
      RadioGroup radiogroupActBacklightSet = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupActBacklightSet == null) {
        break missingId;
      }

      id = R.id.rb_act_backlight_set_btn0;
      RadioButton rbActBacklightSetBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (rbActBacklightSetBtn0 == null) {
        break missingId;
      }

      id = R.id.rb_act_backlight_set_btn1;
      RadioButton rbActBacklightSetBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (rbActBacklightSetBtn1 == null) {
        break missingId;
      }

      id = R.id.rb_act_backlight_set_btn2;
      RadioButton rbActBacklightSetBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (rbActBacklightSetBtn2 == null) {
        break missingId;
      }

      id = R.id.sb_act_backlight_set_progress;
      AppCompatSeekBar sbActBacklightSetProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbActBacklightSetProgress == null) {
        break missingId;
      }

      return new ActivityMilesBacklightBinding((LinearLayout) rootView, radiogroupActBacklightSet,
          rbActBacklightSetBtn0, rbActBacklightSetBtn1, rbActBacklightSetBtn2,
          sbActBacklightSetProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
