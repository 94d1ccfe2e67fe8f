/*
 * Wraps the item_peisu_recyclerview_all layout, exposing its LinearLayout root, one RadioTextView
 * and two TextViews. inflate hands the inflated root to bind, which finds the three children by id
 * and builds the holder only if all exist; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.widget.RadioTextView;

public final class ItemPeisuRecyclerviewAllBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioTextView radiotextvewPeisuItem;

    @NonNull
    public final TextView tvPeisuItem;

    @NonNull
    public final TextView tvPeisuItemGongli;

    private ItemPeisuRecyclerviewAllBinding(@NonNull LinearLayout rootView,
            @NonNull RadioTextView radiotextvewPeisuItem, @NonNull TextView tvPeisuItem,
            @NonNull TextView tvPeisuItemGongli) {
        this.rootView = rootView;
        this.radiotextvewPeisuItem = radiotextvewPeisuItem;
        this.tvPeisuItem = tvPeisuItem;
        this.tvPeisuItemGongli = tvPeisuItemGongli;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPeisuRecyclerviewAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails at addView; the root is inflated detached so
     * that bind receives the layout root rather than the parent.
     */
    @NonNull
    public static ItemPeisuRecyclerviewAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_peisu_recyclerview_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order radiotextvew_peisu_item, tv_peisu_item, tv_peisu_item_gongli, and
     * id is set before each, so the reported id is the earliest missing one. Example: with only
     * tv_peisu_item_gongli absent, two lookups succeed and the message names that third id.
     */
    @NonNull
    public static ItemPeisuRecyclerviewAllBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.radiotextvew_peisu_item;
            RadioTextView radiotextvewPeisuItem = ViewBindings.findChildViewById(rootView, id);
            if (radiotextvewPeisuItem == null) {
                break missingId;
            }

            id = R.id.tv_peisu_item;
            TextView tvPeisuItem = ViewBindings.findChildViewById(rootView, id);
            if (tvPeisuItem == null) {
                break missingId;
            }

            id = R.id.tv_peisu_item_gongli;
            TextView tvPeisuItemGongli = ViewBindings.findChildViewById(rootView, id);
            if (tvPeisuItemGongli == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type throws
            // ClassCastException.
            return new ItemPeisuRecyclerviewAllBinding((LinearLayout) rootView,
                    radiotextvewPeisuItem, tvPeisuItem, tvPeisuItemGongli);
        }
        // Only reached via a break, with id still holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
