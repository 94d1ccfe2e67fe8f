/*
 * Wraps an inflated layout whose root is a LinearLayout, exposing nineteen child views made up of
 * image views, layout containers and text views. bind resolves them one by one in a fixed order,
 * stopping at the first id not found and throwing a NullPointerException that names it. Only when
 * all nineteen are present does it call the private constructor. inflate always ends in bind, so
 * every holder has every field set. The fields are final, so a holder keeps pointing at the same
 * views for its lifetime.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView from an external library, so the layout must declare that class or a
   * subclass at this id. Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivPersonalIcon;

  @NonNull
  public final ImageView ivPersonalMessage;

  @NonNull
  public final ImageView ivPersonalMessageDot;

  @NonNull
  public final ImageView ivPersonalSex;

  @NonNull
  public final LinearLayout llPersionalData;

  @NonNull
  public final LinearLayout llPersonalTotalKcal;

  @NonNull
  public final LinearLayout llPersonalTotalNum;

  @NonNull
  public final LinearLayout llPersonalTotalTime;

  @NonNull
  public final RelativeLayout rlPersonalUserinfo;

  @NonNull
  public final TextView tvPersonalAbout;

  @NonNull
  public final TextView tvPersonalAdvacedSettings;

  @NonNull
  public final TextView tvPersonalFeedback;

  @NonNull
  public final TextView tvPersonalHelp;

  @NonNull
  public final TextView tvPersonalLogout;

  @NonNull
  public final TextView tvPersonalMydevice;

  @NonNull
  public final TextView tvPersonalName;

  @NonNull
  public final TextView tvPersonalTotalKcal;

  @NonNull
  public final TextView tvPersonalTotalNum;

  @NonNull
  public final TextView tvPersonalTotalTime;

  /**
   * The twenty parameters are positional and many share a type, so the argument order in bind's
   * return must match this list exactly. Swapping two TextViews would compile but wire the wrong
   * views to fields.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivPersonalIcon, @NonNull ImageView ivPersonalMessage,
      @NonNull ImageView ivPersonalMessageDot, @NonNull ImageView ivPersonalSex,
      @NonNull LinearLayout llPersionalData, @NonNull LinearLayout llPersonalTotalKcal,
      @NonNull LinearLayout llPersonalTotalNum, @NonNull LinearLayout llPersonalTotalTime,
      @NonNull RelativeLayout rlPersonalUserinfo, @NonNull TextView tvPersonalAbout,
      @NonNull TextView tvPersonalAdvacedSettings, @NonNull TextView tvPersonalFeedback,
      @NonNull TextView tvPersonalHelp, @NonNull TextView tvPersonalLogout,
      @NonNull TextView tvPersonalMydevice, @NonNull TextView tvPersonalName,
      @NonNull TextView tvPersonalTotalKcal, @NonNull TextView tvPersonalTotalNum,
      @NonNull TextView tvPersonalTotalTime) {
    this.rootView = rootView;
    this.ivPersonalIcon = ivPersonalIcon;
    this.ivPersonalMessage = ivPersonalMessage;
    this.ivPersonalMessageDot = ivPersonalMessageDot;
    this.ivPersonalSex = ivPersonalSex;
    this.llPersionalData = llPersionalData;
    this.llPersonalTotalKcal = llPersonalTotalKcal;
    this.llPersonalTotalNum = llPersonalTotalNum;
    this.llPersonalTotalTime = llPersonalTotalTime;
    this.rlPersonalUserinfo = rlPersonalUserinfo;
    this.tvPersonalAbout = tvPersonalAbout;
    this.tvPersonalAdvacedSettings = tvPersonalAdvacedSettings;
    this.tvPersonalFeedback = tvPersonalFeedback;
    this.tvPersonalHelp = tvPersonalHelp;
    this.tvPersonalLogout = tvPersonalLogout;
    this.tvPersonalMydevice = tvPersonalMydevice;
    this.tvPersonalName = tvPersonalName;
    this.tvPersonalTotalKcal = tvPersonalTotalKcal;
    this.tvPersonalTotalNum = tvPersonalTotalNum;
    this.tvPersonalTotalTime = tvPersonalTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view while a non-null parent still
    // supplies layout params. With attachToParent true, the parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id first, then searches below rootView. The result's type comes from the
   * variable it is assigned to, so a view of another class at that id throws ClassCastException
   * rather than reaching the null check.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups search the views below the root, not the root itself. If two children share an id,
      // the first one the search reaches is bound.
      id = R.id.iv_personal_icon;
      CircleImageView ivPersonalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalIcon == null) {
        break missingId;
      }

      id = R.id.iv_personal_message;
      ImageView ivPersonalMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalMessage == null) {
        break missingId;
      }

      id = R.id.iv_personal_message_dot;
      ImageView ivPersonalMessageDot = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalMessageDot == null) {
        break missingId;
      }

      id = R.id.iv_personal_sex;
      ImageView ivPersonalSex = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalSex == null) {
        break missingId;
      }

      id = R.id.ll_persional_data;
      LinearLayout llPersionalData = ViewBindings.findChildViewById(rootView, id);
      if (llPersionalData == null) {
        break missingId;
      }

      id = R.id.ll_personal_total_kcal;
      LinearLayout llPersonalTotalKcal = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalTotalKcal == null) {
        break missingId;
      }

      id = R.id.ll_personal_total_num;
      LinearLayout llPersonalTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalTotalNum == null) {
        break missingId;
      }

      id = R.id.ll_personal_total_time;
      LinearLayout llPersonalTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalTotalTime == null) {
        break missingId;
      }

      id = R.id.rl_personal_userinfo;
      RelativeLayout rlPersonalUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalUserinfo == null) {
        break missingId;
      }

      // From here the ten text views are checked; the order only decides which id is reported when
      // several are missing.
      id = R.id.tv_personal_about;
      TextView tvPersonalAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalAbout == null) {
        break missingId;
      }

      id = R.id.tv_personal_advaced_settings;
      TextView tvPersonalAdvacedSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalAdvacedSettings == null) {
        break missingId;
      }

      id = R.id.tv_personal_feedback;
      TextView tvPersonalFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalFeedback == null) {
        break missingId;
      }

      id = R.id.tv_personal_help;
      TextView tvPersonalHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalHelp == null) {
        break missingId;
      }

      id = R.id.tv_personal_logout;
      TextView tvPersonalLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLogout == null) {
        break missingId;
      }

      id = R.id.tv_personal_mydevice;
      TextView tvPersonalMydevice = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalMydevice == null) {
        break missingId;
      }

      id = R.id.tv_personal_name;
      TextView tvPersonalName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalName == null) {
        break missingId;
      }

      id = R.id.tv_personal_total_kcal;
      TextView tvPersonalTotalKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalTotalKcal == null) {
        break missingId;
      }

      id = R.id.tv_personal_total_num;
      TextView tvPersonalTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_personal_total_time;
      TextView tvPersonalTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalTotalTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Passing a root of any other type
      // to bind throws ClassCastException here, after all lookups have succeeded.
      return new FragmentMeBinding((LinearLayout) rootView, ivPersonalIcon, ivPersonalMessage,
          ivPersonalMessageDot, ivPersonalSex, llPersionalData, llPersonalTotalKcal,
          llPersonalTotalNum, llPersonalTotalTime, rlPersonalUserinfo, tvPersonalAbout,
          tvPersonalAdvacedSettings, tvPersonalFeedback, tvPersonalHelp, tvPersonalLogout,
          tvPersonalMydevice, tvPersonalName, tvPersonalTotalKcal, tvPersonalTotalNum,
          tvPersonalTotalTime);
    }
    // For example, with iv_personal_sex and tv_personal_name both absent, id was last set to
    // iv_personal_sex before the break, so only that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
