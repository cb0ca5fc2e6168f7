package com.ads.api.a;

/**
 * Told by the banner when its ad has loaded.
 */
public interface AdmobBannerListener {
    /**
     * Admeng's listener makes the banner visible when this fires.
     */
    void onAdLoaded();
}
