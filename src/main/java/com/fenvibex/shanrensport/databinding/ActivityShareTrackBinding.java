/*
 * Binds the views of the activity_share_track layout to typed, final fields so callers can use
 * them without looking up IDs themselves. A caller either inflates the layout through one of the
 * two inflate overloads or passes an already inflated root to bind. Both routes end in bind, which
 * looks up each of the 38 child views by resource ID in a fixed order and hands them, with the
 * root, to the private constructor. If any lookup returns null, bind stops and throws, naming the
 * first missing ID, so a binding that is returned has every field set.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.TextureMapView;
import com.google.android.material.tabs.TabLayout;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.MapContainerScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances can only be created by bind, because the constructor is private. Every field is final
 * and set once, so a binding keeps pointing at the same view objects for its whole life.
 */
public final class ActivityShareTrackBinding implements ViewBinding {
  /**
   * Holds the top view of the layout. bind casts it to LinearLayout, so the layout's root element
   * must be a LinearLayout or that cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShareBack;

  @NonNull
  public final ImageView ivShareChart;

  @NonNull
  public final CircleImageView ivShareIcon;

  @NonNull
  public final ImageView ivShareRight;

  @NonNull
  public final LinearLayout llShareData;

  @NonNull
  public final LinearLayout llShareItem1;

  @NonNull
  public final LinearLayout llShareItem2;

  @NonNull
  public final LinearLayout llShareItem3;

  @NonNull
  public final LinearLayout llShareKcal;

  @NonNull
  public final LinearLayout llShareRunspeed;

  @NonNull
  public final LinearLayout llShareTop;

  @NonNull
  public final LinearLayout llShareTotalUp;

  /**
   * Typed as MapContainerScrollView, from this app's widget package. bind assigns the found view
   * to this type without an explicit cast, so the view's actual class must match or a
   * ClassCastException is thrown.
   */
  @NonNull
  public final MapContainerScrollView mapContainerShare;

  /**
   * The map is a TextureMapView. Like the other fields, it is only stored here; nothing in this
   * class starts, pauses or releases it.
   */
  @NonNull
  public final TextureMapView mapShare;

  /**
   * Declared as a LinearLayout even though its ID is rl_data_speed. The field type, not the ID,
   * decides the type the view must have when bind assigns it.
   */
  @NonNull
  public final LinearLayout rlDataSpeed;

  @NonNull
  public final RelativeLayout rlShareAlldata;

  @NonNull
  public final ScrollView scrollViewShare;

  @NonNull
  public final TabLayout tabSharetrack;

  @NonNull
  public final TextView tvShareItem1;

  @NonNull
  public final TextView tvShareItem1Name;

  @NonNull
  public final TextView tvShareItem1Unit;

  @NonNull
  public final TextView tvShareItem2;

  @NonNull
  public final TextView tvShareItem2Name;

  @NonNull
  public final TextView tvShareItem2Unit;

  @NonNull
  public final TextView tvShareItem3;

  @NonNull
  public final TextView tvShareItem3Name;

  @NonNull
  public final TextView tvShareItem3Unit;

  @NonNull
  public final TextView tvShareKcal;

  @NonNull
  public final TextView tvShareLichengUnit;

  @NonNull
  public final TextView tvShareLichengValue;

  @NonNull
  public final TextView tvShareName;

  @NonNull
  public final TextView tvShareRunspeed;

  @NonNull
  public final TextView tvShareRunspeedUnit;

  @NonNull
  public final TextView tvShareStartEndTime;

  @NonNull
  public final TextView tvShareTimeUnit;

  @NonNull
  public final TextView tvShareTimeValue;

  @NonNull
  public final TextView tvShareTotalUp;

  @NonNull
  public final TextView tvShareTotalUpUnit;

