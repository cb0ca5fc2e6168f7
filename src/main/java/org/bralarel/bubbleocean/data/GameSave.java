/*
 * Saves progress for each difficulty, plus the sound and music flags, in a private
 * SharedPreferences file named "game_save_data". initGameSave must run before any other static
 * method, because every one of them goes through the shared instance. Each setter Base64-encodes
 * the text and commits at once. The score getters decode the stored text and parse it back to a
 * long, falling back to a default.
 */
package org.bralarel.bubbleocean.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

public class GameSave {
	private static String TAG = "GAME SAVE";
	private static GameSave gameSave;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	/**
	 * These suffixes are added to a difficulty key, so "easy" plus "_l_b" gives "easy_l_b".
	 */
	private String level_last = "_l_l"; 
	private String level = "_l";
	private String level_best = "_l_b";
	private String sound_type = "sound_play";
	private String music_type = "music_play";
	
	private GameSave(Context context) {
		if(context == null){
			Log.e(TAG, "Context is null.");
			// If the context is null, the error is logged and the app kills its own process.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		sharedPreferences = context.getSharedPreferences("game_save_data",
				Context.MODE_PRIVATE);
		// One editor is reused for every write, and each setter commits right away.
		editor = sharedPreferences.edit();
	}

	public static void initGameSave(Context context) {
		gameSave = new GameSave(context);
	}
	
	/**
	 * After this, every static method dereferences a null instance and throws NullPointerException
	 * until initGameSave is called again.
	 */
	public static void dispose(){
		gameSave = null;
	}

	public static void clearAllData(){
		// Removes every key, including the sound and music flags.
		gameSave.editor.clear().commit();
	}
	
	public static long getLevelAnchor(String key) {
		// Returns 1 when the key is missing or empty, or when the decoded text does not parse. The
		// exception is swallowed.
		long value = 1;
		String json = getString(key +gameSave.level );
		if (!TextUtils.isEmpty(json)) {
			try {
				value = Long.parseLong(decodeToString(json));
			} catch (Exception e) {
			}
		}

		return value;
	}

	public static void setLevelAnchor(String key, long value) {
		setString(key +gameSave.level , String.valueOf(value));
	}
	
	public static long getLevelLastScore(String key) {
		// Follows the same pattern as getLevelAnchor, but the default is 0.
		long value = 0;
		String json = getString(key + gameSave.level_last);
		if (!TextUtils.isEmpty(json)) {
			try {
				value = Long.parseLong(decodeToString(json));
			} catch (Exception e) {
			}
		}

		return value;
	}

	public static void setLevelLastScore(String key, long value) {
		setString(key + gameSave.level_last, String.valueOf(value));
	}
	
	public static long getBestScore(String key) {
		long value = 0;
		String json = getString(key + gameSave.level_best);
		if (!TextUtils.isEmpty(json)) {
			try {
				value = Long.parseLong(decodeToString(json));
			} catch (Exception e) {
			}
		}

		return value;
	}

	/**
	 * The argument order is value first, then key, which is the opposite of the other setters.
	 */
	public static void setBestScore(long value, String key) {
		setString(key + gameSave.level_best, String.valueOf(value));
	}

	public static String getString(String key) {
		// Returns the stored text exactly as saved, or "" when the key is missing.
		return gameSave.sharedPreferences.getString(key, "");
	}

	public static void setString(String key, String value) {
		gameSave.editor.putString(key, encodeToString(value)).commit();
	}
	
	public static boolean getSoundPlay() {
		String json = getString(gameSave.sound_type);
		// True only when the stored text is exactly "0". A missing key gives "", so the result is
		// false.
		return "0".equals(json);
	}

	public static boolean getMusicPlay() {
		String json = getString(gameSave.music_type);
		return "0".equals(json);
	}
	
	public static void setSoundPlay(int play) {
		setString(gameSave.sound_type, String.valueOf(play));
	}

	public static void setMusicPlay(int play) {
		setString(gameSave.music_type, String.valueOf(play));
	}

	private static String encodeToString(String str) {
		// Uses the platform's default charset. decodeToString reverses this with the same DEFAULT
		// flag.
		return Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
	}

	private static String decodeToString(String str) {
		return new String(Base64.decode(str, Base64.DEFAULT));
	}
}
