/*
 * In-game header stage with one pause button near the top-right corner. Releasing it sets the play
 * screen's status to STATUS_PAUSE, which the resume button in BtnStage reverses with STATUS_PLAY.
 */
package org.bralarel.bubbleocean.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import org.bralarel.bubbleocean.data.DataAssets;
import org.bralarel.bubbleocean.data.GameData;
import org.bralarel.bubbleocean.game.MainGame;
import org.bralarel.bubbleocean.screen.PlayScreen;
import org.bralarel.bubbleocean.util.MClickListener;

public class HeadBtnStage extends Stage {

	private MainGame mGame;

	private PlayScreen playScreen;

	Button pauseButton;

	public HeadBtnStage(MainGame mGame, PlayScreen playScreen) {
		super(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		this.mGame = mGame;
		this.playScreen = playScreen;
		initPauseBtn();

	}

	public void initPauseBtn() {
		final TextureRegionDrawable upDrawable = new TextureRegionDrawable(
				DataAssets.getAssets().pauseButtonUp);
		final TextureRegionDrawable downDrawable = new TextureRegionDrawable(
				DataAssets.getAssets().pauseButtonDown);
		// The up drawable also serves as the checked state, so only a press shows the down image.
		Button.ButtonStyle buttonStyle = new Button.ButtonStyle(upDrawable,
				downDrawable, upDrawable);
		pauseButton = new Button(buttonStyle);

		// Placed at 89% of the stage width and 93% of its height, measured once at construction; a
		// 720-wide world gives x 640.8. The stage size comes from the ExtendViewport, so on a
		// wider screen the button sits further right.
		pauseButton.setPosition(this.getWidth() * 0.89f, this.getHeight()
				* 0.93f);

		pauseButton.setBounds(pauseButton.getX(), pauseButton.getY(),
				pauseButton.getWidth(), pauseButton.getHeight());

		pauseButton.hit(pauseButton.getX(), pauseButton.getY(), true);

		pauseButton.addListener(new MClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Pauses the game; the event is sent before the superclass handles the release.
				playScreen.updateStatus(playScreen.STATUS_PAUSE);
				System.out.println("pausebutton clicked!!!");
				super.touchUp(event, x, y, pointer, button);
			}
		});

		addActor(pauseButton);
	}
}
