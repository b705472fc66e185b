/*
 * Listens to one MAX banner view and drives the views around it. A load makes the container
 * visible, starts auto-refresh and hides the loading view. A load or display failure hands the
 * banner, container and loading view to AdHelper.destroyMaxBanner. Click, expand, collapse,
 * display and hide events are ignored.
 */
package com.app.utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public final class BannerAdListener implements MaxAdViewAdListener {
    public final MaxAdView adView;
    public final LinearLayout container;
    public final FrameLayout loadingView;
    public final AdHelper owner;

    public BannerAdListener(AdHelper adHelper, LinearLayout linearLayout, MaxAdView maxAdView, FrameLayout frameLayout) {
        this.owner = adHelper;
        this.container = linearLayout;
        this.adView = maxAdView;
        this.loadingView = frameLayout;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdCollapsed(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        AdHelper.destroyMaxBanner(this.owner, this.adView, this.container, this.loadingView);
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdExpanded(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        AdHelper.destroyMaxBanner(this.owner, this.adView, this.container, this.loadingView);
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        // Refresh starts only once a first ad has loaded, and the loading placeholder is hidden
        // only after the container is shown.
        this.container.setVisibility(View.VISIBLE);
        this.adView.startAutoRefresh();
        this.loadingView.setVisibility(View.GONE);
    }
}
