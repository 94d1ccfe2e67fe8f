/*
 * Binds the activity_heart_sport_real_time_e_c_g layout, which holds a stop button, a
 * HeartSportToolbar, a LinearLayout container and two text views. inflate builds the view tree and
 * hands it to bind, which looks up the five children in declaration order and throws at the first
 * one that is missing. The returned holder is immutable and rooted at a LinearLayout.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.HeartSportToolbar;

public final class ActivityHeartSportRealTimeECGBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHeartsportEcgStop;

  /**
   * The lookup result is assigned to this custom toolbar type, so a view with this id but of
   * another class fails with ClassCastException at that assignment in bind.
   */
  @NonNull
  public final HeartSportToolbar heartsporttoolbarEcgRealtime;

  @NonNull
  public final LinearLayout llHeartsportEcgHeart;

  @NonNull
  public final TextView tvHeartsportEcgHeart;

  @NonNull
  public final TextView tvHeartsportEcgTiem;

  /**
   * The argument order in bind must match this signature; the two TextView parameters share a
   * type, so swapping them would compile but bind the wrong views.
   */
  private ActivityHeartSportRealTimeECGBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnHeartsportEcgStop,
      @NonNull HeartSportToolbar heartsporttoolbarEcgRealtime,
      @NonNull LinearLayout llHeartsportEcgHeart, @NonNull TextView tvHeartsportEcgHeart,
      @NonNull TextView tvHeartsportEcgTiem) {
    this.rootView = rootView;
    this.btnHeartsportEcgStop = btnHeartsportEcgStop;
    this.heartsporttoolbarEcgRealtime = heartsporttoolbarEcgRealtime;
    this.llHeartsportEcgHeart = llHeartsportEcgHeart;
    this.tvHeartsportEcgHeart = tvHeartsportEcgHeart;
    this.tvHeartsportEcgTiem = tvHeartsportEcgTiem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartSportRealTimeECGBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartSportRealTimeECGBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, so only the addView below attaches the root, and it throws if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_heart_sport_real_time_e_c_g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartSportRealTimeECGBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups go button, toolbar, container, heart text, then time text; the first null leaves the
    // block with id naming that view.
    missingId: {
      id = R.id.btn_heartsport_ecg_stop;
      Button btnHeartsportEcgStop = ViewBindings.findChildViewById(rootView, id);
      if (btnHeartsportEcgStop == null) {
        break missingId;
      }

      id = R.id.heartsporttoolbar_ecg_realtime;
      HeartSportToolbar heartsporttoolbarEcgRealtime = ViewBindings.findChildViewById(rootView, id);
      if (heartsporttoolbarEcgRealtime == null) {
        break missingId;
      }

      id = R.id.ll_heartsport_ecg_heart;
      LinearLayout llHeartsportEcgHeart = ViewBindings.findChildViewById(rootView, id);
      if (llHeartsportEcgHeart == null) {
        break missingId;
      }

      id = R.id.tv_heartsport_ecg_heart;
      TextView tvHeartsportEcgHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartsportEcgHeart == null) {
        break missingId;
      }

      id = R.id.tv_heartsport_ecg_tiem;
      TextView tvHeartsportEcgTiem = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartsportEcgTiem == null) {
        break missingId;
      }

      // Reached only when all five views are found; the cast requires the layout's top element to
      // be a LinearLayout.
      return new ActivityHeartSportRealTimeECGBinding((LinearLayout) rootView, btnHeartsportEcgStop,
          heartsporttoolbarEcgRealtime, llHeartsportEcgHeart, tvHeartsportEcgHeart,
          tvHeartsportEcgTiem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
