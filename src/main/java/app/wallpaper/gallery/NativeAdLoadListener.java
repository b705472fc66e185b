package app.wallpaper.gallery;

import android.view.View;
import android.widget.FrameLayout;

import com.app.utils.AdHelper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/**
 * AppLovin native ad listener; the kind names the owner: 0 WallpaperAdapter, 1 ImageAdapter,
 * 2 CategoryAdapter, 3 AdHelper (exit dialog and medium banner).
 */
public final class NativeAdLoadListener extends MaxNativeAdListener {
    public final Object owner;
    public final FrameLayout container;
    public final int kind;

    /**
     * The owner's type must match the kind, or the cast throws when the ad loads. The container
     * receives the ad view.
     */
    public NativeAdLoadListener(Object owner, FrameLayout container, int kind) {
        this.owner = owner;
        this.container = container;
        this.kind = kind;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
        // The adapters keep one native ad each; the previous one is destroyed before it is
        // replaced.
        switch (kind) {
            case 0: {
                WallpaperAdapter adapter = (WallpaperAdapter) owner;
                if (adapter.nativeAd != null) {
                    adapter.nativeAdLoader.destroy(adapter.nativeAd);
                }
                adapter.nativeAd = ad;
                break;
            }
            case 1: {
                ImageAdapter adapter = (ImageAdapter) owner;
                if (adapter.nativeAd != null) {
                    adapter.nativeAdLoader.destroy(adapter.nativeAd);
                }
                adapter.nativeAd = ad;
                break;
            }
            case 2: {
                CategoryAdapter adapter = (CategoryAdapter) owner;
                if (adapter.nativeAd != null) {
                    adapter.nativeAdLoader.destroy(adapter.nativeAd);
                }
                adapter.nativeAd = ad;
                break;
            }
            default:
        }
        // This runs for every kind, including 3, which keeps no reference to the ad.
        container.removeAllViews();
        container.addView(view);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        // Only the helper's placeholders fall back to a house ad; a list cell stays empty.
        if (kind == 3) {
            ((AdHelper) owner).showNativeHouseAd(container, "M");
        }
    }
}
