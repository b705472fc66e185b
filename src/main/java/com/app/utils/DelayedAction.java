package com.app.utils;


import app.wallpaper.details.GifResultTarget;

/**
 * The app's delayed follow-ups: kind 1 retries the AdMob interstitial load, kind 2 reports a saved
 * GIF download as the image download does.
 */
public final class DelayedAction implements Runnable {
    public final Object payload;
    public final int kind;

    public DelayedAction(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((InterstitialAdLoadListener) payload).manager.loadAdmobInterstitial();
                return;
            case 2:
                ((GifResultTarget) payload).activity.appHelper.showToast("Download Wallpaper Successfully");
                return;
            default:
        }
    }
}
