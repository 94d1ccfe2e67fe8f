/*
 * Binds the activity_heart_sport_real_time layout: three zone containers, a pause image button, an
 * included block wrapped in LayoutVipageitemHeartBinding, text views for max heart, left and right
 * proportion, zone time and zone title, and a plain centre view. inflate builds the tree and
 * passes it to bind, which finds eleven children in a fixed order, binds the include along the
 * way, and returns an immutable holder whose root must be a LinearLayout.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ActivityHeartSportRealTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * constrainlayoutHeartsportZone, flHeartsportZone and llHeartsportZone are three distinct ids,
   * and bind requires each one, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final ConstraintLayout constrainlayoutHeartsportZone;

  @NonNull
  public final FrameLayout flHeartsportZone;

  @NonNull
  public final ImageButton ibActHeartrecodePause;

  /**
   * A typed wrapper around the included block, not a raw view; reach its children through this
   * object's own fields.
   */
  @NonNull
  public final LayoutVipageitemHeartBinding includeHeartsoprtBili;

  @NonNull
  public final LinearLayout llHeartsportZone;

  @NonNull
  public final TextView tvHeartsportMaxheart;

  @NonNull
  public final TextView tvHeartsportProportionLeft;

  @NonNull
  public final TextView tvHeartsportProportionRight;

  @NonNull
  public final TextView tvHeartsportZoneTime;

  @NonNull
  public final TextView tvHeartsportZoneTitle;

  /**
   * Kept as a plain View because bind asks for no narrower type; only its presence is checked.
   */
  @NonNull
  public final View viewProportionCenter;

  /**
   * The parameter order must match the argument order in bind, because several TextView parameters
   * share a type and a swap would still compile.
   */
  private ActivityHeartSportRealTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constrainlayoutHeartsportZone,
      @NonNull FrameLayout flHeartsportZone, @NonNull ImageButton ibActHeartrecodePause,
      @NonNull LayoutVipageitemHeartBinding includeHeartsoprtBili,
      @NonNull LinearLayout llHeartsportZone, @NonNull TextView tvHeartsportMaxheart,
      @NonNull TextView tvHeartsportProportionLeft,
      @NonNull TextView tvHeartsportProportionRight, @NonNull TextView tvHeartsportZoneTime,
      @NonNull TextView tvHeartsportZoneTitle, @NonNull View viewProportionCenter) {
    this.rootView = rootView;
    this.constrainlayoutHeartsportZone = constrainlayoutHeartsportZone;
    this.flHeartsportZone = flHeartsportZone;
    this.ibActHeartrecodePause = ibActHeartrecodePause;
    this.includeHeartsoprtBili = includeHeartsoprtBili;
    this.llHeartsportZone = llHeartsportZone;
    this.tvHeartsportMaxheart = tvHeartsportMaxheart;
    this.tvHeartsportProportionLeft = tvHeartsportProportionLeft;
    this.tvHeartsportProportionRight = tvHeartsportProportionRight;
    this.tvHeartsportZoneTime = tvHeartsportZoneTime;
    this.tvHeartsportZoneTitle = tvHeartsportZoneTitle;
    this.viewProportionCenter = viewProportionCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartSportRealTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartSportRealTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, so the parent only supplies layout params; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_heart_sport_real_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartSportRealTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Checks run in field order and stop at the first miss, so if both the pause button and
    // view_proportion_center are missing, the message names ib_act_heartrecode_pause.
    missingId: {
      id = R.id.constrainlayout_heartsport_zone;
      ConstraintLayout constrainlayoutHeartsportZone = ViewBindings.findChildViewById(rootView, id);
      if (constrainlayoutHeartsportZone == null) {
        break missingId;
      }

      id = R.id.fl_heartsport_zone;
      FrameLayout flHeartsportZone = ViewBindings.findChildViewById(rootView, id);
      if (flHeartsportZone == null) {
        break missingId;
      }

      id = R.id.ib_act_heartrecode_pause;
      ImageButton ibActHeartrecodePause = ViewBindings.findChildViewById(rootView, id);
      if (ibActHeartrecodePause == null) {
        break missingId;
      }

      id = R.id.include_heartsoprt_bili;
      // Presence is tested on the raw view first, so a missing include is reported by its own id
      // before any nested binding is tried.
      View includeHeartsoprtBili = ViewBindings.findChildViewById(rootView, id);
      if (includeHeartsoprtBili == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, so any error it raises comes before
      // the checks on ll_heartsport_zone and the later text views.
      LayoutVipageitemHeartBinding binding_includeHeartsoprtBili = LayoutVipageitemHeartBinding.bind(includeHeartsoprtBili);

      id = R.id.ll_heartsport_zone;
      LinearLayout llHeartsportZone = ViewBindings.findChildViewById(rootView, id);
      if (llHeartsportZone == null) {
        break missingId;
      }

      id = R.id.tv_heartsport_maxheart;
      TextView tvHeartsportMaxheart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartsportMaxheart == null) {
        break missingId;
      }

      id = R.id.tv_heartsport_proportion_left;
      TextView tvHeartsportProportionLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartsportProportionLeft == null) {
        break missingId;
      }

      id = R.id.tv_heartsport_proportion_right;
      TextView tvHeartsportProportionRight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartsportProportionRight == null) {
        break missingId;
      }

      id = R.id.tv_heartsport_zone_time;
      TextView tvHeartsportZoneTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartsportZoneTime == null) {
        break missingId;
      }

      id = R.id.tv_heartsport_zone_title;
      TextView tvHeartsportZoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartsportZoneTitle == null) {
        break missingId;
      }

      id = R.id.view_proportion_center;
      View viewProportionCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewProportionCenter == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast throws ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new ActivityHeartSportRealTimeBinding((LinearLayout) rootView,
          constrainlayoutHeartsportZone, flHeartsportZone, ibActHeartrecodePause,
          binding_includeHeartsoprtBili, llHeartsportZone, tvHeartsportMaxheart,
          tvHeartsportProportionLeft, tvHeartsportProportionRight, tvHeartsportZoneTime,
          tvHeartsportZoneTitle, viewProportionCenter);
    }
    // Only ids assigned in this block reach here, and each is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
