/*
 * A tappable tile in a grid puzzle where touching a candy selects it plus whatever
 * CandyUtils.getCandysBySelceted adds to the list, and a group of two or more is cleared. Each
 * Candy keeps its grid indices, its type and references to the grid array and the PlayScreen it
 * was given, so clearing a cell here changes the grid every other candy sees. Taps are ignored
 * while either CandyUtils.checkMoveSuccess check, on the grid or on the screen's pending delete
 * list, returns false. Cleared groups get queued actions, and the last candy of the group triggers
 * the screen's follow-up work, the sound and the score text.
 */
package org.bralarel.bubbleocean.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;

import org.bralarel.bubbleocean.actions.GameActions;
import org.bralarel.bubbleocean.data.DataAssets;
import org.bralarel.bubbleocean.data.GameData;
import org.bralarel.bubbleocean.screen.PlayScreen;
import org.bralarel.bubbleocean.util.CandyUtils;

public class Candy extends Image {

	// 是否可动
	boolean moveAction = false;

	TextureRegion region;
	TextureRegion popRegion;

	// 坐标
	float bgY = 0;
	float delayT = 0;
	boolean isIdle = true;

	boolean isStartFinish = false;

	/**
	 * Grid column index; together with signY it addresses this candy's cell as
	 * candys[signX][signY] when a group is cleared.
	 */
	private int signX;
	private int signY;
	private int mType;
	/**
	 * The grid reference the constructor received; the touch handler writes null into its cells.
	 */
	Candy[][] candys;

	PlayScreen mPlayScreen;

	boolean isSelected = false;

	public boolean isMoveAction() {
		return moveAction;
	}

	public void setMoveAction(boolean moveAction) {
		this.moveAction = moveAction;
	}

	public int getSignX() {
		return signX;
	}

	public void setSignX(int signX) {
		this.signX = signX;
	}

	public int getSignY() {
		return signY;
	}

