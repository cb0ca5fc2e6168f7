/*
 * Keeps the game's images, sounds and music in one shared AssetManager subclass, exposed as public
 * fields. Callers get the instance from getAssets, queue the texture pack with startToLoadAllData,
 * let the manager finish loading, then call startInitAllData to cut named regions from the pack
 * and create the sounds and music. The static play helpers do nothing unless Setting.soundEnabled
 * is true, and playMusic switches between looping tracks. dispose frees both the manager's assets
 * and the objects made directly, then drops the shared reference so the next getAssets builds a
 * new manager.
 */
package org.bralarel.bubbleocean.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.bralarel.bubbleocean.util.Setting;

/**
 * 游戏中的assets数据
 */
public class DataAssets extends AssetManager {
	
	/**
	 * The one shared instance. It is null before the first getAssets call and again after dispose
	 * or initDataAssets.
	 */
	private static DataAssets _assets = null;
	public TextureAtlas textureAtlas;	
	/**Sound**/
	public Sound clickSound;
	public Sound successSound;
	public Sound popSound; 
	public Sound overSound; 
	public Sound tagetSound; 
	
	/**music**/
	public Music mainMusic;
	public Music easyMusic;
	public Music normalMusic;
	public Music hardMusic;
	public Music easybgMusic;
	public Music normalbgMusic;
	public Music hardbgMusic;
	
	/** TextureRegion **/
	//pic path
	public static String GAME_PIC_PACK = "pic/bubbleking.pack";
	//brief information
	public TextureRegion overBackgroundRegion;
	public TextureRegion logoRegion;
	public TextureRegion waterRegion;
	//game story
	public TextureRegion bgPause;
	//menu 
	public TextureRegion pauseButtonUp;
	public TextureRegion pauseButtonDown;
	public TextureRegion bestFont;
	public TextureRegion modeFont;
	public TextureRegion levelEasyRegion;
	public TextureRegion levelNormalRegion;
	public TextureRegion levelHardRegion;
	public TextureRegion levelClearRegion;
	//game background
	public TextureRegion playBackgroundRegion;
	public TextureRegion menuBackgroundRegion;
	public TextureRegion playingBackgroundRegion;
	public TextureRegion pauseBackgroundRegion;
	//touch events
	public TextureRegion btn_menu;
	public TextureRegion btn_retry;
	public TextureRegion btn_rate;
	public TextureRegion btn_google;
	public TextureRegion btn_google_yes;
	public TextureRegion btn_rank;
	public TextureRegion btn_sound_on;
	public TextureRegion btn_sound_off;
	public TextureRegion btn_sound_pause_on;
	public TextureRegion btn_sound_pause_off;
	public TextureRegion btn_cancel;
	public TextureRegion btn_accept;
	public TextureRegion btn_continue;
	public TextureRegion btn_next;
	public TextureRegion btn_provious;
	public TextureRegion btn_complate_rank;
	//rate
	public TextureRegion rate_bg;
	public TextureRegion rate_ok;
	public TextureRegion rate_cancel;
	//play
	public TextureRegion alertBg;
	public TextureRegion successBackgroundRegion;
	public TextureRegion playHeadBackgroundRegion;
	public TextureRegion candyRegion;
	public TextureRegion tagetRegion;
	public TextureRegion targetFont;
	public TextureRegion scoreFont;
	public TextureRegion effRegion;
	public TextureRegion popRegion;
	//animation frame
	public ArrayList<Sound> clearSounds;
	/**
	 * Filled by ImageData with the pack regions named "eff" at indexes 1 to 3, in that order.
	 */
	public Array<TextureRegion> toyClearSpriteAnima; 
	
	
	/**
	 * dispose the current instance and reset it
	 */
	public static void initDataAssets(){		
		// dispose already clears the shared reference, so after this the next getAssets call
		// builds a fresh, empty manager.
		if(_assets != null){
	    	_assets.dispose();
	    }		
		_assets = null;
	}
	
