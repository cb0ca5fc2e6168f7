package com.ads.api.a.b;

import android.os.Handler;
import android.os.Message;

import com.ads.api.a.n;
import com.google.android.gms.ads.AdRequest;

final class AdmobInterstitialHandler extends Handler {
    final a owner;

    AdmobInterstitialHandler(a owner) {
        this.owner = owner;
    }

    /**
     * Message codes: 3007 sets up again, 3008 requests an ad, 3009 shows one if loaded.
     */
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 3007:
                n.d("AdmobInterstitial",
                        "~~Admob Interstitial handler init.");
                a.access$1600(this.owner);
                this.owner.a();
                break;
            case 3008:
                if (this.owner.g != null) {
                    n.d("AdmobInterstitial",
                            "~~Admob Interstitial handler loading.");
                    // A load request is sent only when owner.g exists; otherwise 3008 does
                    // nothing.
                    AdRequest request = new AdRequest.Builder().build();
                    this.owner.g.loadAd(request);
                }
                break;
            case 3009:
                if (this.owner.g != null) {
                    // An ad that is not loaded yet is never shown; owner.a() runs instead, as in
                    // the 3007 branch.
                    if (!this.owner.g.isLoaded()) {
                        this.owner.a();
                    } else {
                        n.d("AdmobInterstitial",
                                "~~Admob Interstitial handler show.");
                        this.owner.g.show();
                    }
                } else {
                    // With no owner.g, showing falls back to the same steps as 3007.
                    a.access$1600(this.owner);
                    this.owner.a();
                }
                break;
        }
    }
}
