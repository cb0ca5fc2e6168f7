/*
 * Menu header stage with the logo and a water drop, each centred horizontally near the top and
 * bobbing forever along the same small three-step path.
 */
package org.bralarel.bubbleocean.stage;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import org.bralarel.bubbleocean.data.DataAssets;
import org.bralarel.bubbleocean.data.GameData;
import org.bralarel.bubbleocean.game.MainGame;
import org.bralarel.bubbleocean.screen.MenuScreen;

public class MenuHeadStage extends Stage {

	private MainGame mGame;

	private MenuScreen mMenuScreen;

	Image logoImage;

	Image waterDrop;

	public MenuHeadStage(MainGame game, MenuScreen menuScreen) {
		super(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		this.mGame = game;
		this.mMenuScreen = menuScreen;
		initheadGroup();
	}

	/** 加载头部背景 */
	public void initheadGroup() {
		// 动态显示 logo

		logoImage = new Image(new TextureRegionDrawable(DataAssets.getAssets().logoRegion));
		// The top edge sits a tenth of the image height below the virtual top: for a 200-high
		// logo, y = H - 220, so the top is at H - 20.
		logoImage.setPosition((GameData.DEF_SIZE_WIDTH - logoImage.getWidth()) / 2, GameData.DEF_SIZE_HEIGHT
				- logoImage.getHeight() * 1.1f);
		// Targets are fixed from the start spot (x, y). Each 1.4 s step moves to (x+10, y-5), back
		// to (x, y), then to (x+10, y+10), and the loop restarts from there, so one cycle lasts
		// 4.2 s.
		logoImage.addAction(Actions.forever(Actions.sequence(
				Actions.moveTo(logoImage.getX() + 10, logoImage.getY() - 5, 1.4f),
				Actions.moveTo(logoImage.getX(), logoImage.getY(), 1.4f),
				Actions.moveTo(logoImage.getX() + 10, logoImage.getY() + 10, 1.4f))));
		addActor(logoImage);
		// 动态 显示水滴
		waterDrop = new Image(new TextureRegion(DataAssets.getAssets().waterRegion));
		// Same placement formula and motion as the logo, and both start together, so they move in
		// step.
		waterDrop.setPosition((GameData.DEF_SIZE_WIDTH - waterDrop.getWidth()) / 2, GameData.DEF_SIZE_HEIGHT
				- waterDrop.getHeight() * 1.1f);
		waterDrop.addAction(Actions.forever(Actions.sequence(
				Actions.moveTo(waterDrop.getX() + 10, waterDrop.getY() - 5, 1.4f),
				Actions.moveTo(waterDrop.getX(), waterDrop.getY(), 1.4f), Actions.moveTo(
						waterDrop.getX() + 10, waterDrop.getY() + 10, 1.4f))));
		addActor(waterDrop);
	}

}
