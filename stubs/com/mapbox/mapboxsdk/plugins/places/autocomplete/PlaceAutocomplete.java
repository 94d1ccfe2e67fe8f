/*
 * Stand-in for the Mapbox places plugin (com.mapbox.mapboxsdk.plugins.places.autocomplete.PlaceAutocomplete;
 * not served): the Intent opens the stand-in's place picker (ui.PlaceAutocompleteActivity), and
 * getPlace reads the picked place back as the served geocoding model's CarmenFeature.
 */
package com.mapbox.mapboxsdk.plugins.places.autocomplete;

import android.app.Activity;
import android.content.Intent;

import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.model.PlaceOptions;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.ui.PlaceAutocompleteActivity;

public final class PlaceAutocomplete {

    public static CarmenFeature getPlace(Intent data) {
        return CarmenFeature.fromJson(data.getStringExtra(PlaceAutocompleteActivity.EXTRA_FEATURE));
    }

    public static class IntentBuilder {
        private final Intent intent = new Intent();

        public IntentBuilder accessToken(String accessToken) {
            intent.putExtra("access_token", accessToken);
            return this;
        }

        public IntentBuilder placeOptions(PlaceOptions options) {
            intent.putExtra(PlaceAutocompleteActivity.EXTRA_BACKGROUND, options.backgroundColor());
            intent.putExtra(PlaceAutocompleteActivity.EXTRA_LIMIT, options.limit());
            return this;
        }

        public Intent build(Activity activity) {
            return intent.setClass(activity, PlaceAutocompleteActivity.class);
        }
    }
}
