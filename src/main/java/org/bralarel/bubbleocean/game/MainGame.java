/*
 * Starts the game by preparing saved data and assets, then shows the loading screen. It also
 * routes leaderboard requests from game code to the platform API through an Android Handler. The
 * public request methods only post message codes, and the handler turns a handled code into a
 * ZensabexApi call.
 */
package org.bralarel.bubbleocean.game;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.Game;
import com.zensabex.manager.GameConfig;
import com.zensabex.manager.ZensabexApi;
import com.lemontree.bubbleocean.activity.MainActivity;

import org.bralarel.bubbleocean.data.DataAssets;
import org.bralarel.bubbleocean.data.GameSave;
import org.bralarel.bubbleocean.screen.LoadingScreen;

public class MainGame extends Game {
	
	public MainActivity mainActivity = null;

	public MainGame(MainActivity activity){
		this.mainActivity = activity;
	}

	/**
	 * Order matters here: GameSave is set up from the activity and DataAssets is created before
	 * loading starts, and LoadingScreen then polls that load on every frame.
	 */
	public void create () {
		GameSave.initGameSave(mainActivity);		
		DataAssets.initDataAssets();
		DataAssets.getAssets().startToLoadAllData();
		this.setScreen(new LoadingScreen(this));		
	}
	
	
	// ----------------------------------- inid google -------------------------------------------
	private final int HANDLER_SHOWLEADERBIADRD_LEVEL = 208;
	private final int HANDLER_SHOWLEADERBIADRD_ALL = 209;
	private final int HANDLER_ACHIEVEMENT = 207; 
	private final int HANDLER_INTIADSUTIL = 206; 
	
	public void showLeaderbiadrd(String str) {
		handler.sendEmptyMessage(HANDLER_SHOWLEADERBIADRD_LEVEL);
	}
	
	public void showAllLeaderbiadrd() {
		handler.sendEmptyMessage(HANDLER_SHOWLEADERBIADRD_ALL);
	}	
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){ 
		public void handleMessage(Message msg) { 
			switch (msg.what) { 
				case HANDLER_SHOWLEADERBIADRD_LEVEL:
					ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW, GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL);
					break;
					
				case HANDLER_SHOWLEADERBIADRD_ALL:
					ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL, "",0);
					break;				

			}
		}
	};
	
	public void inidAdsUtil() {
		handler.sendEmptyMessage(HANDLER_INTIADSUTIL);
	}
	
	public void siginIn() {
	}

	public void siginOut() {
	}
	
	/**
	 * Shared assets are released before Game.dispose, which hides the current screen.
	 */
	public void dispose() {
		DataAssets.getAssets().dispose();
		super.dispose();
	}
	
	public MainActivity getMainActivity() {
		return mainActivity;
	}

	public void setMainActivity(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}	
}
