/*
 * Binds the activity_personal_data layout to typed references: a round profile image, a sex icon,
 * a name TextView and seven SettingBar rows. inflate turns the layout into views and hands the
 * root to bind, which looks up all ten children by ID in a fixed order and fails on the first one
 * it cannot find. A successful bind returns an immutable holder whose public fields the screen
 * uses to fill in and react to each row. getRoot gives the LinearLayout to use as content.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.widget.layout.SettingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPersonalDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivPersonalSettingIcon;

  @NonNull
  public final ImageView ivPersonalSettingSex;

  @NonNull
  public final SettingBar sbPersonDataAge;

  @NonNull
  public final SettingBar sbPersonDataHeartZones;

  @NonNull
  public final SettingBar sbPersonDataHeight;

  @NonNull
  public final SettingBar sbPersonDataNickname;

  @NonNull
  public final SettingBar sbPersonDataSetPwd;

  @NonNull
  public final SettingBar sbPersonDataSex;

  @NonNull
  public final SettingBar sbPersonDataWeight;

  @NonNull
  public final TextView tvPersonalSettingName;

  /**
   * Takes every child view already resolved by bind; no argument is checked again here, so callers
   * outside bind cannot reach it.
   */
  private ActivityPersonalDataBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivPersonalSettingIcon, @NonNull ImageView ivPersonalSettingSex,
      @NonNull SettingBar sbPersonDataAge, @NonNull SettingBar sbPersonDataHeartZones,
      @NonNull SettingBar sbPersonDataHeight, @NonNull SettingBar sbPersonDataNickname,
      @NonNull SettingBar sbPersonDataSetPwd, @NonNull SettingBar sbPersonDataSex,
      @NonNull SettingBar sbPersonDataWeight, @NonNull TextView tvPersonalSettingName) {
    this.rootView = rootView;
    this.ivPersonalSettingIcon = ivPersonalSettingIcon;
    this.ivPersonalSettingSex = ivPersonalSettingSex;
    this.sbPersonDataAge = sbPersonDataAge;
    this.sbPersonDataHeartZones = sbPersonDataHeartZones;
    this.sbPersonDataHeight = sbPersonDataHeight;
    this.sbPersonDataNickname = sbPersonDataNickname;
    this.sbPersonDataSetPwd = sbPersonDataSetPwd;
    this.sbPersonDataSex = sbPersonDataSex;
    this.sbPersonDataWeight = sbPersonDataWeight;
    this.tvPersonalSettingName = tvPersonalSettingName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the caller gets an unattached root to pass to
    // setContentView or similar.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflating rather than passed to the inflater, so the
    // returned root is the inflated LinearLayout itself, not the parent. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalDataBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block with break skips the constructor call and goes to the exception
    // below. id keeps the last ID tried, which is the missing one.
    missingId: {
      id = R.id.iv_personal_setting_icon;
      // findChildViewById searches rootView's descendants and returns its result typed as the
      // declared variable. A view with this ID but a different class fails with ClassCastException
      // instead of reaching the missing-view path.
      CircleImageView ivPersonalSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalSettingIcon == null) {
        break missingId;
      }

      id = R.id.iv_personal_setting_sex;
      ImageView ivPersonalSettingSex = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalSettingSex == null) {
        break missingId;
      }

      id = R.id.sb_person_data_age;
      SettingBar sbPersonDataAge = ViewBindings.findChildViewById(rootView, id);
      if (sbPersonDataAge == null) {
        break missingId;
      }

      id = R.id.sb_person_data_heart_zones;
      SettingBar sbPersonDataHeartZones = ViewBindings.findChildViewById(rootView, id);
      if (sbPersonDataHeartZones == null) {
        break missingId;
      }

      id = R.id.sb_person_data_height;
      SettingBar sbPersonDataHeight = ViewBindings.findChildViewById(rootView, id);
      if (sbPersonDataHeight == null) {
        break missingId;
      }

      id = R.id.sb_person_data_nickname;
      SettingBar sbPersonDataNickname = ViewBindings.findChildViewById(rootView, id);
      if (sbPersonDataNickname == null) {
        break missingId;
      }

      id = R.id.sb_person_data_set_pwd;
      SettingBar sbPersonDataSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (sbPersonDataSetPwd == null) {
        break missingId;
      }

      id = R.id.sb_person_data_sex;
      SettingBar sbPersonDataSex = ViewBindings.findChildViewById(rootView, id);
      if (sbPersonDataSex == null) {
        break missingId;
      }

      id = R.id.sb_person_data_weight;
      SettingBar sbPersonDataWeight = ViewBindings.findChildViewById(rootView, id);
      if (sbPersonDataWeight == null) {
        break missingId;
      }

      // Last of the ten lookups; reaching the return below means every required child exists under
      // rootView.
      id = R.id.tv_personal_setting_name;
      TextView tvPersonalSettingName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalSettingName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a layout variant with another root
      // type throws here after all lookups succeed.
      return new ActivityPersonalDataBinding((LinearLayout) rootView, ivPersonalSettingIcon,
          ivPersonalSettingSex, sbPersonDataAge, sbPersonDataHeartZones, sbPersonDataHeight,
          sbPersonDataNickname, sbPersonDataSetPwd, sbPersonDataSex, sbPersonDataWeight,
          tvPersonalSettingName);
    }
    // getResourceName gives the full package:type/entry name, so a missing age row is reported
    // with the entry sb_person_data_age rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
