/*
 * Handles an AdMob banner load failure in one adapter row by loading a MAX native ad into that
 * same row's container in its place; every other banner event keeps the AdListener default.
 */
package app.wallpaper.gallery;

import androidx.annotation.NonNull;

import com.app.utils.AppState;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner listener for WallpaperAdapter ad rows that falls back to an AppLovin native ad when AdMob
 * fails.
 */
public final class AdRowListener extends AdListener {
    public final WallpaperAdapter adapter;
    public final AdViewHolder holder;

    public AdRowListener(WallpaperAdapter adapter, AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        // The loader is stored on the adapter, not on this listener, so a later failure in any row
        // replaces whichever loader is held there.
        adapter.nativeAdLoader = new MaxNativeAdLoader(AppState.maxNativeId, adapter.context);
        adapter.nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(adapter, holder.adContainer, 0));
        adapter.nativeAdLoader.loadAd();
    }
}
