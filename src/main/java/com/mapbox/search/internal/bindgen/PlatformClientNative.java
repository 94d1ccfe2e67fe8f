/*
 * Java proxy for a native platform client: it holds a native handle, forwards HTTP requests,
 * events, task scheduling, logging and UUID generation to native code, and frees the handle once
 * the object becomes unreachable.
 */
package com.mapbox.search.internal.bindgen;

import com.mapbox.bindgen.CleanerService;

final class PlatformClientNative implements PlatformClient
{

    public PlatformClientNative(long nativeRef) { 
        this.peer = nativeRef;
        // The cleaner receives only the handle value, so it does not keep this object reachable.
        CleanerService.register(this, new PlatformClientPeerCleaner(this.peer));
    }

    protected long peer;

    protected static native void cleanNativePeer(long nativeRef);

    /**
     * Static nested, so it holds no reference to the outer instance.
     */
    private static class PlatformClientPeerCleaner implements Runnable {
        private long peer;

        public PlatformClientPeerCleaner(long nativeRef) {
            this.peer = nativeRef;
        }

        @Override
        public void run() {
            cleanNativePeer(peer);
        }
    }

    public native void httpRequest(String url, byte[] data, int method, String headers, HttpCallback cb);

    public native void postEvent(String json);

    public native void scheduleTask(TaskFunction task, int delay);

    public native void log(LogLevel level, String message);

    public native String generateUUID();

}
