/*
 * Gives the build's debug flag, application id and version name, read from the generated
 * BuildConfig constants.
 */
package com.fenvibex.shanrensport.helper.other;

import com.fenvibex.shanrensport.BuildConfig;

/**
 * App configuration read from {@link BuildConfig}.
 */
public final class AppConfig {

    /**
     * Only static accessors, so no instance is ever created.
     */
    private AppConfig() {}

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static String getPackageName() {
        return BuildConfig.APPLICATION_ID;
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }
}
