// Stand-in for the Chartboost SDK (an ad service that can't be had here): caches interstitials
// per location on the main thread, shows one until the back key closes it, and keeps the
// lifecycle calls it received.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Libraries.CBLogging;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Chartboost {
    /**
     * Lifecycle calls only append their name here and do none of the real SDK's session work.
     */
    public static final List<String> calls = new ArrayList<String>();
    public static String showing;
    private static final Set<String> cached = new HashSet<String>();
    private static ChartboostDelegate delegate;

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void startWithAppId(Activity activity, String id, String signature) {
        cached.clear();
        showing = null;
        calls.clear();
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void setImpressionsUseActivities(boolean use) {
    }

    public static void onCreate(Activity activity) {
        calls.add("onCreate");
    }

    public static void onStart(Activity activity) {
        calls.add("onStart");
    }

    public static void onResume(Activity activity) {
        calls.add("onResume");
    }

    public static void onPause(Activity activity) {
        calls.add("onPause");
    }

    public static void onStop(Activity activity) {
        calls.add("onStop");
    }

    public static void onDestroy(Activity activity) {
        calls.add("onDestroy");
    }

    /** The back key closes a shown interstitial. */
    public static boolean onBackPressed() {
        calls.add("onBackPressed");
        if (showing == null) {
            return false;
        }
        String location = showing;
        showing = null;
        delegate.didCloseInterstitial(location);
        return true;
    }

    public static boolean hasInterstitial(String location) {
        return cached.contains(location);
    }

    public static void showInterstitial(String location) {
        if (cached.remove(location)) {
            showing = location;
        }
    }

    public static void cacheInterstitial(final String location) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // A location already cached gives no second didCacheInterstitial, and no load ever
                // fails or touches the network, unlike the real SDK.
                if (cached.add(location)) {
                    delegate.didCacheInterstitial(location);
                }
            }
        });
    }
}
