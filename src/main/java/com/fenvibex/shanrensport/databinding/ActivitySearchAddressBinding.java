/*
 * Binds activity_search_address, whose RelativeLayout root contains a search header, the
 * resultList ListView and a tvMsg TextView. bind finds the header's root by id and wraps it in its
 * own LayoutSearchHeaderBinding. Callers reach the header's contents through lbsRouteHeader rather
 * than through fields of this class. All three lookups must succeed before the binding is built.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ActivitySearchAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutSearchHeaderBinding lbsRouteHeader;

  @NonNull
  public final ListView resultList;

  @NonNull
  public final TextView tvMsg;

  private ActivitySearchAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutSearchHeaderBinding lbsRouteHeader, @NonNull ListView resultList,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.lbsRouteHeader = lbsRouteHeader;
    this.resultList = resultList;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAddressBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.lbs_route_header;
      // The header is looked up as a plain View because only its subtree is needed here; typed
      // access is left to LayoutSearchHeaderBinding.bind.
      View lbsRouteHeader = ViewBindings.findChildViewById(rootView, id);
      if (lbsRouteHeader == null) {
        break missingId;
      }
      // This call runs before resultList and tv_msg are checked, so anything it throws surfaces
      // ahead of those lookups.
      LayoutSearchHeaderBinding binding_lbsRouteHeader = LayoutSearchHeaderBinding.bind(lbsRouteHeader);

      id = R.id.resultList;
      ListView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The nested binding is stored in the field, not the raw header view.
      return new ActivitySearchAddressBinding((RelativeLayout) rootView, binding_lbsRouteHeader,
          resultList, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
