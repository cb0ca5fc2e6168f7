/*
 * A progress bar that draws a background and then a bar whose x position moves with progress.
 * Progress is clamped to the maximum, and the step per unit is the bar width divided by the
 * maximum. setMaxLenght sets a new maximum and restarts progress at 0.
 */
package org.bralarel.bubbleocean.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ProgressBar extends Actor {

	public float MAX_PROGRESS = 100;

	private float NOW_PROGRESS = 100;

	private TextureRegion bar ;
	private TextureRegion bgRegion ;
	/**
	 * Set once, the first time draw sees progress at or below 11, and never reset.
	 */
	private boolean playTimeOutMusic = false;

	public ProgressBar() {
		bar = new TextureRegion(new Texture(
				Gdx.files.internal("pic/loading_one.png")));
		bgRegion = new TextureRegion(
				new Texture(Gdx.files.internal("pic/loading_two.png")));
		setBounds(getX(), getY(), bar.getRegionWidth(), bar.getRegionHeight());
	}

	/**
	 * Reports the bar image width, whatever size the actor has been given.
	 */
	@Override
	public float getWidth() {
		return bar.getRegionWidth();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(bgRegion, getX(), getY(),bgRegion.getRegionWidth(),bgRegion.getRegionHeight());
		// The bar's x is taken from getIndexX alone, without adding getX.
		batch.draw(bar, getIndexX(), getY(),bar.getRegionWidth(),bar.getRegionHeight());
		if(NOW_PROGRESS<=11&&!playTimeOutMusic) {
			playTimeOutMusic = true;
		}
		super.draw(batch, parentAlpha);
	}

	public void setProgress(float progress) {
		this.NOW_PROGRESS = progress;
	}
	
	public float getProgress() {
		return NOW_PROGRESS;
	}

	/**
	 * This call also clamps the stored progress down to the maximum. A bar 400 wide with maximum
	 * 60 and progress 30 gives 400/60*30 = 200.
	 */
	public float getIndexX() {
		float v = bar.getRegionWidth() / MAX_PROGRESS;
		NOW_PROGRESS = NOW_PROGRESS >= MAX_PROGRESS ? MAX_PROGRESS
				: NOW_PROGRESS;
		return v * NOW_PROGRESS;
	}
	public void setMaxLenght(float time) {
		this.MAX_PROGRESS = time;
		NOW_PROGRESS = 0;
	}
	
	public float getMaxTime() {
		return MAX_PROGRESS;
	}
	
	/**
	 * Truncated percentage: progress 30 of 60 gives 50, and 59.9 of 60 gives 99.
	 */
	public int getRatio() {
		return (int)((NOW_PROGRESS)/MAX_PROGRESS*100);
	}
}
