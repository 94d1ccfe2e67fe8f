/* Stand-in for Mapbox bindgen's cleaner (com.mapbox.bindgen.CleanerService; not served): runs the action once the object is unreachable, through java.lang.ref.Cleaner. */
package com.mapbox.bindgen;

import java.lang.ref.Cleaner;

public final class CleanerService {
    private static final Cleaner CLEANER = Cleaner.create();

    public static void register(Object object, Runnable action) {
        CLEANER.register(object, action);
    }
}
