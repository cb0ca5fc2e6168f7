package com.ads.api.a.b;

import android.app.Activity;

import com.ads.api.api.AdsBasic;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * AdMob interstitial; every step runs through AdmobInterstitialHandler on the main thread.
 */
public final class AdmobInterstitial {
    private final Activity activity;
    private final AdmobInterstitialHandler handler;
    InterstitialAd interstitialAd;

    public AdmobInterstitial(Activity activity) {
        this.activity = activity;
        // init's close listener reads owner.handler, so the handler is created here before
        // anything can call init.
        this.handler = new AdmobInterstitialHandler(this);
    }

    /** Asks the handler to load an ad. */
    final void load() {
        // Messages are handled on the handler's thread, so callers on the GL thread may call this.
        handler.sendEmptyMessage(3008);
    }

    /** Asks the handler to show the ad, or to load one when none is ready. */
    public final void show() {
        handler.sendEmptyMessage(3009);
    }

    /** Builds the interstitial; a closed ad sets everything up again. */
    static void init(AdmobInterstitial owner) {
        // Reads AdsBasic's id now, so ZensabexData.init has to run first.
        owner.interstitialAd = new InterstitialAd(owner.activity);
        owner.interstitialAd.setAdUnitId(AdsBasic.ADMOB_INTERSTITIAL_ID);
        owner.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A closed ad sends 3007 so a fresh interstitial is built and loaded for the next
                // show.
                owner.handler.sendEmptyMessage(3007);
            }
        });
    }
}
