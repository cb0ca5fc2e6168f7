/*
 * Manages the Tapjoy connection and the offer wall round trip using flags shared by the notifiers.
 * onCreate resets the flags and requests a connection; connectSuccess registers the earned-points
 * and view notifiers and opens the wall if a request was waiting. showOffers either opens the wall
 * or reconnects and marks the request as pending. When the wall closes, points are queried, and
 * the result is reported through ZensabexApi.sendImagiencnCallBack. onCreate must run before the
 * other methods, because the connection needs _context.
 */
package com.zensabex.exads;

import android.content.Context;

import com.zensabex.manager.GameConfig;
import com.zensabex.manager.ZensabexApi;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoyOffersNotifier;
import com.tapjoy.TapjoyViewNotifier;

import java.util.Hashtable;

/**
 * Singleton around the Tapjoy connect SDK. The offer wall result reaches the game through
 * ZensabexApi callbacks.
 */
public class TapJoyApi {
    private Context _context;
    private static TapJoyApi _tapJoyApi;
    /**
     * True only between connectSuccess and the next initConnent or connectFail; showOffers uses it
     * to choose between opening the wall and reconnecting.
     */
    private boolean isConnent = false;
    /**
     * Set by earnedTapPoints and cleared once a total is reported, so getUpdatePoints reports
     * success only after points were earned.
     */
    private boolean earnedPoints= false;
    /**
     * Set when the wall opens. onPause then skips appPause, and onResume clears it instead of
     * calling appResume, so leaving for the wall and coming back is not counted as an app pause
     * and resume.
     */
    private boolean shouldTransition= false;
    /**
     * Marks a wall request made while not connected, so connectSuccess can open the wall once the
     * connection completes.
     */
    private boolean showOffers = false;

    private TapjoyConnectNotifier connectNotifier = new TapjoyConnectNotifier() {
        public void connectSuccess() {
            ZensabexApi.showLog("tap joy cannect success.", null);
            TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(
                    tapjoyEarnedPointsNotifier);
            TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(tapjoyViewNotifier);
            // isConnent must be true before showOffers runs, or the call would take the reconnect
            // branch again.
            isConnent = true;
            if (showOffers) {
                showOffers();
            }
        }

        public void connectFail() {
            isConnent = false;
            ZensabexApi.showLog("tap joy cannect fail.", null);
        }
    };

    private TapjoyNotifier tapjoyNotifier = new TapjoyNotifier() {
        public void getUpdatePoints(String currencyName, int pointTotal) {
            if (earnedPoints) {
                ZensabexApi.showLog("Get Update Points Success . -> "
                        + currencyName + " , points " + pointTotal, null);
                earnedPoints = false;
                // The total is sent as a string, e.g. a total of 150 becomes "150".
                ZensabexApi.sendImagiencnCallBack(
                        ZensabexApi.Zensabex_BackItem.BACK_TAPJOY_SUCCESS, ""
                                + pointTotal, null);
            }
        }

        public void getUpdatePointsFailed(String error) {
            ZensabexApi.showLog("Get Update Points Failed . -> " + error,
                    null);
            // Sent on every failed query, whether or not points were earned.
            ZensabexApi.sendImagiencnCallBack(
                    ZensabexApi.Zensabex_BackItem.BACK_TAPJOY_FAIL, "", null);
        }
    };

    private TapjoyViewNotifier tapjoyViewNotifier = new TapjoyViewNotifier() {
        public void viewWillOpen(int viewType) {
        }

        public void viewWillClose(int viewType) {
        }

        public void viewDidOpen(int viewType) {
        }

        public void viewDidClose(int viewType) {
            // Closing the wall starts the points query, and tapjoyNotifier receives the result.
            TapjoyConnect.getTapjoyConnectInstance().getTapPoints(
                    tapjoyNotifier);
        }
    };

    private TapjoyEarnedPointsNotifier tapjoyEarnedPointsNotifier = new TapjoyEarnedPointsNotifier() {
        public void earnedTapPoints(int amount) {
            earnedPoints=true;
        }
    };

    public static void init(Context context) {
        getInterface().onCreate(context);
    }

    /**
     * Lazily created and shared by every caller. Calling init again resets the flags and
     * reconnects the same instance.
     */
    public static synchronized TapJoyApi getInterface() {
        if (_tapJoyApi == null)
            _tapJoyApi = new TapJoyApi();
        return _tapJoyApi;
    }

    public void onCreate(Context context) {
        _context = context;
        shouldTransition = false;
        earnedPoints = false;
        showOffers = false;
        initConnent();
    }

    public void onResume() {
        TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(
                true);
        // Trace: showOffers sets the flag, onPause skips appPause, and onResume clears the flag
        // and skips appResume; the next pause and resume pair reaches Tapjoy normally.
        if (shouldTransition) {
            shouldTransition = false;
        } else {
            TapjoyConnect.getTapjoyConnectInstance().appResume();
        }
    }

    public void onPause() {
        TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(
                false);
        if (!shouldTransition) {
            TapjoyConnect.getTapjoyConnectInstance().appPause();
        }
    }

    public void showOffers() {
        if (isConnent) {
            TapjoyConnect.getTapjoyConnectInstance().showOffers(new TapjoyOffersNotifier() {
                public void getOffersResponse() {
                    ZensabexApi.showLog("Get Offers Response Success .", null);
                }

                public void getOffersResponseFailed(String error) {
                    ZensabexApi.showLog("Get Offers Response Fail . -> " + error, null);
                }
            });
            shouldTransition = true;
            showOffers = false;
        } else {
            // initConnent clears isConnent and requests a connection; the pending flag lets
            // connectSuccess open the wall afterwards.
            initConnent();
            showOffers = true;
        }
    }

    private void initConnent() {
        isConnent = false;
        TapjoyConnect.enableLogging(GameConfig.OPEN_LOG);
        Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
        connectFlags.put("enable_logging",
                GameConfig.OPEN_LOG);
        // _context comes from onCreate; calling this earlier fails with a NullPointerException on
        // getApplicationContext.
        TapjoyConnect.requestTapjoyConnect(_context.getApplicationContext(),
                GameConfig.TAPJOY_APPID,
                GameConfig.TAPJOY_SECRET_KEY,
                connectFlags, connectNotifier);
    }
}
