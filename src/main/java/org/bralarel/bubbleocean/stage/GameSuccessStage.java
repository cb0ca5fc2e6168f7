/*
 * Level-complete overlay: a scaled alert backdrop, the success window, best and current score
 * labels, and a button that opens the leaderboard. The constructor stores its values before
 * initStage runs, because initStage fills the labels from score and bestScore. As in the game-over
 * stage, show submits the current level and requests an interstitial ad only on its first call.
 */
package org.bralarel.bubbleocean.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.zensabex.manager.GameConfig;
import com.zensabex.manager.ZensabexApi;

import org.bralarel.bubbleocean.actor.FontBitmapLable;
import org.bralarel.bubbleocean.data.DataAssets;
import org.bralarel.bubbleocean.data.GameData;
import org.bralarel.bubbleocean.game.MainGame;
import org.bralarel.bubbleocean.screen.PlayScreen;
import org.bralarel.bubbleocean.util.MClickListener;

public class GameSuccessStage extends Stage {

	private MainGame mGame;

	private PlayScreen mPlayScreen;

	private long score;

	private long bestScore;

	private boolean isFirstShow = true;

	private final String TAG = "GameSuccessStage";

	private String levelstr;

	FontBitmapLable bestBitmap;

	FontBitmapLable scorBitmap;

	public GameSuccessStage(MainGame game, PlayScreen playScreen, long score,
			long bestScore, String levelstr) {
		super(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		this.mGame = game;
		this.mPlayScreen = playScreen;
		this.score = score;
		this.bestScore = bestScore;
		this.levelstr = levelstr;
		initStage();
	}

	Image button_share;

	private void initStage() {
		// Two separate labels from the same bitmap font, one for each number.
		bestBitmap = new FontBitmapLable("font/score.fnt", true);
		scorBitmap = new FontBitmapLable("font/score.fnt", true);

		Image bgWindow = new Image(DataAssets.getAssets().alertBg);
		bgWindow.setPosition(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT);
		bgWindow.setScale(5f);
		addActor(bgWindow);

		Image successWindow = new Image(DataAssets.getAssets().successBackgroundRegion);
		successWindow.setPosition((GameData.DEF_SIZE_WIDTH - successWindow.getWidth()) / 2, 400);
		addActor(successWindow);

		// Both labels sit at x 500 and are drawn at 1.5 times size, with the best score 60 units
		// above the current score.
		bestBitmap.setScore(bestScore);
		bestBitmap.setScale(1.5f);
		bestBitmap.setPosition(500, 670);
		addActor(bestBitmap);

		scorBitmap.setScore(score);
		scorBitmap.setScale(1.5f);
		scorBitmap.setPosition(500, 610);
		addActor(scorBitmap);

		button_share = new Image(new TextureRegionDrawable(DataAssets.getAssets().btn_complate_rank));
		// Centred horizontally, 180 units below the vertical centre.
		button_share.setPosition((GameData.DEF_SIZE_WIDTH - button_share.getWidth()) / 2,
				(GameData.DEF_SIZE_HEIGHT - button_share.getHeight()) / 2 - 180);
		button_share.addListener(new MClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Opens the leaderboard on press, passing the level.
				ZensabexApi
						.onApi(ZensabexApi.Zensabex_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL,
								GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL,
								mPlayScreen.getLevel());
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		addActor(button_share);

	}

	/**
	 * First call only: clears isFirstShow, then submits the level and requests an ad; later calls
	 * do nothing.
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
		ZensabexApi
				.onApi(ZensabexApi.Zensabex_Enum.MODE_GAME_CENTER_LEADERBIADRD_SUBMIT,
						GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL,
						mPlayScreen.getLevel());
	}

	public long getScore() {
		return score;
	}

	/**
	 * Only stores the value; the score label got its number in initStage and is not refreshed
	 * here.
	 */
	public void setScore(long score) {
		this.score = score;
	}

	public long getBestScore() {
		return bestScore;
	}

	/**
	 * As with setScore, the best-score label keeps the number it was given at construction.
	 */
	public void setBestScore(long bestScore) {
		this.bestScore = bestScore;
	}

	public FontBitmapLable getBestBitmap() {
		return bestBitmap;
	}

	/**
	 * Only replaces the field; the new label is not added to the stage, and the old one stays on
	 * it.
	 */
	public void setBestBitmap(FontBitmapLable bestBitmap) {
		this.bestBitmap = bestBitmap;
	}

	public FontBitmapLable getScorBitmap() {
		return scorBitmap;
	}

	public void setScorBitmap(FontBitmapLable scorBitmap) {
		this.scorBitmap = scorBitmap;
	}

}
