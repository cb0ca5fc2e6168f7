package com.ads.api.a;

/**
 * Fallback ad unit ids.
 */
public final class FallbackAdIds {
    /**
     * Public and mutable, so callers may set it before use.
     */
    public static String ADMOB_BANNER_ID = "";
}
