/*
 * Binds the share-running screen layout to typed, final view references so callers can reach its
 * children without repeated ID lookups. Control runs from either inflate overload into bind, and
 * bind feeds the private constructor. bind resolves thirty-seven child IDs one by one under the
 * root, and stops with an exception at the first one it cannot find. A binding is therefore
 * returned only when every required view exists. After construction, nothing in the object
 * changes, and getRoot hands back the same root LinearLayout that bind was given.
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
 * Implements ViewBinding, so code that accepts any binding can reach the screen through getRoot
 * without knowing its concrete fields.
 */
public final class ActivityShareRunningBinding implements ViewBinding {
  /**
   * The root passed to bind, stored after a cast to LinearLayout. It is private so the only way to
   * reach it is getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRunningShareBack;

  @NonNull
  public final ImageView ivRunningShareChart;

  /**
   * Typed as the third-party CircleImageView rather than ImageView, so the layout must declare
   * that class (or a subclass) under iv_running_share_icon, or the cast in bind fails.
   */
  @NonNull
  public final CircleImageView ivRunningShareIcon;

  @NonNull
  public final ImageView ivRunningShareRight;

  @NonNull
  public final LinearLayout llRunningShareData;

  @NonNull
  public final LinearLayout llRunningShareItem1;

  @NonNull
  public final LinearLayout llRunningShareItem2;

  @NonNull
  public final LinearLayout llRunningShareItem3;

  @NonNull
  public final LinearLayout llRunningShareKcal;

  @NonNull
  public final LinearLayout llRunningShareRunspeed;

  @NonNull
  public final LinearLayout llRunningShareTop;

  @NonNull
  public final LinearLayout llRunningShareTotalUp;

  /**
   * A custom scroll container from the app's widget package that wraps the map. Its behavior is
   * defined outside this class; here it is only looked up and held.
   */
  @NonNull
  public final MapContainerScrollView mapContainerShareRunning;

  /**
   * The Baidu map view for the shared track. It is held as-is, and any lifecycle calls a
   * TextureMapView needs are left to whoever owns this binding.
   */
  @NonNull
  public final TextureMapView mapShareRunning;

  /**
   * Declared as LinearLayout even though its ID and field name start with rl. The type declared
   * here, not the name, decides what bind accepts for rl_running_data_speed.
   */
  @NonNull
  public final LinearLayout rlRunningDataSpeed;

  /**
   * Unlike rlRunningDataSpeed, this one really is typed RelativeLayout, so the layout must use
   * that class under rl_running_share_alldata.
   */
  @NonNull
  public final RelativeLayout rlRunningShareAlldata;

  @NonNull
  public final ScrollView scrollViewShareRunning;

  @NonNull
  public final TabLayout tabSharetrackRunning;

  @NonNull
  public final TextView tvRunningShareItem1;

  @NonNull
  public final TextView tvRunningShareItem1Name;

  @NonNull
  public final TextView tvRunningShareItem1Unit;

  @NonNull
  public final TextView tvRunningShareItem2;

  @NonNull
  public final TextView tvRunningShareItem2Name;

  @NonNull
  public final TextView tvRunningShareItem2Unit;

  @NonNull
  public final TextView tvRunningShareItem3;

  @NonNull
  public final TextView tvRunningShareItem3Name;

  @NonNull
  public final TextView tvRunningShareItem3Unit;

  @NonNull
  public final TextView tvRunningShareKcal;

  @NonNull
  public final TextView tvRunningShareLichengUnit;

  @NonNull
  public final TextView tvRunningShareLichengValue;

  @NonNull
  public final TextView tvRunningShareName;

  @NonNull
  public final TextView tvRunningSharePaceNumber;

  @NonNull
  public final TextView tvRunningShareRunspeed;

  @NonNull
  public final TextView tvRunningShareRunspeedUnit;

  @NonNull
  public final TextView tvRunningShareStartEndTime;

  @NonNull
  public final TextView tvRunningShareTimeUnit;

