/*
 * Binds the views of the R.layout.fragment_heart_sport_hour_h_r layout to typed fields: a button,
 * a ScoreCircleView and three TextViews. Both inflate overloads create the root view and pass it
 * to bind. bind looks up each child by id in a fixed order and builds the instance only when every
 * lookup succeeds. Fields are final and set once by the private constructor, so a binding always
 * refers to the same views it was created with.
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
import com.fenvibex.shanrensport.widget.circle.ScoreCircleView;

public final class FragmentHeartSportHourHRBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it is given to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFmHourHeartStartMontor;

  @NonNull
  public final TextView ivFmHourHeartIcon;

  @NonNull
  public final ScoreCircleView scorecircleviewHourHeart;

  @NonNull
  public final TextView tvFmHourHeartAll;

  @NonNull
  public final TextView tvFmHourHeartLast;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentHeartSportHourHRBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFmHourHeartStartMontor, @NonNull TextView ivFmHourHeartIcon,
      @NonNull ScoreCircleView scorecircleviewHourHeart, @NonNull TextView tvFmHourHeartAll,
      @NonNull TextView tvFmHourHeartLast) {
    this.rootView = rootView;
    this.btnFmHourHeartStartMontor = btnFmHourHeartStartMontor;
    this.ivFmHourHeartIcon = ivFmHourHeartIcon;
    this.scorecircleviewHourHeart = scorecircleviewHourHeart;
    this.tvFmHourHeartAll = tvFmHourHeartAll;
    this.tvFmHourHeartLast = tvFmHourHeartLast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartSportHourHRBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartSportHourHRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the returned view is the layout root itself. A non-null
    // parent still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.fragment_heart_sport_hour_h_r, parent, false);
    // Attaching is done here instead, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartSportHourHRBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.btn_fm_hour_heart_start_montor;
      Button btnFmHourHeartStartMontor = ViewBindings.findChildViewById(rootView, id);
      if (btnFmHourHeartStartMontor == null) {
        break missingId;
      }

      id = R.id.iv_fm_hour_heart_icon;
      TextView ivFmHourHeartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFmHourHeartIcon == null) {
        break missingId;
      }

      id = R.id.scorecircleview_hour_heart;
      ScoreCircleView scorecircleviewHourHeart = ViewBindings.findChildViewById(rootView, id);
      if (scorecircleviewHourHeart == null) {
        break missingId;
      }

      id = R.id.tv_fm_hour_heart_all;
      TextView tvFmHourHeartAll = ViewBindings.findChildViewById(rootView, id);
      if (tvFmHourHeartAll == null) {
        break missingId;
      }

      id = R.id.tv_fm_hour_heart_last;
      TextView tvFmHourHeartLast = ViewBindings.findChildViewById(rootView, id);
      if (tvFmHourHeartLast == null) {
        break missingId;
      }

      return new FragmentHeartSportHourHRBinding((LinearLayout) rootView,
          btnFmHourHeartStartMontor, ivFmHourHeartIcon, scorecircleviewHourHeart, tvFmHourHeartAll,
          tvFmHourHeartLast);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if the
    // button and icon are found but the score circle is not, the message names
    // scorecircleview_hour_heart and tv_fm_hour_heart_all is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
