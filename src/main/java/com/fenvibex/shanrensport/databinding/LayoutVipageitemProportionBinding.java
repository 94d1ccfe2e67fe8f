/*
 * Wraps the view tree of R.layout.layout_vipageitem_proportion: a LinearLayout root, five
 * TextViews and a plain View. inflate creates the tree and passes it to bind. bind takes
 * llVpProportionBack straight from the root, finds the other six children by id, and throws naming
 * the first one that is absent. Every field is final and non-null once the private constructor
 * returns.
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

public final class LayoutVipageitemProportionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the root itself here instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout llVpProportionBack;

  @NonNull
  public final TextView tvVpProportionLeft;

  @NonNull
  public final TextView tvVpProportionRight;

  @NonNull
  public final TextView tvVpProportionRightUnit;

  @NonNull
  public final TextView tvVpProportionTime;

  @NonNull
  public final TextView tvVpProportionTitle;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewProportionCenter;

  private LayoutVipageitemProportionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llVpProportionBack, @NonNull TextView tvVpProportionLeft,
      @NonNull TextView tvVpProportionRight, @NonNull TextView tvVpProportionRightUnit,
      @NonNull TextView tvVpProportionTime, @NonNull TextView tvVpProportionTitle,
      @NonNull View viewProportionCenter) {
    this.rootView = rootView;
    this.llVpProportionBack = llVpProportionBack;
    this.tvVpProportionLeft = tvVpProportionLeft;
    this.tvVpProportionRight = tvVpProportionRight;
    this.tvVpProportionRightUnit = tvVpProportionRightUnit;
    this.tvVpProportionTime = tvVpProportionTime;
    this.tvVpProportionTitle = tvVpProportionTitle;
    this.viewProportionCenter = viewProportionCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipageitemProportionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipageitemProportionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies LayoutParams. The addView below performs any
    // attach and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vipageitem_proportion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up six children by id in declaration order, after first taking llVpProportionBack from
   * the root.
   */
  @NonNull
  public static LayoutVipageitemProportionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id so the error can name it.
    int id;
    missingId: {
      // No id lookup happens here, so this field can never cause a missing-view error. A root that
      // is not a LinearLayout throws ClassCastException at this point, before any child is
      // searched.
      LinearLayout llVpProportionBack = (LinearLayout) rootView;

      // From here, id is set before each lookup, so a break leaves the failing id in place. If
      // tv_vp_proportion_right is absent, for example, the unit, time, title and center views are
      // never searched.
      id = R.id.tv_vp_proportion_left;
      TextView tvVpProportionLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvVpProportionLeft == null) {
        break missingId;
      }

      id = R.id.tv_vp_proportion_right;
      TextView tvVpProportionRight = ViewBindings.findChildViewById(rootView, id);
      if (tvVpProportionRight == null) {
        break missingId;
      }

      id = R.id.tv_vp_proportion_right_unit;
      TextView tvVpProportionRightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvVpProportionRightUnit == null) {
        break missingId;
      }

      id = R.id.tv_vp_proportion_time;
      TextView tvVpProportionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVpProportionTime == null) {
        break missingId;
      }

      id = R.id.tv_vp_proportion_title;
      TextView tvVpProportionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVpProportionTitle == null) {
        break missingId;
      }

      id = R.id.view_proportion_center;
      View viewProportionCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewProportionCenter == null) {
        break missingId;
      }

      // rootView is cast a second time, so the first and second constructor arguments are the same
      // object.
      return new LayoutVipageitemProportionBinding((LinearLayout) rootView, llVpProportionBack,
          tvVpProportionLeft, tvVpProportionRight, tvVpProportionRightUnit, tvVpProportionTime,
          tvVpProportionTitle, viewProportionCenter);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
