// Stand-in for AppLovin MAX com.applovin.mediation.ads.MaxAdView: a plain FrameLayout that never serves an ad.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    // No fill, reported later on the main thread to the listener set by then.
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError() {
            });
        });
    }

    /**
     * Does nothing here, whereas the real view refreshes its ad periodically.
     */
    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }
}
