/* Stand-in for Mapbox Search's native platform bridge (com.mapbox.search.internal.bindgen.PlatformClient; not served): the calls the app's PlatformClientNative implements. */
package com.mapbox.search.internal.bindgen;

public interface PlatformClient {
    void httpRequest(String url, byte[] data, int method, String headers, HttpCallback cb);

    void postEvent(String json);

    void scheduleTask(TaskFunction task, int delay);

    void log(LogLevel level, String message);

    String generateUUID();
}
