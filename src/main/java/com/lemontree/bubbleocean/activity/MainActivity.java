/*
 * Android entry point. It starts the libGDX game, then initialises ZensabexApi and forwards every
 * lifecycle step, activity result and back press to it.
 */
package com.lemontree.bubbleocean.activity;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.zensabex.manager.GameConfig;
import com.zensabex.manager.ZensabexApi;

import org.bralarel.bubbleocean.game.MainGame;
import org.bralarel.bubbleocean.util.GameUtil;

/**
 * The game's start: runs MainGame and hands the lifecycle to ZensabexApi.
 */
public class MainActivity extends AndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainGame game = new MainGame(this);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// The game is started before ZensabexApi.init and before the GameUtil call, and that call
		// receives the same game instance and GameConfig.OPEN_LOG.
		initialize(game, config);
		ZensabexApi.init(this);
		GameUtil.checkAllDate(this, game, true, GameConfig.OPEN_LOG);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ZensabexApi.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ZensabexApi.onResume();
	}

	@Override
	protected void onPause() {
		// When the activity comes up (onStart, onResume), the services are told after super. When
		// it goes down (onPause, onStop, onDestroy), they are told before super, so they start
		// after the activity and stop before it.
		ZensabexApi.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		ZensabexApi.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		ZensabexApi.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ZensabexApi.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// ZensabexApi returns true when it handled the back press itself. Only otherwise does the
		// default behaviour run, which finishes the activity.
		if (!ZensabexApi.onBackPressed()) {
			super.onBackPressed();
		}
	}
}
