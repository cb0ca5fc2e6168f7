/*
 * Builds the difficulty menu: a stretched background, a header stage, a bottom stage with level,
 * clear, rank, sound and rate buttons, and a score-clear dialog drawn over the rest only in the
 * clear state. STATUS and updateStatus decide which stage receives touch input. From the idle
 * state the back key goes to the platform exit call. show builds every stage before it wires
 * input, and render and dispose skip any stage that is still null.
 */
package org.bralarel.bubbleocean.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.zensabex.manager.ZensabexApi;

import org.bralarel.bubbleocean.data.DataAssets;
import org.bralarel.bubbleocean.data.GameData;
import org.bralarel.bubbleocean.game.MainGame;
import org.bralarel.bubbleocean.stage.GameAlertBgStage;
import org.bralarel.bubbleocean.stage.MenuHeadStage;
import org.bralarel.bubbleocean.stage.ScoreClearStage;
import org.bralarel.bubbleocean.util.MClickListener;
import org.bralarel.bubbleocean.util.Setting;

public class MenuScreen extends BaseScreen implements InputProcessor,
		Screen {
	private Stage logoStage;
	private Stage bgLevelsStage;
	private Stage bottomStage;
	private Stage gameAlertBgStage;
	private Stage scoreClearStage;
	ImageButton easyBtn,normalBtn,hardBtn,clearBtn;
	Image btn_rate,rankBtn,googleAdd;



	public MenuScreen(MainGame game) {
		super(game);
	}

	@Override
	public void dispose() {
		stageDispose(bottomStage);
		stageDispose(logoStage);
		stageDispose(bgLevelsStage);
		stageDispose(gameAlertBgStage);
		stageDispose(scoreClearStage);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		// Stages are drawn back to front: background, bottom buttons, then header. In the clear
		// state the alert background and score-clear stages are drawn last, so they cover the
		// menu.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stageRender(bgLevelsStage, delta);
		stageRender(bottomStage, delta);
		stageRender(logoStage, delta);
		if (STATUS == STATUS_CLEAR) {
			stageRender(gameAlertBgStage, delta);
			stageRender(scoreClearStage, delta);
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		Gdx.input.setCatchBackKey(true);
		// initStage must come first, because initBG and initBottomStage add actors to the stages
		// it creates.
		initStage();
		initBG();
		initBottomStage();
		// bottomStage is listed before this screen, so the buttons get touches first and the
		// screen still sees events the stage does not handle, such as the back key.
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(bottomStage);
		inputMultiplexer.addProcessor(this);
		// This also resets STATUS to idle each time the screen is shown and installs the same
		// processor order again.
		updateStatus(STATUS_IDEN);	
		Gdx.input.setInputProcessor(inputMultiplexer);
	}
	
	private void initBottomStage(){
		easyBtn = new ImageButton(new TextureRegionDrawable(DataAssets.getAssets().levelEasyRegion), new TextureRegionDrawable(DataAssets.getAssets().levelEasyRegion));
		// The four level buttons are centered and stacked 128 units apart, from 742.4 down to
		// 358.4.
		easyBtn.setPosition((GameData.DEF_SIZE_WIDTH-easyBtn.getWidth())/2,742.4f);
		normalBtn = new ImageButton(new TextureRegionDrawable(DataAssets.getAssets().levelNormalRegion), new TextureRegionDrawable(DataAssets.getAssets().levelNormalRegion));
		normalBtn.setPosition((GameData.DEF_SIZE_WIDTH-normalBtn.getWidth())/2,614.4f);
		hardBtn = new ImageButton(new TextureRegionDrawable(DataAssets.getAssets().levelHardRegion), new TextureRegionDrawable(DataAssets.getAssets().levelHardRegion));
		hardBtn.setPosition((GameData.DEF_SIZE_WIDTH-hardBtn.getWidth())/2,486.4f);
		clearBtn = new ImageButton(new TextureRegionDrawable(DataAssets.getAssets().levelClearRegion), new TextureRegionDrawable(DataAssets.getAssets().levelClearRegion));
		clearBtn.setPosition((GameData.DEF_SIZE_WIDTH-clearBtn.getWidth())/2,358.4f);
		easyBtn.addListener(new MClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// This fires on touch down, so play starts as soon as the finger lands; the level
				// is passed on as the string "easy", "normal" or "hard".
				toPlayScreen("easy");
				return super.touchDown(event, x, y, pointer, button);
			}			
		});
		normalBtn.addListener(new MClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				toPlayScreen("normal");
				return super.touchDown(event, x, y, pointer, button);
			}
			
		});
		hardBtn.addListener(new MClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				toPlayScreen("hard");
				return super.touchDown(event, x, y, pointer, button);
			}
			
		});
		clearBtn.addListener(new MClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Switches input to scoreClearStage, so the menu buttons stop reacting until
				// STATUS returns to idle.
				updateStatus(STATUS_CLEAR);
				return super.touchDown(event, x, y, pointer, button);
			}
			
		});
		bottomStage.addActor(easyBtn);
		bottomStage.addActor(normalBtn);
		bottomStage.addActor(hardBtn);
		bottomStage.addActor(clearBtn);
		rankBtn = new Image(new TextureRegionDrawable(DataAssets.getAssets().btn_rank));
		rankBtn.setPosition((GameData.DEF_SIZE_WIDTH-rankBtn.getWidth())/2+250, 166.4f);
        // Targets are computed once from the start position, so the loop visits (+10,-5), the
        // start, then (+10,+10) before heading back to (+10,-5); each leg takes 1.1 s, so a cycle
        // takes 3.3 s.
        rankBtn.addAction(Actions.forever(Actions.sequence(Actions.moveTo(rankBtn.getX()+10, rankBtn.getY()-5, 1.1f),Actions.moveTo(rankBtn.getX(), rankBtn.getY(), 1.1f),Actions.moveTo(rankBtn.getX()+10, rankBtn.getY()+10, 1.1f))));
		bottomStage.addActor(rankBtn);
		rankBtn.addListener(new MClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// touchDown grew the scale by 0.1 and this shrinks it back; scaleBy adds to the
				// current scale, so a paired press and release returns to 1.
				rankBtn.scaleBy(-0.1f, -0.1f);
				ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL, "",0);
				super.touchUp(event, x, y, pointer, button);
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				rankBtn.scaleBy(0.1f, 0.1f);
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		final TextureRegionDrawable soundOnDrawable = new TextureRegionDrawable(DataAssets.getAssets().btn_sound_on);
		final TextureRegionDrawable soundOffDrawable = new TextureRegionDrawable(DataAssets.getAssets().btn_sound_off);
		// The starting icon follows Setting.soundEnabled, so it matches the flag that the toggle
		// below flips.
		final Image soundImage = new Image(Setting.soundEnabled ? soundOnDrawable : soundOffDrawable);
		soundImage.setPosition(soundImage.getWidth()/2+100, 166.4f);
        // Same bobbing as the rank button but mirrored to the left (-10), with legs of 1.1, 1.2
        // and 1.2 s.
        soundImage.addAction(Actions.forever(Actions.sequence(Actions.moveTo(soundImage.getX()-10, soundImage.getY()-5, 1.1f),Actions.moveTo(soundImage.getX(), soundImage.getY(), 1.2f),Actions.moveTo(soundImage.getX()+10, soundImage.getY()+10, 1.2f))));
		bottomStage.addActor(soundImage);
		soundImage.addListener(new MClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
		     	// The flag is flipped first, and the icon and music then follow its new value: on
		     	// plays mainMusic, off stops it.
		     	Setting.soundEnabled=!Setting.soundEnabled;
		     	if (Setting.soundEnabled) {
		     		soundImage.setDrawable(soundOnDrawable);	
		     		DataAssets.getAssets().playMusic(DataAssets.getAssets().mainMusic);
				}else {
					soundImage.setDrawable(soundOffDrawable);	
					DataAssets.stopMusic(DataAssets.getAssets().mainMusic);
				}
			}
		});		
		btn_rate = new Image(new TextureRegionDrawable(DataAssets.getAssets().btn_rate));
		// Centered horizontally and placed 12.8 units higher than the rank and sound buttons at
		// 166.4.
		btn_rate.setPosition((GameData.DEF_SIZE_WIDTH-btn_rate.getWidth())/2, 179.2f);
        btn_rate.addAction(Actions.forever(Actions.sequence(Actions.moveTo(btn_rate.getX()+10, btn_rate.getY()-5, 1.2f),Actions.moveTo(btn_rate.getX(), btn_rate.getY(), 1.2f),Actions.moveTo(btn_rate.getX()+10, btn_rate.getY()+10, 1.2f))));
		bottomStage.addActor(btn_rate);
		btn_rate.addListener(new MClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				btn_rate.scaleBy(0.1f, 0.1f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				btn_rate.scaleBy(-0.1f, -0.1f);
				// Opens the rating flow on release, after the press scale has been undone.
				ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_ZENSABEX_RATE, "",0);
			}
		});

	}
	
	private void initBG() {
		final Image background = new Image(DataAssets.getAssets().menuBackgroundRegion);
		background.setPosition(0, 0);
		bgLevelsStage.addActor(background);
	}	

	private void initStage() {
		bgLevelsStage = new Stage(new StretchViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		// MenuHeadStage and ScoreClearStage are given both the game and this screen.
		logoStage = new MenuHeadStage(mGame, this);
		// Keeps the aspect ratio (ExtendViewport), unlike the background stage, which stretches.
		bottomStage = new Stage(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		gameAlertBgStage = new GameAlertBgStage();
		scoreClearStage = new ScoreClearStage(mGame, this);
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			// From idle, back moves to the exit status; in the clear state back does nothing here.
			if (STATUS == STATUS_IDEN) {
				updateStatus(STATUS_EXIT);
			} else if (STATUS == STATUS_EXIT) {
				ScreenManager.toMainScreen(mGame);
			}
		}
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

	private void toPlayScreen(String level) {
		ScreenManager.toPlayScreen(mGame, level);
	}

	private void stageDispose(Stage stage) {
		// The null checks let dispose run even if show never created the stages.
		if (stage != null)
			stage.dispose();
	}

	private void stageRender(Stage stage, float delta) {
		if (stage != null) {
			stage.act(delta);
			stage.draw();
		}
	}

	/**
	 * STATUS starts idle; updateStatus stores idle and clear, but not exit.
	 */
	public final int STATUS_IDEN = 2;
	public final int STATUS_EXIT = 1;
	private static final int STATUS_CLEAR = 3;
	public int STATUS = STATUS_IDEN;

	public void updateStatus(int status) {
		switch (status) {
		case STATUS_IDEN:
			STATUS = status;
			// A new multiplexer replaces the current processor, so the score-clear stage stops
			// receiving input when the menu returns to idle.
			InputMultiplexer inputMultiplexer = new InputMultiplexer();
			inputMultiplexer.addProcessor(bottomStage);
			inputMultiplexer.addProcessor(this);
			Gdx.input.setInputProcessor(inputMultiplexer);
			break;
		case STATUS_EXIT:
			// STATUS is left unchanged, so each back press in idle calls the exit API again.
			ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_ZENSABEX_EXIT, "",0);
			break;
			
		case STATUS_CLEAR:
			STATUS = status;
			InputMultiplexer inputMultiplexer1 = new InputMultiplexer();
			inputMultiplexer1.addProcessor(scoreClearStage);
			inputMultiplexer1.addProcessor(this);
			Gdx.input.setInputProcessor(inputMultiplexer1);
			break;
		// Unknown status values are ignored and leave STATUS as it was.
		default:
			break;
		}
	}
}
