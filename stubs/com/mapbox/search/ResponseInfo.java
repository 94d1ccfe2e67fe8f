/* Stand-in for Mapbox Search response details (com.mapbox.search.ResponseInfo): the options answered. */
package com.mapbox.search;

public final class ResponseInfo {
    final ReverseGeoOptions options;

    ResponseInfo(ReverseGeoOptions options) {
        this.options = options;
    }
}
