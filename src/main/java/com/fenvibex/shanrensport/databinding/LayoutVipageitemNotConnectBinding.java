/*
 * Wraps the view tree of R.layout.layout_vipageitem_not_connect, a LinearLayout root holding a
 * single TextView. inflate creates the tree and passes it to bind, which finds the TextView by id
 * and throws, naming that id, if it is absent.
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

public final class LayoutVipageitemNotConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVpAdddevice;

  private LayoutVipageitemNotConnectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvVpAdddevice) {
    this.rootView = rootView;
    this.tvVpAdddevice = tvVpAdddevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipageitemNotConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipageitemNotConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides LayoutParams. If attachToParent is true, the
    // addView below attaches root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_vipageitem_not_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one child, there is only one id that a failure can name.
   */
  @NonNull
  public static LayoutVipageitemNotConnectBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.tv_vp_adddevice;
      TextView tvVpAdddevice = ViewBindings.findChildViewById(rootView, id);
      if (tvVpAdddevice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutVipageitemNotConnectBinding((LinearLayout) rootView, tvVpAdddevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