  /**
   * Only stores the references passed to it, in the same order as the fields. The arguments are
   * never null, because bind checks each one before this is called.
   */
  private ActivityShareTrackBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShareBack,
      @NonNull ImageView ivShareChart, @NonNull CircleImageView ivShareIcon,
      @NonNull ImageView ivShareRight, @NonNull LinearLayout llShareData,
      @NonNull LinearLayout llShareItem1, @NonNull LinearLayout llShareItem2,
      @NonNull LinearLayout llShareItem3, @NonNull LinearLayout llShareKcal,
      @NonNull LinearLayout llShareRunspeed, @NonNull LinearLayout llShareTop,
      @NonNull LinearLayout llShareTotalUp, @NonNull MapContainerScrollView mapContainerShare,
      @NonNull TextureMapView mapShare, @NonNull LinearLayout rlDataSpeed,
      @NonNull RelativeLayout rlShareAlldata, @NonNull ScrollView scrollViewShare,
      @NonNull TabLayout tabSharetrack, @NonNull TextView tvShareItem1,
      @NonNull TextView tvShareItem1Name, @NonNull TextView tvShareItem1Unit,
      @NonNull TextView tvShareItem2, @NonNull TextView tvShareItem2Name,
      @NonNull TextView tvShareItem2Unit, @NonNull TextView tvShareItem3,
      @NonNull TextView tvShareItem3Name, @NonNull TextView tvShareItem3Unit,
      @NonNull TextView tvShareKcal, @NonNull TextView tvShareLichengUnit,
      @NonNull TextView tvShareLichengValue, @NonNull TextView tvShareName,
      @NonNull TextView tvShareRunspeed, @NonNull TextView tvShareRunspeedUnit,
      @NonNull TextView tvShareStartEndTime, @NonNull TextView tvShareTimeUnit,
      @NonNull TextView tvShareTimeValue, @NonNull TextView tvShareTotalUp,
      @NonNull TextView tvShareTotalUpUnit) {
    this.rootView = rootView;
    this.ivShareBack = ivShareBack;
    this.ivShareChart = ivShareChart;
    this.ivShareIcon = ivShareIcon;
    this.ivShareRight = ivShareRight;
    this.llShareData = llShareData;
    this.llShareItem1 = llShareItem1;
    this.llShareItem2 = llShareItem2;
    this.llShareItem3 = llShareItem3;
    this.llShareKcal = llShareKcal;
    this.llShareRunspeed = llShareRunspeed;
    this.llShareTop = llShareTop;
    this.llShareTotalUp = llShareTotalUp;
    this.mapContainerShare = mapContainerShare;
    this.mapShare = mapShare;
    this.rlDataSpeed = rlDataSpeed;
    this.rlShareAlldata = rlShareAlldata;
    this.scrollViewShare = scrollViewShare;
    this.tabSharetrack = tabSharetrack;
    this.tvShareItem1 = tvShareItem1;
    this.tvShareItem1Name = tvShareItem1Name;
    this.tvShareItem1Unit = tvShareItem1Unit;
    this.tvShareItem2 = tvShareItem2;
    this.tvShareItem2Name = tvShareItem2Name;
    this.tvShareItem2Unit = tvShareItem2Unit;
    this.tvShareItem3 = tvShareItem3;
    this.tvShareItem3Name = tvShareItem3Name;
    this.tvShareItem3Unit = tvShareItem3Unit;
    this.tvShareKcal = tvShareKcal;
    this.tvShareLichengUnit = tvShareLichengUnit;
    this.tvShareLichengValue = tvShareLichengValue;
    this.tvShareName = tvShareName;
    this.tvShareRunspeed = tvShareRunspeed;
    this.tvShareRunspeedUnit = tvShareRunspeedUnit;
    this.tvShareStartEndTime = tvShareStartEndTime;
    this.tvShareTimeUnit = tvShareTimeUnit;
    this.tvShareTimeValue = tvShareTimeValue;
    this.tvShareTotalUp = tvShareTotalUp;
    this.tvShareTotalUpUnit = tvShareTotalUpUnit;
  }

  /**
   * Returns the view to attach as the screen content, for example through setContentView. It is
   * the same object that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root then gets no layout parameters from a
   * parent until it is added to one.
   */
  @NonNull
  public static ActivityShareTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent here, even with attachToParent false, lets the inflater build layout
   * parameters that fit that parent. If attachToParent is true, parent must not be null, because
   * addView is called on it.
   */
  @NonNull
  public static ActivityShareTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. If this were true, inflate would return the parent
    // rather than the layout root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_share_track, parent, false);
    // Adds the root to the parent by hand, only when asked. This keeps root pointing at the
    // layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share one path, so both give the same result and throw the same error
    // when a view is missing.
    return bind(root);
  }

  /**
   * Use this when the layout was already inflated elsewhere, for example by a fragment. rootView
   * must be this layout's root, because each ID is searched only in the views below it.
   */
  @NonNull
  public static ActivityShareTrackBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed. The error message is built from it.
    int id;
    // A break out of this labeled block means one required view is missing. Only a full run
    // reaches the return inside the block. Every break skips the return and falls through to the
    // throw below.
    missingId: {
      // Each step sets id first and then searches for it. That order is what makes the error name
      // the right view.
      id = R.id.iv_share_back;
      // findChildViewById searches the views below rootView and returns null if no view has this
      // ID. A view with this ID but of a different class causes a ClassCastException on assignment
      // rather than a null.
      ImageView ivShareBack = ViewBindings.findChildViewById(rootView, id);
      // Checks stop at the first missing view. If both iv_share_back and tv_share_kcal are absent,
      // only iv_share_back is reported.
      if (ivShareBack == null) {
        break missingId;
      }

      id = R.id.iv_share_chart;
      ImageView ivShareChart = ViewBindings.findChildViewById(rootView, id);
      if (ivShareChart == null) {
        break missingId;
      }

      id = R.id.iv_share_icon;
      CircleImageView ivShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareIcon == null) {
        break missingId;
      }

      id = R.id.iv_share_right;
      ImageView ivShareRight = ViewBindings.findChildViewById(rootView, id);
      if (ivShareRight == null) {
        break missingId;
      }

      id = R.id.ll_share_data;
      LinearLayout llShareData = ViewBindings.findChildViewById(rootView, id);
      if (llShareData == null) {
        break missingId;
      }

      id = R.id.ll_share_item1;
      LinearLayout llShareItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llShareItem1 == null) {
        break missingId;
      }

      id = R.id.ll_share_item2;
      LinearLayout llShareItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llShareItem2 == null) {
        break missingId;
      }

      id = R.id.ll_share_item3;
      LinearLayout llShareItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llShareItem3 == null) {
        break missingId;
      }

      id = R.id.ll_share_kcal;
      LinearLayout llShareKcal = ViewBindings.findChildViewById(rootView, id);
      if (llShareKcal == null) {
        break missingId;
      }

      id = R.id.ll_share_runspeed;
      LinearLayout llShareRunspeed = ViewBindings.findChildViewById(rootView, id);
      if (llShareRunspeed == null) {
        break missingId;
      }

      id = R.id.ll_share_top;
      LinearLayout llShareTop = ViewBindings.findChildViewById(rootView, id);
      if (llShareTop == null) {
        break missingId;
      }

      id = R.id.ll_share_total_up;
      LinearLayout llShareTotalUp = ViewBindings.findChildViewById(rootView, id);
      if (llShareTotalUp == null) {
        break missingId;
      }

      id = R.id.map_container_share;
      MapContainerScrollView mapContainerShare = ViewBindings.findChildViewById(rootView, id);
      if (mapContainerShare == null) {
        break missingId;
      }

      id = R.id.map_share;
      TextureMapView mapShare = ViewBindings.findChildViewById(rootView, id);
      if (mapShare == null) {
        break missingId;
      }

      // The ID prefix rl and the LinearLayout type differ here. Changing the layout element to a
      // RelativeLayout would break this assignment at runtime.
      id = R.id.rl_data_speed;
      LinearLayout rlDataSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rlDataSpeed == null) {
        break missingId;
      }

      id = R.id.rl_share_alldata;
      RelativeLayout rlShareAlldata = ViewBindings.findChildViewById(rootView, id);
      if (rlShareAlldata == null) {
        break missingId;
      }

      // The lookup uses the resource ID scrollView_share exactly as written, mixed case included.
      // Renaming it in the layout means renaming it here too.
      id = R.id.scrollView_share;
      ScrollView scrollViewShare = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewShare == null) {
        break missingId;
      }

      id = R.id.tab_sharetrack;
      TabLayout tabSharetrack = ViewBindings.findChildViewById(rootView, id);
      if (tabSharetrack == null) {
        break missingId;
      }

      id = R.id.tv_share_item1;
      TextView tvShareItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareItem1 == null) {
        break missingId;
      }

      id = R.id.tv_share_item1_name;
      TextView tvShareItem1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvShareItem1Name == null) {
        break missingId;
      }

      id = R.id.tv_share_item1_unit;
      TextView tvShareItem1Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareItem1Unit == null) {
        break missingId;
      }

      id = R.id.tv_share_item2;
      TextView tvShareItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareItem2 == null) {
        break missingId;
      }

      id = R.id.tv_share_item2_name;
      TextView tvShareItem2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvShareItem2Name == null) {
        break missingId;
      }

      id = R.id.tv_share_item2_unit;
      TextView tvShareItem2Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareItem2Unit == null) {
        break missingId;
      }

      id = R.id.tv_share_item3;
      TextView tvShareItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareItem3 == null) {
        break missingId;
      }

      id = R.id.tv_share_item3_name;
      TextView tvShareItem3Name = ViewBindings.findChildViewById(rootView, id);
      if (tvShareItem3Name == null) {
        break missingId;
      }

      id = R.id.tv_share_item3_unit;
      TextView tvShareItem3Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareItem3Unit == null) {
        break missingId;
      }

      id = R.id.tv_share_kcal;
      TextView tvShareKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvShareKcal == null) {
        break missingId;
      }

      id = R.id.tv_share_licheng_unit;
      TextView tvShareLichengUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLichengUnit == null) {
        break missingId;
      }

      id = R.id.tv_share_licheng_value;
      TextView tvShareLichengValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLichengValue == null) {
        break missingId;
      }

      id = R.id.tv_share_name;
      TextView tvShareName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareName == null) {
        break missingId;
      }

      id = R.id.tv_share_runspeed;
      TextView tvShareRunspeed = ViewBindings.findChildViewById(rootView, id);
      if (tvShareRunspeed == null) {
        break missingId;
      }

      id = R.id.tv_share_runspeed_unit;
      TextView tvShareRunspeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareRunspeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_share_start_end_time;
      TextView tvShareStartEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStartEndTime == null) {
        break missingId;
      }

      id = R.id.tv_share_time_unit;
      TextView tvShareTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTimeUnit == null) {
        break missingId;
      }

      id = R.id.tv_share_time_value;
      TextView tvShareTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_share_total_up;
      TextView tvShareTotalUp = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTotalUp == null) {
        break missingId;
      }

      // This is the last of the 38 checks. If it passes, every local holds a view that is not
      // null.
      id = R.id.tv_share_total_up_unit;
      TextView tvShareTotalUpUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTotalUpUnit == null) {
        break missingId;
      }

      // The cast to LinearLayout applies to the root itself. Its child views were already
      // type-checked when they were assigned.
      return new ActivityShareTrackBinding((LinearLayout) rootView, ivShareBack, ivShareChart,
          ivShareIcon, ivShareRight, llShareData, llShareItem1, llShareItem2, llShareItem3,
          llShareKcal, llShareRunspeed, llShareTop, llShareTotalUp, mapContainerShare, mapShare,
          rlDataSpeed, rlShareAlldata, scrollViewShare, tabSharetrack, tvShareItem1, tvShareItem1Name,
          tvShareItem1Unit, tvShareItem2, tvShareItem2Name, tvShareItem2Unit, tvShareItem3,
          tvShareItem3Name, tvShareItem3Unit, tvShareKcal, tvShareLichengUnit, tvShareLichengValue,
          tvShareName, tvShareRunspeed, tvShareRunspeedUnit, tvShareStartEndTime, tvShareTimeUnit,
          tvShareTimeValue, tvShareTotalUp, tvShareTotalUpUnit);
    }
    // Turns the numeric ID left over from the failed lookup into its full resource name for the
    // message. getResourceName throws if the ID is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a mismatch between the layout and this binding as a NullPointerException carrying
    // the missing resource name, instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
