/*
 * Holds only static logging helpers: eight methods pair a level (i, d, e, v) with either the
 * default tag or a caller-given tag, and each reads isDebug at call time.
 */
package com.fenvibex.shanrensport.utils;

import android.util.Log;

import com.fenvibex.shanrensport.helper.other.AppConfig;

/**
 * Wrapper over android.util.Log that drops every message unless isDebug is true. The default tag
 * is "fenvibex".
 */
public class LogUtil {

    /**
     * Throwing here blocks instances even if the constructor is reached by reflection.
     */
    private LogUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Public and non-final: it is set from AppConfig when the class loads, and any later
     * assignment changes every following call.
     */
    public static boolean isDebug = AppConfig.isDebug();// 是否需要打印bug，可以在application的onCreate函数里面初始化
    private static final String TAG = "fenvibex";

    // 下面四个是默认tag的函数
    public static void i(String msg) {
        if (isDebug)
            Log.i(TAG, msg);
    }

    public static void d(String msg) {
        if (isDebug)
            Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (isDebug)
            Log.e(TAG, msg);
    }

    public static void v(String msg) {
        if (isDebug)
            Log.v(TAG, msg);
    }

    // 下面是传入自定义tag的函数
    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug)
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            Log.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug)
            Log.v(tag, msg);
    }
}
