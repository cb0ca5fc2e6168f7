/*
 * Robolectric tests of the ZensabexApi modes and lifecycle forwarding. They run against a launched
 * Phone and read the static counters and flags of fake service classes. GameConfig ids are set
 * before launch so that the launch picks them up. After every test, reset clears those statics and
 * the callback, so one test's ids, errors or callback do not leak into the next.
 */
package com.zensabex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ads.api.a.a.AdmobBanner;
import com.ads.api.gamecenter.GameHelper;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lanmera.api.api.UmengBasic;
import com.lanmera.api.ui.MoreGamesDialog;
import com.lanmera.api.util.AppUtils;
import com.lemontree.bubbleocean.device.Phone;
import com.tapjoy.TapjoyConnect;
import com.umeng.analytics.game.UMGameAgent;
import com.zensabex.exads.TapJoyApi;
import com.zensabex.manager.ZensabexApi.Zensabex_BackItem;
import com.zensabex.manager.ZensabexApi.Zensabex_Enum;
import com.zensabex.uitl.ZensabexPay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZensabexApiTest {
    /**
     * Collects "item value" strings from the callback that the Tapjoy test registers.
     */
    private final List<String> results = new ArrayList<String>();

    @After
    public void reset() {
        GameConfig.ADMOB_BANNER_ID = "";
        UmengBasic.CURRENT_ADMOB_BANNER_ID = "";
        GameConfig.CHARTBOOST_APP_ID = "";
        GameConfig.CHARTBOOST_KEY_ID = "";
        GameConfig.TAPJOY_APPID = "";
        GameConfig.TAPJOY_SECRET_KEY = "";
        GameConfig.OPEN_PAY_MODE = false;
        TapjoyConnect.balanceError = null;
        ZensabexApi.addZensabexCallBack(null);
    }

    @Test
    public void theBannerUsesTheConfiguredIdAndShowsAndHides() {
        // Both ids are set, and the online id is expected to win: the launched banner reports
        // "banner-online" and made one ad request.
        GameConfig.ADMOB_BANNER_ID = "banner-game";
        UmengBasic.CURRENT_ADMOB_BANNER_ID = "banner-online";
        Phone phone = new Phone().launch();
        AdView banner = phone.activity.findViewById(AdmobBanner.AD_VIEW_ID);
        assertEquals("banner-online", banner.getAdUnitId());
        assertEquals(1, banner.requests);
        // With the online id emptied, a new AdmobBanner falls back to GameConfig's id, and
        // setBannerVisible(false) makes its view GONE.
        UmengBasic.CURRENT_ADMOB_BANNER_ID = "";
        AdmobBanner other = new AdmobBanner(phone.activity, () -> { });
        assertEquals("banner-game", ((AdView) other.getView()).getAdUnitId());
        other.setBannerVisible(false);
        assertEquals(View.GONE, other.getView().getVisibility());

        // HIDE and SHOW act on the same AdView that the launch added under AD_VIEW_ID.
        ZensabexApi.onApi(Zensabex_Enum.MODE_ADMOB_BANNER_HIDE);
        assertEquals(View.GONE, banner.getVisibility());
        ZensabexApi.onApi(Zensabex_Enum.MODE_ADMOB_BANNER_SHOW);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The house banner text comes from the three entries of the bundled games.json. After
        // HIDE, the same view is still listed but marked hidden.
        ZensabexApi.onApi(Zensabex_Enum.MODE_ZENSABEX_BANNER_SHOW);
        assertTrue(phone.screen().toString(), phone.screen().contains(
                " view TextView \"More games: Sample Puzzle. Sample Racer. Sample Cards.\""));
        ZensabexApi.onApi(Zensabex_Enum.MODE_ZENSABEX_BANNER_HIDE);
        assertTrue(phone.screen().contains(" view TextView hidden \"More games: Sample Puzzle. Sample Racer. Sample Cards.\""));
    }

    @Test
    public void theInterstitialLoadsFirstThenShowsAndLoadsAgainWhenClosed() {
        Phone phone = new Phone().launch();
        // The fake InterstitialAd counters are static and carry over between tests, so only
        // changes from these baselines are checked.
        int requests = InterstitialAd.requests;
        int shown = InterstitialAd.shown;
        // With no ad ready yet, the first call only loads: requests rises by one and shown stays
        // the same.
        ZensabexApi.onApi(Zensabex_Enum.MODE_ADMOB_INTERSTITIAL);
        phone.frame();
        assertEquals(requests + 1, InterstitialAd.requests);
        assertEquals(shown, InterstitialAd.shown);
        // The second call shows the loaded ad, and another load follows, so shown is one above its
        // baseline and requests two above.
        ZensabexApi.onApi(Zensabex_Enum.MODE_ADMOB_INTERSTITIAL);
        phone.frame();
        assertEquals(shown + 1, InterstitialAd.shown);
        assertEquals(requests + 2, InterstitialAd.requests);
    }

    @Test
    public void theFullHouseAdShowsOnEveryLaunchButTheFirst() {
        // The first launch stores the first-game flag and shows no dialog. The relaunch finds the
        // flag false and opens the more-games dialog.
        Phone phone = new Phone().launch();
        assertTrue(phone.dialogs().isEmpty());
        phone.restart();
        assertTrue(phone.dialogs().get(0) instanceof MoreGamesDialog);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void moreGamesListsTheMakersGamesAndARowOpensItsStorePage() {
        // xxhdpi means density 3.0, so the 9 dp title size works out to 9 × 3 + 0.5 = 27.5,
        // truncated to 27 px, by dip2px.
        Phone phone = new Phone().launch();
        ZensabexApi.onApi(Zensabex_Enum.MODE_ZENSABEX_MORE);
        phone.waitSeconds(0.2f);
        List<String> shown = phone.screen();
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(" dialog MoreGamesDialog", "  \"Sample Puzzle\"",
                "  \"Line up the tiles.\"", "  \"Sample Racer\"", "  \"Sample Cards\"")));
        ArrayList<View> title = new ArrayList<View>();
        phone.dialogs().get(0).getWindow().getDecorView().findViewsWithText(title, "Sample Puzzle", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(AppUtils.dip2px(phone.activity, 9.0f), ((TextView) title.get(0)).getTextSize(), 0);
        phone.click("Sample Racer");
        assertEquals("market://details?id=com.lemontree.sampleracer", phone.started.get(0).getDataString());
    }

    @Test
    public void theRatingDialogAsksThenOpensTheStorePage() {
        Phone phone = new Phone().launch();
        // The Rate button opens the store page of the app's own package.
        ZensabexApi.onApi(Zensabex_Enum.MODE_ZENSABEX_RATE_DIALOG);
        phone.click("Rate");
        assertEquals("market://details?id=com.lemontree.bubbleocean", phone.started.get(0).getDataString());
    }

    @Test
    public void leaderboardsSignInFirstAndScoresNeedASignIn() {
        Phone phone = new Phone().launch();
        // A score submitted before sign-in is dropped, so no score is stored.
        ZensabexApi.onApi(Zensabex_Enum.MODE_GAME_CENTER_LEADERBIADRD_SUBMIT, "board-1", 5);
        assertTrue(GameHelper.scores.isEmpty());
        // SHOW signs in and submits its score of 30. After that, a plain SUBMIT of 42 replaces it.
        ZensabexApi.onApi(Zensabex_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW, "board-1", 30);
        assertTrue(GameHelper.isSignIn());
        assertEquals(30L, (long) GameHelper.scores.get("board-1"));
        ZensabexApi.onApi(Zensabex_Enum.MODE_GAME_CENTER_LEADERBIADRD_SUBMIT, "board-1", 42);
        assertEquals(42L, (long) GameHelper.scores.get("board-1"));
        // By the frame after SHOW_ALL, two activities have been started: the first carries the
        // board-1 extra, and the second has the all-leaderboards action and no extras.
        ZensabexApi.onApi(Zensabex_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL);
        phone.frame();
        assertEquals("board-1", phone.started.get(0).getStringExtra("leaderboard"));
        assertEquals(GameHelper.ACTION_LEADERBOARDS, phone.started.get(1).getAction());
        assertNull(phone.started.get(1).getExtras());
    }

    @Test
    public void chartboostShowsACachedAdAndCachesAgainAfterClose() {
        // With the Chartboost ids set, the launch caches the "Default" ad without showing it.
        // Showing it uses up the cache.
        GameConfig.CHARTBOOST_APP_ID = "cb-app";
        GameConfig.CHARTBOOST_KEY_ID = "cb-key";
        Phone phone = new Phone().launch();
        assertNull(Chartboost.showing);
        assertTrue(Chartboost.hasInterstitial("Default"));
        ZensabexApi.onApi(Zensabex_Enum.MODE_CHARTBOOST_INTERSTITIAL);
        assertEquals("Default", Chartboost.showing);
        assertFalse(Chartboost.hasInterstitial("Default"));

        // The back press closes the open ad. A new call then shows nothing right away, and the ad,
        // cached again, appears after a frame.
        phone.activity.onBackPressed();
        assertNull(Chartboost.showing);
        ZensabexApi.onApi(Zensabex_Enum.MODE_CHARTBOOST_INTERSTITIAL);
        assertNull(Chartboost.showing);
        phone.frame();
        assertEquals("Default", Chartboost.showing);
        // Of the activity callbacks, only these four reach Chartboost, the back press included.
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onBackPressed"), Chartboost.calls);
    }

    @Test
    public void theTapjoyWallConnectsFirstAndReportsEarnedPointsOnce() {
        GameConfig.TAPJOY_APPID = "tj-app";
        GameConfig.TAPJOY_SECRET_KEY = "tj-key";
        Phone phone = new Phone().launch();
        // The callback records each result as "item value".
        ZensabexApi.addZensabexCallBack((item, value, e) -> results.add(item + " " + value));
        TapJoyApi.init(phone.activity);
        // The wall opens only after a frame, not during onApi itself.
        ZensabexApi.onApi(Zensabex_Enum.MODE_TAPJOY_WALL);
        TapjoyConnect tapjoy = TapjoyConnect.getTapjoyConnectInstance();
        assertFalse(tapjoy.wallOpen);
        phone.frame();
        assertTrue(tapjoy.wallOpen);

        // 50 earned points are reported once, as SUCCESS 50. The second close, with nothing new,
        // reports nothing. A balance error on the third close reports FAIL with an empty value.
        tapjoy.awardTapPoints(50);
        tapjoy.closeOffers();
        tapjoy.closeOffers();
        TapjoyConnect.balanceError = "offline";
        tapjoy.closeOffers();
        assertEquals(Arrays.asList(Zensabex_BackItem.BACK_TAPJOY_SUCCESS + " 50", Zensabex_BackItem.BACK_TAPJOY_FAIL + " "), results);
    }

    @Test
    public void theLifecycleAndActivityResultsReachEachService() {
        GameConfig.CHARTBOOST_APP_ID = "cb-app";
        GameConfig.CHARTBOOST_KEY_ID = "cb-key";
        GameConfig.TAPJOY_APPID = "tj-app";
        GameConfig.TAPJOY_SECRET_KEY = "tj-key";
        // Pay mode is switched on so that ZensabexPay also receives activity results.
        GameConfig.OPEN_PAY_MODE = true;
        Phone phone = new Phone().launch();
        assertTrue(UMGameAgent.resumed);
        // Pausing stops the Umeng and Tapjoy sessions, and resuming restarts them. Chartboost sees
        // onPause and then onResume.
        phone.lifecycle(() -> phone.controller.pause());
        assertFalse(UMGameAgent.resumed);
        assertTrue(TapjoyConnect.getTapjoyConnectInstance().paused);
        phone.controller.resume();
        assertTrue(UMGameAgent.resumed);
        assertFalse(TapjoyConnect.getTapjoyConnectInstance().paused);
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onResume"), Chartboost.calls);

        ZensabexApi.onApi(Zensabex_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL);
        phone.frame();
        Intent data = new Intent("done");
        // The result for the started leaderboard activity reaches ZensabexPay with request code
        // 9002 and reaches GameHelper with the same data intent.
        shadowOf(phone.activity).receiveResult(phone.started.get(0), Activity.RESULT_OK, data);
        assertEquals(Arrays.asList(9002), ZensabexPay.results);
        assertEquals(data, GameHelper.lastResult);

        // Restarting destroys the first activity, and the banner it created must be destroyed
        // along with it.
        AdView banner = phone.activity.findViewById(AdmobBanner.AD_VIEW_ID);
        phone.restart();
        assertTrue(banner.destroyed);
    }
}
