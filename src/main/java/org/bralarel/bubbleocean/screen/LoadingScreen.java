/*
 * Shows a loading picture, an animated logo and a progress bar while DataAssets loads, polling the
 * load from render on every frame. When loading reports done, it initializes the data, asks
 * MainGame for ad setup and schedules a switch to the main screen after a short delay. show must
 * run before render or dispose, because it creates the stages and the texture they use.
 */
package org.bralarel.bubbleocean.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import org.bralarel.bubbleocean.actor.LoadingActor;
import org.bralarel.bubbleocean.actor.ProgressBar;
import org.bralarel.bubbleocean.data.DataAssets;
import org.bralarel.bubbleocean.data.GameData;
import org.bralarel.bubbleocean.game.MainGame;

public class LoadingScreen extends BaseScreen implements Screen,InputProcessor{
	/**
	 * Static frame counter that feeds the progress bar; because it is static, it keeps counting
	 * across LoadingScreen instances.
	 */
	public static int mPlayTime = 0;
	private Stage stage;
	private Stage bgstage;
	private ProgressBar progressBar;
	private Texture background;
	/**
	 * Guards the finishing steps so they run once, even though update keeps returning true on
	 * later frames.
	 */
	private boolean openTask = false;
	/**
	 * Seconds from the end of loading to the screen switch, passed to Timer.schedule.
	 */
	private int delayTime = 2;
	private Timer.Task task = new Timer.Task() {			
		@Override
		public void run() {
			ScreenManager.toMainScreen(mGame);
		}
	};
		
	public LoadingScreen(MainGame game) {
		super(game);
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public void dispose() {
		stage.dispose();
		bgstage.dispose();
		background.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		// bgstage is drawn first, so the logo on stage appears over the background and the
		// progress bar.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		bgstage.act(delta);
		bgstage.draw();
		stage.act(delta);
	    stage.draw();
		// When update returns true, the block below runs on the first such frame only.
		if (DataAssets.getAssets().update()) {
			if (!openTask) {
				DataAssets.getAssets().startInitAllData();
				mGame.inidAdsUtil();
				Timer.schedule(task, delayTime);
				openTask = true;
			}
		}
		// The progress value is a frame count, not a load fraction: at 60 frames per second the
		// bar is set to 120 after two seconds.
		mPlayTime++;
		progressBar.setProgress(mPlayTime);		
	}
	
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		// Catching back with this processor, whose key handlers all return false, keeps the back
		// key from leaving the app during loading.
		Gdx.input.setCatchBackKey(true);
		bgstage = new Stage(new StretchViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		stage = new Stage(new StretchViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		initUi();
		Gdx.input.setInputProcessor(this);		
	}	

	private void initUi() {
		progressBar = new ProgressBar();
		// Centered on the virtual screen, then nudged 5 units right and 15 units down.
		progressBar.setPosition((GameData.DEF_SIZE_WIDTH-progressBar.getWidth())/2+5, (GameData.DEF_SIZE_HEIGHT-progressBar.getHeight())/2-15);
		
        background = new Texture(Gdx.files.internal("pic/loading_bg.png"));
        Image image = new Image(background);
        image.setPosition(0, 0);
        image.setWidth(GameData.DEF_SIZE_WIDTH);
        image.setHeight(GameData.DEF_SIZE_HEIGHT);
        bgstage.addActor(image);
		// Added after the background image, so the bar is drawn over it.
		bgstage.addActor(progressBar);
     
        final LoadingActor logoActor = new LoadingActor();
        // Centered horizontally and raised 50 units above the vertical middle.
        logoActor.setPosition((GameData.DEF_SIZE_WIDTH-logoActor.getW())/2, (GameData.DEF_SIZE_HEIGHT-logoActor.getH())/2+50);
        
        // The parallel step ends when its 1.8 s delay ends, so setStart(true) is called again at
        // the start of each 1.8 s cycle.
        logoActor.addAction(Actions.forever(Actions.sequence(Actions.parallel(Actions.run(new Runnable() {
			@Override
			public void run() {
				logoActor.setStart(true);
			}
		}),Actions.delay(1.8f)))));
       stage.addActor(logoActor);
	}
}
