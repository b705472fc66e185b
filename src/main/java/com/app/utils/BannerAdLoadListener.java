package com.app.utils;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner listener that reveals the container on load and falls back to a native or MAX ad on
 * failure.
 */
public final class BannerAdLoadListener extends AdListener {
    public final AdHelper manager;
    public final LinearLayout container;
    public final String adUnitId;
    public final AdView adView;
    public final FrameLayout frame;

    @Override
    public final void onAdLoaded() {
        this.container.setVisibility(0);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        boolean z = AppState.isDebug;
        final BaseAdView adAdView = this.adView;
        // The failed view is destroyed and removed so the fallback ad does not sit beside it.
        adAdView.destroy();
        final LinearLayout adLinearLayout = this.container;
        adLinearLayout.removeView(adAdView);
        final AdHelper mAd = this.manager;
        mAd.getClass();
        // Hidden with 8 (GONE) so the empty container takes no space until a fallback loads.
        adLinearLayout.setVisibility(8);
        AppState.bannerLoadFailed = true;
        final FrameLayout tabletView = this.frame;
        // A configured native ad unit takes priority; otherwise MAX banner is used, with the same
        // frame and container.
        if (AppState.admobNativeId != null) {
            mAd.loadAdmobNativeAd(tabletView, adLinearLayout, this.adUnitId);
        } else {
            mAd.loadMaxBannerAd(tabletView, adLinearLayout, this.adUnitId);
        }
    }

    public BannerAdLoadListener(AdHelper adAdHelper, LinearLayout adLinearLayout, String str, AdView adView2, FrameLayout tabletView) {
        this.manager = adAdHelper;
        this.container = adLinearLayout;
        this.adUnitId = str;
        this.adView = adView2;
        this.frame = tabletView;
    }
}
