/*
 * A one-shot clear effect for a candy: it loops the toyClearSpriteAnima frames while growing to
 * 1.3 scale and gliding to 100 pixels above the candy. At 80% of the animation length it clears
 * the candy's moveAction flag and removes itself from the stage.
 */
package org.bralarel.bubbleocean.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import org.bralarel.bubbleocean.data.DataAssets;

public class CandyClearAnimaActor extends Actor {
	
	private float speed = 0.15f;
	
	private Animation<TextureRegion> currentAnimo;
	private float delayTime = 0;
	private float time = 0;
	private int size = 0;
	
	public CandyClearAnimaActor(final Candy candy) {
		currentAnimo = new Animation<TextureRegion>(
				speed, DataAssets.getAssets().toyClearSpriteAnima);
		// The total duration is the frame count times 0.15 seconds, so 10 frames give 1.5 seconds,
		// with removal at 1.2 seconds.
		delayTime = DataAssets.getAssets().toyClearSpriteAnima.size*speed;
		// The width of the first frame serves as both drawn width and height for every frame.
		size = DataAssets.getAssets().toyClearSpriteAnima.get(0).getRegionWidth();
		addAction(Actions.parallel(
				Actions.scaleTo(1.3f, 1.3f,delayTime),
				Actions.moveTo(candy.getX(),candy.getY()+100,delayTime),
				Actions.sequence(
						Actions.delay(delayTime*0.8f), 
						Actions.run(new Runnable() {
					
					@Override
					public void run() {
						candy.setMoveAction(false);
						remove();
						
					}
				}))));
	}
	

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Time is advanced only inside draw, so the animation moves on only while the actor is
		// drawn.
		time += Gdx.graphics.getDeltaTime();
		TextureRegion frame = currentAnimo.getKeyFrame(time, true);
		// The frame is centred on the point 31, 30 from the actor's position, and scales about the
		// frame's centre.
		batch.draw(
				frame,
				getX()+31-size/2,
				getY()+30-size/2,
				size/2,
				size/2,
				size,
				size,
				getScaleX(),
				getScaleY(),
				getRotation());
	}
	

}
