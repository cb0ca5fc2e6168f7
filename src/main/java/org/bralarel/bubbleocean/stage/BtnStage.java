/*
 * Builds the overlay buttons for the play screen and picks the set by type. Type 1 gives menu,
 * resume, retry and sound buttons plus an interstitial ad request. Type 2 gives menu and
 * next-level buttons, and type 3 gives menu and a retry that first saves a level anchor. Each
 * button is an Image whose click listener switches screens through ScreenManager, changes the play
 * screen's status or flips the global sound flag. The constructor stores the game, screen and
 * level string before initBtn runs, because the listeners read these fields when clicked.
 */
package org.bralarel.bubbleocean.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.zensabex.manager.ZensabexApi;

import org.bralarel.bubbleocean.data.DataAssets;
import org.bralarel.bubbleocean.data.GameData;
import org.bralarel.bubbleocean.data.GameSave;
import org.bralarel.bubbleocean.game.MainGame;
import org.bralarel.bubbleocean.screen.PlayScreen;
import org.bralarel.bubbleocean.screen.ScreenManager;
import org.bralarel.bubbleocean.util.MClickListener;
import org.bralarel.bubbleocean.util.Setting;

public class BtnStage extends Stage {

	private MainGame mGame;

	private PlayScreen playScreen;

	/**
	 * Button set chosen at construction, 1, 2 or 3; any other value adds no buttons.
	 */
	int type;

	/**
	 * Level string passed to ScreenManager.toPlayScreen by every retry and next-level button, and
	 * used as the save key by the game-over retry.
	 */
	String levelStr;

	Image btn_sound;

	Image pla_pausebutton;

	Image button_resume;

	Image button_retry;

	Image button_menu;

	Image suc_btn_nextLvl;

	Image over_btn_retry;

	public BtnStage(MainGame game, PlayScreen playScreen, String levelStr,
			int type) {
		// ExtendViewport shows at least the default virtual size and widens one axis to match the
		// screen aspect, so the coordinates below are in that virtual space.
		super(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		this.mGame = game;
		this.playScreen = playScreen;
		this.levelStr = levelStr;
		this.type = type;
		initBtn(this.type);
	}

	/**
	 * 根据不同的类型加载不同的组件
	 * 
	 * @param type
	 */
	public void initBtn(int type) {
		switch (type) {
		case 1:
			initmenuBtn(1);
			initResumeBtn();
			initRetry();
			initSoundBtn();
			// Only the type-1 set requests an interstitial ad, once for each stage built.
			ZensabexApi.onApi(ZensabexApi.Zensabex_Enum.MODE_ADMOB_INTERSTITIAL, "", 0L);
			break;
		case 2:
			initmenuBtn(2);
			initnextLvl();
			break;
		case 3:
			initmenuBtn(3);
			initOverRetry();
			break;

		default:
			break;
		}
	}

	/**
	 * 
	 * @param position
	 *            1:在 两个按钮的中间 2:在下一关 和菜单的中间 3:在一对重试和菜单的中间
	 */
	public void initmenuBtn(int position) {
		// Position 0 is treated like 1. The button's left edge sits 220 units left of the
		// horizontally centred spot and 100 units below the vertical centre: for width W and
		// button width w, x = (W - w) / 2 - 220.
		if (position == 1 || position == 0) {
			button_menu = new Image(new TextureRegionDrawable(DataAssets.getAssets().btn_menu));
			button_menu.setPosition((GameData.DEF_SIZE_WIDTH - button_menu.getWidth()) / 2 - 220,
					(GameData.DEF_SIZE_HEIGHT - button_menu.getHeight()) / 2 - 100);
		} else if (position == 2) {
			button_menu = new Image(new TextureRegionDrawable(DataAssets.getAssets().btn_menu));
			button_menu.setPosition(160, 450);
		} else if (position == 3) {
			button_menu = new Image(new TextureRegionDrawable(DataAssets.getAssets().btn_menu));
			// Same height as the game-over retry at (530, 555), so the two form a row.
			button_menu.setPosition(160, 555);
		}
		// Returns to the main screen on press, not on release.
		button_menu.addListener(new MClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				ScreenManager.toMainScreen(mGame);
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		addActor(button_menu);
	}

	/**
	 * 失败时的 重试按钮
	 */
	public void initOverRetry() {

		over_btn_retry = new Image(new TextureRegionDrawable(DataAssets.getAssets().btn_retry));
		over_btn_retry.setPosition(530, 555);
		over_btn_retry.addListener(new MClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Saves the current level from playScreen under levelStr, then builds a fresh play
				// screen for the same level string.
				GameSave.setLevelAnchor(levelStr, playScreen.getLevel());
				ScreenManager.toPlayScreen(mGame, levelStr);
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		addActor(over_btn_retry);
	}

	/**
	 * 进入游戏的下一个按钮
	 */
	public void initnextLvl() {
		suc_btn_nextLvl = new Image(new TextureRegionDrawable(DataAssets.getAssets().btn_next));
		suc_btn_nextLvl.setPosition(530, 460);
		// Unlike the other buttons, this one acts on release: touchDown only defers to the
		// superclass, and touchUp opens a new play screen with levelStr.
		suc_btn_nextLvl.addListener(new MClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				ScreenManager.toPlayScreen(mGame, levelStr);
			}
		});
		addActor(suc_btn_nextLvl);
	}

	/**
	 * 游戏内的重试按钮
	 */
	public void initRetry() {

		button_retry = new Image(new TextureRegionDrawable(DataAssets.getAssets().btn_retry));
		// Mirrors the menu button: 250 units right of centre and the same 100 units below centre.
		button_retry.setPosition(
				(GameData.DEF_SIZE_WIDTH - button_retry.getWidth()) / 2 + 250,
				(GameData.DEF_SIZE_HEIGHT - button_retry.getHeight()) / 2 - 100);
		button_retry.addListener(new MClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				// Restarts with levelStr without saving a level anchor, unlike the game-over
				// retry.
				ScreenManager.toPlayScreen(mGame, levelStr);
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		addActor(button_retry);
	}

	/**
	 * 游戏内的Resume按钮
	 */
	public void initResumeBtn() {
		button_resume = new Image(new TextureRegionDrawable(DataAssets.getAssets().btn_continue));
		// Centred horizontally, 200 units below the vertical centre, so it sits below the menu and
		// retry pair.
		button_resume.setPosition((GameData.DEF_SIZE_WIDTH - button_resume.getWidth()) / 2,
				(GameData.DEF_SIZE_HEIGHT - button_resume.getHeight()) / 2 - 200);
		button_resume.addListener(new MClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				// Resumes play; HeadBtnStage pauses.
				playScreen.updateStatus(playScreen.STATUS_PLAY);

				return super.touchDown(event, x, y, pointer, button);
			}
		});
		addActor(button_resume);
	}

