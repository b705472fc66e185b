/*
 * Ends an AdMob full-screen ad for AdHelper. When the ad closes or fails to show, it closes the
 * matching progress dialog, clears the used ad from AppState, starts loading a replacement and
 * calls callback.onAdComplete with the position and type captured at construction. The one
 * different path is a rewarded ad that fails to show while MAX is enabled: that path hands over to
 * showMaxRewardedAd and leaves rewardedDialog open for the MAX flow.
 */
package com.app.utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenAdListener extends FullScreenContentCallback {
    // 0: rewarded ad, otherwise: interstitial ad
    public final int variant;
    public final AdHelper adHelper;
    public final int position;
    public final String type;

    public FullScreenAdListener(AdHelper adAdHelper, int i, String str, int i2) {
        this.variant = i2;
        this.adHelper = adAdHelper;
        this.position = i;
        this.type = str;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int i2 = this.variant;
        if (i2 == 0) {
            super.onAdDismissedFullScreenContent();
            AdHelper adAdHelper = this.adHelper;
            AdHelper.dismissDialog(adAdHelper.rewardedDialog);
            // The shown ad is dropped so the next click won't reuse it; RewardedAdLoadListener
            // fills AppState.rewardedAd again when the reload succeeds.
            AppState.rewardedAd = null;
            adAdHelper.loadAdmobRewarded();
            adAdHelper.callback.onAdComplete(position, type);
            return;
        }
        AdHelper adAdHelper2 = this.adHelper;
        AdHelper.dismissDialog(adAdHelper2.interstitialDialog);
        AppState.interstitialAd = null;
        adAdHelper2.loadAdmobInterstitial();
        adAdHelper2.callback.onAdComplete(position, type);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int i = this.variant;
        if (i == 0) {
            super.onAdFailedToShowFullScreenContent(adError);
            AdHelper adAdHelper = this.adHelper;
            AppState.rewardedAd = null;
            adAdHelper.loadAdmobRewarded();
            // The reload only prepares the next click; this click still gets an ad through MAX
            // when it is enabled.
            if (AppState.maxRewardedEnabled) {
                adAdHelper.showMaxRewardedAd(position, type);
                return;
            } else {
                AdHelper.dismissDialog(adAdHelper.rewardedDialog);
                adAdHelper.callback.onAdComplete(position, type);
                return;
            }
        }
        // The interstitial failure path dismisses interstitialDialog, as the dismiss path does.
        AppState.interstitialAd = null;
        AdHelper adAdHelper2 = this.adHelper;
        AdHelper.dismissDialog(adAdHelper2.interstitialDialog);
        adAdHelper2.loadAdmobInterstitial();
        adAdHelper2.callback.onAdComplete(position, type);
    }
}
