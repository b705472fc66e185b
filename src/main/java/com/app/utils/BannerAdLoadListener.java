/*
 * Watches one AdMob banner AdView placed in a LinearLayout container. A successful load makes the
 * container visible. A failed load destroys and removes the AdView, hides the container, sets the
 * static AppState.bannerLoadFailed flag and asks AdHelper for a replacement ad in the same slot.
 */
package com.app.utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdLoadListener extends AdListener {
    public final AdHelper manager;
    public final LinearLayout container;
    /**
     * sizeCode is passed unchanged to whichever fallback loader runs.
     */
    public final String sizeCode;
    public final AdView adView;
    public final FrameLayout adPlaceholder;

    @Override
    public final void onAdLoaded() {
        this.container.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        final BaseAdView adAdView = this.adView;
        // The failed AdView is destroyed and removed first, so the fallback starts with an empty
        // container.
        adAdView.destroy();
        final LinearLayout adLinearLayout = this.container;
        adLinearLayout.removeView(adAdView);
        final AdHelper adHelper = this.manager;
        adHelper.getClass();
        // GONE means the empty slot takes no layout space while the fallback loads.
        adLinearLayout.setVisibility(View.GONE);
        AppState.bannerLoadFailed = true;
        // A configured native ad unit takes priority; otherwise MAX banner is used, with the same
        // placeholder and container.
        if (AppState.admobNativeId != null) {
            adHelper.loadAdmobNativeAd(adPlaceholder, adLinearLayout, this.sizeCode);
        } else {
            adHelper.loadMaxBannerAd(adPlaceholder, adLinearLayout, this.sizeCode);
        }
    }

    public BannerAdLoadListener(AdHelper adAdHelper, LinearLayout adLinearLayout, String sizeCode, AdView adView2, FrameLayout adPlaceholder) {
        this.manager = adAdHelper;
        this.container = adLinearLayout;
        this.sizeCode = sizeCode;
        this.adView = adView2;
        this.adPlaceholder = adPlaceholder;
    }
}
