/*
 * Runs one level of the candy-clearing game. show builds the stages, loads the saved level, target
 * and scores for the chosen difficulty, and fills the board with random candies. Each frame,
 * render draws the shared stages and then uses STATUS to pick an overlay; while playing, it polls
 * CandyUtils to remove cleared candies, detect a finished board, run the finishing bonus and
 * choose success, rating or game over. updateStatus is where STATUS changes and the input chain is
 * rebuilt, with this screen as its last processor. Scores flow through createClearFont and
 * createClearFontForFinish, which update the header and the saved best score.
 */
package org.bralarel.bubbleocean.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.List;

import org.bralarel.bubbleocean.actions.GameActions;
import org.bralarel.bubbleocean.actor.Candy;
import org.bralarel.bubbleocean.actor.CandyClearAnimaActor;
import org.bralarel.bubbleocean.actor.FontBitmapLable;
import org.bralarel.bubbleocean.data.DataAssets;
import org.bralarel.bubbleocean.data.GameData;
import org.bralarel.bubbleocean.data.GameSave;
import org.bralarel.bubbleocean.game.MainGame;
import org.bralarel.bubbleocean.stage.BtnStage;
import org.bralarel.bubbleocean.stage.GameAlertBgStage;
import org.bralarel.bubbleocean.stage.GameOverStage;
import org.bralarel.bubbleocean.stage.GamePauseStage;
import org.bralarel.bubbleocean.stage.GameSuccessStage;
import org.bralarel.bubbleocean.stage.HeadBtnStage;
import org.bralarel.bubbleocean.stage.PlayHeadStage;
import org.bralarel.bubbleocean.stage.RateStage;
import org.bralarel.bubbleocean.stage.TagetStage;
import org.bralarel.bubbleocean.util.CandyUtils;
import org.bralarel.bubbleocean.util.Setting;

public class PlayScreen extends BaseScreen implements Screen, InputProcessor {
    /**
     * render draws each stage in a fixed order. btnStage, gameSuccessStage and rateStage are
     * recreated as the status changes; the others live until dispose.
     */
    Stage bgStage, headStage, playStage, gamePauseStage,
            gameOverStage, gameSuccessStage, effectStage, btnStage, pauseBtnStage, gameBgStage,rateStage;

    /**
     * Input chain installed by show. The chains built later in render and updateStatus are locals
     * and do not update this field.
     */
    InputMultiplexer multiplexer;

    public final int STATUS_PLAY = 1;
    public final int STATUS_PAUSE = 2;
    public final int STATUS_SUCCESS = 3;
    public final int STATUS_OVER = 4;
    public final int STATUS_IDEN = 5;
    public final int STATUS_GIVEUP = 6;
    public final int STATUS_RATE = 7;
    /**
     * Current state: render switches on it each frame and updateStatus changes it. STATUS_GIVEUP
     * has no render case, so only the shared stages are drawn.
     */
    public int STATUS = STATUS_PLAY;
    long scorenum = 0; // 分数
    long level = 1;
    /**
     * Target score for the current level, from getStandardScore in initMap. The level counts as
     * passed only when scorenum is strictly greater.
     */
    long levelScore = 0;
    /**
     * Best score for this difficulty, raised and saved whenever scorenum passes it.
     */
    long level_best = 0;
    /**
     * Score saved when the previous level was passed. initMap starts scorenum from it, so the
     * score accumulates across levels.
     */
    long level_last = 0;
    /**
     * Lower-left corner of the board background, set in initMap and used for candy placement and
     * the final bonus label.
     */
    float bgY = 0.0f;
    float bgX = 0.0f;
    /**
     * Board grid indexed [column][row]. It is static, so every PlayScreen shares it and each
     * initMap replaces it.
     */
    static Candy[][] candys;

    TagetStage tagetStage;

    /**
     * Candies cleared by the last move, set through setDeleteCandies. render removes them from the
     * grid once CandyUtils reports their movement finished.
     */
    List<Candy> deleteCandies;

