/* Stand-in for the Mapbox places plugin options (com.mapbox.mapboxsdk.plugins.places.autocomplete.model.PlaceOptions): background colour, result limit, view mode. */
package com.mapbox.mapboxsdk.plugins.places.autocomplete.model;

public final class PlaceOptions {
    public static final int MODE_CARDS = 2;
    private final int backgroundColor, limit, viewMode;

    private PlaceOptions(int backgroundColor, int limit, int viewMode) {
        this.backgroundColor = backgroundColor;
        this.limit = limit;
        this.viewMode = viewMode;
    }

    public int backgroundColor() {
        return backgroundColor;
    }

    public int limit() {
        return limit;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int backgroundColor = 0xFFFFFFFF, limit = 10;

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public PlaceOptions build(int viewMode) {
            return new PlaceOptions(backgroundColor, limit, viewMode);
        }
    }
}
