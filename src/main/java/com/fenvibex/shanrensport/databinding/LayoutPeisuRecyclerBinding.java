/*
 * Wraps a LinearLayout that holds one RecyclerView and exposes that list as recycleviewPeisu. Each
 * inflate overload ends in bind. bind finds the RecyclerView under the root by id and builds the
 * binding, or throws a NullPointerException naming the id if the view is absent.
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

public final class LayoutPeisuRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleviewPeisu;

  private LayoutPeisuRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleviewPeisu) {
    this.rootView = rootView;
    this.recycleviewPeisu = recycleviewPeisu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPeisuRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPeisuRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params of parent's type.
    // addView then attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_peisu_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPeisuRecyclerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so the error path can name it. Breaking out of the labeled
    // block skips the return and falls through to the throw.
    int id;
    missingId: {
      id = R.id.recycleview_peisu;
      RecyclerView recycleviewPeisu = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewPeisu == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new LayoutPeisuRecyclerBinding((LinearLayout) rootView, recycleviewPeisu);
    }
    // The numeric id is turned into its resource name so the message reads, for example,
    // id/recycleview_peisu rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
