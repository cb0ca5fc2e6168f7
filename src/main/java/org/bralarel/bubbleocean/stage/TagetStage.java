package org.bralarel.bubbleocean.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import org.bralarel.bubbleocean.actor.FontBitmapLable;
import org.bralarel.bubbleocean.actor.TagetActor;
import org.bralarel.bubbleocean.data.DataAssets;
import org.bralarel.bubbleocean.data.GameData;
import org.bralarel.bubbleocean.screen.PlayScreen;

public class TagetStage extends Stage {
	private TagetActor taget;
	private long levelScore;
	private PlayScreen mPlayScreen;
	public TagetStage(long levelScore,PlayScreen playScreen) {
		super(new StretchViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		this.levelScore= levelScore;
		this.mPlayScreen=playScreen;
	}

	public void initStage(){
		taget = new TagetActor(levelScore);
		// Starts at the top edge (y 1280) so the actor drops in; the label starts at 1555, above
		// the view.
		taget.setPosition(taget.getX(), GameData.DEF_SIZE_HEIGHT);
		taget.addAction(moveAction(taget.getX(), 640, taget));
		
		FontBitmapLable fontBitmapLable=new FontBitmapLable("font/gamefont.fnt",true);
		fontBitmapLable.setScore(levelScore);
		fontBitmapLable.setPosition(550, 1555);
		// Label target 915 is 275 above the actor's 640, keeping the same offset through the
		// shared animation.
		fontBitmapLable.addAction(moveAction(fontBitmapLable.getX(), 915, fontBitmapLable));
		
		addActor(taget);
		addActor(fontBitmapLable);
	}
	
	/**
	 * Drops to 100 below target, bounces up and back, waits, then returns to the actor's y read
	 * when the action is built, so call it after setting the start position. STATUS_PLAY is set
	 * only once the whole sequence, about 3.1 seconds, ends; both actors trigger it.
	 */
	public Action moveAction(float x, float tagetY, Actor actor) {
		return Actions.sequence(
				Actions.moveTo(x, tagetY - 100, 0.7f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						DataAssets.playSound(DataAssets.getAssets().tagetSound);
					}
				}),
				Actions.moveTo(x, tagetY, 0.2f),
				Actions.moveTo(x, tagetY - 100, 0.4f),
				Actions.delay(0.9f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						DataAssets.playSound(DataAssets.getAssets().tagetSound);
					}
				}),
				Actions.moveTo(x, actor.getY(), 0.7f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						mPlayScreen.updateStatus(mPlayScreen.STATUS_PLAY);
					}
				})
				);
	}
}
