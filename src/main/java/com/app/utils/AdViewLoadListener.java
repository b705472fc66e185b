/*
 * Listens to one AdMob banner load in one of two roles, fixed by the constructor used. In mode 0
 * it serves AdHelper's banner slot: a failed load passes the same FrameLayout, LinearLayout and ad
 * unit id to AdHelper.loadMaxBannerAd, and a successful load makes the frame visible. Any other
 * mode forwards both outcomes to a cj0 owner. owner, view and extra are untyped, so each handler
 * casts them according to mode, and the casts depend on the matching constructor having set them.
 */
package com.app.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.cj0;

public final class AdViewLoadListener extends AdListener {
    // 0: banner container of AdHelper, otherwise: forwards events to cj0
    public final int mode;
    public final Object owner;
    public final ViewGroup view;
    public final String adUnitId;
    public final Object extra;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.mode) {
            case 0:
                ((AdHelper) this.owner).loadMaxBannerAd((FrameLayout) this.view, (LinearLayout) this.extra, this.adUnitId);
                return;
            default:
                ((cj0) this.owner).E1(cj0.D1(loadAdError), (String) this.extra);
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (this.mode) {
            case 0:
                ((FrameLayout) this.view).setVisibility(View.VISIBLE);
                return;
            default:
                ((cj0) this.owner).R0((AdView) this.view, this.adUnitId, (String) this.extra);
        }
    }

    /**
     * Sets mode 1. extra holds a String that is passed back to the owner on both load and failure.
     */
    public AdViewLoadListener(cj0 target, String str, AdView adView, String str2) {
        this.mode = 1;
        this.adUnitId = str;
        this.view = adView;
        this.extra = str2;
        this.owner = target;
    }

    /**
     * Sets mode 0. extra holds the LinearLayout container, which is handed on to the MAX fallback.
     */
    public AdViewLoadListener(FrameLayout frameLayout, LinearLayout linearLayout, AdHelper adAdHelper, String str) {
        this.mode = 0;
        this.owner = adAdHelper;
        this.view = frameLayout;
        this.adUnitId = str;
        this.extra = linearLayout;
    }
}
