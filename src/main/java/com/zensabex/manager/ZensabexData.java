package com.zensabex.manager;

import com.ads.api.api.AdsBasic;

/**
 * Hands GameConfig's ids to the ad library.
 */
public class ZensabexData {
    public static void init() {
        // Ad objects read AdsBasic when they are built, so this must run first.
        AdsBasic.ADMOB_BANNER_ID = GameConfig.ADMOB_BANNER_ID;
        AdsBasic.ADMOB_INTERSTITIAL_ID = GameConfig.ADMOB_INTERSTITIAL_ID;
    }
}
