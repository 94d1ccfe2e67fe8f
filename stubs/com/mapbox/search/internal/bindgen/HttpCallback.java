/* Stand-in for Mapbox Search's native HTTP callback type (com.mapbox.search.internal.bindgen.HttpCallback): only passed through PlatformClient. */
package com.mapbox.search.internal.bindgen;

public interface HttpCallback {
}
