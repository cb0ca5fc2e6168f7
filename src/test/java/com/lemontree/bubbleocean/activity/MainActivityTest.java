/*
 * Robolectric check of start-up through the Phone test helper. The loading screen and its progress
 * bar come first. After five seconds of simulated time, the menu screen shows four mode buttons,
 * exactly one each of the rank, sound and rate images, and the AdMob banner view.
 */
package com.lemontree.bubbleocean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lemontree.bubbleocean.device.Phone;

import org.bralarel.bubbleocean.screen.LoadingScreen;
import org.bralarel.bubbleocean.screen.MenuScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithLoadingThenShowsTheMenuAndTheBanner() {
        Phone phone = new Phone().launch();
        assertTrue(phone.currentScreen() instanceof LoadingScreen);
        // The screen dump lists game actors as two-space-indented lines of the form "Type name x,y
        // widthxheight".
        assertTrue(phone.screen().toString(), phone.screen().contains("  ProgressBar 205,610 400x30"));

        phone.waitSeconds(5);
        List<String> menu = phone.screen();
        assertTrue(phone.currentScreen() instanceof MenuScreen);
        // The four mode buttons share x=250 and size 300x100, and their y values step down by 128,
        // from 742 to 358.
        for (String button : new String[]{"btn_easy 250,742", "btn_normal 250,614", "btn_hard 250,486", "btn_clear 250,358"}) {
            assertTrue(menu.toString(), menu.contains("  ImageButton " + button + " 300x100"));
        }
        for (String button : new String[]{"btn_rank", "btn_sound_on", "btn_rate"}) {
            // The count must be exactly 1, so an image added twice also fails the test.
            assertEquals(menu.toString(), 1, menu.stream().filter(line -> line.startsWith("  Image " + button + " ")).count());
        }
        assertTrue(menu.toString(), menu.contains(" view AdView"));
    }
}