	/**
	 * get only one
	 */
	public static DataAssets getAssets(){	
		// Created on first use. Later calls return the same object until dispose or initDataAssets
		// clears it.
		if(_assets == null){
			_assets = new DataAssets();
		}
	    return _assets;
	}
	
	
	/**
	 * clear all
	 */
	@Override
	public synchronized void dispose() {		
		// clear() unloads everything queued or loaded before the base dispose runs, the sounds,
		// music and the two background textures made outside the manager are disposed once
		// created, then the static reference is dropped so a disposed manager is never handed
		// out again.
		clear();
		super.dispose();
		// hardMusic is the last field SoundData sets, and ImageData runs before SoundData, so a
		// non-null value means every object in this list exists. Before startInitAllData has run,
		// nothing here is disposed.
		if (hardMusic != null) {
			for (Disposable created : new Disposable[] {clickSound, successSound, popSound, overSound, tagetSound,
					mainMusic, easyMusic, normalMusic, hardMusic,
					playBackgroundRegion.getTexture(), menuBackgroundRegion.getTexture()}) {
				created.dispose();
			}
		}
		_assets = null;
	}	
	
	
	/**
	 * put all res to assetManager
	 */
	public void startToLoadAllData(){
		// This goes through _assets, so getAssets must have been called first. The pack is only
		// queued here; it can be read after the manager finishes loading.
		_assets.load(GAME_PIC_PACK,TextureAtlas.class);
		// Each call starts fresh lists and drops whatever they held before.
		toyClearSpriteAnima = new Array<TextureRegion>();
		clearSounds = new ArrayList<Sound>();
	}
	
	/**
	 * init assets
	 */
	public void startInitAllData(){		
		// Loading of the queued pack must be finished before this runs, because ImageData calls
		// get on it and AssetManager.get throws for an asset that is not loaded.
		if(_assets != null){		
			// Images must be set up before sounds, because dispose uses hardMusic being set as a
			// sign that the two background textures exist.
			ImageData();
			SoundData();
		}
	}
	
