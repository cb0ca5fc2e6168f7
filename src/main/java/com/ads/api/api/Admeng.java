/*
 * Entry point the game calls for ads, house ads and rating, built on static state that onCreate
 * fills: the activity, the AdMob banner, the lazily built house banner and the interstitial.
 * onCreate must run before any other method, because each of them reads those fields. Every call
 * that touches views or dialogs is posted to the main thread through the stored activity. The
 * house banner and the more-games dialog both get their game list from loadApps, which reads
 * games.json from assets. The rating dialog and toRating open the store page of the calling app's
 * own package.
 */
package com.ads.api.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ads.api.a.a.AdmobBanner;
import com.ads.api.a.AdmobBannerListener;
import com.ads.api.a.b.AdmobInterstitial;
import com.google.android.gms.ads.AdSize;
import com.lanmera.api.entity.AppEntity;
import com.lanmera.api.ui.MoreGamesDialog;
import com.lanmera.api.util.AppUtils;
import com.lanmera.api.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad library's entry: banner, interstitial, the house ads and rating. The game calls it from
 * the GL thread, so all view work is handed to the main thread.
 */
public class Admeng {
    /**
     * Starts as the standard banner size and is replaced only through setAdmobBannerSize.
     */
    public static AdSize admobBannerSize = AdSize.BANNER;
    private static final String TAG = "Admeng";
    /**
     * Set in onCreate and replaced in onResume, so that posted UI work and new views always use
     * the current activity.
     */
    private static Activity activity;
    private static AdmobBanner admobBanner;
    /**
     * Null until the first house banner request builds it, and reused after that; onCreate resets
     * it so that a new activity gets a new view.
     */
    private static TextView zensabexBanner;
    private static AdmobInterstitial admobInterstitial;

    public static void setAdmobBannerSize(AdSize size) {
        admobBannerSize = size;
    }

    public static void onCreate(Activity act, boolean portrait, Class<?> mainClass) {
        activity = act;
        zensabexBanner = null;
        // When an ad has loaded, the banner is made visible.
        admobBanner = new AdmobBanner(act, new AdmobBannerListener() {
            public void onAdLoaded() {
                admobBanner.setBannerVisible(true);
            }
        });
        admobInterstitial = new AdmobInterstitial(act);
    }

    public static void onResume(Activity act) {
        activity = act;
    }

    public static void onDestroy() {
        if (admobBanner != null) {
            admobBanner.destroy();
        }
    }

    public static void openOtherNotifiInfoMode() {
        Logger.info(TAG, "other notification info mode on");
    }

    /** Shows the AdMob banner, or for house the banner naming the maker's games, at the bottom. */
    public static void showBannerManager(final boolean show, final boolean house) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                View view;
                if (house) {
                    // The text is built once, when the view is created, so games.json is read only
                    // on the first house banner request. Three titles A, B and C give "More games:
                    // A. B. C.".
                    if (zensabexBanner == null) {
                        zensabexBanner = new TextView(activity);
                        zensabexBanner.setBackgroundColor(Color.rgb(61, 61, 61));
                        zensabexBanner.setTextColor(Color.WHITE);
                        StringBuilder text = new StringBuilder("More games:");
                        for (AppEntity app : loadApps(activity)) {
                            text.append(' ').append(app.title).append('.');
                        }
                        zensabexBanner.setText(text);
                    }
                    view = zensabexBanner;
                } else {
                    view = admobBanner.getView();
                }
                // A view can have only one parent, so it is added only the first time. Later calls
                // only change its visibility. The sizes -1 and -2 are match-parent width and
                // wrap-content height, placed at the bottom centre.
                if (view.getParent() == null) {
                    activity.addContentView(view, new FrameLayout.LayoutParams(-1, -2,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                }
                // GONE rather than INVISIBLE, so a hidden banner takes up no space at the bottom.
                view.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    public static void hideAdmobB() {
        hide(admobBanner.getView());
    }

    public static void hideZensabexBanner() {
        // The view is read now, on the calling thread. If no house banner has been shown yet it is
        // null, and hide then does nothing.
        hide(zensabexBanner);
    }

    private static void hide(final View view) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    public static void showAdmobI() {
        admobInterstitial.show();
    }

    public static void showZensabexFull() {
        // Only the type passed to MoreGamesDialog differs: 0 here and 1 in showZensabexMore.
        showMoreGames(0);
    }

    public static void showZensabexMore() {
        showMoreGames(1);
    }

    private static void showMoreGames(final int type) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The list is read from assets again each time the dialog opens.
                new MoreGamesDialog(activity, loadApps(activity), type).show();
            }
        });
    }

    /** The maker's games, from the list shipped in assets. */
    static List<AppEntity> loadApps(Context context) {
        // A JSON error is logged, and the entries read before it are returned, so the result is
        // never null. A missing asset gives "", which the JSONArray parser rejects, so that case
        // yields an empty list.
        List<AppEntity> apps = new ArrayList<AppEntity>();
        try {
            JSONArray array = new JSONArray(AppUtils.readAssetText(context, "games.json"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                AppEntity app = new AppEntity();
                // title, description and package are required, and a missing one ends the loop
                // through JSONException. The banner fields use optString and become "" when
                // absent.
                app.title = item.getString("title");
                app.description = item.getString("description");
                app.packageName = item.getString("package");
                app.details.bannerUrl = item.optString("bannerUrl");
                app.details.bannerFile = item.optString("bannerFile");
                apps.add(app);
            }
        } catch (JSONException e) {
            Logger.error(TAG, "games list unreadable: " + e.getMessage());
        }
        return apps;
    }

    public static void showZensabexExit() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(activity).setMessage("Quit the game?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Only Yes finishes the activity. No has a null listener and just
                                // dismisses the dialog.
                                activity.finish();
                            }
                        }).setNegativeButton("No", null).show();
            }
        });
    }

    /** Opens the store page of this package. */
    public static void toRating(Context context) {
        AppUtils.openStore(context, context.getPackageName());
    }

    public static void showRatingDilog(final Context context) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The dialog is built on the given context, but it is posted through the stored
                // activity, so onCreate must have run.
                new AlertDialog.Builder(context).setMessage("Do you like the game? Rate it!")
                        .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                toRating(context);
                            }
                        }).setNegativeButton("Later", null).show();
            }
        });
    }
}
