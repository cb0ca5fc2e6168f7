/*
 * Builds a BitmapFont for a type code, choosing one of three .fnt files and falling back to the
 * small font for unknown codes. The chosen code and path are stored on the instance, so an unknown
 * code is recorded as FONT_GAME. The font's texture gets linear filtering.
 */
package org.bralarel.bubbleocean.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import org.bralarel.bubbleocean.data.GameData;

public class GameFont extends BitmapFont {

	public int currentFontType = GameData.FONT_GAME;
	public String fontFnt;
	public GameFont(FileHandle fontFile) {
		super(fontFile);
	}
	public static GameFont getInterface(int fontType){
		String fontFnt = "font/smallfont.fnt";
		switch(fontType) {
		case GameData.FONT_GOOGLE:
			fontType= GameData.FONT_GOOGLE;
			fontFnt = "font/google+.fnt";
			break;
		case GameData.FONT_GAME:
			fontType = GameData.FONT_GAME;
			fontFnt = "font/smallfont.fnt";
			break;
		case GameData.FONT_LEVEL:
			fontType = GameData.FONT_LEVEL;
			fontFnt = "font/levelfont.fnt";
			break;
			default:
				fontType = GameData.FONT_GAME;
				fontFnt = "font/smallfont.fnt";
				break;
		}
		GameFont gameFont = new GameFont(
				Gdx.files.internal(fontFnt));
		gameFont.currentFontType = fontType;
		gameFont.fontFnt = fontFnt;
		gameFont.getRegion().getTexture().setFilter(
				Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return gameFont;
	}
}
