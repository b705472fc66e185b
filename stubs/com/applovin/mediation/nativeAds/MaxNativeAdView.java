// Stand-in for AppLovin MAX com.applovin.mediation.nativeAds.MaxNativeAdView: a plain FrameLayout.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
    }

    // An SDK-internal click hook; does nothing here.
    public static void b(MaxNativeAd ad, View view) {
    }
}
