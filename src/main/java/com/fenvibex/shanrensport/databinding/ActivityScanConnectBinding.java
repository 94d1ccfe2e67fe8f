/*
 * Binds activity_scan_connect, which has a scan Button, a loading ImageView and the RecyclerView
 * of scanned devices under a LinearLayout root. The two inflate overloads only create the view
 * tree and optionally attach it. All checking happens in bind, which looks up btn_connect_scan,
 * iv_connect_loading and rv_scan_device in that order and throws on the first one that is absent.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ActivityScanConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are final and set once in the constructor. A binding therefore keeps pointing at the
   * same view objects for its whole life, even if those views are later removed from the tree.
   */
  @NonNull
  public final Button btnConnectScan;

  @NonNull
  public final ImageView ivConnectLoading;

  @NonNull
  public final RecyclerView rvScanDevice;

  private ActivityScanConnectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConnectScan, @NonNull ImageView ivConnectLoading,
      @NonNull RecyclerView rvScanDevice) {
    this.rootView = rootView;
    this.btnConnectScan = btnConnectScan;
    this.ivConnectLoading = ivConnectLoading;
    this.rvScanDevice = rvScanDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root whether or not it was attached, so both inflate paths share the
    // same checks.
    return bind(root);
  }

  @NonNull
  public static ActivityScanConnectBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_connect_scan;
      Button btnConnectScan = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectScan == null) {
        break missingId;
      }

      id = R.id.iv_connect_loading;
      ImageView ivConnectLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectLoading == null) {
        break missingId;
      }

      id = R.id.rv_scan_device;
      RecyclerView rvScanDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvScanDevice == null) {
        break missingId;
      }

      return new ActivityScanConnectBinding((LinearLayout) rootView, btnConnectScan,
          ivConnectLoading, rvScanDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException. Callers that catch that type around
    // bind also catch this case, for example when iv_connect_loading is absent from the inflated
    // tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
