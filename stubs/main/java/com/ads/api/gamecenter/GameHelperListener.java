// Stand-in for Play Games sign-in (a service that can't be had here): the sign-in outcome.
package com.ads.api.gamecenter;

public interface GameHelperListener {
    void onSignInSucceeded();

    void onSignInFailed();
}
