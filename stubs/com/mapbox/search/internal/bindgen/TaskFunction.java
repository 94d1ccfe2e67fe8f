/* Stand-in for Mapbox Search's native task type (com.mapbox.search.internal.bindgen.TaskFunction): only passed through PlatformClient. */
package com.mapbox.search.internal.bindgen;

public interface TaskFunction {
}
