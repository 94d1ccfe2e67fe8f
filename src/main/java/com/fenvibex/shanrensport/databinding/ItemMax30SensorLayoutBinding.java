/*
 * Wraps the item_max30_sensor_layout layout, exposing its LinearLayout root, two ImageViews and
 * six TextViews. The inflate overloads inflate the layout and hand its root to bind, which is also
 * the entry point for an already inflated view. bind looks up all eight children by id and
 * constructs the holder only if every one is found, so a bound instance never carries a null view.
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

public final class ItemMax30SensorLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMax30SensorImage;

    @NonNull
    public final ImageView ivMax30SensorSingle;

    @NonNull
    public final TextView tvDeleteMax30Sensor;

    @NonNull
    public final TextView tvMax30SensorName;

    @NonNull
    public final TextView tvMax30SensorNameImage;

    @NonNull
    public final TextView tvMax30SensorOnlyName;

    @NonNull
    public final TextView tvMax30SensorSingle;

    @NonNull
    public final TextView tvMax30SensorType;

    private ItemMax30SensorLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivMax30SensorImage, @NonNull ImageView ivMax30SensorSingle,
            @NonNull TextView tvDeleteMax30Sensor, @NonNull TextView tvMax30SensorName,
            @NonNull TextView tvMax30SensorNameImage, @NonNull TextView tvMax30SensorOnlyName,
            @NonNull TextView tvMax30SensorSingle, @NonNull TextView tvMax30SensorType) {
        this.rootView = rootView;
        this.ivMax30SensorImage = ivMax30SensorImage;
        this.ivMax30SensorSingle = ivMax30SensorSingle;
        this.tvDeleteMax30Sensor = tvDeleteMax30Sensor;
        this.tvMax30SensorName = tvMax30SensorName;
        this.tvMax30SensorNameImage = tvMax30SensorNameImage;
        this.tvMax30SensorOnlyName = tvMax30SensorOnlyName;
        this.tvMax30SensorSingle = tvMax30SensorSingle;
        this.tvMax30SensorType = tvMax30SensorType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment, so the returned root has no container and no layout
     * parameters derived from a parent.
     */
    @NonNull
    public static ItemMax30SensorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachment off so that bind receives the layout root, not the parent;
     * the addView step then needs parent to be non-null whenever attachToParent is true.
     */
    @NonNull
    public static ItemMax30SensorLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_max30_sensor_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup first records its id, so a break leaves id holding the first absent view in
     * this order: image, single icon, delete, name, name image, only name, single text, type.
     * Example: if tv_max30_sensor_name_image and tv_max30_sensor_type are both missing, four
     * lookups succeed, the fifth breaks with id set to R.id.tv_max30_sensor_name_image, and only
     * that name appears in the error.
     */
    @NonNull
    public static ItemMax30SensorLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_max30_sensor_image;
            ImageView ivMax30SensorImage = ViewBindings.findChildViewById(rootView, id);
            if (ivMax30SensorImage == null) {
                break missingId;
            }

            id = R.id.iv_max30_sensor_single;
            ImageView ivMax30SensorSingle = ViewBindings.findChildViewById(rootView, id);
            if (ivMax30SensorSingle == null) {
                break missingId;
            }

            id = R.id.tv_delete_max30_sensor;
            TextView tvDeleteMax30Sensor = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteMax30Sensor == null) {
                break missingId;
            }

            id = R.id.tv_max30_sensor_name;
            TextView tvMax30SensorName = ViewBindings.findChildViewById(rootView, id);
            if (tvMax30SensorName == null) {
                break missingId;
            }

            id = R.id.tv_max30_sensor_name_image;
            TextView tvMax30SensorNameImage = ViewBindings.findChildViewById(rootView, id);
            if (tvMax30SensorNameImage == null) {
                break missingId;
            }

            id = R.id.tv_max30_sensor_only_name;
            TextView tvMax30SensorOnlyName = ViewBindings.findChildViewById(rootView, id);
            if (tvMax30SensorOnlyName == null) {
                break missingId;
            }

            id = R.id.tv_max30_sensor_single;
            TextView tvMax30SensorSingle = ViewBindings.findChildViewById(rootView, id);
            if (tvMax30SensorSingle == null) {
                break missingId;
            }

            id = R.id.tv_max30_sensor_type;
            TextView tvMax30SensorType = ViewBindings.findChildViewById(rootView, id);
            if (tvMax30SensorType == null) {
                break missingId;
            }

            // Reached only when all eight lookups return non-null; the cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new ItemMax30SensorLayoutBinding((LinearLayout) rootView, ivMax30SensorImage,
                    ivMax30SensorSingle, tvDeleteMax30Sensor, tvMax30SensorName,
                    tvMax30SensorNameImage, tvMax30SensorOnlyName, tvMax30SensorSingle,
                    tvMax30SensorType);
        }
        // Only reachable through a break; the numeric id is converted to its resource name so the
        // NullPointerException message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