  @NonNull
  public final TextView tvRunningShareTimeValue;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is a non-null
   * view found under the root. The parameter order must match the argument list at the end of bind
   * exactly, because most parameters share a type and a swap would still compile.
   */
  private ActivityShareRunningBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRunningShareBack, @NonNull ImageView ivRunningShareChart,
      @NonNull CircleImageView ivRunningShareIcon, @NonNull ImageView ivRunningShareRight,
      @NonNull LinearLayout llRunningShareData, @NonNull LinearLayout llRunningShareItem1,
      @NonNull LinearLayout llRunningShareItem2, @NonNull LinearLayout llRunningShareItem3,
      @NonNull LinearLayout llRunningShareKcal, @NonNull LinearLayout llRunningShareRunspeed,
      @NonNull LinearLayout llRunningShareTop, @NonNull LinearLayout llRunningShareTotalUp,
      @NonNull MapContainerScrollView mapContainerShareRunning,
      @NonNull TextureMapView mapShareRunning, @NonNull LinearLayout rlRunningDataSpeed,
      @NonNull RelativeLayout rlRunningShareAlldata, @NonNull ScrollView scrollViewShareRunning,
      @NonNull TabLayout tabSharetrackRunning, @NonNull TextView tvRunningShareItem1,
      @NonNull TextView tvRunningShareItem1Name, @NonNull TextView tvRunningShareItem1Unit,
      @NonNull TextView tvRunningShareItem2, @NonNull TextView tvRunningShareItem2Name,
      @NonNull TextView tvRunningShareItem2Unit, @NonNull TextView tvRunningShareItem3,
      @NonNull TextView tvRunningShareItem3Name, @NonNull TextView tvRunningShareItem3Unit,
      @NonNull TextView tvRunningShareKcal, @NonNull TextView tvRunningShareLichengUnit,
      @NonNull TextView tvRunningShareLichengValue, @NonNull TextView tvRunningShareName,
      @NonNull TextView tvRunningSharePaceNumber, @NonNull TextView tvRunningShareRunspeed,
      @NonNull TextView tvRunningShareRunspeedUnit, @NonNull TextView tvRunningShareStartEndTime,
      @NonNull TextView tvRunningShareTimeUnit, @NonNull TextView tvRunningShareTimeValue) {
    // Each assignment copies a reference once. All fields are final, so a binding never points at
    // a different view later, even if the layout is re-inflated elsewhere.
    this.rootView = rootView;
    this.ivRunningShareBack = ivRunningShareBack;
    this.ivRunningShareChart = ivRunningShareChart;
    this.ivRunningShareIcon = ivRunningShareIcon;
    this.ivRunningShareRight = ivRunningShareRight;
    this.llRunningShareData = llRunningShareData;
    this.llRunningShareItem1 = llRunningShareItem1;
    this.llRunningShareItem2 = llRunningShareItem2;
    this.llRunningShareItem3 = llRunningShareItem3;
    this.llRunningShareKcal = llRunningShareKcal;
    this.llRunningShareRunspeed = llRunningShareRunspeed;
    this.llRunningShareTop = llRunningShareTop;
    this.llRunningShareTotalUp = llRunningShareTotalUp;
    this.mapContainerShareRunning = mapContainerShareRunning;
    this.mapShareRunning = mapShareRunning;
    this.rlRunningDataSpeed = rlRunningDataSpeed;
    this.rlRunningShareAlldata = rlRunningShareAlldata;
    this.scrollViewShareRunning = scrollViewShareRunning;
    this.tabSharetrackRunning = tabSharetrackRunning;
    this.tvRunningShareItem1 = tvRunningShareItem1;
    this.tvRunningShareItem1Name = tvRunningShareItem1Name;
    this.tvRunningShareItem1Unit = tvRunningShareItem1Unit;
    this.tvRunningShareItem2 = tvRunningShareItem2;
    this.tvRunningShareItem2Name = tvRunningShareItem2Name;
    this.tvRunningShareItem2Unit = tvRunningShareItem2Unit;
    this.tvRunningShareItem3 = tvRunningShareItem3;
    this.tvRunningShareItem3Name = tvRunningShareItem3Name;
    this.tvRunningShareItem3Unit = tvRunningShareItem3Unit;
    this.tvRunningShareKcal = tvRunningShareKcal;
    this.tvRunningShareLichengUnit = tvRunningShareLichengUnit;
    this.tvRunningShareLichengValue = tvRunningShareLichengValue;
    this.tvRunningShareName = tvRunningShareName;
    this.tvRunningSharePaceNumber = tvRunningSharePaceNumber;
    this.tvRunningShareRunspeed = tvRunningShareRunspeed;
    this.tvRunningShareRunspeedUnit = tvRunningShareRunspeedUnit;
    this.tvRunningShareStartEndTime = tvRunningShareStartEndTime;
    this.tvRunningShareTimeUnit = tvRunningShareTimeUnit;
    this.tvRunningShareTimeValue = tvRunningShareTimeValue;
  }

  /**
   * Returns the stored root unchanged on every call. An activity would typically pass this to
   * setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a screen with no parent. It passes a null parent and false, so the
   * inflated tree is created detached and left unattached.
   */
  @NonNull
  public static ActivityShareRunningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. This keeps the
    // returned view as the layout's own root rather than the parent, which is what bind expects to
    // cast to LinearLayout. A non-null parent still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.activity_share_running, parent, false);
    // Attaching by hand after inflation adds root as the parent's last child, with the layout
    // params that inflation produced from the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built whether or not the root was attached. Attachment has no effect on the
    // ID lookups.
    return bind(root);
  }

  /**
   * Can be called directly on a view that was inflated elsewhere, as long as it is the root of
   * this layout. A root that is not a LinearLayout fails at the cast near the end, and a root
   * lacking any required ID fails with the exception below.
   */
  @NonNull
  public static ActivityShareRunningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as a single exit. Any break missingId skips the rest, including the
    // return, and lands on the error lines after the block.
    missingId: {
      // Setting id before each lookup is what lets the error path report exactly which view was
      // missing. If this assignment came after the null check, the message would name the previous
      // ID.
      id = R.id.iv_running_share_back;
      // ViewBindings.findChildViewById searches the views under rootView for this ID and returns
      // null when none matches. Its generic return type means the assignment casts, so a view of
      // the wrong class throws ClassCastException here rather than returning null.
      ImageView ivRunningShareBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRunningShareBack == null) {
        // Leaves the block at the first missing view, so later views are never looked up and any
        // failure reports only one ID.
        break missingId;
      }

      id = R.id.iv_running_share_chart;
      ImageView ivRunningShareChart = ViewBindings.findChildViewById(rootView, id);
      if (ivRunningShareChart == null) {
        break missingId;
      }

      id = R.id.iv_running_share_icon;
      // The CircleImageView cast happens on this assignment. A plain ImageView under
      // iv_running_share_icon would throw ClassCastException instead of reaching the null check.
      CircleImageView ivRunningShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRunningShareIcon == null) {
        break missingId;
      }

      id = R.id.iv_running_share_right;
      ImageView ivRunningShareRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRunningShareRight == null) {
        break missingId;
      }

      id = R.id.ll_running_share_data;
      LinearLayout llRunningShareData = ViewBindings.findChildViewById(rootView, id);
      if (llRunningShareData == null) {
        break missingId;
      }

      id = R.id.ll_running_share_item1;
      LinearLayout llRunningShareItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llRunningShareItem1 == null) {
        break missingId;
      }

      id = R.id.ll_running_share_item2;
      LinearLayout llRunningShareItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llRunningShareItem2 == null) {
        break missingId;
      }

      id = R.id.ll_running_share_item3;
      LinearLayout llRunningShareItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llRunningShareItem3 == null) {
        break missingId;
      }

      id = R.id.ll_running_share_kcal;
      LinearLayout llRunningShareKcal = ViewBindings.findChildViewById(rootView, id);
      if (llRunningShareKcal == null) {
        break missingId;
      }

      id = R.id.ll_running_share_runspeed;
      LinearLayout llRunningShareRunspeed = ViewBindings.findChildViewById(rootView, id);
      if (llRunningShareRunspeed == null) {
        break missingId;
      }

      id = R.id.ll_running_share_top;
      LinearLayout llRunningShareTop = ViewBindings.findChildViewById(rootView, id);
      if (llRunningShareTop == null) {
        break missingId;
      }

      id = R.id.ll_running_share_total_up;
      LinearLayout llRunningShareTotalUp = ViewBindings.findChildViewById(rootView, id);
      if (llRunningShareTotalUp == null) {
        break missingId;
      }

      id = R.id.map_container_share_running;
      // The layout must declare the app's MapContainerScrollView under this ID, or this assignment
      // throws ClassCastException.
      MapContainerScrollView mapContainerShareRunning = ViewBindings.findChildViewById(rootView, id);
      if (mapContainerShareRunning == null) {
        break missingId;
      }

      id = R.id.map_share_running;
      // The map view is resolved like any other child. This lookup does no map setup; a missing
      // map simply aborts the bind with its ID in the message.
      TextureMapView mapShareRunning = ViewBindings.findChildViewById(rootView, id);
      if (mapShareRunning == null) {
        break missingId;
      }

      id = R.id.rl_running_data_speed;
      // This lookup is cast to LinearLayout to match the field type, regardless of the rl prefix
      // on the ID.
      LinearLayout rlRunningDataSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rlRunningDataSpeed == null) {
        break missingId;
      }

      id = R.id.rl_running_share_alldata;
      RelativeLayout rlRunningShareAlldata = ViewBindings.findChildViewById(rootView, id);
      if (rlRunningShareAlldata == null) {
        break missingId;
      }

      id = R.id.scrollView_share_running;
      // The ID uses mixed case (scrollView_share_running), so any rename in the layout has to keep
      // that exact spelling to match R.id here.
      ScrollView scrollViewShareRunning = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewShareRunning == null) {
        break missingId;
      }

      id = R.id.tab_sharetrack_running;
      TabLayout tabSharetrackRunning = ViewBindings.findChildViewById(rootView, id);
      if (tabSharetrackRunning == null) {
        break missingId;
      }

      id = R.id.tv_running_share_item1;
      TextView tvRunningShareItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningShareItem1 == null) {
        break missingId;
      }

      id = R.id.tv_running_share_item1_name;
      TextView tvRunningShareItem1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningShareItem1Name == null) {
        break missingId;
      }

      id = R.id.tv_running_share_item1_unit;
      TextView tvRunningShareItem1Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningShareItem1Unit == null) {
        break missingId;
      }

      id = R.id.tv_running_share_item2;
      TextView tvRunningShareItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningShareItem2 == null) {
        break missingId;
      }

      id = R.id.tv_running_share_item2_name;
      TextView tvRunningShareItem2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningShareItem2Name == null) {
        break missingId;
      }

      id = R.id.tv_running_share_item2_unit;
      TextView tvRunningShareItem2Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningShareItem2Unit == null) {
        break missingId;
      }

      id = R.id.tv_running_share_item3;
      TextView tvRunningShareItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningShareItem3 == null) {
        break missingId;
      }

      id = R.id.tv_running_share_item3_name;
      TextView tvRunningShareItem3Name = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningShareItem3Name == null) {
        break missingId;
      }

      id = R.id.tv_running_share_item3_unit;
      TextView tvRunningShareItem3Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningShareItem3Unit == null) {
        break missingId;
      }

      id = R.id.tv_running_share_kcal;
      TextView tvRunningShareKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningShareKcal == null) {
        break missingId;
      }

      id = R.id.tv_running_share_licheng_unit;
      TextView tvRunningShareLichengUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningShareLichengUnit == null) {
        break missingId;
      }

      id = R.id.tv_running_share_licheng_value;
      TextView tvRunningShareLichengValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningShareLichengValue == null) {
        break missingId;
      }

      id = R.id.tv_running_share_name;
      TextView tvRunningShareName = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningShareName == null) {
        break missingId;
      }

      id = R.id.tv_running_share_pace_number;
      TextView tvRunningSharePaceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningSharePaceNumber == null) {
        break missingId;
      }

      id = R.id.tv_running_share_runspeed;
      TextView tvRunningShareRunspeed = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningShareRunspeed == null) {
        break missingId;
      }

      id = R.id.tv_running_share_runspeed_unit;
      TextView tvRunningShareRunspeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningShareRunspeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_running_share_start_end_time;
      TextView tvRunningShareStartEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningShareStartEndTime == null) {
        break missingId;
      }

      id = R.id.tv_running_share_time_unit;
      TextView tvRunningShareTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningShareTimeUnit == null) {
        break missingId;
      }

      id = R.id.tv_running_share_time_value;
      TextView tvRunningShareTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningShareTimeValue == null) {
        break missingId;
      }

      // Reached only when all thirty-seven lookups succeeded. The cast of rootView to LinearLayout
      // is the last check: a root of another class throws ClassCastException here, after all the
      // children were found.
      return new ActivityShareRunningBinding((LinearLayout) rootView, ivRunningShareBack,
          ivRunningShareChart, ivRunningShareIcon, ivRunningShareRight, llRunningShareData,
          llRunningShareItem1, llRunningShareItem2, llRunningShareItem3, llRunningShareKcal,
          llRunningShareRunspeed, llRunningShareTop, llRunningShareTotalUp,
          mapContainerShareRunning, mapShareRunning, rlRunningDataSpeed, rlRunningShareAlldata,
          scrollViewShareRunning, tabSharetrackRunning, tvRunningShareItem1, tvRunningShareItem1Name,
          tvRunningShareItem1Unit, tvRunningShareItem2, tvRunningShareItem2Name,
          tvRunningShareItem2Unit, tvRunningShareItem3, tvRunningShareItem3Name,
          tvRunningShareItem3Unit, tvRunningShareKcal, tvRunningShareLichengUnit,
          tvRunningShareLichengValue, tvRunningShareName, tvRunningSharePaceNumber,
          tvRunningShareRunspeed, tvRunningShareRunspeedUnit, tvRunningShareStartEndTime,
          tvRunningShareTimeUnit, tvRunningShareTimeValue);
    }
    // id still holds the first ID whose lookup returned null, because each check happens right
    // after its own assignment. For example, if ll_running_share_kcal is absent, lookups stop at
    // that point and getResourceName yields its full name in the usual package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, not a null return, so callers
    // never receive a binding with absent children. The message carries the resource name for
    // diagnosis.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
