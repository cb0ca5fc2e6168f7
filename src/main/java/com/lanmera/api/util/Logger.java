/*
 * Thin wrappers over android.util.Log at four levels, plus getTag, which uses a class's simple
 * name as a log tag.
 */
package com.lanmera.api.util;

import android.util.Log;

public class Logger {
    public static String getTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
