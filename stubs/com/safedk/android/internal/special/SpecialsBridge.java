// Stand-in for SafeDK com.safedk.android.internal.special.SpecialsBridge: does nothing.
package com.safedk.android.internal.special;

import com.applovin.mediation.ads.MaxAdView;

public final class SpecialsBridge {
    private SpecialsBridge() {
    }

    public static void maxAdViewDestroy(MaxAdView adView) {
    }
}
