/*
 * Connects the layout_max30_display_setting views to typed fields: nine image views, max30ShowSetA
 * through max30ShowSetI, under a LinearLayout root. inflate builds the hierarchy from the layout
 * resource and passes its root to bind. bind looks up the nine ids in alphabetical order and
 * constructs the binding only after all of them are found. Any missing id ends in a
 * NullPointerException naming it, so an instance always has all nine fields filled.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

/**
 * Binding for R.layout.layout_max30_display_setting.
 */
public final class LayoutMax30DisplaySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView max30ShowSetA;

  @NonNull
  public final AppCompatImageView max30ShowSetB;

  @NonNull
  public final AppCompatImageView max30ShowSetC;

  @NonNull
  public final AppCompatImageView max30ShowSetD;

  @NonNull
  public final AppCompatImageView max30ShowSetE;

  @NonNull
  public final AppCompatImageView max30ShowSetF;

  @NonNull
  public final AppCompatImageView max30ShowSetG;

  @NonNull
  public final AppCompatImageView max30ShowSetH;

  @NonNull
  public final AppCompatImageView max30ShowSetI;

  private LayoutMax30DisplaySettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView max30ShowSetA, @NonNull AppCompatImageView max30ShowSetB,
      @NonNull AppCompatImageView max30ShowSetC, @NonNull AppCompatImageView max30ShowSetD,
      @NonNull AppCompatImageView max30ShowSetE, @NonNull AppCompatImageView max30ShowSetF,
      @NonNull AppCompatImageView max30ShowSetG, @NonNull AppCompatImageView max30ShowSetH,
      @NonNull AppCompatImageView max30ShowSetI) {
    this.rootView = rootView;
    this.max30ShowSetA = max30ShowSetA;
    this.max30ShowSetB = max30ShowSetB;
    this.max30ShowSetC = max30ShowSetC;
    this.max30ShowSetD = max30ShowSetD;
    this.max30ShowSetE = max30ShowSetE;
    this.max30ShowSetF = max30ShowSetF;
    this.max30ShowSetG = max30ShowSetG;
    this.max30ShowSetH = max30ShowSetH;
    this.max30ShowSetI = max30ShowSetI;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMax30DisplaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root is inflated detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMax30DisplaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because attaching through the inflater would make it return parent
    // instead of the layout root, which bind needs; attaching is done below with addView.
    View root = inflater.inflate(R.layout.layout_max30_display_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMax30DisplaySettingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block at once, so later ids are not searched; id keeps the id of
    // the failed one.
    missingId: {
      // Each of the nine steps below repeats this pattern: set id, search under rootView, break on
      // null.
      id = R.id.max30_show_set_a;
      AppCompatImageView max30ShowSetA = ViewBindings.findChildViewById(rootView, id);
      if (max30ShowSetA == null) {
        break missingId;
      }

      id = R.id.max30_show_set_b;
      AppCompatImageView max30ShowSetB = ViewBindings.findChildViewById(rootView, id);
      if (max30ShowSetB == null) {
        break missingId;
      }

      id = R.id.max30_show_set_c;
      AppCompatImageView max30ShowSetC = ViewBindings.findChildViewById(rootView, id);
      if (max30ShowSetC == null) {
        break missingId;
      }

      id = R.id.max30_show_set_d;
      AppCompatImageView max30ShowSetD = ViewBindings.findChildViewById(rootView, id);
      if (max30ShowSetD == null) {
        break missingId;
      }

      id = R.id.max30_show_set_e;
      AppCompatImageView max30ShowSetE = ViewBindings.findChildViewById(rootView, id);
      if (max30ShowSetE == null) {
        break missingId;
      }

      id = R.id.max30_show_set_f;
      AppCompatImageView max30ShowSetF = ViewBindings.findChildViewById(rootView, id);
      if (max30ShowSetF == null) {
        break missingId;
      }

      id = R.id.max30_show_set_g;
      AppCompatImageView max30ShowSetG = ViewBindings.findChildViewById(rootView, id);
      if (max30ShowSetG == null) {
        break missingId;
      }

      id = R.id.max30_show_set_h;
      AppCompatImageView max30ShowSetH = ViewBindings.findChildViewById(rootView, id);
      if (max30ShowSetH == null) {
        break missingId;
      }

      id = R.id.max30_show_set_i;
      AppCompatImageView max30ShowSetI = ViewBindings.findChildViewById(rootView, id);
      if (max30ShowSetI == null) {
        break missingId;
      }

      // All nine image views are known to be non-null here, which the constructor's @NonNull
      // parameters expect; the root must be a LinearLayout or the cast throws.
      return new LayoutMax30DisplaySettingBinding((LinearLayout) rootView, max30ShowSetA,
          max30ShowSetB, max30ShowSetC, max30ShowSetD, max30ShowSetE, max30ShowSetF, max30ShowSetG,
          max30ShowSetH, max30ShowSetI);
    }
    // If, say, max30_show_set_e is the first one missing, the message ends with
    // id/max30_show_set_e, and views f to i were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
