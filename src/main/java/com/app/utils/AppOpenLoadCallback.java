package com.app.utils;

import android.app.Activity;
import android.content.Context;

import com.app.wallpaper.greetings.Activity.MyApplication;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * showAfterLoad is accepted but not stored; every load failure falls back to the AdMob
 * interstitial.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final Context context;
    public final AdHelper host;
    public final String placementId;
    public final int requestCode;

    public AppOpenLoadCallback(AdHelper adHelper, int requestCode, String placementId, boolean showAfterLoad, Context context) {
        this.host = adHelper;
        this.requestCode = requestCode;
        this.placementId = placementId;
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.host.showAdmobInterstitial(this.requestCode, this.placementId);
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        AdHelper adHelper = this.host;
        AdHelper.dismissDialog(adHelper.interstitialDialog);
        adHelper.appOpenAd = ad;
        ad.setFullScreenContentCallback(new FullScreenCallback(this, 1));
        // A loaded ad is shown only while the app is in the foreground; otherwise the caller is
        // told it closed right away, and the ad stays kept in appOpenAd.
        if (MyApplication.isForeground) {
            adHelper.appOpenAd.show((Activity) this.context);
        } else {
            adHelper.callback.onAdComplete(this.requestCode, this.placementId);
        }
    }
}
