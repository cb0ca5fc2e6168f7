/*
 * Plays levels through the Phone helper and checks the static PlayScreen.candys grid, indexed
 * [column][row] with 9 columns of 10 rows, plus the header and panel stages and GameSave.
 * MathUtils.random is seeded just before the menu tap at x 400, so each run gets the same board;
 * 530 opens hard and 790 easy. playToEnd keeps tapping a group of two or more and running frames
 * until nothing moves, and stops once no such group is left. Tests wait six seconds after picking
 * a mode, since the board takes no taps while the target panel shows.
 */
package org.bralarel.bubbleocean.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.math.MathUtils;
import com.google.android.gms.ads.InterstitialAd;
import com.lemontree.bubbleocean.device.Phone;

import org.bralarel.bubbleocean.actor.Candy;
import org.bralarel.bubbleocean.data.DataAssets;
import org.bralarel.bubbleocean.data.GameSave;
import org.bralarel.bubbleocean.stage.GameSuccessStage;
import org.bralarel.bubbleocean.stage.PlayHeadStage;
import org.bralarel.bubbleocean.util.CandyUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {
    private Phone phone;

    private void menu() {
        phone = new Phone().launch();
        phone.waitSeconds(5);
    }

    /** Picks a mode from the menu, on a board of a known seed. */
    private PlayScreen mode(float modeY) {
        MathUtils.random.setSeed(7);
        phone.tap(400, modeY);
        return (PlayScreen) phone.currentScreen();
    }

    /**
     * Finds candy's group the way a tap would: candy is marked selected and listed first,
     * getCandysBySelceted adds the rest, and every member is unselected again so a probe leaves no
     * selection behind.
     */
    private static List<Candy> group(Candy candy) {
        List<Candy> list = new ArrayList<Candy>();
        list.add(candy);
        candy.setSelected(true);
        CandyUtils.getCandysBySelceted(candy, PlayScreen.candys, list);
        for (Candy member : list) {
            member.setSelected(false);
        }
        return list;
    }

    /**
     * Returns the first bubble, in getNotNullCandy's order, whose group size lies within minSize
     * and maxSize inclusive, or null if none does; find(1, 1) thus gives a bubble with no
     * same-colour neighbour.
     */
    private Candy find(int minSize, int maxSize) {
        for (Candy candy : CandyUtils.getNotNullCandy(PlayScreen.candys)) {
            int size = group(candy).size();
            if (size >= minSize && size <= maxSize) {
                return candy;
            }
        }
        return null;
    }

    private void tapAndSettle(Candy candy, PlayScreen screen) {
        // Taps 40 units in from the bubble's x and y, half the 80-unit spacing of the cells.
        phone.tap(candy.getX() + 40, candy.getY() + 40);
        // At least one frame runs; more follow until checkMoveSuccess holds for both the grid and
        // the screen's getDeleteCandies() list.
        do {
            phone.frame();
        } while (!CandyUtils.checkMoveSuccess(PlayScreen.candys) || !CandyUtils.checkMoveSuccess(screen.getDeleteCandies()));
    }

    /** Clears groups until none is left, then waits for the level's end. */
    private void playToEnd(PlayScreen screen) {
        // find runs again on the changed grid each pass, so the loop stops only when every
        // remaining bubble is in a group of one or the board is empty.
        for (Candy candy; (candy = find(2, 90)) != null; ) {
            tapAndSettle(candy, screen);
        }
        // Up to 900 further frames, each sleeping 16 ms, give the screen time to leave
        // STATUS_PLAY; the cap keeps a level that never ends from hanging the test.
        for (int i = 0; i < 900 && screen.STATUS == screen.STATUS_PLAY; i++) {
            phone.frame();
        }
    }

    private boolean boardTakesTaps(PlayScreen screen) {
        // Taps reach the board only while playStage is among the processors of the
        // InputMultiplexer set as Gdx input.
        InputMultiplexer input = (InputMultiplexer) Gdx.input.getInputProcessor();
        return input.getProcessors().contains(screen.playStage, true);
    }

    @Test
    public void aModeOpensItsBoardWithMusicHeaderAndTargetPanel() {
        menu();
        PlayScreen screen = mode(530);
        assertEquals("hard", screen.getLevelStr());
        assertTrue(DataAssets.getAssets().hardMusic.isPlaying());
        for (Candy candy : CandyUtils.getNotNullCandy(PlayScreen.candys)) {
            assertTrue(candy.getmType() >= 0 && candy.getmType() < 5);
        }
        assertEquals(90, CandyUtils.getNotNullCandy(PlayScreen.candys).size());
        PlayHeadStage head = (PlayHeadStage) screen.headStage;
        assertEquals(1, head.getModeBitmap().getScore());
        assertEquals(2000, head.getLevelScoreBitmap().getScore());
        assertEquals(0, head.getBestBitmap().getScore());
        assertEquals(0, head.getScorBitmap().getScore());

        // At 2.6 s the target panel's first actor is still below y 1000 and the board ignores
        // taps; three seconds later it sits at 1280, the world's top edge, and taps reach the
        // board.
        phone.waitSeconds(2.6f);
        assertTrue(screen.tagetStage.getActors().get(0).getY() < 1000);
        assertFalse(boardTakesTaps(screen));
        phone.waitSeconds(3);
        assertEquals(1280, screen.tagetStage.getActors().get(0).getY(), 0);
        assertTrue(boardTakesTaps(screen));
    }

    @Test
    public void aGroupIsClearedScoredAndTheBoardFallsAndCloses() {
        menu();
        PlayScreen screen = mode(790);
        phone.waitSeconds(6);
        Candy lone = find(1, 1);
        phone.tap(lone.getX() + 40, lone.getY() + 40);
        assertEquals(90, CandyUtils.getNotNullCandy(PlayScreen.candys).size());
        assertFalse(lone.isSelected());

        Candy candy = find(3, 90);
        int size = group(candy).size();
        tapAndSettle(candy, screen);
        assertEquals(90 - size, CandyUtils.getNotNullCandy(PlayScreen.candys).size());
        PlayHeadStage head = (PlayHeadStage) screen.headStage;
        // A group of n scores n*n*5, e.g. 4 bubbles give 80, and on a fresh save this is also the
        // best, shown and stored for easy.
        assertEquals(size * size * 5, head.getScorBitmap().getScore());
        assertEquals(size * size * 5, head.getBestBitmap().getScore());
        assertEquals(size * size * 5, GameSave.getBestScore("easy"));
        // Checks the settled grid: after a column whose bottom is empty, no later column may have
        // a bottom bubble; above an empty cell the cell is empty too; and each bubble sits at x 40
        // + 80*column, y 200 + 80*row.
        boolean emptyColumn = false;
        for (int x = 0; x < 9; x++) {
            assertFalse("columns close to the left", emptyColumn && PlayScreen.candys[x][0] != null);
            emptyColumn = PlayScreen.candys[x][0] == null;
            for (int y = 0; y < 10; y++) {
                Candy at = PlayScreen.candys[x][y];
                if (at == null) {
                    assertTrue("bubbles fall", y == 9 || PlayScreen.candys[x][y + 1] == null);
                } else {
                    assertEquals(40 + x * 80, at.getX(), 0);
                    assertEquals(200 + y * 80, at.getY(), 0);
                }
            }
        }
    }

    @Test
    public void aWonLevelSavesTheNextAndNextPlaysIt() {
        menu();
        // The saved best of 900000 must reach the success panel, while the level's final score
        // replaces the saved last score and carries into level 2.
        GameSave.setLevelLastScore("hard", 5000);
        GameSave.setBestScore(900000, "hard");
        PlayScreen screen = mode(530);
        phone.waitSeconds(6);
        playToEnd(screen);
        assertEquals(screen.STATUS_SUCCESS, screen.STATUS);
        assertEquals(2, GameSave.getLevelAnchor("hard"));
        assertEquals(screen.getScorenum(), GameSave.getLevelLastScore("hard"));
        GameSuccessStage panel = (GameSuccessStage) screen.gameSuccessStage;
        assertEquals(screen.getScorenum(), panel.getScorBitmap().getScore());
        assertEquals(900000, panel.getBestBitmap().getScore());

        phone.tap(600, 505);
        PlayScreen next = (PlayScreen) phone.currentScreen();
        assertEquals(2, next.getLevel());
        assertEquals(screen.getScorenum(), next.getScorenum());
    }

    @Test
    public void aLostLevelOffersRetryOfTheSameLevelAndMenu() {
        menu();
        // With the anchor at 40 the seeded board ends in STATUS_OVER; the tap at (600, 600)
        // retries level 40 and leaves the anchor unchanged.
        GameSave.setLevelAnchor("hard", 40);
        PlayScreen screen = mode(530);
        phone.waitSeconds(6);
        playToEnd(screen);
        assertEquals(screen.STATUS_OVER, screen.STATUS);

        phone.tap(600, 600);
        assertEquals(40, ((PlayScreen) phone.currentScreen()).getLevel());
        assertEquals(40, GameSave.getLevelAnchor("hard"));
        phone.tap(752, 1230);
        phone.tap(180, 540);
        assertTrue(phone.currentScreen() instanceof MenuScreen);
    }

    @Test
    public void pauseShowsItsPanelAsksForAnAdAndResumes() {
        menu();
        PlayScreen screen = mode(790);
        phone.waitSeconds(6);
        // InterstitialAd.requests is a running count, so pausing is checked as one more request
        // than before, not against a fixed number.
        int requests = InterstitialAd.requests;
        phone.tap(752, 1230);
        assertEquals(screen.STATUS_PAUSE, screen.STATUS);
        List<String> shown = phone.screen();
        for (String button : new String[]{"bg_pause", "btn_menu 110,495", "btn_resume 330,395", "btn_retry 580,495", "btn_sound_pause_on 680,1152"}) {
            assertTrue(shown.toString(), shown.stream().anyMatch(line -> line.startsWith("  Image " + button)));
        }
        assertEquals(requests + 1, InterstitialAd.requests);

        phone.tap(400, 440);
        assertEquals(screen.STATUS_PLAY, screen.STATUS);
        assertTrue(boardTakesTaps(screen));
    }

    @Test
    public void theRatePanelOpensTheStoreAndCancelGoesOnToSuccess() {
        menu();
        // Level 3 with a saved last score of 100000 ends in STATUS_RATE; after a second, (176,
        // 635) opens the store page and (650, 1005) moves on to STATUS_SUCCESS.
        GameSave.setLevelAnchor("hard", 3);
        GameSave.setLevelLastScore("hard", 100000);
        PlayScreen screen = mode(530);
        phone.waitSeconds(6);
        playToEnd(screen);
        assertEquals(screen.STATUS_RATE, screen.STATUS);
        phone.waitSeconds(1);

        phone.tap(176, 635);
        assertEquals("market://details?id=com.lemontree.bubbleocean", phone.started.get(0).getDataString());
        phone.tap(650, 1005);
        assertEquals(screen.STATUS_SUCCESS, screen.STATUS);
    }

    @Test
    public void progressOutlivesARestart() {
        menu();
        PlayScreen screen = mode(790);
        phone.waitSeconds(6);
        Candy candy = find(2, 90);
        int size = group(candy).size();
        tapAndSettle(candy, screen);
        // Anchor and last score are saved after the play and must show after the restart, as must
        // the best score, n*n*5, from the one cleared group.
        GameSave.setLevelAnchor("easy", 4);
        GameSave.setLevelLastScore("easy", 700);

        phone.restart();
        phone.waitSeconds(5);
        phone.tap(400, 790);
        PlayHeadStage head = (PlayHeadStage) ((PlayScreen) phone.currentScreen()).headStage;
        assertEquals(4, head.getModeBitmap().getScore());
        assertEquals(700, head.getScorBitmap().getScore());
        assertEquals(size * size * 5, head.getBestBitmap().getScore());
    }
}
