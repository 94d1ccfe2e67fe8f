/*
 * Binds the views of the max30 sensor-list layout. inflate inflates the layout and hands its root
 * to bind. bind looks up each required view by id and builds the binding, or throws naming the
 * first id it cannot find. The fields then give direct access to the two titles and two lists.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.SlideRecyclerView;

/**
 * Binding for R.layout.activity_max30_sensor_list.
 */
public final class ActivityMax30SensorListBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the view it is given to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPairedDevicesTitle;

  @NonNull
  public final SlideRecyclerView recyclerMax30ConnectSensorList;

  @NonNull
  public final TextView tvPairedUnbindTitle;

  @NonNull
  public final RecyclerView recyclerMax30SearchSensorList;

  private ActivityMax30SensorListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPairedDevicesTitle,
      @NonNull SlideRecyclerView recyclerMax30ConnectSensorList,
      @NonNull TextView tvPairedUnbindTitle, @NonNull RecyclerView recyclerMax30SearchSensorList) {
    this.rootView = rootView;
    this.tvPairedDevicesTitle = tvPairedDevicesTitle;
    this.recyclerMax30ConnectSensorList = recyclerMax30ConnectSensorList;
    this.tvPairedUnbindTitle = tvPairedUnbindTitle;
    this.recyclerMax30SearchSensorList = recyclerMax30SearchSensorList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMax30SensorListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMax30SensorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets its layout params, but the root is added only when
    // asked. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_max30_sensor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMax30SensorListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // which the code after the block reports.
    missingId: {
      id = R.id.tv_paired_devices_title;
      TextView tvPairedDevicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPairedDevicesTitle == null) {
        break missingId;
      }

      id = R.id.recycler_max30_connect_sensor_list;
      SlideRecyclerView recyclerMax30ConnectSensorList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMax30ConnectSensorList == null) {
        break missingId;
      }

      id = R.id.tv_paired_unbind_title;
      TextView tvPairedUnbindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPairedUnbindTitle == null) {
        break missingId;
      }

      id = R.id.recycler_max30_search_sensor_list;
      RecyclerView recyclerMax30SearchSensorList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMax30SearchSensorList == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityMax30SensorListBinding((LinearLayout) rootView, tvPairedDevicesTitle,
          recyclerMax30ConnectSensorList, tvPairedUnbindTitle, recyclerMax30SearchSensorList);
    }
    // getResourceName gives the full resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
