/*
 * Connects the views of the fragment_beat15_setting layout to typed fields. inflate builds the
 * view tree and passes its root to bind, which looks up seven required child views by id: five
 * text views, a RecyclerView and a button. bind stores them, with the root, in a new instance. The
 * private constructor runs only after every lookup has succeeded, so each public field of a
 * returned binding is non-null. Callers read the fields directly and give getRoot() to whatever
 * displays the layout.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

/**
 * Binding for R.layout.fragment_beat15_setting.
 */
public final class FragmentBeat15SettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvBeat15Battle;

  @NonNull
  public final AppCompatTextView tvBeat15SetDistance;

  @NonNull
  public final AppCompatTextView beatSetTotalDistance;

  @NonNull
  public final AppCompatTextView tvBeat15SetStep;

  @NonNull
  public final AppCompatTextView tvBeat15SetCal;

  @NonNull
  public final RecyclerView rvBeat15SetMenu;

  @NonNull
  public final AppCompatButton btBeat15HeartSport;

  private FragmentBeat15SettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvBeat15Battle, @NonNull AppCompatTextView tvBeat15SetDistance,
      @NonNull AppCompatTextView beatSetTotalDistance, @NonNull AppCompatTextView tvBeat15SetStep,
      @NonNull AppCompatTextView tvBeat15SetCal, @NonNull RecyclerView rvBeat15SetMenu,
      @NonNull AppCompatButton btBeat15HeartSport) {
    this.rootView = rootView;
    this.tvBeat15Battle = tvBeat15Battle;
    this.tvBeat15SetDistance = tvBeat15SetDistance;
    this.beatSetTotalDistance = beatSetTotalDistance;
    this.tvBeat15SetStep = tvBeat15SetStep;
    this.tvBeat15SetCal = tvBeat15SetCal;
    this.rvBeat15SetMenu = rvBeat15SetMenu;
    this.btBeat15HeartSport = btBeat15HeartSport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeat15SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_width and layout_height are not turned into
    // LayoutParams until the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeat15SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater uses parent only to build
    // matching LayoutParams and the view is added afterwards by addView; this way bind always
    // receives the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.fragment_beat15_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeat15SettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. id always holds
    // the id of the lookup tried last, so the exception names the first view that was not found.
    missingId: {
      id = R.id.tv_beat15_battle;
      // findChildViewById searches the views below rootView; null means the inflated hierarchy has
      // no view with this id.
      AppCompatTextView tvBeat15Battle = ViewBindings.findChildViewById(rootView, id);
      if (tvBeat15Battle == null) {
        break missingId;
      }

      id = R.id.tv_beat15_set_distance;
      AppCompatTextView tvBeat15SetDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvBeat15SetDistance == null) {
        break missingId;
      }

      id = R.id.beat_set_total_distance;
      AppCompatTextView beatSetTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (beatSetTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_beat15_set_step;
      AppCompatTextView tvBeat15SetStep = ViewBindings.findChildViewById(rootView, id);
      if (tvBeat15SetStep == null) {
        break missingId;
      }

      id = R.id.tv_beat15_set_cal;
      AppCompatTextView tvBeat15SetCal = ViewBindings.findChildViewById(rootView, id);
      if (tvBeat15SetCal == null) {
        break missingId;
      }

      id = R.id.rv_beat15_set_menu;
      RecyclerView rvBeat15SetMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvBeat15SetMenu == null) {
        break missingId;
      }

      id = R.id.bt_beat15_heart_sport;
      AppCompatButton btBeat15HeartSport = ViewBindings.findChildViewById(rootView, id);
      if (btBeat15HeartSport == null) {
        break missingId;
      }

      // The root must be a LinearLayout; binding any other kind of view throws ClassCastException
      // here.
      return new FragmentBeat15SettingBinding((LinearLayout) rootView, tvBeat15Battle,
          tvBeat15SetDistance, beatSetTotalDistance, tvBeat15SetStep, tvBeat15SetCal,
          rvBeat15SetMenu, btBeat15HeartSport);
    }
    // getResourceName gives a name of the form package:id/entry, for example ending in
    // id/tv_beat15_set_cal if that lookup failed, and that name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
