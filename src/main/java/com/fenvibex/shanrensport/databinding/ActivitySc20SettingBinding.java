/*
 * Gives the activity_sc20_setting screen typed handles on its LinearLayoutCompat root, an inner
 * LinearLayoutCompat container, the RecyclerView menu and the AppCompatTextView tvSc20Battle. bind
 * resolves the three children by id and only then wraps them, so code holding a binding can use
 * every field without null checks. getRoot is declared to return LinearLayoutCompat, so callers
 * need no cast.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ActivitySc20SettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This field is resolved by an id lookup, unlike the root, which bind obtains by casting the
   * view it is given.
   */
  @NonNull
  public final LinearLayoutCompat llSc20Bg;

  @NonNull
  public final RecyclerView rvSc20SetMenu;

  @NonNull
  public final AppCompatTextView tvSc20Battle;

  private ActivitySc20SettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llSc20Bg, @NonNull RecyclerView rvSc20SetMenu,
      @NonNull AppCompatTextView tvSc20Battle) {
    this.rootView = rootView;
    this.llSc20Bg = llSc20Bg;
    this.rvSc20SetMenu = rvSc20SetMenu;
    this.tvSc20Battle = tvSc20Battle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySc20SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySc20SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachment is requested, the root is added to parent before bind runs, so a later
    // failure in bind still leaves the view attached.
    View root = inflater.inflate(R.layout.activity_sc20_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySc20SettingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_sc20_bg;
      LinearLayoutCompat llSc20Bg = ViewBindings.findChildViewById(rootView, id);
      if (llSc20Bg == null) {
        break missingId;
      }

      id = R.id.rv_sc20_set_menu;
      RecyclerView rvSc20SetMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvSc20SetMenu == null) {
        break missingId;
      }

      id = R.id.tv_sc20_battle;
      AppCompatTextView tvSc20Battle = ViewBindings.findChildViewById(rootView, id);
      if (tvSc20Battle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayoutCompat. A plain LinearLayout root
      // would throw ClassCastException, since LinearLayoutCompat does not extend LinearLayout.
      return new ActivitySc20SettingBinding((LinearLayoutCompat) rootView, llSc20Bg, rvSc20SetMenu,
          tvSc20Battle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
