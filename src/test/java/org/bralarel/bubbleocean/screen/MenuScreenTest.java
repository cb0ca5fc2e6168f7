/*
 * Drives the menu through the Phone helper by tapping fixed world coordinates, then checks the
 * effects in shared static state: Setting.soundEnabled, the music held by DataAssets, the level
 * anchor in GameSave, and the intents, dialogs and printed screen the phone records. Before each
 * test the game is launched fresh and given five seconds of frames, and afterwards the sound flag
 * is set back on.
 */
package org.bralarel.bubbleocean.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.ads.api.gamecenter.GameHelper;
import com.lemontree.bubbleocean.device.Phone;

import org.bralarel.bubbleocean.data.DataAssets;
import org.bralarel.bubbleocean.data.GameSave;
import org.bralarel.bubbleocean.util.Setting;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {
    private Phone phone;

    @Before
    public void menu() {
        phone = new Phone().launch();
        phone.waitSeconds(5);
    }

    @After
    public void soundOn() {
        // Setting.soundEnabled is static, so it is reset here even when a test fails while muted.
        Setting.soundEnabled = true;
    }

    @Test
    public void theSoundButtonMutesAndUnmutes() {
        assertTrue(DataAssets.getAssets().mainMusic.isPlaying());
        phone.tap(200, 220);
        assertFalse(Setting.soundEnabled);
        assertFalse(DataAssets.getAssets().mainMusic.isPlaying());
        // Muting is also expected to swap the button's picture: some printed Image line must name
        // btn_sound_off.
        assertTrue(phone.screen().stream().anyMatch(line -> line.startsWith("  Image btn_sound_off")));
        phone.tap(200, 220);
        assertTrue(Setting.soundEnabled);
        assertTrue(DataAssets.getAssets().mainMusic.isPlaying());
    }

    @Test
    public void clearAsksThenNoKeepsAndYesWipesProgress() {
        GameSave.setLevelAnchor("easy", 5);
        MenuScreen menu = (MenuScreen) phone.currentScreen();
        phone.tap(400, 400);
        assertEquals(3, menu.STATUS);
        assertTrue(phone.screen().contains(" stage scoreClearStage"));
        // The answer at (488, 548) leaves the menu screen yet keeps the easy anchor at 5.
        phone.tap(488, 548);
        assertNotSame(menu, phone.currentScreen());
        assertEquals(5, GameSave.getLevelAnchor("easy"));

        phone.tap(400, 400);
        // The answer at (268, 462) returns to a MenuScreen with the easy anchor reset to 1.
        phone.tap(268, 462);
        assertTrue(phone.currentScreen() instanceof MenuScreen);
        assertEquals(1, GameSave.getLevelAnchor("easy"));
    }

    @Test
    public void rateOpensTheStorePageAndRankSignsInToAllLeaderboards() {
        phone.tap(400, 230);
        // started holds intents in start order, so index 0 comes from the first tap and index 1
        // from the second.
        assertEquals("market://details?id=com.lemontree.bubbleocean", phone.started.get(0).getDataString());
        phone.tap(655, 221);
        assertTrue(GameHelper.isSignIn());
        assertEquals(GameHelper.ACTION_LEADERBOARDS, phone.started.get(1).getAction());
    }

    @Test
    public void backAsksAndQuitsOnYes() {
        // With no dialog shown, back goes to the game view; the question it raises is read from
        // dialog text and answered by clicking the view that reads Yes.
        phone.back();
        assertTrue(phone.screen().contains("  \"Quit the game?\""));
        phone.click("Yes");
        assertTrue(phone.activity.isFinishing());
    }
}
