/*
 * Wraps an inflated settings layout whose root is a LinearLayoutCompat, exposing an included top
 * section and two RecyclerViews as fields. Both inflate overloads end in bind. bind looks up each
 * child by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find, so a holder is never built with a missing view.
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

public final class FragmentMax30SettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds the binding of an included layout, so that layout's own children are reached through it
   * without further lookups here.
   */
  @NonNull
  public final LayoutMilesSettingTopBinding max30TopFrLayout;

  @NonNull
  public final RecyclerView rvMax30AdvancedSettings;

  @NonNull
  public final RecyclerView rvMax30BasicSettings;

  private FragmentMax30SettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutMilesSettingTopBinding max30TopFrLayout,
      @NonNull RecyclerView rvMax30AdvancedSettings, @NonNull RecyclerView rvMax30BasicSettings) {
    this.rootView = rootView;
    this.max30TopFrLayout = max30TopFrLayout;
    this.rvMax30AdvancedSettings = rvMax30AdvancedSettings;
    this.rvMax30BasicSettings = rvMax30BasicSettings;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMax30SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMax30SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view while letting a non-null parent
    // supply layout params. Attaching is done by hand below, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_max30_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMax30SettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.max30_top_fr_layout;
      View max30TopFrLayout = ViewBindings.findChildViewById(rootView, id);
      if (max30TopFrLayout == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and throws from inside that call
      // if one of them is missing.
      LayoutMilesSettingTopBinding binding_max30TopFrLayout = LayoutMilesSettingTopBinding.bind(max30TopFrLayout);

      id = R.id.rv_max30_advanced_settings;
      RecyclerView rvMax30AdvancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvMax30AdvancedSettings == null) {
        break missingId;
      }

      id = R.id.rv_max30_basic_settings;
      RecyclerView rvMax30BasicSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvMax30BasicSettings == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; a root of another type
      // passed to bind throws ClassCastException here.
      return new FragmentMax30SettingBinding((LinearLayoutCompat) rootView,
          binding_max30TopFrLayout, rvMax30AdvancedSettings, rvMax30BasicSettings);
    }
    // id still holds the last lookup tried. If rv_max30_advanced_settings is absent, the message
    // names that id even though the top section was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
