/*
 * Wraps a layout whose LinearLayout root holds a single required EcgView2019, giving callers a
 * typed reference to it. inflate creates the tree, optionally attaches it, and delegates to bind.
 * bind performs the only lookup and builds the holder. With just one child there is only one
 * possible missing-view error.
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

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.ecg.EcgView2019;

public final class LayoutVipageitemEcgBinding implements ViewBinding {
  /**
   * The root LinearLayout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EcgView2019 ecgviewMovementViewpage;

  private LayoutVipageitemEcgBinding(@NonNull LinearLayout rootView,
      @NonNull EcgView2019 ecgviewMovementViewpage) {
    this.rootView = rootView;
    this.ecgviewMovementViewpage = ecgviewMovementViewpage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipageitemEcgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipageitemEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so that the View returned is the LinearLayout root itself.
    View root = inflater.inflate(R.layout.layout_vipageitem_ecg, parent, false);
    // Attaching with a null parent is not supported, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipageitemEcgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // A lookup returning null here always means ecgview_movement_viewpage, because it is the
      // only id checked.
      id = R.id.ecgview_movement_viewpage;
      EcgView2019 ecgviewMovementViewpage = ViewBindings.findChildViewById(rootView, id);
      if (ecgviewMovementViewpage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutVipageitemEcgBinding((LinearLayout) rootView, ecgviewMovementViewpage);
    }
    // Produces the resource name of ecgview_movement_viewpage for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
