/*
 * Binds the connection list layout, a LinearLayout root, to its RecyclerView field. Inflation
 * always produces a detached root first, which is then added to parent only on request. bind then
 * looks up the list and builds the object. If the list is absent it throws instead, so the field
 * is non-null in any instance.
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

public final class ActivityConnectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvConnectList;

  private ActivityConnectListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvConnectList) {
    this.rootView = rootView;
    this.rvConnectList = rvConnectList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_connect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before the search so that the throw below can name rv_connect_list when it is
    // missing.
    missingId: {
      id = R.id.rv_connect_list;
      RecyclerView rvConnectList = ViewBindings.findChildViewById(rootView, id);
      if (rvConnectList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type ends in
      // ClassCastException.
      return new ActivityConnectListBinding((LinearLayout) rootView, rvConnectList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
