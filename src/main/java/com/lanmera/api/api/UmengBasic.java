package com.lanmera.api.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Online settings of the service layer.
 */
public class UmengBasic {
    public static String CURRENT_ADMOB_BANNER_ID = "";

    /** True on the first launch only; the answer is kept in preferences. */
    public static boolean isFirstGame(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("umeng_basic", Context.MODE_PRIVATE);
        boolean first = preferences.getBoolean("first_game", true);
        if (first) {
            // commit writes synchronously, so the launch stays recorded even if the app dies right
            // after; later calls return false.
            preferences.edit().putBoolean("first_game", false).commit();
        }
        return first;
    }
}