	/**
	 * 静音按钮
	 */
	public void initSoundBtn() {
		// Both drawables are built once and captured by the listener, which swaps between them on
		// every tap.
		final TextureRegionDrawable soundOnDrawable = new TextureRegionDrawable(
				DataAssets.getAssets().btn_sound_pause_on);
		final TextureRegionDrawable soundOffDrawable = new TextureRegionDrawable(
				DataAssets.getAssets().btn_sound_pause_off);

		// The first icon follows the shared Setting.soundEnabled flag.
		btn_sound = new Image(Setting.soundEnabled ? soundOnDrawable
				: soundOffDrawable);
		btn_sound.setPosition(680, 1152);

		btn_sound.addListener(new MClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// The flag flips first; the icon and music then follow its new value.
				Setting.soundEnabled = !Setting.soundEnabled;
				if (Setting.soundEnabled) {
					btn_sound.setDrawable(soundOnDrawable);
					// Music is chosen from playScreen's level string; any value other than easy,
					// normal or hard changes only the flag and icon.
					if ("easy".equals(playScreen
							.getLevelStr())) {
						DataAssets.getAssets().playMusic(
								DataAssets.getAssets().easyMusic);
					} else if ("normal".equals(playScreen
							.getLevelStr())) {
						DataAssets.getAssets().playMusic(
								DataAssets.getAssets().normalMusic);
					} else if ("hard".equals(playScreen
							.getLevelStr())) {
						DataAssets.getAssets().playMusic(
								DataAssets.getAssets().hardMusic);
					}
				} else {
					btn_sound.setDrawable(soundOffDrawable);
					if ("easy".equals(playScreen
							.getLevelStr())) {
						DataAssets.stopMusic(DataAssets.getAssets().easyMusic);
					} else if ("normal".equals(playScreen
							.getLevelStr())) {
						DataAssets.stopMusic(DataAssets.getAssets().normalMusic);
					} else if ("hard".equals(playScreen
							.getLevelStr())) {
						DataAssets.stopMusic(DataAssets.getAssets().hardMusic);
					}
				}
			}
		});
		addActor(btn_sound);
	}
}
