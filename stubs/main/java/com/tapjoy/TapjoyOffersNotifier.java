// Stand-in for the Tapjoy SDK (an offer-wall service that can't be had here).
package com.tapjoy;

public interface TapjoyOffersNotifier {
    void getOffersResponse();
}
