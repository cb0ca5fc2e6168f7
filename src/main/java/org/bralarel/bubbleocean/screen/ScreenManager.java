/*
 * Static helpers that switch the game between the menu and a play session: each one starts the
 * matching music, disposes the current screen and then sets a new one.
 */
package org.bralarel.bubbleocean.screen;

import com.badlogic.gdx.Screen;

import org.bralarel.bubbleocean.data.DataAssets;
import org.bralarel.bubbleocean.game.MainGame;

public class ScreenManager {
    /**
     * 切换主界面
     */
    public static void toMainScreen(MainGame mainGame) {
        DataAssets.getAssets().playMusic(DataAssets.getAssets().mainMusic);
        disposeScreen(mainGame);
        mainGame.setScreen(new MenuScreen(mainGame));
    }

    /**
     * 释放掉当前资源
     */
    public static void disposeScreen(MainGame mainGame) {
        // A screen must already be set, since dispose is called on it directly. System.gc only
        // requests a collection.
        Screen screen = mainGame.getScreen();
        screen.dispose();
        System.gc();
    }


    /**
     * 跳转到游戏界面
     */
    public static void toPlayScreen(MainGame mainGame, String levelStr) {
        // An unknown level string starts no new music but still opens a PlayScreen with that
        // string.
        if ("easy".equals(levelStr)) {
            DataAssets.getAssets().playMusic(DataAssets.getAssets().easyMusic);
        } else if ("normal".equals(levelStr)) {
            DataAssets.getAssets().playMusic(DataAssets.getAssets().normalMusic);
        } else if ("hard".equals(levelStr)) {
            DataAssets.getAssets().playMusic(DataAssets.getAssets().hardMusic);
        }
        disposeScreen(mainGame);
        mainGame.setScreen(new PlayScreen(mainGame, levelStr));
    }
}
