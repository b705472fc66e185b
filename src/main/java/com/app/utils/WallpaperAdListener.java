/*
 * Serves as a MAX interstitial listener, where host is an AdHelper and positionOrMode is the
 * position reported back. It also serves as a gallery item click listener, where host is an
 * Activity_Home and positionOrMode picks which opened-wallpaper list is stored. Hidden,
 * display-failed and load-failed ads share one ending: the interstitial stored in AppState is
 * cleared, a new one is requested, and completion is reported with positionOrMode and imageType.
 */
package com.app.utils;

import android.content.Context;
import android.content.Intent;

import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.safedk.android.utils.Logger;

import app.wallpaper.gallery.ItemClickListener;

import java.io.Serializable;
import java.util.List;

public final class WallpaperAdListener implements MaxAdListener, ItemClickListener {
    public int positionOrMode;
    public Object host;
    public String imageType;

    public WallpaperAdListener() {
        this.positionOrMode = 1;
    }

    public WallpaperAdListener(Object host, String imageType, int positionOrMode) {
        this.host = host;
        this.positionOrMode = positionOrMode;
        this.imageType = imageType;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // The used ad is cleared first, then a new load starts before the caller continues.
        AppState.maxInterstitialAd = null;
        ((AdHelper) this.host).loadMaxInterstitial();
        ((AdHelper) this.host).callback.onAdComplete(this.positionOrMode, this.imageType);
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        AppState.maxInterstitialAd = null;
        ((AdHelper) this.host).loadMaxInterstitial();
        ((AdHelper) this.host).callback.onAdComplete(this.positionOrMode, this.imageType);
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        AppState.maxInterstitialAd = null;
        ((AdHelper) this.host).loadMaxInterstitial();
        ((AdHelper) this.host).callback.onAdComplete(this.positionOrMode, this.imageType);
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
    }

    @Override
    public final void onItemClick(List list, int position) {
        // Mode 1 stores the list as the opened live wallpapers; any other value stores it as the
        // opened photo wallpapers.
        if (this.positionOrMode == 1) {
            AppState.openedLiveWallpapers = list;
        } else {
            AppState.openedPhotoWallpapers = list;
        }
        Activity_Home activityHome = (Activity_Home) this.host;
        String imageType = this.imageType;
        Intent intent = new Intent(activityHome, Wallpaper4KDetailsActivity.class);
        intent.putExtra("POSITION", position);
        // The list must be Serializable or this cast throws ClassCastException. The details
        // activity receives it together with the tapped position and the image type.
        intent.putExtra("array", (Serializable) list);
        intent.putExtra("imgType", imageType);
        startActivityWithLogging(activityHome, intent);
    }

    /**
     * Logs the call through Logger.d, then starts the activity. A null intent is logged but not
     * started.
     */
    public static void startActivityWithLogging(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
