/*
 * Binds the movement data-type layout, whose LinearLayout root holds a single RecyclerView. Either
 * inflate overload funnels into bind. bind returns an instance only if the recycler is found
 * beneath the root, and otherwise throws a NullPointerException naming its id.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

/**
 * 运动中数据
 */
public final class ActivityMovementDataTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleviewSelectImg;

  private ActivityMovementDataTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleviewSelectImg) {
    this.rootView = rootView;
    this.recycleviewSelectImg = recycleviewSelectImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovementDataTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container; it delegates with a null parent and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovementDataTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the root's layout parameters be generated for that container even
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_movement_data_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovementDataTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycleview_select_img;
      RecyclerView recycleviewSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewSelectImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout, even though
      // the recycler itself was found.
      return new ActivityMovementDataTypeBinding((LinearLayout) rootView, recycleviewSelectImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
