/*
 * Wraps an inflated layout whose root is a LinearLayout holding an ImageButton, an ImageView and a
 * TextView. bind resolves the three by id in that order and throws a NullPointerException naming
 * the first id it cannot find. inflate always ends in bind, so a returned holder has all three
 * set.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class FragmentPagerChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibHeartsportStart;

  @NonNull
  public final ImageView ivPicNodata;

  @NonNull
  public final TextView tvHeartsportZone;

  private FragmentPagerChildBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibHeartsportStart, @NonNull ImageView ivPicNodata,
      @NonNull TextView tvHeartsportZone) {
    this.rootView = rootView;
    this.ibHeartsportStart = ibHeartsportStart;
    this.ivPicNodata = ivPicNodata;
    this.tvHeartsportZone = tvHeartsportZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static FragmentPagerChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the returned view while a non-null parent still supplies
    // layout params. attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_pager_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerChildBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ib_heartsport_start;
      // The variable's type drives the cast, so a view at ib_heartsport_start that is not an
      // ImageButton throws ClassCastException instead of reaching the null check.
      ImageButton ibHeartsportStart = ViewBindings.findChildViewById(rootView, id);
      if (ibHeartsportStart == null) {
        break missingId;
      }

      id = R.id.iv_pic_nodata;
      ImageView ivPicNodata = ViewBindings.findChildViewById(rootView, id);
      if (ivPicNodata == null) {
        break missingId;
      }

      id = R.id.tv_heartsport_zone;
      TextView tvHeartsportZone = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartsportZone == null) {
        break missingId;
      }

      return new FragmentPagerChildBinding((LinearLayout) rootView, ibHeartsportStart, ivPicNodata,
          tvHeartsportZone);
    }
    // With iv_pic_nodata missing but ib_heartsport_start present, id was last set to
    // iv_pic_nodata, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
