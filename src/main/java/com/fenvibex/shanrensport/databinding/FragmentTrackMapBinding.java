/*
 * Binds the fragment_track_map layout to its LinearLayout root and three child views: an
 * ImageButton, a Baidu TextureMapView and a MapContainer. The inflate methods inflate the layout
 * and then call bind. bind finds the three ids in order and either returns a binding with all of
 * them set or throws a NullPointerException naming the first id it could not find.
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

import com.baidu.mapapi.map.TextureMapView;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.MapContainer;

public final class FragmentTrackMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibMaxBdmap;

  @NonNull
  public final TextureMapView mapviewFmBdmap;

  @NonNull
  public final MapContainer rlmapFmBdmap;

  private FragmentTrackMapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibMaxBdmap, @NonNull TextureMapView mapviewFmBdmap,
      @NonNull MapContainer rlmapFmBdmap) {
    this.rootView = rootView;
    this.ibMaxBdmap = ibMaxBdmap;
    this.mapviewFmBdmap = mapviewFmBdmap;
    this.rlmapFmBdmap = rlmapFmBdmap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_track_map, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ib_max_bdmap;
      ImageButton ibMaxBdmap = ViewBindings.findChildViewById(rootView, id);
      if (ibMaxBdmap == null) {
        break missingId;
      }

      id = R.id.mapview_fm_bdmap;
      // The cast to TextureMapView happens at assignment, so a view of another class under this id
      // throws ClassCastException rather than being reported as missing.
      TextureMapView mapviewFmBdmap = ViewBindings.findChildViewById(rootView, id);
      if (mapviewFmBdmap == null) {
        break missingId;
      }

      id = R.id.rlmap_fm_bdmap;
      MapContainer rlmapFmBdmap = ViewBindings.findChildViewById(rootView, id);
      if (rlmapFmBdmap == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; rootView must be a LinearLayout for this
      // cast.
      return new FragmentTrackMapBinding((LinearLayout) rootView, ibMaxBdmap, mapviewFmBdmap,
          rlmapFmBdmap);
    }
    // id still holds the id of the failed lookup, so the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
