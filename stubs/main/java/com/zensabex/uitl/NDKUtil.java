// Stand-in for the game's native library, which can't be had here: loading it is only noted.
package com.zensabex.uitl;

public class NDKUtil {
    public static boolean loaded;

    public static void init() {
        loaded = true;
    }
}
