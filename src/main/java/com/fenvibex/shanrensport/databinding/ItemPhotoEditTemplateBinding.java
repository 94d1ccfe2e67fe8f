/*
 * Wraps the item_photo_edit_template layout, whose LinearLayoutCompat root holds one required
 * TextView. inflate passes the inflated root to bind, which either finds that TextView and builds
 * the holder or throws a NullPointerException naming its id.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ItemPhotoEditTemplateBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvItemTemplateName;

    private ItemPhotoEditTemplateBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TextView tvItemTemplateName) {
        this.rootView = rootView;
        this.tvItemTemplateName = tvItemTemplateName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoEditTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach so that bind gets the layout root; if attachToParent is
     * true, parent must be non-null for the addView call.
     */
    @NonNull
    public static ItemPhotoEditTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_photo_edit_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single lookup, the labeled block only separates success from failure: a missing
     * tv_item_template_name breaks out with id already set to it.
     */
    @NonNull
    public static ItemPhotoEditTemplateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_item_template_name;
            TextView tvItemTemplateName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTemplateName == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
            return new ItemPhotoEditTemplateBinding((LinearLayoutCompat) rootView,
                    tvItemTemplateName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
