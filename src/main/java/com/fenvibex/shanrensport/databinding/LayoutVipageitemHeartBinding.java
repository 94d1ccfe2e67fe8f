/*
 * Wraps the view tree of R.layout.layout_vipageitem_heart: a LinearLayout root, a nested
 * LinearLayout and five SectionTextView children. inflate builds the tree and passes it to bind.
 * bind finds each child by id and constructs the binding only when all six are present; otherwise
 * it throws, naming the first missing id. The fields are final, set once by the private
 * constructor, and never change afterwards.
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
import com.fenvibex.shanrensport.widget.SectionTextView;

public final class LayoutVipageitemHeartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate LinearLayout found by id under the root. It is not the root itself, which is kept
   * in rootView.
   */
  @NonNull
  public final LinearLayout llStvVpMovementHeart;

  @NonNull
  public final SectionTextView stvVpMovementHeart1;

  @NonNull
  public final SectionTextView stvVpMovementHeart2;

  @NonNull
  public final SectionTextView stvVpMovementHeart3;

  @NonNull
  public final SectionTextView stvVpMovementHeart4;

  @NonNull
  public final SectionTextView stvVpMovementHeart5;

  /**
   * Private, so every instance comes from bind with all six children already confirmed non-null.
   */
  private LayoutVipageitemHeartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStvVpMovementHeart, @NonNull SectionTextView stvVpMovementHeart1,
      @NonNull SectionTextView stvVpMovementHeart2, @NonNull SectionTextView stvVpMovementHeart3,
      @NonNull SectionTextView stvVpMovementHeart4, @NonNull SectionTextView stvVpMovementHeart5) {
    this.rootView = rootView;
    this.llStvVpMovementHeart = llStvVpMovementHeart;
    this.stvVpMovementHeart1 = stvVpMovementHeart1;
    this.stvVpMovementHeart2 = stvVpMovementHeart2;
    this.stvVpMovementHeart3 = stvVpMovementHeart3;
    this.stvVpMovementHeart4 = stvVpMovementHeart4;
    this.stvVpMovementHeart5 = stvVpMovementHeart5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipageitemHeartBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes are ignored and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipageitemHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, when given, only supplies LayoutParams. The addView below
    // performs any attach, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vipageitem_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for the six children in declaration order. The nested LinearLayout comes first, so a
   * layout missing it fails before any SectionTextView is looked up.
   */
  @NonNull
  public static LayoutVipageitemHeartBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id so the error can name it.
    int id;
    // Each assignment to id comes before its lookup, so a break leaves the failing id in place.
    // For example, if stv_vp_movement_heart4 is absent, heart5 is never searched.
    missingId: {
      id = R.id.ll_stv_vp_movement_heart;
      LinearLayout llStvVpMovementHeart = ViewBindings.findChildViewById(rootView, id);
      if (llStvVpMovementHeart == null) {
        break missingId;
      }

      id = R.id.stv_vp_movement_heart1;
      SectionTextView stvVpMovementHeart1 = ViewBindings.findChildViewById(rootView, id);
      if (stvVpMovementHeart1 == null) {
        break missingId;
      }

      id = R.id.stv_vp_movement_heart2;
      SectionTextView stvVpMovementHeart2 = ViewBindings.findChildViewById(rootView, id);
      if (stvVpMovementHeart2 == null) {
        break missingId;
      }

      id = R.id.stv_vp_movement_heart3;
      SectionTextView stvVpMovementHeart3 = ViewBindings.findChildViewById(rootView, id);
      if (stvVpMovementHeart3 == null) {
        break missingId;
      }

      id = R.id.stv_vp_movement_heart4;
      SectionTextView stvVpMovementHeart4 = ViewBindings.findChildViewById(rootView, id);
      if (stvVpMovementHeart4 == null) {
        break missingId;
      }

      id = R.id.stv_vp_movement_heart5;
      SectionTextView stvVpMovementHeart5 = ViewBindings.findChildViewById(rootView, id);
      if (stvVpMovementHeart5 == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root has
      // another type.
      return new LayoutVipageitemHeartBinding((LinearLayout) rootView, llStvVpMovementHeart,
          stvVpMovementHeart1, stvVpMovementHeart2, stvVpMovementHeart3, stvVpMovementHeart4,
          stvVpMovementHeart5);
    }
    // Converts the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
