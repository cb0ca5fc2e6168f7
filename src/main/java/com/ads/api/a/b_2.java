package com.ads.api.a;

/**
 * Fallback ad unit ids.
 */
public final class b_2 {
    public static String b = "";
}
