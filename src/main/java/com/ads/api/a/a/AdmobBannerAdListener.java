package com.ads.api.a.a;

import com.google.android.gms.ads.AdListener;
import com.lanmera.api.util.Logger;

/**
 * AdmobBanner's ad listener: hands a loaded ad on to the banner's listener.
 */
final class AdmobBannerAdListener extends AdListener {
    final AdmobBanner banner;

    AdmobBannerAdListener(AdmobBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onAdLoaded() {
        Logger.info(banner.tag, "Admob Banner loaded");
        // banner.listener must be non-null by the first load, or this throws.
        banner.listener.onAdLoaded();
    }
}
