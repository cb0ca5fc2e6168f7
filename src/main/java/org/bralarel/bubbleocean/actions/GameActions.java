/*
 * Builds scene2d Action sequences for board animations: a drop into place with a small bounce, a
 * score label flying off, a candy squash, and a delayed removal. Each factory reads the actor's
 * position, scale or origin when it is called, not when the action runs. An action should
 * therefore be built just before it is added to the actor.
 */
package org.bralarel.bubbleocean.actions;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import org.bralarel.bubbleocean.actor.Candy;
import org.bralarel.bubbleocean.data.DataAssets;

public class GameActions {
	 
	    /**
	     * The origin moves to the top-right corner while the action runs, and the final step
	     * restores the saved values. The total time is 1.4 × duration (1/2 + 1/5 + 1/5 + 1/2); for
	     * example, 0.5 gives 0.7 s. The actor moves to (x, y), rises 12 units, pauses, then
	     * settles back.
	     */
	    public static Action clearRemoveActionToXY(final Actor actor ,float x ,float y ,float duration) {
	        final float originX = actor.getOriginX();
	        final float originY = actor.getOriginY();
	        actor.setOriginY(actor.getHeight());
	        actor.setOriginX(actor.getWidth());
	        return Actions.sequence(Actions.moveTo(x, y, duration / 2),Actions.moveTo(x, y + 12, duration / 5),Actions.delay(duration / 5)
	                ,Actions.moveTo(x, y, duration / 2),Actions.run(new Runnable() {

	            @Override
	            public void run() {
	                // For a Candy, the final step also clears its moving flag through
	                // setMoveAction(false).
	                if (actor != null) {
	                	if(actor instanceof Candy){
	                		((Candy)actor).setMoveAction(false);
	                	}
	                    actor.setOriginY(originY);
	                    actor.setOriginX(originX);
	                }

	            }
	        }));

	    }
	    
	
	    /**
	     * 字体垂直飞行  到指定点停止
	     */
	    public static Action fontRemoveAction(final Actor actor,Vector2 point){
	    	// Flight time is 0.1 s for every 80 units of vertical distance from the actor's
	    	// starting y; for example, 400 units gives 0.5 s.
	    	float s = Math.abs((point.y - actor.getY()) / 80 ) * 0.1f;
	      	return Actions.sequence(
	      			Actions.parallel(
	      					Actions.moveTo(actor.getX(), actor.getY() + 100, 0.1f),
	      					Actions.scaleTo(actor.getScaleX() + 0.2f,actor.getScaleY() + 0.1f,0.1f)
	      					),
	      			Actions.delay(0.1f),
	      			Actions.moveTo(actor.getX(),actor.getY() - 2, 0.1f),
	      			Actions.parallel(
	      					Actions.moveTo(point.x, point.y, s),
	      					Actions.scaleTo(0,0, s)
	      					)
	      			);
	    }
	    
	    /**
	     * 糖果消失
	     */
	    public static Action candyDisappear(final Actor actor){
	    	// All target scales are offsets from the scale at call time, each step lasting 0.01 s,
	    	// so the actor squeezes, stretches, then returns to its original scale.
	    	return Actions.sequence(
	    			Actions.scaleTo(actor.getScaleX() - 0.3f,actor.getScaleY() - 0.2f,0.01f),
	      			Actions.scaleTo(actor.getScaleX() + 0.6f,actor.getScaleY() + 0.4f,0.01f),
	    			Actions.scaleTo(actor.getScaleX(),actor.getScaleY(),0.01f),
	    			Actions.run(new Runnable(){

	    					@Override
	    					public void run() {
	    						
	    					}
	    				})
	    		);
	    }
	    
	    
	    /**
	     * 播放点击音效，然后延时
	     */
	    public static Action removeActor(final Actor actor){
	    	// The delay is in seconds, so the actor is removed 100 s after the click sound plays.
	    	return Actions.sequence(
	    			Actions.run(new Runnable() {
						
						@Override
						public void run() {
							// The sound plays as soon as the sequence starts.
							DataAssets.playSoundClick();
						}
					}),
	    			Actions.delay(100f),
	    			Actions.removeActor(actor)
	    			);
	    }

	}