	/**
	 * get pic data
	 */
	private void ImageData(){
		
		textureAtlas = _assets.get(GAME_PIC_PACK);
		
		overBackgroundRegion = new TextureRegion(textureAtlas.findRegion("bg_failed"));
		logoRegion = new TextureRegion(textureAtlas.findRegion("logo"));
		waterRegion = new TextureRegion(textureAtlas.findRegion("water"));
		
		levelEasyRegion = new TextureRegion(textureAtlas.findRegion("btn_easy"));
		levelNormalRegion= new TextureRegion(textureAtlas.findRegion("btn_normal"));
		levelHardRegion = new TextureRegion(textureAtlas.findRegion("btn_hard"));
		levelClearRegion = new TextureRegion(textureAtlas.findRegion("btn_clear"));
		
		bgPause = new TextureRegion(textureAtlas.findRegion("bg_pause"));		
		
		pauseButtonUp = new TextureRegion(textureAtlas.findRegion("btn_paused_up"));
		pauseButtonDown = new TextureRegion(textureAtlas.findRegion("btn_paused_down"));
		
		// These two backgrounds are separate Textures created outside the manager, so clear() does
		// not free them; dispose() does.
		playBackgroundRegion = new TextureRegion(new Texture(Gdx.files.internal("pic/bg_menu.jpg")));
		
		// This loads the same file as the line above into a second, separate Texture. dispose
		// frees each of the two.
		menuBackgroundRegion = new TextureRegion(new Texture(Gdx.files.internal("pic/bg_menu.jpg")));
		
		playingBackgroundRegion = new TextureRegion(textureAtlas.findRegion("bg_play_main"));
		
		tagetRegion = new TextureRegion(textureAtlas.findRegion("bg_taget"));
		
		pauseBackgroundRegion = new TextureRegion(textureAtlas.findRegion("bg_clear"));
		
		btn_menu = new TextureRegion(textureAtlas.findRegion("btn_menu"));
		
		btn_retry = new TextureRegion(textureAtlas.findRegion("btn_retry"));
		
		btn_rate = new TextureRegion(textureAtlas.findRegion("btn_rate"));
		btn_google = new TextureRegion(textureAtlas.findRegion("btn_google"));
		btn_google_yes = new TextureRegion(textureAtlas.findRegion("btn_google_yes"));
		btn_rank = new TextureRegion(textureAtlas.findRegion("btn_rank"));
		
		btn_sound_on = new TextureRegion(textureAtlas.findRegion("btn_sound_on"));
		btn_sound_off = new TextureRegion(textureAtlas.findRegion("btn_sound_off"));
		
		btn_sound_pause_on = new TextureRegion(textureAtlas.findRegion("btn_sound_pause_on"));
		btn_sound_pause_off = new TextureRegion(textureAtlas.findRegion("btn_sound_pause_off"));
		
		btn_cancel = new TextureRegion(textureAtlas.findRegion("btn_no"));
		btn_accept = new TextureRegion(textureAtlas.findRegion("btn_yes"));
		
		btn_continue = new TextureRegion(textureAtlas.findRegion("btn_resume"));
		btn_next = new TextureRegion(textureAtlas.findRegion("btn_next"));
		
		successBackgroundRegion = new TextureRegion(textureAtlas.findRegion("bg_success_panel"));
		
		playHeadBackgroundRegion = new TextureRegion(textureAtlas.findRegion("bg_play_head"));
		
		btn_complate_rank = new TextureRegion(textureAtlas.findRegion("btn_complate_rank"));
		
		alertBg = new TextureRegion(textureAtlas.findRegion("diaphaneitybground"));
		popRegion = new TextureRegion(textureAtlas.findRegion("bubble_pop"));
		
		rate_bg = new TextureRegion(textureAtlas.findRegion("rate_bg"));
		rate_ok = new TextureRegion(textureAtlas.findRegion("rate_ok"));
		rate_cancel = new TextureRegion(textureAtlas.findRegion("rate_cancel"));
		
		// Each index from 1 to 3 is passed to findRegion(name, index), so the pack must hold
		// indexed "eff" entries for each of them.
		addObjectToArrayForId(toyClearSpriteAnima, textureAtlas, 3, "eff");		
		
	}

	
	//get candy color
	public TextureRegion getCandyRegion(int candyType) {
		// The name is built from the type, so 2 gives "bubble2". Each call puts a new region in
		// candyRegion, so the field always holds the latest lookup.
		candyRegion = new TextureRegion(textureAtlas.findRegion("bubble"+candyType));
		return candyRegion;
	}
	
	/**
	 * add pic to array for id
	 * 
	 * @param array
	 * @param atlas
	 * @param maxSize
	 * @param startPic
	 */
	private void addObjectToArrayForId(Array<TextureRegion> array,
			TextureAtlas atlas,int maxSize , String startPic){
		// The array is cleared first so that repeated loads don't append duplicate frames. The
		// loop runs from 1 to maxSize inclusive, so a maxSize of 0 leaves the array empty.
		array.clear();
		for (int i = 1; i <= maxSize; i++) {
			array.add(new TextureRegion(textureAtlas.findRegion(startPic,i)));
		} 
	}

	
	private void SoundData(){
		// Sounds and music are created outside the AssetManager, so its clear() does not release
		// them; dispose() does.
		clickSound = Gdx.audio.newSound(Gdx.files.internal("se/click.ogg"));
		successSound = Gdx.audio.newSound(Gdx.files.internal("se/win.ogg"));
		popSound = Gdx.audio.newSound(Gdx.files.internal("se/pop.ogg"));
		overSound = Gdx.audio.newSound(Gdx.files.internal("se/lose.ogg"));
		tagetSound= Gdx.audio.newSound(Gdx.files.internal("se/jumping.ogg")); 
		
		mainMusic = Gdx.audio.newMusic(Gdx.files.internal("se/bgm_main.ogg"));
		// The three difficulty tracks load the same file into three independent Music objects, so
		// each can be stopped or started on its own.
		easyMusic = Gdx.audio.newMusic(Gdx.files.internal("se/play_bg_music.ogg"));
		normalMusic = Gdx.audio.newMusic(Gdx.files.internal("se/play_bg_music.ogg"));
		hardMusic = Gdx.audio.newMusic(Gdx.files.internal("se/play_bg_music.ogg"));
		
	}
	
