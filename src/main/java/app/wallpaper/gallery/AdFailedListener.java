/*
 * When a banner ad fails to load, this listener swaps in a fresh AppLovin native ad loader for the
 * same ad cell. It stores the loader on the adapter and attaches a NativeAdLoadListener aimed at
 * the holder's container, with mode 2. Then it starts the load.
 */
package app.wallpaper.gallery;

import androidx.annotation.NonNull;

import com.app.utils.AppState;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdFailedListener extends AdListener {
    public final CategoryAdapter adapter;
    public final AdViewHolder holder;

    public AdFailedListener(CategoryAdapter adapter, AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    // Fall back to an AppLovin native ad when the banner fails
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        var nativeAdContainer = holder.adContainer;
        // The new loader replaces whatever loader the adapter held in nativeAdLoader before.
        adapter.nativeAdLoader = new MaxNativeAdLoader(AppState.maxNativeId, adapter.activity);
        adapter.nativeAdLoader.setNativeAdListener(
                new NativeAdLoadListener(adapter, nativeAdContainer, 2));
        // The listener is set before loadAd so the load result reaches NativeAdLoadListener.
        adapter.nativeAdLoader.loadAd();
    }
}
