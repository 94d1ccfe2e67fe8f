package com.fenvibex.shanrensport;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.fenvibex.shanrensport";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 3032;
    public static final String VERSION_NAME = "3.3.2";
}
