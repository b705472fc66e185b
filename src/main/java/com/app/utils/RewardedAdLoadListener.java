/*
 * Keeps AppState.rewardedAd matched to the latest AdMob rewarded load. A loaded ad is stored for
 * AdShowClickListener to show, and a failure sets it to null, so callers fall back to MAX or
 * complete with no ad.
 */
package com.app.utils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedAdLoadListener extends RewardedAdLoadCallback {
    public RewardedAdLoadListener(AdHelper adAdHelper) {
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        AppState.rewardedAd = rewardedAd;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AppState.rewardedAd = null;
    }
}
