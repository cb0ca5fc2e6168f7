/*
 * Builds the play screen's header: a background pinned to the top edge and four score-font labels
 * for level, level score, current score and best score. The constructor stores the four values and
 * then builds every actor from them. Later updates go through setScore, which refreshes only the
 * current and best labels, so the level and level-score labels keep their starting values.
 */
package org.bralarel.bubbleocean.stage;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import org.bralarel.bubbleocean.actor.FontBitmapLable;
import org.bralarel.bubbleocean.data.DataAssets;
import org.bralarel.bubbleocean.data.GameData;
import org.bralarel.bubbleocean.game.MainGame;
import org.bralarel.bubbleocean.screen.PlayScreen;

public class PlayHeadStage extends Stage {
	private MainGame mGame;
	private PlayScreen mPlayScreen;

	Stage headBtnStage;
	Image headbackground;
	Texture scoreTexure;
	Texture bestTexture;
	Texture targetTexure;
	Texture modeTexure;

	FontBitmapLable modeBitmap;
	FontBitmapLable bestBitmap;
	FontBitmapLable scorBitmap;
	FontBitmapLable levelScoreBitmap;
	
	long level=1;
	long levelScore = 0;
	long level_best = 0;
	long scorenum = 0;
	public PlayHeadStage(MainGame game, PlayScreen playScreen,long level,long levelScore,long level_best, long scorenum) {
		// Uses an 800x1280 virtual world, stretched to the screen; every coordinate below is in
		// that space.
		super(new StretchViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
		
		mGame = game;
		mPlayScreen = playScreen;

		this.level = level;
		this.level_best = level_best;
		this.scorenum = scorenum;
		this.levelScore = levelScore;
		

		// Must stay after the field assignments, since initheadGroup reads level, scorenum,
		// level_best and levelScore to fill the labels.
		initheadGroup();
	}
	

	public void initheadGroup(){
		modeBitmap=new FontBitmapLable("font/score_font.fnt",true);
		bestBitmap=new FontBitmapLable("font/score_font.fnt",true);
		scorBitmap=new FontBitmapLable("font/score_font.fnt",true);
		levelScoreBitmap=new FontBitmapLable("font/score_font.fnt",true);
		
		headbackground = new Image(DataAssets.getAssets().playHeadBackgroundRegion);
		// Scene2d's y axis points up, so subtracting the image height puts its top edge on the top
		// of the virtual world.
		headbackground.setPosition(0, GameData.DEF_SIZE_HEIGHT - headbackground.getHeight());
		addActor(headbackground);
		

		modeBitmap.setScore(level);
		// x is (189 minus the digit count) / 2 + 202 in integer arithmetic; for level 12 that is
		// 187 / 2 = 93, plus 202, giving 295, so each extra digit moves the label left by at most
		// one unit.
		modeBitmap.setPosition((189-(""+level).length())/2+202, 1228.0F);
		modeBitmap.setScale(1.2f);
		addActor(modeBitmap);
		
		scorBitmap.setScore(scorenum);
		scorBitmap.setPosition((189-(""+scorenum).length())/2+531, 1153.0F);
		scorBitmap.setScale(1.2f);
		addActor(scorBitmap);

		bestBitmap.setScore(level_best);
		bestBitmap.setPosition((189-(""+level_best).length())/2+531, 1228.0F);
		bestBitmap.setScale(1.2f);
		addActor(bestBitmap);
		
		levelScoreBitmap.setScore(levelScore);
		levelScoreBitmap.setPosition((189-(""+levelScore).length())/2+202, 1153.0F);
		levelScoreBitmap.setScale(1.2f);
		addActor(levelScoreBitmap);
	}
	
	/**
	 * Recomputes x with the same formula as initheadGroup, so these two labels stay placed the
	 * same way as their digit counts change.
	 */
	public void setScore(long score,long level_best){
		scorBitmap.setScore(score);
		scorBitmap.setPosition((189-(""+score).length())/2+531, 1153.0F);
		
		bestBitmap.setScore(level_best);
		bestBitmap.setPosition((189-(""+level_best).length())/2+531, 1228.0F);
	}

	public FontBitmapLable getModeBitmap() {
		return modeBitmap;
	}

	/**
	 * Replacing a label field does not add the new label to the stage or remove the old one;
	 * setScore then writes to whichever label the field holds.
	 */
	public void setModeBitmap(FontBitmapLable modeBitmap) {
		this.modeBitmap = modeBitmap;
	}

	public FontBitmapLable getBestBitmap() {
		return bestBitmap;
	}

	public void setBestBitmap(FontBitmapLable bestBitmap) {
		this.bestBitmap = bestBitmap;
	}

	public FontBitmapLable getScorBitmap() {
		return scorBitmap;
	}

	public void setScorBitmap(FontBitmapLable scorBitmap) {
		this.scorBitmap = scorBitmap;
	}

	public FontBitmapLable getLevelScoreBitmap() {
		return levelScoreBitmap;
	}

	public void setLevelScoreBitmap(FontBitmapLable levelScoreBitmap) {
		this.levelScoreBitmap = levelScoreBitmap;
	}
	
	
}
