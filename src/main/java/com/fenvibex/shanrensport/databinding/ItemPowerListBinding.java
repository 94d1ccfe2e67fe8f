/*
 * Wraps the item_power_list layout, exposing its RelativeLayout root, a SwitchButton and a
 * TextView. inflate hands the root to bind, which finds both children by id and returns a holder
 * only when both exist; otherwise it throws a NullPointerException naming the missing id.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.widget.view.SwitchButton;

public final class ItemPowerListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SwitchButton sbItemPowerSwitch;

    @NonNull
    public final TextView tvItemPowerName;

    private ItemPowerListBinding(@NonNull RelativeLayout rootView,
            @NonNull SwitchButton sbItemPowerSwitch, @NonNull TextView tvItemPowerName) {
        this.rootView = rootView;
        this.sbItemPowerSwitch = sbItemPowerSwitch;
        this.tvItemPowerName = tvItemPowerName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPowerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation stays detached so that bind receives the layout root; attaching afterwards
     * requires a non-null parent.
     */
    @NonNull
    public static ItemPowerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_power_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The SwitchButton is looked up before the TextView, so if both are missing the message names
     * sb_item_power_switch.
     */
    @NonNull
    public static ItemPowerListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.sb_item_power_switch;
            SwitchButton sbItemPowerSwitch = ViewBindings.findChildViewById(rootView, id);
            if (sbItemPowerSwitch == null) {
                break missingId;
            }

            id = R.id.tv_item_power_name;
            TextView tvItemPowerName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPowerName == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new ItemPowerListBinding((RelativeLayout) rootView, sbItemPowerSwitch,
                    tvItemPowerName);
        }
        // Reached only through a break, with id still holding the lookup that returned null;
        // getResourceName gives its full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
