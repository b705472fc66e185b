/*
 * MAX listener for one pending action. It shows the interstitial once it loads, then runs
 * owner.callback.onAdComplete with the stored position and type. The action runs once the ad
 * closes, fails to load or fails to display, so owner.callback must be set before loading starts.
 */
package com.app.utils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Shows a MAX interstitial as soon as it loads; when it closes or fails, the pending action runs.
 */
public final class MaxInterstitialShowListener implements MaxAdListener {
    public final AdHelper owner;
    public final MaxInterstitialAd ad;
    public final int position;
    public final String type;

    public MaxInterstitialShowListener(AdHelper owner, MaxInterstitialAd ad, int position, String type) {
        this.owner = owner;
        this.ad = ad;
        this.position = position;
        this.type = type;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // If the ad is loaded but not ready, the action runs right away without an ad.
        if (ad.isReady()) {
            ad.showAd();
        } else {
            owner.callback.onAdComplete(position, type);
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // The next interstitial starts loading before the action runs.
        owner.loadMaxInterstitial();
        owner.callback.onAdComplete(position, type);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // A load failure still completes the action, so the user's tap is not lost.
        owner.callback.onAdComplete(position, type);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
        // The same applies when the ad loaded but could not be shown.
        owner.callback.onAdComplete(position, type);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
    }
}
