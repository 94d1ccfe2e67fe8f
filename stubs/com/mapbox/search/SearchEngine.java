/*
 * Stand-in for the Mapbox Search engine (com.mapbox.search.SearchEngine; not served, and its service
 * can't be had): reverse-geocodes to the nearest place of the stand-in's data (geo.Places) within
 * 50 km (no result beyond), answering on the main thread unless the task was cancelled.
 */
package com.mapbox.search;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.search.common.AsyncOperationTask;
import com.mapbox.search.result.SearchAddress;
import com.mapbox.search.result.SearchResult;

import java.util.ArrayList;
import java.util.List;

import geo.Places;

public final class SearchEngine {
    private final SearchEngineSettings settings;

    private SearchEngine(SearchEngineSettings settings) {
        this.settings = settings;
    }

    public static SearchEngine createSearchEngineWithBuiltInDataProviders(SearchEngineSettings settings) {
        return new SearchEngine(settings);
    }

    public AsyncOperationTask search(ReverseGeoOptions options, SearchCallback callback) {
        Places.Place place = Places.nearest(options.center.latitude(), options.center.longitude(), 50000);
        List<SearchResult> results = new ArrayList<>();
        if (place != null) results.add(new SearchResult(place.name, new SearchAddress(place.city, place.country)));
        boolean[] cancelled = {false};
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!cancelled[0]) callback.onResults(results, new ResponseInfo(options));
        });
        return () -> cancelled[0] = true;
    }
}
