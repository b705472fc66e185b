/*
 * Receives the AdMob interstitial load result for AdHelper and shows the ad at once on
 * activityContext, which must be an Activity. A failed load goes to the MAX interstitial when
 * showAfterLoad is set. Otherwise the host's dialog is dismissed and completion is reported.
 */
package com.app.utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Context activityContext;
    public final AdHelper host;
    public final boolean showAfterLoad;
    public final String type;
    public final int position;

    public InterstitialLoadCallback(AdHelper adHelper, int position, String type, boolean showAfterLoad, Context context) {
        this.host = adHelper;
        this.position = position;
        this.type = type;
        this.showAfterLoad = showAfterLoad;
        this.activityContext = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        boolean showAfterLoad = this.showAfterLoad;
        String type = this.type;
        int position = this.position;
        AdHelper adHelper = this.host;
        if (showAfterLoad) {
            adHelper.showMaxInterstitial(position, type);
        } else {
            AdHelper.dismissDialog(adHelper.interstitialDialog);
            adHelper.callback.onAdComplete(position, type);
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        super.onAdLoaded(ad);
        // The host's dialog is closed before the ad appears.
        AdHelper.dismissDialog(this.host.interstitialDialog);
        // The callback is attached before show, so dismissal and a show failure reach
        // FullScreenCallback's interstitial branch.
        ad.setFullScreenContentCallback(new FullScreenCallback(this, 0));
        ad.show((Activity) this.activityContext);
    }
}
