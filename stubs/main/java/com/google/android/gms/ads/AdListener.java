// Stand-in for Google Mobile Ads (an ad service that can't be had here): the events the stand-ins send.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
