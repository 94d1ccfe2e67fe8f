/*
 * Wraps the item_peisu_recyclerview layout with the same three child ids and field types as
 * ItemPeisuRecyclerviewAllBinding, but inflates its own layout resource. Views come either from
 * inflate, which passes its root to bind, or from a caller's view passed to bind directly; bind
 * succeeds only when all three children are found.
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

public final class ItemPeisuRecyclerviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioTextView radiotextvewPeisuItem;

    @NonNull
    public final TextView tvPeisuItem;

    @NonNull
    public final TextView tvPeisuItemGongli;

    private ItemPeisuRecyclerviewBinding(@NonNull LinearLayout rootView,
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

    /**
     * No parent is given, so the root is returned unattached and without parent-derived layout
     * parameters.
     */
    @NonNull
    public static ItemPeisuRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachment off and added only on request, so bind always sees
     * the layout's own root; a true attachToParent needs a non-null parent.
     */
    @NonNull
    public static ItemPeisuRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_peisu_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the current lookup so that a break reports the earliest missing view; for example,
     * if tv_peisu_item is absent, the RadioTextView lookup succeeds and the message names
     * tv_peisu_item even when tv_peisu_item_gongli is also absent.
     */
    @NonNull
    public static ItemPeisuRecyclerviewBinding bind(@NonNull View rootView) {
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

            return new ItemPeisuRecyclerviewBinding((LinearLayout) rootView, radiotextvewPeisuItem,
                    tvPeisuItem, tvPeisuItemGongli);
        }
        // Reached only after a break; the message carries the resource name of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
