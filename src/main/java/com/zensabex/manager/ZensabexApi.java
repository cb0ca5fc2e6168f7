/*
 * A singleton facade the game calls into. init sets up the SDKs for an activity according to
 * GameConfig. The static lifecycle methods forward to instance methods that relay to Umeng,
 * Admeng, GameHelper, Chartboost and TapJoyApi. onApi turns an enum command into the matching SDK
 * call. SDK results come back through a single registered ZensabexCallBack. A Chartboost
 * interstitial request made before an ad is cached is remembered in isShowChartBoost, and the
 * delegate replays it once caching finishes. init must come first, since the instance methods pass
 * _activity on.
 */
package com.zensabex.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ads.api.api.Admeng;
import com.ads.api.gamecenter.GameHelper;
import com.ads.api.gamecenter.GameHelperListener;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.google.android.gms.ads.AdSize;
import com.zensabex.exads.TapJoyApi;
import com.zensabex.uitl.ZensabexPay;
import com.zensabex.uitl.NDKUtil;
import com.umeng.analytics.game.UMGameAgent;
import com.lanmera.api.api.UmengBasic;

public class ZensabexApi{
	private static ZensabexApi _zensabexApi;
	/**
	 * Set only by onCreate; lifecycle and rating calls made before init pass null to the SDKs.
	 */
	private Activity _activity;
	//方法枚举
	public enum Zensabex_Enum {
		MODE_ADMOB_BANNER_SHOW, // admob banner显示
		MODE_ADMOB_BANNER_HIDE, // admob banner hide
		MODE_ADMOB_INTERSTITIAL,// admob 插屏
		MODE_ZENSABEX_BANNER_SHOW, //默认跑马灯
		MODE_ZENSABEX_BANNER_HIDE, 
		MODE_ZENSABEX_EXIT, //退出广告
		MODE_ZENSABEX_MORE, //更多游戏
		MODE_ZENSABEX_FULL, //全屏广告
		MODE_ZENSABEX_RATE, //五星评价
		MODE_ZENSABEX_RATE_DIALOG,//自定义五星评价
		MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL, //google play排行榜 所有
		MODE_GAME_CENTER_LEADERBIADRD_SHOW, //google play排行榜  单个
		MODE_GAME_CENTER_LEADERBIADRD_SUBMIT,//google play排行榜 提交数据
		MODE_CHARTBOOST_INTERSTITIAL, //chartBoost
		MODE_TAPJOY_WALL,//超级点广告
	}

	// 回调的item
	public enum Zensabex_BackItem {
		BACK_GOOGLE_IPA_SUCCESS, //google 内购success
		BACK_GOOGLE_IPA_FAIL, //google 内购fail
		BACK_TAPJOY_SUCCESS,//tapJoy success
		BACK_TAPJOY_FAIL,//tapjoy fail
		BACK_CHARTBOOST_SUCESS, //chartBoost success
		BACK_CHARTBOOST_FAIL, //chartBoost fail
		BACK_ERROR, // 错误
	}

	// 回调
	public interface ZensabexCallBack {
		/**
		 * value carries a string payload; for example, Tapjoy success sends the points total and
		 * failure sends "". e may be null.
		 */
		public void onResult(Zensabex_BackItem backItem, String value,
				Exception e);
	}


	public static void init(Activity activity) {
		getInterface().onCreate(activity);
	}

	/**
	 * Calling init a second time reuses this instance, replaces _activity and runs the whole setup
	 * again.
	 */
	public static synchronized ZensabexApi getInterface() {
		if (_zensabexApi == null)
			_zensabexApi = new ZensabexApi();
		return _zensabexApi;
	}

