/* Stand-in for Mapbox Search settings (com.mapbox.search.SearchEngineSettings): the access token. */
package com.mapbox.search;

public final class SearchEngineSettings {
    final String accessToken;

    public SearchEngineSettings(String accessToken) {
        this.accessToken = accessToken;
    }
}
