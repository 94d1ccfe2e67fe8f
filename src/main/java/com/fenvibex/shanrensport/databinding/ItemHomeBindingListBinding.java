/*
 * Wraps the item_home_binding_list layout and exposes its RelativeLayout root plus three
 * ImageViews and three TextViews as final fields. Callers either use an inflate overload, which
 * ends in bind, or pass an already inflated view straight to bind. bind resolves each child by
 * resource id in a fixed order and builds the holder only when all six are found, so a returned
 * instance never has a null view field.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ItemHomeBindingListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivHomeDeviceBg;

    @NonNull
    public final ImageView ivHomeDeviceIcon;

    @NonNull
    public final ImageView ivHomeDeviceMore;

    @NonNull
    public final TextView tvHomeDeviceConn;

    @NonNull
    public final TextView tvHomeDeviceMac;

    @NonNull
    public final TextView tvHomeDeviceName;

    private ItemHomeBindingListBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivHomeDeviceBg, @NonNull ImageView ivHomeDeviceIcon,
            @NonNull ImageView ivHomeDeviceMore, @NonNull TextView tvHomeDeviceConn,
            @NonNull TextView tvHomeDeviceMac, @NonNull TextView tvHomeDeviceName) {
        this.rootView = rootView;
        this.ivHomeDeviceBg = ivHomeDeviceBg;
        this.ivHomeDeviceIcon = ivHomeDeviceIcon;
        this.ivHomeDeviceMore = ivHomeDeviceMore;
        this.tvHomeDeviceConn = tvHomeDeviceConn;
        this.tvHomeDeviceMac = tvHomeDeviceMac;
        this.tvHomeDeviceName = tvHomeDeviceName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root comes back detached and the caller
     * must add getRoot() to a container itself.
     */
    @NonNull
    public static ItemHomeBindingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is always off during inflation so that bind receives the layout root rather than
     * the parent; a true attachToParent then needs a non-null parent for addView.
     */
    @NonNull
    public static ItemHomeBindingListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_binding_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so a break leaves it on the first missing view in the order
     * bg, icon, more, conn, mac, name; if only tv_home_device_mac is absent, four lookups succeed
     * and the message names that id.
     */
    @NonNull
    public static ItemHomeBindingListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_home_device_bg;
            ImageView ivHomeDeviceBg = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeDeviceBg == null) {
                break missingId;
            }

            id = R.id.iv_home_device_icon;
            ImageView ivHomeDeviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeDeviceIcon == null) {
                break missingId;
            }

            id = R.id.iv_home_device_more;
            ImageView ivHomeDeviceMore = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeDeviceMore == null) {
                break missingId;
            }

            id = R.id.tv_home_device_conn;
            TextView tvHomeDeviceConn = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeDeviceConn == null) {
                break missingId;
            }

            id = R.id.tv_home_device_mac;
            TextView tvHomeDeviceMac = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeDeviceMac == null) {
                break missingId;
            }

            id = R.id.tv_home_device_name;
            TextView tvHomeDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeDeviceName == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a RelativeLayout, even if
            // all six children were found.
            return new ItemHomeBindingListBinding((RelativeLayout) rootView, ivHomeDeviceBg,
                    ivHomeDeviceIcon, ivHomeDeviceMore, tvHomeDeviceConn, tvHomeDeviceMac,
                    tvHomeDeviceName);
        }
        // Only a break reaches here; getResourceName turns id into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
