package app.wallpaper.listeners;

import android.content.Intent;

import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import callbacks.SlideListener;

/**
 * The app's callback for three owners: kind 1 caches a preloaded MAX interstitial for AdHelper,
 * kind 2 opens a tapped home message row, kind 3 finishes a SlideImageActivity action once the
 * image is saved.
 */
public final class MultiModeListener implements MaxAdListener, SlideListener {
    public final int kind;
    public final Object owner;
    public final Object extra;

    /**
     * extra holds the MaxInterstitialAd for kind 1, the row tag String for kind 2, and the action
     * String for kind 3.
     */
    public MultiModeListener(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // The cached ad is the instance passed in at construction, not the MaxAd argument.
        AppState.maxInterstitialAd = (MaxInterstitialAd) extra;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Clears the cache, so a failed preload leaves no interstitial to show.
        AppState.maxInterstitialAd = null;
    }

    // The listener is replaced before the cached ad is shown, so display events never reach it.
    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onItemClick(int position) {
        // The row tag passed at construction tells Activity_Home which list the position belongs
        // to.
        Activity_Home.openPosition((Activity_Home) owner, position, (String) extra);
    }

    public void onImageSaved(boolean saved) {
        SlideImageActivity activity = (SlideImageActivity) owner;
        String action = (String) extra;
        // A failed save always ends in a snackbar, whatever the action was.
        if (action.equals("save") || !saved) {
            activity.utils.showSnackBar(activity.bgLayout, saved ? "Image Saved Successfully" : "Image not Saved");
        } else if (action.equals("share")) {
            // The read-permission flag lets the chosen app open saveUri.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, activity.saveUri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(share, "Share Image"));
        } else {
            // "zoom" and "setwall" go through the ad gate; SlideActionListener opens the screen
            // with saveUri.
            activity.utils.showAdWithLoading(activity.currentpos, action, true, false, true);
        }
    }
}
