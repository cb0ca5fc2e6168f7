/*
 * Holds mutable static settings: ids and keys default to empty strings, and feature switches
 * default to fixed booleans. Flags read in ZensabexApi.onCreate take effect only if they are
 * assigned before ZensabexApi.init.
 */
package com.zensabex.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * Static settings read by ZensabexApi, TapJoyApi and others. An empty id turns the related
 * feature off where the code checks it with TextUtils.isEmpty.
 */
public class GameConfig {
	public static String ADMOB_BANNER_ID;
	public static String ADMOB_INTERSTITIAL_ID;
	public static String INMOB_INTERSTITIAL_ID;
	public static String CHARTBOOST_APP_ID;
	public static String CHARTBOOST_KEY_ID;
	/**
	 * Gates both isChartBoost and isTapJoy; false turns both off even when their ids are set.
	 */
	public static boolean OPEN_ADS;
	public static boolean OPEN_LOCALTION_ADS;
	
	public static String GDT_APP_ID;
	public static String GDT_BANNER_ID;
	public static String GDT_INTERSTITIAL_ID;
	public static String GOOGLEGAME_LEADERBIADRD_ID_LEVEL;
	public static boolean OPEN_NOT_HERT_MSG;
	/**
	 * Controls showLog output, Chartboost's logging level, Tapjoy logging and the logging argument
	 * passed to GameHelper.init.
	 */
	public static boolean OPEN_LOG;
	public static boolean OPEN_FIRST_FULL;
	public static boolean OPEN_BANNER;
	public static boolean OPEN_GAME_CENTER;
	public static boolean OPEN_NOTIFICATION;
	public static String DEFAULT_CONFIG;

	static {
		GameConfig.ADMOB_BANNER_ID = "";
		GameConfig.ADMOB_INTERSTITIAL_ID = "";
		GameConfig.INMOB_INTERSTITIAL_ID = "";
		GameConfig.CHARTBOOST_APP_ID = "";
		GameConfig.CHARTBOOST_KEY_ID = "";
		GameConfig.OPEN_ADS = true;
		GameConfig.OPEN_LOCALTION_ADS = false;
		GameConfig.GDT_APP_ID = "";
		GameConfig.GDT_BANNER_ID = "";
		GameConfig.GDT_INTERSTITIAL_ID = "";
		GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL = "";
		GameConfig.OPEN_NOT_HERT_MSG = false;
		GameConfig.OPEN_LOG = false;
		// With the defaults below, the full-screen ad is skipped on the first game and shown on
		// later launches.
		GameConfig.OPEN_FIRST_FULL = true;
		GameConfig.OPEN_BANNER = true;
		GameConfig.OPEN_GAME_CENTER = true;
		GameConfig.OPEN_NOTIFICATION = true;
		GameConfig.DEFAULT_CONFIG = "";
	}
	
	/**
	 * Read only when OPEN_FIRST_FULL is true; true shows the full ad even on the first game.
	 */
	public static boolean OPEN_FIRST_GAME_SHOW_ADS = false;

	public static boolean OPEN_GOOGLE_BUY = false;
	public static Map<Integer, String> SKU_MAP = new HashMap<Integer, String>();
	public static String publicKey = "";
	/**
	 * Gates ZensabexPay.init and lets ZensabexPay take activity results first.
	 */
	public static boolean OPEN_PAY_MODE = false;
	
	//tapjoy
	public static String TAPJOY_APPID="";
	/**
	 * isTapJoy needs both TAPJOY_APPID and this key to be non-empty.
	 */
	public static String TAPJOY_SECRET_KEY="";
}
