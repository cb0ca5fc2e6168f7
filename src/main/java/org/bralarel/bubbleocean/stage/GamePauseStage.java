/*
 * Pause overlay stage with one pause window image, centred in the default virtual size on a
 * StretchViewport, which stretches that size to the screen.
 */
package org.bralarel.bubbleocean.stage;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import org.bralarel.bubbleocean.data.DataAssets;
import org.bralarel.bubbleocean.data.GameData;
import org.bralarel.bubbleocean.game.MainGame;
import org.bralarel.bubbleocean.screen.PlayScreen;

public class GamePauseStage extends Stage {

	private MainGame mGame;

	private PlayScreen playScreen;

	public GamePauseStage(MainGame game, PlayScreen playScreen) {
		super(new StretchViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		this.mGame = game;
		this.playScreen = playScreen;
		initStage();
	}

	private void initStage() {
		Image pauseWindow = new Image(DataAssets.getAssets().bgPause);
		// Centring: x = (W - w) / 2 and y = (H - h) / 2 for a window of w by h.
		pauseWindow.setPosition((GameData.DEF_SIZE_WIDTH - pauseWindow.getWidth()) / 2,
				(GameData.DEF_SIZE_HEIGHT - pauseWindow.getHeight()) / 2);
		addActor(pauseWindow);
	}

}