    PlayHeadStage playHeadStage;

    /**
     * Candies left when the board finished. It stays null until finishGame runs, which makes
     * finishGame do its work only once.
     */
    List<Candy> finishCandies;

    /**
     * Label for the end-of-board bonus; render waits for its isMove flag to turn false before
     * choosing the result.
     */
    FontBitmapLable fontBitmapLable;

    Image pausebackground;

    String levelStr = "";

    /**
     * Set once the rating overlay has been shown, so it appears at most once per screen.
     */
    boolean showRate = false;

    public PlayScreen(MainGame mainGame, String levelStr) {
        super(mainGame);
        this.levelStr = levelStr;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public long getLevel_best() {
        return level_best;
    }

    public void setLevel_best(long level_best) {
        this.level_best = level_best;
    }

    public long getLevel_last() {
        return level_last;
    }

    public void setLevel_last(long level_last) {
        this.level_last = level_last;
    }

    public long getScorenum() {
        return scorenum;
    }

    public void setScorenum(long scorenum) {
        this.scorenum = scorenum;
    }

    public String getLevelStr() {

        return levelStr;
    }

    public void setLevelStr(String levelStr) {
        this.levelStr = levelStr;
    }

    @Override
    public void dispose() {
        // stageDispose skips null stages, so ones never created, such as rateStage before any
        // rating, cause no error.
        stageDispose(bgStage);
        stageDispose(headStage);
        stageDispose(playStage);
        stageDispose(gamePauseStage);
        stageDispose(gameOverStage);
        stageDispose(gameSuccessStage);
        stageDispose(effectStage);
        stageDispose(btnStage);
        stageDispose(pauseBtnStage);
        stageDispose(gameBgStage);
        stageDispose(rateStage);
        stageDispose(tagetStage);
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float delta) {
        // The shared stages are drawn back to front every frame, before any status overlay.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stageRender(gameBgStage, delta);
        stageRender(bgStage, delta);
        stageRender(headStage, delta);
        stageRender(playStage, delta);
        stageRender(effectStage, delta);
        stageRender(pauseBtnStage, delta);
        stageRender(tagetStage, delta);
        switch (STATUS) {
            case STATUS_PLAY:
                stageRender(btnStage, delta);
                // Runs once per board. When all candies have started and isStart is still true,
                // the target stage is initialised and input goes only to gameBgStage, tagetStage
                // and this screen. This local multiplexer hides the field, which keeps the chain
                // from show.
                if (CandyUtils.checkAllStart(candys) && isStart) {
                    InputMultiplexer multiplexer = new InputMultiplexer();
                    tagetStage.initStage();
                    multiplexer.addProcessor(gameBgStage);
                    multiplexer.addProcessor(tagetStage);
                    multiplexer.addProcessor(this);

                    Gdx.input.setInputProcessor(multiplexer);
                    isStart = false;
                }
                // End-of-move chain: remove cleared candies from the grid and wait until every
                // candy has settled. If the board then counts as finished, run the bonus and, once
                // the bonus label has landed, decide the outcome.
                if (CandyUtils.checkMoveSuccess(deleteCandies)) {
                    CandyUtils.removeCandy(deleteCandies, candys);
                    if (CandyUtils.checkMoveSuccess(candys)) {
                        if (CandyUtils.checkSucceed(candys)) {
                            // Reached every frame while the board stays finished; finishCandies
                            // being non-null makes the repeat calls do nothing.
                            finishGame();
                            if (CandyUtils.checkMoveSuccess(finishCandies)) {
                                //消除演示结束了
                                if (fontBitmapLable != null && !fontBitmapLable.isMove()) {
                                    if (scorenum > levelScore) {
                                        //成功
                                        if (scorenum >=levelScore*1.3&&!showRate&&level%3==0){
                                            updateStatus(STATUS_RATE);
                                            showRate=true;
                                            // Returns without entering STATUS_SUCCESS, so this
                                            // branch plays no success sound and builds no success
                                            // stage.
                                            return;
                                        }
                                        updateStatus(STATUS_SUCCESS);
                                        if (Setting.soundEnabled) {
                                            DataAssets.getAssets().successSound.play();
                                        }

                                    } else {
                                        // A score equal to levelScore lands here, because the test
                                        // above is strictly greater.
                                        updateStatus(STATUS_OVER);
                                        if (Setting.soundEnabled) {
                                            DataAssets.getAssets().overSound.play();
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
                break;
            case STATUS_PAUSE:
                // Each overlay draws gameBgStage again above the board, then its own stage and the
                // buttons.
                stageRender(gameBgStage, delta);
                stageRender(gamePauseStage, delta);
                stageRender(btnStage, delta);
                break;
            case STATUS_SUCCESS:
                stageRender(gameBgStage, delta);
                stageRender(gameSuccessStage, delta);
                stageRender(btnStage, delta);
                break;
            case STATUS_OVER:
                stageRender(gameBgStage, delta);
                stageRender(gameOverStage, delta);
                stageRender(btnStage, delta);
                break;
            case STATUS_IDEN:
                break;
            case STATUS_RATE:
                // The rating overlay draws only rateStage, without gameBgStage.
                stageRender(rateStage,delta);
                break;
            default:
                break;
        }

    }

    private void initTagetStage() {
        // Needs levelScore, so it must run after initMap has computed it.
        tagetStage = new TagetStage(levelScore, this);
    }

    /**
     * Starts the end-of-board bonus once. The bonus is zero when remainNum times REMAIN_SCORE
     * exceeds RAWARD_SCORE; otherwise it is RAWARD_SCORE minus REMAIN_SCORE times remainNum
     * squared. With 1 to 14 candies left, each runs its finish action with that bonus; with 15 or
     * more, each runs it with 0. With none left, the full RAWARD_SCORE goes straight to
     * createClearFontForFinish at the board corner.
     */
    public void finishGame() {
        if (finishCandies == null) {
            // Passed to each finish action and incremented, giving each candy its 0-based order in
            // the sequence.
            int index = 0;
            finishCandies = CandyUtils.getNotNullCandy(candys);
            int remainNum = CandyUtils.getRemainCandyNum(candys);
            int rawardScore = 0;
            if ((GameData.RAWARD_SCORE - remainNum * GameData.REMAIN_SCORE) < 0) {
                rawardScore = 0;
            } else {
                rawardScore = GameData.RAWARD_SCORE - remainNum * GameData.REMAIN_SCORE * remainNum;
            }
            if (finishCandies.size() > 0 && finishCandies.size() < 15) {
                for (Candy candy : finishCandies) {
                    candy.finishAction(candy, finishCandies.size(), rawardScore, index++, true, 0.1f,
                            finishCandies);
                }
            } else if (finishCandies.size() >= 15) {
                for (Candy candy : finishCandies) {
                    candy.finishAction(candy, finishCandies.size(), 0, index++, true, 0.1f,
                            finishCandies);
                }
            } else {
                createClearFontForFinish(GameData.RAWARD_SCORE, bgX, bgY);
            }
        }
    }

    /**
     * Hides the candy, leaves an image of candy region 6 at its position on effectStage, and
     * clears the candy's move flag.
     */
    public void finishAction(Candy candy) {
        candy.setVisible(false);
        Image finish = new Image(DataAssets.getAssets().getCandyRegion(6));
        finish.setPosition(candy.getX(), candy.getY());
        effectStage.addActor(finish);
        candy.setMoveAction(false);

    }

    @Override
    public void resize(int width, int height) {


    }

    @Override
    public void resume() {


    }

    @Override
    public void show() {
        // Order matters: initStage must create the stages before initBG, initplayGroup and
        // initHeadStage fill them. initHeadStage and initSuccessStage also read the level and
        // scores that initMap loads.
        initStage();
        initBG();
        initplayGroup();
        initHeadStage();
        initSuccessStage();
        // Until all candies have started, input goes to the header, pause button, board, buttons
        // and this screen, in that order.
        multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(headStage);
        multiplexer.addProcessor(pauseBtnStage);
        multiplexer.addProcessor(playStage);
        multiplexer.addProcessor(btnStage);
        multiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(multiplexer);
    }

    public void initStage() {
        // The background stretches to the design size, while the board and effects use
        // ExtendViewport, which keeps their aspect ratio.
        bgStage = new Stage(new StretchViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
        playStage = new Stage(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
        pauseBtnStage = new HeadBtnStage(mGame, this);
        effectStage = new Stage(new ExtendViewport(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT));
        // Type 0 is the button layout for play; updateStatus uses 1 for pause, 2 for success and 3
        // for game over.
        initBtnStage(0);
        gameBgStage = new GameAlertBgStage();
        gamePauseStage = new GamePauseStage(mGame, this);
        gameOverStage = new GameOverStage(mGame, this);
    }

    /**
     * 初始化背景
     */
    public void initBG() {
        Image background = new Image(DataAssets.getAssets().playBackgroundRegion);
        background.setPosition(0, 0);
        bgStage.addActor(background);
    }

    public void initSuccessStage() {
        // Disposes any previous success stage before the rebuild on success. The new stage
        // captures scorenum and level_best at call time.
        stageDispose(gameSuccessStage);
        gameSuccessStage = new GameSuccessStage(mGame, this, scorenum, level_best, levelStr);
    }

    public void initHeadStage() {
        headStage = new PlayHeadStage(mGame, this, level, levelScore, level_best, level_last);
    }

    public void initplayGroup() {
        initMap();
        initTagetStage();
    }

    private void stageRender(Stage stage, float delta) {
        // Null stages are skipped, because some are created only on demand.
        if (stage != null) {
            stage.act(delta);
            stage.draw();
        }
    }

    private void stageDispose(Stage stage) {
        if (stage != null) {
            stage.dispose();
        }
    }

    private void initMap() {
        // Level, best score and last score are saved per difficulty string. An unknown string
        // leaves levelScore unchanged and every grid cell null.
        level = GameSave.getLevelAnchor(levelStr);
        level_best = GameSave.getBestScore(levelStr);
        level_last = GameSave.getLevelLastScore(levelStr);
        scorenum = level_last;
        if ("easy".equals(levelStr)) {
            levelScore = CandyUtils.getStandardScore(level, GameData.EASY_SCORE_INIT, GameData.EASY_SCORE_INC);
        } else if ("normal".equals(levelStr)) {
            levelScore = CandyUtils.getStandardScore(level, GameData.NORMAL_SCORE_INIT, GameData.NORMAL_SCORE_INC);
        } else if ("hard".equals(levelStr)) {
            levelScore = CandyUtils.getStandardScore(level, GameData.HARD_SCORE_INIT, GameData.HARD_SCORE_INC);
        }
        System.out.println(String.format("levelStr:[%s],level:[%s],levelScore:[%s],levelBest:[%s],scorenum:[%s]",
                levelStr, level, levelScore, level_best, scorenum));
        Image playbackground = new Image(DataAssets.getAssets().playingBackgroundRegion);
        // Centres the board background horizontally at height CAMERA_OFFSET_Y; its corner becomes
        // the origin for candies.
        playbackground.setPosition((GameData.DEF_SIZE_WIDTH - playbackground.getWidth()) / 2, GameData.CAMERA_OFFSET_Y);
        playStage.addActor(playbackground);
        bgY = playbackground.getY();
        bgX = playbackground.getX();
        candys = new Candy[GameData.MAP_SIZE_WIDTH][GameData.MAP_SIZE_HEIGHT];
        // Fills columns 8 down to 0 and rows 9 down to 0. MathUtils.random includes both ends, so
        // easy, normal and hard draw from 3, 4 and 5 candy types.
        for (int i = 8; i >= 0; i--) {
            for (int j = 9; j >= 0; j--) {
                if ("easy".equals(levelStr)) {
                    //简单
                    int type = MathUtils.random(0, 2);
                    candys[i][j] = createCandy(type, i, j);
                } else if ("normal".equals(levelStr)) {
                    //一般
                    int type = MathUtils.random(0, 3);
                    candys[i][j] = createCandy(type, i, j);
                } else if ("hard".equals(levelStr)) {
                    //难
                    int type = MathUtils.random(0, 4);
                    candys[i][j] = createCandy(type, i, j);
                }
            }
        }
        // isStart lets render install the play input once CandyUtils reports that all candies have
        // started.
        CandyUtils.startMove(candys);
        isStart = true;
    }

    private Candy createCandy(int type, int x, int y) {
        Candy candy = new Candy(type, x, y, candys, this, bgY);
        // x is the column times the tile size plus CAMERA_OFFSET_X; y is ten times the row
        // position above bgY. With row 2, tile 60 and bgY 100, the candy starts at y 2200 rather
        // than 220.
        candy.setPosition(x * GameData.MAP_TILE_SIZE + GameData.CAMERA_OFFSET_X, (y * GameData.MAP_TILE_SIZE + bgY) * 10);
        playStage.addActor(candy);
        return candy;
    }

    /**
     * True from initMap until render installs the play input; only those two places touch it.
     */
    boolean isStart = false;

    /**
     * This screen sits last in every input chain, and all its input handlers return false, leaving
     * events unhandled.
     */
    @Override
    public boolean keyDown(int keycode) {

        return false;
    }

    @Override
    public boolean keyTyped(char character) {

        return false;
    }

    @Override
    public boolean keyUp(int keycode) {

        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {

        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {

        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {

        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        return false;
    }

    /**
     * Switches STATUS and rebuilds the input chain from scratch, adding each case's stages in
     * priority order and this screen last. STATUS_SUCCESS saves the next level and the current
     * score before rebuilding the success stage, so it shows the new values. An unknown status
     * keeps STATUS but still replaces the chain with this screen alone.
     */
    public void updateStatus(int status) {
        InputMultiplexer multiplexer = new InputMultiplexer();
        switch (status) {
            case STATUS_PLAY:

                multiplexer.addProcessor(headStage);
                multiplexer.addProcessor(playStage);
                multiplexer.addProcessor(pauseBtnStage);
                // The button stage is rebuilt for each status, so it must be recreated before it
                // is added.
                initBtnStage(0);

                multiplexer.addProcessor(btnStage);
                STATUS = status;
                break;
            case STATUS_PAUSE:
                initBtnStage(1);
                multiplexer.addProcessor(gameBgStage);
                multiplexer.addProcessor(btnStage);
                multiplexer.addProcessor(gamePauseStage);
                STATUS = status;
                break;
            case STATUS_SUCCESS:
                STATUS = status;
                GameSave.setLevelAnchor(levelStr, level + 1);
                GameSave.setLevelLastScore(levelStr, scorenum);
                initSuccessStage();
                initBtnStage(2);

                multiplexer.addProcessor(gameBgStage);
                multiplexer.addProcessor(btnStage);
                multiplexer.addProcessor(gameSuccessStage);
                ((GameSuccessStage) gameSuccessStage).show();
                break;
            case STATUS_OVER:
                STATUS = status;
                initBtnStage(3);
                multiplexer.addProcessor(gameBgStage);
                multiplexer.addProcessor(btnStage);
                multiplexer.addProcessor(gameOverStage);
                ((GameOverStage) gameOverStage).show();
                break;
            case STATUS_IDEN:
                STATUS = status;
                break;
            case STATUS_GIVEUP:
                STATUS = status;
                break;
            case STATUS_RATE:
                STATUS = status;
                // A new rating stage is created on every call; any earlier one is not reused.
                rateStage=new RateStage(mGame,this);
                multiplexer.addProcessor(rateStage);
                break;
            default:
                break;
        }
        multiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(multiplexer);
    }

    /**
     * Adds the final bonus to the score and flies a label toward the header. The label is kept in
     * the field with its move flag on. The header and best score update when it arrives, and 0.2 s
     * later the flag clears, which render waits for before deciding the outcome.
     */
    public void createClearFontForFinish(long shootScore, float bx, float by) {
        scorenum += shootScore;
        fontBitmapLable = new FontBitmapLable("font/gamefont.fnt", true);
        fontBitmapLable.setScore(shootScore);
        fontBitmapLable.setPosition(bx, by);
        fontBitmapLable.setMove(true);
        // The target point is the header stage size plus 300 horizontally and 140 vertically.
        fontBitmapLable.addAction(Actions.sequence(GameActions.fontRemoveAction(fontBitmapLable,
                        new Vector2(headStage.getWidth() + 250 + 50, headStage.getHeight() + 90 + 50)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (scorenum > level_best) {
                            level_best = scorenum;
                            GameSave.setBestScore(level_best,levelStr);
                        }
                        ((PlayHeadStage) headStage).setScore(scorenum, level_best);
                    }
                }), Actions.delay(0.2f), Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        fontBitmapLable.setMove(false);
                    }
                })));
        effectStage.addActor(fontBitmapLable);
    }

    /**
     * Adds points for a regular clear. Unlike the finishing version, the header and saved best
     * score update at once, and the label, held in a local, removes itself when its flight ends.
     */
    public void createClearFont(long shootScore, float bx, float by) {
        scorenum += shootScore;
        final FontBitmapLable fontBitmapLable = new FontBitmapLable("font/gamefont.fnt", true);
        fontBitmapLable.setScore(shootScore);
        fontBitmapLable.setPosition(bx, by);
        fontBitmapLable.addAction(Actions.sequence(GameActions.fontRemoveAction(fontBitmapLable,
                        new Vector2(headStage.getWidth() + 250 + 50, headStage.getHeight() + 90 + 50)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        fontBitmapLable.remove();
                    }
                })));
        if (scorenum > level_best) {
            level_best = scorenum;
            GameSave.setBestScore(level_best, levelStr);
        }
        ((PlayHeadStage) headStage).setScore(scorenum, level_best);
        effectStage.addActor(fontBitmapLable);
    }

    /**
     * For each candy scheduled for deletion: mark it moving, hide it, move it to effectStage and
     * add a clear animation at its spot. Adding a candy to effectStage detaches it from playStage.
     */
    public void propsToDelete(float fontMoveDelay) {
        for (Candy candy : deleteCandies) {
            candy.setMoveAction(true);
            candy.setVisible(false);
            CandyClearAnimaActor tileClearAnimaActor = new CandyClearAnimaActor(candy);
            tileClearAnimaActor.setPosition(candy.getX(), candy.getY());
            effectStage.addActor(candy);
            effectStage.addActor(tileClearAnimaActor);
        }
    }

    public List<Candy> getDeleteCandies() {
        return deleteCandies;
    }

    public void setDeleteCandies(List<Candy> deleteCandies) {
        this.deleteCandies = deleteCandies;
    }

    public PlayHeadStage getPlayHeadStage() {
        return playHeadStage;
    }

    public void setPlayHeadStage(PlayHeadStage playHeadStage) {
        this.playHeadStage = playHeadStage;
    }

    public void initBtnStage(int type) {
        // Disposes the old button stage first, so callers must add the new btnStage to input only
        // after this returns.
        stageDispose(btnStage);
        btnStage = new BtnStage(mGame, this, levelStr, type);
    }

}
