/*
 * Gives typed, non-null access to the child views of the fragment_indoor_data_detail layout.
 * inflate builds the view tree from that resource, adds it to a parent if asked, and hands the
 * root to bind. bind looks up each required child by ID under that root, then either builds the
 * binding from them or throws, naming the first ID it could not find. All fields are final and set
 * once by the private constructor, so an instance holds exactly the views found when bind ran, and
 * getRoot returns the LinearLayout those lookups were made under.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class FragmentIndoorDataDetailBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view object that was passed to
   * bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivFmIndoorTitle;

  @NonNull
  public final LinearLayout llFmIndoorDataSpeed;

  @NonNull
  public final LinearLayout llFmIndoorHeart;

  @NonNull
  public final LinearLayout llFmIndoorPace;

  @NonNull
  public final LinearLayout llFmIndoorStep;

  /**
   * The ScrollView is found as a child of the root, not used as the root itself, so getRoot
   * returns the outer LinearLayout and not this scroll container.
   */
  @NonNull
  public final ScrollView scrollViewDetail;

  @NonNull
  public final TextView tvFmIndoorAllTime;

  @NonNull
  public final TextView tvFmIndoorAvgHeart;

  @NonNull
  public final TextView tvFmIndoorAvgPace;

  @NonNull
  public final TextView tvFmIndoorAvgspeed;

  @NonNull
  public final TextView tvFmIndoorEndTime;

  @NonNull
  public final TextView tvFmIndoorKcalUnit;

  @NonNull
  public final TextView tvFmIndoorKcalValue;

  @NonNull
  public final TextView tvFmIndoorMaxHeart;

  @NonNull
  public final TextView tvFmIndoorMaxPace;

  @NonNull
  public final TextView tvFmIndoorMaxspeed;

  @NonNull
  public final TextView tvFmIndoorPaceNumber;

  @NonNull
  public final TextView tvFmIndoorRunspeed;

  @NonNull
  public final TextView tvFmIndoorRuntime;

  @NonNull
  public final TextView tvFmIndoorStartTime;

  @NonNull
  public final TextView tvFmIndoorTime;

  @NonNull
  public final TextView tvFmIndoorTotalMileage;

  /**
   * Private, so instances come only from bind, which has already rejected every null before
   * calling here; the constructor itself checks nothing and only stores the references.
   */
  private FragmentIndoorDataDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivFmIndoorTitle, @NonNull LinearLayout llFmIndoorDataSpeed,
      @NonNull LinearLayout llFmIndoorHeart, @NonNull LinearLayout llFmIndoorPace,
      @NonNull LinearLayout llFmIndoorStep, @NonNull ScrollView scrollViewDetail,
      @NonNull TextView tvFmIndoorAllTime, @NonNull TextView tvFmIndoorAvgHeart,
      @NonNull TextView tvFmIndoorAvgPace, @NonNull TextView tvFmIndoorAvgspeed,
      @NonNull TextView tvFmIndoorEndTime, @NonNull TextView tvFmIndoorKcalUnit,
      @NonNull TextView tvFmIndoorKcalValue, @NonNull TextView tvFmIndoorMaxHeart,
      @NonNull TextView tvFmIndoorMaxPace, @NonNull TextView tvFmIndoorMaxspeed,
      @NonNull TextView tvFmIndoorPaceNumber, @NonNull TextView tvFmIndoorRunspeed,
      @NonNull TextView tvFmIndoorRuntime, @NonNull TextView tvFmIndoorStartTime,
      @NonNull TextView tvFmIndoorTime, @NonNull TextView tvFmIndoorTotalMileage) {
    this.rootView = rootView;
    this.ivFmIndoorTitle = ivFmIndoorTitle;
    this.llFmIndoorDataSpeed = llFmIndoorDataSpeed;
    this.llFmIndoorHeart = llFmIndoorHeart;
    this.llFmIndoorPace = llFmIndoorPace;
    this.llFmIndoorStep = llFmIndoorStep;
    this.scrollViewDetail = scrollViewDetail;
    this.tvFmIndoorAllTime = tvFmIndoorAllTime;
    this.tvFmIndoorAvgHeart = tvFmIndoorAvgHeart;
    this.tvFmIndoorAvgPace = tvFmIndoorAvgPace;
    this.tvFmIndoorAvgspeed = tvFmIndoorAvgspeed;
    this.tvFmIndoorEndTime = tvFmIndoorEndTime;
    this.tvFmIndoorKcalUnit = tvFmIndoorKcalUnit;
    this.tvFmIndoorKcalValue = tvFmIndoorKcalValue;
    this.tvFmIndoorMaxHeart = tvFmIndoorMaxHeart;
    this.tvFmIndoorMaxPace = tvFmIndoorMaxPace;
    this.tvFmIndoorMaxspeed = tvFmIndoorMaxspeed;
    this.tvFmIndoorPaceNumber = tvFmIndoorPaceNumber;
    this.tvFmIndoorRunspeed = tvFmIndoorRunspeed;
    this.tvFmIndoorRuntime = tvFmIndoorRuntime;
    this.tvFmIndoorStartTime = tvFmIndoorStartTime;
    this.tvFmIndoorTime = tvFmIndoorTime;
    this.tvFmIndoorTotalMileage = tvFmIndoorTotalMileage;
  }

  /**
   * Returns the view given to bind, with its type narrowed to LinearLayout so callers need no cast
   * of their own.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false); with no parent the inflater has no container to
   * build LayoutParams from, so the root's layout_ attributes from XML are not turned into
   * LayoutParams.
   */
  @NonNull
  public static FragmentIndoorDataDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndoorDataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the inflated root
    // rather than the parent; parent is still passed so the inflater can build LayoutParams that
    // match that parent.
    View root = inflater.inflate(R.layout.fragment_indoor_data_detail, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndoorDataDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // A break out of this labelled block skips the return and falls through to the exception
    // below; reaching the return means all 22 lookups found a view.
    missingId: {
      // id is set before each lookup so that, after a break, the code below knows which one
      // failed; for example, if only tv_fm_indoor_end_time is absent, the first ten lookups pass
      // and id still holds R.id.tv_fm_indoor_end_time when the eleventh breaks.
      id = R.id.iv_fm_indoor_title;
      // findChildViewById has a generic return type, so its result is assigned straight to
      // TextView; a view of an unrelated class with this ID would fail with ClassCastException
      // here rather than with the missing-view error.
      TextView ivFmIndoorTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivFmIndoorTitle == null) {
        break missingId;
      }

      id = R.id.ll_fm_indoor_data_speed;
      LinearLayout llFmIndoorDataSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llFmIndoorDataSpeed == null) {
        break missingId;
      }

      id = R.id.ll_fm_indoor_heart;
      LinearLayout llFmIndoorHeart = ViewBindings.findChildViewById(rootView, id);
      if (llFmIndoorHeart == null) {
        break missingId;
      }

      id = R.id.ll_fm_indoor_pace;
      LinearLayout llFmIndoorPace = ViewBindings.findChildViewById(rootView, id);
      if (llFmIndoorPace == null) {
        break missingId;
      }

      id = R.id.ll_fm_indoor_step;
      LinearLayout llFmIndoorStep = ViewBindings.findChildViewById(rootView, id);
      if (llFmIndoorStep == null) {
        break missingId;
      }

      id = R.id.scrollView_detail;
      ScrollView scrollViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewDetail == null) {
        break missingId;
      }

      id = R.id.tv_fm_indoor_all_time;
      TextView tvFmIndoorAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFmIndoorAllTime == null) {
        break missingId;
      }

      id = R.id.tv_fm_indoor_avg_heart;
      TextView tvFmIndoorAvgHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvFmIndoorAvgHeart == null) {
        break missingId;
      }

      id = R.id.tv_fm_indoor_avg_pace;
      TextView tvFmIndoorAvgPace = ViewBindings.findChildViewById(rootView, id);
      if (tvFmIndoorAvgPace == null) {
        break missingId;
      }

      id = R.id.tv_fm_indoor_avgspeed;
      TextView tvFmIndoorAvgspeed = ViewBindings.findChildViewById(rootView, id);
      if (tvFmIndoorAvgspeed == null) {
        break missingId;
      }

      id = R.id.tv_fm_indoor_end_time;
      TextView tvFmIndoorEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFmIndoorEndTime == null) {
        break missingId;
      }

      id = R.id.tv_fm_indoor_kcal_unit;
      TextView tvFmIndoorKcalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFmIndoorKcalUnit == null) {
        break missingId;
      }

      id = R.id.tv_fm_indoor_kcal_value;
      TextView tvFmIndoorKcalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFmIndoorKcalValue == null) {
        break missingId;
      }

      id = R.id.tv_fm_indoor_max_heart;
      TextView tvFmIndoorMaxHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvFmIndoorMaxHeart == null) {
        break missingId;
      }

      id = R.id.tv_fm_indoor_max_pace;
      TextView tvFmIndoorMaxPace = ViewBindings.findChildViewById(rootView, id);
      if (tvFmIndoorMaxPace == null) {
        break missingId;
      }

      id = R.id.tv_fm_indoor_maxspeed;
      TextView tvFmIndoorMaxspeed = ViewBindings.findChildViewById(rootView, id);
      if (tvFmIndoorMaxspeed == null) {
        break missingId;
      }

      id = R.id.tv_fm_indoor_pace_number;
      TextView tvFmIndoorPaceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFmIndoorPaceNumber == null) {
        break missingId;
      }

      id = R.id.tv_fm_indoor_runspeed;
      TextView tvFmIndoorRunspeed = ViewBindings.findChildViewById(rootView, id);
      if (tvFmIndoorRunspeed == null) {
        break missingId;
      }

      id = R.id.tv_fm_indoor_runtime;
      TextView tvFmIndoorRuntime = ViewBindings.findChildViewById(rootView, id);
      if (tvFmIndoorRuntime == null) {
        break missingId;
      }

      id = R.id.tv_fm_indoor_start_time;
      TextView tvFmIndoorStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFmIndoorStartTime == null) {
        break missingId;
      }

      id = R.id.tv_fm_indoor_time;
      TextView tvFmIndoorTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFmIndoorTime == null) {
        break missingId;
      }

      // Lookup order only decides which ID is reported when several are absent; it makes no
      // difference once every view is present.
      id = R.id.tv_fm_indoor_total_mileage;
      TextView tvFmIndoorTotalMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvFmIndoorTotalMileage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; passing bind a root of any other
      // type throws ClassCastException here, after all lookups have already passed.
      return new FragmentIndoorDataDetailBinding((LinearLayout) rootView, ivFmIndoorTitle,
          llFmIndoorDataSpeed, llFmIndoorHeart, llFmIndoorPace, llFmIndoorStep, scrollViewDetail,
          tvFmIndoorAllTime, tvFmIndoorAvgHeart, tvFmIndoorAvgPace, tvFmIndoorAvgspeed,
          tvFmIndoorEndTime, tvFmIndoorKcalUnit, tvFmIndoorKcalValue, tvFmIndoorMaxHeart,
          tvFmIndoorMaxPace, tvFmIndoorMaxspeed, tvFmIndoorPaceNumber, tvFmIndoorRunspeed,
          tvFmIndoorRuntime, tvFmIndoorStartTime, tvFmIndoorTime, tvFmIndoorTotalMileage);
    }
    // getResourceName turns the int ID into its full package:type/entry name so the message can be
    // read; it throws Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent ID is reported, even when more views are missing, and the error type
    // is NullPointerException in every case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
