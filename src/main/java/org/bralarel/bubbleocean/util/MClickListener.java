package org.bralarel.bubbleocean.util;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.bralarel.bubbleocean.data.DataAssets;

/**
 * Click listener of every button: plays the click sound when pressed.
 */
public class MClickListener extends ClickListener {
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// The sound plays on press, before the click is decided, so a press dragged away still
		// sounds.
		DataAssets.playSoundClick();
		return super.touchDown(event, x, y, pointer, button);
	}
}
