/*
 * Backdrop stage for alerts: one alert background image at the origin, scaled fivefold from its
 * lower-left corner, on a StretchViewport that stretches the default virtual size to the screen.
 */
package org.bralarel.bubbleocean.stage;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import org.bralarel.bubbleocean.data.DataAssets;
import org.bralarel.bubbleocean.data.GameData;

public class GameAlertBgStage extends Stage {
	public GameAlertBgStage() {
		super(new StretchViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		initBgStage();
	}

	private void initBgStage() {
		Image stageBg = new Image(DataAssets.getAssets().alertBg);
		stageBg.setScale(5f);
		addActor(stageBg);
	}
}
