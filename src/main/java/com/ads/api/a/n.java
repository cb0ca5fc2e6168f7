package com.ads.api.a;

import android.util.Log;

/**
 * Log of the ad layer.
 */
public final class n {
    public static String a(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void b(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
