package com.ads.api.a.a;

import com.ads.api.a.n;
import com.google.android.gms.ads.AdListener;

/**
 * AdmobBanner's ad listener: hands a loaded ad on to the banner's listener.
 */
final class b extends AdListener {
    final AdmobBanner banner;

    b(AdmobBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onAdLoaded() {
        n.b(banner.tag, "Admob Banner loaded");
        banner.listener.a();
    }
}
