// Stand-in for the Chartboost SDK (an ad service that can't be had here): its log levels.
package com.chartboost.sdk.Libraries;

public final class CBLogging {
    public enum Level {
        NONE, ALL
    }
}
