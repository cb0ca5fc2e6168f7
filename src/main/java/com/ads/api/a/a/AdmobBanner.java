/*
 * Builds an AdMob banner view in the constructor, sizes it from Admeng.admobBannerSize and starts
 * loading it at once. Callers then place the view from getView, switch it with setBannerVisible
 * and release it with destroy. The package-private adView and listener fields can be read by
 * same-package classes such as AdmobBannerAdListener, which is built around this instance.
 */
package com.ads.api.a.a;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ads.api.a.AdmobBannerListener;
import com.ads.api.a.FallbackAdIds;
import com.ads.api.api.Admeng;
import com.ads.api.api.AdsBasic;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lanmera.api.api.UmengBasic;
import com.lanmera.api.util.Logger;

public final class AdmobBanner {
    /**
     * Public and not final, so any code can change it; it is applied only in the constructor, so a
     * change affects only banners built afterwards.
     */
    public static int AD_VIEW_ID = 10001;
    private Activity activity;
    AdView adView;
    AdmobBannerListener listener;
    /**
     * Field initializers run before the constructor body, so the fallback id is already in place
     * when the selection below runs.
     */
    private String adUnitId = FallbackAdIds.ADMOB_BANNER_ID;
    String tag = Logger.getTag(getClass());
    AdListener adListener = new AdmobBannerAdListener(this);

    /**
     * The ad unit id is picked in order: UmengBasic's current id if non-empty, else AdsBasic's id;
     * FallbackAdIds.ADMOB_BANNER_ID stays when both are empty.
     */
    public AdmobBanner(Activity activity, AdmobBannerListener listener) {
        this.activity = activity;
        this.listener = listener;
        Logger.info(this.tag, "Admob Banner loading");
        String _admob_banner_id;
        if (TextUtils.isEmpty(UmengBasic.CURRENT_ADMOB_BANNER_ID)) {
            _admob_banner_id = AdsBasic.ADMOB_BANNER_ID;
        } else {
            _admob_banner_id = UmengBasic.CURRENT_ADMOB_BANNER_ID;
        }
        // Example: the Umeng id is empty and AdsBasic gives "x", so adUnitId becomes "x"; if both
        // are empty, the fallback stays.
        if (!TextUtils.isEmpty(_admob_banner_id)) {
            adUnitId = _admob_banner_id;
        }

        this.adView = new AdView(this.activity);
        this.adView.setAdSize(Admeng.admobBannerSize);
        this.adView.setId(AD_VIEW_ID);
        // adUnitId can still be empty here when the fallback itself is empty, and then no unit id
        // is set and nothing is loaded.
        if (!TextUtils.isEmpty(this.adUnitId)) {
            this.adView.setAdUnitId(this.adUnitId);
        } else {
            Logger.error(this.tag, "admob id is null");
        }

        if (!TextUtils.isEmpty(this.adUnitId)) {
            AdRequest request = new AdRequest.Builder().build();
            this.adView.loadAd(request);
        } else {
            Logger.error(this.tag, "admob id is null, don't load..");
        }

        this.adView.setAdListener(this.adListener);
    }

    public final View getView() {
        return this.adView;
    }

    public final void setBannerVisible(boolean visible) {
        Logger.info(this.tag, "admob banner visible－－－" + visible);
        if (this.adView != null) {
            // GONE also removes the banner from layout, so neighbouring views take its space,
            // unlike INVISIBLE.
            this.adView.setVisibility(visible ? View.VISIBLE : View.GONE);
            this.adView.invalidate();
            this.adView.setBackgroundColor(0x00000000);//透明色
        }
    }

    public final void destroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
    }
}