	private void onCreate(Activity activity) {
		_activity = activity;
		NDKUtil.init();
		if (GameConfig.OPEN_GAME_CENTER) {
			GameHelper.init(_activity, new GameHelperListener() {
				public void onSignInSucceeded() {
					showLog("init onSignInSucceeded", null);
				}

				public void onSignInFailed() {
					showLog("init onSignInFailed", null);
				}
			}, GameConfig.OPEN_LOG);
		}
		ZensabexData.init();
		// AdmobBanner reads Admeng.admobBannerSize when it is built, so the size has to be set
		// before any banner is created.
		Admeng.setAdmobBannerSize(AdSize.SMART_BANNER);
		Admeng.onCreate(_activity, true, _activity.getClass());
		if (GameConfig.OPEN_NOT_HERT_MSG) {
			Admeng.openOtherNotifiInfoMode();
		}
		// Example with the defaults (OPEN_FIRST_FULL true, OPEN_FIRST_GAME_SHOW_ADS false): there
		// is no full ad when UmengBasic.isFirstGame is true, and there is one on later launches.
		if (GameConfig.OPEN_FIRST_FULL) {
			if (GameConfig.OPEN_FIRST_GAME_SHOW_ADS)
				onApi(Zensabex_Enum.MODE_ZENSABEX_FULL);
			else if (!UmengBasic.isFirstGame(_activity)) {
				onApi(Zensabex_Enum.MODE_ZENSABEX_FULL);
			}
		}
		if (GameConfig.OPEN_BANNER) {
			onApi(Zensabex_Enum.MODE_ADMOB_BANNER_SHOW);
		}
		if (isChartBoost()) {
			if (GameConfig.OPEN_LOG) {
				Chartboost.setLoggingLevel(CBLogging.Level.ALL);
			}
			Chartboost.startWithAppId(_activity, GameConfig.CHARTBOOST_APP_ID,
					GameConfig.CHARTBOOST_KEY_ID);
			Chartboost.setDelegate(cbDelegate);
			Chartboost.setImpressionsUseActivities(true);
			Chartboost.onCreate(_activity);
			// Clears any pending show request, so a cached ad is not shown unasked.
			isShowChartBoost = false;
		}
		
		if(isTapJoy()){
			TapJoyApi.init(_activity);
		}
		
		if (GameConfig.OPEN_PAY_MODE) {
			ZensabexPay.init(_activity);
		}
	}

	public void resume() {
		UMGameAgent.onResume(_activity);
		Admeng.onResume(_activity);
		// isChartBoost and isTapJoy are checked again on each call, so GameConfig changes after
		// init alter which SDKs get lifecycle calls.
		if (isChartBoost())
			Chartboost.onResume(_activity);
		if(isTapJoy()){
			TapJoyApi.getInterface().onResume();
		}
	}

	public void start() {
		if (GameConfig.OPEN_GAME_CENTER){
			GameHelper.onStart(_activity);
		}
		if (isChartBoost()) {
			Chartboost.onStart(_activity);
			// Pre-caching "Default" on each start lets a later MODE_CHARTBOOST_INTERSTITIAL find
			// hasInterstitial true and show at once.
			Chartboost.cacheInterstitial("Default");
		}
		
		
	}

	public void pause() {
		UMGameAgent.onPause(_activity);
		if (isChartBoost())
			Chartboost.onPause(_activity);
		if(isTapJoy()){
			TapJoyApi.getInterface().onPause();
		}
	}

	public void stop() {
		if (GameConfig.OPEN_GAME_CENTER){
			GameHelper.onStop();
		}
		if (isChartBoost())
			Chartboost.onStop(_activity);
	}

	public void destroy() {
		Admeng.onDestroy();
		if (isChartBoost())
			Chartboost.onDestroy(_activity);
	}

	public boolean backPressed() {
		if (isChartBoost()) {
			// True only when Chartboost consumed the back press; otherwise the caller handles it
			// normally.
			return Chartboost.onBackPressed();
		} else {
			return false;
		}
	}

