// Stand-in for the Tapjoy SDK (an offer-wall service that can't be had here): connects on the
// main thread when both ids are given, opens and closes the wall, and keeps a points balance.
// Points are only ever awarded by a test's own call to awardTapPoints; a test may also set
// balanceError to make balance queries fail.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class TapjoyConnect {
    public static String balanceError;
    private static TapjoyConnect instance;
    private TapjoyEarnedPointsNotifier earnedPointsNotifier;
    private TapjoyViewNotifier viewNotifier;
    private int points;
    public boolean wallOpen;
    public boolean paused;

    public static void enableLogging(boolean enable) {
    }

    public static void requestTapjoyConnect(Context context, final String appId, final String secretKey,
            Hashtable<String, Object> flags, final TapjoyConnectNotifier notifier) {
        instance = new TapjoyConnect();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // Unlike the real SDK, no server checks the ids; any two non-empty strings
                // connect.
                if (appId.length() > 0 && secretKey.length() > 0) {
                    notifier.connectSuccess();
                } else {
                    notifier.connectFail();
                }
            }
        });
    }

    public static TapjoyConnect getTapjoyConnectInstance() {
        return instance;
    }

    public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
        earnedPointsNotifier = notifier;
    }

    public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
        viewNotifier = notifier;
    }

    public void enableDisplayAdAutoRefresh(boolean enable) {
    }

    public void appResume() {
        paused = false;
    }

    public void appPause() {
        paused = true;
    }

    public void showOffers(TapjoyOffersNotifier notifier) {
        wallOpen = true;
        notifier.getOffersResponse();
    }

    /** The player leaves the wall. */
    public void closeOffers() {
        wallOpen = false;
        viewNotifier.viewDidClose(0);
    }

    /** Points the player earned on the wall; only a test calls this. */
    public void awardTapPoints(int amount) {
        points += amount;
        earnedPointsNotifier.earnedTapPoints(amount);
    }

    public void getTapPoints(TapjoyNotifier notifier) {
        if (balanceError != null) {
            notifier.getUpdatePointsFailed(balanceError);
        } else {
            notifier.getUpdatePoints("points", points);
        }
    }
}
