/*
 * Small Android helpers for reading an asset as text, getting the screen size in pixels,
 * converting dp to pixels and opening a package's store page.
 */
package com.lanmera.api.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppUtils {
    /** The text of an asset file, or an empty string when there is none. */
    public static String readAssetText(Context context, String name) {
        try {
            InputStream in = context.getAssets().open(name);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // The loop ends when read returns -1 at end of stream, and also on a zero-byte
                // read.
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
                // The bytes are decoded once, after all of them have been read, so a multi-byte
                // UTF-8 character split across two 4096-byte reads still decodes correctly.
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Any read error, including a missing asset, gives "" instead of an exception, and
            // callers must handle the empty text.
            return "";
        }
    }

    /** Width and height of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 9 dp at density
        // 1.5 gives 13.5, then 14.0, then 14.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Opens the store page of a package. */
    public static void openStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, and this allows any context to be passed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
