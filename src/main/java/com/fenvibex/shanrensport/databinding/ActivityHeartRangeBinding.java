/*
 * Binds the activity_heart_range layout, whose LinearLayout root holds eighteen required children:
 * four ImageViews, a LinearLayout, four RelativeLayouts, six AmountViews and three TextViews.
 * inflate() creates the tree and passes the root to bind(). bind() looks up every child by id in a
 * fixed order and, once all are found, passes them to the private constructor. The first id that
 * cannot be found stops the chain, and bind() then throws a NullPointerException carrying that
 * id's resource name. Each binding holds references to views in one inflated tree.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.AmountView;

public final class ActivityHeartRangeBinding implements ViewBinding {
  /**
   * Returned by getRoot(); callers pass it to setContentView or add it to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeartAge;

  @NonNull
  public final ImageView ivHeartKnowmax;

  @NonNull
  public final ImageView ivHeartKnowrang;

  @NonNull
  public final ImageView ivHeartRangeLine;

  @NonNull
  public final LinearLayout llHeartRangeText;

  @NonNull
  public final RelativeLayout rlHeartAge;

  @NonNull
  public final RelativeLayout rlHeartKnowmax;

  @NonNull
  public final RelativeLayout rlHeartKnowrang;

  @NonNull
  public final RelativeLayout rlPull;

  /**
   * The six AmountView fields pair one-to-one with ids tv_av_heart1 through tv_av_heart6, and the
   * number in each field name matches the number in its id.
   */
  @NonNull
  public final AmountView tvAvHeart1;

  @NonNull
  public final AmountView tvAvHeart2;

  @NonNull
  public final AmountView tvAvHeart3;

  @NonNull
  public final AmountView tvAvHeart4;

  @NonNull
  public final AmountView tvAvHeart5;

  @NonNull
  public final AmountView tvAvHeart6;

  /**
   * The id for this field is R.id.tvPullDownMenu, already in camel case, so the field name matches
   * the id unchanged while its neighbours convert snake case ids.
   */
  @NonNull
  public final TextView tvPullDownMenu;

  @NonNull
  public final TextView tvPullName;

  @NonNull
  public final TextView tvPullUnit;

  /**
   * The constructor only stores its arguments. Many parameters share a type (four ImageViews, four
   * RelativeLayouts, six AmountViews), so swapping two of them in the call from bind() would
   * compile yet wire a field to the wrong view; the argument order must match the parameter order.
   */
  private ActivityHeartRangeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeartAge,
      @NonNull ImageView ivHeartKnowmax, @NonNull ImageView ivHeartKnowrang,
      @NonNull ImageView ivHeartRangeLine, @NonNull LinearLayout llHeartRangeText,
      @NonNull RelativeLayout rlHeartAge, @NonNull RelativeLayout rlHeartKnowmax,
      @NonNull RelativeLayout rlHeartKnowrang, @NonNull RelativeLayout rlPull,
      @NonNull AmountView tvAvHeart1, @NonNull AmountView tvAvHeart2,
      @NonNull AmountView tvAvHeart3, @NonNull AmountView tvAvHeart4,
      @NonNull AmountView tvAvHeart5, @NonNull AmountView tvAvHeart6,
      @NonNull TextView tvPullDownMenu, @NonNull TextView tvPullName, @NonNull TextView tvPullUnit) {
    this.rootView = rootView;
    this.ivHeartAge = ivHeartAge;
    this.ivHeartKnowmax = ivHeartKnowmax;
    this.ivHeartKnowrang = ivHeartKnowrang;
    this.ivHeartRangeLine = ivHeartRangeLine;
    this.llHeartRangeText = llHeartRangeText;
    this.rlHeartAge = rlHeartAge;
    this.rlHeartKnowmax = rlHeartKnowmax;
    this.rlHeartKnowrang = rlHeartKnowrang;
    this.rlPull = rlPull;
    this.tvAvHeart1 = tvAvHeart1;
    this.tvAvHeart2 = tvAvHeart2;
    this.tvAvHeart3 = tvAvHeart3;
    this.tvAvHeart4 = tvAvHeart4;
    this.tvAvHeart5 = tvAvHeart5;
    this.tvAvHeart6 = tvAvHeart6;
    this.tvPullDownMenu = tvPullDownMenu;
    this.tvPullName = tvPullName;
    this.tvPullUnit = tvPullUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container supplies layout params, and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params only, so the return value is always the
    // inflated root and never the parent.
    View root = inflater.inflate(R.layout.activity_heart_range, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRangeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the same order as the fields are declared. Reordering them changes which id
      // is reported when several views are missing at once, because only the first failure is
      // reported.
      id = R.id.iv_heart_age;
      ImageView ivHeartAge = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartAge == null) {
        break missingId;
      }

      id = R.id.iv_heart_knowmax;
      ImageView ivHeartKnowmax = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartKnowmax == null) {
        break missingId;
      }

      id = R.id.iv_heart_knowrang;
      ImageView ivHeartKnowrang = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartKnowrang == null) {
        break missingId;
      }

      id = R.id.iv_heart_range_line;
      ImageView ivHeartRangeLine = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartRangeLine == null) {
        break missingId;
      }

      id = R.id.ll_heart_range_text;
      LinearLayout llHeartRangeText = ViewBindings.findChildViewById(rootView, id);
      if (llHeartRangeText == null) {
        break missingId;
      }

      id = R.id.rl_heart_age;
      RelativeLayout rlHeartAge = ViewBindings.findChildViewById(rootView, id);
      if (rlHeartAge == null) {
        break missingId;
      }

      id = R.id.rl_heart_knowmax;
      RelativeLayout rlHeartKnowmax = ViewBindings.findChildViewById(rootView, id);
      if (rlHeartKnowmax == null) {
        break missingId;
      }

      id = R.id.rl_heart_knowrang;
      RelativeLayout rlHeartKnowrang = ViewBindings.findChildViewById(rootView, id);
      if (rlHeartKnowrang == null) {
        break missingId;
      }

      id = R.id.rl_pull;
      RelativeLayout rlPull = ViewBindings.findChildViewById(rootView, id);
      if (rlPull == null) {
        break missingId;
      }

      // Example: if tv_av_heart3 is absent, the break happens with id equal to R.id.tv_av_heart3.
      // The message names tv_av_heart3, and tv_av_heart4 through tv_pull_unit are never searched,
      // even if some of them are missing too.
      id = R.id.tv_av_heart1;
      AmountView tvAvHeart1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAvHeart1 == null) {
        break missingId;
      }

      id = R.id.tv_av_heart2;
      AmountView tvAvHeart2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAvHeart2 == null) {
        break missingId;
      }

      id = R.id.tv_av_heart3;
      AmountView tvAvHeart3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAvHeart3 == null) {
        break missingId;
      }

      id = R.id.tv_av_heart4;
      AmountView tvAvHeart4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAvHeart4 == null) {
        break missingId;
      }

      id = R.id.tv_av_heart5;
      AmountView tvAvHeart5 = ViewBindings.findChildViewById(rootView, id);
      if (tvAvHeart5 == null) {
        break missingId;
      }

      id = R.id.tv_av_heart6;
      AmountView tvAvHeart6 = ViewBindings.findChildViewById(rootView, id);
      if (tvAvHeart6 == null) {
        break missingId;
      }

      // A view with this id that is not a TextView fails with ClassCastException, because the
      // generic lookup is typed by the assignment.
      id = R.id.tvPullDownMenu;
      TextView tvPullDownMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvPullDownMenu == null) {
        break missingId;
      }

      id = R.id.tv_pull_name;
      TextView tvPullName = ViewBindings.findChildViewById(rootView, id);
      if (tvPullName == null) {
        break missingId;
      }

      id = R.id.tv_pull_unit;
      TextView tvPullUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPullUnit == null) {
        break missingId;
      }

      // This point is reached only after all eighteen lookups succeed. The root cast here still
      // throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityHeartRangeBinding((LinearLayout) rootView, ivHeartAge, ivHeartKnowmax,
          ivHeartKnowrang, ivHeartRangeLine, llHeartRangeText, rlHeartAge, rlHeartKnowmax,
          rlHeartKnowrang, rlPull, tvAvHeart1, tvAvHeart2, tvAvHeart3, tvAvHeart4, tvAvHeart5,
          tvAvHeart6, tvPullDownMenu, tvPullName, tvPullUnit);
    }
    // Only one id is reported per failure, so fixing a layout with several missing views can take
    // several runs, each naming the next missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
