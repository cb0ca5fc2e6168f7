// Stand-in for the Chartboost SDK (an ad service that can't be had here): the events it sends.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
    public void didCacheInterstitial(String location) {
    }

    public void didCloseInterstitial(String location) {
    }
}
