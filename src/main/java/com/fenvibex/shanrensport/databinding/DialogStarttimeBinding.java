/*
 * Gives typed access to the dialog_starttime layout: a LinearLayout root holding a Chronometer and
 * a TextView. Either inflate overload builds the tree and passes its root to bind. bind finds both
 * views by id and hands them to the private constructor, or throws naming the first id it cannot
 * find. The returned instance holds final references, so it always refers to the views it was
 * built with.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class DialogStarttimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is typed as the platform Chronometer, so the view under this id must be that class
   * or a subclass.
   */
  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final TextView tvDialogRecordEndrecord;

  private DialogStarttimeBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer chronometer, @NonNull TextView tvDialogRecordEndrecord) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.tvDialogRecordEndrecord = tvDialogRecordEndrecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStarttimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStarttimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps bind working on the layout root; the parent, if given,
    // only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_starttime, parent, false);
    // When this is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStarttimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in declaration order and stop at the first missing view; a later view is never
    // searched once an earlier one fails.
    missingId: {
      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.tv_dialog_record_endrecord;
      TextView tvDialogRecordEndrecord = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRecordEndrecord == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the root of the given tree to be one. Otherwise
      // ClassCastException is thrown after both lookups succeed.
      return new DialogStarttimeBinding((LinearLayout) rootView, chronometer,
          tvDialogRecordEndrecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
