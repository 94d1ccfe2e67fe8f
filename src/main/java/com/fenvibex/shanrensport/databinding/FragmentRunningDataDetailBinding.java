/*
 * Wraps the running-detail layout and holds typed, final references to its views, so callers use
 * fields instead of searching by id. Either inflate overload inflates the layout resource,
 * optionally adds the root to a parent, and passes the root to bind. bind looks up forty child
 * views in a fixed order. Only when every lookup succeeds does it hand them, with the root, to the
 * private constructor. The first id that cannot be found stops the lookups and is reported by
 * resource name in a NullPointerException, so a binding never exists with a null view field.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

/**
 * Instances come only from bind, the sole caller of the private constructor, so every public view
 * field here has already passed a non-null lookup.
 */
public final class FragmentRunningDataDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; it must be a LinearLayout, because bind
   * casts the root view to that type when it builds the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The references below are final and set once by the constructor; the views they point to stay
   * mutable, so callers change their content or visibility rather than swapping them.
   */
  @NonNull
  public final LinearLayout llRunningHead;

  @NonNull
  public final LinearLayout llTrackRunningCadence;

  @NonNull
  public final LinearLayout llTrackRunningHeart;

  @NonNull
  public final LinearLayout llTrackRunningPower;

  /**
   * The RelativeLayout fields come after the LinearLayouts and before the ScrollView, in the same
   * order as the constructor parameters and bind's lookups; keeping the three in step matters
   * because arguments are matched by position.
   */
  @NonNull
  public final RelativeLayout rlTrackRunningIntensityFactor;

  @NonNull
  public final RelativeLayout rlTrackRunningLeftRightBalance;

  @NonNull
  public final RelativeLayout rlTrackRunningNormalizedPower;

  @NonNull
  public final RelativeLayout rlTrackRunningSlope;

  @NonNull
  public final RelativeLayout rlTrackRunningThresholdPower;

  @NonNull
  public final RelativeLayout rlTrackRunningTrainingStressScore;

  @NonNull
  public final RelativeLayout rlTrackRunningVi;

  @NonNull
  public final ScrollView scrollViewRunningDetail;

  /**
   * The twenty-eight TextView fields follow in the same order as their constructor parameters and
   * bind's lookups; since they all share one type, the compiler cannot catch two of them swapped
   * in that chain.
   */
  @NonNull
  public final TextView tvTrackRunningAltitude;

  @NonNull
  public final TextView tvTrackRunningAvgCadence;

  @NonNull
  public final TextView tvTrackRunningAvgHeart;

  @NonNull
  public final TextView tvTrackRunningAvgPower;

  @NonNull
  public final TextView tvTrackRunningAvgspeed;

  @NonNull
  public final TextView tvTrackRunningDataDetailType;

  @NonNull
  public final TextView tvTrackRunningEndTime;

  @NonNull
  public final TextView tvTrackRunningIntensityFactor;

  @NonNull
  public final TextView tvTrackRunningKcalUnit;

  @NonNull
  public final TextView tvTrackRunningKcalValue;

  @NonNull
  public final TextView tvTrackRunningLeftRightBalance;

  @NonNull
  public final TextView tvTrackRunningLichengUnit;

  @NonNull
  public final TextView tvTrackRunningLichengValue;

  @NonNull
  public final TextView tvTrackRunningMaxAltitude;

  @NonNull
  public final TextView tvTrackRunningMaxCadence;

  @NonNull
  public final TextView tvTrackRunningMaxHeart;

  @NonNull
  public final TextView tvTrackRunningMaxPower;

  @NonNull
  public final TextView tvTrackRunningMaxspeed;

  @NonNull
  public final TextView tvTrackRunningNormalizedPower;

  @NonNull
  public final TextView tvTrackRunningRunspeed;

  @NonNull
  public final TextView tvTrackRunningRuntime;

  @NonNull
  public final TextView tvTrackRunningSlope;

  @NonNull
  public final TextView tvTrackRunningStartTime;

  @NonNull
  public final TextView tvTrackRunningThresholdPower;

  @NonNull
  public final TextView tvTrackRunningTime;

  @NonNull
  public final TextView tvTrackRunningTrainingStressScore;

  @NonNull
  public final TextView tvTrackRunningUpHeight;

  @NonNull
  public final TextView tvTrackRunningVi;

  /**
   * Only bind calls this constructor, passing the root and forty views by position; two arguments
   * of the same type swapped at the call site would still compile but would bind each field to the
   * other's view.
   */
  private FragmentRunningDataDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRunningHead, @NonNull LinearLayout llTrackRunningCadence,
      @NonNull LinearLayout llTrackRunningHeart, @NonNull LinearLayout llTrackRunningPower,
      @NonNull RelativeLayout rlTrackRunningIntensityFactor,
      @NonNull RelativeLayout rlTrackRunningLeftRightBalance,
      @NonNull RelativeLayout rlTrackRunningNormalizedPower,
      @NonNull RelativeLayout rlTrackRunningSlope,
      @NonNull RelativeLayout rlTrackRunningThresholdPower,
      @NonNull RelativeLayout rlTrackRunningTrainingStressScore,
      @NonNull RelativeLayout rlTrackRunningVi, @NonNull ScrollView scrollViewRunningDetail,
      @NonNull TextView tvTrackRunningAltitude, @NonNull TextView tvTrackRunningAvgCadence,
      @NonNull TextView tvTrackRunningAvgHeart, @NonNull TextView tvTrackRunningAvgPower,
      @NonNull TextView tvTrackRunningAvgspeed, @NonNull TextView tvTrackRunningDataDetailType,
      @NonNull TextView tvTrackRunningEndTime, @NonNull TextView tvTrackRunningIntensityFactor,
      @NonNull TextView tvTrackRunningKcalUnit, @NonNull TextView tvTrackRunningKcalValue,
      @NonNull TextView tvTrackRunningLeftRightBalance,
      @NonNull TextView tvTrackRunningLichengUnit, @NonNull TextView tvTrackRunningLichengValue,
      @NonNull TextView tvTrackRunningMaxAltitude, @NonNull TextView tvTrackRunningMaxCadence,
      @NonNull TextView tvTrackRunningMaxHeart, @NonNull TextView tvTrackRunningMaxPower,
      @NonNull TextView tvTrackRunningMaxspeed, @NonNull TextView tvTrackRunningNormalizedPower,
      @NonNull TextView tvTrackRunningRunspeed, @NonNull TextView tvTrackRunningRuntime,
      @NonNull TextView tvTrackRunningSlope, @NonNull TextView tvTrackRunningStartTime,
      @NonNull TextView tvTrackRunningThresholdPower, @NonNull TextView tvTrackRunningTime,
      @NonNull TextView tvTrackRunningTrainingStressScore,
      @NonNull TextView tvTrackRunningUpHeight, @NonNull TextView tvTrackRunningVi) {
    // Plain assignments with no checks, because bind has already rejected every null lookup before
    // calling.
    this.rootView = rootView;
    this.llRunningHead = llRunningHead;
    this.llTrackRunningCadence = llTrackRunningCadence;
    this.llTrackRunningHeart = llTrackRunningHeart;
    this.llTrackRunningPower = llTrackRunningPower;
    this.rlTrackRunningIntensityFactor = rlTrackRunningIntensityFactor;
    this.rlTrackRunningLeftRightBalance = rlTrackRunningLeftRightBalance;
    this.rlTrackRunningNormalizedPower = rlTrackRunningNormalizedPower;
    this.rlTrackRunningSlope = rlTrackRunningSlope;
    this.rlTrackRunningThresholdPower = rlTrackRunningThresholdPower;
    this.rlTrackRunningTrainingStressScore = rlTrackRunningTrainingStressScore;
    this.rlTrackRunningVi = rlTrackRunningVi;
    this.scrollViewRunningDetail = scrollViewRunningDetail;
    this.tvTrackRunningAltitude = tvTrackRunningAltitude;
    this.tvTrackRunningAvgCadence = tvTrackRunningAvgCadence;
    this.tvTrackRunningAvgHeart = tvTrackRunningAvgHeart;
    this.tvTrackRunningAvgPower = tvTrackRunningAvgPower;
    this.tvTrackRunningAvgspeed = tvTrackRunningAvgspeed;
    this.tvTrackRunningDataDetailType = tvTrackRunningDataDetailType;
    this.tvTrackRunningEndTime = tvTrackRunningEndTime;
    this.tvTrackRunningIntensityFactor = tvTrackRunningIntensityFactor;
    this.tvTrackRunningKcalUnit = tvTrackRunningKcalUnit;
    this.tvTrackRunningKcalValue = tvTrackRunningKcalValue;
    this.tvTrackRunningLeftRightBalance = tvTrackRunningLeftRightBalance;
    this.tvTrackRunningLichengUnit = tvTrackRunningLichengUnit;
    this.tvTrackRunningLichengValue = tvTrackRunningLichengValue;
    this.tvTrackRunningMaxAltitude = tvTrackRunningMaxAltitude;
    this.tvTrackRunningMaxCadence = tvTrackRunningMaxCadence;
    this.tvTrackRunningMaxHeart = tvTrackRunningMaxHeart;
    this.tvTrackRunningMaxPower = tvTrackRunningMaxPower;
    this.tvTrackRunningMaxspeed = tvTrackRunningMaxspeed;
    this.tvTrackRunningNormalizedPower = tvTrackRunningNormalizedPower;
    this.tvTrackRunningRunspeed = tvTrackRunningRunspeed;
    this.tvTrackRunningRuntime = tvTrackRunningRuntime;
    this.tvTrackRunningSlope = tvTrackRunningSlope;
    this.tvTrackRunningStartTime = tvTrackRunningStartTime;
    this.tvTrackRunningThresholdPower = tvTrackRunningThresholdPower;
    this.tvTrackRunningTime = tvTrackRunningTime;
    this.tvTrackRunningTrainingStressScore = tvTrackRunningTrainingStressScore;
    this.tvTrackRunningUpHeight = tvTrackRunningUpHeight;
    this.tvTrackRunningVi = tvTrackRunningVi;
  }

  /**
   * Returns the exact root that bind received, which on the inflate paths is the freshly inflated
   * layout root rather than any parent it was added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the inflater has no parent to derive LayoutParams
   * from and the root is returned unattached with no parent-based layout parameters.
   */
  @NonNull
  public static FragmentRunningDataDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced for addView;
   * when false, a parent may still be passed so the root gets matching LayoutParams without being
   * attached.
   */
  @NonNull
  public static FragmentRunningDataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true the inflater would return parent instead of the
    // layout root, and bind needs the layout root both to search below and to cast to
    // LinearLayout.
    View root = inflater.inflate(R.layout.fragment_running_data_detail, parent, false);
    // Attachment is done by hand after inflation so that the value handed to bind is the layout
    // root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws NullPointerException if any required child id is absent from the inflated layout.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout or an equal tree. Children are searched below it. The
   * root itself is cast to LinearLayout only after all lookups pass, so a root of another type
   * fails with ClassCastException at the end rather than at the start.
   */
  @NonNull
  public static FragmentRunningDataDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // The labeled block gives failure a single exit: any null lookup breaks to the code after the
    // block, while success returns from inside it, so the throw below is reached only when a view
    // is missing.
    missingId: {
      id = R.id.ll_running_head;
      // findChildViewById searches below rootView and returns the result typed to the declared
      // variable; a view with this id but an incompatible class fails with ClassCastException at
      // this assignment, not with the missing-view message.
      LinearLayout llRunningHead = ViewBindings.findChildViewById(rootView, id);
      if (llRunningHead == null) {
        break missingId;
      }

      id = R.id.ll_track_running_cadence;
      LinearLayout llTrackRunningCadence = ViewBindings.findChildViewById(rootView, id);
      if (llTrackRunningCadence == null) {
        break missingId;
      }

      // Worked case: if ll_running_head and ll_track_running_cadence are found but
      // ll_track_running_heart is not, this check breaks with id equal to
      // R.id.ll_track_running_heart and none of the later views is looked up.
      id = R.id.ll_track_running_heart;
      LinearLayout llTrackRunningHeart = ViewBindings.findChildViewById(rootView, id);
      if (llTrackRunningHeart == null) {
        break missingId;
      }

      id = R.id.ll_track_running_power;
      LinearLayout llTrackRunningPower = ViewBindings.findChildViewById(rootView, id);
      if (llTrackRunningPower == null) {
        break missingId;
      }

      id = R.id.rl_track_running_intensity_factor;
      RelativeLayout rlTrackRunningIntensityFactor = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackRunningIntensityFactor == null) {
        break missingId;
      }

      id = R.id.rl_track_running_left_right_balance;
      RelativeLayout rlTrackRunningLeftRightBalance = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackRunningLeftRightBalance == null) {
        break missingId;
      }

      id = R.id.rl_track_running_normalized_power;
      RelativeLayout rlTrackRunningNormalizedPower = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackRunningNormalizedPower == null) {
        break missingId;
      }

      id = R.id.rl_track_running_slope;
      RelativeLayout rlTrackRunningSlope = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackRunningSlope == null) {
        break missingId;
      }

      id = R.id.rl_track_running_threshold_power;
      RelativeLayout rlTrackRunningThresholdPower = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackRunningThresholdPower == null) {
        break missingId;
      }

      id = R.id.rl_track_running_training_stress_score;
      RelativeLayout rlTrackRunningTrainingStressScore = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackRunningTrainingStressScore == null) {
        break missingId;
      }

      id = R.id.rl_track_running_vi;
      RelativeLayout rlTrackRunningVi = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackRunningVi == null) {
        break missingId;
      }

      // The search from rootView reaches nested views at any depth, so later lookups do not depend
      // on this container being found first; the fixed order only decides which id is reported
      // when several are missing.
      id = R.id.scrollView_running_detail;
      ScrollView scrollViewRunningDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewRunningDetail == null) {
        break missingId;
      }

      // The TextView lookups start here and, like the containers, every one is required, so
      // removing any of these ids from the layout makes bind throw even if no caller ever reads
      // that field.
      id = R.id.tv_track_running_altitude;
      TextView tvTrackRunningAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningAltitude == null) {
        break missingId;
      }

      id = R.id.tv_track_running_avg_cadence;
      TextView tvTrackRunningAvgCadence = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningAvgCadence == null) {
        break missingId;
      }

      id = R.id.tv_track_running_avg_heart;
      TextView tvTrackRunningAvgHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningAvgHeart == null) {
        break missingId;
      }

      id = R.id.tv_track_running_avg_power;
      TextView tvTrackRunningAvgPower = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningAvgPower == null) {
        break missingId;
      }

      id = R.id.tv_track_running_avgspeed;
      TextView tvTrackRunningAvgspeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningAvgspeed == null) {
        break missingId;
      }

      id = R.id.tv_track_running_data_detail_type;
      TextView tvTrackRunningDataDetailType = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningDataDetailType == null) {
        break missingId;
      }

      id = R.id.tv_track_running_end_time;
      TextView tvTrackRunningEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningEndTime == null) {
        break missingId;
      }

      id = R.id.tv_track_running_intensity_factor;
      TextView tvTrackRunningIntensityFactor = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningIntensityFactor == null) {
        break missingId;
      }

      id = R.id.tv_track_running_kcal_unit;
      TextView tvTrackRunningKcalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningKcalUnit == null) {
        break missingId;
      }

      id = R.id.tv_track_running_kcal_value;
      TextView tvTrackRunningKcalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningKcalValue == null) {
        break missingId;
      }

      id = R.id.tv_track_running_left_right_balance;
      TextView tvTrackRunningLeftRightBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningLeftRightBalance == null) {
        break missingId;
      }

      // The unit and value views are separate required lookups; both ids must exist in the layout
      // for the binding to be built.
      id = R.id.tv_track_running_licheng_unit;
      TextView tvTrackRunningLichengUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningLichengUnit == null) {
        break missingId;
      }

      id = R.id.tv_track_running_licheng_value;
      TextView tvTrackRunningLichengValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningLichengValue == null) {
        break missingId;
      }

      id = R.id.tv_track_running_max_altitude;
      TextView tvTrackRunningMaxAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningMaxAltitude == null) {
        break missingId;
      }

      id = R.id.tv_track_running_max_cadence;
      TextView tvTrackRunningMaxCadence = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningMaxCadence == null) {
        break missingId;
      }

      id = R.id.tv_track_running_max_heart;
      TextView tvTrackRunningMaxHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningMaxHeart == null) {
        break missingId;
      }

      id = R.id.tv_track_running_max_power;
      TextView tvTrackRunningMaxPower = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningMaxPower == null) {
        break missingId;
      }

      id = R.id.tv_track_running_maxspeed;
      TextView tvTrackRunningMaxspeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningMaxspeed == null) {
        break missingId;
      }

      id = R.id.tv_track_running_normalized_power;
      TextView tvTrackRunningNormalizedPower = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningNormalizedPower == null) {
        break missingId;
      }

      id = R.id.tv_track_running_runspeed;
      TextView tvTrackRunningRunspeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningRunspeed == null) {
        break missingId;
      }

      id = R.id.tv_track_running_runtime;
      TextView tvTrackRunningRuntime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningRuntime == null) {
        break missingId;
      }

      id = R.id.tv_track_running_slope;
      TextView tvTrackRunningSlope = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningSlope == null) {
        break missingId;
      }

      id = R.id.tv_track_running_start_time;
      TextView tvTrackRunningStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningStartTime == null) {
        break missingId;
      }

      id = R.id.tv_track_running_threshold_power;
      TextView tvTrackRunningThresholdPower = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningThresholdPower == null) {
        break missingId;
      }

      id = R.id.tv_track_running_time;
      TextView tvTrackRunningTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningTime == null) {
        break missingId;
      }

      id = R.id.tv_track_running_training_stress_score;
      TextView tvTrackRunningTrainingStressScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningTrainingStressScore == null) {
        break missingId;
      }

      id = R.id.tv_track_running_up_height;
      TextView tvTrackRunningUpHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningUpHeight == null) {
        break missingId;
      }

      // Last lookup: getting past this check means all forty views were found and id is no longer
      // needed.
      id = R.id.tv_track_running_vi;
      TextView tvTrackRunningVi = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunningVi == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here, after every lookup succeeded; the
      // arguments must stay in the constructor's parameter order, since same-typed neighbours
      // would not be caught if swapped.
      return new FragmentRunningDataDetailBinding((LinearLayout) rootView, llRunningHead,
          llTrackRunningCadence, llTrackRunningHeart, llTrackRunningPower,
          rlTrackRunningIntensityFactor, rlTrackRunningLeftRightBalance, rlTrackRunningNormalizedPower,
          rlTrackRunningSlope, rlTrackRunningThresholdPower, rlTrackRunningTrainingStressScore,
          rlTrackRunningVi, scrollViewRunningDetail, tvTrackRunningAltitude,
          tvTrackRunningAvgCadence, tvTrackRunningAvgHeart, tvTrackRunningAvgPower,
          tvTrackRunningAvgspeed, tvTrackRunningDataDetailType, tvTrackRunningEndTime,
          tvTrackRunningIntensityFactor, tvTrackRunningKcalUnit, tvTrackRunningKcalValue,
          tvTrackRunningLeftRightBalance, tvTrackRunningLichengUnit, tvTrackRunningLichengValue,
          tvTrackRunningMaxAltitude, tvTrackRunningMaxCadence, tvTrackRunningMaxHeart,
          tvTrackRunningMaxPower, tvTrackRunningMaxspeed, tvTrackRunningNormalizedPower,
          tvTrackRunningRunspeed, tvTrackRunningRuntime, tvTrackRunningSlope,
          tvTrackRunningStartTime, tvTrackRunningThresholdPower, tvTrackRunningTime,
          tvTrackRunningTrainingStressScore, tvTrackRunningUpHeight, tvTrackRunningVi);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // that number into its package:type/entry name so the message names the missing view instead
    // of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so bind and both inflate overloads need no throws clause;
    // a layout missing a required id fails when the binding is created, not later when a field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
