/*
 * Wraps the taillight flash-mode layout, whose LinearLayout root holds a single RecyclerView, so
 * callers reach that list through a field. Both inflate methods funnel into bind. bind returns a
 * binding only when the list is found and otherwise throws, naming the missing id.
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

public final class ActivityTaillightFlashModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleviewTaillightMode;

  private ActivityTaillightFlashModeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleviewTaillightMode) {
    this.rootView = rootView;
    this.recycleviewTaillightMode = recycleviewTaillightMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaillightFlashModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaillightFlashModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below so that bind
    // receives the inflated root. A true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_taillight_flash_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaillightFlashModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recycleview_taillight_mode;
      RecyclerView recycleviewTaillightMode = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewTaillightMode == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityTaillightFlashModeBinding((LinearLayout) rootView,
          recycleviewTaillightMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
