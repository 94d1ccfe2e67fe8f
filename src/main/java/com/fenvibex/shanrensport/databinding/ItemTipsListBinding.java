/*
 * Binds one inflated item_tips_list layout, holding its four child views as final fields next to
 * its RelativeLayout root. Either inflate overload builds the tree and hands the root to bind.
 * bind resolves the children in order and either returns a finished binding or throws on the first
 * child it cannot find.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ItemTipsListBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. Its type comes from the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemTipsTitle;

  @NonNull
  public final LinearLayout llItemTipsUrl;

  @NonNull
  public final TextView tvItemTipsMsg;

  @NonNull
  public final TextView tvItemTipsTitle;

  /**
   * Reached only from bind, after all four views have been found.
   */
  private ItemTipsListBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemTipsTitle,
      @NonNull LinearLayout llItemTipsUrl, @NonNull TextView tvItemTipsMsg,
      @NonNull TextView tvItemTipsTitle) {
    this.rootView = rootView;
    this.itemTipsTitle = itemTipsTitle;
    this.llItemTipsUrl = llItemTipsUrl;
    this.tvItemTipsMsg = tvItemTipsMsg;
    this.tvItemTipsTitle = tvItemTipsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is left to the next step so that
    // inflate returns the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_tips_list, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipsListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Lookups run top to bottom. If both item_tips_title and tv_item_tips_msg are missing, only
    // item_tips_title is reported, because the break leaves the block at the first miss.
    missingId: {
      id = R.id.item_tips_title;
      TextView itemTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTipsTitle == null) {
        break missingId;
      }

      id = R.id.ll_item_tips_url;
      LinearLayout llItemTipsUrl = ViewBindings.findChildViewById(rootView, id);
      if (llItemTipsUrl == null) {
        break missingId;
      }

      id = R.id.tv_item_tips_msg;
      TextView tvItemTipsMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTipsMsg == null) {
        break missingId;
      }

      id = R.id.tv_item_tips_title;
      TextView tvItemTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTipsTitle == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout root is not a RelativeLayout.
      return new ItemTipsListBinding((RelativeLayout) rootView, itemTipsTitle, llItemTipsUrl,
          tvItemTipsMsg, tvItemTipsTitle);
    }
    // id still holds the failed lookup's id, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
