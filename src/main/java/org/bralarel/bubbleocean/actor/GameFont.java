package org.bralarel.bubbleocean.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class GameFont extends BitmapFont {

	public int currentFontType = 40;
	public String fontFnt;
	public GameFont(FileHandle fontFile) {
		super(fontFile);
	}
	/**
	 * Only 30, 40 and 50 are known; any other value falls back to size 40 with the small font.
	 */
	public static GameFont getInterface(int fontType){
		String fontFnt = "font/smallfont.fnt";
		switch(fontType) {
		case 30:
			fontType= 30;
			fontFnt = "font/google+.fnt";
			break;
		case 40:
			fontType = 40;
			fontFnt = "font/smallfont.fnt";
			break;
		case 50:
			fontType = 50;
			fontFnt = "font/levelfont.fnt";
			break;
			default:
				fontType = 40;
				fontFnt = "font/smallfont.fnt";
				break;
		}
		GameFont gameFont = new GameFont(
				Gdx.files.internal(fontFnt));
		gameFont.currentFontType = fontType;
		gameFont.fontFnt = fontFnt;
		// Linear filtering keeps the glyphs smooth when they are scaled.
		gameFont.getRegion().getTexture().setFilter(
				Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return gameFont;
	}
}
