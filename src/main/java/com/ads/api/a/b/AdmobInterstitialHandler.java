package com.ads.api.a.b;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdRequest;
import com.lanmera.api.util.Logger;

final class AdmobInterstitialHandler extends Handler {
    final AdmobInterstitial owner;

    AdmobInterstitialHandler(AdmobInterstitial owner) {
        this.owner = owner;
    }

    /**
     * Message codes: 3007 sets up again, 3008 requests an ad, 3009 shows one if loaded.
     */
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 3007:
                Logger.debug("AdmobInterstitial",
                        "~~Admob Interstitial handler init.");
                AdmobInterstitial.init(this.owner);
                this.owner.load();
                break;
            case 3008:
                if (this.owner.interstitialAd != null) {
                    Logger.debug("AdmobInterstitial",
                            "~~Admob Interstitial handler loading.");
                    // A load request is sent only when owner.interstitialAd exists; otherwise 3008
                    // does nothing.
                    AdRequest request = new AdRequest.Builder().build();
                    this.owner.interstitialAd.loadAd(request);
                }
                break;
            case 3009:
                if (this.owner.interstitialAd != null) {
                    // An ad that is not loaded yet is never shown; owner.load() runs instead, as in
                    // the 3007 branch.
                    if (!this.owner.interstitialAd.isLoaded()) {
                        this.owner.load();
                    } else {
                        Logger.debug("AdmobInterstitial",
                                "~~Admob Interstitial handler show.");
                        this.owner.interstitialAd.show();
                    }
                } else {
                    // With no owner.interstitialAd, showing falls back to the same steps as 3007.
                    AdmobInterstitial.init(this.owner);
                    this.owner.load();
                }
                break;
        }
    }
}
