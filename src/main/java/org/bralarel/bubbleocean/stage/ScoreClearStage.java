/*
 * Shows a confirmation window for erasing saved game data, centred in the virtual world with an
 * accept and a cancel button. Accept clears all saved data through GameSave and returns to the
 * main screen; cancel returns without clearing. Both react in touchDown, so the action happens on
 * the press rather than on release.
 */
package org.bralarel.bubbleocean.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import org.bralarel.bubbleocean.data.DataAssets;
import org.bralarel.bubbleocean.data.GameData;
import org.bralarel.bubbleocean.data.GameSave;
import org.bralarel.bubbleocean.game.MainGame;
import org.bralarel.bubbleocean.screen.MenuScreen;
import org.bralarel.bubbleocean.screen.ScreenManager;
import org.bralarel.bubbleocean.util.MClickListener;

public class ScoreClearStage extends Stage{
	MainGame mGame;
	MenuScreen menuScreen;
	public ScoreClearStage(MainGame mGame,MenuScreen menuScreen) {
		super(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		this.mGame=mGame;
		this.menuScreen=menuScreen;
		initStage();
	}

	private void initStage(){
	
			//背景板（阴影）
			Image exitWindow=new Image(DataAssets.getAssets().pauseBackgroundRegion);
			exitWindow.setPosition(
					(GameData.DEF_SIZE_WIDTH-exitWindow.getWidth())/2,
					(GameData.DEF_SIZE_HEIGHT-exitWindow.getHeight())/2);
			addActor(exitWindow);
			
			// Placed from the window's x plus 0.55 of the button's own width, with its bottom a
			// quarter of its height below the window's bottom edge.
			Image accpt=new Image(new TextureRegionDrawable(DataAssets.getAssets().btn_accept));
			accpt.setPosition(
					(exitWindow.getX()+accpt.getWidth()*0.55f), 
					exitWindow.getY()-accpt.getHeight()/4);
			accpt.addListener(new MClickListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,	int pointer, int button) {
					
					// Clearing runs first, so saved data is already gone when the switch to the
					// main screen is requested.
					GameSave.clearAllData();
					ScreenManager.toMainScreen(mGame);
					return super.touchDown(event, x, y, pointer, button);
				}
				
			});
			addActor(accpt);
			
			Image cancel=new Image(new TextureRegionDrawable(DataAssets.getAssets().btn_cancel));
			// x is taken from the window's width rather than its x position, minus 1.2 times the
			// button width.
			cancel.setPosition(
					exitWindow.getWidth()-cancel.getWidth()*1.2f, 
					exitWindow.getY()+cancel.getHeight()*0.7f);
			cancel.addListener(new MClickListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					ScreenManager.toMainScreen(mGame);
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			addActor(cancel);
	}
}
