/*
 * Binds the Beat15 heart list layout, a LinearLayoutCompat root, to its single RecyclerView field.
 * Both inflate overloads create the view tree and pass its root to bind. bind throws if the list
 * is absent, so an existing instance always holds both views.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ActivityBeat15HeartListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvBeat15HeartList;

  private ActivityBeat15HeartListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvBeat15HeartList) {
    this.rootView = rootView;
    this.rvBeat15HeartList = rvBeat15HeartList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeat15HeartListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeat15HeartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself. parent only
    // supplies layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_beat15_heart_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeat15HeartListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If rv_beat15_heart_list is not found, control skips the return and falls to the throw below,
    // with id naming that ID.
    missingId: {
      id = R.id.rv_beat15_heart_list;
      RecyclerView rvBeat15HeartList = ViewBindings.findChildViewById(rootView, id);
      if (rvBeat15HeartList == null) {
        break missingId;
      }

      return new ActivityBeat15HeartListBinding((LinearLayoutCompat) rootView, rvBeat15HeartList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
