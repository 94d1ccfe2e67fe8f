/*
 * Connects the fragment_track_data_detail layout to typed references for its root and its 41
 * identified child views. Callers either use one of the two inflate methods, which both end in
 * bind, or call bind on a view tree they already have. bind looks up every id in a fixed order. It
 * either builds the binding with all references set or throws on the first id it cannot find, so a
 * returned binding never holds a null view. The references are final and are set once in the
 * private constructor.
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
 * Instances come only from bind, since the constructor is private, and they carry no behaviour
 * beyond handing out the views found there.
 */
public final class FragmentTrackDataDetailBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind obtains it by casting the view it was given, so
   * the layout's top-level element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Five LinearLayout containers follow, then seven RelativeLayout rows, one ScrollView and 28
   * TextViews. Each is a descendant of rootView found by its id in bind, and none of them is null
   * once a binding exists.
   */
  @NonNull
  public final LinearLayout llAltitude;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llTrackCadence;

  @NonNull
  public final LinearLayout llTrackHeart;

  @NonNull
  public final LinearLayout llTrackPower;

  /**
   * Each of the seven RelativeLayout fields has a TextView field further down whose name ends in
   * the same words, such as rlTrackSlope and tvTrackSlope.
   */
  @NonNull
  public final RelativeLayout rlTrackIntensityFactor;

  @NonNull
  public final RelativeLayout rlTrackLeftRightBalance;

  @NonNull
  public final RelativeLayout rlTrackNormalizedPower;

  @NonNull
  public final RelativeLayout rlTrackSlope;

  @NonNull
  public final RelativeLayout rlTrackThresholdPower;

  @NonNull
  public final RelativeLayout rlTrackTrainingStressScore;

  @NonNull
  public final RelativeLayout rlTrackVi;

  /**
   * Found by id like the other children; it is not the root, which stays the LinearLayout held in
   * rootView.
   */
  @NonNull
  public final ScrollView scrollViewDetail;

  /**
   * The TextView fields run in alphabetical order of their ids, the same order bind looks them up
   * and passes them to the constructor.
   */
  @NonNull
  public final TextView tvTrackAltitude;

  @NonNull
  public final TextView tvTrackAvgCadence;

  @NonNull
  public final TextView tvTrackAvgHeart;

  @NonNull
  public final TextView tvTrackAvgPower;

  @NonNull
  public final TextView tvTrackAvgspeed;

  @NonNull
  public final TextView tvTrackDataDetailType;

  @NonNull
  public final TextView tvTrackEndTime;

  @NonNull
  public final TextView tvTrackIntensityFactor;

  @NonNull
  public final TextView tvTrackKcalUnit;

  @NonNull
  public final TextView tvTrackKcalValue;

  @NonNull
  public final TextView tvTrackLeftRightBalance;

  @NonNull
  public final TextView tvTrackLichengUnit;

  @NonNull
  public final TextView tvTrackLichengValue;

  @NonNull
  public final TextView tvTrackMaxAltitude;

  @NonNull
  public final TextView tvTrackMaxCadence;

  @NonNull
  public final TextView tvTrackMaxHeart;

  @NonNull
  public final TextView tvTrackMaxPower;

  @NonNull
  public final TextView tvTrackMaxspeed;

  @NonNull
  public final TextView tvTrackNormalizedPower;

  @NonNull
  public final TextView tvTrackRunspeed;

  @NonNull
  public final TextView tvTrackRuntime;

  @NonNull
  public final TextView tvTrackSlope;

  @NonNull
  public final TextView tvTrackStartTime;

  @NonNull
  public final TextView tvTrackThresholdPower;

  @NonNull
  public final TextView tvTrackTime;

  @NonNull
  public final TextView tvTrackTrainingStressScore;

  @NonNull
  public final TextView tvTrackUpHeight;

  @NonNull
  public final TextView tvTrackVi;

  /**
   * The constructor takes 28 TextView parameters in a row, so the argument order in bind must
   * match this parameter order exactly. A swap of two TextViews still compiles and would store one
   * view in the other's field.
   */
  private FragmentTrackDataDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAltitude, @NonNull LinearLayout llHead,
      @NonNull LinearLayout llTrackCadence, @NonNull LinearLayout llTrackHeart,
      @NonNull LinearLayout llTrackPower, @NonNull RelativeLayout rlTrackIntensityFactor,
      @NonNull RelativeLayout rlTrackLeftRightBalance,
      @NonNull RelativeLayout rlTrackNormalizedPower, @NonNull RelativeLayout rlTrackSlope,
      @NonNull RelativeLayout rlTrackThresholdPower,
      @NonNull RelativeLayout rlTrackTrainingStressScore, @NonNull RelativeLayout rlTrackVi,
      @NonNull ScrollView scrollViewDetail, @NonNull TextView tvTrackAltitude,
      @NonNull TextView tvTrackAvgCadence, @NonNull TextView tvTrackAvgHeart,
      @NonNull TextView tvTrackAvgPower, @NonNull TextView tvTrackAvgspeed,
      @NonNull TextView tvTrackDataDetailType, @NonNull TextView tvTrackEndTime,
      @NonNull TextView tvTrackIntensityFactor, @NonNull TextView tvTrackKcalUnit,
      @NonNull TextView tvTrackKcalValue, @NonNull TextView tvTrackLeftRightBalance,
      @NonNull TextView tvTrackLichengUnit, @NonNull TextView tvTrackLichengValue,
      @NonNull TextView tvTrackMaxAltitude, @NonNull TextView tvTrackMaxCadence,
      @NonNull TextView tvTrackMaxHeart, @NonNull TextView tvTrackMaxPower,
      @NonNull TextView tvTrackMaxspeed, @NonNull TextView tvTrackNormalizedPower,
      @NonNull TextView tvTrackRunspeed, @NonNull TextView tvTrackRuntime,
      @NonNull TextView tvTrackSlope, @NonNull TextView tvTrackStartTime,
      @NonNull TextView tvTrackThresholdPower, @NonNull TextView tvTrackTime,
      @NonNull TextView tvTrackTrainingStressScore, @NonNull TextView tvTrackUpHeight,
      @NonNull TextView tvTrackVi) {
    // Only stores references; no view is created, checked or changed here.
    this.rootView = rootView;
    this.llAltitude = llAltitude;
    this.llHead = llHead;
    this.llTrackCadence = llTrackCadence;
    this.llTrackHeart = llTrackHeart;
    this.llTrackPower = llTrackPower;
    this.rlTrackIntensityFactor = rlTrackIntensityFactor;
    this.rlTrackLeftRightBalance = rlTrackLeftRightBalance;
    this.rlTrackNormalizedPower = rlTrackNormalizedPower;
    this.rlTrackSlope = rlTrackSlope;
    this.rlTrackThresholdPower = rlTrackThresholdPower;
    this.rlTrackTrainingStressScore = rlTrackTrainingStressScore;
    this.rlTrackVi = rlTrackVi;
    this.scrollViewDetail = scrollViewDetail;
    this.tvTrackAltitude = tvTrackAltitude;
    this.tvTrackAvgCadence = tvTrackAvgCadence;
    this.tvTrackAvgHeart = tvTrackAvgHeart;
    this.tvTrackAvgPower = tvTrackAvgPower;
    this.tvTrackAvgspeed = tvTrackAvgspeed;
    this.tvTrackDataDetailType = tvTrackDataDetailType;
    this.tvTrackEndTime = tvTrackEndTime;
    this.tvTrackIntensityFactor = tvTrackIntensityFactor;
    this.tvTrackKcalUnit = tvTrackKcalUnit;
    this.tvTrackKcalValue = tvTrackKcalValue;
    this.tvTrackLeftRightBalance = tvTrackLeftRightBalance;
    this.tvTrackLichengUnit = tvTrackLichengUnit;
    this.tvTrackLichengValue = tvTrackLichengValue;
    this.tvTrackMaxAltitude = tvTrackMaxAltitude;
    this.tvTrackMaxCadence = tvTrackMaxCadence;
    this.tvTrackMaxHeart = tvTrackMaxHeart;
    this.tvTrackMaxPower = tvTrackMaxPower;
    this.tvTrackMaxspeed = tvTrackMaxspeed;
    this.tvTrackNormalizedPower = tvTrackNormalizedPower;
    this.tvTrackRunspeed = tvTrackRunspeed;
    this.tvTrackRuntime = tvTrackRuntime;
    this.tvTrackSlope = tvTrackSlope;
    this.tvTrackStartTime = tvTrackStartTime;
    this.tvTrackThresholdPower = tvTrackThresholdPower;
    this.tvTrackTime = tvTrackTime;
    this.tvTrackTrainingStressScore = tvTrackTrainingStressScore;
    this.tvTrackUpHeight = tvTrackUpHeight;
    this.tvTrackVi = tvTrackVi;
  }

  /**
   * Returns the LinearLayout that bind received, never the parent given to inflate. Unless
   * attachToParent was true, attaching it to a container is the caller's job.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes are not turned into layout params, and nothing is attached.
   */
  @NonNull
  public static FragmentTrackDataDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it directly
   * when the flag is true.
   */
  @NonNull
  public static FragmentTrackDataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than parent. A
    // non-null parent still supplies layout params for that root, and attaching is then done
    // explicitly below.
    View root = inflater.inflate(R.layout.fragment_track_data_detail, parent, false);
    if (attachToParent) {
      // Attachment happens before bind runs, so if bind throws, the root stays added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree, which must contain every id looked up below and have a
   * LinearLayout at its root. Otherwise a NullPointerException or a ClassCastException follows.
   */
  @NonNull
  public static FragmentTrackDataDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The labelled block acts as an early exit: any failed lookup breaks out past the return,
    // leaving id set to the missing view's id, and the code after the block turns that id into the
    // error.
    missingId: {
      id = R.id.ll_altitude;
      // findChildViewById searches the views below rootView, not rootView itself. The result is
      // cast to the declared type on assignment, so a view with this id but of another class fails
      // with ClassCastException instead of counting as missing.
      LinearLayout llAltitude = ViewBindings.findChildViewById(rootView, id);
      if (llAltitude == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported when several are missing. For
      // example, with both ll_head and tv_track_vi absent, the error names ll_head and tv_track_vi
      // is never looked up.
      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_track_cadence;
      LinearLayout llTrackCadence = ViewBindings.findChildViewById(rootView, id);
      if (llTrackCadence == null) {
        break missingId;
      }

      id = R.id.ll_track_heart;
      LinearLayout llTrackHeart = ViewBindings.findChildViewById(rootView, id);
      if (llTrackHeart == null) {
        break missingId;
      }

      id = R.id.ll_track_power;
      LinearLayout llTrackPower = ViewBindings.findChildViewById(rootView, id);
      if (llTrackPower == null) {
        break missingId;
      }

      id = R.id.rl_track_intensity_factor;
      RelativeLayout rlTrackIntensityFactor = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackIntensityFactor == null) {
        break missingId;
      }

      id = R.id.rl_track_left_right_balance;
      RelativeLayout rlTrackLeftRightBalance = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackLeftRightBalance == null) {
        break missingId;
      }

      id = R.id.rl_track_normalized_power;
      RelativeLayout rlTrackNormalizedPower = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackNormalizedPower == null) {
        break missingId;
      }

      id = R.id.rl_track_slope;
      RelativeLayout rlTrackSlope = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackSlope == null) {
        break missingId;
      }

      id = R.id.rl_track_threshold_power;
      RelativeLayout rlTrackThresholdPower = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackThresholdPower == null) {
        break missingId;
      }

      id = R.id.rl_track_training_stress_score;
      RelativeLayout rlTrackTrainingStressScore = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackTrainingStressScore == null) {
        break missingId;
      }

      id = R.id.rl_track_vi;
      RelativeLayout rlTrackVi = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackVi == null) {
        break missingId;
      }

      id = R.id.scrollView_detail;
      ScrollView scrollViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewDetail == null) {
        break missingId;
      }

      // From here on every lookup is a TextView, and each one is checked the same way: a null
      // result ends the block at once.
      id = R.id.tv_track_altitude;
      TextView tvTrackAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackAltitude == null) {
        break missingId;
      }

      id = R.id.tv_track_avg_cadence;
      TextView tvTrackAvgCadence = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackAvgCadence == null) {
        break missingId;
      }

      id = R.id.tv_track_avg_heart;
      TextView tvTrackAvgHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackAvgHeart == null) {
        break missingId;
      }

      id = R.id.tv_track_avg_power;
      TextView tvTrackAvgPower = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackAvgPower == null) {
        break missingId;
      }

      id = R.id.tv_track_avgspeed;
      TextView tvTrackAvgspeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackAvgspeed == null) {
        break missingId;
      }

      id = R.id.tv_track_data_detail_type;
      TextView tvTrackDataDetailType = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDataDetailType == null) {
        break missingId;
      }

      id = R.id.tv_track_end_time;
      TextView tvTrackEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackEndTime == null) {
        break missingId;
      }

      id = R.id.tv_track_intensity_factor;
      TextView tvTrackIntensityFactor = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackIntensityFactor == null) {
        break missingId;
      }

      id = R.id.tv_track_kcal_unit;
      TextView tvTrackKcalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackKcalUnit == null) {
        break missingId;
      }

      id = R.id.tv_track_kcal_value;
      TextView tvTrackKcalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackKcalValue == null) {
        break missingId;
      }

      id = R.id.tv_track_left_right_balance;
      TextView tvTrackLeftRightBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackLeftRightBalance == null) {
        break missingId;
      }

      id = R.id.tv_track_licheng_unit;
      TextView tvTrackLichengUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackLichengUnit == null) {
        break missingId;
      }

      id = R.id.tv_track_licheng_value;
      TextView tvTrackLichengValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackLichengValue == null) {
        break missingId;
      }

      id = R.id.tv_track_max_altitude;
      TextView tvTrackMaxAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackMaxAltitude == null) {
        break missingId;
      }

      id = R.id.tv_track_max_cadence;
      TextView tvTrackMaxCadence = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackMaxCadence == null) {
        break missingId;
      }

      id = R.id.tv_track_max_heart;
      TextView tvTrackMaxHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackMaxHeart == null) {
        break missingId;
      }

      id = R.id.tv_track_max_power;
      TextView tvTrackMaxPower = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackMaxPower == null) {
        break missingId;
      }

      id = R.id.tv_track_maxspeed;
      TextView tvTrackMaxspeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackMaxspeed == null) {
        break missingId;
      }

      id = R.id.tv_track_normalized_power;
      TextView tvTrackNormalizedPower = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackNormalizedPower == null) {
        break missingId;
      }

      id = R.id.tv_track_runspeed;
      TextView tvTrackRunspeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRunspeed == null) {
        break missingId;
      }

      id = R.id.tv_track_runtime;
      TextView tvTrackRuntime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackRuntime == null) {
        break missingId;
      }

      id = R.id.tv_track_slope;
      TextView tvTrackSlope = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackSlope == null) {
        break missingId;
      }

      id = R.id.tv_track_start_time;
      TextView tvTrackStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackStartTime == null) {
        break missingId;
      }

      id = R.id.tv_track_threshold_power;
      TextView tvTrackThresholdPower = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackThresholdPower == null) {
        break missingId;
      }

      id = R.id.tv_track_time;
      TextView tvTrackTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackTime == null) {
        break missingId;
      }

      id = R.id.tv_track_training_stress_score;
      TextView tvTrackTrainingStressScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackTrainingStressScore == null) {
        break missingId;
      }

      id = R.id.tv_track_up_height;
      TextView tvTrackUpHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackUpHeight == null) {
        break missingId;
      }

      // Last lookup; getting past its check means all 41 child views were found.
      id = R.id.tv_track_vi;
      TextView tvTrackVi = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackVi == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups. A tree that has every id but a root other
      // than LinearLayout therefore fails at this cast with ClassCastException, not with the
      // missing-view error.
      return new FragmentTrackDataDetailBinding((LinearLayout) rootView, llAltitude, llHead,
          llTrackCadence, llTrackHeart, llTrackPower, rlTrackIntensityFactor,
          rlTrackLeftRightBalance, rlTrackNormalizedPower, rlTrackSlope, rlTrackThresholdPower,
          rlTrackTrainingStressScore, rlTrackVi, scrollViewDetail, tvTrackAltitude,
          tvTrackAvgCadence, tvTrackAvgHeart, tvTrackAvgPower, tvTrackAvgspeed,
          tvTrackDataDetailType, tvTrackEndTime, tvTrackIntensityFactor, tvTrackKcalUnit,
          tvTrackKcalValue, tvTrackLeftRightBalance, tvTrackLichengUnit, tvTrackLichengValue,
          tvTrackMaxAltitude, tvTrackMaxCadence, tvTrackMaxHeart, tvTrackMaxPower, tvTrackMaxspeed,
          tvTrackNormalizedPower, tvTrackRunspeed, tvTrackRuntime, tvTrackSlope, tvTrackStartTime,
          tvTrackThresholdPower, tvTrackTime, tvTrackTrainingStressScore, tvTrackUpHeight,
          tvTrackVi);
    }
    // Runs only after a break. getResourceName gives the full name in package:type/entry form, for
    // example com.fenvibex.shanrensport:id/ll_altitude when ll_altitude was the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever receives a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