	public void activityResult(int requestCode, int resultCode, Intent data) {
		if (GameConfig.OPEN_PAY_MODE) {
			// The pay handler gets the first chance; when it returns true, GameHelper never sees
			// the result.
			if (ZensabexPay.onActivityResult(requestCode, resultCode, data)) {
				return;
			}
		}

		if (GameConfig.OPEN_GAME_CENTER){
			GameHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	public static void onResume() {
		getInterface().resume();
	}

	public static void onStart() {
		getInterface().start();
	}

	public static void onPause() {
		getInterface().pause();
	}

	public static void onStop() {
		getInterface().stop();
	}

	public static void onDestroy() {
		getInterface().destroy();
	}

	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		getInterface().activityResult(requestCode, resultCode, data);
	}

	public static boolean onBackPressed() {
		return getInterface().backPressed();
	}

	public static void showLog(String str, Throwable e) {
		if (GameConfig.OPEN_LOG) {
			// Does nothing unless OPEN_LOG is set; an empty message and a null throwable are each
			// skipped on their own.
			if (!TextUtils.isEmpty(str)) {
				System.out.println(str);
			}
			if (e != null) {
				e.printStackTrace();
			}
		}
	}

	public static void onApi(Zensabex_Enum value) {
		// The defaults "" and 0 cause the leaderboard modes to skip score submission.
		onApi(value, "", 0);
	}

	public static void onApi(Zensabex_Enum value, String parm0) {
		onApi(value, parm0, 0);
	}
	
	/**
	 * A single slot: registering a new callback replaces the old one, and null clears it.
	 */
	private ZensabexCallBack _callback=null;
	public static void addZensabexCallBack(ZensabexCallBack callback){
		getInterface()._callback=callback;
	}
	public static void sendImagiencnCallBack(Zensabex_BackItem backItem, String value, Exception e){
		// Results are dropped when no callback is registered.
		if (getInterface()._callback!=null)
			getInterface()._callback.onResult(backItem, value, e);
	}

	public static void onApi(Zensabex_Enum value, final String parm0, final long parm1) {
		// Every exception is caught and printed here and never reaches the caller.
		try {
			showLog("api - " + value.toString() + " , parm0 " + parm0
					+ " , parm1 " + parm1, null);
			if (value == Zensabex_Enum.MODE_ADMOB_BANNER_HIDE) {
				Admeng.hideAdmobB();
			} else if (value == Zensabex_Enum.MODE_ADMOB_BANNER_SHOW) {
				Admeng.showBannerManager(true, false);
			} else if (value == Zensabex_Enum.MODE_ADMOB_INTERSTITIAL) {
				Admeng.showAdmobI();
			} else if (value == Zensabex_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW) {
				// When not signed in, the request is completed in the sign-in listener. Example:
				// parm1 = 0 only shows the board, while parm1 = 500 submits 500 first. A failed
				// sign-in does nothing.
				if (!TextUtils.isEmpty(parm0) && GameConfig.OPEN_GAME_CENTER) {
					if (GameHelper.isSignIn()) {
						GameHelper
								.showLeaderboards(parm0);
					} else {
						GameHelper.setGameHelperLinstener(new GameHelperListener() {
							public void onSignInSucceeded() {
								if (parm1 > 0) {
									GameHelper.submitLeaderboardsScore(parm0,
											parm1);
								}
								GameHelper
										.showLeaderboards(parm0);
							}

							public void onSignInFailed() {
							}
						});
						GameHelper.signIn();
					}
				}
			} else if (value == Zensabex_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL) {
				if (GameConfig.OPEN_GAME_CENTER) {
					if (GameHelper.isSignIn()) {
						GameHelper
								.showAllLeaderboards();
					} else {
						GameHelper.setGameHelperLinstener(new GameHelperListener() {
							public void onSignInSucceeded() {
								// A score is submitted only when both a board id and a positive
								// score are given, because this mode has no board id of its own.
								if (!TextUtils.isEmpty(parm0) && parm1 > 0) {
									GameHelper.submitLeaderboardsScore(parm0,
											parm1);
								}
								GameHelper
										.showAllLeaderboards();
							}

							public void onSignInFailed() {
							}
						});
						GameHelper.signIn();
					}
				}
			} else if (value == Zensabex_Enum.MODE_ZENSABEX_EXIT) {
				Admeng.showZensabexExit();
			} else if (value == Zensabex_Enum.MODE_ZENSABEX_FULL) {
				Admeng.showZensabexFull();
			} else if (value == Zensabex_Enum.MODE_ZENSABEX_MORE) {
				Admeng.showZensabexMore();
			} else if (value == Zensabex_Enum.MODE_ZENSABEX_RATE) {
				Admeng.toRating(getInterface()._activity);
			}  else if (value == Zensabex_Enum.MODE_GAME_CENTER_LEADERBIADRD_SUBMIT) {
				if (GameConfig.OPEN_GAME_CENTER) {
					// Submitting never starts a sign-in; while signed out, the score is dropped.
					if (GameHelper.isSignIn()) {
						if (!TextUtils.isEmpty(parm0)) {
							GameHelper.submitLeaderboardsScore(parm0,
									parm1);
						}
					}
				}
			}else if (value == Zensabex_Enum.MODE_ZENSABEX_BANNER_HIDE) {
				Admeng.hideZensabexBanner();
			} else if(value==Zensabex_Enum.MODE_ZENSABEX_RATE_DIALOG){
				Admeng.showRatingDilog(getInterface()._activity);
			}else if(value==Zensabex_Enum.MODE_ZENSABEX_BANNER_SHOW){
				Admeng.showBannerManager(true, true);
			} else if(value==Zensabex_Enum.MODE_CHARTBOOST_INTERSTITIAL){
				if (isChartBoost()) {
					// If an ad is cached, it is shown and the pending flag is cleared. Otherwise
					// the flag is set and caching starts, and didCacheInterstitial calls this mode
					// again once the ad arrives.
					if (Chartboost.hasInterstitial("Default")) {
						Chartboost.showInterstitial("Default");
						getInterface().isShowChartBoost = false;
					} else {
						getInterface().isShowChartBoost = true;
						Chartboost.cacheInterstitial("Default");
					}
				}
			} else if(value==Zensabex_Enum.MODE_TAPJOY_WALL){
				if (isTapJoy()) {
					TapJoyApi.getInterface().showOffers();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean isShowChartBoost=false;
	private ChartboostDelegate cbDelegate =new ChartboostDelegate(){
		public void didCacheInterstitial(String location) {
			super.didCacheInterstitial(location);
			showLog("Cache Chartboost Interstitial. Locaton -> "+location,null);
			// Replays a pending request for "Default" only; the replayed call finds the ad cached
			// and clears the flag, so it runs once.
			if (isShowChartBoost && TextUtils.equals(location, "Default")) {
				onApi(Zensabex_Enum.MODE_CHARTBOOST_INTERSTITIAL);
			}
		};
		public void didCloseInterstitial(String location) {
			showLog("Close Chartboost Interstitial. Locaton -> "+location,null);
			if (TextUtils.equals(location, "Default")) {
				// Re-caches after each close, so the next request can show without waiting.
				Chartboost.cacheInterstitial("Default");
			}
		};
	};

	public static boolean isChartBoost() {
		return GameConfig.OPEN_ADS
				&& !TextUtils.isEmpty(GameConfig.CHARTBOOST_APP_ID)
				&& !TextUtils.isEmpty(GameConfig.CHARTBOOST_KEY_ID);
	}
	
	public static boolean isTapJoy(){
		return GameConfig.OPEN_ADS
				&& !TextUtils.isEmpty(GameConfig.TAPJOY_APPID)
				&& !TextUtils.isEmpty(GameConfig.TAPJOY_SECRET_KEY);
	}
	
}
