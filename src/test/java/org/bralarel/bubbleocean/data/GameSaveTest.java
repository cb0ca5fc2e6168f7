/*
 * Robolectric tests of GameSave's per-mode storage in the "game_save_data" preferences. They cover
 * defaults for a new mode, values kept apart by mode, encoded stored text, falling back to
 * defaults on unreadable text, and clearAllData.
 */
package org.bralarel.bubbleocean.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameSaveTest {
    @Before
    public void open() {
        // GameSave is opened on the application context before every test, so each test reads the
        // preferences through a freshly initialised store.
        GameSave.initGameSave(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aNewModeStartsAtLevelOneWithNoScore() {
        // A mode with nothing saved reads as level 1 with a last score and best score of 0.
        assertEquals(1, GameSave.getLevelAnchor("easy"));
        assertEquals(0, GameSave.getLevelLastScore("easy"));
        assertEquals(0, GameSave.getBestScore("easy"));
    }

    @Test
    public void valuesAreKeptPerModeAndEncoded() {
        GameSave.setLevelAnchor("easy", 3);
        GameSave.setLevelLastScore("easy", 4100);
        GameSave.setBestScore(9000, "easy");
        // Values saved for "hard" stay apart from "easy". Its best score reads 0 even though
        // easy's best score is 9000.
        GameSave.setLevelAnchor("hard", 7);
        assertEquals(3, GameSave.getLevelAnchor("easy"));
        assertEquals(4100, GameSave.getLevelLastScore("easy"));
        assertEquals(9000, GameSave.getBestScore("easy"));
        assertEquals(7, GameSave.getLevelAnchor("hard"));
        assertEquals(0, GameSave.getBestScore("hard"));
        // The level of "easy" is stored under "easy_l", and the raw text there is encoded rather
        // than the plain number.
        assertEquals("Mw==\n", GameSave.getString("easy_l"));
    }

    @Test
    public void anUnreadableValueFallsBackToTheDefault() {
        // Text that the decoding cannot turn into a number is written straight into the store. The
        // getters then fall back to their defaults instead of failing.
        RuntimeEnvironment.getApplication().getSharedPreferences("game_save_data", Context.MODE_PRIVATE)
                .edit().putString("easy_l", "not a number").putString("easy_l_b", "@@").commit();
        assertEquals(1, GameSave.getLevelAnchor("easy"));
        assertEquals(0, GameSave.getBestScore("easy"));
    }

    @Test
    public void clearingWipesEveryMode() {
        GameSave.setLevelAnchor("easy", 3);
        GameSave.setBestScore(500, "normal");
        // A single clear resets both modes to their defaults.
        GameSave.clearAllData();
        assertEquals(1, GameSave.getLevelAnchor("easy"));
        assertEquals(0, GameSave.getBestScore("normal"));
    }
}
