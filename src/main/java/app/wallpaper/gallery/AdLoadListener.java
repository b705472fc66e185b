/*
 * Reacts to a failed Google Mobile Ads load on an ad card by starting an AppLovin MAX native ad
 * load into that same card's container.
 */
package app.wallpaper.gallery;

import android.widget.FrameLayout;

import com.app.utils.AppState;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadListener extends AdListener {
    public final AdCardHolder adHolder;
    public final ImageAdapter adapter;

    public AdLoadListener(ImageAdapter adapter, AdCardHolder adHolder) {
        super();
        this.adapter = adapter;
        this.adHolder = adHolder;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        FrameLayout nativeContainer = adHolder.adContainer;
        // A new loader replaces the adapter's previous one on each failure, and the listener is
        // given kind 1 where WallpaperAdapter passes 0.
        adapter.nativeAdLoader = new MaxNativeAdLoader(AppState.maxNativeId, adapter.activity);
        adapter.nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(adapter, nativeContainer, 1));
        adapter.nativeAdLoader.loadAd();
    }
}
