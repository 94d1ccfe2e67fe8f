/*
 * Holds typed references to the Chronometer and the EcgView2019 in the
 * activity_ecg_record_playback layout, whose root must be a LinearLayout. inflate builds the tree
 * and hands it to bind. bind looks up the chronometer first and the EcgView2019 second, then
 * either builds the binding or throws.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.ecg.EcgView2019;

public final class ActivityEcgRecordPlaybackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chronometer chronometerEcgPlayback;

  @NonNull
  public final EcgView2019 ecgviewRecordPlay;

  private ActivityEcgRecordPlaybackBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer chronometerEcgPlayback, @NonNull EcgView2019 ecgviewRecordPlay) {
    this.rootView = rootView;
    this.chronometerEcgPlayback = chronometerEcgPlayback;
    this.ecgviewRecordPlay = ecgviewRecordPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcgRecordPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcgRecordPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root. Attaching to a parent is a
    // separate step and requires that parent to be non-null.
    View root = inflater.inflate(R.layout.activity_ecg_record_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcgRecordPlaybackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If both views are missing, only chronometer_ecg_playback is reported, since its check runs
    // first and the break skips the second lookup.
    missingId: {
      id = R.id.chronometer_ecg_playback;
      Chronometer chronometerEcgPlayback = ViewBindings.findChildViewById(rootView, id);
      if (chronometerEcgPlayback == null) {
        break missingId;
      }

      id = R.id.ecgview_record_play;
      EcgView2019 ecgviewRecordPlay = ViewBindings.findChildViewById(rootView, id);
      if (ecgviewRecordPlay == null) {
        break missingId;
      }

      return new ActivityEcgRecordPlaybackBinding((LinearLayout) rootView, chronometerEcgPlayback,
          ecgviewRecordPlay);
    }
    // Turns the id left by the break into its full resource name, of the form
    // package:id/ecgview_record_play when the EcgView2019 is missing, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers receive either a binding with both views set or this NullPointerException, never a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
