/*
 * Relays full-screen ad events to the load callback that created it. Type 0 means an
 * InterstitialLoadCallback owner and any other value an AppOpenLoadCallback owner; a mismatched
 * owner throws ClassCastException. Dismissal reports completion to the owner's host callback with
 * the owner's position and type. Show failures follow a fallback chain: an app-open ad falls back
 * to the AdMob interstitial, and an interstitial falls back to MAX when showAfterLoad is set.
 */
package com.app.utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenCallback extends FullScreenContentCallback {

    public final int type;
    public final AdLoadCallback callbackOwner;

    public FullScreenCallback(AdLoadCallback callbackOwner, int type) {
        this.type = type;
        this.callbackOwner = callbackOwner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int type = this.type;
        AdLoadCallback adLoadCallback = this.callbackOwner;
        switch (type) {
            case 0:
                super.onAdDismissedFullScreenContent();
                InterstitialLoadCallback interstitialLoadCallback = (InterstitialLoadCallback) adLoadCallback;
                interstitialLoadCallback.host.callback.onAdComplete(interstitialLoadCallback.position, interstitialLoadCallback.type);
                return;
            default:
                super.onAdDismissedFullScreenContent();
                AppOpenLoadCallback appOpenLoadCallback = (AppOpenLoadCallback) adLoadCallback;
                appOpenLoadCallback.host.callback.onAdComplete(appOpenLoadCallback.position, appOpenLoadCallback.type);
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(final AdError adError) {
        int type = this.type;
        AdLoadCallback adLoadCallback = this.callbackOwner;
        switch (type) {
            case 0:
                super.onAdFailedToShowFullScreenContent(adError);
                final InterstitialLoadCallback interstitialLoadCallback = (InterstitialLoadCallback) adLoadCallback;
                // Without showAfterLoad the failure ends the flow, and completion is reported with
                // the same position and type.
                if (interstitialLoadCallback.showAfterLoad) {
                    interstitialLoadCallback.host.showMaxInterstitial(interstitialLoadCallback.position, interstitialLoadCallback.type);
                    return;
                } else {
                    interstitialLoadCallback.host.callback.onAdComplete(interstitialLoadCallback.position, interstitialLoadCallback.type);
                    return;
                }
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                AppOpenLoadCallback appOpenLoadCallback = (AppOpenLoadCallback) adLoadCallback;
                // A show failure takes the same AdMob interstitial path as an app-open load
                // failure.
                appOpenLoadCallback.host.showAdmobInterstitial(appOpenLoadCallback.position, appOpenLoadCallback.type);
                return;
        }
    }
}
