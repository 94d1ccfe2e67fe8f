/*
 * Inflates the item_ecg_hour_record layout, whose root is a SwipeItemLayout, and binds three
 * Buttons, an ImageView, a RelativeLayout and a TextView found under it. The inflate overloads
 * delegate to bind, which looks up the six children by id in declaration order and constructs the
 * binding only when none is missing. A missing child stops binding with a NullPointerException
 * naming its resource. A root of another type fails the cast with ClassCastException.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.swipeitem.SwipeItemLayout;

public final class ItemEcgHourRecordBinding implements ViewBinding {
  @NonNull
  private final SwipeItemLayout rootView;

  @NonNull
  public final Button deleteItemHeartsportEcg;

  @NonNull
  public final ImageView ivItemEcghourrecordIcon;

  @NonNull
  public final RelativeLayout mainItemHeartsportEcg;

  @NonNull
  public final Button markItemHeartsport;

  @NonNull
  public final Button stickItemHeartsport;

  @NonNull
  public final TextView tvItemEcghourrecordSize;

  /**
   * Only bind calls this, after checking each argument. Three parameters share the Button type, so
   * their order must match the field assignments, or the wrong views end up in
   * deleteItemHeartsportEcg, markItemHeartsport and stickItemHeartsport.
   */
  private ItemEcgHourRecordBinding(@NonNull SwipeItemLayout rootView,
      @NonNull Button deleteItemHeartsportEcg, @NonNull ImageView ivItemEcghourrecordIcon,
      @NonNull RelativeLayout mainItemHeartsportEcg, @NonNull Button markItemHeartsport,
      @NonNull Button stickItemHeartsport, @NonNull TextView tvItemEcghourrecordSize) {
    this.rootView = rootView;
    this.deleteItemHeartsportEcg = deleteItemHeartsportEcg;
    this.ivItemEcghourrecordIcon = ivItemEcghourrecordIcon;
    this.mainItemHeartsportEcg = mainItemHeartsportEcg;
    this.markItemHeartsport = markItemHeartsport;
    this.stickItemHeartsport = stickItemHeartsport;
    this.tvItemEcghourrecordSize = tvItemEcghourrecordSize;
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    // Returned typed as SwipeItemLayout, narrower than the View that ViewBinding declares, so
    // callers can use its methods without casting.
    return rootView;
  }

  @NonNull
  public static ItemEcgHourRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEcgHourRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the SwipeItemLayout root rather than a parent.
    // When attachToParent is true, the caller-supplied parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_ecg_hour_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEcgHourRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.delete_item_heartsport_ecg;
      Button deleteItemHeartsportEcg = ViewBindings.findChildViewById(rootView, id);
      if (deleteItemHeartsportEcg == null) {
        break missingId;
      }

      id = R.id.iv_item_ecghourrecord_icon;
      ImageView ivItemEcghourrecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemEcghourrecordIcon == null) {
        break missingId;
      }

      id = R.id.main_item_heartsport_ecg;
      RelativeLayout mainItemHeartsportEcg = ViewBindings.findChildViewById(rootView, id);
      if (mainItemHeartsportEcg == null) {
        break missingId;
      }

      id = R.id.mark_item_heartsport;
      Button markItemHeartsport = ViewBindings.findChildViewById(rootView, id);
      if (markItemHeartsport == null) {
        break missingId;
      }

      id = R.id.stick_item_heartsport;
      Button stickItemHeartsport = ViewBindings.findChildViewById(rootView, id);
      if (stickItemHeartsport == null) {
        break missingId;
      }

      // This is the last of the six checks; only once it passes is the root cast and the binding
      // built.
      id = R.id.tv_item_ecghourrecord_size;
      TextView tvItemEcghourrecordSize = ViewBindings.findChildViewById(rootView, id);
      if (tvItemEcghourrecordSize == null) {
        break missingId;
      }

      return new ItemEcgHourRecordBinding((SwipeItemLayout) rootView, deleteItemHeartsportEcg,
          ivItemEcghourrecordIcon, mainItemHeartsportEcg, markItemHeartsport, stickItemHeartsport,
          tvItemEcghourrecordSize);
    }
    // Example: with delete_item_heartsport_ecg and iv_item_ecghourrecord_icon present but
    // main_item_heartsport_ecg absent, id is R.id.main_item_heartsport_ecg here and the three
    // later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
