// Stand-in for Umeng game analytics (a service that can't be had here): keeps whether the
// session is running.
package com.umeng.analytics.game;

import android.content.Context;

public class UMGameAgent {
    public static boolean resumed;

    public static void onResume(Context context) {
        resumed = true;
    }

    public static void onPause(Context context) {
        resumed = false;
    }
}
