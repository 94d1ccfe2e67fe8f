/*
 * Gives typed access to the find_fragment layout: a LinearLayout root with a CountdownView, an
 * AppCompatImageView and a SwitchButton. The two inflate overloads build the tree and pass its
 * root to bind. bind finds the three views by id in a fixed order and throws naming the first one
 * absent. Otherwise it stores them in final fields through the private constructor, so callers
 * reach each view directly from the returned instance.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.widget.view.CountdownView;
import com.fenvibex.widget.view.SwitchButton;

public final class FindFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CountdownView comes from the com.fenvibex.widget.view package, so the layout must use that
   * exact class or a subclass under cv_find_countdown.
   */
  @NonNull
  public final CountdownView cvFindCountdown;

  @NonNull
  public final AppCompatImageView ivFindCircle;

  @NonNull
  public final SwitchButton sbFindSwitch;

  private FindFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CountdownView cvFindCountdown, @NonNull AppCompatImageView ivFindCircle,
      @NonNull SwitchButton sbFindSwitch) {
    this.rootView = rootView;
    this.cvFindCountdown = cvFindCountdown;
    this.ivFindCircle = ivFindCircle;
    this.sbFindSwitch = sbFindSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, comes back for bind. The
    // parent only supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.find_fragment, parent, false);
    // Calls addView on parent directly, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.cv_find_countdown;
      // The type comes from the assignment target. A view under this id of another class throws
      // ClassCastException rather than taking the missing-view path.
      CountdownView cvFindCountdown = ViewBindings.findChildViewById(rootView, id);
      if (cvFindCountdown == null) {
        break missingId;
      }

      id = R.id.iv_find_circle;
      AppCompatImageView ivFindCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivFindCircle == null) {
        break missingId;
      }

      id = R.id.sb_find_switch;
      SwitchButton sbFindSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbFindSwitch == null) {
        break missingId;
      }

      // All three lookups have succeeded by this point. The root cast still fails if the tree does
      // not start with a LinearLayout.
      return new FindFragmentBinding((LinearLayout) rootView, cvFindCountdown, ivFindCircle,
          sbFindSwitch);
    }
    // id holds whichever lookup failed last. For example, if only sb_find_switch is absent, id
    // equals R.id.sb_find_switch and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
