// Stand-in for Play Games sign-in and leaderboards (services that can't be had here): signing in
// succeeds, a leaderboard is shown by starting its screen, and submitted scores are kept.
package com.ads.api.gamecenter;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class GameHelper {
    public static final String ACTION_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";
    public static final Map<String, Long> scores = new HashMap<String, Long>();
    public static Intent lastResult;
    private static Activity activity;
    private static GameHelperListener listener;
    private static boolean signedIn;

    public static void init(Activity act, GameHelperListener gameHelperListener, boolean log) {
        activity = act;
        listener = gameHelperListener;
        signedIn = false;
        scores.clear();
    }

    public static void onStart(Activity act) {
        activity = act;
    }

    public static void onStop() {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        lastResult = data;
    }

    public static boolean isSignIn() {
        return signedIn;
    }

    public static void setGameHelperLinstener(GameHelperListener gameHelperListener) {
        listener = gameHelperListener;
    }

    /**
     * Sign-in succeeds at once on the caller's thread with no account screen, and onSignInFailed
     * is never sent, unlike real Play Games sign-in.
     */
    public static void signIn() {
        signedIn = true;
        listener.onSignInSucceeded();
    }

    public static void showLeaderboards(String id) {
        activity.startActivityForResult(new Intent(ACTION_LEADERBOARDS).putExtra("leaderboard", id), 9002);
    }

    public static void showAllLeaderboards() {
        activity.startActivityForResult(new Intent(ACTION_LEADERBOARDS), 9002);
    }

    public static void submitLeaderboardsScore(String id, long score) {
        scores.put(id, score);
    }
}
