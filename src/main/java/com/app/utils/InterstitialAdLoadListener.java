/*
 * Keeps a loaded AdMob interstitial in AppState.interstitialAd and retries failed loads.
 * AdHelper.counter serves as the shared attempt count, and a successful load resets it to 0.
 */
package com.app.utils;

import android.os.Handler;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialAdLoadListener extends InterstitialAdLoadCallback {
    public final AdHelper manager;

    public InterstitialAdLoadListener(AdHelper adAdHelper) {
        this.manager = adAdHelper;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialAd interstitialAd2 = interstitialAd;
        AppState.interstitialAd = interstitialAd2;
        this.manager.counter = 0;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // retry up to two times, five seconds apart
        if (this.manager.counter < 2) {
            // Counter values 0 and 1 each schedule the delayed action and increment the counter;
            // once it reaches 2, nothing more is scheduled and the cached ad is cleared.
            new Handler().postDelayed(new DelayedAction(this, 1), 5000);
            this.manager.counter++;
            return;
        }
        AppState.interstitialAd = null;
    }
}
