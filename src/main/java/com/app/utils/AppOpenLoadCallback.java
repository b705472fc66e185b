/*
 * Handles the result of an app-open ad load for AdHelper. A failed load falls back to AdHelper's
 * AdMob interstitial. A loaded ad is stored on the host, given a FullScreenCallback, and shown
 * when the app is in the foreground.
 */
package com.app.utils;

import android.app.Activity;
import android.content.Context;

import com.app.wallpaper.greetings.Activity.MyApplication;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final Context context;
    public final AdHelper host;
    public final String type;
    public final int position;

    public AppOpenLoadCallback(AdHelper adHelper, int position, String type, boolean showAfterLoad, Context context) {
        this.host = adHelper;
        this.position = position;
        this.type = type;
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.host.showAdmobInterstitial(this.position, this.type);
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        AdHelper adHelper = this.host;
        AdHelper.dismissDialog(adHelper.interstitialDialog);
        adHelper.appOpenAd = ad;
        // Type 1 makes FullScreenCallback treat this object as the app-open owner. It is attached
        // before show so that dismissal or a show failure is reported.
        ad.setFullScreenContentCallback(new FullScreenCallback(this, 1));
        if (MyApplication.isForeground) {
            adHelper.appOpenAd.show((Activity) this.context);
        } else {
            // In the background the ad stays stored, but the caller is told at once that this step
            // is complete.
            adHelper.callback.onAdComplete(this.position, this.type);
        }
    }
}
