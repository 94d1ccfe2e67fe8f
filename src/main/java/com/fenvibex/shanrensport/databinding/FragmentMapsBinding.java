/*
 * Binds the fragment_maps layout, whose LinearLayout root must contain an ImageButton and a
 * MapContainer. inflate creates the tree from the resource and calls bind, which looks up both IDs
 * and either builds the binding or throws with the resource name of the first ID missing.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.MapContainer;

public final class FragmentMapsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibMaxMapGoogle;

  /**
   * Typed as this program's own MapContainer, so a view with this ID of any other class fails the
   * assignment cast in bind with ClassCastException.
   */
  @NonNull
  public final MapContainer rlmapFmMapGoogle;

  private FragmentMapsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibMaxMapGoogle, @NonNull MapContainer rlmapFmMapGoogle) {
    this.rootView = rootView;
    this.ibMaxMapGoogle = ibMaxMapGoogle;
    this.rlmapFmMapGoogle = rlmapFmMapGoogle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the root itself; a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // With only two lookups, a failure reports R.id.ib_max_map_google when the button is absent,
    // and R.id.rlmap_fm_map_google only when the button is present but the container is not.
    missingId: {
      id = R.id.ib_max_map_google;
      ImageButton ibMaxMapGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ibMaxMapGoogle == null) {
        break missingId;
      }

      id = R.id.rlmap_fm_map_google;
      MapContainer rlmapFmMapGoogle = ViewBindings.findChildViewById(rootView, id);
      if (rlmapFmMapGoogle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException here.
      return new FragmentMapsBinding((LinearLayout) rootView, ibMaxMapGoogle, rlmapFmMapGoogle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
