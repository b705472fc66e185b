package app.wallpaper.gallery;

import android.widget.FrameLayout;

import com.app.utils.AppState;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * When the banner fails to load, a native ad is requested for the same container instead.
 */
public final class AdLoadListener extends AdListener {
    public final AdCardHolder adHolder;
    public final ImageAdapter fragment;

    public AdLoadListener(ImageAdapter fragment, AdCardHolder adHolder) {
        super();
        this.fragment = fragment;
        this.adHolder = adHolder;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        FrameLayout nativeContainer = adHolder.adContainer;
        // The new loader replaces any earlier one stored on the adapter.
        fragment.nativeAdLoader = new MaxNativeAdLoader(AppState.maxNativeId, fragment.activity);
        fragment.nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(fragment, nativeContainer, 1));
        fragment.nativeAdLoader.loadAd();
    }
}
