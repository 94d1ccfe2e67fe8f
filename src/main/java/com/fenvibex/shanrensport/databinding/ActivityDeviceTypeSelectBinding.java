/*
 * Wraps the activity_device_type_select layout so callers reach its twelve row views through typed
 * fields. Callers can either inflate the layout here, which passes the new view tree to bind, or
 * pass an existing tree straight to bind. bind looks up each row by id and throws at the first one
 * that is absent. If all rows are found, it builds the holder through the private constructor, so
 * every instance that exists has all of its fields set.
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

public final class ActivityDeviceTypeSelectBinding implements ViewBinding {
  /**
   * This is the layout's top view, cast to LinearLayout in bind and returned unchanged by getRoot.
   * A layout whose outer element is another view type fails that cast with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each row field below holds a view found under the same rootView. The fields are final and
   * assigned once, so one binding never mixes views from two different trees.
   */
  @NonNull
  public final LinearLayout llDeviceBeat15;

  @NonNull
  public final LinearLayout llDeviceCadence;

  @NonNull
  public final LinearLayout llDeviceDiscovery;

  @NonNull
  public final LinearLayout llDeviceHeart;

  @NonNull
  public final LinearLayout llDeviceHeart20;

  @NonNull
  public final LinearLayout llDeviceMax30;

  @NonNull
  public final LinearLayout llDeviceMini;

  @NonNull
  public final LinearLayout llDeviceRaptor;

  @NonNull
  public final LinearLayout llDeviceRaze;

  @NonNull
  public final LinearLayout llDeviceSc20;

  @NonNull
  public final LinearLayout llDeviceSensor;

  @NonNull
  public final LinearLayout llDeviceSpeed;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private ActivityDeviceTypeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDeviceBeat15, @NonNull LinearLayout llDeviceCadence,
      @NonNull LinearLayout llDeviceDiscovery, @NonNull LinearLayout llDeviceHeart,
      @NonNull LinearLayout llDeviceHeart20, @NonNull LinearLayout llDeviceMax30,
      @NonNull LinearLayout llDeviceMini, @NonNull LinearLayout llDeviceRaptor,
      @NonNull LinearLayout llDeviceRaze, @NonNull LinearLayout llDeviceSc20,
      @NonNull LinearLayout llDeviceSensor, @NonNull LinearLayout llDeviceSpeed) {
    this.rootView = rootView;
    this.llDeviceBeat15 = llDeviceBeat15;
    this.llDeviceCadence = llDeviceCadence;
    this.llDeviceDiscovery = llDeviceDiscovery;
    this.llDeviceHeart = llDeviceHeart;
    this.llDeviceHeart20 = llDeviceHeart20;
    this.llDeviceMax30 = llDeviceMax30;
    this.llDeviceMini = llDeviceMini;
    this.llDeviceRaptor = llDeviceRaptor;
    this.llDeviceRaze = llDeviceRaze;
    this.llDeviceSc20 = llDeviceSc20;
    this.llDeviceSensor = llDeviceSensor;
    this.llDeviceSpeed = llDeviceSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment, which yields a detached tree that the caller
    // places itself, for instance with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so parent only supplies layout parameters. Attaching is a
    // separate step below, which keeps root as the inflated layout and not the parent, and that
    // root is what bind needs.
    View root = inflater.inflate(R.layout.activity_device_type_select, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceTypeSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids are checked in a fixed order and id keeps the one last tried, so when several rows
    // are missing, the first in this order is reported. If both ll_device_cadence and
    // ll_device_speed are absent, the break happens at cadence and speed is never looked up.
    missingId: {
      id = R.id.ll_device_beat15;
      LinearLayout llDeviceBeat15 = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceBeat15 == null) {
        break missingId;
      }

      id = R.id.ll_device_cadence;
      LinearLayout llDeviceCadence = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceCadence == null) {
        break missingId;
      }

      id = R.id.ll_device_discovery;
      LinearLayout llDeviceDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceDiscovery == null) {
        break missingId;
      }

      id = R.id.ll_device_heart;
      LinearLayout llDeviceHeart = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHeart == null) {
        break missingId;
      }

      id = R.id.ll_device_heart20;
      LinearLayout llDeviceHeart20 = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHeart20 == null) {
        break missingId;
      }

      id = R.id.ll_device_max30;
      LinearLayout llDeviceMax30 = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceMax30 == null) {
        break missingId;
      }

      id = R.id.ll_device_mini;
      LinearLayout llDeviceMini = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceMini == null) {
        break missingId;
      }

      id = R.id.ll_device_raptor;
      LinearLayout llDeviceRaptor = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceRaptor == null) {
        break missingId;
      }

      id = R.id.ll_device_raze;
      LinearLayout llDeviceRaze = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceRaze == null) {
        break missingId;
      }

      id = R.id.ll_device_sc20;
      LinearLayout llDeviceSc20 = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceSc20 == null) {
        break missingId;
      }

      id = R.id.ll_device_sensor;
      LinearLayout llDeviceSensor = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceSensor == null) {
        break missingId;
      }

      id = R.id.ll_device_speed;
      LinearLayout llDeviceSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceSpeed == null) {
        break missingId;
      }

      // All twelve lookups succeeded. The root is cast only at this point, so a missing row is
      // always reported before a wrong root type would be.
      return new ActivityDeviceTypeSelectBinding((LinearLayout) rootView, llDeviceBeat15,
          llDeviceCadence, llDeviceDiscovery, llDeviceHeart, llDeviceHeart20, llDeviceMax30,
          llDeviceMini, llDeviceRaptor, llDeviceRaze, llDeviceSc20, llDeviceSensor, llDeviceSpeed);
    }
    // Reached only through a break. The id becomes its full resource name, e.g.
    // com.fenvibex.shanrensport:id/ll_device_speed when the speed row is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw ends bind without a binding, so a caller gets either a fully populated instance or
    // this exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
