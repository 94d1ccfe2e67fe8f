/*
 * Binds the taillight sleep-time layout, whose LinearLayout root contains one custom seek bar, to
 * a final field. inflate creates the tree and passes its root to bind. bind returns a binding only
 * if the seek bar id resolves, and otherwise throws with that id's name.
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
import com.fenvibex.shanrensport.widget.MySeekBar;

public final class ActivityTaillightSleepTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view at this id must be this custom seek bar class or a subclass, or bind fails with
   * ClassCastException on assignment.
   */
  @NonNull
  public final MySeekBar seekBarTaillightTime;

  private ActivityTaillightSleepTimeBinding(@NonNull LinearLayout rootView,
      @NonNull MySeekBar seekBarTaillightTime) {
    this.rootView = rootView;
    this.seekBarTaillightTime = seekBarTaillightTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaillightSleepTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaillightSleepTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. It must be non-null when attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_taillight_sleep_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaillightSleepTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.seekBar_taillight_time;
      MySeekBar seekBarTaillightTime = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTaillightTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityTaillightSleepTimeBinding((LinearLayout) rootView, seekBarTaillightTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
