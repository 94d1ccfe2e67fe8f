/*
 * Binds one inflated layout_beat15_heart_list_item layout, holding its LinearLayoutCompat root and
 * a single TextView as fields. The inflate overloads build the tree and hand the root to bind.
 * bind does one lookup and throws if that view is absent, so a returned binding always has both
 * references.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class LayoutBeat15HeartListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The only child this binding exposes.
   */
  @NonNull
  public final TextView rvBeat15HeartDate;

  private LayoutBeat15HeartListItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView rvBeat15HeartDate) {
    this.rootView = rootView;
    this.rvBeat15HeartDate = rvBeat15HeartDate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeat15HeartListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeat15HeartListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the item root. A true attachToParent
    // with a null parent throws in addView below.
    View root = inflater.inflate(R.layout.layout_beat15_heart_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeat15HeartListItemBinding bind(@NonNull View rootView) {
    // With one lookup there is no need for the labelled block the other bindings use. The id is
    // written out directly in the check and in the message.
    TextView rvBeat15HeartDate = ViewBindings.findChildViewById(rootView, R.id.rv_beat15_heart_date);
    if (rvBeat15HeartDate == null) {
      // Resolves the id to its package:id/rv_beat15_heart_date form for the exception text.
      String missingId = rootView.getResources().getResourceName(R.id.rv_beat15_heart_date);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws a ClassCastException unless the inflated root is a LinearLayoutCompat.
    return new LayoutBeat15HeartListItemBinding((LinearLayoutCompat) rootView, rvBeat15HeartDate);
  }
}
