package org.bralarel.bubbleocean.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.bralarel.bubbleocean.data.DataAssets;
import org.bralarel.bubbleocean.data.GameData;

/**
 * Target panel of a level, centred on the 800-wide screen; TagetStage adds the target number.
 */
public class TagetActor extends Actor {
	private TextureRegion region;

	public TagetActor(long levelScore) {
		region = DataAssets.getAssets().getTagetRegion();
		// Centred on the 800-wide stage: a 600-wide region gives x = (800 - 600) / 2 = 100.
		setBounds((GameData.DEF_SIZE_WIDTH - region.getRegionWidth()) / 2, 0, region.getRegionWidth(), region.getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(region, getX(), getY(), getWidth(), getHeight());
	}
}
