/*
 * Game-over overlay that builds its window when constructed and leaves the service calls to show.
 * On the first call, show submits the current level to the leaderboard and requests an
 * interstitial ad. The window uses an ExtendViewport, so its fixed coordinates are in the default
 * virtual size.
 */
package org.bralarel.bubbleocean.stage;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.zensabex.manager.GameConfig;
import com.zensabex.manager.ZensabexApi;

import org.bralarel.bubbleocean.data.DataAssets;
import org.bralarel.bubbleocean.data.GameData;
import org.bralarel.bubbleocean.game.MainGame;
import org.bralarel.bubbleocean.screen.PlayScreen;

public class GameOverStage extends Stage {

	private MainGame mGame;

	private PlayScreen playScreen;

	private long score;

	private final String TAG = "GameOverStage";

	private boolean isFirstShow = true;

	public GameOverStage(MainGame game, PlayScreen playScreen) {
		super(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		this.mGame = game;
		this.playScreen = playScreen;
		initStage();
	}

	private void initStage() {
		Image overWindow = new Image(DataAssets.getAssets().overBackgroundRegion);
		// Centred horizontally: x = (W - w) / 2 for virtual width W and window width w, with the
		// bottom edge fixed at y 500.
		overWindow.setPosition((GameData.DEF_SIZE_WIDTH - overWindow.getWidth()) / 2, 500);
		addActor(overWindow);

	}

	/**
	 * Guarded by isFirstShow so the score submit and the ad request run once, however often show
	 * is called.
	 */
	public void show() {
		if (isFirstShow) {
			isFirstShow = false;
			submitSore();
			ZensabexApi
					.onApi(ZensabexApi.Zensabex_Enum.MODE_ADMOB_INTERSTITIAL,
							"", 0L);
		}
	}

	private void submitSore() {
		// Submits the current level rather than the score field.
		ZensabexApi
				.onApi(ZensabexApi.Zensabex_Enum.MODE_GAME_CENTER_LEADERBIADRD_SUBMIT,
						GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL,
						playScreen.getLevel());
	}

	public long getScore() {
		return score;
	}

	public void setScore(long score) {
		this.score = score;
	}

}
