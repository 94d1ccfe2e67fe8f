/*
 * Binds the views of the fragment_show_set layout into typed fields: a ConstraintLayout root, four
 * page image views, a LinearLayout page index, two progress bars and three step text views. The
 * inflate overloads inflate the layout and hand the root to bind. bind looks up every view by ID
 * in a fixed order and builds the binding only once all ten are found; otherwise it throws a
 * NullPointerException that names the first missing ID.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class FragmentShowSetBinding implements ViewBinding {

  /**
   * Private, so callers reach the layout root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPageFour;

  @NonNull
  public final AppCompatImageView ivPageOne;

  @NonNull
  public final AppCompatImageView ivPageThree;

  @NonNull
  public final AppCompatImageView ivPageTwo;

  @NonNull
  public final LinearLayout pageIndexLayout;

  @NonNull
  public final ProgressBar pbOneProgress;

  @NonNull
  public final ProgressBar pbTwoProgress;

  @NonNull
  public final TextView tvStepOne;

  @NonNull
  public final TextView tvStepThree;

  @NonNull
  public final TextView tvStepTwo;

  /**
   * Only bind calls this, after checking that every view exists.
   */
  private FragmentShowSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPageFour, @NonNull AppCompatImageView ivPageOne,
      @NonNull AppCompatImageView ivPageThree, @NonNull AppCompatImageView ivPageTwo,
      @NonNull LinearLayout pageIndexLayout, @NonNull ProgressBar pbOneProgress,
      @NonNull ProgressBar pbTwoProgress, @NonNull TextView tvStepOne,
      @NonNull TextView tvStepThree, @NonNull TextView tvStepTwo) {
    this.rootView = rootView;
    this.ivPageFour = ivPageFour;
    this.ivPageOne = ivPageOne;
    this.ivPageThree = ivPageThree;
    this.ivPageTwo = ivPageTwo;
    this.pageIndexLayout = pageIndexLayout;
    this.pbOneProgress = pbOneProgress;
    this.pbTwoProgress = pbTwoProgress;
    this.tvStepOne = tvStepOne;
    this.tvStepThree = tvStepThree;
    this.tvStepTwo = tvStepTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params stay unresolved until the caller
    // attaches it with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach so the inflater returns the layout root rather than the parent. The
    // parent still supplies the root's layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_show_set, parent, false);
    // When attachToParent is true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowSetBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the constructor call to the throw below, and id then holds the ID
    // that failed.
    missingId: {
      // The order here is alphabetical by field name, not page order. For example, with both
      // iv_page_two and pb_one_progress absent, iv_page_two is checked first, so it is the one
      // reported.
      id = R.id.iv_page_four;
      AppCompatImageView ivPageFour = ViewBindings.findChildViewById(rootView, id);
      if (ivPageFour == null) {
        break missingId;
      }

      id = R.id.iv_page_one;
      AppCompatImageView ivPageOne = ViewBindings.findChildViewById(rootView, id);
      if (ivPageOne == null) {
        break missingId;
      }

      id = R.id.iv_page_three;
      AppCompatImageView ivPageThree = ViewBindings.findChildViewById(rootView, id);
      if (ivPageThree == null) {
        break missingId;
      }

      id = R.id.iv_page_two;
      AppCompatImageView ivPageTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivPageTwo == null) {
        break missingId;
      }

      id = R.id.page_index_layout;
      LinearLayout pageIndexLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageIndexLayout == null) {
        break missingId;
      }

      id = R.id.pb_one_progress;
      ProgressBar pbOneProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbOneProgress == null) {
        break missingId;
      }

      id = R.id.pb_two_progress;
      ProgressBar pbTwoProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbTwoProgress == null) {
        break missingId;
      }

      id = R.id.tv_step_one;
      TextView tvStepOne = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOne == null) {
        break missingId;
      }

      id = R.id.tv_step_three;
      TextView tvStepThree = ViewBindings.findChildViewById(rootView, id);
      if (tvStepThree == null) {
        break missingId;
      }

      id = R.id.tv_step_two;
      TextView tvStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwo == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other type throws a
      // ClassCastException here.
      return new FragmentShowSetBinding((ConstraintLayout) rootView, ivPageFour, ivPageOne,
          ivPageThree, ivPageTwo, pageIndexLayout, pbOneProgress, pbTwoProgress, tvStepOne,
          tvStepThree, tvStepTwo);
    }
    // Looks up the name of the failed ID, so the message reads "Missing required view with ID: "
    // followed by that name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
