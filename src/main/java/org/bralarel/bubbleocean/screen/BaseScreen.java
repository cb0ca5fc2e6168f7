/*
 * Base for screens that keeps the MainGame they were created with.
 */
package org.bralarel.bubbleocean.screen;

import org.bralarel.bubbleocean.game.MainGame;

public class BaseScreen {
	public MainGame mGame;
	
	public BaseScreen(MainGame game){
		this.mGame = game;
	}
	
	public void message(Object... object){
	}
}
