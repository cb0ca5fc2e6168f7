// Stand-in for in-app billing (a service that can't be had here): nothing is ever paid, so no
// activity result is a purchase of its own; it keeps the request codes it was shown.
package com.zensabex.uitl;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ZensabexPay {
    public static final List<Integer> results = new ArrayList<Integer>();

    public static void init(Activity activity) {
        results.clear();
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        results.add(requestCode);
        return false;
    }
}
