/*
 * Runs one AppLovin MAX rewarded ad. The ad is shown as soon as it loads, AppState.rewardEarned is
 * set when the user earns the reward, and the flow ends with callback.onAdComplete when the ad is
 * hidden, fails to display or fails to load.
 */
package com.app.utils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

public final class RewardedAdShowListener implements MaxRewardedAdListener {
    public final MaxRewardedAd rewardedAd;

    public final AdHelper adHelper;
    public final String type;
    public final int position;

    public RewardedAdShowListener(AdHelper adAdHelper, MaxRewardedAd maxRewardedAd, int i, String str) {
        this.adHelper = adAdHelper;
        this.rewardedAd = maxRewardedAd;
        this.position = i;
        this.type = str;
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        MaxRewardedAd maxRewardedAd = this.rewardedAd;
        // If the loaded ad is not ready, nothing is shown and this method reports no completion.
        if (maxRewardedAd.isReady()) {
            maxRewardedAd.showAd();
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onRewardedVideoStarted(MaxAd maxAd) {
    }

    @Override
    public final void onRewardedVideoCompleted(MaxAd maxAd) {
    }

    @Override
    public final void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        // AdShowClickListener resets this flag before any ad starts, so it is true only if this ad
        // rewarded the user.
        AppState.rewardEarned = true;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        // Hidden, display failure and load failure all report the same position and type, so the
        // caller's action goes on whether or not the ad played.
        this.adHelper.callback.onAdComplete(this.position, this.type);
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        this.adHelper.callback.onAdComplete(this.position, this.type);
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        this.adHelper.callback.onAdComplete(this.position, this.type);
    }
}
