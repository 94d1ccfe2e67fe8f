/*
 * Binds the views of the R.layout.fragment_heart_sport_record layout to typed fields: an image
 * button, layout containers, five PieTableLayouts, a PieHeartView and a group of TextViews.
 * inflate builds the root view and delegates to bind. bind resolves every child id in declaration
 * order and constructs the binding only after all of them are found. Any absent child ends bind
 * with a NullPointerException that carries that child's resource name, so a partly bound instance
 * can never exist. All fields are final, and the root is exposed only through getRoot.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.PieView.PieHeartView;
import com.fenvibex.shanrensport.widget.PieView.PieTableLayout;

public final class FragmentHeartSportRecordBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the supplied root to that type. Any other root type
   * fails with ClassCastException, and only after all child lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field's declared type must match its element in the layout. findChildViewById returns a
   * generic type, so a mismatch shows up as a ClassCastException in bind rather than as a compile
   * error.
   */
  @NonNull
  public final ImageButton ibFmHeartrecodeStart;

  @NonNull
  public final TextView ivPicNodata;

  @NonNull
  public final LinearLayout llHeartRecord;

  /**
   * The five PieTableLayouts are separate fields bound to ids pietable_layput1 through
   * pietable_layput5. Each is checked on its own, so a layout that lacks only the fourth still
   * fails.
   */
  @NonNull
  public final PieTableLayout pietableLayput1;

  @NonNull
  public final PieTableLayout pietableLayput2;

  @NonNull
  public final PieTableLayout pietableLayput3;

  @NonNull
  public final PieTableLayout pietableLayput4;

  @NonNull
  public final PieTableLayout pietableLayput5;

  @NonNull
  public final PieHeartView pirchartHeartrecode;

  /**
   * rlHeartRecord and rlNoHeartRecord must both be present in the layout. bind requires every
   * listed id whatever its visibility.
   */
  @NonNull
  public final RelativeLayout rlHeartRecord;

  @NonNull
  public final RelativeLayout rlNoHeartRecord;

  @NonNull
  public final TextView tvFmHeartrecodeAll;

  @NonNull
  public final TextView tvFmHeartrecodeAvgheart;

  @NonNull
  public final TextView tvFmHeartrecodeKcal;

  @NonNull
  public final TextView tvFmHeartrecodeLast;

  @NonNull
  public final TextView tvFmHeartrecodeMaxheart;

  @NonNull
  public final TextView tvFmHeartrecodeMyzone;

  @NonNull
  public final TextView tvFmHeartrecodeRuntime;

  /**
   * Many parameters share a type, seven TextViews in a row and five PieTableLayouts. Swapping two
   * of them would still compile and would bind the wrong view to a field, so keep this order
   * matching the call in bind.
   */
  private FragmentHeartSportRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibFmHeartrecodeStart, @NonNull TextView ivPicNodata,
      @NonNull LinearLayout llHeartRecord, @NonNull PieTableLayout pietableLayput1,
      @NonNull PieTableLayout pietableLayput2, @NonNull PieTableLayout pietableLayput3,
      @NonNull PieTableLayout pietableLayput4, @NonNull PieTableLayout pietableLayput5,
      @NonNull PieHeartView pirchartHeartrecode, @NonNull RelativeLayout rlHeartRecord,
      @NonNull RelativeLayout rlNoHeartRecord, @NonNull TextView tvFmHeartrecodeAll,
      @NonNull TextView tvFmHeartrecodeAvgheart, @NonNull TextView tvFmHeartrecodeKcal,
      @NonNull TextView tvFmHeartrecodeLast, @NonNull TextView tvFmHeartrecodeMaxheart,
      @NonNull TextView tvFmHeartrecodeMyzone, @NonNull TextView tvFmHeartrecodeRuntime) {
    this.rootView = rootView;
    this.ibFmHeartrecodeStart = ibFmHeartrecodeStart;
    this.ivPicNodata = ivPicNodata;
    this.llHeartRecord = llHeartRecord;
    this.pietableLayput1 = pietableLayput1;
    this.pietableLayput2 = pietableLayput2;
    this.pietableLayput3 = pietableLayput3;
    this.pietableLayput4 = pietableLayput4;
    this.pietableLayput5 = pietableLayput5;
    this.pirchartHeartrecode = pirchartHeartrecode;
    this.rlHeartRecord = rlHeartRecord;
    this.rlNoHeartRecord = rlNoHeartRecord;
    this.tvFmHeartrecodeAll = tvFmHeartrecodeAll;
    this.tvFmHeartrecodeAvgheart = tvFmHeartrecodeAvgheart;
    this.tvFmHeartrecodeKcal = tvFmHeartrecodeKcal;
    this.tvFmHeartrecodeLast = tvFmHeartrecodeLast;
    this.tvFmHeartrecodeMaxheart = tvFmHeartrecodeMaxheart;
    this.tvFmHeartrecodeMyzone = tvFmHeartrecodeMyzone;
    this.tvFmHeartrecodeRuntime = tvFmHeartrecodeRuntime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the XML root's layout parameters are not applied, and the
   * view is left detached.
   */
  @NonNull
  public static FragmentHeartSportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartSportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to LayoutInflater, which would return the parent instead
    // of the inflated root when attaching. parent here only provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_heart_sport_record, parent, false);
    // Manual attach after inflation. A null parent with attachToParent true throws
    // NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that is already inflated, not only one from inflate, as long as every
   * required id is found among rootView's children.
   */
  @NonNull
  public static FragmentHeartSportRecordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // id is reassigned just before each search, so at any break it names the view that was not
    // found.
    missingId: {
      id = R.id.ib_fm_heartrecode_start;
      ImageButton ibFmHeartrecodeStart = ViewBindings.findChildViewById(rootView, id);
      if (ibFmHeartrecodeStart == null) {
        break missingId;
      }

      id = R.id.iv_pic_nodata;
      TextView ivPicNodata = ViewBindings.findChildViewById(rootView, id);
      if (ivPicNodata == null) {
        break missingId;
      }

      id = R.id.ll_heart_record;
      LinearLayout llHeartRecord = ViewBindings.findChildViewById(rootView, id);
      if (llHeartRecord == null) {
        break missingId;
      }

      id = R.id.pietable_layput1;
      PieTableLayout pietableLayput1 = ViewBindings.findChildViewById(rootView, id);
      if (pietableLayput1 == null) {
        break missingId;
      }

      id = R.id.pietable_layput2;
      PieTableLayout pietableLayput2 = ViewBindings.findChildViewById(rootView, id);
      if (pietableLayput2 == null) {
        break missingId;
      }

      id = R.id.pietable_layput3;
      PieTableLayout pietableLayput3 = ViewBindings.findChildViewById(rootView, id);
      if (pietableLayput3 == null) {
        break missingId;
      }

      id = R.id.pietable_layput4;
      PieTableLayout pietableLayput4 = ViewBindings.findChildViewById(rootView, id);
      if (pietableLayput4 == null) {
        break missingId;
      }

      id = R.id.pietable_layput5;
      PieTableLayout pietableLayput5 = ViewBindings.findChildViewById(rootView, id);
      if (pietableLayput5 == null) {
        break missingId;
      }

      id = R.id.pirchart_heartrecode;
      PieHeartView pirchartHeartrecode = ViewBindings.findChildViewById(rootView, id);
      if (pirchartHeartrecode == null) {
        break missingId;
      }

      id = R.id.rl_heart_record;
      RelativeLayout rlHeartRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlHeartRecord == null) {
        break missingId;
      }

      id = R.id.rl_no_heart_record;
      RelativeLayout rlNoHeartRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlNoHeartRecord == null) {
        break missingId;
      }

      id = R.id.tv_fm_heartrecode_all;
      TextView tvFmHeartrecodeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvFmHeartrecodeAll == null) {
        break missingId;
      }

      id = R.id.tv_fm_heartrecode_avgheart;
      TextView tvFmHeartrecodeAvgheart = ViewBindings.findChildViewById(rootView, id);
      if (tvFmHeartrecodeAvgheart == null) {
        break missingId;
      }

      id = R.id.tv_fm_heartrecode_kcal;
      TextView tvFmHeartrecodeKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvFmHeartrecodeKcal == null) {
        break missingId;
      }

      id = R.id.tv_fm_heartrecode_last;
      TextView tvFmHeartrecodeLast = ViewBindings.findChildViewById(rootView, id);
      if (tvFmHeartrecodeLast == null) {
        break missingId;
      }

      id = R.id.tv_fm_heartrecode_maxheart;
      TextView tvFmHeartrecodeMaxheart = ViewBindings.findChildViewById(rootView, id);
      if (tvFmHeartrecodeMaxheart == null) {
        break missingId;
      }

      id = R.id.tv_fm_heartrecode_myzone;
      TextView tvFmHeartrecodeMyzone = ViewBindings.findChildViewById(rootView, id);
      if (tvFmHeartrecodeMyzone == null) {
        break missingId;
      }

      id = R.id.tv_fm_heartrecode_runtime;
      TextView tvFmHeartrecodeRuntime = ViewBindings.findChildViewById(rootView, id);
      if (tvFmHeartrecodeRuntime == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The root cast is the last check and the only one
      // not reported through the missing-id message.
      return new FragmentHeartSportRecordBinding((LinearLayout) rootView, ibFmHeartrecodeStart,
          ivPicNodata, llHeartRecord, pietableLayput1, pietableLayput2, pietableLayput3,
          pietableLayput4, pietableLayput5, pirchartHeartrecode, rlHeartRecord, rlNoHeartRecord,
          tvFmHeartrecodeAll, tvFmHeartrecodeAvgheart, tvFmHeartrecodeKcal, tvFmHeartrecodeLast,
          tvFmHeartrecodeMaxheart, tvFmHeartrecodeMyzone, tvFmHeartrecodeRuntime);
    }
    // getResourceName turns the numeric id back into its package:type/entry name. For example, if
    // every view through pietable_layput3 is found but pietable_layput4 is not, the message ends
    // with the full name of pietable_layput4 and no later id is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
