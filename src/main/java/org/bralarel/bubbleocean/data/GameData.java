/*
 * Holds the constants shared across the game: board grid and tile size, difficulty names, a start
 * value and step for each difficulty, scoring, tile animation timing, screen and camera sizes,
 * font file paths and sizes, and rating thresholds.
 */
package org.bralarel.bubbleocean.data;

/**
 * 游戏数据集合
 * 
 */
public class GameData {

	/**
	 * The board is 9 × 10 tiles of 80 units each, which is 720 × 800, and fits inside the 800 ×
	 * 1280 default size.
	 */
	public static final int MAP_SIZE_WIDTH = 9;
	public static final int MAP_SIZE_HEIGHT = 10;
	public static final int MAP_TILE_SIZE = 80;
	
	public static final String LEVEL_EASY = "easy";
	public static final String LEVEL_NORMAL = "normal";
	public static final String LEVEL_HARD = "hard";
	
	/**
	 * This value fits in an int, because it is below Integer.MAX_VALUE, which is about 2.147
	 * billion.
	 */
	public static final int LEVEL_TOTAL =1000000000;
	
	/**
	 * Each difficulty has a start value and a step. Easy is 4000 plus 1500, normal is 3000 plus
	 * 1000, and hard is 2000 plus 500.
	 */
	public static final int EASY_SCORE_INIT = 4000;
	public static final int EASY_SCORE_INC = 1500;
	
	public static final int NORMAL_SCORE_INIT = 3000;
	public static final int NORMAL_SCORE_INC = 1000;
	

	public static final int HARD_SCORE_INIT = 2000;
	public static final int HARD_SCORE_INC = 500;
	
	public static final int TILE_IDENTITY_IDLE = 0;
	
	public static final int SCORE_TIME_POINT = 200;
	
	public static final int SCORE_TILE_GOODS = 200;	
	public static final int SCORE_TILE_BACK = 100;
	
	public static final float TILE_FINISH_SPEED = 0.1F;
	public static final float TILE_DELETE_SPEED = 0.1F;
	public static final float TILE_DELETE_DELAY = 5F;
	
	public static final float TILE_DOWN_SPEED = 0.1F;
	
	public static final int DEF_SIZE_WIDTH = 800;
	public static final int DEF_SIZE_HEIGHT = 1280;
	
	/**
	 * 40 equals (800 − 9 × 80) / 2, which is the gap left on each side of the board across the
	 * default width.
	 */
	public static final float CAMERA_OFFSET_X = 40F;
	public static final float CAMERA_OFFSET_Y = 200F;
	
	public static final int JEWW_MOVE_OFFSET = 40;
	
	public static final String FONT_TIME_FNT = "font/timefont.fnt";
	
	/**
	 * Each .fnt path is paired with a .png of the same base name.
	 */
	public static final String FONT_GAME_FNT = "font/smallfont.fnt";
	public static final String FONT_GAME_PNG = "font/smallfont.png";
	
	public static final String FONT_GOOGLE_FNT = "font/google+.fnt";
	public static final String FONT_GOOGLE_PNG = "font/google+.png";
	
	public static final String FONT_LEVEL_FNT = "font/levelfont.fnt";
	public static final String FONT_LEVEL_PNG = "font/levelfont.png";
	
	public static final int FONT_GAME = 40;
	public static final int FONT_GOOGLE = 30;
	public static final int FONT_LEVEL = 50;
	
	public static final int REMAIN_SCORE = 10;
	public static final int RAWARD_SCORE = 2000;
	
	/**
	 * The three ratios rise in order: 50, then 65, then 80.
	 */
	public static final int SCORE_RATINT_RATIO_1 = 50;
	public static final int SCORE_RATINT_RATIO_2 = 65;
	public static final int SCORE_RATINT_RATIO_3 = 80;
	
	public static final boolean ISAMAZONSTORE = false;
	
}
