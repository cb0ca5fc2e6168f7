/*
 * Shows a rating prompt: a background panel with cancel and OK buttons, each created far above the
 * visible area and slid into place by a 0.9-second move. Releasing cancel switches the play screen
 * to its success status, and releasing OK hands the main activity to Admeng.toRating. Both buttons
 * grow to 1.2x while pressed and return to normal size on release.
 */
package org.bralarel.bubbleocean.stage;

import com.ads.api.api.Admeng;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import org.bralarel.bubbleocean.data.DataAssets;
import org.bralarel.bubbleocean.data.GameData;
import org.bralarel.bubbleocean.game.MainGame;
import org.bralarel.bubbleocean.screen.PlayScreen;
import org.bralarel.bubbleocean.util.MClickListener;

public class RateStage extends Stage {
	MainGame mGame;
	PlayScreen mPlayScreen;

	public RateStage(MainGame game, PlayScreen playScreen) {
		// Unlike the header stage, this one keeps the aspect ratio (ExtendViewport).
		super(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		
		mGame = game;
		mPlayScreen = playScreen;
		
		init();
	}
	
	private void init(){
		
		Image bg = new Image(DataAssets.getAssets().rate_bg);
		// Starts at y = 80 * 80 = 6400, well above the world, and moves down to y = 640.
		bg.setPosition((GameData.DEF_SIZE_WIDTH - bg.getWidth()) / 2, 80 * 80);
		addActor(bg);
		bg.addAction(moveDownAction((GameData.DEF_SIZE_WIDTH - bg.getWidth()) / 2, 640, bg));
		Image rate_cancel = new Image(DataAssets.getAssets().rate_cancel);
		// Position is derived from bg's starting y of 6400, so the button also starts high above
		// the world before sliding to y = 960.
		rate_cancel.setPosition(((bg.getX() + bg.getWidth()) * 0.85f), ((bg.getY() + bg.getHeight() / 2) * 0.9f) * 10);
		rate_cancel.addListener(new MClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				
				rate_cancel.setScale(1.2f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				rate_cancel.setScale(1f);
				// The play screen goes to STATUS_SUCCESS when cancel is released; scale is reset
				// first so the press feedback does not stick.
				mPlayScreen.updateStatus(mPlayScreen.STATUS_SUCCESS);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		addActor(rate_cancel);
		rate_cancel.addAction(moveDownAction(((bg.getX() + bg.getWidth()) * 0.88f), 960, rate_cancel));
		Image btn_ok = new Image(DataAssets.getAssets().rate_ok);
		// Starting x uses bg's y, giving 6400 + 80 = 6480, and y is (6400 - 50) * 10 = 63500; the
		// move then brings it to x = 0.6 of its own width and y = 590, so it slides in diagonally.
		btn_ok.setPosition(bg.getY() + 80,  (bg.getY() - 50)*10);
		btn_ok.addListener(new MClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				
				btn_ok.setScale(1.2f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				btn_ok.setScale(1f);
				Admeng.toRating(mGame.getMainActivity());
				super.touchUp(event, x, y, pointer, button);
			}

			
		});
		addActor(btn_ok);
		btn_ok.addAction(moveDownAction(btn_ok.getWidth() * 0.6f, 590, btn_ok));
	}

	/**
	 * Wraps one 0.9-second moveTo in a sequence; the move advances each time the stage acts.
	 */
	public Action moveDownAction(float x, float tagetY, Actor actor) {
		return Actions.sequence(
				Actions.moveTo(x, tagetY, 0.9f)
				);
	}
}
