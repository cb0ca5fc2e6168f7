/*
 * Draws the loading caption and, while started, a row of dots that grows with elapsed time. Four
 * dot regions are built, each from its own Texture loaded from the same image. When stopped, a
 * single dot is drawn 10 pixels lower.
 */
package org.bralarel.bubbleocean.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import org.bralarel.bubbleocean.data.GameData;

/**
 * 载入的进度
 */
public class LoadingActor extends Actor {
	TextureRegion fontRegion;
	private float currentFrameTime;
	private boolean isStart = true;
	private float speed = 0.4f;
	private int w,h;
	private Animation<TextureRegion> currentAnimo;
	private Array<TextureRegion> logoMRegions = new Array<TextureRegion>();
	private Array<TextureRegion> deathRegions = new Array<TextureRegion>();
	public LoadingActor() {
		fontRegion = new TextureRegion(new Texture(Gdx.files.internal("pic/loading_font.png")));
		
		for (int i = 0; i <= 3; i++) {
			logoMRegions.add(
					new TextureRegion(new Texture(
							Gdx.files.internal("pic/loading_point.png"))));
		}
		w = logoMRegions.get(0).getRegionWidth();
		h = logoMRegions.get(0).getRegionHeight();
		// Both names point to one Array object, so changes to either affect the animation.
		deathRegions = logoMRegions;
		currentAnimo = new Animation<TextureRegion>(
				speed, deathRegions, Animation.PlayMode.NORMAL);
	}

	public int getW() {
		return w;
	}

	public int getH() {
		return h;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The caption's x is centred on DEF_SIZE_WIDTH and does not use getX, while its y does.
		batch.draw(
				fontRegion,
				(GameData.DEF_SIZE_WIDTH-fontRegion.getRegionWidth())/2,
				getY(),
				400,
				(GameData.DEF_SIZE_HEIGHT-fontRegion.getRegionHeight())/2,
				fontRegion.getRegionWidth(),
				fontRegion.getRegionHeight(),
				getScaleX(),
				getScaleY(),
				getRotation());
		if (deathRegions.size > 0&&isStart) {
			// Elapsed time keeps adding up only while started and is never reset.
			currentFrameTime +=Gdx.graphics.getDeltaTime();
			// Draws one more dot for each whole second gone by, spaced 20px apart, up to one dot
			// for each frame.
			for (int i = 0; i < currentFrameTime && i < deathRegions.size; i++) {
				// The loop index is passed as a time, so with 0.4-second frames, dot 1 asks for
				// frame 2, and dots 2 and above clamp to the last frame in NORMAL mode.
				TextureRegion frame = currentAnimo.getKeyFrame(i, false);
				
				batch.draw(
						frame,
						getX()+fontRegion.getRegionWidth()*0.6f+i*20,
						getY(),
						w/2,
						h/2,
						w,
						h,
						getScaleX(),
						getScaleY(),
						getRotation());
			}
		} else {
			batch.draw(
					logoMRegions.get(0),
					getX()+fontRegion.getRegionWidth()*0.6f,
					getY()-10,
					w/2,
					h/2,
					w,
					h,
					getScaleX(),
					getScaleY(),
					getRotation());
		}
	}
	
	public void setStart(boolean isStart) {
		this.isStart = isStart;
	}
}
