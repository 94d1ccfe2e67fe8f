/*
 * Binds a share-image footer: a RelativeLayout root holding an ImageView and two TextViews. Both
 * inflate overloads end in bind. bind looks up the image first, then the two texts, and builds the
 * binding only when all three are present. Otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class LayoutShareLogoVersionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShanrenlog;

  @NonNull
  public final TextView tvShareStartTime1;

  @NonNull
  public final TextView tvShareVersion;

  private LayoutShareLogoVersionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivShanrenlog, @NonNull TextView tvShareStartTime1,
      @NonNull TextView tvShareVersion) {
    this.rootView = rootView;
    this.ivShanrenlog = ivShanrenlog;
    this.tvShareStartTime1 = tvShareStartTime1;
    this.tvShareVersion = tvShareVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareLogoVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareLogoVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params of parent's type. Attaching is
    // done only by addView, so attachToParent true needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_share_logo_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareLogoVersionBinding bind(@NonNull View rootView) {
    // Assigning id before every lookup means a break leaves it on the view that was missing. For
    // example, if only tv_share_version is absent, the first two lookups pass and the message
    // names tv_share_version.
    int id;
    missingId: {
      id = R.id.iv_shanrenlog;
      ImageView ivShanrenlog = ViewBindings.findChildViewById(rootView, id);
      if (ivShanrenlog == null) {
        break missingId;
      }

      id = R.id.tv_share_start_time1;
      TextView tvShareStartTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStartTime1 == null) {
        break missingId;
      }

      id = R.id.tv_share_version;
      TextView tvShareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvShareVersion == null) {
        break missingId;
      }

      // All three views were found. The cast requires the inflated root to be a RelativeLayout and
      // throws ClassCastException for any other type.
      return new LayoutShareLogoVersionBinding((RelativeLayout) rootView, ivShanrenlog,
          tvShareStartTime1, tvShareVersion);
    }
    // Turns the integer id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
