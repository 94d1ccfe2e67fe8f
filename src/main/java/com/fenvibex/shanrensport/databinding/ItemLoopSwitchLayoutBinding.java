/*
 * Wraps the item_loop_switch_layout layout, whose root is itself a CheckedTextView, so no child
 * lookup is needed. Both rootView and tvLoopTimeItem refer to that single view, and bind only
 * checks for null and casts.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvibex.shanrensport.R;

public final class ItemLoopSwitchLayoutBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView rootView;

    @NonNull
    public final CheckedTextView tvLoopTimeItem;

    private ItemLoopSwitchLayoutBinding(@NonNull CheckedTextView rootView,
            @NonNull CheckedTextView tvLoopTimeItem) {
        this.rootView = rootView;
        this.tvLoopTimeItem = tvLoopTimeItem;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLoopSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLoopSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_loop_switch_layout, parent, false);
        // A true attachToParent requires a non-null parent; the view is added after inflation so
        // bind still gets the CheckedTextView itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLoopSwitchLayoutBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException with message "rootView" before the cast is
        // reached; a non-null root of another type throws ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        CheckedTextView tvLoopTimeItem = (CheckedTextView) rootView;

        return new ItemLoopSwitchLayoutBinding((CheckedTextView) rootView, tvLoopTimeItem);
    }
}
