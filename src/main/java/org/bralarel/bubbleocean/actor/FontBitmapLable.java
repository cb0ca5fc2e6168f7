/*
 * A label that draws a number with a bitmap font loaded from the given .fnt path, with the font's
 * scale taken from the actor's scale. setScore turns the number into text and resizes the actor
 * from glyph metrics. Width is the sum of the glyph widths, height is one glyph's height, and the
 * origin is placed at the centre.
 */
package org.bralarel.bubbleocean.actor;

import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class FontBitmapLable extends Actor {

	private long score = 0;
	/**
	 * Starts as "1", so the constructor sizes the actor from that glyph until setScore is called.
	 */
	private String strScore = "1";
	private float height = 0;
	private float width = 0;
	private boolean isAdd = false;
	private BitmapFont bitmapFont;
	private int hAlignment;
	private boolean isMove = false;
	
	public FontBitmapLable(String fontFnt) {
		bitmapFont = new BitmapFont(Gdx.files.internal(fontFnt));
		hAlignment = Align.center;
		bitmapFont.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		updateBounds();
	}
	public FontBitmapLable(String fontFnt,boolean isAdd) {
		this(fontFnt);
		this.isAdd = isAdd;
		
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// A target width of 0 with centre alignment centres the text on getX. The y offset lifts
		// the text as it grows: a height of 20 at scale 1.5 moves it up 10.
		bitmapFont.draw(batch, strScore, getX(), getY()
				+ height* (getScaleY() - 1), 0f, hAlignment, false);
		
		// The scale is set after drawing, so a new scale appears only on the next frame.
		// libGDX 1.9 refuses a zero scale; the smallest one draws nothing, as zero did.
		bitmapFont.getData().setScale(Math.max(getScaleX(), MathUtils.FLOAT_ROUNDING_ERROR),
				Math.max(getScaleY(), MathUtils.FLOAT_ROUNDING_ERROR));
	}

	/**
	 * Must follow every change to strScore, because draw uses height for the vertical offset.
	 */
	private void updateBounds() {
		height = getHeight(strScore);
		width = getWidth(strScore);
		setBounds(getX(), getY(), width, height);
		setOrigin(width / 2, height / 2);
	}

	public long getScore() {
		return score;
	}

	public void setScore(long score) {
		this.score = score;
		strScore = "" + score;
		updateBounds();
	}
	public void setHAlignment(int hAlignment) {
		this.hAlignment = hAlignment;
	}
	/**
	 * 获取文本字候的长度
	 */
	public int getWidth(String content) {
		// Characters with no glyph in the font add nothing, and a null or empty string gives 0;
		// for example, glyphs 12, 10 and 12 wide give 34.
		int tmp = 0;
		if (!TextUtils.isEmpty(content)) {
			for (char c : content.toCharArray()) {
				if (bitmapFont.getData().getGlyph(c) != null) {

					tmp += bitmapFont.getData().getGlyph(c).width;
				}
			}
			return tmp;
		} else {
			return tmp;
		}
	}

	/**
	 * 获取文本的高度
	 */
	public int getHeight(String content) {
		// Returns the height of the first character that has a glyph, not the tallest one.
		int tmp = 0;
		if (!TextUtils.isEmpty(content)) {
			for (char c : content.toCharArray()) {
				if (bitmapFont.getData().getGlyph(c) != null) {
					tmp = bitmapFont.getData().getGlyph(c).height;
					break;
				}
			}
			return tmp;
		} else {
			return tmp;
		}
	}
	public boolean isMove() {
		return isMove;
	}
	public void setMove(boolean isMove) {
		this.isMove = isMove;
	}

}
