/*
 * Wraps the inflated fragment_indoor layout as one object that holds its root LinearLayout and
 * nine child views, so callers use fields instead of repeated id lookups. Both inflate overloads
 * end in bind, which looks up each required id under the root in a fixed order and calls the
 * private constructor only after all of them are found. Any instance therefore has every view
 * field non-null. A missing id stops the lookups at that point and throws an exception naming the
 * resource. All fields are final, so a binding never switches to other views.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

/**
 * A view binding for indoor, bound to `fragment_indoor.xml`.
 */
public final class FragmentIndoorBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to this type, so the layout's top element must
   * be a LinearLayout or bind throws ClassCastException.
   */
  private final LinearLayout rootView;

  /**
   * Each public view field is set once by the constructor and, because only bind calls it, is
   * non-null on every instance.
   */
  public final ImageView ivIndoorAdd;

  public final ImageView ivIndoorHead;

  public final ImageView ivIndoorHeart;

  public final ImageView ivIndoorMap;

  public final ImageView ivIndoorPace;

  public final ImageView ivIndoorSpeed;

  public final ImageView ivIndoorStart;

  public final TextView tvIndoorLichengUnit;

  public final TextView tvIndoorTotalTime;

  /**
   * Private so that bind is the only path to an instance, which ensures every argument has already
   * passed its null check.
   */
  private FragmentIndoorBinding(LinearLayout rootView, ImageView ivIndoorAdd, ImageView ivIndoorHead,
      ImageView ivIndoorHeart, ImageView ivIndoorMap, ImageView ivIndoorPace,
      ImageView ivIndoorSpeed, ImageView ivIndoorStart, TextView tvIndoorLichengUnit,
      TextView tvIndoorTotalTime) {
    this.rootView = rootView;
    this.ivIndoorAdd = ivIndoorAdd;
    this.ivIndoorHead = ivIndoorHead;
    this.ivIndoorHeart = ivIndoorHeart;
    this.ivIndoorMap = ivIndoorMap;
    this.ivIndoorPace = ivIndoorPace;
    this.ivIndoorSpeed = ivIndoorSpeed;
    this.ivIndoorStart = ivIndoorStart;
    this.tvIndoorLichengUnit = tvIndoorLichengUnit;
    this.tvIndoorTotalTime = tvIndoorTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is neither given layout params from a container nor attached
   * to one.
   */
  @NonNull
  public static FragmentIndoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for root from parent,
    // while attaching happens here only on request; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_indoor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, and the result takes the type of its variable, so a
   * view with the right id but another class throws ClassCastException instead of being reported
   * as missing.
   */
  @NonNull
  public static FragmentIndoorBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.iv_indoor_add;
      ImageView ivIndoorAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivIndoorAdd == null) {
        break missingId;
      }

      id = R.id.iv_indoor_head;
      ImageView ivIndoorHead = ViewBindings.findChildViewById(rootView, id);
      if (ivIndoorHead == null) {
        break missingId;
      }

      id = R.id.iv_indoor_heart;
      ImageView ivIndoorHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivIndoorHeart == null) {
        break missingId;
      }

      id = R.id.iv_indoor_map;
      ImageView ivIndoorMap = ViewBindings.findChildViewById(rootView, id);
      if (ivIndoorMap == null) {
        break missingId;
      }

      id = R.id.iv_indoor_pace;
      ImageView ivIndoorPace = ViewBindings.findChildViewById(rootView, id);
      if (ivIndoorPace == null) {
        break missingId;
      }

      id = R.id.iv_indoor_speed;
      ImageView ivIndoorSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivIndoorSpeed == null) {
        break missingId;
      }

      id = R.id.iv_indoor_start;
      ImageView ivIndoorStart = ViewBindings.findChildViewById(rootView, id);
      if (ivIndoorStart == null) {
        break missingId;
      }

      id = R.id.tv_indoor_licheng_unit;
      TextView tvIndoorLichengUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoorLichengUnit == null) {
        break missingId;
      }

      id = R.id.tv_indoor_total_time;
      TextView tvIndoorTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoorTotalTime == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views; the cast relies on the layout's root
      // being a LinearLayout.
      return new FragmentIndoorBinding((LinearLayout) rootView, ivIndoorAdd, ivIndoorHead,
          ivIndoorHeart, ivIndoorMap, ivIndoorPace, ivIndoorSpeed, ivIndoorStart,
          tvIndoorLichengUnit, tvIndoorTotalTime);
    }
    // getResourceName turns the numeric id into a readable name for the message, e.g. a missing
    // R.id.iv_indoor_map gives a name ending in "id/iv_indoor_map".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
