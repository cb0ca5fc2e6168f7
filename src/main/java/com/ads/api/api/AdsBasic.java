package com.ads.api.api;

/**
 * AdMob unit ids of the ad library, handed on from GameConfig by ZensabexData.
 */
public class AdsBasic {
    /**
     * Filled by ZensabexData.init; empty until it runs.
     */
    public static String ADMOB_BANNER_ID = "";
    public static String ADMOB_INTERSTITIAL_ID = "";
}
