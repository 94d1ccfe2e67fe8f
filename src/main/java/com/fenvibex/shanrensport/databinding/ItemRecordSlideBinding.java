/*
 * Wraps the item_record_slide layout, exposing its LinearLayout root, three ImageViews and six
 * TextViews. Views are reached either through inflate, which inflates the layout and forwards its
 * root, or by passing an existing view to bind. bind looks up all nine children in a fixed order
 * and constructs the holder only if every one exists, so a returned instance has no null view
 * fields.
 */
package com.fenvibex.shanrensport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvibex.shanrensport.R;

public final class ItemRecordSlideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivRecordlistThumbnail;

    @NonNull
    public final ImageView ivRecordlistType;

    @NonNull
    public final ImageView ivUploadHave;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvRecordlistAlltime;

    @NonNull
    public final TextView tvRecordlistMileage;

    @NonNull
    public final TextView tvRecordlistNote;

    @NonNull
    public final TextView tvRecordlistStarttime;

    @NonNull
    public final TextView tvRecordlistUnit;

    /**
     * Private, so instances come only from bind, after every view has been checked for null.
     */
    private ItemRecordSlideBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivRecordlistThumbnail, @NonNull ImageView ivRecordlistType,
            @NonNull ImageView ivUploadHave, @NonNull TextView tvDelete,
            @NonNull TextView tvRecordlistAlltime, @NonNull TextView tvRecordlistMileage,
            @NonNull TextView tvRecordlistNote, @NonNull TextView tvRecordlistStarttime,
            @NonNull TextView tvRecordlistUnit) {
        this.rootView = rootView;
        this.ivRecordlistThumbnail = ivRecordlistThumbnail;
        this.ivRecordlistType = ivRecordlistType;
        this.ivUploadHave = ivUploadHave;
        this.tvDelete = tvDelete;
        this.tvRecordlistAlltime = tvRecordlistAlltime;
        this.tvRecordlistMileage = tvRecordlistMileage;
        this.tvRecordlistNote = tvRecordlistNote;
        this.tvRecordlistStarttime = tvRecordlistStarttime;
        this.tvRecordlistUnit = tvRecordlistUnit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attachment, so the caller gets a detached root whose layout
     * parameters are not resolved against a container.
     */
    @NonNull
    public static ItemRecordSlideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The attach flag given to the inflater is always false so that bind sees the layout root;
     * when attachToParent is true the root is added afterwards, and parent must then be non-null.
     */
    @NonNull
    public static ItemRecordSlideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_record_slide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Before each lookup id is set to the view being searched for, so a break reports the first
     * absent one in the order thumbnail, type, upload, delete, alltime, mileage, note, starttime,
     * unit. Example: with tv_recordlist_note and tv_recordlist_unit missing, six lookups succeed,
     * the seventh breaks with id equal to R.id.tv_recordlist_note, and the unit view is never
     * searched.
     */
    @NonNull
    public static ItemRecordSlideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_recordlist_thumbnail;
            ImageView ivRecordlistThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordlistThumbnail == null) {
                break missingId;
            }

            id = R.id.iv_recordlist_type;
            ImageView ivRecordlistType = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordlistType == null) {
                break missingId;
            }

            id = R.id.iv_upload_have;
            ImageView ivUploadHave = ViewBindings.findChildViewById(rootView, id);
            if (ivUploadHave == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_recordlist_alltime;
            TextView tvRecordlistAlltime = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordlistAlltime == null) {
                break missingId;
            }

            id = R.id.tv_recordlist_mileage;
            TextView tvRecordlistMileage = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordlistMileage == null) {
                break missingId;
            }

            id = R.id.tv_recordlist_note;
            TextView tvRecordlistNote = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordlistNote == null) {
                break missingId;
            }

            id = R.id.tv_recordlist_starttime;
            TextView tvRecordlistStarttime = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordlistStarttime == null) {
                break missingId;
            }

            id = R.id.tv_recordlist_unit;
            TextView tvRecordlistUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordlistUnit == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ItemRecordSlideBinding((LinearLayout) rootView, ivRecordlistThumbnail,
                    ivRecordlistType, ivUploadHave, tvDelete, tvRecordlistAlltime,
                    tvRecordlistMileage, tvRecordlistNote, tvRecordlistStarttime, tvRecordlistUnit);
        }
        // Only a break reaches this point; getResourceName converts the numeric id so the
        // NullPointerException message identifies the missing view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
