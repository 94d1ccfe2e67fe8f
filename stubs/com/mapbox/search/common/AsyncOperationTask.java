/* Stand-in for a running Mapbox Search request (com.mapbox.search.common.AsyncOperationTask). */
package com.mapbox.search.common;

public interface AsyncOperationTask {
    void cancel();
}