	public void setSignY(int signY) {
		this.signY = signY;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * Only sets state and calls loadCandy; the position is not set here, because setBounds in
	 * loadCandy keeps the current x and y.
	 */
	public Candy(int type, int x, int y, Candy[][] candys,
			PlayScreen playScreen, float bgY) {
		this.signX = x;
		this.signY = y;
		this.mType = type;
		this.candys = candys;
		this.mPlayScreen = playScreen;
		this.isIdle = false;
		this.bgY = bgY;
		loadCandy(type);
	}

	public int getmType() {
		return mType;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}

	/**
	 * Type -1 selects the effect region, and any other type is shifted by one before the lookup,
	 * so type 0 asks for candy region 1. Each call adds a new ClickListener, so calling it again
	 * on the same candy stacks listeners.
	 */
	public void loadCandy(int type) {
		if (type == -1) {
			region = DataAssets.getAssets().effRegion;
		} else {
			region = DataAssets.getAssets().getCandyRegion(type + 1);
		}
		
		popRegion = DataAssets.getAssets().popRegion;
		 

		setBounds(getX(), getY(), GameData.MAP_TILE_SIZE, GameData.MAP_TILE_SIZE);
		hit(getWidth(), getHeight(), true);
		addListener(new ClickListener() {
			// Shared by touchDown and touchUp of this listener, so touchUp can clear the selection
			// marks that touchDown set.
			List<Candy> list;

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				Candy selected = (Candy) event.getListenerActor();

				// 预处理点击列表
				list = new ArrayList<Candy>();
				
				// Returning false from touchDown tells scene2d that this listener did not handle
				// the press, so no matching touchUp reaches it.
				if(!CandyUtils.checkMoveSuccess(candys) || !CandyUtils.checkMoveSuccess(mPlayScreen.getDeleteCandies())) {
					selected.setSelected(false);
					super.touchUp(event, x, y, pointer, button);
					return false;
				}
				selected.setSelected(true);
				list.add(selected);
				CandyUtils.getCandysBySelceted(selected, candys, list);

				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// 首先消除掉上次的selected 
				if(list!=null&&list.size()>0){
					for(Candy itemCandy:list){
						itemCandy.setSelected(false);
					}
				}
				

				// The group is collected again from scratch on release instead of reusing the list
				// built in touchDown.
				Candy selected = (Candy) event.getListenerActor();

				list = new ArrayList<Candy>();
				
				if(!CandyUtils.checkMoveSuccess(candys) || !CandyUtils.checkMoveSuccess(mPlayScreen.getDeleteCandies())) {
					selected.setSelected(false);
					super.touchUp(event, x, y, pointer, button);
					return;
				}
				selected.setSelected(true);
				list.add(selected);
				CandyUtils.getCandysBySelceted(selected, candys, list);
				
				// A lone candy never clears; it is only deselected.
				if (list.size() >= 2) {
					// 执行清空动作
					int index=0;
					for (Candy candy : list) {
						// The cell is emptied before the removal action is queued, so the grid
						// stops seeing the candy at once, while its actor stays on stage until
						// other code removes it.
						candys[candy.signX][candy.signY] = null;

						// The index grows per candy, and only the candy whose index equals size -
						// 1 fires the follow-up. For 4 candies, index 3 calls propsToDelete(0.3f)
						// and shows a score of (3+1)*(3+1)*5 = 80.
						candy.removeCandy(candy, list.size(), index++,true,0.1f,list);
					}
				} else {
					selected.setSelected(false);
				}
				
		        //每次点击，传递一次当前选中取值进行相关处理
				mPlayScreen.setDeleteCandies(list);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The region is drawn at its own pixel size, not the actor's bounds, and rotates and
		// scales about the region's centre.
		batch.draw(
				region,
				getX(),
				getY(),
				region.getRegionWidth() / 2,
				region.getRegionHeight() / 2,
				region.getRegionWidth(),
				region.getRegionHeight(),
				getScaleX(),
				getScaleY(),
				getRotation());
		
		
		if (isSelected) {
			batch.draw(popRegion,getX(),getY(),popRegion.getRegionWidth() / 2,popRegion.getRegionHeight() / 2,popRegion.getRegionWidth(),popRegion.getRegionHeight(),getScaleX(),getScaleY(),getRotation());
		}
	}

	public Action delayAction(float delayTime) {
		return Actions.parallel(Actions.delay(10000f));
	}

	/**
	 * The removal action is queued on this actor, and the call site passes the candy itself as the
	 * argument. The score base is fixed at 5, and the delay value clearIndex*speed is only passed
	 * on to propsToDelete.
	 */
	public void removeCandy(final Candy candy, final int clearSize,
			final int clearIndex, final boolean isPlayActions,final float speed, final List<Candy> list) {
		candy.setMoveAction(true);
		addAction(Actions.parallel(removePlayClearAnimo(candy, clearSize,
				clearIndex, 5L, isPlayActions, clearIndex*speed)));
		
	}
	
	/**
	 * The candyDisappear action from GameActions runs on this candy.
	 */
	public void remainDelete() {
		Action action = GameActions.candyDisappear(this);
		addAction(action);
	}

	private Action removePlayClearAnimo(final Candy candy, final int clearSize,
			final int clearIndex, final long defScore,
			final boolean isPlayActions, final float delayTime) {
		return Actions.sequence(Actions.run(new Runnable() {

			@Override
			public void run() {
				if (isPlayActions && clearSize - 1 == clearIndex) {
					mPlayScreen.propsToDelete(delayTime);
					DataAssets.playSound(DataAssets.getAssets().popSound);
					mPlayScreen.createClearFont((clearIndex + 1)
							* (clearIndex + 1) * defScore, getX(), getY());

				}

			}
		}));
	}

	public void finishAction(final Candy candy, final int clearSize,
			final long finishScore, final int clearIndex,
			final boolean isPlayActions, final float speed,
			final List<Candy> list) {
		candy.setMoveAction(true);
		addAction(Actions.parallel(finish(candy, clearSize, clearIndex,
				finishScore, isPlayActions, clearIndex*speed)));
	}

	/**
	 * Each candy waits delayTime, then reports itself to the screen and plays the pop sound. Only
	 * the candy at index clearSize - 1 shows finishScore, so with speed 0.1f and 3 candies the
	 * score appears after 0.2 seconds.
	 */
	public Action finish(final Candy candy, final int clearSize,
			final int clearIndex, final long finishScore,
			final boolean isPlayActions, final float delayTime) {
		return Actions.sequence(Actions.delay(delayTime), Actions.run(new Runnable() {

			@Override
			public void run() {

				if (isPlayActions ) {
					mPlayScreen.finishAction(candy);
					DataAssets.playSound(DataAssets.getAssets().popSound);
					// 统一进行分数显示操作
					if (clearSize - 1 == clearIndex) {
						mPlayScreen.createClearFontForFinish(finishScore,
								candy.getX(), candy.getY());
					}
				}
			}
		}));
	}

	/**
	 * Pulses the scale between 1.05 and 0.95 forever, with a full cycle of 0.6 seconds.
	 */
	private Action getSelectAction() {
		return Actions.forever(Actions.sequence(
				Actions.scaleTo(1.05f, 1.05f, 0.3f),
				Actions.scaleTo(0.95f, 0.95f, 0.3f)));
	}

	public boolean isIdle() {
		return isIdle;
	}

	public void setIdle(boolean isIdle) {
		this.isIdle = isIdle;
	}

	public float getBgY() {
		return bgY;
	}

	public void setBgY(float bgY) {
		this.bgY = bgY;
	}

	public boolean isStartFinish() {
		return isStartFinish;
	}

	public void setStartFinish(boolean isStartFinish) {
		this.isStartFinish = isStartFinish;
	}

}
