/*
 * Inflates the item_bdmap_search layout and binds its LinearLayout root with three TextViews:
 * sugCity, sugDis and sugKey. Every inflate path passes the fresh view to bind. bind finds the
 * TextViews by id and builds the binding only when all three exist, throwing otherwise.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ItemBdmapSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sugCity;

  @NonNull
  public final TextView sugDis;

  @NonNull
  public final TextView sugKey;

  private ItemBdmapSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView sugCity,
      @NonNull TextView sugDis, @NonNull TextView sugKey) {
    this.rootView = rootView;
    this.sugCity = sugCity;
    this.sugDis = sugDis;
    this.sugKey = sugKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBdmapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBdmapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root that bind casts to LinearLayout.
    // Attaching, when asked, is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bdmap_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBdmapSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.sug_city;
      TextView sugCity = ViewBindings.findChildViewById(rootView, id);
      if (sugCity == null) {
        break missingId;
      }

      id = R.id.sug_dis;
      TextView sugDis = ViewBindings.findChildViewById(rootView, id);
      if (sugDis == null) {
        break missingId;
      }

      // Reaching this lookup means sug_city and sug_dis were both found; if sug_key is absent, id
      // keeps this value for the error message below.
      id = R.id.sug_key;
      TextView sugKey = ViewBindings.findChildViewById(rootView, id);
      if (sugKey == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      return new ItemBdmapSearchBinding((LinearLayout) rootView, sugCity, sugDis, sugKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
