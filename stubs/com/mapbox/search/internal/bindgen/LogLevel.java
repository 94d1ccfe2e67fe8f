/* Stand-in for Mapbox Search's native log levels (com.mapbox.search.internal.bindgen.LogLevel). */
package com.mapbox.search.internal.bindgen;

public enum LogLevel {
    DEBUG, INFO, WARNING, ERROR
}