	public static void playSoundClick() {
		// clickSound must already exist, so startInitAllData has to have run first.
		playSound(getAssets().clickSound);
	}
	
	public static void playSound(Sound sound){
		if(Setting.soundEnabled){
			// Plays at full volume. When sound is turned off in Setting, the call does nothing.
			sound.play(1.0f);
		}
	}
	
	public void playMusic(Music music) {
		if (Setting.soundEnabled) {
			// Every tracked track that is playing is stopped before the new one starts. If the
			// requested track is already playing, it is stopped and starts again from the
			// beginning.
			List<Music> isPlay = checkIsPlaying();
			if (isPlay.size() > 0) {
				for (Music mus : isPlay) {
					mus.stop();
				}
			}
			music.play();
			// Looping is set after play, so the track repeats until stopMusic or the next
			// playMusic call stops it.
			music.setLooping(true);
		}
	}
	
	private List<Music> checkIsPlaying() {
		List<Music> music = new ArrayList<Music>();
		// Only the four tracks that SoundData creates are checked here.
		if (easyMusic.isPlaying())
			music.add(easyMusic);
		if (normalMusic.isPlaying())
			music.add(normalMusic);
		if (hardMusic.isPlaying())
			music.add(hardMusic);
		if (mainMusic.isPlaying())
			music.add(mainMusic);
		return music;
	}

	public static void stopMusic(Music music) {
		// Checking isPlaying first means an idle track is left alone.
		if (music.isPlaying() == true) {
			music.stop();
		}
	}

	/**
	 * add the region named prefix to the list size times
	 * 
	 * @param array
	 * @param textureAtlas
	 * @param size
	 * @param prefix
	 */	
	public void addTextRegionToListForId(ArrayList<TextureRegion> array,TextureAtlas textureAtlas,
			int size , String prefix){
		for (int i = 1; i <= size; i++) {
			// The same name is looked up each time, so a size of 3 adds three separate regions
			// showing one image.
			array.add(new TextureRegion(textureAtlas.findRegion(prefix)));
		} 
	}
	
	/**
	 * add regions named startPic1..startPicN to the array
	 * 
	 * @param array
	 * @param textureAtlas
	 * @param maxSize
	 * @param startPic
	 */
	public void addTextRegionToListForId(Array<TextureRegion> array,TextureAtlas textureAtlas,
			int maxSize , String startPic){
		for (int i = 1; i <= maxSize; i++) {
			// The name is the prefix plus the index: "bubble" with 3 gives "bubble1", "bubble2"
			// and "bubble3".
			array.add(new TextureRegion(textureAtlas.findRegion(startPic+i)));
		} 
	}
	
	/**
	 * add pic to array for id
	 * 
	 * @param array
	 * @param maxSize
	 * @param startPic
	 * @param suffix
	 */
	public void addTextRegionToListForId(ArrayList<TextureRegion> array,int maxSize , String startPic,String suffix){
		for (int i = 1; i <= maxSize; i++) {
			// The path is prefix, index and suffix, so "pic/x" with ".png" and 2 gives
			// "pic/x1.png" and "pic/x2.png". Each one becomes a new Texture created outside the
			// manager.
			array.add(new TextureRegion(new Texture(Gdx.files.internal(startPic+i+suffix))));
		} 
	}
	
	/**
	 * add sound to array for id
	 * 
	 * @param array
	 * @param maxSize
	 * @param startPic
	 * @param suffix
	 */
	public void addSoundToListForId(ArrayList<Sound> array,int maxSize , String startPic,String suffix){
		for (int i = 1; i <= maxSize; i++) {
			// Uses the same naming as above. Each file becomes a new Sound added to the caller's
			// list.
			array.add(Gdx.audio.newSound(Gdx.files.internal(startPic+i+suffix)));
		} 
	}

	public TextureRegion getTagetRegion() {
		return tagetRegion;
	}
	public void setTagetRegion(TextureRegion tagetRegion) {
		this.tagetRegion = tagetRegion;
	}
	
}
