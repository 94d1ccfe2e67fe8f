/*
 * Binds the layout that shows an opened fit file, exposing its LinearLayout root and a single
 * title bar. Inflation through either overload ends in bind. bind fails with a
 * NullPointerException naming bar_info_update if that view is absent.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;

/**
 * 打开fit文件展示
 */
public final class ActivityOpenFitFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar barInfoUpdate;

  private ActivityOpenFitFileBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar barInfoUpdate) {
    this.rootView = rootView;
    this.barInfoUpdate = barInfoUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenFitFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenFitFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent applies its layout parameters to the root even when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_open_fit_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenFitFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bar_info_update;
      // The generic lookup casts to TitleBar on assignment; a view with this id of a different
      // class throws ClassCastException rather than reaching the missing-id message.
      TitleBar barInfoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (barInfoUpdate == null) {
        break missingId;
      }

      // Cast requires the layout's root element to be a LinearLayout.
      return new ActivityOpenFitFileBinding((LinearLayout) rootView, barInfoUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
